/*
 * Shows one product's detail page inside the host activity_products_item_detail: an HTML intro in
 * a WebView, a photo pager with a dot row, counters, the seller's avatar, VIP badge and phone, a
 * short comment list, and a box for writing a comment with up to five pictures from the phone.
 * onCreateView runs a fixed sequence: inject views and read the fragment arguments, attach
 * listeners, fill widgets from the serialized product, then send POST requests that count a visit
 * and load the first comment page. Every request goes through Ly_Xutls with an xUtils callback,
 * and Gson decodes each reply into an object whose code 0 means success. Picked picture paths
 * collect in one list that the thumbnail grid, the picker request and the comment upload all
 * share.
 */
package com.mivatro.wordshow_app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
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
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.Login_Activity;
import com.mivatro.wordshow_app.activity.activity_products_item_detail;
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.adapter.ProductReviewListviewAdapter;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.ProductCommentPager;
import com.mivatro.wordshow_app.entity.ProductCommentVo;
import com.mivatro.wordshow_app.entity.Product_detail_17;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Share_Utils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.TextListener;
import com.mivatro.wordshow_app.view.AutoHeightViewPager;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.MyLinearLayout;
import com.mivatro.wordshow_app.view.MyListView;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.imagecheck.Bimp;
import com.three_api.imagecheck.ShowImageActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick handles every view registered in initListener and dispatches on the view id, so
 * a new clickable view needs both a registration and a case.
 */
