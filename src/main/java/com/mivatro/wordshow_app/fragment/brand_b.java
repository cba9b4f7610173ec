/*
 * Fragment that posts the brand type from its "key" argument to the brand-by-type URL, parses the
 * JSON reply with Gson into RecommandBrandList_25_26, and fills a grid with the brands. Code 0
 * means success; any other code shows msg in a toast, while a network failure shows a fixed toast
 * and logs the error text. Clicking a brand chooses a target from its isHomeUrl and siteId.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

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
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_brand_to_net;
import com.mivatro.wordshow_app.activity.brand_Micro_enterprise_network;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_brand;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.RecommandBrandList_25_26;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Ts_Utils;

import java.util.List;

/**
 * 品牌分类页：按 brand / brand_temp 传入的品牌类别（参数 "key" = typeId）获取该类品牌，以 logo 网格展示。
 * 点击与 brand_a 相同：有微网进微网，有网址进网址，都没有进企业中心。
 */
public class brand_b extends Fragment {

    @ViewInject(R.id.gv_brand_type)
    private GridView gv_brand_type;
    /**
     * context and murl are set in onCreateView before the request starts; the request callback and
     * the click handler read them later.
     */
    private Context context;
    private Url murl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_b_layout, container, false);
        ViewUtils.inject(this, view);
        context = getActivity();
        // The application object is cast to Url, so the app's Application class must be Url, or
        // this line throws ClassCastException.
        murl = (Url) context.getApplicationContext();
        initBrandInfoByTypeNet();
        return view;
    }

    /**
     * 根据品牌的类型id获取类型下的品牌信息
     */
    private void initBrandInfoByTypeNet() {
        String url = murl.getBASEURL() + murl.getGETBRANDINFOBYTYPE();
        RequestParams params = new RequestParams();
        // The creator must put the type id under "key"; if getArguments() returns null, this line
        // throws.
        params.addBodyParameter("brandType", getArguments().getString("key"));
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body makes Gson return null, and the next line would then throw;
                // malformed JSON makes fromJson itself throw.
                RecommandBrandList_25_26 brandList = new Gson().fromJson(responseInfo.result, RecommandBrandList_25_26.class);
                if (brandList.getCode() == 0) {
                    initBrandInfoTypeUI(brandList.getBrandInfoVoList());
                } else {
                    Ts_Utils.ToastShort(brandList.getMsg(), 1);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Ts_Utils.ToastShort("网络连接失败", 1);
                LogUtils.e(s);
            }
        });
    }

    /**
     * 品牌网格展示和点击跳转
     */
    private void initBrandInfoTypeUI(final List<RecommandBrandList_25_26.BrandInfoVoListEntity> brandList) {
        gv_brand_type.setAdapter(new gridview_adapter_for_brand(brandList, context));
        gv_brand_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes brandList, the same list given to the adapter, so grid positions match
                // list entries.
                RecommandBrandList_25_26.BrandInfoVoListEntity brand = brandList.get(i);
                // The order of checks matters: isHomeUrl "0" or any siteId other than "" goes to
                // the micro-network page, even when isHomeUrl is "1", and a null siteId counts as
                // non-empty. Example: isHomeUrl "1" with siteId "" opens the home URL, but "1"
                // with "12" opens the micro page. The business-center branch runs only when
                // isHomeUrl is neither "0" nor "1" and siteId is exactly "".
                if ("0".equals(brand.getIsHomeUrl()) || !"".equals(brand.getSiteId())) {
                    // 跳转进企业微网页
                    Intent intent = new Intent(context, brand_Micro_enterprise_network.class);
                    intent.putExtra("connectionurl", brand.getSiteId());
                    startActivity(intent);
                } else if ("1".equals(brand.getIsHomeUrl())) {
                    // 跳转进企业网址页面
                    Intent intent = new Intent(context, activity_brand_to_net.class);
                    intent.putExtra("url", brand.getHomeUrl());
                    startActivity(intent);
                } else {
                    // 既没有集团网，也没有自定义的网址，进入企业中心
                    MainActivity.GoToFragmentWithBack(new business_center(), true);
                }
            }
        });
    }
}
