/*
 * Collects a title, address, time and description for a new video case, checks them, and uploads
 * them to the server. onCreate runs initView first, because initView injects the views, sets
 * context, and reads the member id, the token and the Url application object that the later steps
 * use. A tap on tv_send calls GetAllTheData, which stops at the first empty field with a toast, or
 * else fills a MemberVideoCase and hands it to SendTheVideoCase. SendTheVideoCase posts the case
 * as JSON beside the id and token, and keeps a non-cancelable dialog up while the request runs.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mivatro.wordshow_app.entity.MemberVideoCase;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

public class business_center_video_sample_add extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.gv_video_sample)
    private LinearLayout gv_video_sample;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    private Context context;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.ll_all)
    private RelativeLayout ll_all;
    private Sp_Utils sp_utils;
    /**
     * Static, so every instance shares one id and one token; each initView overwrites them from
     * shared preferences.
     */
    private static String MEMBERID, ACCTOKEN;
    private Url murl;
    @ViewInject(R.id.ed_title)
    private EditText ed_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        SysApplication.getInstance().addActivity(this);
    }

    private void initData() {
        // Appends two inflated item layouts to gv_video_sample in this order, without attaching
        // listeners to them; context must already have been set by initView.
        View addsample = View.inflate(context, R.layout.item_for_gridview_add_sample, null);
        gv_video_sample.addView(addsample);
        View addvideo = View.inflate(context, R.layout.item_gridview_add_video, null);
        gv_video_sample.addView(addvideo);

    }

    /**
     * 数据准备
     */
    private void GetAllTheData() {
        // Fields are trimmed, so whitespace-only input counts as empty. The branches run in order
        // and report only the first empty field: title "A" with an empty address and an empty time
        // shows only the address toast. The case is built and sent only when all four fields are
        // non-empty.
        MemberVideoCase memberVideoCase = new MemberVideoCase();
        String title = ed_title.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String time = et_time.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        if ("".equals(title)) {
            Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(address) && !"".equals(title)) {
            Toast.makeText(context, "地址不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(time) && !"".equals(title) && !"".equals(address)) {
            Toast.makeText(context, "时间不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(content) && !"".equals(time) && !"".equals(address) && !"".equals(address)) {
            Toast.makeText(context, "简介不能为空", Toast.LENGTH_SHORT).show();
        } else {
            memberVideoCase.setTitle(title);
            memberVideoCase.setArea(address);
            memberVideoCase.setContent(content);
            memberVideoCase.setShowTime(time);
            SendTheVideoCase(memberVideoCase);
        }
    }

    private void SendTheVideoCase(MemberVideoCase memberVideoCase) {
        // The endpoint is the base URL plus the add-video-case path, both read from the
        // application object cast in initView.
        String url = murl.getBASEURL() + murl.getADDVIDEOCASE();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        requestParams.addBodyParameter("accToken", ACCTOKEN);
        // The whole case travels as a single JSON string in caseJsonStr, next to the plain id and
        // token parameters.
        requestParams.addBodyParameter("caseJsonStr", new Gson().toJson(memberVideoCase));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upload_layout);
        // Not cancelable, so the user cannot dismiss it; only onSuccess or onFailure closes it.
        dialog.setCancelable(false);
        Ly_Xutls ly_xutls = new Ly_Xutls();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.dismiss();
                // The response body is parsed as BaseInfoAtttion and its message is shown as is;
                // the form stays open afterwards.
                Toast.makeText(context, new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class).getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears when the request starts rather than when it is built above.
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dialog.dismiss();
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    public void initView() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_video_sample_add_layout);
        // Fills the @ViewInject fields from the layout just set; every view access below depends
        // on this call.
        ViewUtils.inject(this);
        tv_include_title.setText(getString(R.string.video_sample));
        tv_include_add.setVisibility(View.GONE);
        context = this;
        new Mivatro_utls().initSystemBar(this);
        // Sets ll_all's layout height to the second value returned by GetWindowsWidthAndHeight,
        // minus 120.
        ll_all.getLayoutParams().height = new Mivatro_utls().GetWindowsWidthAndHeight(context)[1] - 120;
        sp_utils = new Sp_Utils();
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        ACCTOKEN = sp_utils.GetUserInfoFromSp(context, "accessToken");
        // The application object is used as the Url that SendTheVideoCase reads both URL parts
        // from.
        murl = (Url)getApplicationContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                GetAllTheData();
                break;
            case R.id.iv_include_back:
                finish();
                break;
        }
    }
}
