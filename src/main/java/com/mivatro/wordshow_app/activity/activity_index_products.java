/*
 * Shows a product catalogue in three linked levels: a row of category tabs built at run time, a
 * list of sub-categories for the chosen tab, and a pull-to-refresh grid of products for the chosen
 * sub-category. Each level loads the same way. If sp_utils reports data under that level's key, it
 * is read back and shown; otherwise a POST request goes out through ly_xutls, and the Gson result
 * is saved under the key before it is shown. Picking a tab reloads the list, and picking a list
 * row reloads the grid; loading a list selects its first row and loads that row's grid. The fields
 * stringList, SmallType and pro_centerList hold the data behind the current list and grid, and the
 * click handlers index into them.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_procenter;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_procenterPager;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_pro_center;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CenterScrollMenu_19;
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;
import com.mivatro.wordshow_app.entity.ProductPagerBySmallType_16;
import com.mivatro.wordshow_app.entity.ProductTypeSmall_20;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshGridView;

import java.util.List;

/**
 * 产品中心主界面
 */
public class activity_index_products extends Activity implements View.OnClickListener {


    private Mivatro_utls mivatro_utls;
    private Ly_Xutls ly_xutls;
    //初始化水平滚动条
    @ViewInject(R.id.rg_index_sound)
    private RadioGroup rg_index_sound;
    //初始化大类别对应的小类别的ListView
    private listview_adapter_for_pro_center listviewadaper;
    //产品中心的大类下的小类
    private List<ProductTypeSmall_20.ProTypeSmallVoListEntity> stringList;
    /**
     * Rows of this list map one-to-one onto stringList, and the row click handler reads stringList
     * at the tapped position.
     */
    @ViewInject(R.id.lv_menu)
    private ListView lv_menu;
    //存储上一个checkbox的对象
    private CheckBox pre_checkbox;
    @ViewInject(R.id.scrollview)
    private HorizontalScrollView scrollview;

    //初始化标题
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    //查看更多的控件
    @ViewInject(R.id.tv_center_getmore)
    private TextView tv_center_getmore;
    @ViewInject(R.id.gv_context)
    private PullToRefreshGridView gv_context;
    //加载数据的gridview和adapter
    private gridview_adapter_for_procenter gridviewadapter;
    private gridview_adapter_for_procenterPager gridview_adapter_for_procenterPager;
    /**
     * The Application object cast to Url; it supplies the base address and each endpoint path
     * joined onto it in the POST calls.
     */
    private Url murl;
    //传递到下一个页面的数据
    private String child_title;
    /**
     * Every load checks this store for a key before going to the network. Each successful network
     * callback saves its parsed object under that same key, so the next load of that key can read
     * it back instead.
     */
    private Sp_Utils sp_utils;
    private Gson gson;
    private Context context;
    /**
     * Extra from the launching intent. It is used as the product type for the first sub-category
     * list, and when it equals "5" the second tab starts checked instead of the first.
     */
    private String selecteditem;
    private Ts_Utils ts_utils;
    /**
     * Id of the sub-category whose products fill the grid. It is set whenever a sub-category list
     * loads or a row is tapped, and the pull-up refresh sends it as smallType.
     */
    private String SmallType;
    /**
     * Data behind the grid adapter. The grid click handler indexes it by position, so each rebuild
     * of the grid replaces it together with the adapter.
     */
    private List<ProductBySmallType_15.ProInfoVoListEntity> pro_centerList;
    private List<ProductPagerBySmallType_16.ProInfoVoListEntity> pro_center_listPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initdata has to run first because the loads started from initView use context, sp_utils,
        // ly_xutls, murl and gson.
        initdata();
        initView();
        // initListener comes after initView because it uses views that are only bound by the
        // injection inside initView; calling it earlier would reach null fields.
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_center_getmore.setOnClickListener(this);

