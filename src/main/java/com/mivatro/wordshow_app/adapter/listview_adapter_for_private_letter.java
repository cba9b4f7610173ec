/*
 * Binds private letter entries to rows that each show a picture, a name, a text and a date.
 * getView inflates a row and finds its four child views only when no recycled view is passed in;
 * otherwise it reads them from the holder stored in the view's tag. The picture is a drawable
 * resource id taken from the entry, so images load from app resources and need no network.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.privte_letter;

import java.util.List;

public class listview_adapter_for_private_letter extends BaseAdapter {
    private List<privte_letter> privte_letterList;

    private Context context;


    public listview_adapter_for_private_letter(List<privte_letter> rList, Context context) {
        this.privte_letterList = rList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list given to the constructor.
        return privte_letterList.size();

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
    public View getView(int position, View convertView, ViewGroup parent) {
        //复用convertView，避免重复加载布局
        View MyView = convertView;
        // Starts null but is assigned on both branches below before any use.
        LetterCache lc=null;
        if (MyView == null) {
            /**
             * 为了加快效率，这样效率更高。在生成View对象时就进行findViewById，并将findviewbyid找到的组件存入一个缓存读器
             * 利用setTag(),key=LetterCache(缓存读器对象)--》value=myview（view对象）
             *在根据position取值需要时，就根据convertView获取getTag。这样就不用着么麻烦findviewById了
             */
            MyView = View.inflate(context, R.layout.item_for_listview_private_letter, null);

            lc = new LetterCache();
            // All four ids must be in item_for_listview_private_letter. A missing one leaves a
            // null field and makes the setter calls below throw.
            lc.iv_pic = (ImageView) MyView.findViewById(R.id.iv_pic);
            lc.tv_name = (TextView) MyView.findViewById(R.id.tv_name);
            lc.tv_text = (TextView) MyView.findViewById(R.id.tv_text);
            lc.tv_date = (TextView) MyView.findViewById(R.id.tv_date);
            /**
             * 将缓存存到View对象中
             */
            MyView.setTag(lc);
        } else {
            //如果复用发生，可以直接从MyView中获取。就不用findViewById查找浪费时间了
            lc = (LetterCache) MyView.getTag();
        }

        // getPicid must return a valid drawable resource id, or setBackgroundResource throws. As a
        // background, the drawable is stretched to the view's bounds instead of being scaled as
        // image content.
        lc.iv_pic.setBackgroundResource(privte_letterList.get(position).getPicid());

        // Each bind sets all three texts, so a recycled row never keeps text from the entry it
        // showed before.
        lc.tv_text.setText(privte_letterList.get(position).getText());
        lc.tv_date.setText(privte_letterList.get(position).getDate());
        lc.tv_name.setText(privte_letterList.get(position).getName());
        return MyView;
    }

    private class LetterCache {
        private ImageView iv_pic;
        private TextView tv_name;
        private TextView tv_date;
        private TextView tv_text;
    }
}
