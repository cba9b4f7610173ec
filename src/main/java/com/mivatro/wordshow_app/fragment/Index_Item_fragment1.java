/*
 * Shows one top item for an info type taken from the arguments: a square image, a title, an intro,
 * and a tap target that opens the detail activity. On each onStart, GetHotContent creates a fresh
 * BitmapUtils. It then either reads a HotContent stored under "HotContent" plus the info type, or
 * posts the info type and stores a reply with code 0. Both paths end in InitListViewUi, which
 * fills the views. A pending request is kept in httpHandler, and onStop cancels it.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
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
import com.mivatro.wordshow_app.activity.index_context_detail;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.CommendContent;
import com.mivatro.wordshow_app.entity.HotContent;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用的是xutils加载的图片
 */

public class Index_Item_fragment1 extends Fragment {

    /**
     * The application object; it gives the base URL, the picture base URL and the flag that picks
     * Chinese or English titles.
     */
    private Url murl;

    private BitmapUtils bitmapUtils;

    @ViewInject(R.id.tv_index_hot_advosory_title)
    private TextView tv_index_hot_advosory_title;

    @ViewInject(R.id.tv_index_hot_advosory_context)
    private TextView tv_index_hot_advosory_context;

    private String infoType;

    @ViewInject(R.id.ll_topnews)
    private LinearLayout ll_topnews;

    @ViewInject(R.id.iv_index_hot_advisory)
    private ImageView iv_index_hot_advisory;

    private List<CommendContent.InfoContentVoListEntity>advisoryListl;
    private Sp_Utils sp_utils;
    /**
     * Set only when a request is sent; it stays null when data came from storage, and in that case
     * onStop has nothing to cancel.
     */
    private HttpHandler httpHandler;


    //when the view creating, the execute the onCreateView method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_hotcontent_layout,container,false);
        InitView(view);
        return view;
    }

    private void InitData() {
        GetHotContent(infoType);
    }

    /**
     * when the view attached and this fragment is backgroud show
     * then execute the onstart
     */
    @Override
    public void onStart() {
        super.onStart();
        InitData();
    }

    /**
     * 初始化view
     */

    private void InitView(View view) {
        ViewUtils.inject(this,view);//注解
        sp_utils=new Sp_Utils();
        murl= (Url) getActivity().getApplicationContext();
        infoType= (String) getArguments().get("infoType");
        advisoryListl=new ArrayList<>();
        // Only wid[0], the screen width, is used, so the image is square. For example, a width of
        // 1080 gives 1080 × 0.27 = 291.6, which is cast to 291 for both sides.
        int[]wid=new Mivatro_utls().GetWindowsWidthAndHeight(getActivity());//获取手机屏幕的宽高集合
        double pix=0.27;
        iv_index_hot_advisory.getLayoutParams().width= (int) (wid[0]*pix);//设置宽为手机屏幕宽度的0.27
        iv_index_hot_advisory.getLayoutParams().height= (int) (wid[0]*pix);//设置高为手机屏幕宽度的0.27


    }





    /**
     * 获取热点资讯里面的具体内容
     * @param infotype
     */
    public void GetHotContent(final String infotype) {
        // A new BitmapUtils is made on every start. InitListViewUi later overwrites this 256 × 138
        // limit with 256 × 256 before any image is shown.
        bitmapUtils = new BitmapUtils(getActivity());//new BitmapUtils的加载图片框架工具类
        bitmapUtils.configDefaultBitmapMaxSize(256,138);//配置新的最大图片大小

        // The stored copy is used without checking its age; new data is requested only while
        // nothing is stored under this key.
        if(sp_utils.HasThisDataOrNot(getActivity(),"HotContent"+infotype)){
            HotContent hotcot= (HotContent) sp_utils.readObj(getActivity(), "HotContent" + infotype);
            InitListViewUi(hotcot);
        }else{
            RequestParams requestParams=new RequestParams();
            requestParams.addBodyParameter("infoType",infotype);
            httpHandler=new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, murl.getBASEURL()+murl.getGETHOTCONTENT(), requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    HotContent hotcot = new Gson().fromJson(responseInfo.result, HotContent.class);
                    // Only code 0 is stored and shown. Any other code leaves the views as laid out
                    // and causes another request on the next start.
                    if(hotcot.getCode()==0){
                        sp_utils.saveObj(getActivity(),hotcot,"HotContent"+infotype);
                        InitListViewUi(hotcot);
                    }
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.e("资讯置顶信息从接口中获取失败了"+s);
                }
            });
        }

    }

    /**
     * 请求成功后的UI界面
     */

    public void InitListViewUi(final HotContent hotContent){
        // An empty list changes nothing, so the views keep their layout defaults and have no click
        // listener.
        if(hotContent.getInfoContentVoList().size()!=0){
            // Every pass writes into the same three views and replaces the one click listener. So
            // after the loop, the text and the tap target belong to the last item; with three
            // items, index 2 is what shows and opens.
            for(int i=0;i<hotContent.getInfoContentVoList().size();i++){
                bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);//配置加载默认的图片未默认背景
                bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);//配置加载失败的默认背景
                bitmapUtils.configDefaultBitmapMaxSize(256,256);//配置图片加载的默认图片的最大值

                // If the picture is already in the disk cache, it is decoded straight from the
                // file on this thread. Otherwise display loads it in the background and shows the
                // loading and failure images set above.
                if(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL()+hotContent.getInfoContentVoList().get(i).getPhotoUrl())!=null){
                    Bitmap tempBitmap=null;
                    try {
                        tempBitmap = BitmapFactory.decodeFile(bitmapUtils.getBitmapFileFromDiskCache(murl.getPICBASEURL() + hotContent.getInfoContentVoList().get(i).getPhotoUrl()).getPath());
                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "切换太快了", Toast.LENGTH_SHORT).show();
                    }
                    iv_index_hot_advisory.setImageBitmap(tempBitmap);

                }else{
                    bitmapUtils.display(iv_index_hot_advisory, murl.getPICBASEURL()+hotContent.getInfoContentVoList().get(i).getPhotoUrl());//显示置顶的图片
                }
                tv_index_hot_advosory_title.setText(hotContent.getInfoContentVoList().get(i).getName());//显示置顶的标题
                tv_index_hot_advosory_context.setText(hotContent.getInfoContentVoList().get(i).getIntro());//显示置顶的简介

                // The anonymous listener needs an effectively final copy of the loop index to look
                // the item up when tapped.
                final int finalI = i;
                ll_topnews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(), index_context_detail.class);
                        // When the flag is true, the detail title is the item's name; otherwise it
                        // is the English name.
                        if(murl.isChOrEg()){
                            intent.putExtra("title",hotContent.getInfoContentVoList().get(finalI).getName());
                        }else{
                            intent.putExtra("title",hotContent.getInfoContentVoList().get(finalI).getEnglishName());
                        }
                        intent.putExtra("infoId",hotContent.getInfoContentVoList().get(finalI).getInfoId());
                        startActivity(intent);
                    }
                });
            }


        }

    }



    @Override
    public void onStop() {
        super.onStop();
        // Stops a request that is still running so its callback does not touch this fragment's
        // views after it has stopped.
        if(httpHandler!=null){
            httpHandler.cancel();
        }
    }
}
