/*
 * Lists the member's certification records fetched from the server in a pull-to-refresh list that
 * pages in both directions, and lets the user open, add or delete them. onResume resets the page
 * number and calls initdata, which posts memberId, pageNo and pageSize through Ly_Xutls, appends
 * the parsed certVoList to AllDataList and rebuilds MyAdapter over it. Pulling down restarts at
 * page one, and pulling up fetches the next page. Item taps and the add button open
 * personal_center_Certification_add with an "IsUpdate" flag, while a long press asks for
 * confirmation before LongClickToDelete removes the record on the server and locally. PAGERNO,
 * MEMBERID and ACCTOKEN are static, so every instance of this activity shares them.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.Certification;
import com.mivatro.wordshow_app.entity.MemberCertificationPager;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class business_center_Certification extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.lv_certification_container)
    private PullToRefreshListView lv_certification_container;

    /**
     * List index that initPagerUI scrolls to after rebuilding the adapter, holding the row count
     * as it was before the latest page arrived.
     */
    private int Position = 0;
    /**
     * Rows accumulated across every loaded page; MyAdapter holds this same list, so removing an
     * entry and calling notifyDataSetChanged updates the screen.
     */
    private List<MemberCertificationPager.MemberCertificationVo> AllDataList;
    private MyAdapter adapter;
    /**
     * Caller-supplied text shown as the title and compared with R.string.Enterprise_Certification
     * to choose the item-tap branch.
     */
    private String Sourse;
    /**
     * Next page to request; being static it outlives a single instance, so it is reset in
     * onResume, on pull-down and in onDestroy.
     */
    private static int PAGERNO = 1;
    private static String PAGERSIZE = "10";
    private static String MEMBERID;
    private Sp_Utils sp_utils;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Context context;
    /**
     * Read from Sp_Utils in initview and sent only with delete requests.
     */
    private static String ACCTOKEN;
    private List<Certification> certificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    //回来刷新数据
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this call is the first load as well as the
        // reload after returning from the add page.
        super.onResume();
        //第一次加载数据--页码还原
        PAGERNO = 1;
        //上拉加载，下拉更新
        initdata();
    }

    //运用xutils框架请求网络数据
    private void initdata() {
        //服务器地址
        String url = murl.getBASEURL() + murl.getMEMBERCERTIFICATIONPAGER();
        //请求参数设置
        RequestParams requestParams = new RequestParams();
        // memberId is the value read from Sp_Utils in initview, so the list always belongs to the
        // stored user.
        requestParams.addBodyParameter("memberId", MEMBERID);
        requestParams.addBodyParameter("pageNo", PAGERNO + "");
        requestParams.addBodyParameter("pageSize", PAGERSIZE);
        //开启dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        dialog.setCancelable(false);
        //xutils加载数据
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //解析json数据
                String result = responseInfo.result;
                MemberCertificationPager memberCertificationPager = new Gson().fromJson(result, MemberCertificationPager.class);
                // Only code 0 changes the list; code 200 shows the login dialog, and any other
                // code just closes the dialog and ends the refresh, leaving PAGERNO unchanged so
                // the next pull requests the same page.
                if (memberCertificationPager.getCode() == 0) {
                    //得到要显示的数据
                    if (PAGERNO == 1)
                        AllDataList.clear();
                    AllDataList.addAll(memberCertificationPager.getCertVoList());
                    //页码控制
                    PAGERNO++;
                    //加载数据
                    initPagerUI(AllDataList);
                    // Set after initPagerUI, so the setSelection there uses the item count
                    // before this page (0 after a reset).
                    Position = AllDataList.size();
                } else if (memberCertificationPager.getCode() == 200) {
                    //提示登录对话框
                    new LoginDialog(context).showDialog();
                }
                //关闭dialog
                if (dialog.isShowing())
                    dialog.dismiss();
                //刷新控制
                if (lv_certification_container.isRefreshing())
                    lv_certification_container.onRefreshComplete();
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                //关闭dialog
                if (dialog.isShowing())
                    dialog.dismiss();
                //刷新控制
                if (lv_certification_container.isRefreshing())
                    lv_certification_container.onRefreshComplete();
            }
        });
    }


    //初始化网络数据的显示
    private void initPagerUI(List<MemberCertificationPager.MemberCertificationVo> AllDataList) {
        // A new adapter is built on every successful load, which resets the list's scroll, hence
        // the setSelection right after.
        adapter = new MyAdapter(context, AllDataList);
        lv_certification_container.setAdapter(adapter);
        lv_certification_container.getRefreshableView().setSelection(Position);
    }

    private void initListener() {
        //顶部标题上的监听控制
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);
        // 上拉加载 下拉更新
        lv_certification_container.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down and pull-up both reach initdata; they differ only in whether PAGERNO and
            // Position are reset first.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //页码还原
                PAGERNO = 1;
                // The list is not cleared here: the page-1 response replaces it.
                Position = 0;
                //重新加载数据更新
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //重新加载数据更新
                initdata();
            }
        });
        //listview显示的条目的点击控制
        lv_certification_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //创建集合类的事实储存空间
                Bundle bundle = new Bundle();
                // PullToRefreshListView's header occupies the first adapter position, so position
                // - 1 indexes AllDataList. The row object must implement Serializable or this cast
                // throws.
                bundle.putSerializable("Certification", (Serializable) AllDataList.get(position - 1));
                //判断添加完成之后UI的刷新策略
                bundle.putBoolean("IsUpdate", true);
                //判断进入的是公司还是商家
                if (Sourse.equals(getString(R.string.Enterprise_Certification))) {
                    //启动相关的详情页面
                    Intent addintent = new Intent(context, personal_center_Certification_add.class);
                    addintent.putExtras(bundle);
                    startActivity(addintent);
                } else {
                    //商家认证
                    Toast.makeText(context, "this is the " + AllDataList.get(position - 1).getActivity(), Toast.LENGTH_SHORT).show();
                    // Besides the toast with the row's activity name, this branch starts the same
                    // screen with the same bundle as the enterprise branch.
                    Intent addintent = new Intent(context, personal_center_Certification_add.class);
                    addintent.putExtras(bundle);
                    startActivity(addintent);
                }
            }
        });
        //listview里条目的长点击事件控制
        lv_certification_container.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // The long-click listener sits on the inner ListView, whose positions also count the
            // header row, hence the same position - 1.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //长按弹出删除对话框
                ShowLongClickToDeleteUI(AllDataList.get(position - 1).getCertId());
                // Returning true consumes the long press, so the item-click handler does not fire
                // as well.
                return true;
            }
        });
    }

    //长按弹出删除对话框
    private void ShowLongClickToDeleteUI(final String certId) {
        //删除的窗体dialog
        final Dialog dialog = new Dialog(context);
        // Dismissing this dialog without tapping tv_todelete leaves the record untouched; only
        // that view starts the deletion.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_item_layout);
        dialog.show();
        TextView tv_todelete = (TextView) dialog.findViewById(R.id.tv_todelete);
        tv_todelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除事件
                Toast.makeText(context, certId, Toast.LENGTH_SHORT).show();
                // The confirmation dialog closes at once while the delete request runs on its own
                // with a separate progress dialog.
                LongClickToDelete(certId);
                dialog.dismiss();
            }
        });
    }

    //删除事件
    private void LongClickToDelete(final String certId) {
        //url
        String url = murl.getBASEURL() + murl.getREMOVEMEMBERTIFICATIONDETAIL();
        //参数
        RequestParams req = new RequestParams();
        req.addBodyParameter("memberId", MEMBERID);
        req.addBodyParameter("certId", certId);
        // The access token goes only with deletion; the list request sends memberId alone.
        req.addBodyParameter("accToken", ACCTOKEN);
        //开启dialog
        final Dialog dialog = new Dialog(context);
        // Unlike the list-loading dialog, this one keeps the default cancelable setting, so back
        // can close it while the request continues.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_load_data);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, req, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //解析json数据
                String result = responseInfo.result;
                BaseInfoAtttion ba = new Gson().fromJson(result, BaseInfoAtttion.class);
                // On success the row is removed locally instead of reloading, and the loop stops
                // at the first matching certId, so later duplicates stay in the list.
                if (ba.getCode() == 0) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < AllDataList.size(); i++) {
                        if (certId.equals(AllDataList.get(i).getCertId())) {
                            AllDataList.remove(i);
                            break;
                        }
                    }
                    // adapter wraps AllDataList itself, so notifying it is enough to redraw
                    // without the removed row.
                    adapter.notifyDataSetChanged();
                } else if (ba.getCode() == 200) {
                    new LoginDialog(context).showDialog();
                } else {
                    // Codes other than 0 and 200 show the server's msg text.
                    Toast.makeText(context, ba.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the toast shows the message string passed by the HTTP callback.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_center_certification_layout);
        ViewUtils.inject(this);
        //获取传过来的来源来加载不同的认证列表__设置下一个页面添加认证参数的UI
        Sourse = getIntent().getStringExtra("Sourse");
        context = this;
        tv_include_title.setText(Sourse);
        //设置顶部状态栏的背景颜色
        new Mivatro_utls().initSystemBar(this);
        sp_utils = new Sp_Utils();
        ly_xutls = new Ly_Xutls();
        // The application object is cast to Url, so the app's Application class must be Url or a
        // subclass; every request URL is built from its getters.
        murl = (Url) getApplicationContext();
        //公共参数
        MEMBERID = sp_utils.GetUserInfoFromSp(this, "memberId");
        ACCTOKEN = sp_utils.GetUserInfoFromSp(this, "accessToken");
        //创建listview集合存在的事件空间
        AllDataList = new ArrayList<MemberCertificationPager.MemberCertificationVo>();
        //两边刷新
        lv_certification_container.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_add:
                // Both branches open the add page with IsUpdate false and no record, whereas an
                // item tap passes true together with the tapped record.
                if (Sourse.equals(getString(R.string.Enterprise_Certification))) {
                    //进入添加信息的界面
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsUpdate", false);
                    //启动详情页面
                    Intent addintent = new Intent(context, personal_center_Certification_add.class);
                    addintent.putExtras(bundle);
                    startActivity(addintent);
                } else {
                    //商家认证添加
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsUpdate", false);
                    //启动详情页面
                    Intent addintent = new Intent(context, personal_center_Certification_add.class);
                    addintent.putExtras(bundle);
                    startActivity(addintent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // onResume resets PAGERNO too; this reset matters for code reading the static value before
        // a new instance resumes.
        super.onDestroy();
        //页码还原
        PAGERNO = 1;
    }

    /**
     * Classic view-holder adapter: each inflated row keeps its child views in a Cache stored as
     * the row's tag, and images load asynchronously through one BitmapUtils per adapter.
     */
    public class MyAdapter extends BaseAdapter {

        private Context context;
        private List<MemberCertificationPager.MemberCertificationVo> memberCertificationVos;
        private BitmapUtils bitmapUtils;

        public MyAdapter(Context context, List<MemberCertificationPager.MemberCertificationVo> memberCertificationVos) {
            this.context = context;
            this.memberCertificationVos = memberCertificationVos;
            bitmapUtils = new BitmapUtils(context);
            // A failed image load shows this placeholder instead of leaving the row empty.
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        }

        @Override
        public int getCount() {
            return memberCertificationVos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View MyView = convertView;
            Cache cache;
            // Rows are inflated only when no recycled view is offered; recycled rows reuse their
            // Cache and skip every findViewById.
            if (MyView == null) {
                MyView = View.inflate(context, R.layout.item_for_listview_certification, null);
                cache = new Cache();
                cache.tv_certification_date = (TextView) MyView.findViewById(R.id.tv_certification_date);
                cache.tv_certification_month = (TextView) MyView.findViewById(R.id.tv_certification_month);
                cache.tv_certification_name = (TextView) MyView.findViewById(R.id.tv_certification_name);
                cache.tv_certification_honor = (TextView) MyView.findViewById(R.id.tv_certification_honor);
                cache.tv_certification_time = (TextView) MyView.findViewById(R.id.tv_certification_time);
                cache.tv_certification_address = (TextView) MyView.findViewById(R.id.tv_certification_address);
                cache.tv_certification_delete = (TextView) MyView.findViewById(R.id.tv_certification_delete);
                cache.tv_certification_is = (TextView) MyView.findViewById(R.id.tv_certification_is);
                cache.iv_certification_pic = (ImageView) MyView.findViewById(R.id.iv_certification_pic);
                MyView.setTag(cache);
            } else {
                cache = (Cache) MyView.getTag();
            }
            //显示数据到界面
            String[] date = memberCertificationVos.get(position).getObtainTime().split("-");
            cache.tv_certification_date.setText(date[2]);
            cache.tv_certification_month.setText("/" + date[1] + "月");
            //显示图片
            bitmapUtils.display(cache.iv_certification_pic, murl.getPICBASEURL() + memberCertificationVos.get(position).getCertificationUrl());
            //显示文字
            MySetText(cache.tv_certification_name, "活动：", memberCertificationVos.get(position).getActivity());
            MySetText(cache.tv_certification_time, "时间：", memberCertificationVos.get(position).getObtainTime());
            MySetText(cache.tv_certification_address, "地点：", memberCertificationVos.get(position).getArea());
            MySetText(cache.tv_certification_honor, "荣誉：", memberCertificationVos.get(position).getHonour());
            // Status "1" shows a red approved label, "0" and "2" show gray pending and failed
            // labels, and any other value sets nothing on this row.
            if ("1".equals(memberCertificationVos.get(position).getStatus())) {
                cache.tv_certification_is.setText("已审核");
                cache.tv_certification_is.setTextColor(Color.RED);
            } else if ("0".equals(memberCertificationVos.get(position).getStatus())) {
                cache.tv_certification_is.setText("未审核");
                cache.tv_certification_is.setTextColor(Color.GRAY);
            } else if ("2".equals(memberCertificationVos.get(position).getStatus())) {
                cache.tv_certification_is.setText("审核失败");
                cache.tv_certification_is.setTextColor(Color.GRAY);
            }
            return MyView;
        }

        /**
         * The label is wrapped in <strong> and the content in a #bfbfbf font tag, then
         * Html.fromHtml turns the string into styled text; content is inserted into the markup
         * as-is.
         */
        private void MySetText(TextView tv_certification_name, String 活动, String content) {
            //使用html代码
            String string = "<strong>" + 活动 + "</strong>" + "<font color=\"#bfbfbf\">" + content + "</font>";
            tv_certification_name.setText(Html.fromHtml(string));
        }

        /**
         * One instance per inflated row, attached with setTag and read back with getTag when the
         * row is recycled.
         */
        public class Cache {
            public TextView tv_certification_delete;
            private TextView tv_certification_date;
            private TextView tv_certification_month;
            private TextView tv_certification_name;
            private TextView tv_certification_honor;
            private TextView tv_certification_time;
            private TextView tv_certification_address;
            private ImageView iv_certification_pic;
            private TextView tv_certification_is;
        }
    }
}
