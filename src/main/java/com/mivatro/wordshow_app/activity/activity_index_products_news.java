/*
 * Shows a product category list on the left and a pull-to-refresh grid of the chosen category's
 * subcategories on the right. Each category list and each grid is read from Sp_Utils under a fixed
 * key when present. Otherwise it is fetched by POST from addresses built from the Url application
 * object. Tapping a category stores its typeId in smallType, reloads the grid and swaps the top
 * banner, whose ad URL rides in iv_top's tag. Pulling the grid refetches smallType from the
 * network, skipping the cache. Header icons open the scanner or, depending on login state, the
 * message centre or login.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_pro_center;
import com.mivatro.wordshow_app.adapter.pro_center_listview_adapter;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductTypeSmall_20;
import com.mivatro.wordshow_app.entity.pro_listview_data_19;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.PointUtilsSecond;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//产品中心的ui
public class activity_index_products_news extends Fragment implements View.OnClickListener {

    /**
     * Filled by ViewUtils.inject in initView; null before that runs.
     */
    @ViewInject(R.id.lv_menu)
    private ListView lv_menu;
    @ViewInject(R.id.gv_context)
    private PullToRefreshGridView gv_context;

    /**
     * Index of the last tapped category row, written in the row click handler.
     */
    private int listview_postion;

    private pro_center_listview_adapter listview_adapter;
    private gridview_adapter_for_pro_center gridview_adapter;

    private Gson gson;

    private BitmapUtils bitmapUtils;

    private Context context;

    /**
     * Rebuilt on every initListViewUi call with one false entry per category index.
     */
    private Map<Integer, Boolean> isSelected;

    /**
     * Holds the checkbox of the last tapped category row.
     */
    private CheckBox pre_checkbox;

    private EditText et_search_key;

    @ViewInject(R.id.iv_advisory)
    private ImageView iv_advisory;

    /**
     * Looked up by findViewById in initView instead of through injection.
     */
    private ImageView iv_qr_code;

    /**
     * Its tag carries the ad URL of the current category, which onClick reads.
     */
    private ImageView iv_top;
    //跳转到网页的意图
    private Intent adIntent;

    //封装的数据获取工具类
    private Ly_Xutls ly_xutls;
    private Mivatro_utls mivatro_utls;
    private Ts_Utils ts_utils;

    private Sp_Utils sp_utils;

    private List beSelectedData = new ArrayList();

    //对等链接的url;
    private Url murl;

    //私有化小类的typeId,为了能刷新
    private String smallType = "";

    private PointUtilsSecond pointUtilsSecond;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.activity_index_products_layout_news, container, false);
        // initdata must run first: initView reads context, sp_utils, murl and bitmapUtils while
        // loading the list. initListener needs the views initView finds. initView also calls
        // initListener, and the second call simply sets the same listeners again.
        initdata();
        initView(inflate);
        initListener();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //点击事件初始化
    private void initListener() {
        iv_qr_code.setOnClickListener(this);
        iv_advisory.setOnClickListener(this);
        iv_top.setOnClickListener(this);
        gv_context.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gv_context.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // A plain thread sleeps 1500 ms, then posts the reload to the UI thread. If the
                // fragment was detached meanwhile, getActivity() returns null and the reload is
                // skipped. The reload goes straight to the network, so a code 0 answer overwrites
                // that category's cached grid.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1500);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initGridViewDataNet(smallType);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }

    //各种相关数据的初始化
    private void initdata() {
        // The host activity; it is used as the Context for every tool, intent and toast below.
        context = getActivity();
        mivatro_utls = new Mivatro_utls();
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();
        ts_utils = new Ts_Utils();
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_viewpager_loading_img);
        // The application object doubles as the Url holder of server addresses; the cast throws
        // ClassCastException if the app's Application class is not Url.
        murl = (Url) context.getApplicationContext();
        gson = new Gson();
    }

    //各种View的相关数据初始化
    private void initView(View view) {
        ViewUtils.inject(this,view);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);
        iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);
        iv_advisory = (ImageView) view.findViewById(R.id.iv_advisory);
        new Mivatro_utls().initSystemBar(getActivity());
        initListViewData();
        // Marks the first row as checked, matching initListViewUi, which loads the first
        // category's grid and banner.
        lv_menu.setItemChecked(0,true);
        initListener();
        //封装网页跳转意图
        adIntent = new Intent(context,activity_brand_to_net.class);
        //设置消息轴
        setPoint(getActivity());
    }

    //具体的需要实现的监听;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //广告栏
            case R.id.iv_top:
                // Appending "" turns a missing tag into the text "null" rather than passing a null
                // extra.
                adIntent.putExtra("url",iv_top.getTag()+"");
                startActivity(adIntent);
                break;
            //消息
            case R.id.iv_advisory:
                new CheckAccount(getActivity(), new CheckListener() {
                    @Override
                    public void online() {
                        //已登录
                        Intent dataIntent = new Intent(context, activity_message_center.class);
                        startActivity(dataIntent);
                    }
                    @Override
                    public void offline() {
                        //未登录
                        Intent intent = new Intent(getActivity(), Login_Activity.class);
                        startActivity(intent);
                    }
                });
                break;
            //点击二维码
            case R.id.iv_qr_code:
                Intent barCodeIntent = new Intent(context, CaptureActivity.class);
                startActivity(barCodeIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 进入当前界面的时候加载左侧列表数据
     */
    public void initListViewData() {
        // Once a category list is stored under this key, the screen reads the stored copy and does
        // not ask the server for it again.
        if (sp_utils.HasThisDataOrNot(context, "procenter_listview_data")) {
            //有对应的数据
            initListViewDataLocal();
        } else {
            //没有对应的数据
            initListViewDataNet();
        }
    }
    /**
     * 在sp中没有对应的数据的时候去网络上获取数据
     */
    private void initListViewDataNet() {
        //传入需要的地址和需要的数据，然后和获得指定数据的工具方法;
        String url = murl.getBASEURL()+murl.getGETPRODUCTTYPE();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url,new RequestParams(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // responseInfo.result is the raw body text; Gson throws if it is not JSON of the
                // expected shape.
                pro_listview_data_19 pro_listview_data_19 = gson.fromJson(responseInfo.result,pro_listview_data_19.class);
                //需要将其中所获取到的data保存到sp中
                // Only an answer with code 0 is cached, so an error answer is asked for again.
                if (pro_listview_data_19.getCode() == 0){
                    sp_utils.saveObj(context,pro_listview_data_19,"procenter_listview_data");
                }
                // The UI is built even from a non-zero code answer; initListViewUi then returns
                // early if the list is empty.
                initListViewUi(pro_listview_data_19);
                if (gv_context.isRefreshing()){
                    gv_context.onRefreshComplete();
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure only a toast is shown; the left list stays as it was.
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //在sp中有对应的数据的时候去sp中用对应的键值获取数据
    private void initListViewDataLocal() {
        // readObj returns a plain object, so it is cast back to the type stored by saveObj.
        pro_listview_data_19 data = (pro_listview_data_19) sp_utils.readObj(context,"procenter_listview_data");
        initListViewUi(data);
    }

    /**
     * 不论是在网络上获取的数据还是sp存储的数据,之后都要去刷新ui,并且给listview添加一个监听,
     * 在与每个item对应的方法中要触发的一系列实现
     * @param data
     */
    public void initListViewUi(final pro_listview_data_19 data) {
        // With no data or no categories, nothing is reset and the current adapter and grid stay on
        // screen.
        if (data == null || data.getProTypeVoList().size() == 0){
            return;
        }
        if (isSelected != null) {
            isSelected = null;
        }
        // For example, three categories give {0:false, 1:false, 2:false}.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < data.getProTypeVoList().size(); i++) {
            isSelected.put(i,false);
        }
        if (beSelectedData.size() > 0) {
            beSelectedData.clear();
        }
        //设置adapter
        listview_adapter = new pro_center_listview_adapter(data,context);
        lv_menu.setAdapter(listview_adapter);
        listview_adapter.notifyDataSetChanged();
        // Single choice lets only one category row show as checked at a time.
        lv_menu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        //listview的第一个item初始的gridview图片也要刷新这里是因为要重用方法
        initGridViewData(data.getProTypeVoList().get(0).getTypeId());
        initGridViewData(data.getProTypeVoList().get(0).getTypeId());
        // Keeps smallType in step with the first category, so a pull before any tap reloads that
        // category.
        smallType = data.getProTypeVoList().get(0).getTypeId();
        LogUtils.e(murl.getPICBASEURL()+data.getProTypeVoList().get(0).getAdPhoto());
        // The first category's banner is loaded without the empty-photo check the click handler
        // makes.
        bitmapUtils.display(iv_top,murl.getPICBASEURL()+data.getProTypeVoList().get(0).getAdPhoto());
        iv_top.setTag(data.getProTypeVoList().get(0).getAdUrl());
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the adapter first keeps the old category's items from showing while the
                // new grid loads.
                gv_context.setAdapter(null);
                listview_postion = position;
                smallType = data.getProTypeVoList().get(position).getTypeId();
                initGridViewData(data.getProTypeVoList().get(position).getTypeId());

                // An empty adPhoto hides the banner. Otherwise the picture address is PICBASEURL
                // plus the photo path, e.g. base "B" and photo "p.png" give "Bp.png".
                if ("".equals(data.getProTypeVoList().get(position).getAdPhoto())){
                    iv_top.setVisibility(View.GONE);
                }else {
                    iv_top.setVisibility(View.VISIBLE);
                    bitmapUtils.display(iv_top,murl.getPICBASEURL()+data.getProTypeVoList().get(position).getAdPhoto());
                    LogUtils.e(murl.getPICBASEURL()+data.getProTypeVoList().get(position).getAdPhoto());
                }
                lv_menu.setSelection(position);
                // The tag is updated even when the banner is hidden, so it always matches the
                // tapped category.
                iv_top.setTag(data.getProTypeVoList().get(position).getAdUrl());

                // This relies on each row view carrying a MyHolder tag from
                // pro_center_listview_adapter; any other tag makes the cast throw.
                pro_center_listview_adapter.MyHolder holder = (pro_center_listview_adapter.MyHolder) view.getTag();
                CheckBox cb = holder.cb;
                cb.setChecked(true);

                if (pre_checkbox == null) {
                    pre_checkbox = cb;
                }else {
                    pre_checkbox = cb;
                }
            }
        });
    }

    /**
     * 根据listview的item的类型去请求数据,
     * 沿用initListViewData的处理逻辑
     * @param typeId
     */
    public void initGridViewData(String typeId){
        // Each category has its own cache key, e.g. typeId "7" gives "procenter_gridview_data7".
        if (sp_utils.HasThisDataOrNot(context,"procenter_gridview_data"+typeId)){
            //有对应的数据
            initGridViewDataLocal(typeId);
        }else {
            initGridViewDataNet(typeId);
        }
    }

    private void initGridViewDataNet(final String typeId) {
        final String url = murl.getBASEURL() + murl.getGETPRODUCTTYPESMALL();
        RequestParams params = new RequestParams();
        // The category id is sent as the form field "productType".
        params.addBodyParameter("productType",typeId);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                final ProductTypeSmall_20 productBySmallType_20 = gson.fromJson(responseInfo.result,ProductTypeSmall_20.class);
                // Only an answer with code 0 is cached, so an error answer is asked for again.
                if (productBySmallType_20.getCode() == 0){
                    sp_utils.saveObj(context,productBySmallType_20,"procenter_gridview_data"+typeId);
                }
                // The grid is built from the answer even when its code is not 0; only caching
                // depends on the code.
                initGridViewUiAndListener(productBySmallType_20);
                // The success toast and the end of the refresh animation apply only when this
                // request came from a pull.
                if (gv_context.isRefreshing()){
                    Ts_Utils ts_utils = new Ts_Utils();
                    ts_utils.ToastShort(context,"数据刷新成功",1);
                    gv_context.onRefreshComplete();
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                // Ending the refresh here too keeps the pull header from spinning after a failed
                // request.
                if (gv_context.isRefreshing()){
                    gv_context.onRefreshComplete();
                }
            }
        });
    }

    //在sp中有对应的数据的时候去sp中用对应的键值获取数据
    private void initGridViewDataLocal(String typeId) {
        // Cast back to the type saved by initGridViewDataNet under the same key.
        ProductTypeSmall_20 data = (ProductTypeSmall_20) sp_utils.readObj(context,"procenter_gridview_data"+typeId);
        initGridViewUiAndListener(data);
    }

    public void initGridViewUiAndListener(final ProductTypeSmall_20 productTypeSmall){
        // Each call builds a new adapter and a new click listener bound to this category's list.
        gridview_adapter = new gridview_adapter_for_pro_center(productTypeSmall.getProTypeSmallVoList(),context,murl);
        gv_context.setAdapter(gridview_adapter);
        gv_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, activity_index_products_news_detail.class);
                // The tapped subcategory's typeId goes to the detail screen under the extra
                // "productType".
                intent.putExtra("productType",productTypeSmall.getProTypeSmallVoList().get(position).getTypeId());
                startActivity(intent);
            }
        });
    }

    //设置消息轴
    public void setPoint(Context context){

        // Created once, on first use, and then reused.
        if (pointUtilsSecond == null){
            pointUtilsSecond = new PointUtilsSecond(context);
        }
        // A zero allCount only runs the one-argument initPoint. Any other count also runs the
        // overload with 6 and the count.
        if (Url.getInstance().allCount == 0){
            pointUtilsSecond.initPoint(iv_advisory);
        }
        else {
            pointUtilsSecond.initPoint(iv_advisory);
            pointUtilsSecond.initPoint(iv_advisory,6,Url.getInstance().allCount);
        }
    }
}
