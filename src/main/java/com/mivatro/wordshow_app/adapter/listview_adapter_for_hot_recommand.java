/*
 * Binds a list of Recommand entries to list rows, each showing an entry's title, text and date in
 * three TextViews. ListView asks getCount for the number of rows and calls getView for each
 * visible position. getView inflates a row layout only when no recycled view is passed in;
 * otherwise it takes the holder stored in that view's tag. The constructor keeps the list by
 * reference, so later changes to that list appear when the ListView rebinds its rows.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Recommand;

import java.util.List;

public class listview_adapter_for_hot_recommand extends BaseAdapter {

    private List<Recommand> recommandList;//创建list对象接收传过来的数据用来填充
    private Context context;

    //构造方法，完成两个对象的初始化创建
    public listview_adapter_for_hot_recommand(List<Recommand> recommandList, Context context) {

        this.recommandList = recommandList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list. A null list passed to the constructor throws
        // here on the first layout pass.
        return recommandList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, and getItemId below returns 0 for every position; row
        // data is read from the list inside getView instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //复用convertView，避免重复加载布局
        View MyView = view;
        MyHolderByThis myHolderByThis;
        if (MyView == null) {
            //利用context和继承进来的成员布局文件生成View对象
            MyView = View.inflate(context, R.layout.item_for_listview_community, null);
            /**
             * 为了加快效率，这样效率更高。在生成View对象时就进行findviewById，并将findviewbyid找到的组件存入一个缓存读器
             * 利用setTag(),key=myHolderByThis(缓存读器对象)--》value=myview（view对象）
             *在根据position取值需要时，就根据convertView获取getTag。这样就不用着么麻烦findviewById了
             */
            myHolderByThis = new MyHolderByThis();
            // Each of these ids must exist in the inflated layout, or findViewById returns null
            // and the setText calls below throw.
            myHolderByThis.mane = (TextView) MyView.findViewById(R.id.mane);
            myHolderByThis.text = (TextView) MyView.findViewById(R.id.text);
            myHolderByThis.date = (TextView) MyView.findViewById(R.id.date);
            MyView.setTag(myHolderByThis);
        } else {
            //如果存在复用的view对象，那么就可以直接调用它里面的缓存对象。省去findviewById的查找
            myHolderByThis = (MyHolderByThis) MyView.getTag();
        }
        // The title goes to the view with id mane, getContext to text and getData to date.
        myHolderByThis.mane.setText(recommandList.get(i).getTitle());
        myHolderByThis.text.setText(recommandList.get(i).getContext());
        myHolderByThis.date.setText(recommandList.get(i).getData());

        return MyView;
    }


    //缓存item布局中的控件
    class MyHolderByThis {

        /**
         * Filled once per inflated row and reused on every later bind of that row view.
         */
        TextView mane, text, date;
    }
}
