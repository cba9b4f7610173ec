/*
 * Fragment that shows five fixed sample_show entries, built in code, in a ListView through
 * listview_adapter_for_sample_show. Tapping a row opens business_center_brand_sample_other_detail
 * and binds that row's tv_delete to remove it. A long press opens a centred popup whose delete
 * button removes the row. Both paths remove from sample_showList and then call
 * notifyDataSetChanged so the list redraws.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.business_center_brand_sample_other_detail;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_sample_show;
import com.mivatro.wordshow_app.entity.sample_show;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class business_collection_fragment_a extends Fragment {
    private Context context;
    @ViewInject(R.id.lv)
    private ListView lv;

    private listview_adapter_for_sample_show adapter;
    /**
     * Backing data for the adapter; both delete paths remove from this same list instance.
     */
    private List<sample_show> sample_showList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_item_layout, container, false);
        context = getActivity();
        // Injection must happen before initdata, which uses lv.
        ViewUtils.inject(this,view);
        initdata();
        return view;
    }

    public void initdata() {
        // The five entries differ only in picid; title, text, count and date are the same.
        sample_showList = new ArrayList<>();
        sample_show sample_show=new sample_show();
        sample_show.setPicid(R.mipmap.sample_show_1);
        sample_show.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_show.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_show.setCount("共4张");
        sample_show.setDate("2015-05-20");
        sample_showList.add(sample_show);
        sample_show sample_show1=new sample_show();
        sample_show1.setPicid(R.mipmap.sample_show_2);
        sample_show1.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_show1.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_show1.setCount("共4张");
        sample_show1.setDate("2015-05-20");
        sample_showList.add(sample_show1);
        sample_show sample_show2=new sample_show();
        sample_show2.setPicid(R.mipmap.sample_show_3);
        sample_show2.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_show2.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_show2.setCount("共4张");
        sample_show2.setDate("2015-05-20");
        sample_showList.add(sample_show2);
        sample_show sample_show3=new sample_show();
        sample_show3.setPicid(R.mipmap.sample_show_4);
        sample_show3.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_show3.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_show3.setCount("共4张");
        sample_show3.setDate("2015-05-20");
        sample_showList.add(sample_show3);
        sample_show sample_show4=new sample_show();
        sample_show4.setPicid(R.mipmap.sample_show_5);
        sample_show4.setTitle("打造唯美视觉 ACEM点亮纪念非斯蒂芬斯蒂芬");
        sample_show4.setContext("2015年7月28日，中国广州----acme苏打绿2015“再遇见”上海场在7月21号隆重举行");
        sample_show4.setCount("共4张");
        sample_show4.setDate("2015-05-20");
        sample_showList.add(sample_show4);

        // Later removals change sample_showList and then notify this adapter so the rows redraw.
        adapter = new listview_adapter_for_sample_show(sample_showList, context);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent=new Intent(context,business_center_brand_sample_other_detail.class);
                startActivity(intent);
                // The cast depends on the adapter storing a MyHolder as each row's tag. Each tap
                // rebinds tv_delete with the position of that tap.
                listview_adapter_for_sample_show.MyHolder tag = (listview_adapter_for_sample_show.MyHolder) view.getTag();
                tag.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sample_showList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning true consumes the long press, so a normal click is not also delivered.
                LongClickToDelete(context, adapter, lv, sample_showList, position);
                return true;
            }
        });
    }

    /**
     * Popup width is 80% of the window width; for a 1080-pixel window, 1080 * 0.8 = 864. While the
     * popup shows, the window alpha drops to 0.7. The dismiss listener sets it back to 1 on every
     * way the popup can close, including the delete button.
     */
    public void LongClickToDelete(Context context, final BaseAdapter adapter, ListView lv, final List list, final int position) {
        final PopupWindow pw;
        int mwidth = (int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] * 0.8);
        View deleteView = View.inflate(context, R.layout.dialog_delete_item_layout, null);
        pw = new PopupWindow(deleteView, mwidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        pw.setFocusable(true);
        pw.showAtLocation(lv, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        TextView tv_todelete = (TextView) deleteView.findViewById(R.id.tv_todelete);
        tv_todelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a raw List and an int argument this removes by index, so position must
                // still be in range. dismiss then runs the listener that restores the alpha.
                list.remove(position);
                adapter.notifyDataSetChanged();
                pw.dismiss();
            }
        });
    }
}
