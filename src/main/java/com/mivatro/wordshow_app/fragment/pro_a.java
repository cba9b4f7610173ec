/*
 * Shows one product's detail page and lets the user post a review with up to five photos.
 * onCreateView injects the views and reads productId, the stored member id and the access token,
 * then posts productId to the detail endpoint. A reply with code 0 fills the name, the counts, the
 * photo pager and a short HTML intro, and builds the bottom image-grid pager. The more and less
 * buttons swap the intro WebView between its first p element and the full content. Picked photo
 * paths live in strList, which the picker and viewer activities extend or replace through
 * onActivityResult; the send button turns them into Base64 photos inside a review posted with the
 * member id and token.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.mivatro.wordshow_app.adapter.gridview_adapter_for_index_temp;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_GridView;
import com.mivatro.wordshow_app.adapter.viewpager_adapter_for_index;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.ProductCommentVo;
import com.mivatro.wordshow_app.entity.Product_detail_17;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.imagecheck.Bimp;
import com.three_api.imagecheck.ShowImageActivity;
import com.three_api.imagecheck.ViewPagerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class pro_a extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.wv_video)
    private WebView wv_video;
    @ViewInject(R.id.wv_instro)
    private WebView wv_instro;
    @ViewInject(R.id.tv_showname)
    private TextView tv_showname;
    @ViewInject(R.id.tv_showname_again)
    private TextView tv_showname_again;
    @ViewInject(R.id.tv_review)
    private TextView tv_review;
    @ViewInject(R.id.tv_command)
    private TextView tv_command;
    @ViewInject(R.id.tv_fans)
    private TextView tv_fans;
    @ViewInject(R.id.tv_visitor)
    private TextView tv_visitor;
    @ViewInject(R.id.vp_showpic_propic)
    private ViewPager vp_showpic_propic;
    private Context context;
    @ViewInject(R.id.ll_showpoint)
    private LinearLayout ll_showpoint;
    @ViewInject(R.id.ll_bottom_point)
    private LinearLayout ll_bottom_point;
    @ViewInject(R.id.bottom_vp)
    private ViewPager bottom_vp;
    @ViewInject(R.id.more)
    private TextView more;
    @ViewInject(R.id.less)
    private TextView less;
    @ViewInject(R.id.tv_showqrcode)
    private TextView tv_showqrcode;
    private Url murl;
    private Gson gson;
    private String productId;
    /**
     * Handle of the detail request, cancelled in onPause and checked in onResume to decide whether
     * to ask again.
     */
    private HttpHandler httpHandler;
    private Ly_Xutls ly_xutls;
    /**
     * Full product content from the detail reply; it stays null until a reply with code 0 arrives,
     * and the more button loads it.
     */
    private String LongStr;
    /**
     * First p element of LongStr, shown by default and again after less is pressed.
     */
    private String shortStr;
    @ViewInject(R.id.lv_toaddpic)
    private ImageView lv_toaddpic;
    @ViewInject(R.id.et_commentContent)
    private EditText et_commentContent;
    @ViewInject(R.id.gv_showpic)
    private GridView gv_showpic;
    /**
     * Sent to the picker as Max_Pic_Count; the send step also reads at most five paths, indices 0
     * to 4.
     */
    private static int MAX_PIC_COUNT = 5;
    /**
     * Request codes that onActivityResult uses to tell a picker result, which appends, from a
     * viewer result, which replaces.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private final static int SHOW_AND_MODI = 2;
    /**
     * Local paths of the photos chosen for the review, in order; it backs PicAdapter and is handed
     * to the viewer activity as a Serializable list.
     */
    private LinkedList<String> strList;
    private CommonAdapter<String> PicAdapter;
    @ViewInject(R.id.tv_tell)
    private TextView tv_tell;
    private String memberid;
    private String acctoken;
    @ViewInject(R.id.tv_send_productcommand)
    private TextView tv_send_productcommand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_webview_for_pro_detail_layout1, container, false);
        // initview must run first, because initdata reads productId, murl and ly_xutls, which
        // initview sets.
        initview(view);
        tv_showqrcode.setVisibility(View.GONE);//隐藏商品二维码
        initdata();
        initListener();
        return view;
    }

    private void initListener() {
        more.setOnClickListener(this);
        less.setOnClickListener(this);
        lv_toaddpic.setOnClickListener(this);
        tv_tell.setOnClickListener(this);
        tv_send_productcommand.setOnClickListener(this);
        // A tapped thumbnail opens the viewer with the whole list and the tapped index; the edited
        // list comes back under SHOW_AND_MODI.
        gv_showpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", strList);
                bundle.putInt("position", i);
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, SHOW_AND_MODI);
            }
        });
    }

    private void initdata() {
        InitDetailData(productId);
        // Returning true after loadUrl keeps links tapped in either WebView inside that same
        // WebView rather than handing them to another app.
        wv_instro.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_video.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initview(View view) {
        // Injection must come before any use of a @ViewInject field. less starts hidden because
        // the intro opens in its short form.
        ViewUtils.inject(this, view);
        ly_xutls = new Ly_Xutls();
        context = getActivity();
        murl = (Url) context.getApplicationContext();
        gson = new Gson();
        // If the fragment was created without arguments, getArguments() returns null and this line
        // throws.
        productId = (String) getArguments().get("productId");
        // Both values are read only when a review is sent.
        memberid = new Sp_Utils().GetUserInfoFromSp(context, "memberId");
        acctoken = new Sp_Utils().GetUserInfoFromSp(context, "accessToken");
        less.setVisibility(View.GONE);
        // Wide viewport plus overview mode fit the page to the view width; JavaScript and a
        // WebChromeClient let the embedded player run.
        WebSettings ws = wv_video.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);//根据屏幕的适应自动调整界面的大小
        ws.setPluginState(WebSettings.PluginState.ON);
        wv_video.getSettings().setJavaScriptEnabled(true);
        wv_video.setWebChromeClient(new WebChromeClient());
        strList = new LinkedList<>();
        String embedHTML = "<iframe width=\"100%\" height=\"250\" src=\"http://player.youku.com/embed/XNDM5MzQwNjYw\"; frameborder=0 allowfullscreen/>";
        wv_video.loadData(embedHTML, "text/html; charset=utf-8", "UTF-8");
        // Each cell shows a scaled bitmap decoded from its path. When decoding throws IOException,
        // the exception is logged and that cell's image is not set on this call.
        PicAdapter = new CommonAdapter<String>(context, strList, R.layout.item_gv_showpic_layout) {
            @Override
            public void convert(ViewHolder holder, String s) {
                try {
                    holder.setImageBitmap(R.id.iv_showgv_item_pic, Bimp.revitionImageSize(s));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        gv_showpic.setAdapter(PicAdapter);
    }

    private void InitDetailData(String productId) {
        // The detail request is a POST with a single form field, productId.
        RequestParams params = new RequestParams();
        params.addBodyParameter("productId", productId);
        String URL = murl.getBASEURL() + murl.getGETPRODUCTDETAIL();
        httpHandler = ly_xutls.loadData(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply JSON is mapped onto Product_detail_17.
                Product_detail_17 detail = gson.fromJson(responseInfo.result, Product_detail_17.class);
                // A code of 0 means success. Any other code shows the server message and leaves
                // the views unfilled. Transport failures show the error message.
                if (detail.getCode() == 0) {
                    initViewWithData(detail);
                } else {
                    Toast.makeText(context, detail.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViewWithData(Product_detail_17 detail) {
        tv_showname.setText(detail.getProInfoVo().getName());//商品名称
        tv_showname_again.setText(detail.getProInfoVo().getName());//商品名称
        tv_review.setText(detail.getProInfoVo().getNumComment());//评论数
        tv_command.setText(detail.getProInfoVo().getNumPraise());//点赞数
        // Only photo fields that differ from "" become pager pages, in the order photo, one, two,
        // three. For example, if photo and photoTwo are set and the others are "", the pager has
        // two pages.
        List<String> PhotoUrlList = new ArrayList<String>();
        if (!"".equals(detail.getProInfoVo().getPhoto())) {
            PhotoUrlList.add(detail.getProInfoVo().getPhoto());
        }
        if (!"".equals(detail.getProInfoVo().getPhotoOne())) {
            PhotoUrlList.add(detail.getProInfoVo().getPhotoOne());
        }
        if (!"".equals(detail.getProInfoVo().getPhotoTwo())) {
            PhotoUrlList.add(detail.getProInfoVo().getPhotoTwo());
        }
        if (!"".equals(detail.getProInfoVo().getPhotoThree())) {
            PhotoUrlList.add(detail.getProInfoVo().getPhotoThree());
        }
        LogUtils.e(PhotoUrlList.toString());
        initViewPager(PhotoUrlList);
        LongStr = detail.getProInfoVo().getContent();
        // Jsoup picks the first p element. For example, "<p>a</p><p>b</p>" yields "<p>a</p>", and
        // input with no p element is kept whole.
        shortStr = getFirstPTag(LongStr);
        // The text is escaped because loadData reads it as URL data.
        wv_instro.loadData(escapeForLoadData(shortStr), "text/html; charset=utf-8", "UTF-8");
        initViewTemp();
    }

    /**
     * Builds a two-page pager from fixed local images. Page one is a new three-column GridView,
     * page two is the MyGridView inflated from gridview_layout, and both use the same six resource
     * ids, whose first and last entries are equal. Mivatro_utls then adds indicator dots under
     * ll_bottom_point.
     */
    private void initViewTemp() {
        View gridviewlayout = View.inflate(context, R.layout.gridview_layout, null);
        MyGridView gridView = (MyGridView) gridviewlayout.findViewById(R.id.gv_1);
        List<Integer> list_integer = new ArrayList<Integer>();
        List<GridView> gridViewList = new ArrayList<GridView>();
        list_integer.add(R.mipmap.temp_8_12_6);
        list_integer.add(R.mipmap.temp_8_12_12);
        list_integer.add(R.mipmap.temp_8_12_11);
        list_integer.add(R.mipmap.temp_8_12_5);
        list_integer.add(R.mipmap.temp_8_12_4);
        list_integer.add(R.mipmap.temp_8_12_6);
        gridView.setAdapter(new gridview_adapter_for_index_temp(list_integer, context));
        GridView gv = new GridView(context);
        gv.setAdapter(new gridview_adapter_for_index_temp(list_integer, context));
        gv.setNumColumns(3);
        gridViewList.add(gv);
        gridViewList.add(gridView);
        bottom_vp.setAdapter(new viewpager_adapter_for_GridView(gridViewList, context));
        new Mivatro_utls().InitPointBigOne(bottom_vp, gridViewList, context, ll_bottom_point);
    }

    /**
     * Creates one ImageView per URL, prefixed with the picture base URL, and loads each through
     * BitmapUtils. The same placeholder shows while loading and on failure, and dots are added
     * under ll_showpoint. An empty list gives a pager with no pages.
     */
    public void initViewPager(List<String> PhotoUrlList) {
        List<ImageView> imglist = new ArrayList<ImageView>();
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        for (int i = 0; i < PhotoUrlList.size(); i++) {
            ImageView iv = new ImageView(context);
            // Element 0 of the array from GetWindowsWidthAndHeight sets the width; the height
            // wraps the content.
            iv.setLayoutParams(new LinearLayout.LayoutParams(new Mivatro_utls().GetWindowsWidthAndHeight(context)[0], LinearLayout.LayoutParams.WRAP_CONTENT));
            iv.setScaleType(scaleType);
            bitmapUtils.display(iv, murl.getPICBASEURL() + PhotoUrlList.get(i));
            imglist.add(iv);
        }
        vp_showpic_propic.setAdapter(new viewpager_adapter_for_index(context, imglist));
        new Mivatro_utls().InitPointBigOne(vp_showpic_propic, imglist, context, ll_showpoint);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops a late detail reply from filling the views while the page is paused.
        // Reloading the video page resets the embedded player.
        httpHandler.cancel();
        wv_video.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again only when no content has arrived and the earlier request was cancelled. For
        // example, if the page is paused before the reply and then resumed, it asks again.
        if (LongStr == null && httpHandler.isCancelled()) {
            InitDetailData(productId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // more and less swap visibility, so only one of them shows at a time, and the matching
            // text is escaped before loadData.
            case R.id.more:
                more.setVisibility(View.GONE);
                wv_instro.loadData(escapeForLoadData(LongStr), "text/html; charset=utf-8", "UTF-8");
                less.setVisibility(View.VISIBLE);
                break;
            case R.id.less:
                less.setVisibility(View.GONE);
                wv_instro.loadData(escapeForLoadData(shortStr), "text/html; charset=utf-8", "UTF-8");
                more.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_send_productcommand:
                ProductCommentVo commentVo = new ProductCommentVo();
                // A comment that is empty after trimming is refused with a toast, and nothing is
                // sent.
                String CommentContent = et_commentContent.getText().toString().trim();
                if ("".equals(CommentContent)) {
                    Toast.makeText(context, getString(R.string.please_input_commentcontext), Toast.LENGTH_SHORT).show();
                } else {
                    commentVo.setCommentContent(CommentContent);
                    // The paths map by index onto photo slots 1 to 5. For example, three paths
                    // fill Photo1 to Photo3. A path that fails to decode leaves its slot unset,
                    // and the review is still sent.
                    if (strList.size() > 0) {
                        try {
                            commentVo.setCommentPhoto1(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(strList.get(0))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (strList.size() > 1) {
                        try {
                            commentVo.setCommentPhoto2(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(strList.get(1))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (strList.size() > 2) {
                        try {
                            commentVo.setCommentPhoto3(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(strList.get(2))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (strList.size() > 3) {
                        try {
                            commentVo.setCommentPhoto4(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(strList.get(3))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (strList.size() > 4) {
                        try {
                            commentVo.setCommentPhoto5(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(strList.get(4))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    SendComment(productId, memberid, commentVo, acctoken);
                }
                break;
            case R.id.lv_toaddpic:
                Intent intent = new Intent(context, ShowImageActivity.class);
                // The picker gets the current count and the maximum so it can limit further picks.
                intent.putExtra("Now_Pic_Count", strList.size());
                intent.putExtra("Max_Pic_Count", MAX_PIC_COUNT);
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                break;
            case R.id.tv_tell:
                new Mivatro_utls().tell("10086",context);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no data comes back, nothing changes, and resultCode is not checked.
        if (null != data) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                // Picker results are appended to the current list, while viewer results at 381
                // replace it. The width is 50 per photo, so three photos give 150.
                strList.addAll(data.getStringArrayListExtra("PicList"));
                PicAdapter.notifyDataSetChanged();
                gv_showpic.getLayoutParams().width = strList.size() * 50;
            } else if (requestCode == SHOW_AND_MODI) {
                strList.clear();
                strList.addAll(data.getStringArrayListExtra("PicList"));
                PicAdapter.notifyDataSetChanged();
                gv_showpic.getLayoutParams().width = strList.size() * 50;
            }
        }
    }

    /**
     * Returns the first p element of the input, or the whole input when it contains no p
     * element.
     */
    public String getFirstPTag(String htmlstr) {
        Document doc = Jsoup.parse(htmlstr);
        Element first;
        first = doc.getElementsByTag("p").first();
        if (first == null) {
            return htmlstr;
        }
        return first.toString();
    }

    /**
     * loadData reads its data as URL data, so '%' and '#' are escaped (else '#' ends the page and
     * '%' is misdecoded). Null is passed through as it is.
     */
    private static String escapeForLoadData(String html) {
        return html == null ? null : html.replace("%", "%25").replace("#", "%23");
    }

    /**
     * Posts productId, memberId, the review as JSON and the token as form fields, with a loading
     * dialog shown from onStart. Success toasts the server message, and failure toasts the error
     * and keeps the input.
     */
    private void SendComment(String productId, String memberId, ProductCommentVo commentJsonObj, String accToken) {
        String url = murl.getBASEURL() + murl.getADDPRODUCTREVIEW();
        RequestParams req = new RequestParams();
        req.addBodyParameter("productId", productId);
        req.addBodyParameter("memberId", memberId);
        req.addBodyParameter("commentJsonObj", new Gson().toJson(commentJsonObj));
        req.addBodyParameter("accToken", accToken);
        // The dialog is built before the request so that onStart can show it at once.
        final Dialog dialog = new Dialog(context);//实例化Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        dialog.setContentView(R.layout.dialog_loading_layout);//设置在dialog里面
        TextView tv_loading = (TextView) dialog.findViewById(R.id.tv_loading_tip);
        tv_loading.setText(R.string.commenting);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, req, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                // The photos and text are cleared whenever a reply arrives, whatever code it
                // carries.
                strList.clear();
                PicAdapter.notifyDataSetChanged();
                et_commentContent.setText("");
                // isShowing guards against dismissing a dialog that is not on screen.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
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
