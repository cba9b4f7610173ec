/*
 * Shows the same five hard-coded sample entries as a read-only variant of the sample list, backed
 * by listview_adapter_for_sample_show_other. The header add text is hidden and only the back
 * button is wired, so new entries cannot be added from here. onCreate builds the layout and
 * injects the views before any of them are touched. It then fills the list, hooks up row taps that
 * open the detail screen and long presses that offer a delete popup, and finally wires back.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_sample_show_other;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.sample_show;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class business_center_sample_show_other extends Activity implements View.OnClickListener{

    /**
     * Set to this activity in initView and passed on as the Context for the adapter and the delete
     * popup.
     */
    private Context context;

    /**
     * These fields are populated by ViewUtils.inject in initView and are null before it runs.
     */
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;

    @ViewInject(R.id.lv_sample_show_container)
    private ListView lv_sample_show_container;

    /**
     * Backing data for the list; the delete popup removes entries from this same list by row
     * index.
     */
    private List<sample_show> sample_showList;

    private listview_adapter_for_sample_show_other adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to come first, because initdata and initListener dereference the fields it
        // injects.
        initView();
        initdata();
        initListener();
        // Registers this activity with the shared SysApplication instance.
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
    }

    public  void initView(){
        // Must be requested before setContentView, because Android refuses window feature requests
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_sample_show_layout);
        ViewUtils.inject(business_center_sample_show_other.this);
        context = business_center_sample_show_other.this;
        tv_include_title.setText(getString(R.string.show_sample));
        // GONE also removes the add text from the header layout, and no click listener is set on
        // it.
        tv_include_add.setVisibility(View.GONE);

        new Mivatro_utls().initSystemBar(this);
    }

    /**
     * Builds a fresh list of five entries on each call; they differ only in their picture
     * resource.
     */
    public void initdata(){
        sample_showList = new ArrayList<>();

        sample_show sample = new sample_show();
        sample.setPicid(R.mipmap.sample_show_1);
        sample.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample.setCount("共4张");
        sample.setDate("2015-05-20");
        sample_showList.add(sample);

        sample_show sample_1 = new sample_show();
        sample_1.setPicid(R.mipmap.sample_show_2);
        sample_1.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_1.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_1.setCount("共4张");
        sample_1.setDate("2015-05-20");
        sample_showList.add(sample_1);

        sample_show sample_2 = new sample_show();
        sample_2.setPicid(R.mipmap.sample_show_3);
        sample_2.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_2.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_2.setCount("共4张");
        sample_2.setDate("2015-05-20");
        sample_showList.add(sample_2);

        sample_show sample_3 = new sample_show();
        sample_3.setPicid(R.mipmap.sample_show_4);
        sample_3.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_3.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_3.setCount("共4张");
        sample_3.setDate("2015-05-20");
        sample_showList.add(sample_3);

        sample_show sample_4 = new sample_show();
        sample_4.setPicid(R.mipmap.sample_show_5);
        sample_4.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_4.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_4.setCount("共4张");
        sample_4.setDate("2015-05-20");
        sample_showList.add(sample_4);

        // The long-press handler reads this adapter field, so it has to be assigned before a row
        // can be long-pressed.
        adapter = new listview_adapter_for_sample_show_other(sample_showList,context);
        lv_sample_show_container.setAdapter(adapter);
        lv_sample_show_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the activity reference directly, the same object stored in context; no
                // extras are attached, so the detail screen does not learn which row was tapped.
                Intent intent = new Intent(business_center_sample_show_other.this,business_center_brand_sample_other_detail.class);
                startActivity(intent);
            }
        });
        lv_sample_show_container.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                LongClickToDelete(context, adapter, lv_sample_show_container, sample_showList, position);
                // Returning true marks the long press as handled, so the item click handler does
                // not also fire.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so the single case covers every
        // click that reaches it.
        switch (v.getId()){
            case R.id.iv_include_back:
                finish();
                break;
        }
    }

    /**
     * Shows a centered confirmation popup for one row and deletes that row only when its delete
     * text is tapped. The parameters are final because the anonymous listener reads them after
     * this method returns.
     */
    public void LongClickToDelete(Context context, final BaseAdapter adapter, final ListView lv, final List list, final int position) {
        final Mivatro_utls utils = new Mivatro_utls();
        int[] sWH = utils.GetWindowsWidthAndHeight(context);
        // Popup width is 80% of the first value from GetWindowsWidthAndHeight, truncated: 720
        // gives 576.
        int mwidth = (int) (sWH[0] * 0.8);

        View deleteView = View.inflate(context, R.layout.dialog_delete_item_layout, null);
        final PopupWindow pw = new PopupWindow(deleteView, mwidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        // Making the popup focusable before it is shown lets it receive the back key, which closes
        // it.
        pw.setFocusable(true);
        pw.showAtLocation(lv, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window while the popup is open; the dismiss listener below sets alpha
        // back to 1 on every close.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        TextView tv_todelete = (TextView) deleteView.findViewById(R.id.tv_todelete);
        tv_todelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index through the int overload of List.remove, using the position
                // captured at long-press time, then refreshes the list and closes the popup, which
                // restores the window's opacity.
                list.remove(position);
                adapter.notifyDataSetChanged();
                pw.dismiss();
            }
        });
    }
}
