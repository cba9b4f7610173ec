/*
 * Shows a list of content items for one info type that arrives in the fragment arguments. InitView
 * must run first, because it sets the fields that later steps read: the injected list view, the
 * application object, the info type and the storage helper. On each onStart, InitData looks for a
 * stored CommendContent under "zixun_" plus the info type. If one is found it is shown; if not,
 * the info type is posted to the server and a reply with code 0 is stored and shown. Tapping a row
 * opens the detail activity with that item's name and id.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.adapter.listview_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CommendContent;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class Index_Item_fragment extends Fragment{


    /**
     * Read from the arguments in InitView; it is both the request parameter and part of the
     * storage key.
     */
    private String infoType;
    private Url murl;

    @ViewInject(R.id.mylistview)
    private MyListView mylistview;
    private List<CommendContent.InfoContentVoListEntity>advisoryListl;
    private Sp_Utils sp_utils;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_with_mylistview_item,container,false);
        InitView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again. Once a reply has been stored,
        // every later start reads storage and sends no request.
        InitData(infoType);
    }

    private void InitData(final String infoType) {

        // Any stored object under this key is used as is, so new server data is only fetched while
        // nothing is stored.
        if(sp_utils.HasThisDataOrNot(getActivity(),"zixun_"+infoType)){
            CommendContent readObj = (CommendContent) sp_utils.readObj(getActivity(), "zixun_" + infoType);
            initCommentdcontent(readObj.getInfoContentVoList());
        }else{
            String url = murl.getBASEURL() + murl.getGETCOMMENDCONTENT();
            RequestParams requestParams=new RequestParams();
            requestParams.addBodyParameter("infoType",infoType);
            new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);
                }

                @Override
                public void onSuccess(ResponseInfo<String> success) {
                    // The reply can arrive after the fragment has left its activity. Without this
                    // check, getActivity() would be null when passed to saveObj and to the
                    // adapter.
                    if(getActivity()==null){
                        return;
                    }
                    CommendContent commendContent=new Gson().fromJson(success.result,CommendContent.class);
                    // Only code 0 is stored and shown. Any other code leaves the list as it was,
                    // so the next onStart requests again.
                    if(commendContent.getCode()==0){
                        sp_utils.saveObj(getActivity(),commendContent,"zixun_"+infoType);
                        advisoryListl=commendContent.getInfoContentVoList();
                        initCommentdcontent(advisoryListl);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Log.e("Index_Item_fragment", "load failed for infoType " + infoType + ": " + s, e);
                }
            });
        }

    }


    private void InitView(View view) {
        ViewUtils.inject(this,view);
        // The cast holds only if the app's application class is Url, which supplies the base URL
        // and the path.
        murl= (Url) getActivity().getApplicationContext();
        infoType = (String) getArguments().get("infoType");
        sp_utils=new Sp_Utils();
        advisoryListl=new ArrayList<>();
        mylistview.setFocusable(false);

    }

    /**
     * 软加载一个listview
     */
    private void initCommentdcontent(final List<CommendContent.InfoContentVoListEntity> advisoryList) {
        // Each load builds a new adapter. The click listener captures the same list the adapter
        // shows, so a row position indexes straight into it.
        mylistview.setAdapter(new listview_adapter_for_index(advisoryList,getActivity()));
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), index_context_detail.class);
                intent.putExtra("title",advisoryList.get(position).getName());
                intent.putExtra("infoId",advisoryList.get(position).getInfoId());
                startActivity(intent);
            }
        });

    }
}
