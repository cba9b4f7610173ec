/*
 * Shows a gift-exchange screen: a grid of images, plus three filter check boxes that each open a
 * dimmed popup anchored under the gift box. initView injects the annotated views, wires the
 * listeners through initListener, and fills the grid. The gift and area boxes open ShowPickDialog
 * with a list of strings to choose one from, and the industry box opens ShowIntroduction with a
 * text panel. Both popups share one dismiss pattern: they restore window opacity and toggle their
 * box back, so the box acts as a one-shot trigger. The cache and cb_choose fields hold the pick
 * popup's selection between clicks and are reset on each new popup.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_exchanger;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_dialog;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.fragment.find_exchanger_detail;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

import java.util.ArrayList;
import java.util.List;

public class find_exchanger extends Activity {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.cb_detaction_gift)//选择种类礼品
    private CheckBox cb_detaction_gift;
    @ViewInject(R.id.cb_detaction_area)//选择地区
    private CheckBox cb_detaction_area;
    @ViewInject(R.id.cb_detaction_insutry)//选择行业
    private CheckBox cb_detaction_insutry;
    @ViewInject(R.id.gv_exchanger_container)
    private GridView gv_exchanger_container;

    private Context context;
    private CheckBox pre_box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_find_exchanger_layout);
        new Mivatro_utls().initSystemBar(this);
        initView();
        SysApplication.getInstance().addActivity(this);
    }


    public void initView() {
        context = this;
        // ViewUtils.inject fills every @ViewInject field, so initListener and the setText call
        // below must come after it or those fields are still null.
        ViewUtils.inject(this);
        initListener();
        tv_title_bar_Sourse.setText(getString(R.string.ecchange));
        // Ten drawable ids go to the grid in this order: five images, then the same five again.
        List<Integer> list = new ArrayList<Integer>();
        list.add(R.mipmap.temp_8_14_1);
        list.add(R.mipmap.temp_8_14_2);
        list.add(R.mipmap.temp_8_14_4);
        list.add(R.mipmap.temp_8_14_5);
        list.add(R.mipmap.temp_8_14_7);
        list.add(R.mipmap.temp_8_14_1);
        list.add(R.mipmap.temp_8_14_2);
        list.add(R.mipmap.temp_8_14_4);
        list.add(R.mipmap.temp_8_14_5);
        list.add(R.mipmap.temp_8_14_7);
        gv_exchanger_container.setAdapter(new gridview_adapter_for_exchanger(list, context));
        // Every cell opens the same detail screen, because neither the position nor the id is put
        // into the intent.
        gv_exchanger_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页面
                Intent intent = new Intent(context, find_exchanger_detail.class);
                startActivity(intent);

            }
        });

    }

    /**
     * These are shared by every popup from ShowPickDialog. ShowPickDialog clears them, so each
     * new popup starts with no row remembered.
     */
    private listview_adapter_for_dialog.Cache cache;
    /**
     * Check box of the row currently held as the single choice in the open pick popup, or null
     * before the first row click.
     */
    private CheckBox cb_choose;

    public void initListener() {
        // Each filter listener acts only when its box becomes checked. Unchecking the other two
        // boxes fires their listeners with false, so they do nothing and no second popup opens.
        cb_detaction_gift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_detaction_gift.isChecked()) {
                    List<String> cb_item_content = new ArrayList<String>();
                    cb_item_content.add(getString(R.string.Magazine));
                    cb_item_content.add(getString(R.string.Headphone));
                    cb_item_content.add(getString(R.string.powerBank));
                    cb_item_content.add(getString(R.string.Microphone));
                    // The popup is shown first and the other boxes are unchecked afterwards, so
                    // only this box stays checked while its popup is open.
                    ShowPickDialog(cb_detaction_gift, cb_item_content, context);
                    cb_detaction_insutry.setChecked(false);//选中礼品,取消行业选中状态
                    cb_detaction_area.setChecked(false);//选中礼品,取消地区选中状态
                }
            }
        });
        cb_detaction_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The area filter offers two sort choices instead of the four gift types.
                if (cb_detaction_area.isChecked()) {
                    List<String> cb_item_content = new ArrayList<String>();
                    cb_item_content.add(getString(R.string.flowers_from_low_to_high));
                    cb_item_content.add(getString(R.string.Popularity_from_hight_to_low));
                    ShowPickDialog(cb_detaction_area, cb_item_content, context);
                    cb_detaction_gift.setChecked(false);//选中地区,取消礼品选中状态
                    cb_detaction_insutry.setChecked(false);//选中地区,取消行业选中状态
                }
            }
        });
        cb_detaction_insutry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               //查看介绍
                 if (cb_detaction_insutry.isChecked()){
                    // The industry box opens a read-only text popup instead of a choice list.
                    ShowIntroduction(context, cb_detaction_insutry);
                    cb_detaction_gift.setChecked(false);//选中行业,取消礼品选中状态
                    cb_detaction_area.setChecked(false);//选中行业,取消地区选中状态
                }
            }
        });
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*
    * 创建弹窗
    * */
    public void ShowPickDialog(final CheckBox cb, List<String> cb_item_content, final Context context) {

        // Resetting here keeps a row picked in an earlier popup from being remembered or submitted
        // in this one.
        cache = null;
        cb_choose = null;
        View view = View.inflate(context, R.layout.dialog_dashang_listview, null);
        ListView myListView = (ListView) view.findViewById(R.id.lv_dialog_show);
        myListView.setAdapter(new listview_adapter_for_dialog(cb_item_content, context));
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's tag is cast to the adapter's Cache holder to reach that row's
                // check box. Clicking row A checks it and stores it. Clicking row B then checks B,
                // unchecks A and stores B. Clicking A twice unchecks it on the second click,
                // because the stored box is then A itself.
                cache = (listview_adapter_for_dialog.Cache) view.getTag();
                cache.cb_item_wait_for_choose.setChecked(true);
                if (cb_choose == null)
                    cb_choose = cache.cb_item_wait_for_choose;
//               单选框设置
                else {
                    if (cb_choose.isChecked()) {
                        cb_choose.setChecked(false);
                    }
                    cb_choose = cache.cb_item_wait_for_choose;
                }
            }
        });
        // The popup takes the full width, and its height wraps the list and buttons.
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.dialog_font_color));//设置背景颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to 70% opacity while the popup is open, and onDismiss
        // restores it.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pw.setFocusable(true);//获取焦点
        // Both ShowPickDialog and ShowIntroduction anchor below the gift box, whichever box opened
        // the popup.
        pw.showAsDropDown(cb_detaction_gift);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Any way of closing the popup (cancel, submit or an outside dismissal) lands
                // here. It restores full opacity, and toggle returns the checked filter box to
                // unchecked. That refires the listener with false, which does nothing, so the next
                // tap can open the popup again.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                //多选框设置
                cb.toggle();


            }
        });
        TextView tv = (TextView) view.findViewById(R.id.tv_cancel);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        TextView submit = (TextView) view.findViewById(R.id.tv_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast shows the chosen row's text only if a row is still checked. Either way
                // the popup then closes.
                if (cache != null && cache.cb_item_wait_for_choose.isChecked()) {
                    Toast.makeText(context, cache.cb_item_wait_for_choose.getText(), Toast.LENGTH_SHORT).show();
                }
                pw.dismiss();
            }
        });

    }

    /**
     * Builds the same dimmed, focusable popup as ShowPickDialog, but with a text layout and no
     * buttons wired. It closes only through the PopupWindow's own dismissal, and that dismissal
     * still restores opacity and toggles cb back.
     */
    public void ShowIntroduction(Context context , final CheckBox cb) {

        View view = View.inflate(context, R.layout.dialog_dashang_textview, null);
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(getResources().getDrawable(R.color.dialog_font_color));//设置背景颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pw.setFocusable(true);//获取焦点
        pw.showAsDropDown(cb_detaction_gift);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                //多选框设置
                cb.toggle();

            }
        });
    }

}
