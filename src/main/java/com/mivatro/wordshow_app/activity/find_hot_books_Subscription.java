/*
 * Collects a subscription order: one of three plans plus the delivery and contact fields, then
 * hands everything to the confirmation screen as string extras. Each plan has a label check box
 * (the tv_ fields) and a box check box (the cb_ fields). linkPlanBox makes checking a box check
 * its label. The label's listener clears the other two pairs and sets the cost, pre_cost and count
 * strings, so these fields always hold the last plan selected. submitYourInfo requires all four
 * text fields to be non-empty before it starts the next activity.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class find_hot_books_Subscription extends Activity {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.tv_manazine)
    private TextView tv_manazine;
    /**
     * Each plan is a pair. The label check box shows the price text built by initdata, and the
     * matching cb_ check box sits beside it.
     */
    @ViewInject(R.id.tv_subscription_pic1)
    private CheckBox tv_subscription_pic1;
    @ViewInject(R.id.cb_subscription_pic1)
    private CheckBox cb_subscription_pic1;
    @ViewInject(R.id.tv_subscription_pic2)
    private CheckBox tv_subscription_pic2;
    @ViewInject(R.id.cb_subscription_pic2)
    private CheckBox cb_subscription_pic2;
    @ViewInject(R.id.tv_subscription_pic3)
    private CheckBox tv_subscription_pic3;
    @ViewInject(R.id.cb_subscription_pic3)
    private CheckBox cb_subscription_pic3;
    @ViewInject(R.id.tv_subscription_address)
    private EditText tv_subscription_address;
    @ViewInject(R.id.tv_subscription_name)
    private EditText tv_subscription_name;
    @ViewInject(R.id.tv_subscription_phone)
    private EditText tv_subscription_phone;
    @ViewInject(R.id.tv_subscription_email_code)
    private EditText tv_subscription_email_code;
    @ViewInject(R.id.tv_sign_up_tocost)
    private TextView tv_sign_up_tocost;
    @ViewInject(R.id.tv_sign_up_submit)
    private TextView tv_sign_up_submit;
    @ViewInject(R.id.tv_manage_address)
    private TextView tv_manage_address;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_hot_books_subscription_layout);
        context = this;
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private String html1;
    /**
     * The magazine name is appended to the heading text and also sent with the order.
     */
    private String manazine = "WORLD SHOW";
    private String cost;
    private String pre_cost;
    private String count;

    public void initView() {
        ViewUtils.inject(this);
        // Argument order is label, original price, special price, issue count. Plan 2, for
        // example, reads original 210, special 120, for 6 issues.
        initdata(tv_subscription_pic1, "38", "30", "1");
        initdata(tv_subscription_pic2, "210", "120", "6");
        initdata(tv_subscription_pic3, "360", "240", "12");
        // These starting values match the third plan, so submitting before any plan is selected
        // sends cost 240, pre_cost 360 and count 12.
        cost = "240";
        pre_cost = "360";
        count = "12";
        tv_title_bar_Sourse.setText(getString(R.string.Hot_books));
        tv_manazine.setText(getString(R.string.temp_8_11) + manazine);
        // 地址输入框允许多行
        tv_subscription_address.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Together with the multi-line input type, these two calls make long addresses wrap onto
        // new lines instead of scrolling sideways.
        tv_subscription_address.setSingleLine(false);
        tv_subscription_address.setHorizontallyScrolling(false);
        new Mivatro_utls().initSystemBar(this);

    }

    public void initListener() {
        // Checking label 1 unchecks the other labels and boxes. Those unchecks fire their
        // listeners with false, so they do nothing. The setChecked(true) calls change nothing and
        // so fire no listener. Unchecking a label does nothing here, so the price fields keep the
        // last plan's values.
        tv_subscription_pic1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (tv_subscription_pic1.isChecked()) {
                    tv_subscription_pic2.setChecked(false);
                    tv_subscription_pic3.setChecked(false);
                    cb_subscription_pic2.setChecked(false);
                    cb_subscription_pic3.setChecked(false);
                    tv_subscription_pic1.setChecked(true);
                    cb_subscription_pic1.setChecked(true);

                    // Sets plan 1's values: special price 30, original price 38, one issue.
                    cost = "30";
                    pre_cost = "38";
                    count = "1";

                }
            }
        });
        tv_subscription_pic2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (tv_subscription_pic2.isChecked()) {
                    tv_subscription_pic1.setChecked(false);
                    tv_subscription_pic3.setChecked(false);
                    cb_subscription_pic1.setChecked(false);
                    cb_subscription_pic3.setChecked(false);
                    tv_subscription_pic2.setChecked(true);
                    cb_subscription_pic2.setChecked(true);
                    cost = "120";
                    pre_cost = "210";
                    count = "6";
                }
            }

        });
        tv_subscription_pic3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (tv_subscription_pic3.isChecked()) {
                    tv_subscription_pic1.setChecked(false);
                    tv_subscription_pic2.setChecked(false);
                    cb_subscription_pic1.setChecked(false);
                    cb_subscription_pic2.setChecked(false);
                    tv_subscription_pic3.setChecked(true);
                    cb_subscription_pic3.setChecked(true);
                    cost = "240";
                    pre_cost = "360";
                    count = "12";
                }
            }

        });
        // Each box is linked to its own label, so checking either control of a pair selects that
        // plan through the label's listener.
        linkPlanBox(cb_subscription_pic1, tv_subscription_pic1);
        linkPlanBox(cb_subscription_pic2, tv_subscription_pic2);
        linkPlanBox(cb_subscription_pic3, tv_subscription_pic3);
        iv_find_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sign_up_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitYourInfo();
            }
        });
        tv_manage_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, business_center_My_Order_addressManager.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Forwards only checks, not unchecks, from a box to its label. That keeps the label's listener
     * as the only place where plans are cleared and prices set.
     */
    private void linkPlanBox(CheckBox cb, final CheckBox tv) {
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv.setChecked(true);
                }
            }
        });
    }

    /**
     * Builds a two-line HTML snippet. The first line has the original price (原价) and issue count.
     * The second line has the special price (特价) in red. Html.fromHtml turns it into styled text
     * on the label. html1 is overwritten on each call.
     */
    public void initdata(final TextView tv, String pre_pic1, String pic1, String count) {
        html1 = "<span>原价：" + pre_pic1 + "元(" + count + "期含邮费)</span>\n\r" +
                "<br><span><font color=\"red\">特价：" + pic1 + "元(" + count + "期含邮费)<font></span>\n" +
                "</body>\n";
        tv.setText(Html.fromHtml(html1));
    }

    /**
     * Trims all four inputs. An empty or whitespace-only field stops the submission and shows a
     * toast saying the fields cannot be empty (不能为空).
     */
    public void submitYourInfo() {
        String address = tv_subscription_address.getText().toString().trim();
        String name = tv_subscription_name.getText().toString().trim();
        String phone = tv_subscription_phone.getText().toString().trim();
        String email_code = tv_subscription_email_code.getText().toString().trim();
        if (!"".equals(address) && !"".equals(name) && !"".equals(phone) && !"".equals(email_code)) {
            Log.e("MIVATRO", "提交成功" + address + ".." + name + ".." + phone + ".." + email_code + "...cost " + cost);
            // All values are passed as strings, including the prices and count. Whatever reads
            // these extras has to use the same key strings.
            Bundle bundle1 = new Bundle();
            bundle1.putString("manazine", manazine);
            bundle1.putString("address", address);
            bundle1.putString("name", name);
            bundle1.putString("phone", phone);
            bundle1.putString("email_code", email_code);
            bundle1.putString("cost", cost);
            bundle1.putString("pre_cost", pre_cost);
            bundle1.putString("count", count);
            Intent intent1 = new Intent(context, fint_hot_books_comfirm_subscript.class);
            intent1.putExtras(bundle1);
            startActivity(intent1);
        } else
            Toast.makeText(context, "不能为空", Toast.LENGTH_SHORT).show();
    }
}
