/*
 * Binds product type entries to rows that each hold one CheckBox. The label is the full name or
 * the short name, chosen by the language flag on the Url object passed in. Every bind also resets
 * the check state from the position, so only position 0 comes out checked. Any check state set on
 * a row's box is replaced whenever that row view is bound again.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductTypeSmall_20;

import java.util.List;

/**
 * 产品中心的产品类别列表的适配器
 */
public class listview_adapter_for_pro_center extends BaseAdapter {

    private List<ProductTypeSmall_20.ProTypeSmallVoListEntity> stringList;//创建list对象接收传过来的数据用来填充
    private Context context;
    private Url murl;

    //构造方法，完成三个对象的初始化创建
    public listview_adapter_for_pro_center(List<ProductTypeSmall_20.ProTypeSmallVoListEntity> rList, Context context, Url url) {
        this.stringList = rList;
        this.context = context;
        this.murl = url;
    }

    @Override
    public int getCount() {
        // The row count is the size of the type list. A null list throws here.
        return stringList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //复用convertView，避免重复加载布局
        View mview = view;
        MyHolder myHolder;
        if (mview == null) {
            //利用context和继承进来的成员布局文件生成View对象
            mview = View.inflate(context, R.layout.item_pro_center_listview, null);
            /**
             * 为了加快效率，这样效率更高。在生成View对象时就进行findviewById，并将findviewbyid找到的组件存入一个缓存读器
             * 利用setTag(),key=myHolder(缓存读器对象)--》value=myview（view对象）
             *在根据position取值需要时，就根据convertView获取getTag。这样就不用着么麻烦findviewById了
             */
            myHolder = new MyHolder();
            myHolder.cb = (CheckBox) mview.findViewById(R.id.cb);//复选框
            /**
             * 将缓存存到View对象中
             */
            mview.setTag(myHolder);
        } else {
            //如果存在复用的view对象，那么就可以直接调用它里面的缓存对象。省去findviewById的查找
            myHolder = (MyHolder) mview.getTag();
        }
        // When isChOrEg is true the label is getName; when false it is getShortName. The flag is
        // read on every bind, so rows bound after it changes use the new label.
        if (murl.isChOrEg()) {
            myHolder.cb.setText(stringList.get(i).getName());//向复选框填充数据
        } else {
            myHolder.cb.setText(stringList.get(i).getShortName());//向复选框填充数据
        }
        // The checkbox's view id is replaced by the position. The row at position 3 gets id 3, and
        // after this R.id.cb no longer finds the box in that row. The test below is then true only
        // for position 0.
        myHolder.cb.setId(i);
        if (myHolder.cb.getId() == 0) {//默认选中第一项
            myHolder.cb.setChecked(true);
        } else {//默认不选中
            myHolder.cb.setChecked(false);
        }
        return mview;
    }


    //复选框缓存类
    public static class MyHolder {
        /**
         * Static and public, so code outside the adapter can read the CheckBox from a row's tag.
         */
        public CheckBox cb;
    }
}
