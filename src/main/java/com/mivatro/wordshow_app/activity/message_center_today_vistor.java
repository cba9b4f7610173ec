/*
 * Shows the signed-in member's visitors for today, or a prompt to become a VIP when the saved
 * status marks them as non-VIP. onCreate binds views and reads memberId, accToken and the VIP
 * status from saved preferences, then initdata posts memberId and accToken to the visitor
 * endpoint. The JSON reply is parsed with Gson and bound into the list through an inline
 * CommonAdapter. The in-flight request handle is shared by the lifecycle methods: onPause cancels
 * it, and onResume resends it. Returning from the become-VIP screen runs initdata again.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_private_letter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.entity.ToDayVisitorList_31;
import com.mivatro.wordshow_app.entity.privte_letter;
import com.mivatro.wordshow_app.utils.ClearMessageUtil;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;

import java.util.List;

public class message_center_today_vistor extends Activity {
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.lv_vistor_shows)
    private ListView lv_vistor_shows;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    private Context context;
    private Gson gson;
    private List<privte_letter> letterList;
    private listview_adapter_for_private_letter adapter;
    private String memberId,accToken;
    /**
     * Stays null until the VIP branch of initdata sends a request, so onPause and onResume
     * null-check it.
     */
    private HttpHandler httpHandler;
    private Ly_Xutls ly_xutls;
    private Url murl;
    /**
     * Read once in initView; initdata treats "0" and "NULL" as non-VIP, and any other value sends
     * the request.
     */
    private  String vipStatus;
    private Sp_Utils sp_utils;
    /**
     * Shown instead of loading the list when the member is not a VIP; it holds the become-VIP
     * button.
     */
    @ViewInject(R.id.rl_un_vip)
    private LinearLayout unVipLinearLayout;
    @ViewInject(R.id.tv_be_vip)
    private TextView beVipTextView;
    //去成为VIP的请求码
    private final  int  BEVIP= 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the injected views and the saved member values used by
        // the next two calls are only set there.
        initView();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A request cancelled by onPause before its reply arrived is sent again.
        if (httpHandler != null && httpHandler.isCancelled()) {
            initdata();
        }
    }

    private void initListener() {

        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //       去成为Vip
        beVipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(message_center_today_vistor.this,business_center_open_vip_tobe1.class);
                startActivityForResult(intent,BEVIP);
            }
        });

    }

    private void initView() {
        // Android requires window features to be requested before setContentView, so this order
        // cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_message_center_today_vistor);
        // Fills every @ViewInject field from the layout just set; until this call those fields are
        // null.
        ViewUtils.inject(this);
        this.context = this;
        tv_title_bar_Sourse.setText(getString(R.string.today_visitor));
        new Mivatro_utls().initSystemBar(this);
        // The Application object doubles as the source of the base URL, the visitor path and the
        // picture base URL.
        murl = (Url) this.getApplication();
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();
        gson = new Gson();
        memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        // 会员状态以最近拉取的会员信息为准（与个人中心的判断一致），没有时用登录时保存的
        MemberInfoAction_32 memData = (MemberInfoAction_32) Sp_Utils.readObj(context, "MEM_DATA");
        vipStatus = memData == null ? sp_utils.GetUserInfoFromSp(context,"vip") : memData.getMemberVo().getVipStatus();
        accToken = sp_utils.GetUserInfoFromSp(context, "accessToken");
        new Mivatro_utls().initSystemBar(this);
    }
    private void initdata() {
        // Non-VIP members get only the prompt and no network call, so httpHandler keeps its
        // previous value.
        if(vipStatus.equals("0")||vipStatus.equals("NULL")){
            unVipLinearLayout.setVisibility(View.VISIBLE);
        }else{
            unVipLinearLayout.setVisibility(View.GONE);
            // The endpoint is the base URL joined directly to the visitor path, with no separator
            // added here.
            String url = murl.getBASEURL() + murl.getGETVISISTOR();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("memberId", memberId);
            requestParams.addBodyParameter("accToken", accToken);
            // The handle is kept so onPause can cancel the request if the screen goes away before
            // the reply arrives, and onResume can then send it again.
            httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The whole reply is parsed before the status is checked; retCode 0 means
                    // success.
                    final ToDayVisitorList_31 toDayVisitorList_31 = gson.fromJson(responseInfo.result, ToDayVisitorList_31.class);
                    if (toDayVisitorList_31.getRetCode() == 0) {
                        if (toDayVisitorList_31.getMemberVisitorVoList().size() != 0) {
                            // A new adapter is built on each successful reply, so a repeated
                            // request replaces the rows rather than appending to them.
                            lv_vistor_shows.setAdapter(new CommonAdapter<ToDayVisitorList_31.MemberVisitorVo>(context, toDayVisitorList_31.getMemberVisitorVoList(), R.layout.item_for_listview_private_letter) {
                                @Override
                                public void convert(ViewHolder holder, final ToDayVisitorList_31.MemberVisitorVo memberVisitorVo) {
                                    // The head photo value is appended to the picture base URL to
                                    // form the full image address.
                                    holder.setImageUrl(R.id.iv_pic, murl.getPICBASEURL() + memberVisitorVo.getMemberVo().getHeadPhoto());
                                    holder.setText(R.id.tv_name, memberVisitorVo.getMemberVo().getName());
                                    holder.setText(R.id.tv_text, memberVisitorVo.getMemberVo().getNickName());
                                    holder.setText(R.id.tv_date, memberVisitorVo.getVisitTime());
                                    // Only the avatar is clickable; it opens that visitor's
                                    // personal page keyed by their member id.
                                    holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent personal = new Intent(context, presonal_center_brand_show.class);
                                            personal.putExtra("MEMBERID", memberVisitorVo.getMemberVo().getMemberId());
                                            startActivity(personal);
                                        }
                                    });
                                }
                            });
                            } else {
                            // An empty visitor list leaves the previous adapter in place and shows
                            // the server's message.
                            new Ts_Utils().ToastShort(context, toDayVisitorList_31.getMsg(), 1);
                        }
                    } else {
                        new Ts_Utils().ToastShort(context, toDayVisitorList_31.getMsg(), 1);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here is what lets onResume detect an interrupted request and send it again.
        if(httpHandler != null)
            httpHandler.cancel();


    }
    @Override
    protected void onStop() {

        // Runs before super.onStop on every stop, including when the become-VIP screen is opened
        // on top.
        new ClearMessageUtil(this).ClearMessage(3);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The refresh runs for any result code, using the VIP status that initView read.
        if(requestCode == BEVIP){
            initdata();
        }
        //在成为VIP界面返回回来的时候，则刷新一下数据

    }

}
