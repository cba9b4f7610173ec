/*
 * Fragment for one step of a report flow: it inflates its layout, binds two text views through
 * xUtils annotation injection, and routes their clicks. The next view hands a new report_first
 * fragment to activity_report's static ToNextFragment, and the other view opens
 * activity_how_to_get_url.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.activity_how_to_get_url;
import com.mivatro.wordshow_app.activity.activity_report;

public class report_type2 extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.tv_geturl)
    private TextView tv_geturl;
    @ViewInject(R.id.tv_report_next)
    private TextView tv_report_next;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_third, container, false);
        // Injection must run before initListener, since the annotated fields stay null until
        // ViewUtils.inject fills them from this view.
        initView(view);
        initListener();
        return view;
    }

    private void initListener() {
        tv_report_next.setOnClickListener(this);
        tv_geturl.setOnClickListener(this);
    }

    private void initView(View view) {
        ViewUtils.inject(this,view);

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two registered views fall through with no action.
        switch(v.getId()){
            case R.id.tv_report_next:
                activity_report.ToNextFragment(new report_first());
                break;
            case R.id.tv_geturl:
                Intent intnet = new Intent(getActivity(), activity_how_to_get_url.class);
                startActivity(intnet);
                break;
        }
    }

}
