/*
 * Shows a fixed list of four sample collected products in a ListView, opens a detail screen on a
 * tap and offers deletion on a long press. onCreateView inflates the layout, lets xUtils fill the
 * annotated lv field, then calls initdata to build the list, adapter and listeners; injection must
 * come first because initdata dereferences lv. A long press calls LongClickToDelete, which shows a
 * centered popup and dims the activity window while it is open. Its delete button removes that row
 * from the shared list and rebinds the ListView.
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
import com.mivatro.wordshow_app.adapter.listview_adapter_for_MyCollection;
import com.mivatro.wordshow_app.entity.Pro;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class business_collection_fragment_b extends Fragment
{
    @ViewInject(R.id.lv)
    private ListView lv;
    private Context context;
    /**
     * Backing list for the adapter; LongClickToDelete removes items from this same list, so the
     * rows shown follow it.
     */
    private ArrayList<Pro> sample_showList;
    private listview_adapter_for_MyCollection adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_collection_item_layout,container,false);
        // The host activity, kept so the adapters and listeners built later in initdata can use
        // it.
        context=getActivity();
        ViewUtils.inject(this,view);
        initdata();
        return view;
    }

    public void initdata()
    {
        sample_showList=new ArrayList<>();
        Pro ly = new Pro(
                R.mipmap.collection_1,
                "XP-16R BSW",
                "2015-05-04"
        );
        sample_showList.add(ly);

        Pro ly1 = new Pro(
                R.mipmap.collection_2,
                "LED-FB6A FC",
                "2015-05-04"
        );
        sample_showList.add(ly1);

        Pro ly2 = new Pro(
                R.mipmap.collection_3,
                "IU -01",
                "2015-05-04"
        );
        sample_showList.add(ly2);

        Pro ly3 = new Pro(
                R.mipmap.collection_4,
                "LP-324ADB CWWWWWWW",
                "2015-05-04"

        );
        sample_showList.add(ly3);

        // Built over sample_showList, the list that deletion later shrinks.
        adapter= new listview_adapter_for_MyCollection(context,sample_showList);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // No extras are added, so every row opens the same detail screen whatever position
                // was tapped.
                Intent intent = new Intent(context, business_center_brand_sample_other_detail.class);
                startActivity(intent);
            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
           {
               @Override
               public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
               {
                  LongClickToDelete(context,adapter,lv,sample_showList,position);
                   // Returning true consumes the long press, so the ordinary item click is not
                   // also fired for the same gesture.
                   return true;
               }
           }

        );

    }

    /**
     * 长按删除该条目
     */
    public void LongClickToDelete(Context context,final BaseAdapter adapter, ListView lv, final List list, final int position)
    {
        // Popup width is 80 percent of the first value returned by GetWindowsWidthAndHeight,
        // truncated to int; for 1080 that is 864.
        int width=(int) (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]*0.8);
        View view = View.inflate(context,R.layout.dialog_delete_item_layout,null);
        final PopupWindow pw=new PopupWindow(view,width,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.background_tab_pressed));
        pw.setFocusable(true);
        pw.showAtLocation(lv, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
        // Dims the whole activity to 70 percent opacity while the popup is shown; the dismiss
        // listener sets alpha back to 1.
        lp.alpha=0.7f;
        getActivity().getWindow().setAttributes(lp);

        pw.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Runs on every dismissal, whether from the delete button or any other way, so the
                // dimming never outlives the popup.
                WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
                lp.alpha=1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });


        TextView tv_todelete= (TextView) view.findViewById(R.id.tv_todelete);
        tv_todelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // list is a raw List and position an int, so this removes by index; with position
                // 2 the third item goes and later items shift up by one.
                list.remove(position);
                // A new adapter over the shortened list is set instead of notifying the existing
                // one; the adapter field still points at the earlier instance.
                lv.setAdapter(new listview_adapter_for_MyCollection(context, list));
                pw.dismiss();
            }
        });

    }
}
