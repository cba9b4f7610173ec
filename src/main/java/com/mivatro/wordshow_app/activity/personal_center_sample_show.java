/*
 * Lists the signed-in member's cases page by page in a pull-to-refresh list and lets the member
 * open, add or delete one. onCreate runs initView, which sets up views and helpers, reads the
 * member id and access token from preferences and creates an empty CaseList, then resets PAGER_NO
 * and loads page 1 through initdata. Each successful page is appended to CaseList, which the
 * single CommonAdapter reads, and PAGER_NO moves forward so the next pull-up fetches the following
 * page, while pull-down empties the list and starts again at page 1. A long press opens a delete
 * popup that calls DeleteOneCase, and the row leaves CaseList only after the server answers with
 * code 0.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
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
import com.mivatro.wordshow_app.entity.MemberInfo_Case;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class personal_center_sample_show extends Activity implements View.OnClickListener {
    private Context context;
    private Url murl;
    private Sp_Utils sp_utils;
    private Ly_Xutls ly_xutls;
    /**
     * Static, so the member id and token read in initView are shared by every instance of this
     * screen.
     */
    private static String MEMBERID;
    private static String ACCTOKEN;
    /**
     * Backing list owned by this activity; the adapter, the click handlers and DeleteOneCase all
     * index into it, so every add or remove must be followed by notifyDataSetChanged.
     */
    private List<MemberInfo_Case.CaseVoListEntity> CaseList;
    private CommonAdapter<MemberInfo_Case.CaseVoListEntity> CaseAdapter;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.lv_sample_show_container)
    private PullToRefreshListView lv_sample_show_container;
    private static final String PAGER_SIZE = "10";
    /**
     * Next page to request, starting at 1 and advanced only after a successful page: after page 1
     * loads it is 2, and a failed pull-up leaves it at 2, so the same page is asked for again.
     */
    private static int PAGER_NO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView has to run first, because initdata needs murl, ly_xutls, MEMBERID and CaseList.
        // PAGER_NO is static and outlives an instance: a new screen starts again from page 1.
        PAGER_NO = 1;
        initdata("" + PAGER_NO);
        // Listeners are attached after the first request is sent; its callbacks arrive later on
        // the UI thread.
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * 为控件添加监听器。
     */
    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);
        lv_sample_show_container.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging: the counter goes back to 1, CaseList is emptied and
                // the adapter told before page 1 is requested, so old rows do not remain beside
                // the reloaded ones.
                PAGER_NO = 1;
                CaseList.clear();
                if (CaseAdapter != null) {
                    CaseAdapter.notifyDataSetChanged();
                }
                initdata("" + PAGER_NO);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends PAGER_NO as it stands, which already points one past the last page
                // that loaded.
                initdata("" + PAGER_NO);
            }
        });

    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sample_show_layout);
        ViewUtils.inject(this);
        context = this;
        tv_include_title.setText(getString(R.string.show_sample));
        tv_include_add.setText(getString(R.string.add));
        // 系统栏。
        new Mivatro_utls().initSystemBar(this);
        sp_utils = new Sp_Utils();
        ly_xutls = new Ly_Xutls();
        // The application context is the Url object, so this cast gives access to the base and
        // endpoint addresses.
        murl = ((Url) getApplicationContext());
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        ACCTOKEN = sp_utils.GetUserInfoFromSp(context, "accessToken");
        CaseList = new ArrayList<MemberInfo_Case.CaseVoListEntity>();
        // Mode.BOTH enables both the pull-down and the pull-up gesture, which the refresh listener
        // maps to reload and next page.
        lv_sample_show_container.setMode(PullToRefreshBase.Mode.BOTH);

    }

    /**
     * 请求当前用户所有案例数据的接口。
     *
     * @param mPAGER_NO
     */
    public void initdata(String mPAGER_NO) {
        String url = murl.getBASEURL() + murl.getGETMEMBERCASEPAGER();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        requestParams.addBodyParameter("pageNo", mPAGER_NO);
        requestParams.addBodyParameter("pageSize", PAGER_SIZE);
        // A new loading dialog is made for each request; it is shown in onStart and dismissed in
        // whichever of onSuccess or onFailure runs.
        final Dialog pw = new Dialog(context);
        pw.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pw.setContentView(R.layout.dialog_loading_layout);

        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                MemberInfo_Case Case = new Gson().fromJson(responseInfo.result, MemberInfo_Case.class);
                // Only code 0 appends rows and moves PAGER_NO on; code 200 opens the login dialog,
                // and any other code just closes the spinner and the refresh indicator.
                if (Case.getCode() == 0) {
                    List<MemberInfo_Case.CaseVoListEntity> mcaseList = Case.getCaseVoList();
                    CaseList.addAll(mcaseList);
                    // The adapter is built once over the accumulated CaseList; later pages only
                    // notify it of the new rows.
                    if (CaseAdapter == null) {
                        InitListViewUi(CaseList);
                    } else {
                        CaseAdapter.notifyDataSetChanged();
                    }
                    PAGER_NO++;
                } else if (Case.getCode() == 200) {
                    //则token超时，需要重新登录请求新的token.

                    LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.showDialog();
                }
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                // The refresh indicator is closed on success and on failure alike, so the list
                // does not stay in its refreshing state.
                if (lv_sample_show_container.isRefreshing()) {
                    lv_sample_show_container.onRefreshComplete();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                pw.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                if (lv_sample_show_container.isRefreshing()) {
                    lv_sample_show_container.onRefreshComplete();
                }
            }
        });
        //为listview添加点击事件的监听。
        lv_sample_show_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent addintent = new Intent(context, business_center_sample_update.class);
                // The code treats list positions as shifted by one, so position 1 maps to CaseList
                // index 0; that case's id goes to business_center_sample_update under the "Caseid"
                // key.
                addintent.putExtra("Caseid", CaseList.get(position - 1).getCaseId());
                startActivity(addintent);
            }
        });
        // The long-click listener sits on the inner ListView from getRefreshableView and gets the
        // same minus-one index; returning true consumes the long press, so the item click does not
        // also open the update screen.
        lv_sample_show_container.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                //弹出一个PopupWindow，执行长按删除功能。
                LongClickToDelete(personal_center_sample_show.this, CaseAdapter, lv_sample_show_container, CaseList, i - 1);
                return true;
            }
        });
    }

    /**
     * 将数据显示到ListView的Ui界面上。
     */
    private void InitListViewUi(List<MemberInfo_Case.CaseVoListEntity> caseList) {
        CaseAdapter = new CommonAdapter<MemberInfo_Case.CaseVoListEntity>(context, caseList, R.layout.item_from_listview_sample_show) {
            @Override
            public void convert(ViewHolder holder, MemberInfo_Case.CaseVoListEntity caseVoListEntity) {
                // Each row shows the first photo (picture base URL plus photo1Url), the title, the
                // content, the photo count as "共N张" (numPhoto 5 gives 共5张) and the works time.
                holder.setImageUrl(R.id.iv_show_pic, murl.getPICBASEURL() + caseVoListEntity.getPhoto1Url());
                holder.setText(R.id.tv_title, caseVoListEntity.getTitle());
                holder.setText(R.id.tv_context, caseVoListEntity.getcontent());
                holder.setText(R.id.tv_count, "共" + caseVoListEntity.getNumPhoto() + "张");
                holder.setText(R.id.tv_date, caseVoListEntity.getWorksTime());

            }
        };
        lv_sample_show_container.setAdapter(CaseAdapter);

    }

    /**
     * 使用PopupWindow弹出一个菜单，一个删除按钮。
     * 点击删除时，删除掉这条数据。请求删除接口。
     */

    public void LongClickToDelete(final Activity context, final BaseAdapter adapter, PullToRefreshListView lv, final List<MemberInfo_Case.CaseVoListEntity> mCaseLisT, final int position) {
        int i1 = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.8);
        View deleteView = View.inflate(context, R.layout.dialog_delete_item_layout, null);
        // The popup wraps its content and gets a white background and focus, which lets a tap
        // outside it or the back key dismiss it.
        final PopupWindow pw = new PopupWindow(deleteView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        pw.setFocusable(true);
        pw.showAtLocation(lv, Gravity.CENTER, 0, 0);
        //产生背景变暗的效果
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // While the popup is up the whole window is dimmed to alpha 0.7; the dismiss listener sets
        // it back to 1, so every way of closing the popup restores the screen.
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        //为TextView添加监听事件，实现删除的功能
        TextView tv_todelete = (TextView) deleteView.findViewById(R.id.tv_todelete);
        tv_todelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //请求网络，删除position位置的这条数据。
                DeleteOneCase(position, mCaseLisT.get(position).getCaseId());
                // The popup closes at once, and the delete request then shows its own loading
                // dialog.
                pw.dismiss();
            }
        });
    }

    /**
     * 删除该位置的这条数据。
     *
     * @param position
     */
    private void DeleteOneCase(final int position, String CaseId) {
        //拼接接口
        String url = murl.getBASEURL() + murl.getREMOVEMEMBERCASE();
        // The request carries the member id, access token and case id; position is the CaseList
        // index captured when the popup was opened.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        requestParams.addBodyParameter("accToken", ACCTOKEN);
        requestParams.addBodyParameter("caseId", CaseId);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // The row is removed from CaseList only on code 0, and the server's message is
                // shown as a toast whatever the code was.
                if (baseInfoAtttion.getCode() == 0) {
                    CaseList.remove(position);
                    CaseAdapter.notifyDataSetChanged();
                } else if (baseInfoAtttion.getCode() == 200) {

                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On a network failure the toast shows the error text passed to onFailure, and the
                // list is left unchanged.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // The add button opens business_center_sample_add; the back icon finishes this screen.
            case R.id.tv_include_add:
                //跳转到添加案例的界面。
                Intent addintent = new Intent(context, business_center_sample_add.class);
                startActivity(addintent);
                break;
            default:
                break;
        }
    }
}
