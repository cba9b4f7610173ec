/*
 * Shows one product's comments in a list that loads more when pulled up, with a header where the
 * user types a comment, attaches phone pictures and posts it; a long press on a comment offers to
 * delete it. onCreateView builds the views, attaches listeners and requests the first page. Each
 * page request appends the server's comments to AllCommentList, which the list adapter shares, and
 * then refreshes the list. The page number and RemainTag work together: a page shorter than ten is
 * remembered, removed from the end of the list before the next pull, and requested again. Chosen
 * picture paths collect in PicStr_GetFromPhone, which feeds the header grid and is Base64-encoded
 * into the posted comment.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.mivatro.wordshow_app.adapter.ProductReviewListviewShowCommentAdapter;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.ProductCommentPager;
import com.mivatro.wordshow_app.entity.ProductCommentVo;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.TextListener;
import com.mivatro.wordshow_app.view.MyGridView;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.imagecheck.Bimp;
import com.three_api.imagecheck.ShowImageActivity;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//商品详情点击时候需要的页面

public class activity_product_detail_show_all_comment extends Fragment implements View.OnClickListener {

    /**
     * Set from getActivity() in initview and used for dialogs, toasts, intents and preference
     * reads, so it is null until the view has been created.
     */
    private Context context;
    /**
     * The application object cast to Url; it supplies the base URL and the endpoint paths for
     * loading, posting and deleting comments.
     */
    private Url murl;
    private Ly_Xutls ly_xutls;
    /**
     * Window width, taken as element 0 of the returned array. Thumbnails are mwidth/8 square and
     * the picture grid is mwidth/7 wide per picture.
     */
    private int mwidth;
    /**
     * The member id and token are static, so every instance of this fragment shares them; the
     * product id belongs to each instance. Posting and deleting read the member id and
     * token from preferences again.
     */
    private String PRODUCT_ID;
    private static String MEMBERID;
    private static String ACCTOKEN;
    /**
     * Built over the same AllCommentList instance, so any change to that list shows up after
     * notifyDataSetChanged.
     */
    private ProductReviewListviewShowCommentAdapter productReviewListviewAdapter;
    /**
     * This and the three injected views below are null until ViewUtils.inject runs in initview.
     */
    @ViewInject(R.id.PullToRefreshListView_to_Show_Comment)
    private PullToRefreshListView PullToRefreshListView_to_Show_Comment;
    /**
     * The loading area is hidden after the first successful page. Its progress bar and text are
     * switched to a "no data" message when loading fails.
     */
    @ViewInject(R.id.ll_ShowProgress)
    private LinearLayout ll_ShowProgress;
    @ViewInject(R.id.progressBar_Show)
    private ProgressBar progressBar_Show;
    @ViewInject(R.id.textview_Show)
    private TextView textview_Show;




    /**
     * Held per fragment; initview puts it back to 1 with the list, so a newly created view loads
     * from the first page.
     */
    private int COMMENT_PAGER_NO = 1;//评论分页的页数

    /**
     * Sent as pageSize and also used as the threshold that decides whether a page was full.
     */
    private static final int COMMENT_PAGNER_SIZE = 10;//评论分页的集合的数据的size
    /**
     * Backs the comment list. The code treats list positions 0 and 1 as non-comment rows, so the
     * comment at list position p is at index p-2.
     */
    private List<ProductCommentPager.ProCommentVoListEntity> AllCommentList;//集合用来存放评论的信息的
    private View Header;//listview的头部view
    private EditText et_products_command_et;//输入评论的内容的地方
    private MyGridView MyGridView_products_ShowCommandPic;//显示添加图片的GridViw
    private ImageView iv_product_review_command_addpic; //添加图片的按钮
    private TextView tv_product_review_send_my_command;//发送评论的按钮
    /**
     * Request code passed to the picture picker and matched in onActivityResult.
     */
    private static final int CHOOSEPICCODE = 4626;//用来回调添加图片的界面的
    /**
     * Passed to the picker as Max_Pic_Count; once this many paths are held, the add-picture button
     * is hidden.
     */
    private static final int MAX_PIC_COUNT = 5;//最大添加的图片的数量
    /**
     * Thumbnail adapter over PicStr_GetFromPhone. It is attached to the grid only the first time
     * initMyCommandUI runs.
     */
    private CommonAdapter<String> PathAdapterPic;
    private List<String> PicStr_GetFromPhone;
    /**
     * Number of comments from the last short page, which sit at the end of AllCommentList; it is 0
     * after a full page. For example, if page 2 returns 4 comments, RemainTag becomes 4 and the
     * page number stays 2. The next pull-up removes those 4 and requests page 2 again, so comments
     * added since then appear without duplicates.
     */
    private int RemainTag = 0;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_product_item_detail_more_comment_layout,container,false);
        // initview must come first: the listeners attach to views it injects and inflates, and the
        // first page request needs PRODUCT_ID and the new lists.
        initview(view);
        initListener();
        InitProductCommentPager();
        return view;
    }

    private void initview(View view) {
        context = getActivity();
        // This cast throws ClassCastException if the application class is not Url.
        murl = (Url) context.getApplicationContext();
        ly_xutls = new Ly_Xutls();
        mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];
        // The fragment's arguments must carry "productid"; if no arguments bundle was set,
        // getArguments() returns null and this line throws.
        PRODUCT_ID = getArguments().getString("productid");
        MEMBERID = new Sp_Utils().GetUserInfoFromSp(context,"memberId");
        ACCTOKEN = new Sp_Utils().GetUserInfoFromSp(context,"accessToken");
        // Injection must happen before the pull-to-refresh list is configured further down.
        ViewUtils.inject(this, view);

        //设置头部部分的这一个头部view和它的子控件
        Header = View.inflate(context,R.layout.header_product_show_edittext,null);
        // The header was inflated without a parent, so its children are looked up directly on it.
        et_products_command_et = (EditText) Header.findViewById(R.id.et_products_command_et);
        MyGridView_products_ShowCommandPic = (MyGridView) Header.findViewById(R.id.MyGridView_products_ShowCommandPic);
        iv_product_review_command_addpic = (ImageView) Header.findViewById(R.id.iv_product_review_command_addpic);
        tv_product_review_send_my_command = (TextView) Header.findViewById(R.id.tv_product_review_send_my_command);

        // Fresh lists and page 1 each time the view is created. The adapters built below hold
        // these new instances.
        PicStr_GetFromPhone = new ArrayList<>();
        AllCommentList = new ArrayList<>();//初始化集合
        COMMENT_PAGER_NO = 1;
        // Reuses the item_brand_layout row for a thumbnail of each chosen path.
        PathAdapterPic = new CommonAdapter<String>(context,PicStr_GetFromPhone,R.layout.item_brand_layout) {
            @Override
            public void convert(ViewHolder holder, String pathStr) {
                ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.lv_item_pic);

                //适配器里面，重新指定图片的大小
                iv.getLayoutParams().width= mwidth /8;
                iv.getLayoutParams().height=mwidth /8;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //根据手机里的图片路径加载图片
                Bitmap bitmap = null;
                try {
                    // Loads the picture from its path through Bimp. On IOException the trace is
                    // printed and the cell's image is not set.
                    bitmap = Bimp.revitionImageSize(pathStr);
                    holder.setImageBitmap(R.id.lv_item_pic,bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        };
        // Only pulling from the bottom triggers a load, which is why onPullDownToRefresh is empty.
        PullToRefreshListView_to_Show_Comment.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//上拉加载更多

        productReviewListviewAdapter = new ProductReviewListviewShowCommentAdapter(context,AllCommentList,PRODUCT_ID);
        PullToRefreshListView_to_Show_Comment.setAdapter(productReviewListviewAdapter);
        // The header becomes a row of the list, so it takes up one of the non-comment positions
        // the click handlers skip.
        PullToRefreshListView_to_Show_Comment.getRefreshableView().addHeaderView(Header);
    }

    private void initListener() {
        tv_product_review_send_my_command.setOnClickListener(this);
        iv_product_review_command_addpic.setOnClickListener(this);//添加图片
        PullToRefreshListView_to_Show_Comment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        PullToRefreshListView_to_Show_Comment.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean tagstatu = false;
                // Presses on the first two positions are consumed with no action.
                if (position<2) {
                    return true;
                }else {
                    // Position 2 maps to index 0, the first comment. The delete dialog receives
                    // that comment's id.
                    String commentid = AllCommentList.get(position-2).getCommentId();
                    ShowDialogToDeleteTheComment(commentid);


                }

                return tagstatu;
            }
        });
        PullToRefreshListView_to_Show_Comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                LogUtils.e("全部的集合的size是"+AllCommentList.size());

                //上次加载的不足一页的数据先移除，重新加载这一页
                if (RemainTag!=0) {
                    if (AllCommentList.size()-1>=0) {
                        for (int i = 0; i < RemainTag; i++) {
                            AllCommentList.remove(AllCommentList.size()-1);
                        }
                    }

                }
                // Requests page COMMENT_PAGER_NO, which advances only after a full page.
                InitProductCommentPager();
            }
        });
        PullToRefreshListView_to_Show_Comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Toast.makeText(context,"this is"+position,Toast.LENGTH_SHORT).show();
                // As for the long press, the first two list positions are not comments.
                if (position<2) {
                    return;
                }
                // The row's tag must be the adapter's ProductReviewHolder, or this cast throws.
                ProductReviewListviewShowCommentAdapter.ProductReviewHolder productReviewholder = (ProductReviewListviewShowCommentAdapter.ProductReviewHolder) view.getTag();
                // The like-count click listener is only attached after the row itself has been
                // clicked. That listener reads the comment at position minus 2, as the long press does.
                productReviewholder.tv_product_click_show_like_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context,"this is the commentid"+AllCommentList.get(position-2).getCommentId(),Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

        et_products_command_et.addTextChangedListener(new TextListener(context,et_products_command_et));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_product_review_command_addpic:
                Intent addpic = new Intent(context,ShowImageActivity.class);
                // The picker receives the current and maximum picture counts.
                addpic.putExtra("Now_Pic_Count",PicStr_GetFromPhone.size());
                addpic.putExtra("Max_Pic_Count",MAX_PIC_COUNT);
                startActivityForResult(addpic,CHOOSEPICCODE);
                break;
            case R.id.tv_product_review_send_my_command:
                addProductComment();
                break;
        }

    }

    /*添加产品评论
    * productId：产品的ID
    * memberId:会员的id
    * accToken:会员的accessToken
    * commentJsonObj:评论内容和图片Photo1-Photo5
    * */
    private void addProductComment() {

        ProductCommentVo productCommentVo = new ProductCommentVo();

        // Trimming makes a comment of only spaces count as empty, so it is rejected with a toast
        // and nothing is sent.
        String CommandStr = et_products_command_et.getText().toString().trim();
        if (CommandStr.isEmpty()) {//这里不然文字全部都是空格的话，也是可以点击的，所以规定，空格也是不能接受的
            Toast.makeText(context, "请输入评论", Toast.LENGTH_SHORT).show();
        }else {
            productCommentVo.setCommentContent(CommandStr);

            //这里暂时只有手机取出来的文件地址，所以将这些地址，都转换成bitmap，然后再一个个地去添加的
            if (PicStr_GetFromPhone.size()>0) {
                try {
                    Bitmap bitmap = Bimp.revitionImageSize(PicStr_GetFromPhone.get(0));
                    String s = Ly_BitMap_Utils.imgToBase64(bitmap);
                    productCommentVo.setCommentPhoto1(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                }

            }
            if (PicStr_GetFromPhone.size()>1) {
                try {
                    Bitmap bitmap = Bimp.revitionImageSize(PicStr_GetFromPhone.get(1));
                    String s = Ly_BitMap_Utils.imgToBase64(bitmap);
                    productCommentVo.setCommentPhoto2(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }
            if (PicStr_GetFromPhone.size()>2) {
                try {
                    Bitmap bitmap = Bimp.revitionImageSize(PicStr_GetFromPhone.get(2));
                    String s = Ly_BitMap_Utils.imgToBase64(bitmap);
                    productCommentVo.setCommentPhoto3(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }
            if (PicStr_GetFromPhone.size()>3) {
                try {
                    Bitmap bitmap = Bimp.revitionImageSize(PicStr_GetFromPhone.get(3));
                    String s = Ly_BitMap_Utils.imgToBase64(bitmap);
                    productCommentVo.setCommentPhoto4(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }
            if (PicStr_GetFromPhone.size()>4) {
                try {
                    Bitmap bitmap = Bimp.revitionImageSize(PicStr_GetFromPhone.get(4));
                    String s = Ly_BitMap_Utils.imgToBase64(bitmap);
                    productCommentVo.setCommentPhoto5(s);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
            }




            String url = murl.getBASEURL()+ murl.getADDPRODUCTREVIEW();
            RequestParams params = new RequestParams();
            LogUtils.e("productId is"+PRODUCT_ID);
            // Member id and token are read from preferences again here, so the values stored at
            // post time are sent, not the ones read when the view was created.
            MEMBERID = new Sp_Utils().GetUserInfoFromSp(context,"memberId");
            ACCTOKEN = new Sp_Utils().GetUserInfoFromSp(context,"accessToken");
            params.addBodyParameter("productId", PRODUCT_ID);
            params.addBodyParameter("memberId",MEMBERID);
            params.addBodyParameter("accToken",ACCTOKEN);
            Gson gson = new Gson();
            // The whole ProductCommentVo, text and Base64 photos, is sent as one JSON string in
            // the commentJsonObj parameter.
            String s = gson.toJson(productCommentVo);
            params.addBodyParameter("commentJsonObj",s);

            // The loading dialog is shown in onStart and dismissed in both onSuccess and
            // onFailure.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading_layout);

            ly_xutls.loadData(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>(){

                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    BaseInfoAtttion baseInfoAtttion = gson.fromJson(responseInfo.result, BaseInfoAtttion.class);
                    // Code 0 means success: the text, chosen paths and thumbnails are cleared and
                    // the add button is shown again. Code 200 opens the login screen. The server
                    // message is shown in every case.
                    if (baseInfoAtttion.getCode()==0) {
                        //清空操作
                        et_products_command_et.setText("");
                        PicStr_GetFromPhone.clear();
                        PathAdapterPic.notifyDataSetChanged();
                        iv_product_review_command_addpic.setVisibility(View.VISIBLE);
                    }else if (baseInfoAtttion.getCode()==200){
                        Intent login_activity = new Intent(context,Login_Activity.class);
                        startActivity(login_activity);
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

    }

    /*
    * 显示选好的图片
    * */
    private void initMyCommandUI() {
        //根据gridview里面的数据，重新设置列数，gridview的宽度，避免出现下面有空白的padding
        RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) MyGridView_products_ShowCommandPic.getLayoutParams();
        // Grid width is one seventh of the window per picture, with one column per picture. For
        // example, 3 pictures at a width of 1080 give a 462-pixel grid with 3 columns.
        linearParams2.width =PicStr_GetFromPhone.size()*mwidth/7;
        MyGridView_products_ShowCommandPic.setLayoutParams(linearParams2);
        MyGridView_products_ShowCommandPic.setNumColumns(PicStr_GetFromPhone.size());

        // The first call attaches the adapter; later calls only refresh it.
        if (MyGridView_products_ShowCommandPic.getAdapter()!=null) {
            PathAdapterPic.notifyDataSetChanged();
        }else {
            MyGridView_products_ShowCommandPic.setAdapter(PathAdapterPic);
        }
    }

/*加载产品的评论页面
* 加载的时候，如果加载到了一整页，就页数+1
* */

    private void InitProductCommentPager(){

        String url = murl.getBASEURL()+ murl.getPRODUCT_REVIEW();
        RequestParams params = new RequestParams();
        //传输的数据：
        // productId:商品的id
        // pageNo:页数
        // pageSize:每页的数量
        params.addBodyParameter("productId",PRODUCT_ID);
        // The page number and size are sent as strings.
        params.addBodyParameter("pageNo",COMMENT_PAGER_NO+"");
        params.addBodyParameter("pageSize",COMMENT_PAGNER_SIZE+"");
        LogUtils.e("+++++++++++加载数据的时候，页码"+COMMENT_PAGER_NO);
        LogUtils.e("+++++++++++加载数据的时候，集合"+AllCommentList.size());
        ly_xutls.loadData(HttpRequest.HttpMethod.POST,url,params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ProductCommentPager productCommentPager = gson.fromJson(responseInfo.result, ProductCommentPager.class);
                if (productCommentPager.getCode()==0) {

                    LogUtils.e("加载产品评论成功");
                    LogUtils.e("加载产品评论成功"+productCommentPager.getProCommentVoList().size());
                    // A short page is appended too; RemainTag below records how many items to take
                    // back off before the next pull.
                    AllCommentList.addAll(productCommentPager.getProCommentVoList());

                    //若是这次加载的数据小于一页，要先记住这个数字，下次加载前先移除这部分
                    if (productCommentPager.getProCommentVoList().size()<COMMENT_PAGNER_SIZE) {
                        RemainTag = productCommentPager.getProCommentVoList().size();
                        LogUtils.e("加载产品评论成功，剩下的不足页数的值是"+RemainTag);
                    }
                    productReviewListviewAdapter.notifyDataSetChanged();

                    //加载到一整页的时候，下次加载下一页
                    if (productCommentPager.getProCommentVoList().size()>=COMMENT_PAGNER_SIZE) {
                        COMMENT_PAGER_NO++;
                        RemainTag = 0;
                    }
                    // The loading area is hidden after any successful page, even an empty one.
                    ll_ShowProgress.setVisibility(View.GONE);
                }else {
                    // For a non-zero code the list is left as it is, and the loading area shows a
                    // "no comments" message.
                    LogUtils.e(productCommentPager.getMsg());
                    progressBar_Show.setVisibility(View.GONE);
                    textview_Show.setText("暂无评论数据");
                }

                //关闭刷新
                if(PullToRefreshListView_to_Show_Comment.isRefreshing()){
                    PullToRefreshListView_to_Show_Comment.onRefreshComplete();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
                //关闭刷新
                if(PullToRefreshListView_to_Show_Comment.isRefreshing()){
                    PullToRefreshListView_to_Show_Comment.onRefreshComplete();
                }
                progressBar_Show.setVisibility(View.GONE);
                textview_Show.setText("暂无数据");
            }
        });
    }

    /**
     * A non-cancelable confirmation dialog. Confirming dismisses it and then sends the delete
     * request; cancelling only dismisses it.
     */
    private void ShowDialogToDeleteTheComment(final String commentid) {
            final Dialog DeleteDialog = new Dialog(context);
            DeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DeleteDialog.setContentView(R.layout.dialog_to_delete_this_item_layout);
            DeleteDialog.setCancelable(false);
            TextView tv_u_get_out_text = (TextView) DeleteDialog.findViewById(R.id.tv_delete_context);
            tv_u_get_out_text.setText(R.string.delete_this_comment_and_reply);
            TextView tv_delete_pic =(TextView) DeleteDialog.findViewById(R.id.tv_delete_pic);
            TextView tv_delete_cancle =(TextView) DeleteDialog.findViewById(R.id.tv_delete_cancle);
            tv_delete_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        DeleteDialog.dismiss();
                        DeleteThisCommenet(commentid);
                }
            });
            tv_delete_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteDialog.dismiss();
                }
            });
            DeleteDialog.show();
    }

    private void DeleteThisCommenet(final String commentid){
        String url = murl.getBASEURL()+murl.getDELETEPRODUCTCOMMENT();
        RequestParams params = new RequestParams();
        params.addBodyParameter("productId",PRODUCT_ID);
        // Member id and token are read straight from preferences, not from the static fields.
        params.addBodyParameter("memberId",new Sp_Utils().GetUserInfoFromSp(context,"memberId"));
        params.addBodyParameter("commentId",commentid);
        params.addBodyParameter("accToken",new Sp_Utils().GetUserInfoFromSp(context,"accessToken"));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        // Unlike the posting dialog, this loading dialog cannot be cancelled by the user.
        dialog.setCancelable(false);

        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson gson = new Gson();
                BaseInfoAtttion baseInfoAtttion = gson.fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode()==0) {
                    // On success, every entry with the deleted id is removed. RemainTag is
                    // decremented for each removal, so one fewer item is dropped from the end
                    // before the next reload.
                    for(int i =0;i<AllCommentList.size();i++) {
                        if (AllCommentList.get(i).getCommentId().equals(commentid)) {
                            AllCommentList.remove(i);
                            RemainTag--;
                            productReviewListviewAdapter.notifyDataSetChanged();
                        }
                    }
                }else if (baseInfoAtttion.getCode()==200){
                    Intent GetOutToLogin = new Intent(context, Login_Activity.class);
                    context.startActivity(GetOutToLogin);
                }

                if (dialog.isShowing()) {dialog.dismiss();}

                LogUtils.e(baseInfoAtttion.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (dialog.isShowing()) {dialog.dismiss();}
                LogUtils.e(s);
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when the picker returns no intent.
        if (data!=null) {//用户传过来了数据
            switch (requestCode) {
                case CHOOSEPICCODE:
                    // New paths are appended after any already chosen, and then the grid is
                    // resized and refreshed.
                    PicStr_GetFromPhone.addAll(data.getStringArrayListExtra("PicList"));
                    initMyCommandUI();

                    //图片数量达到上限后，加号消失
                    if (PicStr_GetFromPhone.size()>=MAX_PIC_COUNT) {
                        iv_product_review_command_addpic.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //关闭刷新
        if(PullToRefreshListView_to_Show_Comment.isRefreshing()){
            PullToRefreshListView_to_Show_Comment.onRefreshComplete();
        }
    }
}