        // Only pulling up from the bottom of the grid triggers the refresh listener.
        gv_context.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gv_context.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // The delay runs on a background thread so the UI thread is not blocked. After
                // 1500 ms the work is posted back with runOnUiThread, where the request and the
                // view calls run.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            sleep(1500);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Goes straight to the network for the current SmallType,
                                    // without the cache check in initProductPagerBySmallType, so
                                    // each pull sends a new request.
                                    initProductPagerBySmallTypeNet(SmallType);
                                    // Runs right after the request is sent, so the refresh
                                    // indicator closes before the response arrives; the callback
                                    // replaces the grid later.
                                    gv_context.onRefreshComplete();
                                }
                            });
                        } catch (InterruptedException e) {
                            // On interrupt only the stack trace is printed, no request is sent,
                            // and onRefreshComplete is not called.
                            e.printStackTrace();
                        }
                    }

                }.start();

            }
        });

    }


    private void initdata() {
        context = this;
        mivatro_utls = new Mivatro_utls();
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();
        ts_utils = new Ts_Utils();
        // The cast needs the app's Application class to be Url or a subclass of it; otherwise it
        // throws ClassCastException at start-up.
        murl = (Url) (getApplication());
        gson = new Gson();
    }


    private void initView() {
        // Must come before setContentView, because requesting a window feature after content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout has to be set before the injection call below, which looks up each
        // @ViewInject id in this content view.
        setContentView(R.layout.activity_index_products_layout);
        //初始化XUtils的注入注解
        ViewUtils.inject(this);
        //获取上个界面选中的是哪个项目->初始化水平滚动条的时候设置默认焦点
        selecteditem = getIntent().getStringExtra("selecteditem");

        LogUtils.e("\u94f2\u5e73\u4e2d\u5fc3\u4e2d\uff0c\u4ece\u4e0a\u4e00\u4e2a\u9875\u9762\u8fd4\u56de\u7684\u6570\u636e\u662f" + selecteditem);
        //初始化顶部滑动栏
        initCenterScrollMenu();

        //设置默认的ListView
        InitProductTypeSmall(selecteditem);
        tv_title_bar_Sourse.setText(getString(R.string.pro_center));
        // Default title for the more screen until a tab is picked; each handled tab case then
        // replaces it with that tab's name.
        child_title = getString(R.string.Professional_Audio);
        //默认记录第一个小类别
        LogUtils.e("" + stringList);
        // stringList is already filled here only when the small types came from local storage. On
        // the network path the request has not returned yet, so SmallType is set when the
        // response arrives.
        if (stringList != null) {
            SmallType = stringList.get(0).getTypeId();
        }
        // Keeps one checkbox marked. Example: a first tap on row 2 clears row 0, checks row 2 and
        // records it as pre_checkbox. A later tap on row 3 clears row 0, checks row 3 and toggles
        // row 2 off because it is still checked. Tapping row 3 again leaves it checked, since it
        // equals pre_checkbox.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //取消第一个item的checkbox的选中状态
                if (position != 0) {
                    // The cast expects each row view itself to be a CheckBox.
                    CheckBox cb1 = (CheckBox) parent.getChildAt(0);
                    cb1.setChecked(false);
                }

                //获取productSmallType 更改GridView
                SmallType = stringList.get(position).getTypeId();
                // Loads the grid for the tapped sub-category, from the cache or the network
                // depending on its key.
                GetProductBySmallType(stringList.get(position).getTypeId());
                //选中框
                listview_adapter_for_pro_center.MyHolder myHolder = (listview_adapter_for_pro_center.MyHolder) view.getTag();
                final CheckBox cb = myHolder.cb;
                cb.setChecked(true);
                if (pre_checkbox == null) {
                    pre_checkbox = cb;
                } else {
                    if (pre_checkbox != cb && pre_checkbox.isChecked()) {
                        pre_checkbox.toggle();
                    }
                    pre_checkbox = cb;
                }
            }
        });


        gv_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到对应的详细页面，并传入id和name
                Intent intent = new Intent(context, Product_center_detail.class);
                LogUtils.e("\u70b9\u51fb\u4e8b\u4ef6\u65f6\u5019\u7684GridView\u7684\u6570\u636e\u6e90\u662f" + pro_centerList.toString());
                // The position indexes pro_centerList, which holds the same list as the current
                // grid adapter, so the extras match the tapped cell.
                intent.putExtra("productId", pro_centerList.get(position).getProId());
                intent.putExtra("name", pro_centerList.get(position).getName());
                startActivity(intent);
            }
        });
        //设置沉浸式状态栏
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                //返回
                this.finish();
                break;
            case R.id.tv_center_getmore:
                //点中了查看更多
                Intent intnet = new Intent(context, activity_pro_center.class);
                // Passes the name of the selected tab to the more screen, or the default set in
                // initView if no tab has been handled yet.
                intnet.putExtra("child_title", child_title);
                startActivity(intnet);
                break;
        }
    }


    /**
     * 初始化滑动菜单栏
     */
    private void initCenterScrollMenu() {
        // The tab source is chosen by the single key CenterScrollMenu, so once it is saved, later
        // visits build the tabs from local storage.
        if (sp_utils.HasThisDataOrNot(context, "CenterScrollMenu")) {
            LogUtils.e("\u52a0\u8f7d\u4ea7\u54c1\u4e2d\u5fc3\u7684\u83dc\u5355\u65f6\u9009\u7528\u672c\u5730\u7f13\u5b58");
            //加载本地数据
            initCenterScrollMenuLocal();

        } else {
            //加载联网数据
            LogUtils.e("\u52a0\u8f7d\u4ea7\u54c1\u4e2d\u5fc3\u7684\u83dc\u5355\u65f6\u9009\u7528\u7f51\u7edc\u6570\u636e");
            initCenterScrollMenuNet();
        }
    }

    /**
     * 加载网络数据   ->CenterScrollMenu
     */
    private void initCenterScrollMenuNet() {
        // Sends a POST with no parameters to the product type endpoint. On success the parsed menu
        // is saved under CenterScrollMenu before the tabs are built. On failure only a log entry
        // is written, so no tabs appear and nothing is saved.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTTYPE(), new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("\u52a0\u8f7d\u4ea7\u54c1\u4e2d\u5fc3\u7684\u83dc\u5355\u65f6\u4f7f\u7528\u7f51\u7edc\u6570\u636e\u6210\u529f");
                //成功-》解析数据    初始化滚动菜单
                CenterScrollMenu_19 centerScrollMenu_19 = gson.fromJson(responseInfo.result, CenterScrollMenu_19.class);
                //存入本地
                sp_utils.saveObj(context, centerScrollMenu_19, "CenterScrollMenu");
                //初始化数据
                inittheScrollMenu(rg_index_sound, centerScrollMenu_19.getProTypeVoList());
                LogUtils.e("this is the CenterScrollMenu" + centerScrollMenu_19);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                //失败
                LogUtils.e("\u52a0\u8f7d\u4ea7\u54c1\u4e2d\u5fc3\u7684\u83dc\u5355\u65f6\u4f7f\u7528\u7f51\u7edc\u6570\u636e\u5931\u8d25" + s);
            }
        });
    }

    /**
     * 加载本地数据    ->CenterScrollMenu
     */
    private void initCenterScrollMenuLocal() {
        CenterScrollMenu_19 cen = (CenterScrollMenu_19) sp_utils.readObj(context, "CenterScrollMenu");
        // A cached menu with no entries falls back to the network, and the network result then
        // overwrites the cached copy.
        if (cen.getProTypeVoList().size() != 0) {
            inittheScrollMenu(rg_index_sound, cen.getProTypeVoList());
            LogUtils.e("\u6210\u529f\u4f7f\u7528\u4e86\u672c\u5730\u6570\u636e\u52a0\u8f7d\u6ed1\u52a8\u83dc\u5355");

        } else {
            LogUtils.e("\u88ab\u8feb\u4f7f\u7528\u4e86\u7f51\u7edc\u6570\u636e\u52a0\u8f7d\u6ed1\u52a8\u83dc\u5355");
            initCenterScrollMenuNet();
        }
    }

    /**
     * 初始化滑动菜单的数据
     *
     * @param rg
     */
    public void inittheScrollMenu(RadioGroup rg, final List<CenterScrollMenu_19.ProTypeVoListEntity> tab_menu) {
        new Mivatro_utls().GetWindowsWidthAndHeight(context);
        //初始化每一个item
        for (int i = 0; i < tab_menu.size(); i++) {
            //初始化每一个item的Radio
            final RadioButton rb = new RadioButton(context);
            // Each tab gets wrap-content size and 40 px side margins inside the group.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(40, 0, 40, 0);
            rb.setLayoutParams(lp);
            rb.setText(tab_menu.get(i).getName());

            final int tag_id = i;
            // The index becomes the view id, which the checked-change switch maps back to a tab
            // position; only ids 0 to 3 are handled there.
            rb.setId(tag_id);
            // The tag holds the tab's typeId. The listener reads it back and turns it into a
            // string to choose the sub-category cache key.
            rb.setTag(tab_menu.get(i).getTypeId());
            //初始化选用的是几号的滚动条
            if ("5".equals(selecteditem)) {
                // With selecteditem "5", index 1 is the tab that starts checked; for any other
                // value it is index 0.
                if (i == 1) {
                    rb.setChecked(true);
                }

            } else {
                if (i == 0) {
                    rb.setChecked(true);
                }
            }
            //修改内边距
            rb.setPadding(rb.getPaddingLeft(), rb.getPaddingTop() + 5, rb.getPaddingRight(), rb.getPaddingBottom() + 15);
            //去除原来的button的样式
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent button drawable set above hides the radio circle, and this selector
            // background and colour state list draw the checked state instead.
            rb.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_tip_frame_selector));
            rb.setTextColor(getResources().getColorStateList(R.color.menu_tip_text_selector));
            rb.setGravity(Gravity.CENTER);
            // Buttons are added before the listener is set, so checking the default tab here
            // neither runs the listener nor reloads the list.
            rg.addView(rb);

        }

        // Each handled tab reloads the sub-category list for its tag and records its name for the
        // more screen.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case 0:
                        //初始化listview
                        InitProductTypeSmall("" + group.getChildAt(0).getTag());
                        // On the local path listviewadaper was just rebuilt for the new tab. On
                        // the network path it is still the previous adapter until the response
                        // replaces it.
                        lv_menu.setAdapter(listviewadaper);
                        child_title = tab_menu.get(0).getName();
                        break;
                    case 1:
                        //初始化listview
                        InitProductTypeSmall("" + group.getChildAt(1).getTag());
                        lv_menu.setAdapter(listviewadaper);
                        child_title = getString(R.string.Professional_Audio);
                        child_title = tab_menu.get(1).getName();
                        break;
                    case 2:
                        //初始化listview
                        InitProductTypeSmall("" + group.getChildAt(2).getTag());
                        lv_menu.setAdapter(listviewadaper);
                        child_title = tab_menu.get(2).getName();
                        break;
                    case 3:
                        //初始化listview
                        InitProductTypeSmall("" + group.getChildAt(3).getTag());
                        lv_menu.setAdapter(listviewadaper);
                        child_title = tab_menu.get(3).getName();
                        break;
                    // Ids of 4 or more end up here, so a fifth or later tab changes neither the
                    // list nor child_title.
                    default:
                        break;

                }

            }
        });
    }


    /**
     * 获取大类别的固定ID对应的小类别
     */
    public void InitProductTypeSmall(String productType) {
        // The cache key joins a fixed prefix with the product type, so each tab's sub-categories
        // are stored separately.
        if (sp_utils.HasThisDataOrNot(context, ("ScrollMenu_ProductType_" + productType))) {
            LogUtils.e("\u66f4\u6539listview\u7684\u6570\u636e\u6e90\u4f7f\u7528\u672c\u5730\u7f13\u5b58\u6570\u636e");
            //本地数据
            InitProductTypeSmallLocal(productType);
        } else {
            LogUtils.e("\u66f4\u6539listview\u7684\u6570\u636e\u6e90\u6570\u636e\u4f7f\u7528\u7f51\u7edc\u6570\u636e");
            //本地没有数据，加载网络数据
            InitProductTypeSmallNet(productType);
        }
    }

    /**
     * 从本地加载Listview的默认数据
     *
     * @param productType
     */
    private void InitProductTypeSmallLocal(String productType) {
        try {
            final ProductTypeSmall_20 productTypeSmall_20 = (ProductTypeSmall_20) sp_utils.readObj(context, ("ScrollMenu_ProductType_" + productType));
            LogUtils.e("\u4ea7\u54c1\u4e2d\u5fc3\u7684\u8fd9\u4e2a\u6570\u636e\u662f" + productTypeSmall_20.toString());
            // When the cached list is null, stringList keeps whatever it held before, and that
            // list is shown.
            if (productTypeSmall_20.getProTypeSmallVoList() != null) {
                stringList = productTypeSmall_20.getProTypeSmallVoList();
                LogUtils.e("\u4ea7\u54c1\u4e2d\u5fc3\u7684\u8fd9\u4e2a\u6570\u636e\u662f" + productTypeSmall_20.toString() + " \u957f\u5ea6\u662f" + stringList.size());
            }
            // The adapter is set before index 0 is read, so an empty cached list still shows an
            // empty list before get(0) throws.
            listviewadaper = new listview_adapter_for_pro_center(stringList, context, murl);
            lv_menu.setAdapter(listviewadaper);
            SmallType = stringList.get(0).getTypeId();
            GetProductBySmallType(stringList.get(0).getTypeId());
            listviewadaper.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            // An empty list ends up here: a short toast is shown and the grid keeps its previous
            // contents.
            Toast.makeText(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 从网络加载Listview的默认数据
     *
     * @param productType
     */
    private void InitProductTypeSmallNet(final String productType) {
        RequestParams requestParams = new RequestParams();
        // The big-category id is sent as the form field productType.
        requestParams.addBodyParameter("productType", productType);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTTYPESMALL(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("\u8054\u7f51\u83b7\u53d6\u5927\u5206\u7c7b\u4e0b\u9762\u7684ScrollMenu\u6210\u529f");
                //成功-》解析数据
                ProductTypeSmall_20 productTypeSmall_20 = new Gson().fromJson(responseInfo.result, ProductTypeSmall_20.class);
                //录入本地
                sp_utils.saveObj(context, productTypeSmall_20, ("ScrollMenu_ProductType_" + productType));
                // 成功之后，默认显示listview的第一个item和对应的数据（GridView）
                stringList = productTypeSmall_20.getProTypeSmallVoList();
                //初始化ListView的Adapter
                listviewadaper = new listview_adapter_for_pro_center(stringList, context, murl);
                lv_menu.setAdapter(listviewadaper);
                // With an empty list no first row is chosen, so SmallType and the grid keep their
                // previous values.
                if (stringList.size() != 0) {
                    SmallType = stringList.get(0).getTypeId();
                    GetProductBySmallType(stringList.get(0).getTypeId());
                }
                listviewadaper.notifyDataSetChanged();
            }

            // Failure only logs and nothing is saved, so stringList and both adapters stay as they
            // were.
            @Override
            public void onFailure(HttpException e, String s) {
                //失败
                LogUtils.e("\u8054\u7f51\u83b7\u53d6\u5927\u5206\u7c7b\u4e0b\u9762\u7684ScrollMenu\u5931\u8d25" + s);
            }
        });
    }


    /**
     * 初始化GridView的数据源
     * 根据从网络加载或者本地加载的情况设置Adapter
     *
     * @param smallType 小类别的ID
     */
    public void GetProductBySmallType(String smallType) {
        // The products of each sub-category are cached under their own key.
        if (sp_utils.HasThisDataOrNot(context, "chanpingliebiao_" + smallType)) {
            LogUtils.e("\u83b7\u53d6\u4ea7\u54c1\u5217\u8868\u7684\u6570\u636e\u4f7f\u7528\u672c\u5730\u6570\u636e");
            //本地获取
            GetProductBySmallTypeLocal(smallType);

        } else {
            LogUtils.e("\u83b7\u53d6\u4ea7\u54c1\u5217\u8868\u7684\u6570\u636e\u4f7f\u7528\u7f51\u7edc\u6570\u636e");
            //网络获取
            GetProductBySmallTypeNet(smallType);
        }
    }

    private void GetProductBySmallTypeNet(final String smallType) {
        //联网加载GridView的数据源
        RequestParams requestParams = new RequestParams();
        // The sub-category id is sent as the form field smallType.
        requestParams.addBodyParameter("smallType", smallType);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTBYSMALLTYPE(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LogUtils.e("\u521d\u59cb\u5316GridView\u7684\u6570\u636e\u6e90  by \u7f51\u7edc,\u83b7\u53d6\u6210\u529f" + responseInfo.result);

                ProductBySmallType_15 productBySmallType_15 = gson.fromJson(responseInfo.result, ProductBySmallType_15.class);
                //录入本地
                sp_utils.saveObj(context, productBySmallType_15, "chanpingliebiao_" + smallType);
                //初始化GridView的数据源
                pro_centerList = productBySmallType_15.getProInfoVoList();
                // A new adapter is set rather than the old one being updated, so the grid and
                // pro_centerList hold the same list.
                gridviewadapter = new gridview_adapter_for_procenter(pro_centerList, context, murl);
                gv_context.setAdapter(gridviewadapter);
                gridviewadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure only logs, and the grid keeps the products of the previous sub-category.
                LogUtils.e("\u521d\u59cb\u5316GridView\u7684\u6570\u636e\u6e90  by \u7f51\u7edc,\u83b7\u53d6\u5931\u8d25" + s);
            }
        });
    }

    private void GetProductBySmallTypeLocal(String smallType) {
        //初始化GridView的数据源
        LogUtils.e("\u521d\u59cb\u5316GridView\u7684\u6570\u636e\u6e90  by \u672c\u5730");

        ProductBySmallType_15 productBySmallType_15 = (ProductBySmallType_15) sp_utils.readObj(context, ("chanpingliebiao_" + smallType));
        pro_centerList = productBySmallType_15.getProInfoVoList();
        LogUtils.e("\u521d\u59cb\u5316GridView\u7684\u6570\u636e\u6e90=" + pro_centerList.toString());

        gridviewadapter = new gridview_adapter_for_procenter(pro_centerList, context, murl);
        // Setting a fresh adapter redraws the grid, so no notifyDataSetChanged call is made here.
        gv_context.setAdapter(gridviewadapter);

    }


    /**
     * 上拉加载更多->更新整个GridView的数据源
     *
     * @param smallType 对应的数据提供者，这里是产品小分类的ID
     */
    private void initProductPagerBySmallType(String smallType) {
        // Reads the paged grid from local storage when its key exists and otherwise asks the
        // network; the pull-up refresh calls the network method directly instead.
        if (sp_utils.HasThisDataOrNot(context, ("Gridview_Pager_By_SmallType_" + smallType))) {
            LogUtils.e("GridView\u4e0b\u62c9 \u7684\u6570\u636e\u5237\u65b0 \u6765\u81ea\u672c\u5730");
            initProductPagerBySmallTypeLocal(smallType);
        } else {
            //网络
            LogUtils.e("GridView\u4e0b\u62c9 \u7684\u6570\u636e\u5237\u65b0 \u6765\u81ea\u7f51\u7edc");
            initProductPagerBySmallTypeNet(smallType);
        }
    }

    private void initProductPagerBySmallTypeNet(final String smallType) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("smallType", smallType);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTPAGERBYSMALLTYPE(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //更新数据源，更改adapter重新加载GridView
                LogUtils.e("GridView\u4e0b\u62c9\u52a0\u8f7d\u66f4\u65b0\u66f4\u591a\u6570\u636e\u7684\u65b9\u6cd5  ---from \u7f51\u7edc---success");
                // The paged response is parsed with the same ProductBySmallType_15 type as the
                // first page, so the grid adapter takes its list unchanged.
                ProductBySmallType_15 productPagerBySmallType = gson.fromJson(responseInfo.result, ProductBySmallType_15.class);
                //录入本地
                sp_utils.saveObj(context, productPagerBySmallType, ("Gridview_Pager_By_SmallType_" + smallType));
                //判断数据长度
                if (productPagerBySmallType.getProInfoVoList().size() != 0) {
                    LogUtils.e("GridView\u4e0b\u62c9\u52a0\u8f7d\u66f4\u65b0\u66f4\u591a\u6570\u636e\u7684\u65b9\u6cd5  ---from \u7f51\u7edc---success" + productPagerBySmallType.toString());
                    //获取数据成功
                    pro_centerList = productPagerBySmallType.getProInfoVoList();
                    gridviewadapter = new gridview_adapter_for_procenter(pro_centerList, context, murl);
                    gv_context.setAdapter(gridviewadapter);
                } else {
                    //提示获取数据为空
                    new Ts_Utils().ToastShort(context, context.getString(R.string.nomoredata), 1);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                //获取数据失败
                LogUtils.e("GridView\u4e0b\u62c9\u52a0\u8f7d\u66f4\u65b0\u66f4\u591a\u6570\u636e\u7684\u65b9\u6cd5  ---from \u7f51\u7edc---failed" + s);
            }
        });
    }

    private void initProductPagerBySmallTypeLocal(String smallType) {
        // Replaces the grid with the cached paged list, in the same way as the network success
        // path.
        ProductBySmallType_15 productPagerBySmallType = (ProductBySmallType_15) sp_utils.readObj(context, "Gridview_Pager_By_SmallType_" + smallType);
        //刷新数据源
        pro_centerList = productPagerBySmallType.getProInfoVoList();
        gridviewadapter = new gridview_adapter_for_procenter(pro_centerList, context, murl);
        gv_context.setAdapter(gridviewadapter);
    }
}
