/*
 * Search screen where the user picks a category in a radio group, types a keyword and opens
 * index_search_result with that keyword and a category code. Search history is a list of strings
 * read through Sp_Utils under "hositry_search" in onResume and shown through
 * listview_adapter_for_search. Each search adds to that list, and onPause writes it back. The
 * keyboard search action and the edit text's right drawable both run the same dispatch on the
 * shared What_You_What field. The back image closes the screen, the advisory image opens the
 * message center, and the clean label empties the history.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_search;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

public class index_search extends Activity implements View.OnClickListener {

    @ViewInject(R.id.rg_all)
    private RadioGroup rg_all;
    @ViewInject(R.id.rb_1)
    private RadioButton rb_1;
    @ViewInject(R.id.rb_2)
    private RadioButton rb_2;
    @ViewInject(R.id.rb_3)
    private RadioButton rb_3;
    @ViewInject(R.id.rb_4)
    private RadioButton rb_4;
    @ViewInject(R.id.rb_5)
    private RadioButton rb_5;
    /**
     * Category codes sent as the "TYPE" extra. What_You_What holds one of them and starts at "1"
     * to match rb_1, which is checked by default.
     */
    private static final String BUSINESS_MEMBER = "1";
    private static final String PERSONAL_MEMBER = "2";
    private static final String ZIXUN = "3";
    private static final String PRODUCT = "4";
    private static final String COMMUNITY = "5";
    //用于存储用户的选择
    private String What_You_What = "1";
    @ViewInject(R.id.et_search_key)
    private MyEditText et_search_key;
    @ViewInject(R.id.iv_qr_code)
    private ImageView iv_qr_code;
    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;
    @ViewInject(R.id.lv_show)
    private ListView lv_show;
    private Context context;
    /**
     * History list shared by the adapter, both search handlers, the clean action and onPause.
     */
    private List<String> stringList;
    private listview_adapter_for_search searchAdapter;
    @ViewInject(R.id.tv_clean)
    private TextView tv_clean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because it inflates the layout and injects the
        // views the listeners are attached to.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows keywords saved by onPause, for example after returning
        // from the result screen.
        initdata();
    }

    //初始化列表
    @SuppressWarnings("unchecked")
    private void initdata() {
        try {
            new Sp_Utils();
            // The stored object is cast to List<String>. A failure to read or cast it, or a null
            // list reaching size(), throws and lands in the catch below.
            stringList = (List<String>) Sp_Utils.readObj(context, "hositry_search");
            LogUtils.e("-----------------------------------------------------" + stringList.size());
            searchAdapter = new listview_adapter_for_search(context, stringList);
            lv_show.setAdapter(searchAdapter);

        } catch (Exception e) {
            LogUtils.e("-------------------------------------------------------" + e.getMessage());
            // After a failure the history starts empty and lv_show gets no new adapter. The clean
            // action's else branch covers that case.
            stringList = new ArrayList<>();
            e.printStackTrace();
        }

    }

    private void initListener() {
        iv_qr_code.setOnClickListener(this);
        iv_advisory.setOnClickListener(this);
        //默认设置选择
        rg_all.check(R.id.rb_1);
        tv_clean.setOnClickListener(this);
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons map to codes as rb_1 to "1", rb_2 to "4", rb_3 to "5", rb_4 to "2" and
                // rb_5 to "3". For example, checking rb_4 makes a later search send TYPE "2".
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_1:
                        Toast.makeText(context, "selected" + rb_1.getText(), Toast.LENGTH_SHORT).show();
                        What_You_What = BUSINESS_MEMBER;
                        break;
                    case R.id.rb_4:
                        Toast.makeText(context, "selected" + rb_4.getText(), Toast.LENGTH_SHORT).show();
                        What_You_What = PERSONAL_MEMBER;
                        break;
                    case R.id.rb_5:
                        Toast.makeText(context, "selected" + rb_5.getText(), Toast.LENGTH_SHORT).show();
                        What_You_What = ZIXUN;
                        break;
                    case R.id.rb_3:
                        Toast.makeText(context, "selected" + rb_3.getText(), Toast.LENGTH_SHORT).show();
                        What_You_What = COMMUNITY;
                        break;
                    case R.id.rb_2:
                        Toast.makeText(context, "selected" + rb_2.getText(), Toast.LENGTH_SHORT).show();
                        What_You_What = PRODUCT;
                        break;
                }
            }
        });
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The keyword is trimmed but not checked for emptiness, so an empty string is sent
                // and recorded too.
                String Key_Word = et_search_key.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard with the focused view's window token before leaving
                    // for the result screen.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //用户点击的为热销店铺

                    if (What_You_What.equals(BUSINESS_MEMBER)) {
                        Intent Result = new Intent(context, index_search_result.class);
                        Result.putExtra("KEY_WORD", Key_Word);
                        // The result screen receives the category code in TYPE next to the keyword
                        // in KEY_WORD.
                        Result.putExtra("TYPE", What_You_What);
                        startActivity(Result);
                        //用户点击的为会员店铺
                    } else if (What_You_What.equals(PERSONAL_MEMBER)) {
                        Intent Result = new Intent(context, index_search_result.class);
                        Result.putExtra("KEY_WORD", Key_Word);
                        Result.putExtra("TYPE", What_You_What);
                        startActivity(Result);
                        //用户点击的为社区
                    } else if (What_You_What.equals(COMMUNITY)) {
                        //俩用户点击的为产品
                    } else if (What_You_What.equals(PRODUCT)) {
                        //用户点击的为资讯
                    } else if (What_You_What.equals(ZIXUN)) {
                        Intent Result = new Intent(context, index_search_result.class);
                        Result.putExtra("KEY_WORD", Key_Word);
                        Result.putExtra("TYPE", What_You_What);
                        startActivity(Result);
                    }
                    // The keyword is added after the dispatch whatever the category, and
                    // duplicates are kept. It reaches storage only when onPause saves the list.
                    stringList.add(Key_Word);
                    flag = true;
                }
                // Only the search action is consumed. Other editor actions return false and get
                // their default handling.
                return flag;
            }
        });

        // A tap on the right drawable runs the same dispatch as the keyboard search action,
        // including recording the keyword.
        et_search_key.setDrawableRightListener(new MyEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                String Key_Word = et_search_key.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager)
                        et_search_key.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                //用户点击的为热销店铺
                if (What_You_What.equals(BUSINESS_MEMBER)) {
                    Intent Result = new Intent(context, index_search_result.class);
                    Result.putExtra("KEY_WORD", Key_Word);
                    Result.putExtra("TYPE", What_You_What);
                    startActivity(Result);
                    //用户点击的为会员店铺
                } else if (What_You_What.equals(PERSONAL_MEMBER)) {
                    Intent Result = new Intent(context, index_search_result.class);
                    Result.putExtra("KEY_WORD", Key_Word);
                    Result.putExtra("TYPE", What_You_What);
                    startActivity(Result);
                    //用户点击的为社区
                } else if (What_You_What.equals(COMMUNITY)) {
                    //俩用户点击的为产品
                } else if (What_You_What.equals(PRODUCT)) {
                    //用户点击的为资讯
                } else if (What_You_What.equals(ZIXUN)) {
                    Intent Result = new Intent(context, index_search_result.class);
                    Result.putExtra("KEY_WORD", Key_Word);
                    Result.putExtra("TYPE", What_You_What);
                    startActivity(Result);
                }

                stringList.add(Key_Word);
            }
        });
    }

    private void initView() {
        //不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws.
        setContentView(R.layout.activity_index_search_layout);
        // Injection must follow setContentView so the @ViewInject fields find their views. Every
        // field use below depends on it.
        ViewUtils.inject(this);
        //弹出键盘为搜索键
        et_search_key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        iv_qr_code.setImageResource(R.mipmap.roll_back);
        // The listeners and initdata use this context later.
        context = this;

        Mivatro_utls mivatro_utls = new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qr_code:
                // iv_qr_code shows the roll_back image, so here it works as a back button.
                finish();
                break;
            case R.id.iv_advisory:
                //跳转到消息中心
                Intent message_center = new Intent(context, activity_message_center.class);
                startActivity(message_center);
                break;
            case R.id.tv_clean:
                //清除搜索历史
                stringList.clear();
                // If an adapter is already attached, a refresh is enough. Otherwise, as after a
                // failed read, searchAdapter is attached.
                if (lv_show.getAdapter() != null) {
                    searchAdapter.notifyDataSetChanged();
                } else {
                    lv_show.setAdapter(searchAdapter);
                }
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //当页面暂停的时候，保存搜索记录
        new Sp_Utils();
        // The list is saved under the same key initdata reads, so history survives across pauses
        // and resumes.
        Sp_Utils.saveObj(context, stringList, "hositry_search");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
