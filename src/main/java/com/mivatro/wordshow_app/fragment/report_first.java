/*
 * First step of a report flow: a Next text plus eight rows and checkboxes injected from the
 * layout. A tap on Next asks activity_report to show report_type1, and a long press jumps to
 * report_type2 instead.
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_report;

public class report_first extends Fragment implements View.OnClickListener {


    @ViewInject(R.id.tv_next)
    private TextView tv_next;
    @ViewInject(R.id.ll_report_2)
    private LinearLayout ll_report_2;
    @ViewInject(R.id.ll_report_3)
    private LinearLayout ll_report_3;
    @ViewInject(R.id.ll_report_4)
    private LinearLayout ll_report_4;
    @ViewInject(R.id.ll_report_5)
    private LinearLayout ll_report_5;
    @ViewInject(R.id.ll_report_6)
    private LinearLayout ll_report_6;
    @ViewInject(R.id.ll_report_7)
    private LinearLayout ll_report_7;
    @ViewInject(R.id.ll_report_8)
    private LinearLayout ll_report_8;
    @ViewInject(R.id.ll_report_1)
    private LinearLayout ll_report_1;
    @ViewInject(R.id.cb_1)
    private CheckBox cb_1;
    @ViewInject(R.id.cb_2)
    private CheckBox cb_2;
    @ViewInject(R.id.cb_3)
    private CheckBox cb_3;
    @ViewInject(R.id.cb_4)
    private CheckBox cb_4;
    @ViewInject(R.id.cb_5)
    private CheckBox cb_5;
    @ViewInject(R.id.cb_6)
    private CheckBox cb_6;
    @ViewInject(R.id.cb_7)
    private CheckBox cb_7;
    @ViewInject(R.id.cb_8)
    private CheckBox cb_8;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_repart_first, container, false);
        // initView must run before initListener, which sets listeners on tv_next and would throw
        // NullPointerException if it were still null.
        initView(view);
        initListener();
        return view;
    }

    /**
     * 实现点击监听
     */
    private void initListener() {
        tv_next.setOnClickListener(this);
        //长按实现快速跳转
        tv_next.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Goes to report_type2, where a plain tap goes to report_type1; a new fragment
                // instance is made each time.
                activity_report.ToNextFragment(new report_type2());
                // Returning true consumes the long press so the click does not also fire.
                return true;
            }
        });
    }

    /**
     * 加载Fragment上的控件
     */
    private void initView(View view) {
        ViewUtils.inject(this, view);
    }

    /**
     * Fragment上的点击回调方法
     */
    @Override
    public void onClick(View v) {
        // tv_next is the only view registered with this listener, so the default case is not
        // reached by the listeners set here.
        switch (v.getId()) {
            case R.id.tv_next:
                //告诉activity_report跳到下一个fragment
                activity_report.ToNextFragment(new report_type1());
                break;
            default:
                break;
        }
    }

}
