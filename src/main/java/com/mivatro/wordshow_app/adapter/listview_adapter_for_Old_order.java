/*
 * Lists past orders, one TextView per row, filled with rich text built from six Old_Order fields.
 * getView inflates item_for_business_listview_order for new rows and keeps the TextView in a
 * MyHolder tag for recycled ones. It then passes the entry's code, detail, time, state, company
 * and number to initMethod. Html.fromHtml turns the HTML string that initMethod returns into
 * styled text for the view, replacing whatever a recycled row showed.
 */
package com.mivatro.wordshow_app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Old_Order;

import java.util.List;

public class listview_adapter_for_Old_order extends BaseAdapter {

    private Context context;
    private List<Old_Order>orderList;

    public listview_adapter_for_Old_order (Context context, List<Old_Order>orderList){

        this.context = context;
        this.orderList =orderList;

    }
    @Override
    public int getCount() {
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
        if (MyView == null){
            MyView=View.inflate(context, R.layout.item_for_business_listview_order,null);
            myHolder=new MyHolder();
            myHolder.textview = (TextView) MyView.findViewById(R.id.textview);
            MyView.setTag(myHolder);
        }
        else{
            myHolder = (MyHolder) MyView.getTag();
        }
        // The argument order must match initMethod's parameters (code, detail, time, state,
        // company, number); swapping two strings would put a value under the wrong label without
        // any error, since all six are String.
        myHolder.textview.setText(Html.fromHtml(
                initMethod(
                        orderList.get(position).getOrder_code(),
                        orderList.get(position).getOrder_detail(),
                        orderList.get(position).getOrder_time(),
                        orderList.get(position).getOrder_state(),
                        orderList.get(position).getOrder_company(),
                        orderList.get(position).getOrder_number()

                )
        ));
        return MyView;
    }

    /**
     * Emits one bold label and value per order field, each ended by <br/>, with only the state
     * wrapped in red font. The "\n" pieces are plain whitespace to HTML, so the visible line
     * breaks come from the <br/> tags. For example, order_code "A1" yields
     * <strong>label:&nbsp;</strong><font>A1</font><br/>. Values are concatenated as given, so a
     * null field appears as the text null.
     */
    public String initMethod(String order_code,String order_detail,String order_time,String order_state,String company,String number){
        String html = "<html>" +
                "\n" +
                "<head></head>" +
                "\n" +
                "<body>" +
                "\n" +
                "<strong>订单编号:&nbsp;</strong><font>" + order_code + "</font><br/>" +
                "\n" +
                "<strong>订单详情:&nbsp;</strong><font>" + order_detail + "</font><br/>" +
                "\n" +
                "<strong>订单时间:&nbsp;</strong><font>" + order_time + "</font><br/>" +
                "\n" +
                "<strong>订单状态:&nbsp;</strong><font color=\"red\">" + order_state + "</font><br/>" +
                "\n" +
                "<strong>快递公司:&nbsp;</strong><font>" + company + "</font><br/>" +
                "\n" +
                "<strong>运单编号:&nbsp;</strong><font>" + number + "</font><br/>" +
                "\n" +
                "</body>" +
                "\n" +
                "</html>";
        return html;
    }
    class MyHolder {

        private TextView textview;

    }
}
