/*
 * Lists hot books in a fixed set of fifteen identical rows supplied by the inner MyAdapter. Each
 * row routes its taps to other screens. The subscription text opens the subscription form, the
 * picture and content text open the book detail screen, and the introduction text calls
 * ShowDownDialog for a centered, dimmed popup. onCreate sets the context before initView because
 * both the title lookup and the adapter's inflation use that field. The back image finishes the
 * activity through the shared onClick switch.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.hot_books_detail;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

public class find_hot_books extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.lv_hot_books_container)
    private ListView lv_hot_books_container;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_hot_books_layout);
        // The context has to be assigned before initView, which calls context.getString and
        // creates the adapter that inflates rows with it.
        context = this;
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    public void initView() {
        // Injection fills the annotated fields, so it must come before the setText and setAdapter
        // calls below.
        ViewUtils.inject(this);
        tv_title_bar_Sourse.setText(context.getString(R.string.hot_books));
        lv_hot_books_container.setAdapter(new MyAdapter());
        new Mivatro_utls().initSystemBar(this);
    }

    public void initListener() {
        iv_find_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
        }
    }


    /**
     * Shows a centered popup over the list and dims the window to 70% opacity while it is open.
     * The popup's cancel text dismisses it, and the dismiss listener then restores full opacity.
     */
    public void ShowDownDialog() {
        View down_dialog = View.inflate(context, R.layout.dialog_download_layout, null);
        final TextView view1 = (TextView) down_dialog.findViewById(R.id.tv_cancel);
        // The constructor creates the popup as non-focusable, but setFocusable(true) below
        // overrides that before it is shown.
        final PopupWindow down_pop = new PopupWindow(down_dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        down_pop.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        down_pop.setFocusable(true);
        down_pop.showAtLocation(lv_hot_books_container, Gravity.CENTER, 0, 0);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down_pop.dismiss();
            }
        });
        // The dimming is applied right after showing. The dismiss listener is attached afterwards,
        // so it must stay registered before any dismiss is possible for opacity to come back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        down_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Supplies rows that carry no data item. getItem returns null and every id is 0, so getView
     * ignores position and each row looks and behaves the same.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The list always has exactly 15 rows.
            return 15;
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
            // A row view is inflated and its children are looked up only when convertView is null.
            // A recycled view reuses the MyHolder stored in its tag.
            View Myview = convertView;
            MyHolder myHolder;
            if (Myview == null) {
                Myview = View.inflate(context, R.layout.listview_item_for_hotbooks, null);
                myHolder = new MyHolder();
                myHolder.iv_item_pic = (ImageView) Myview.findViewById(R.id.iv_item_pic);
                myHolder.tv_item_title = (TextView) Myview.findViewById(R.id.tv_item_title);
                myHolder.tv_item_subscription = (TextView) Myview.findViewById(R.id.tv_item_subscription);
                myHolder.tv_item_introduction = (TextView) Myview.findViewById(R.id.tv_item_introduction);
                myHolder.tv_item_pre_prices = (TextView) Myview.findViewById(R.id.tv_item_pre_prices);
                myHolder.tv_item_prices = (TextView) Myview.findViewById(R.id.tv_item_prices);
                myHolder.tv_item_context = (TextView) Myview.findViewById(R.id.tv_item_context);
                Myview.setTag(myHolder);
            } else {
                myHolder = (MyHolder) Myview.getTag();
            }
            // The listeners are set again on every call because a recycled view may arrive from
            // any row. None of them depends on position, so all rows route to the same screens.
            myHolder.tv_item_subscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(find_hot_books.this, find_hot_books_Subscription.class);
                    startActivity(intent);
                }
            });
            myHolder.tv_item_introduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDownDialog();
                }
            });
            myHolder.iv_item_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, hot_books_detail.class);
                    startActivity(intent);
                }
            });
            myHolder.tv_item_context.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, hot_books_detail.class);
                    startActivity(intent);
                }
            });
            return Myview;
        }

        /**
         * Holds one row's child views so recycled rows skip findViewById.
         */
        public class MyHolder {
            private ImageView iv_item_pic;
            private TextView tv_item_title;
            private TextView tv_item_subscription;
            private TextView tv_item_readonline;
            private TextView tv_item_introduction;
            private TextView tv_item_pre_prices;
            private TextView tv_item_prices;
            private TextView tv_item_context;

        }
    }
}
