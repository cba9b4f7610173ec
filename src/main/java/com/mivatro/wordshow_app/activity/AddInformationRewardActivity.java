/*
 * Screen for giving flowers as a reward on an information item. It shows the item's title and
 * content from the launching intent, the user's remaining flowers from the cached "MEM_DATA"
 * member record, and six amount choices. A preset choice sets the static flowersNum and highlights
 * its view. "Other" opens a RewardDialog and tags the submit button "2", so submit then copies
 * RewardActivity.flowersNum. Submit posts the reward. On code 0 it refetches the member record,
 * caches it and closes the screen; code 200 shows the login dialog.
 */
package com.mivatro.wordshow_app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.mivatro.wordshow_app.entity.AddFlowerBean;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.LoadingDialog;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.RewardDialog;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddInformationRewardActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_title_bar_Sourse) // 标题
    private TextView titleTextView;

    @ViewInject(R.id.tv_information_tilte) // 标题
    private TextView infoTitleTextView;
    @ViewInject(R.id.tv_information_content) //  内容
    private TextView infoContentTextView;

    @ViewInject(R.id.tv_remaining_sum) // 剩余花数量
    private TextView remainingTextView;
    @ViewInject(R.id.tv_pay_flowers) // 充值
    private TextView payTextView;

    @ViewInject(R.id.tv_num_one) // 花数量 1
    private TextView oneTextView;
    @ViewInject(R.id.tv_num_three) // 花数量 3
    private TextView threeTextView;
    @ViewInject(R.id.tv_num_five) // 花数量 5
    private TextView fiveTextView;
    @ViewInject(R.id.tv_num_ten) // 花数量 10
    private TextView tenTextView;
    @ViewInject(R.id.tv_num_twenty) // 花数量 20
    private TextView twentyTextView;
    @ViewInject(R.id.tv_num_other) // 花数量 其它
    private TextView otherTextView;
    @ViewInject(R.id.bt_submit) // 提交
    private Button submitButton;
    @ViewInject(R.id.iv_find_back) //  返回
    private ImageView backImageView;

    /**
     * Shown when the reward request answers with code 200.
     */
    private LoginDialog loginDialog;
    private LoadingDialog loadingDialog;

    private String title = "";
    private String content = "";
    /**
     * Read from the "infoId" intent extra and sent as the reward target.
     */
    private String infoId;
    private String memberId;
    /**
     * Static, so the value outlives this screen and is shared by all instances. It is reset to 0
     * when this screen is created and after a reward call returns code 0.
     */
    public static int flowersNum = 0;
    /**
     * Read from preferences in getUserDatas and read again on every resume. The string "NULL"
     * marks a user who is not logged in.
     */
    private String accToken;


    private ImageLoadUtil imageLoadUtil;
    private Url murl;
    private Sp_Utils sp_utils;

    private final String TITLE = "打赏花";
    /**
     * Order must match setColor's indexes 0 to 5: one, three, five, ten, twenty, other.
     */
    private List<TextView> textViewList = new ArrayList<>(); // 花 选择数量列表 TextView

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_reward);

        // Because the field is static, this reset keeps an amount chosen on an earlier instance
        // from being submitted.
        flowersNum = 0;
        getUserDatas();
        initView();
        setListener();

        SysApplication.getInstance().addActivity(this);
    }
    /**
     * Runs before initView, so the loginDialog field is still null here. That is why a fresh
     * LoginDialog is created.
     */
    private void getUserDatas(){
        sp_utils = new Sp_Utils();
        memberId = sp_utils.GetUserInfoFromSp(this, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(this, "accessToken");
        if (accToken.equals("NULL")) {
            new LoginDialog(this).showDialog();
        }
    }
    private void initView() {
        // Must run before any @ViewInject field is used; every view access below depends on it.
        ViewUtils.inject(this);
        // The cast needs the app's Application object to be a Url, which supplies the base URL and
        // endpoint paths.
        murl = (Url) getApplicationContext();
        infoId = getIntent().getStringExtra("infoId");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        titleTextView.setText(TITLE);
        infoTitleTextView.setText(title);
        infoContentTextView.setText(content);

        loginDialog = new LoginDialog(this);
        loadingDialog = LoadingDialog.create(this);

        textViewList.add(oneTextView);
        textViewList.add(threeTextView);
        textViewList.add(fiveTextView);
        textViewList.add(tenTextView);
        textViewList.add(twentyTextView);
        textViewList.add(otherTextView);

        imageLoadUtil = new ImageLoadUtil(this);

        // Tag "1" means a preset amount is in flowersNum. Tag "2" means the custom amount from
        // RewardDialog applies.
        submitButton.setTag("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so values saved to preferences while this screen was paused are
        // used by the next request.
        memberId = sp_utils.GetUserInfoFromSp(this, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(this, "accessToken");
        MemberInfoAction_32 memberInfoAction_32 = (MemberInfoAction_32) sp_utils.readObj(this, "MEM_DATA");
        // If the record, its member object or its coin count is missing, the balance shows "0朵".
        if (memberInfoAction_32 != null){
            if (memberInfoAction_32.getMemberVo() != null){
                if (memberInfoAction_32.getMemberVo().getCoins() != null){
                    remainingTextView.setText(memberInfoAction_32.getMemberVo().getCoins() + "朵");
                }else {
                    remainingTextView.setText("0朵");
                }
            }else {
                remainingTextView.setText("0朵");
            }
        }else {
            remainingTextView.setText("0朵");
        }
    }

    /**
     * 打赏
     */
    private void reward() {
        // Both callbacks cancel this dialog. On code 0, GetMemBerInfo also cancels it when its own
        // reply arrives.
        loadingDialog.show();
        String url = murl.getBASEURL() + murl.getADDINFORMATIONREWARD();
        RequestParams params = new RequestParams();
        params.addBodyParameter("infoId", infoId);
        params.addBodyParameter("memberId", memberId);
        // Sends the current flowersNum as a decimal string. onClick only calls this method when
        // the amount is above 0.
        params.addBodyParameter("coins", "" + flowersNum);
        params.addBodyParameter("accToken", accToken);

        Ly_Xutls ly_xutls = new Ly_Xutls();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AddFlowerBean addFlowerBean = new Gson().fromJson(responseInfo.result, AddFlowerBean.class);
                Toast.makeText(AddInformationRewardActivity.this, addFlowerBean.getMsg(), Toast.LENGTH_SHORT).show();
                // Code 0 is success and 200 means not logged in. Any other code only shows the
                // server's message in a toast.
                if (addFlowerBean.getCode() == 0){
                    // 请求成功
                    GetMemBerInfo();
                    // Runs right after the member refresh request is sent, before its reply
                    // arrives.
                    flowersNum = 0;
                }else if (addFlowerBean.getCode() == 200) {
                    // 未登录
                    loginDialog.showDialog();
                }
                loadingDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * Fetches the member record by memberId. On code 0 it caches the record under "MEM_DATA", the
     * key onResume reads, and closes the screen. On code 200 it shows a new login dialog.
     */
    private void GetMemBerInfo(){
        String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId",memberId);
        Ly_Xutls ly_Xutls = new Ly_Xutls();
        ly_Xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MemberInfoAction_32 memberInfoAction_32 = new Gson().fromJson(responseInfo.result,MemberInfoAction_32.class);
                if (memberInfoAction_32.getCode() == 0){
                    new Sp_Utils().saveObj(AddInformationRewardActivity.this, memberInfoAction_32,"MEM_DATA");
                    loadingDialog.cancel();

                    finish();
                }
                else if(memberInfoAction_32.getCode() == 200){
                    // 弹出登录 页面
                    new LoginDialog(AddInformationRewardActivity.this).showDialog();
                }
                loadingDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * 改变 选择花的数目 样式
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setColor(int i) {
        // The bound 6 equals the size of textViewList. For example, setColor(2) gives fiveTextView
        // the clicked style and the other five the unclicked style.
        for (int j = 0; j < 6; j++) {
            if (j == i) {
                Drawable drawable = getResources().getDrawable(R.drawable.button_style_click);
                textViewList.get(j).setBackground(drawable);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.button_style_unclick);
                textViewList.get(j).setBackground(drawable);
            }
        }
    }

    private void setListener() {
        backImageView.setOnClickListener(this);
        oneTextView.setOnClickListener(this);
        threeTextView.setOnClickListener(this);
        fiveTextView.setOnClickListener(this);
        tenTextView.setOnClickListener(this);
        twentyTextView.setOnClickListener(this);
        otherTextView.setOnClickListener(this);
        payTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back: // 退出
                finish();
                break;
            case R.id.bt_submit: // 打赏
                // With tag "2" the preset value is ignored and the amount comes from
                // RewardActivity.flowersNum.
                if (submitButton.getTag().equals("2")) {
                    flowersNum = RewardActivity.flowersNum;
                }
                // An amount of 0 or less sends nothing and shows a prompt.
                if (flowersNum > 0) {
                    reward();
                } else {
                    Toast.makeText(this, "请选择或者输入鲜花数额", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_num_one: // 花数量 1
                flowersNum = 1;
                setColor(0);
                submitButton.setTag("1");
                break;
            case R.id.tv_num_three: // 花数量 3
                flowersNum = 3;
                setColor(1);
                submitButton.setTag("1");
                break;
            case R.id.tv_num_five: // 花数量 5
                flowersNum = 5;
                setColor(2);
                submitButton.setTag("1");
                break;
            case R.id.tv_num_ten: // 花数量10
                flowersNum = 10;
                setColor(3);
                submitButton.setTag("1");
                break;
            case R.id.tv_num_twenty: // 花数量 20
                flowersNum = 20;
                setColor(4);
                submitButton.setTag("1");
                break;
            case R.id.tv_num_other: // 花数量 其它
                // Leaves flowersNum unchanged. The custom amount is only read at submit, through
                // the tag.
                setColor(5);
                RewardDialog dialog = new RewardDialog(this);
                dialog.showDialog();
                submitButton.setTag("2");
                break;
            // The balance shown here changes only when onResume finds a different "MEM_DATA"
            // record in the cache.
            case R.id.tv_pay_flowers: // 充值 页
                Intent intent = new Intent(this, business_center_member_center_buy.class);
                startActivity(intent);
                break;
        }
    }
}
