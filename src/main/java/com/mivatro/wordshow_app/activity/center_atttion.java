/*
 * Shows the user's attention lists in a two-page ViewPager tied to a radio group, and searches
 * them by keyword. memberId and accessToken are read through Sp_Utils and handed to both page
 * fragments in a Bundle. NowViewPagerPagerNum tracks the page, "2" for page 0 and "1" for page 1,
 * and is sent to the server as memberType. A search key press either asks the current page's
 * fragment to restore its data or posts the keyword and gives a successful MemBerList_29 to the
 * fragment of the page that sent it.
 */
package com.mivatro.wordshow_app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_fragment;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemBerList_29;
import com.mivatro.wordshow_app.fragment.atttion_a;
import com.mivatro.wordshow_app.fragment.atttion_b;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注界面
 */

public class center_atttion extends FragmentActivity {
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.rg_all)
    private RadioGroup rg_all;
    @ViewInject(R.id.rb_1)
    private RadioButton rb_1;
    @ViewInject(R.id.rb_2)
    private RadioButton rb_2;
    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.ey_search_ket)
    private EditText ey_search_ket;


    private List<Fragment> fragmentList;//Fragment存放的集
    private Context context;//吐司使用
    private viewpager_adapter_for_fragment viewpagerAdapter;

    private atttion_a attentionListFragment;
    private atttion_b attentionSearchFragment;
    private String memberId;
    private String accessToken;
    private String keyword;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private MemBerList_29 MemBerList;
    private Gson gson;
    /**
     * Starts at "2" because the pager opens on page 0; onPageSelected keeps it in step, mapping
     * page 0 to "2" and page 1 to "1".
     */
    private String NowViewPagerPagerNum = "2";
    private Sp_Utils sp_utils;
    private HttpHandler httpHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initview already calls initdata so the credentials exist when the fragments are built;
        // the initdata call below reads the same values again.
        initview();

        initdata();

        // Listeners are set after initview, so its rg_all.check(rb_1) does not reach the radio
        // listener; the pager starts on page 0 anyway.
        initListener();


        //添加进入List管理
        SysApplication.getInstance().addActivity(this);
    }

    private void initdata() {
        // Both values come from shared preferences through Sp_Utils; sp_utils and context must
        // already be set, which initview does before its own call to this method.
        memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        accessToken = sp_utils.GetUserInfoFromSp(context, "accessToken");
    }

    private void initListener() {
        iv_find_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加标签按钮
        rg_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a button moves the pager, and the pager callback checks that same
                // button again, which the RadioGroup ignores because it is already checked.
                if (group.getCheckedRadioButtonId() == R.id.rb_1) {
                    vp.setCurrentItem(0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_2) {
                    vp.setCurrentItem(1);
                }
            }
        });
        //监听搜索框有没有输入
        ey_search_ket.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets the editor
                // carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = ey_search_ket.getText().toString().trim();
                    // An empty trimmed keyword sends no request; the fragment of the page in view
                    // is asked to ReBackData instead.
                    if ("".equals(keyword)) {
                        //当现在是在关注列表时
                        if (("2").equals(NowViewPagerPagerNum)) {
                            // Both fragments are created in initDataFragment during onCreate, so
                            // they exist before any key press can arrive.
                            attentionListFragment.ReBackData();
                        } else if (("1").equals(NowViewPagerPagerNum)) {
                            attentionSearchFragment.ReBackData();
                        }
                    } else {
                        GetBaseInfoByKeyWord();
                    }
                }
                return false;
            }
        });
    }

    private void initview() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_center_atttion_layout);
        //完成注解框架的绑定
        ViewUtils.inject(this);

        //上下文
        context = this;

        sp_utils = new Sp_Utils();
        //初始化xutils框架
        ly_xutls = new Ly_Xutls();

        // The Application object is cast to Url and supplies the base URL and endpoint paths used
        // by the search.
        murl = (Url) getApplication();

        gson = new Gson();

        //初始化本地数据
        initdata();


        // Must follow initdata so the Bundle carries the stored memberId and accessToken rather
        // than null.
        initDataFragment();

        //默认打开时，默认选着第一个
        rg_all.check(R.id.rb_1);

        //设置标题
        tv_title_bar_Sourse.setText(getString(R.string.Attention));

        new Mivatro_utls().initSystemBar(this);

    }

    private void initDataFragment() {

        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        bundle.putString("accessToken", accessToken);
        LogUtils.e("the memberid is" + memberId);

        // Fragments are only created when null, so their arguments are set once, before the pager
        // attaches them.
        if (attentionListFragment == null) {
            attentionListFragment = new atttion_a();
            attentionListFragment.setArguments(bundle);
        }
        if (attentionSearchFragment == null) {
            attentionSearchFragment = new atttion_b();
            attentionSearchFragment.setArguments(bundle);
        }

        // List order fixes the page index: attentionListFragment is page 0 and
        // attentionSearchFragment is page 1.
        fragmentList = new ArrayList<>();
        fragmentList.add(attentionListFragment);
        fragmentList.add(attentionSearchFragment);

        viewpagerAdapter = new viewpager_adapter_for_fragment(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(viewpagerAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons and NowViewPagerPagerNum in step when the user swipes;
                // checking an already-checked button does nothing, so this and the radio listener
                // do not loop.
                if (position == 0) {
                    rg_all.check(R.id.rb_1);
                    NowViewPagerPagerNum = "2";
                } else if (position == 1) {
                    rg_all.check(R.id.rb_2);
                    NowViewPagerPagerNum = "1";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //根据关键字搜索
    private void GetBaseInfoByKeyWord() {
        String url = murl.getBASEURL() + murl.getMEMBERATTENTIONLISTBYKEYWORD();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        // This is the value the server sees: "2" when the search starts on page 0, "1" when it
        // starts on page 1.
        final String memberType = NowViewPagerPagerNum;
        requestParams.addBodyParameter("memberType", memberType);
        requestParams.addBodyParameter("keyword", keyword);
        requestParams.addBodyParameter("accToken", accessToken);
        // Only the latest handler is kept in httpHandler, so onPause can cancel just the most
        // recent search.
        httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The page that receives the result is chosen from NowViewPagerPagerNum as
                        // it stood when the request was sent.
                        MemBerList_29 memBerList = gson.fromJson(responseInfo.result, MemBerList_29.class);
                        // A retCode of 0 counts as success and the result is stored in MemBerList;
                        // any other code shows the server's msg as a toast.
                        if (memBerList.getRetCode() == 0) {
                            MemBerList = memBerList;
                            if (("2").equals(memberType)) {
                                attentionListFragment.ChangerData(MemBerList);
                            } else if (("1").equals(memberType)) {
                                attentionSearchFragment.ChangerData(MemBerList);
                            }
                        } else {
                            Toast.makeText(context, memBerList.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                        // Network or HTTP failures show the library's message, and the fragments
                        // keep the data they already had.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // httpHandler stays null until the first search is sent, hence the check.
        if (null != httpHandler) {
            httpHandler.cancel();
        }
    }
}