public class Fragment_products_detail_product extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.wv_Products_ShowIntro)
    private WebView wv_Products_ShowIntro;
    @ViewInject(R.id.MyGridView_products_ShowCommandPic)
    private MyGridView MyGridView_products_ShowCommandPic;
    @ViewInject(R.id.tv_products_title)
    private TextView tv_products_title;
    @ViewInject(R.id.tv_products_ShowMore_Or_ShowLess)
    private TextView tv_products_ShowMore_Or_ShowLess;
    @ViewInject(R.id.PullToRefreshListView_products_ShowAllReView)
    private MyListView PullToRefreshListView_products_ShowAllReView;//列表
    @ViewInject(R.id.tv_products_ShowCollection)
    private TextView tv_products_ShowCollection;
    @ViewInject(R.id.tv_products_showQr)
    private TextView tv_products_showQr;//二维码
    @ViewInject(R.id.tv_products_ShowTitleAgain)
    private TextView tv_products_ShowTitleAgain;
    @ViewInject(R.id.AutoHeightViewPager_ShowGressYouWillLike)
    private AutoHeightViewPager AutoHeightViewPager_ShowGressYouWillLike;
    @ViewInject(R.id.tv_products_Showcomment)
    private TextView tv_products_Showcomment;
    @ViewInject(R.id.tv_products_ShowCollect)
    private TextView tv_products_ShowCollect;
    @ViewInject(R.id.tv_products_ShowLike)
    private TextView tv_products_ShowLike;
    @ViewInject(R.id.et_products_command_et)
    private EditText et_products_command_et;
    @ViewInject(R.id.iv_product_review_command_addpic)
    private ImageView iv_product_review_command_addpic;
    @ViewInject(R.id.tv_product_review_send_my_command)
    private TextView tv_product_review_send_my_command;

    @ViewInject(R.id.tv_product_click_to_get_more_comment)
    private TextView tv_product_click_to_get_more_comment;
    /**
     * Its size-change callback is how the fragment detects the soft keyboard opening and closing;
     * see initListener.
     */
    @ViewInject(R.id.ll_toShowSizeChanger)
    private MyLinearLayout ll_toShowSizeChanger;
    @ViewInject(R.id.tv_product_pull_to_get_more_detail)
    private TextView tv_product_pull_to_get_more_detail;
    /**
     * initView sets this container and the pager inside it to half the window height.
     */
    @ViewInject(R.id.rl_products_ShowPic)
    private RelativeLayout rl_products_ShowPic;
    @ViewInject(R.id.AutoHeightViewPager_products_ShowPic)
    private ViewPager AutoHeightViewPager_products_ShowPic;
    @ViewInject(R.id.ll_products_ShowPoint)
    private LinearLayout ll_products_ShowPoint;

    @ViewInject(R.id.tv_product_review_showAll_VisitorNum)
    private TextView tv_product_review_showAll_VisitorNum;//浏览量

    @ViewInject(R.id.tv_product_review_tell_mm)
    private TextView tv_product_review_tell_mm;//总的详情
    /**
     * Its tag holds the seller's phone as a string, set in initViewWithData and read back when it
     * is clicked.
     */
    @ViewInject(R.id.rl_product_review_showAll_TellMm)
    private RelativeLayout rl_product_review_showAll_TellMm;//总的详情联系电话
    /**
     * Its tag holds the seller's member id as a string, which the click handler passes to the
     * brand page.
     */
    @ViewInject(R.id.iv_product_review_ShowCommany_icon)
    private ImageView iv_product_review_ShowCommany_icon;//总的详情公司头像
    @ViewInject(R.id.iv_product_review_ShowCommany_isVip)
    private ImageView iv_product_review_ShowCommany_isVip;//总的详情公司是否VIP

    @ViewInject(R.id.myScrollView_product_detail_content)
    private ScrollView myScrollView_product_detail_content;
    private Share_Utils share_utils;
    private Url murl;
    private Ly_Xutls ly_xutls;
    /**
     * PicStr holds full photo URLs for the top pager, while PicStr_GetFromPhone holds local paths
     * picked on the phone and is the same list object that PathAdapterPic shows and
     * addProductComment uploads.
     */
    private List<String> PicStr, PicStr_GetFromPhone;//获取图片后将图片保存与此处
    private activity_products_item_detail activity_products_item_detail;
    /**
     * The click handlers index this list by row position, so it must be the same list the comment
     * adapter was built from.
     */
    private List<ProductCommentPager.ProCommentVoListEntity> AllCommentList;
    private ProductReviewListviewAdapter productReviewListviewAdapter;
    /**
     * Window width in pixels, taken from index 0 of GetWindowsWidthAndHeight, and used to size the
     * picked-picture thumbnails and their grid.
     */
    private int mwidth;
    private static final int MAX_PIC_COUNT = 5;//一条商品评论最多上传多少张图片
    /**
     * onActivityResult matches this code to tell picker results apart from other results.
     */
    private static final int CHOOSEPICCODE = 291;//选择图片的请求码
    private CommonAdapter<String> PathAdapterPic;
    private Context context;
    /**
     * MEMBERID and ACCTOKEN are static, so every instance of this fragment shares them; each
     * initView overwrites them with the values for the newest instance. PRODUCT_ID belongs to
     * this instance.
     */
    private static String MEMBERID, ACCTOKEN;
    private String PRODUCT_ID;
    private static int COMMENT_PAGER_NO = 1;//评论页码
    private static final int COMMENT_PAGNER_SIZE = 3;//每页3条数据
    /**
     * screenHeight is index 1 of GetWindowsWidthAndHeight. keyHeight is a third of it and is the
     * height change that counts as the keyboard moving; for example, 1920 gives 640.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    private Product_detail_17 product_detail_17;//传进来的数值
    /**
     * The calls below must run in this order. initView injects the views and assigns
     * product_detail_17 from the arguments, so initViewWithData receives that value only because
     * initView has already run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_products_item_detail_layout, container, false);
        initView(view);//初始化View
        initListener();//设置监听器
        initViewWithData(product_detail_17);//设置数据
        AddProductVisitorNum();//添加商品浏览量
        InitProductCommentPager();//初始化商品评论
        return view;
    }

    private void initView(View view) {
        /*初始化View*/
        ViewUtils.inject(this, view);
        // Starts the page scrolled to the top.
        myScrollView_product_detail_content.scrollTo(0, 0);
        context = getActivity();
        // The application object doubles as the source of the base URLs and endpoint paths used by
        // every request in this class.
        murl = (Url) context.getApplicationContext();
        mwidth = new Mivatro_utls().GetWindowsWidthAndHeight(context)[0];
        ly_xutls = new Ly_Xutls();
        // The comment, visit and delete requests send this id, read from the "productid" argument.
        PRODUCT_ID = getArguments().getString("productid");
        // A NullPointerException thrown here is only printed, and the intro WebView is then left
        // without content.
        try {
            // "PRODUCT_STR" carries only an HTML body fragment; getHtmlData wraps it into a full
            // page before loading.
            String productDetail = getArguments().getString("PRODUCT_STR");
            // The data is read as URL data, so '%' and '#' are escaped (else '#' ends the page and
            // '%' is misdecoded). The charset is given in the MIME type so non-ASCII text in the
            // intro is decoded as UTF-8.
            wv_Products_ShowIntro.loadData(getHtmlData(productDetail).replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "utf-8");
        } catch (NullPointerException nullpoint) {
            nullpoint.printStackTrace();
        }

        // The "productdetail" argument must be present, because initViewWithData dereferences this
        // object straight away.
        product_detail_17 = (Product_detail_17) getArguments().getSerializable("productdetail");

        // Member id and access token come from stored user info and are later sent with posting
        // and liking requests.
        MEMBERID = new Sp_Utils().GetUserInfoFromSp(context, "memberId");
        ACCTOKEN = new Sp_Utils().GetUserInfoFromSp(context, "accessToken");
        PicStr = new ArrayList<String>();
        PicStr_GetFromPhone = new ArrayList<String>();
        share_utils = new Share_Utils();
        murl = (Url) context.getApplicationContext();
        // The host must be an activity_products_item_detail, or this cast throws; the click
        // handlers call its ActivityPagerChanger.
        activity_products_item_detail = (activity_products_item_detail) getActivity();
        screenHeight = new Mivatro_utls().GetWindowsWidthAndHeight(context)[1];
        LogUtils.e("屏幕高度转换为px是" + new Mivatro_utls().dip2px(context, screenHeight));
        // The int cast truncates; a 1920 px window gives 960 for both the photo container and the
        // pager.
        rl_products_ShowPic.getLayoutParams().height = (int) (screenHeight * 0.5);
        AutoHeightViewPager_products_ShowPic.getLayoutParams().height = (int) (screenHeight * 0.5);
        keyHeight = screenHeight / 3;
        AllCommentList = new ArrayList<ProductCommentPager.ProCommentVoListEntity>();
        // The adapter wraps PicStr_GetFromPhone itself, so adding to or clearing that list shows
        // up once notifyDataSetChanged runs.
        PathAdapterPic = new CommonAdapter<String>(context, PicStr_GetFromPhone, R.layout.item_brand_layout) {
            @Override
            public void convert(ViewHolder holder, String s) {
                ImageView iv = (ImageView) holder.getConvertView().findViewById(R.id.lv_item_pic);
                // Each thumbnail is a square one eighth of the window width, so 1080 gives 135 px,
                // which is smaller than the one-seventh column width set in initMyCommandUI.
                iv.getLayoutParams().width = mwidth / 8;
                iv.getLayoutParams().height = mwidth / 8;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    // A picture that fails to read with an IOException is only printed, and the
                    // cell keeps whatever image it had.
                    holder.setImageBitmap(R.id.lv_item_pic, Bimp.revitionImageSize(s));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        // Returning true after loadUrl keeps tapped links inside this WebView instead of passing
        // them to another app.
        wv_Products_ShowIntro.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // Wide viewport plus overview mode, together with the viewport meta tag from getHtmlData,
        // fit the intro to the screen width.
        wv_Products_ShowIntro.getSettings().setUseWideViewPort(true);
        wv_Products_ShowIntro.getSettings().setLoadWithOverviewMode(true);
        wv_Products_ShowIntro.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Posts the product id to the detail endpoint. On code 0 it stores the reply, re-renders the
     * widgets and counts a visit; on any other code it toasts the server message, and a network
     * failure is only logged.
     */
    private void InitDetailData(String productId) {
        /*根据ProductId获取数据*/
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productId", productId);
        String url = murl.getBASEURL() + murl.getGETPRODUCTDETAIL();
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                product_detail_17 = new Gson().fromJson(responseInfo.result, Product_detail_17.class);
                if (product_detail_17.getCode() == 0) {
                    initViewWithData(product_detail_17);
                    AddProductVisitorNum();
                } else {
                    Toast.makeText(context, product_detail_17.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);

            }
        });
    }

    /**
     * Appends each non-empty photo path, in the order photo, one, two, three, after the picture
     * base URL. If only photo and photoTwo are set, the pager gets two pages. PicStr is appended
     * to and not cleared, so each call adds its photos after any already there.
     */
    private void initViewWithData(Product_detail_17 product_detail_17) {
        Product_detail_17.ProInfoVoEntity proInfoVo = product_detail_17.getProInfoVo();
        tv_products_title.setText(proInfoVo.getName());
        if (!"".equals(proInfoVo.getPhoto()))
            PicStr.add(murl.getPICBASEURL() + proInfoVo.getPhoto());
        if (!"".equals(proInfoVo.getPhotoOne()))
            PicStr.add(murl.getPICBASEURL() + proInfoVo.getPhotoOne());
        if (!"".equals(proInfoVo.getPhotoTwo()))
            PicStr.add(murl.getPICBASEURL() + proInfoVo.getPhotoTwo());
        if (!"".equals(proInfoVo.getPhotoThree()))
            PicStr.add(murl.getPICBASEURL() + proInfoVo.getPhotoThree());
        initViewPager(PicStr);
        tv_products_ShowTitleAgain.setText(proInfoVo.getName());
        tv_products_Showcomment.setText(proInfoVo.getNumComment());
        tv_products_ShowLike.setText((proInfoVo.getNumPraise()));
        tv_products_ShowCollect.setText((proInfoVo.getNumCollection()));
        // The visitor count is shown above a label on a second line.
        tv_product_review_showAll_VisitorNum.setText(product_detail_17.getProInfoVo().getNumVisitor() + "\n总浏览量");
        // Only the exact string "1" shows the VIP badge; any other value hides it with GONE, so it
        // takes no space.
        if (product_detail_17.getProInfoVo().getMemberVo().getVipStatus().equals("1"))
            iv_product_review_ShowCommany_isVip.setVisibility(View.VISIBLE);
        else
            iv_product_review_ShowCommany_isVip.setVisibility(View.GONE);
        // BitmapUtils loads the seller's head photo asynchronously into the avatar.
        new BitmapUtils(context).display(iv_product_review_ShowCommany_icon, murl.getPICBASEURL() + product_detail_17.getProInfoVo().getMemberVo().getHeadPhoto());
        // Prefixing "" makes each tag a String whatever type the getter returns; a null value
        // becomes the text "null".
        rl_product_review_showAll_TellMm.setTag("" + product_detail_17.getProInfoVo().getCustomPhone());
        iv_product_review_ShowCommany_icon.setTag("" + product_detail_17.getProInfoVo().getMemberVo().getMemberId());
    }

    /**
     * Posts productId, pageNo and pageSize (3) to the review endpoint. On code 0 the reply's
     * comment list feeds a new adapter; any other code, or a network failure, is only logged.
     */
    private void InitProductCommentPager() {
        /*初始化评论分页*/
        String url = murl.getBASEURL() + murl.getPRODUCT_REVIEW();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productId", PRODUCT_ID);
        requestParams.addBodyParameter("pageNo", COMMENT_PAGER_NO + "");
        requestParams.addBodyParameter("pageSize", COMMENT_PAGNER_SIZE + "");
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProductCommentPager productCommentPager = new Gson().fromJson(responseInfo.result, ProductCommentPager.class);
                if (productCommentPager.getCode() == 0) {
                    // The field is replaced by the reply's list, so row position i in the click
                    // handlers points at the same entry the new adapter renders.
                    AllCommentList = productCommentPager.getProCommentVoList();
                    productReviewListviewAdapter = new ProductReviewListviewAdapter(context, AllCommentList);
                    if (PullToRefreshListView_products_ShowAllReView.getAdapter() != null) {
                        productReviewListviewAdapter.notifyDataSetChanged();
                    } else {
                        // On the first load the list has no adapter yet, so the new one is
                        // attached here.
                        PullToRefreshListView_products_ShowAllReView.setAdapter(productReviewListviewAdapter);
                    }
                } else {
                    LogUtils.e(productCommentPager.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });
    }

    /**
     * Posts the product id to the visit-count endpoint. Both reply codes toast the server's
     * message, and a network failure toasts the error string.
     */
    private void AddProductVisitorNum() {
        /*增加商品浏览量*/
        String url = murl.getBASEURL() + murl.getADDPRODUCTREADERNUMBER();
        RequestParams req = new RequestParams();
        req.addBodyParameter("productId", PRODUCT_ID);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, req, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds one ImageView per URL as a square of 0.35 times the window height (1920 gives 672
     * px). CENTER_INSIDE shows each whole photo, and the same placeholder covers both loading and
     * failure. An empty list gives a pager with no pages.
     */
    public void initViewPager(List<String> PhotoUrlList) {
        List<ImageView> imglist = new ArrayList<>();
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        for (int i = 0; i < PhotoUrlList.size(); i++) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
            params.width = (int) (screenHeight*0.35);
            params.height = (int) (screenHeight*0.35);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bitmapUtils.display(imageView, PhotoUrlList.get(i));
            imglist.add(imageView);
        }

        // The adapter must be set first, then the pager, image list and dot container are handed
        // to InitPointBigOne.
        AutoHeightViewPager_products_ShowPic.setAdapter(new viewpager_adapter_for_index(context, imglist));
        new Mivatro_utls().InitPointBigOne(AutoHeightViewPager_products_ShowPic, imglist, context, ll_products_ShowPoint);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_products_ShowMore_Or_ShowLess:
                //查看更多详细信息
                activity_products_item_detail.ActivityPagerChanger(1);
                break;
            case R.id.tv_product_click_to_get_more_comment:
                //点击即可查看更多评论
                activity_products_item_detail.ActivityPagerChanger(2);
                break;
            case R.id.iv_product_review_command_addpic:
                //评论商品的时候加图片
                Intent intent = new Intent(context, ShowImageActivity.class);
                // The picker receives how many pictures are already chosen and the cap of five.
                intent.putExtra("Now_Pic_Count", PicStr_GetFromPhone.size());//当前图片数量是多少,传过去的
                intent.putExtra("Max_Pic_Count", MAX_PIC_COUNT);//最大图片数量是多少
                startActivityForResult(intent, CHOOSEPICCODE);
                break;
            case R.id.tv_product_review_send_my_command:
                //发送商品评论
                addProductComment();
                break;
            case R.id.iv_product_review_ShowCommany_icon:
                /*点击查看品牌*/
                LogUtils.e("点击今日");
                Intent ShowDetailBase = new Intent(context, presonal_center_brand_show.class);
                // The seller id read back from the avatar's tag, as stored by initViewWithData.
                ShowDetailBase.putExtra("MEMBERID", iv_product_review_ShowCommany_icon.getTag() + "");
                startActivity(ShowDetailBase);
                break;
            case R.id.rl_product_review_showAll_TellMm:
                // The phone number tag is passed as a string to Mivatro_utls.tell.
                new Mivatro_utls().tell(rl_product_review_showAll_TellMm.getTag() + "", context);
                break;
            case R.id.tv_product_pull_to_get_more_detail:
                activity_products_item_detail.ActivityPagerChanger(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of a result intent is checked, not resultCode.
        if (data == null) return;
        switch (requestCode) {
            case CHOOSEPICCODE:
                // New paths are appended to the existing ones. Having 2 and picking 3 gives 5,
                // which reaches MAX_PIC_COUNT and hides the add button.
                PicStr_GetFromPhone.addAll(data.getStringArrayListExtra("PicList"));
                initMyCommandUI();
                if (PicStr_GetFromPhone.size() >= MAX_PIC_COUNT) {
                    iv_product_review_command_addpic.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sizes the picked-picture grid to one column per picture, each a seventh of the window width,
     * then shows the list. With no pictures the width is 0.
     */
    private void initMyCommandUI() {
        //初始化选择的图片
        RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) MyGridView_products_ShowCommandPic.getLayoutParams();
        // The multiplication happens before the integer division. Three pictures at width 1000
        // give 3000/7 = 428 px, not 3 × 142 = 426.
        linearParams2.width = PicStr_GetFromPhone.size() * mwidth / 7;
        MyGridView_products_ShowCommandPic.setLayoutParams(linearParams2);
        MyGridView_products_ShowCommandPic.setNumColumns(PicStr_GetFromPhone.size());
        // The first call attaches the adapter; later calls only notify it, because PathAdapterPic
        // already holds PicStr_GetFromPhone.
        if (MyGridView_products_ShowCommandPic.getAdapter() != null) {
            PathAdapterPic.notifyDataSetChanged();
        } else {
            MyGridView_products_ShowCommandPic.setAdapter(PathAdapterPic);
        }
    }
    /**
     * A comment that is blank after trimming only shows a toast. Otherwise each picked picture, in
     * order, is scaled, Base64-encoded and put in photo slots 1 to 5. The text and photos go as
     * Gson JSON in "commentJsonObj", together with product id, member id and token.
     */
    private void addProductComment() {
        //添加商品评论
        ProductCommentVo ProductCommentVo1 = new ProductCommentVo();
        String CommandStr = et_products_command_et.getText().toString().trim();
        if (CommandStr.isEmpty()) {
            Toast.makeText(context, "请输入评论", Toast.LENGTH_SHORT).show();
        } else {
            ProductCommentVo1.setCommentContent(CommandStr);
            // Each slot is filled only if that many pictures exist. Two pictures fill slots 1 and
            // 2 and leave 3 to 5 unset. A picture that throws IOException leaves its slot unset,
            // and the comment is still posted.
            if (PicStr_GetFromPhone.size() > 0) {
                try {
                    ProductCommentVo1.setCommentPhoto1(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(PicStr_GetFromPhone.get(0))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (PicStr_GetFromPhone.size() > 1) {
                try {
                    ProductCommentVo1.setCommentPhoto2(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(PicStr_GetFromPhone.get(1))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (PicStr_GetFromPhone.size() > 2) {
                try {
                    ProductCommentVo1.setCommentPhoto3(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(PicStr_GetFromPhone.get(2))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (PicStr_GetFromPhone.size() > 3) {
                try {
                    ProductCommentVo1.setCommentPhoto4(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(PicStr_GetFromPhone.get(3))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (PicStr_GetFromPhone.size() > 4) {
                try {
                    ProductCommentVo1.setCommentPhoto5(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(PicStr_GetFromPhone.get(4))));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String url = murl.getBASEURL() + murl.getADDPRODUCTREVIEW();
            RequestParams requestParams = new RequestParams();
            LogUtils.e("productId is" + PRODUCT_ID);
            requestParams.addBodyParameter("productId", PRODUCT_ID);
            requestParams.addBodyParameter("memberId", MEMBERID);
            requestParams.addBodyParameter("accToken", ACCTOKEN);
            requestParams.addBodyParameter("commentJsonObj", new Gson().toJson(ProductCommentVo1));
            // The loading dialog is built here, shown in onStart, and dismissed by both onSuccess
            // and onFailure.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading_layout);
            ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseInfoAtttion baseInfoAtttion = (new Gson()).fromJson(responseInfo.result, BaseInfoAtttion.class);
                    // Success empties the text box and the picture list, collapses the grid, and
                    // brings back the add-picture button hidden at five pictures. The comment list
                    // is not reloaded here.
                    if (baseInfoAtttion.getCode() == 0) {
                        et_products_command_et.setText("");
                        PicStr_GetFromPhone.clear();
                        initMyCommandUI();
                        iv_product_review_command_addpic.setVisibility(View.VISIBLE);
                    } else if (baseInfoAtttion.getCode() == 200) {
                        Intent login_activity = new Intent(context, Login_Activity.class);
                        startActivity(login_activity);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    dialog.show();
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

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Confirming dismisses it
     * first and then sends the delete request for this comment id.
     */
    private void ShowDialogToDeleteTheComment(String commentId) {
        /*显示删除评论的DialogView*/
        final Dialog DeleteDialog = new Dialog(context);
        DeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DeleteDialog.setContentView(R.layout.dialog_to_delete_this_item_layout);
        ((TextView) DeleteDialog.findViewById(R.id.tv_delete_context)).setText(R.string.delete_this_comment_and_reply);
        DeleteDialog.setCancelable(false);
        final TextView tv_delete_pic = (TextView) DeleteDialog.findViewById(R.id.tv_delete_pic);
        final TextView tv_delete_cancle = (TextView) DeleteDialog.findViewById(R.id.tv_delete_cancle);
        tv_delete_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除评论
                DeleteDialog.dismiss();
                DeleteThisCommenet(commentId);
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

    /**
     * Posts product id, comment id, and a member id and token read from stored user info at call
     * time. Code 200 opens the login screen, code 0 changes nothing on screen, and the server
     * message is logged.
     */
    private void DeleteThisCommenet(String commentId) {
        /*删除评论*/
        String url = murl.getBASEURL() + murl.getDELETEPRODUCTCOMMENT();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productId", PRODUCT_ID);
        requestParams.addBodyParameter("memberId", new Sp_Utils().GetUserInfoFromSp(context, "memberId"));
        requestParams.addBodyParameter("commentId", commentId);
        requestParams.addBodyParameter("accToken", new Sp_Utils().GetUserInfoFromSp(context, "accessToken"));
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        // Not cancellable, so the loading dialog stays up until a callback dismisses it.
        dialog.setCancelable(false);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = (new Gson()).fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {

                } else if (baseInfoAtttion.getCode() == 200) {
                    Intent GetOutToLogin = new Intent(context, Login_Activity.class);
                    context.startActivity(GetOutToLogin);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtils.e(baseInfoAtttion.getMsg());
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                LogUtils.e(s);
            }
        });
    }
    /**
     * Registers this fragment as the click listener for nine views, sets up keyboard handling for
     * the comment box, and attaches row listeners for deleting and liking comments.
     */
    private void initListener() {
        //初始化监听器
        et_products_command_et.addTextChangedListener(new TextListener(context, et_products_command_et));
        tv_products_showQr.setOnClickListener(this);
        tv_products_ShowCollection.setOnClickListener(this);
        tv_products_ShowMore_Or_ShowLess.setOnClickListener(this);
        iv_product_review_command_addpic.setOnClickListener(this);
        tv_product_review_send_my_command.setOnClickListener(this);
        tv_product_click_to_get_more_comment.setOnClickListener(this);
        tv_product_pull_to_get_more_detail.setOnClickListener(this);
        rl_product_review_showAll_TellMm.setOnClickListener(this);
        iv_product_review_ShowCommany_icon.setOnClickListener(this);
        et_products_command_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) et_products_command_et.getContext()
                            .getSystemService(context.INPUT_METHOD_SERVICE);
                    // Shows the soft keyboard when the field gains focus and leaves it open if it is
                    // already showing.
                    imm.showSoftInput(v, 0);
                }
            }
        });
        et_products_command_et.addTextChangedListener(new TextListener(context, et_products_command_et));
        ll_toShowSizeChanger.setOnSizeChangedListener(new MyLinearLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

                // Both heights must be non-zero, so the first layout pass (old height 0) is
                // ignored. With keyHeight 640, a change from 1700 to 900 (shrink 800) counts as
                // the keyboard opening, and 900 to 1700 counts as it closing.
                if (oldh != 0 && h != 0 && (oldh - h) > keyHeight) {
                    Toast.makeText(context, "监听到软键盘弹起...", Toast.LENGTH_SHORT).show();
                } else if (oldh != 0 && h != 0 && (h - oldh) > keyHeight) {
                    Toast.makeText(context, "监听到软件盘关闭...", Toast.LENGTH_SHORT).show();
                    // On close, only a focused box is reset: focus is cleared, the hint is emptied
                    // and the send button label is restored.
                    if (et_products_command_et.isFocused()) {
                        // Clearing focus drops the field's focus once the keyboard closes,
                        // and the hint is cleared.
                        et_products_command_et.clearFocus();
                        et_products_command_et.setHint("");
                        tv_product_review_send_my_command.setText("发布");
                    }
                }
            }
        });
        // A long press opens the delete dialog for the comment at that row. Returning false
        // reports the long press as not consumed.
        PullToRefreshListView_products_ShowAllReView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShowDialogToDeleteTheComment(AllCommentList.get(i).getCommentId());
                return false;
            }
        });

        // The like buttons in a row get listeners only after the row has been tapped once. The
        // holder comes from the row view's tag, which ProductReviewListviewAdapter sets.
        PullToRefreshListView_products_ShowAllReView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                /*初始化商品评论监听器*/
                ProductReviewListviewAdapter.ProductReviewHolder productReviewHolder = (ProductReviewListviewAdapter.ProductReviewHolder) view.getTag();
                LogUtils.e(AllCommentList.get(i).getCommentId()+"评论id");
                productReviewHolder.tv_product_review_Show_like_num_personal.setOnClickListener(new MyListNumListener(AllCommentList.get(i).getCommentId()));
                productReviewHolder.tv_product_review_Show_like_num_business.setOnClickListener(new MyListNumListener(AllCommentList.get(i).getCommentId()));
            }
        });

    }

    /**
     * Wraps the body in a page with a device-width viewport and an image rule capping width at
     * 100%, so wide images shrink to the screen. "<p>x</p>" becomes
     * "<html><head>…</head><body><p>x</p></body></html>", and a null body becomes the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Holds one comment id. A click posts that id with the static member id and token to the like
     * endpoint, toasts the server message when the reply code is 200, and always logs it.
     */
    private class MyListNumListener implements View.OnClickListener {
        /*
        * 评论点赞监听器
        * */
        private String commentId;

        public MyListNumListener(String commentId) {
            super();
            this.commentId = commentId;
        }

        @Override
        public void onClick(View view) {
            String url = murl.getBASEURL() + murl.getADDREVIEWPRAISE();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("commentId", commentId);
            requestParams.addBodyParameter("memberId", MEMBERID);
            requestParams.addBodyParameter("accToken", ACCTOKEN);
            ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                    if (baseInfoAtttion.getCode() == 200) {
                        Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                    } else if (baseInfoAtttion.getCode() == 200) {
                    }
                    LogUtils.e(baseInfoAtttion.getMsg());
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.e(s);

                }
            });
        }
    }
}
