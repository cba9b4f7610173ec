/*
 * Lists the user's addresses from an in-memory list seeded with two sample entries. One entry can
 * be marked as chosen, and a row can be edited or deleted. The list, the adapter and the row click
 * listener share one List, so each change to it is followed by notifyDataSetChanged to redraw.
 * Tapping a row makes it the only chosen entry and attaches edit and delete actions to that row's
 * buttons. Edit and add both open the address form, passing an Address through the intent.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_address;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.entity.Address;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址
 */
public class business_center_My_Order_addressManager extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;//返回区域
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;//添加区域

    @ViewInject(R.id.tv_addressmanager_count)
    private TextView tv_addressmanager_count;//地址管理总数
    @ViewInject(R.id.lv_addressmanager_context)
    private ListView lv_addressmanager_context;//地址管理内容
    private listview_adapter_for_address adapter;
    /**
     * Set in initView, before initdata and onClick use it. Inner listeners need it because inside
     * them this refers to the listener, not the activity.
     */
    private Context context;
    private CheckBox cb_pre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initdata();

        //将当前activity添加到SysApplication集合中
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        // Final so the inner listeners below can read and change the same list the adapter
        // displays.
        final List<Address> addresses = new ArrayList<>();
        Address address = new Address("张三", "示例市示例区示例大厦", "13800000000", "5000", true);
        Address address1 = new Address("李四", "示例市示例区示例大厦", "13800000000", "5000", false);
        addresses.add(address);
        addresses.add(address1);

        adapter = new listview_adapter_for_address(addresses, this);
        lv_addressmanager_context.setAdapter(adapter);
        lv_addressmanager_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Position of the tapped row.
                final int index = position;
                // Relies on the adapter storing a Cache holder as each row's tag; the holder
                // supplies this row's edit and delete views.
                final listview_adapter_for_address.Cache cache = (listview_adapter_for_address.Cache) view.getTag();
                //实现单选--设置地址为不选中
                for (int i = 0; i < addresses.size(); i++) {
                    addresses.get(i).setIsit(false);
                    adapter.notifyDataSetChanged();
                }
                addresses.get(position).setIsit(true);

                adapter.notifyDataSetChanged();

                //修改
                cache.tv_item_modi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent add_address = new Intent(context, business_center_My_Order_addaddress.class);
                        //增加一个Bundle  把地址放入
                        int current = parent.getPositionForView(v);
                        if (current == AdapterView.INVALID_POSITION) {
                            return;
                        }
                        Address intentaddress = addresses.get(current);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", intentaddress);
                        add_address.putExtras(bundle);

                        startActivity(add_address);
                    }
                });
                //删除
                cache.tv_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "DELETE", Toast.LENGTH_SHORT).show();
                        // Uses the same lookup as edit. For example, with two entries, deleting
                        // index 0 moves the former index 1 to index 0, so a captured position
                        // would now name the wrong entry or run past the end.
                        int current = parent.getPositionForView(v);
                        if (current == AdapterView.INVALID_POSITION) {
                            return;
                        }
                        addresses.remove(current);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_include_add.setOnClickListener(this);

    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_my_order_addressmanager);
        context = this;
        ViewUtils.inject(this);
        tv_include_title.setText(getString(R.string.addressmanager));//设置标题
        Mivatro_utls utls = new Mivatro_utls();
        utls.initSystemBar(this);//改变系统栏颜色
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_include_back://返回
                finish();
                break;
            case R.id.tv_include_add:
                Intent add_address = new Intent(context, business_center_My_Order_addaddress.class);
                //增加一个Bundle  把地址放入
                Bundle bundle = new Bundle();
                // An Address with every field empty tells the form it is a new entry and leaves
                // its inputs blank.
                bundle.putSerializable("address", new Address("", "", "", "", false));
                add_address.putExtras(bundle);

                startActivity(add_address);
                break;
        }
    }

}
