/*
 * Fragment for the report-details step: its next button checks that the detail text is not blank,
 * then passes a new report_type2 to activity_report.ToNextFragment.
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_report;
import com.mivatro.wordshow_app.utils.Ts_Utils;

/**
 * 举报流程第二步：填写举报详情，下一步交给 activity_report 换到 report_type2（原文网址）。
 * report_first 长按下一步时会跳过本页。
 */
public class report_type1 extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.et_report_detail)
    private EditText et_report_detail;
    @ViewInject(R.id.tv_report_next)
    private TextView tv_report_next;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_second, container, false);
        ViewUtils.inject(this, view);
        tv_report_next.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only tv_report_next has this fragment as its listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.tv_report_next:
                // trim() makes input of only spaces count as empty, so "   " shows the toast and
                // stays on this page.
                if (et_report_detail.getText().toString().trim().isEmpty()) {
                    Ts_Utils.ToastShort("请填写举报详情", 1);
                    return;
                }
                // The entered detail is not stored or passed on here; report_type2 is created with
                // no arguments.
                activity_report.ToNextFragment(new report_type2());
                break;
        }
    }

}
