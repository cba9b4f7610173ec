/*
 * Shows a list of enterprise certifications built in code from two fixed entries, with a back
 * button and a button that opens the add-certification screen. onCreate sets up the views and the
 * click handlers, then fills certificationList and attaches MyAdapter, which reads rows from that
 * list by position. Each row shows a date, labelled fields styled through inline HTML, and a
 * status that is red when certified and grey while pending.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.Certification;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证界面
 */
public class personal_center_Certification extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;//返回

    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;//添加认证

    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;//标题

    @ViewInject(R.id.lv_certification_container)
    private ListView lv_certification_container;//认证列表，企业的

    private Context context;

    /**
     * Read directly by MyAdapter; it is rebuilt only when onCreate runs.
     */
    private List<Certification> certificationList;//认证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
        initdata();
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        // The entries are constructed in place rather than loaded, so each onCreate rebuilds the
        // same two rows.
        certificationList = new ArrayList<>();
        Certification certification = new Certification("22", "/06月", R.mipmap.temp_8_24_1, "ACME集团", "营业执照", "2015年7月1日", "广东省广州市", true);
        certificationList.add(certification);
        Certification certification1 = new Certification("05", "/06月", R.mipmap.temp_8_24_1, "第六届灯光节", "优秀奖", "2015年7月1日", "广东省广州市", false);
        certificationList.add(certification1);
        // The adapter is attached only after the list is filled, because getCount reads
        // certificationList as soon as the ListView asks for rows.
        lv_certification_container.setAdapter(new MyAdapter());
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);
    }

    private void initview() {
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_center_certification_layout);
        ViewUtils.inject(this);
        context = this;
        tv_include_title.setText(getString(R.string.Enterprise_Certification));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        // Both views route here through initListener; the switch picks the action by view id.
        switch (v.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_add:
                // The list is not reloaded on return, because initdata runs only from onCreate.
                Intent addintent = new Intent(context, personal_center_Certification_add.class);
                startActivity(addintent);
                break;
            default:
                break;
        }
    }

    /**
     * Rows are read from certificationList by position inside getView, so getItem and getItemId
     * are not used to fill them.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return certificationList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Cache cache;
            final View MyView;
            // A new row is inflated and its views are looked up once, then stored as the tag;
            // recycled rows reuse that lookup instead of calling findViewById again.
            if (convertView == null) {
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
                MyView.setTag(cache);
            } else {
                MyView = convertView;
                cache = (Cache) MyView.getTag();
            }
            // Every field is set on each call, because a recycled row still holds the previous
            // entry's text and colour.
            cache.tv_certification_date.setText(certificationList.get(position).getDate1());
            cache.tv_certification_month.setText(certificationList.get(position).getDate2());
            MySetText(cache.tv_certification_name, "活动：", certificationList.get(position).getAction());
            MySetText(cache.tv_certification_honor, "荣誉：", certificationList.get(position).getHonor());
            MySetText(cache.tv_certification_time, "时间：", certificationList.get(position).getTime());
            MySetText(cache.tv_certification_address, "地点：", certificationList.get(position).getAddress());
            // Both branches set the text and the colour; otherwise a recycled row could keep the
            // wrong status colour.
            if (certificationList.get(position).isCeri()) {
                cache.tv_certification_is.setText("已认证");
                // An ARGB value: fully opaque pure red.
                cache.tv_certification_is.setTextColor(0xffff0000);
            } else {
                cache.tv_certification_is.setText("认证中");
                // Fully opaque mid grey, used for the pending state.
                cache.tv_certification_is.setTextColor(0xff888888);
            }
            return MyView;
        }

        /**
         * Builds the label in bold and the value in light grey. For example, "时间：" with
         * "2015年7月1日" becomes "<strong>时间：</strong><font color="#bfbfbf">2015年7月1日</font>". The
         * value goes in without escaping, so Html.fromHtml reads any markup inside it as HTML.
         */
        private void MySetText(TextView myTextView, String left, String right) {
            String s = "<strong>" + left + "</strong><font color=\"#bfbfbf\">" + right + "</font>";
            myTextView.setText(Html.fromHtml(s));
        }

        /**
         * A per-row holder kept in the row's tag, so the views are looked up only when a row is
         * first inflated.
         */
        class Cache {
            private TextView tv_certification_date;//日期
            private TextView tv_certification_month;//月份
            private TextView tv_certification_name;//认证名字
            private TextView tv_certification_honor;//荣誉
            private TextView tv_certification_time;//时间
            private TextView tv_certification_address;//具体地址
            private TextView tv_certification_delete;//删除
            private TextView tv_certification_is;//是否已认证
        }
    }
}
