/*
 * Shows each Order as a single TextView whose text is HTML built from the order's id, detail, date
 * and state, then parsed by Html.fromHtml into styled text. getView reuses recycled rows through a
 * holder kept in the view's tag, and it rebuilds and reparses the HTML on every bind. initMethod
 * only joins strings, so it can be called without any view.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Order;

import java.util.List;

public class listview_adapter_for_order extends BaseAdapter {

    private List<Order> orderList;

    private Context context;

    public listview_adapter_for_order(Context context, List<Order> list) {
        this.context = context;
        this.orderList = list;
    }

    @Override
    public int getCount() {
        // The row count is the size of the order list. A null list throws here.
        return orderList.size();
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
        View MyView = convertView;
        MyHolder myHolder;
        if (MyView == null) {

            MyView = View.inflate(context, R.layout.item_for_business_listview_order, null);
            myHolder = new MyHolder();
            // The layout needs only this one TextView, because all four order fields go into it
            // and the <br/> tags supply the line breaks.
            myHolder.textview = (TextView) MyView.findViewById(R.id.textview);
            MyView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) MyView.getTag();
        }
        // The getters are passed in the order initMethod expects: id, detail, date, state.
        // Html.fromHtml renders strong as bold and the font color as a red span. The values are
        // inserted as they are, so any tag characters inside them are read as markup.
        myHolder.textview.setText(Html.fromHtml(initMethod(
                orderList.get(position).getId(), orderList.get(position).getDetail(),
                orderList.get(position).getDate(), orderList.get(position).getState())));
        return MyView;
    }

    /**
     * Parameters are id, detail, time and state, in that order. A null value becomes the text
     * "null". The state is shown in red, and the &nbsp; pairs keep a gap after each label.
     */
    public String initMethod(String id, String detail, String time, String state) {
        //拼接一串html字符串
        String html = "<html>\n<head></head>\n" +//html开始的标签
                        "<body>\n<strong>订单编号:&nbsp;&nbsp;</strong><font>" +
                id + "</font><br/>\n<strong>订单详情:&nbsp;&nbsp;</strong><font>" +
                detail + "</font><br/>\n<strong>订单时间:&nbsp;&nbsp;</strong><font>" +
                time + "</font><br/>\n<strong>订单状态:&nbsp;&nbsp;</strong><font color=\"red\">" +
                state + "</font><br/>\n</body>\n</html>";
        // For id "7" the first line renders as a bold label, two non-breaking spaces, then 7. The
        // other three fields follow on their own lines in the same form.
        return html;//字符串拼接，返回一串html字符串
    }

    class MyHolder {
        private TextView textview;
    }

}
