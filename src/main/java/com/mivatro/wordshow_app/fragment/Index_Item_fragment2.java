/*
 * Shows a grid of products for one small type taken from the "SmallType" argument. On each
 * onStart, GetProductBySmallType reads a stored ProductBySmallType_15 under "yin_xiang_" plus the
 * small type. If none is stored, it posts the small type to the server and stores a reply with
 * code 0. In both cases a new grid adapter is built from the data and set on the injected grid. A
 * pending request is kept in httpHandler, and onStop cancels it.
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.ProductBySmallType_15;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;

/**
 * 产品的IndexFragment
 */

public class Index_Item_fragment2 extends Fragment{
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Sp_Utils sp_utils;

    @ViewInject(R.id.gv_index_conteiner)
    private MyGridView gv_index_conteiner;
    /**
     * Replaced by a new instance on each load; nothing else in this class reads it.
     */
    private gridview_adapter_for_index gridviewAdapterForIndex;
    private HttpHandler httpHandler;

    private String SmallType;//产品小类

    //when the view creating, the execute the onCreateView method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_for_index_pro_list,container,false);
        InitView(view);
        return view;
    }

    /**
     * when the view attached and this fragment is backgroud show
     * then execute the onstart
     */
    @Override
    public void onStart() {
        super.onStart();
       // The injected grid is passed in, so this call needs InitView to have run in onCreateView
       // first.
       GetProductBySmallType(gv_index_conteiner,SmallType);
    }

    private void InitView(View view) {
        ViewUtils.inject(this,view);//xutils加载框架注解
        murl= (Url) getActivity().getApplicationContext();
        SmallType= (String) getArguments().get("SmallType");
        ly_xutls=new Ly_Xutls();
        sp_utils=new Sp_Utils();
    }




    public void GetProductBySmallType(final MyGridView gv, final String smallType) {
            // The stored copy is used as is; the server is only asked while nothing is stored
            // under this key.
            if (sp_utils.HasThisDataOrNot(getActivity(), "yin_xiang_" + smallType)) {
                ProductBySmallType_15 productBySmallType_15 = (ProductBySmallType_15) sp_utils.readObj(getActivity(), "yin_xiang_" + smallType);
                gridviewAdapterForIndex = new gridview_adapter_for_index(productBySmallType_15, getActivity());
                gv.setAdapter(gridviewAdapterForIndex);
            } else {
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("smallType", smallType);
                httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL() + murl.getGETPRODUCTBYSMALLTYPE(), requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ProductBySmallType_15 productBySmallType = new Gson().fromJson(responseInfo.result, ProductBySmallType_15.class);
                        // Any code other than 0 stores nothing and leaves the grid as it was, so
                        // the request is repeated on the next start.
                        if (productBySmallType.getCode() == 0) {
                            sp_utils.saveObj(getActivity(), productBySmallType, "yin_xiang_" + smallType);
                            gridviewAdapterForIndex = new gridview_adapter_for_index(productBySmallType, getActivity());
                            gv.setAdapter(gridviewAdapterForIndex);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
            }

    }

    @Override
    public void onStop() {
        super.onStop();
        // httpHandler stays null when data came from storage. A request cancelled on stop is sent
        // again on the next onStart, unless an earlier response was already stored.
        if(httpHandler!=null){
            httpHandler.cancel();
        }
    }
}
