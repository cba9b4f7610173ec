/*
 * Supplies the rows of the membership-privilege list. Each vip item gives a small icon resource, a
 * title and a large image resource, and getView binds them into an inflated row. Rows are recycled
 * through a VipHolder stored as the view's tag, so child lookups happen only when a new row is
 * inflated.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.vip;

import java.util.List;

/**
 * 开通会员页的特权列表：每行一个小图标、特权名称和说明大图。
 */
public class listview_adapter_for_vip extends BaseAdapter {
    private List<vip> vipList;
    private Context context;

    public listview_adapter_for_vip(List<vip> vipList, Context context) {
        this.vipList = vipList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return vipList.size();
    }

    @Override
    public Object getItem(int i) {
        return vipList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VipHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its three
        // children are cached once in a holder; otherwise the holder already on the recycled row
        // is reused.
        if (view == null) {
            view = View.inflate(context, R.layout.item_for_listview_vip, null);
            holder = new VipHolder();
            holder.iv_vip_top = (ImageView) view.findViewById(R.id.iv_vip_top);
            holder.tv_vip_title = (TextView) view.findViewById(R.id.tv_vip_title);
            holder.iv_vip_big = (ImageView) view.findViewById(R.id.iv_vip_big);
            view.setTag(holder);
        } else {
            holder = (VipHolder) view.getTag();
        }
        // All three fields are rebound on every call, because a recycled row still shows the
        // previous item's pictures and title.
        vip item = vipList.get(i);
        holder.iv_vip_top.setImageResource(item.getToppic());
        holder.tv_vip_title.setText(item.getTitle());
        holder.iv_vip_big.setImageResource(item.getBigpic());
        return view;
    }

    class VipHolder {
        private ImageView iv_vip_top;
        private TextView tv_vip_title;
        private ImageView iv_vip_big;
    }
}
