/*
 * Lets the signed-in member send flowers to one piece of content and shows who posted it. onCreate
 * reads the member id and token from local storage, binds the views, and posts the intent's
 * contentId to fetch the content detail, which setView draws into the poster header and text.
 * Tapping an amount tile stores the count in flowersNum and highlights that tile through setColor.
 * Submit posts the add-flower request, and on success GetMemBerInfo refreshes the cached member
 * record under MEM_DATA and closes the screen. onResume shows the remaining balance from that
 * cached record.
 */
package com.mivatro.wordshow_app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.mivatro.wordshow_app.entity.TopicContentDetailBean;
import com.mivatro.wordshow_app.utils.AgeStringUtil;
import com.mivatro.wordshow_app.utils.ImageLoadUtil;
import com.mivatro.wordshow_app.utils.LoadingDialog;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.RewardDialog;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 打赏activity
 */

public class RewardActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The application object cast to Url; it supplies the base address and the endpoint paths that
     * each request here joins together.
     */
    private Url murl;
    /**
     * Static, so onCreate resets it: each visit starts with no amount chosen. The "other"
     * button does not set it here.
     */
    public static int flowersNum = 0;
    /**
     * Read in getUserDatas and read again in onResume; sent as accToken with the add-flower
     * request.
     */
    private String accToken ;
    /**
     * Comes from the launching intent's contentId extra and is sent with both the detail request
     * and the add-flower request.
     */
    private String contentId;
    /**
     * Sent with the add-flower request and with the member-info refresh that follows a successful
     * reward.
     */
    private String memberId;
    @ViewInject(R.id.iv_find_back)
    private ImageView backImageView;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView titleTextView;
    private final String TITLE = "打赏花";
    @ViewInject(R.id.tv_num_one)
    private TextView oneTextView;
    @ViewInject(R.id.tv_num_three)
    private TextView threeTextView;
    @ViewInject(R.id.tv_num_five)
    private TextView fiveTextView;
    @ViewInject(R.id.tv_num_ten)
    private TextView tenTextView;
    @ViewInject(R.id.tv_num_twenty)
    private TextView twentyTextView;
    @ViewInject(R.id.tv_num_other)
    private TextView otherTextView;
    //充值鲜花
    @ViewInject(R.id.tv_pay_flowers)
    private TextView payTextView;
    @ViewInject(R.id.bt_submit)
    private Button submitButton;
    /**
     * Holds the six amount tiles in the order one, three, five, ten, twenty, other, filled in
     * initView. The indexes 0 to 5 that onClick passes to setColor rely on this order.
     */
    private List<TextView> textViewList = new ArrayList<>();
    //剩余鲜花
    @ViewInject(R.id.tv_remaining_sum)
    private TextView remainingTextView;
    private LoginDialog loginDialog;
    /**
     * Shown when a reward is submitted and closed by whichever callback ends the request chain.
     */
    private LoadingDialog loadingDialog;
    @ViewInject(R.id.iv_community_item_head)
    private ImageView headImageView;
    @ViewInject(R.id.tv_name)
    private TextView nameTextView;
    @ViewInject(R.id.tv_sex_age)
    private TextView sexAgeTextView;
    @ViewInject(R.id.tv_person_company)
    private TextView personCompany;
    @ViewInject(R.id.iv_job)
    private ImageView jobImageView;
    @ViewInject(R.id.tv_job)
    private TextView jobTextView;
    @ViewInject(R.id.tv_send_time)
    private TextView timeTextView;
    //内容
    @ViewInject(R.id.tv_content)
    private TextView contentTextView;
    //图片
    @ViewInject(R.id.fl_photo)
    private FrameLayout photoFrameLayout;
    //vip身份
    @ViewInject(R.id.iv_community_item_vip_icon)
    private ImageView vipImageView;
    private ImageLoadUtil imageLoadUtil;
    private Sp_Utils sp_utils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        flowersNum = 0;
        // Runs before initView so that sp_utils already exists when onResume reads from it again.
        getUserDatas();
        initView();
        setListener();
        // Registers the screen with the app-wide SysApplication activity list.
        SysApplication.getInstance().addActivity(this);
    }
    //读取用户信息
    private void getUserDatas() {
        sp_utils = new Sp_Utils();
        memberId = sp_utils.GetUserInfoFromSp(this, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(this, "accessToken");
        // The stored string "NULL" counts as no token. The login dialog is shown, but the method
        // goes on and the screen still loads.
        if(accToken.equals("NULL")) {
            LoginDialog dialog = new LoginDialog(this);
            dialog.showDialog();
        }

    }

    private void initView() {
        // Fills every @ViewInject field. It has to come before the first use of any of those views
        // below.
        ViewUtils.inject(this);
        murl = (Url) getApplicationContext();
        contentId = getIntent().getStringExtra("contentId");
        // The photo area starts hidden, and nothing in this class shows it again.
        photoFrameLayout.setVisibility(View.GONE);
        titleTextView.setText(TITLE);
        loginDialog = new LoginDialog(this);
        loadingDialog = LoadingDialog.create(this);
        // The order of these adds fixes which index setColor highlights for each tile.
        textViewList.add(oneTextView);
        textViewList.add(threeTextView);
        textViewList.add(fiveTextView);
        textViewList.add(tenTextView);
        textViewList.add(twentyTextView);
        textViewList.add(otherTextView);
        imageLoadUtil = new ImageLoadUtil(this);
        //获得内容详情
        getTopicContentDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so values saved while another screen was on top, for example
        // after a login, are picked up.
        memberId = sp_utils.GetUserInfoFromSp(this, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(this, "accessToken");
        // This is the member record saved under MEM_DATA by GetMemBerInfo or by the splash
        // screen's member request.
        MemberInfoAction_32 memInfoBean = (MemberInfoAction_32) sp_utils.readObj(this,"MEM_DATA");
        // Each level is checked for null. A missing record, missing member or missing coins value
        // all show "0朵".
        if (memInfoBean != null && memInfoBean.getMemberVo() != null && memInfoBean.getMemberVo().getCoins() != null) {
            remainingTextView.setText(memInfoBean.getMemberVo().getCoins() + "朵");
        }else {
            remainingTextView.setText("0朵");
        }
    }

    private void getTopicContentDetail() {
        String url = murl.getBASEURL() + murl.getGETTOPICCONTENTDETAIL();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId", contentId);
        Ly_Xutls xutls = new Ly_Xutls();
        xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // The reply is parsed into TopicContentDetailBean. Code 0 means success; any other
                // code shows the server's message as a toast and leaves the header empty.
                TopicContentDetailBean bean = gson.fromJson(responseInfo.result, TopicContentDetailBean.class);
                if (bean.getCode() == 0) {
                    setView(bean);
                } else {
                    Toast.makeText(RewardActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * setBackground needs API 16 (Jelly Bean), and the annotation marks this method for that lint
     * check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setView(TopicContentDetailBean bean) {
        // A vipStatus of "1" shows the VIP badge. Any other value hides it.
        if (bean.getContentVo().getMemberVo().getVipStatus().equals("1")){
            vipImageView.setVisibility(View.VISIBLE);
        } else {
            vipImageView.setVisibility(View.GONE);
        }
        // headPhoto is a path, joined onto the picture base address before it is loaded.
        imageLoadUtil.loadImage(headImageView, murl.getPICBASEURL() + bean.getContentVo().getMemberVo().getHeadPhoto());
        // Name and nickname are joined with one space, so "A" and "B" show as "A B".
        nameTextView.setText(bean.getContentVo().getMemberVo().getName() + " " + bean.getContentVo().getMemberVo().getNickName());
        //2代表男人   1代表女人   其他不显示
        if (bean.getContentVo().getMemberVo().getSex() == null || bean.getContentVo().getMemberVo().getSex().equals("")) {
            sexAgeTextView.setText("");
        } else {
            if (bean.getContentVo().getMemberVo().getSex().equals("1")) {
                // The age text comes from AgeStringUtil and follows the sex symbol, and the
                // background switches to the women's style.
                sexAgeTextView.setText("♀ " + AgeStringUtil.getAge(bean.getContentVo().getMemberVo().getAge()));
                android.graphics.drawable.Drawable drawable = getResources().getDrawable(R.drawable.text_view_women_style);
                sexAgeTextView.setBackground(drawable);
            } else if (bean.getContentVo().getMemberVo().getSex().equals("2")) {
                sexAgeTextView.setText("♂ " + AgeStringUtil.getAge(bean.getContentVo().getMemberVo().getAge()));
                android.graphics.drawable.Drawable drawable = getResources().getDrawable(R.drawable.text_view_man_style);
                sexAgeTextView.setBackground(drawable);
            } else {
                sexAgeTextView.setText("");
            }
        }
        //1为企业   2为师
        if (bean.getContentVo().getMemberVo().getMemberType().equals("1")) {
            personCompany.setText("企");
            personCompany.setBackgroundResource(R.drawable.company_badge_icon);
        } else if (bean.getContentVo().getMemberVo().getMemberType().equals("2")) {
            personCompany.setText("师");
            personCompany.setBackgroundResource(R.drawable.person_badge_icon);
        }
        // The job text is set even when it is empty. Only the icon is hidden in that case.
        jobTextView.setText(bean.getContentVo().getMemberVo().getJob());
        //1、有工作，可以正常显示；2、没有工作隐藏图标
        if (bean.getContentVo().getMemberVo().getJob() == null || (bean.getContentVo().getMemberVo().getJob().length() <= 0) || bean.getContentVo().getMemberVo().getJob().equals("")) {
            jobImageView.setVisibility(View.GONE);
        } else {
            jobImageView.setVisibility(View.VISIBLE);
        }
        timeTextView.setText(bean.getContentVo().getSendTime());
        contentTextView.setText(bean.getContentVo().getContent());
    }

    //打赏
    private void reward() {
        // The dialog opens before the request and is closed in the callbacks below.
        loadingDialog.show();
        String url = murl.getBASEURL() + murl.getADDFLOWER();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("memberId", memberId);
        // The count is sent as decimal text, so choosing ten sends "10".
        params.addBodyParameter("flowerCount", flowersNum + "");
        params.addBodyParameter("accToken", accToken);
        Ly_Xutls xutls = new Ly_Xutls();
        xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                AddFlowerBean bean = gson.fromJson(responseInfo.result, AddFlowerBean.class);
                // The server's message is shown as a toast for every reply code.
                Toast.makeText(RewardActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                if (bean.getCode() == 0) {
                    GetMemBerInfo();
                } else if (bean.getCode() == 200){
                    loginDialog.showDialog();
                }
                // On code 0 the loading dialog stays open until GetMemBerInfo closes it.
                if (bean.getCode() != 0) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * Posts memberId to fetch the latest member record. On code 0 it saves the record under
     * MEM_DATA and closes the screen, so the new balance is what other screens read next. Code 200
     * opens a fresh login dialog instead.
     */
    private void GetMemBerInfo() {
        final String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        Ly_Xutls xutls = new Ly_Xutls();
        xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                MemberInfoAction_32 bean = gson.fromJson(responseInfo.result, MemberInfoAction_32.class);
                if (bean.getCode() == 0) {
                    Sp_Utils sp_utils = new Sp_Utils();
                    sp_utils.saveObj(RewardActivity.this, bean, "MEM_DATA");
                    loadingDialog.cancel();
                    finish();
                } else if (bean.getCode() == 200) {
                    LoginDialog loginDialog = new LoginDialog(RewardActivity.this);
                    loginDialog.showDialog();
                }
                // Closes the dialog whatever the reply code is.
                loadingDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loadingDialog.cancel();
            }
        });
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setColor(int j) {
        for (int i = 0; i < 6; i++) {
            if (i == j) {
                Drawable orDrawable = getResources().getDrawable(R.drawable.button_style_click);
                textViewList.get(i).setBackground(orDrawable);
            } else {
                Drawable orDrawable = getResources().getDrawable(R.drawable.button_style_unclick);
                textViewList.get(i).setBackground(orDrawable);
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
        // Each amount tile sets flowersNum and highlights its own index, from one flower at index
        // 0 up to twenty at index 4.
        switch (v.getId()) {
            case R.id.iv_find_back:
                this.finish();
                break;
            //提交
            case  R.id.bt_submit:
                // Submit only sends a request when a positive count has been chosen. Otherwise a
                // toast asks the user to pick or enter an amount.
                if (flowersNum > 0) {
                    reward();
                } else {
                    Toast.makeText(RewardActivity.this, "请选择或者输入鲜花数额", Toast.LENGTH_SHORT).show();
                }
                break;
            //打赏1朵
            case R.id.tv_num_one:
                flowersNum = 1;
                setColor(0);
                break;
            case R.id.tv_num_three:
                flowersNum = 3;
                setColor(1);
                break;
            case R.id.tv_num_five:
                flowersNum = 5;
                setColor(2);
                break;
            case R.id.tv_num_ten:
                flowersNum = 10;
                setColor(3);
                break;
            case R.id.tv_num_twenty:
                flowersNum = 20;
                setColor(4);
                break;
            //提供用户自定义
            case R.id.tv_num_other:
                // The other tile only highlights itself and opens RewardDialog. flowersNum keeps
                // whatever value it already had.
                setColor(5);
                RewardDialog dialog = new RewardDialog(this);
                dialog.showDialog();
                break;
            //充值鲜花
            case R.id.tv_pay_flowers:
                // Opens the purchase screen. When the user comes back, onResume redraws the
                // remaining balance from the cache.
                Intent intent = new Intent(this, business_center_member_center_buy.class);
                startActivity(intent);
                break;
        }
    }
}
