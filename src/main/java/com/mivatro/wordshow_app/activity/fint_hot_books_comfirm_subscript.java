/*
 * Shows a confirmation of a magazine subscription order before payment. initView reads the order
 * details from the Intent's extras and writes them into labelled TextViews. It also renders the
 * original and special price as HTML and records the chosen payment method whenever the radio
 * group changes. Submitting logs the collected fields with PayType and opens a success dialog,
 * while the back view simply finishes. The @OnClick methods are wired by ViewUtils.inject, so they
 * respond only after initView has run.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/*
    确认作者的投订信息--->发布信息
 */
public class fint_hot_books_comfirm_subscript extends Activity {

    @ViewInject(R.id.tv_sign_up_tocost)
    private TextView      tv_sign_up_tocost;
    @ViewInject(R.id.rb_sign_up_pay_by_alipay)
    private RadioButton          rb_sign_up_pay_by_alipay;
    @ViewInject(R.id.rb_sign_up_pay_by_weichat)
    private RadioButton          rb_sign_up_pay_by_weichat;
    @ViewInject(R.id.rg_sign_up_pay_type)
    private RadioGroup          rg_sign_up_pay_type;
    @ViewInject(R.id.tv_submit_cost)
    private TextView tv_submit_cost;
    @ViewInject(R.id.tv_submit_name)
    private TextView tv_submit_name;
    @ViewInject(R.id.tv_sign_up_submit)
    private TextView tv_sign_up_submit;

    //信息填写
    @ViewInject(R.id.tv_submit_pic_address)
    private TextView tv_submit_pic_address;
    @ViewInject(R.id.tv_submit_pic_name)
    private TextView tv_submit_pic_name;
    @ViewInject(R.id.tv_submit_pic_phine)
    private TextView tv_submit_pic_phine;
    @ViewInject(R.id.tv_submit_pic_email_code)
    private TextView tv_submit_pic_email_code;

    @ViewInject(R.id.iv_find_back)
    private TextView       iv_find_back;

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView       tv_title_bar_Sourse;

    /**
     * Set only by the radio group listener, to "ALIPAY" or "WECHAT", and read when the order is
     * submitted.
     */
    private String        PayType;
     private Context context;
    //接收用户信息
    private String Manazine;
    private String address;
    private String pre_pic;
    private String  pic;
    private String count;
    private String name;
    private String phone;
    private String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_hot_books_submit_info);
        initView();
        SysApplication.getInstance().addActivity(this);
    }
    public void initView()
    {
        context=this;
        ViewUtils.inject(this);

        tv_title_bar_Sourse.setText(getString(R.string.hot_books));
        // Every extra is read as a String, so the caller must store these keys as Strings for the
        // labels and price text to show their values.
        Bundle bundle =getIntent().getExtras();
           Manazine=bundle.getString("manazine");
           address=bundle.getString("address");
           pre_pic=bundle.getString("pre_cost");
           pic=bundle.getString("cost");
           count=bundle.getString("count");
           name=bundle.getString("name");
           phone=bundle.getString("phone");
           code=bundle.getString("email_code");
        // The price lines are built from pre_cost, cost and count before the other labels are
        // filled.
        initdata(tv_submit_cost,pre_pic,pic,count);
        tv_submit_name.setText(getString(R.string.temp_8_11)+Manazine);

        tv_submit_pic_address.setText(getString(R.string.sub_pic_address)+address);
        tv_submit_pic_name.setText(getString(R.string.sub_pic_name)+name);
        tv_submit_pic_phine.setText(getString(R.string.sub_pic_phone)+phone);
        tv_submit_pic_email_code.setText(getString(R.string.sub_email_code)+code);
        rg_sign_up_pay_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than the Alipay one is treated as WeChat, e.g.
                // selecting rb_sign_up_pay_by_weichat sets "WECHAT".
                if(group.getCheckedRadioButtonId()==R.id.rb_sign_up_pay_by_alipay) //支付宝
                {
                    PayType="ALIPAY";
                }
                else      //微信支付
                {
                    PayType="WECHAT";
                }
            }
        });
        new Mivatro_utls().initSystemBar(this);
    }

    /**
     * Bound to the submit view by xUtils through this annotation during ViewUtils.inject, not
     * through a setOnClickListener call.
     */
    @OnClick(R.id.tv_sign_up_submit)
    public void SubmitYourOrder(View view)
    {
        Toast.makeText(context,"Submit order",Toast.LENGTH_SHORT).show();
        Log.e("MIVATRO","你花了"+pic+"元,买了一本"+Manazine+"杂志，一共是"+count+"期,你叫"+name+"住"+address+
         "电话号码是"+phone+"邮编是"+code+"支付方式是"+PayType);


        DialogShow(context);
    }
    @OnClick(R.id.iv_find_back)
    public void FinishThisView(View view)
    {
        finish();
    }
    //初期化数据（传值）
    public void initdata(TextView tv,String prePrice,String price,String count)  //支付金额
    {
        // 代码方式的Html写法
        String   html1 = "<span>原价："+prePrice+ "元(" +count+ "期含邮费)</span>\n"
                + "\r<br>"
                +"<span><font color=\"red\">特价："+price+ "元(" +count+"期含邮费)<font></span>\n"+"</body>\n";
        // Html.fromHtml turns the markup into styled text. For prePrice "120", price "99" and
        // count "12", the view shows "原价：120元(12期含邮费)", then a line break from <br>, then
        // "特价：99元(12期含邮费)" in red.
        tv.setText(Html.fromHtml(html1));
    }

    //支付成功提示dialog
    public void DialogShow(Context context)
    {

        // Declared final so that the inner click listener can dismiss this same dialog.
        final Dialog dialog=new Dialog(context);
        // Requested before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= View.inflate(context, R.layout.dialog_subscription_success_dialog,null);
        dialog.setContentView(view);
        Window wd=dialog.getWindow();
        WindowManager.LayoutParams lp=wd.getAttributes();
        // Width and height are set in pixels on the window's layout params and take effect only
        // once setAttributes is called.
        lp.width=500;
        lp.height=350;
        wd.setAttributes(lp);
        dialog.show();

        // The button is looked up in the inflated view rather than in the activity, because it
        // lives in the dialog's own layout.
        TextView tv=(TextView)view.findViewById(R.id.tv_dialog_submit);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(); // 关闭对话框
            }
        });
    }

}
