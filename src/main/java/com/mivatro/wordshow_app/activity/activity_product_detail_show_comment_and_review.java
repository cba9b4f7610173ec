/*
 * Shows the replies under one product comment in a pull-to-refresh list, and lets the user post a
 * reply with text and emoji or delete an entry by long-pressing it. onCreate runs initview, which
 * injects views, reads the ids from the intent and the member id and token from Sp_Utils, and
 * builds the adapter and emoji pages; then initdata fetches the first page; then initListener
 * wires input. initview must come first because initdata relies on the murl, ly_xutls and adapter
 * it creates. ProCommentVoList is shared with the adapter and is changed by page loads and
 * deletes. tv_send's tag carries the member id that the next reply is addressed to.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.mivatro.wordshow_app.adapter.ExpressionAdapter;
import com.mivatro.wordshow_app.adapter.ExpressionPagerAdapter;
import com.mivatro.wordshow_app.adapter.ProductReplyAdapter;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.ProductCommentReply;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.SmileUtils;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.TextListener;
import com.mivatro.wordshow_app.view.BaseActivity;
import com.mivatro.wordshow_app.view.ExpandGridView;
import com.mivatro.wordshow_app.view.mTextView;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 正品详情，正品评论二级详情
 */

public class activity_product_detail_show_comment_and_review extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in initview; used for dialogs, toasts and the text listener.
     */
    private Context context;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.iv_smile)
    private ImageView iv_smile;
    @ViewInject(R.id.rl_smile)
    private RelativeLayout rl_smile;
    @ViewInject(R.id.vPager)
    private ViewPager vPager;
    /**
     * Emoji names "ee_1" to "ee_35" from getExpressionRes(35); the first 20 fill page one and the
     * other 15 fill page two.
     */
    private List<String> reslist;
    /**
     * Filled in initview and used only by hideKeyboard.
     */
    private InputMethodManager manager;
    private static final String TITLE = "回复";
    @ViewInject(R.id.title)
    private mTextView title;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.PullToRefreshListView_send_product_review_null)
    private PullToRefreshListView PullToRefreshListView_send_product_review_null;
    @ViewInject(R.id.tv_send_product_review_null)
    private TextView tv_send_product_review_null;
    /**
     * Next page number to request. It starts at 1, grows by one after each page that loads with
     * code 0, and is reset to 1 on pull-down and in onDestroy. Being static, it is shared by every
     * instance of this activity.
     */
    private static int PAGER_NO = 1;
    private static int PAGER_SIZE = 10;
    /**
     * These static ids are filled in initview from the intent extras and saved user info, then
     * copied into the request bodies.
     */
    private static String commentId = "";
    private static String ProductId = "";
    private static String MenBerid = "";
    private static String AccToken = "";
    private static String MemberReplyId = "";
    private ProductReplyAdapter productReplyAdapter;
    /**
     * The same list instance is handed to the adapter, so appending or removing here and then
     * calling notifyDataSetChanged updates the rows. The list handlers map a ListView position i
     * to index i - 1 here.
     */
    private List<ProductCommentReply.ProCommentVoListEntity> ProCommentVoList;
    @ViewInject(R.id.rl_loading_the_replay)
    private RelativeLayout rl_loading_the_replay;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Sp_Utils sp_utils;

    /**
     * Order matters: views and helpers first, then the first page request, then the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_product_review_layout);
        initview();
        initdata();
        initListener();
    }

    private void initview() {
        ViewUtils.inject(this);
        context = this;
        title.setText(TITLE);
        // The extra keys are read exactly as written, including "PrpductId".
        commentId = getIntent().getStringExtra("commentId");
        ProductId = getIntent().getStringExtra("PrpductId");
        MemberReplyId = getIntent().getStringExtra("memberReplyId");
        // Default reply target. A row's reply view replaces this tag, and a successful send puts
        // MemberReplyId back.
        tv_send.setTag(MemberReplyId);
        murl = (Url) getApplicationContext();
        ly_xutls = new Ly_Xutls();
        sp_utils = new Sp_Utils();
        MenBerid = sp_utils.GetUserInfoFromSp(context, "memberId");
        AccToken = sp_utils.GetUserInfoFromSp(context, "accessToken");
        tv_send_product_review_null.setVisibility(View.GONE);
        ProCommentVoList = new ArrayList<ProductCommentReply.ProCommentVoListEntity>();
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        PullToRefreshListView_send_product_review_null.setMode(PullToRefreshBase.Mode.BOTH);
        productReplyAdapter = new ProductReplyAdapter(this, ProCommentVoList, MemberReplyId);
        PullToRefreshListView_send_product_review_null.setAdapter(productReplyAdapter);
        PullToRefreshListView_send_product_review_null.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page, clearing the rows and notifying before the reload makes the
                // new page 1 replace the old rows instead of being appended after them.
                PAGER_NO = 1;
                ProCommentVoList.clear();
                productReplyAdapter.notifyDataSetChanged();
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses PAGER_NO as the last successful load left it. After pages 1 and 2 have
                // loaded, this requests page 3.
                initdata();
            }
        });
        manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Two pages are built. Page one gets 20 names plus the delete entry (21 cells), and page
        // two gets 15 plus the delete entry (16 cells).
        reslist = getExpressionRes(35);
        List<View> views = new ArrayList<>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        views.add(gv1);
        views.add(gv2);
        vPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    /**
     * POSTs commentId, pageNo and pageSize. Code 0 appends the page and advances PAGER_NO. Code
     * 200 opens the login dialog. Any other code shows the empty text, but only before the first
     * response.
     */
    private void initdata() {
        String url = murl.getBASEURL() + murl.getPRODUCTCOMMENTREVIEWPAGER();
        RequestParams rq = new RequestParams();
        rq.addBodyParameter("commentId", commentId);
        LogUtils.e("commentid" + commentId);
        rq.addBodyParameter("pageNo", "" + PAGER_NO);
        rq.addBodyParameter("pageSize", "" + PAGER_SIZE);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, rq, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProductCommentReply productCommentReply = new Gson().fromJson(responseInfo.result, ProductCommentReply.class);
                if (productCommentReply.getCode() == 0) {
                    ProCommentVoList.addAll(productCommentReply.getProCommentVoList());
                    productReplyAdapter.notifyDataSetChanged();
                    PAGER_NO++;
                } else if (productCommentReply.getCode() == 200) {
                    LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.showDialog();
                } else {

                    // The empty-view text appears only when no earlier response has arrived, so a
                    // later page that returns nothing leaves the rows already shown in place.
                    if (This_is_First_time)
                        tv_send_product_review_null.setVisibility(View.VISIBLE);
                }

                // After any parsed response, the loading overlay is hidden and the first-time flag
                // is cleared.
                rl_loading_the_replay.setVisibility(View.GONE);
                This_is_First_time = false;
                // Only a pull gesture puts the list into refreshing state; the load started from
                // onCreate does not, so the check guards onRefreshComplete.
                if (PullToRefreshListView_send_product_review_null.isRefreshing()) {
                    PullToRefreshListView_send_product_review_null.onRefreshComplete();
                }
            }

            @Override
            public void onStart() {

                super.onStart();
                // The full loading overlay appears only for the first request; later pages rely on
                // the pull indicator.
                if (This_is_First_time)
                    rl_loading_the_replay.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failure leaves This_is_First_time true, so the next response can still show
                // the empty view.
                rl_loading_the_replay.setVisibility(View.GONE);
                if (PullToRefreshListView_send_product_review_null.isRefreshing()) {
                    PullToRefreshListView_send_product_review_null.onRefreshComplete();
                }
            }
        });
    }

    /**
     * True until the first response is parsed. The field initializer runs before onCreate, so the
     * flag is already set when initdata first runs.
     */
    private boolean This_is_First_time = true;

    private void initListener() {
        iv_smile.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        et_content.addTextChangedListener(new TextListener(context, et_content));
        tv_send.setOnClickListener(this);

        // A long press opens the delete dialog with that row's comment id and list index (position
        // minus one). Returning false leaves the event unconsumed.
        PullToRefreshListView_send_product_review_null.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShowDialogToDeleteTheComment(ProCommentVoList.get(i - 1).getCommentId(), i - 1);
                LogUtils.e("" + i);
                return false;
            }
        });
        PullToRefreshListView_send_product_review_null.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Clicking a row attaches a listener to that row's reply view, which has no such
                // listener until its row has been clicked.
                ProductReplyAdapter.ViewHolder viewHolder = (ProductReplyAdapter.ViewHolder) view.getTag();
                viewHolder.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing focus and then requesting it makes the focus listener fire with
                        // hasFocus true even if the field already had focus, so the keyboard
                        // opens.
                        et_content.clearFocus();//失去焦点
                        et_content.setFocusable(true);
                        et_content.requestFocus();//获取焦点 光标出现
                        LogUtils.e("给Edittext获取焦点" + et_content.isFocused());
                        et_content.setHint("回复：" + ProCommentVoList.get(i - 1).getMemberVo().getName());
                        // The row author's member id becomes the reply target that the send button
                        // passes as memberReplyId.
                        tv_send.setTag(ProCommentVoList.get(i - 1).getMemberVo().getMemberId());
                        LogUtils.e("被回复人的id" + ProCommentVoList.get(i - 1).getMemberReplyVo().getMemberId());
                        LogUtils.e(ProCommentVoList.toString());
                        LogUtils.e("回复人的id" + ProCommentVoList.get(i - 1).getMemberVo().getMemberId());
                    }
                });
            }
        });
        // Gaining focus shows the keyboard. Losing focus clears the hint, dropping any "reply to"
        // name.
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtils.e("etcontent获取到了焦点");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // showSoftInput opens the keyboard for this field and leaves it open if it is
                    // already showing.
                    inputMethodManager.showSoftInput(v, 0);
                } else {
                    LogUtils.e("etcontent没有获取到了焦点");
                    et_content.setHint("");
                }
            }
        });
    }

    /**
     * Sends the typed text as a reply to mMemberReplyId on this comment. On code 0 it shows the
     * server message, empties the field and hint, drops focus and restores the default target. It
     * does not reload the list. Other codes and failures are only logged.
     */
    private void AddProductCommentRePly(String mMemberReplyId) {
        // Trimming and then removing every space turns " hi there " into "hithere".
        String commentReplyStr = et_content.getText().toString().trim().replace(" ", "");
        String url = murl.getBASEURL() + murl.getREVIEW_THE_REVIEW();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productId", ProductId);
        requestParams.addBodyParameter("commentId", commentId);
        requestParams.addBodyParameter("memberId", MenBerid);
        requestParams.addBodyParameter("memberReplyId", mMemberReplyId);
        requestParams.addBodyParameter("commentReply", commentReplyStr);
        requestParams.addBodyParameter("accToken", AccToken);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                    et_content.setText("");
                    et_content.setHint("");
                    et_content.clearFocus();
                    // Puts back the default target so the next send is no longer addressed to the
                    // last row picked.
                    tv_send.setTag(MemberReplyId);
                } else {
                    LogUtils.e(baseInfoAtttion.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.e(s);
            }
        });

    }

    /**
     * Builds one emoji page. For i == 1 it takes reslist indices 0 to 19, for i == 2 it takes 20
     * to the end, and any other i gives only the delete entry. The delete marker is always the
     * last cell, so reslist must hold at least 20 names for page one.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // An emoji name is looked up by reflection as a public static field of SmileUtils
                // with that name. The field's String value is turned into styled text by
                // getSmiledText and appended. Any exception in this handler is caught and ignored,
                // so an unknown name leaves the text as it was.
                String filename = expressionAdapter.getItem(i);
                try {
                    if (filename != "delete_expression") {
                        Class clz = Class.forName("com.mivatro.wordshow_app.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        et_content.append(SmileUtils.getSmiledText(com.mivatro.wordshow_app.activity.activity_product_detail_show_comment_and_review.this, (String) field.get(null)));
                    } else {
                        if (!TextUtils.isEmpty(et_content.getText())) {

                            // Deletion works back from the caret. If the text between the last "["
                            // before the caret and the caret is a SmileUtils key, the whole token
                            // goes; otherwise only one character goes. For example, with "ab[x"
                            // and the caret at 4, the candidate is "[x"; if that is not a key,
                            // only "x" is removed.
                            int selectionStart = et_content.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = et_content.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i1 = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i1 != -1) {
                                    CharSequence cs = tempStr.substring(i1, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        et_content.getEditableText().delete(i1, selectionStart);
                                    else
                                        et_content.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    et_content.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }


    /**
     * Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or when no
     * view has focus, since hiding needs a focused view's window token.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Produces names "ee_1" through "ee_getSum" in order. A getSum of 0 or less gives an empty
     * list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * Back first closes the emoji panel, and only leaves the screen when the panel is already
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (rl_smile.getVisibility() == View.VISIBLE) {
            rl_smile.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Send reads the reply target from tv_send's tag at click time. The smile button toggles the
     * emoji panel and hides the keyboard when it opens the panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                AddProductCommentRePly((String) tv_send.getTag());
                break;
            case R.id.iv_smile:
                if (rl_smile.getVisibility() == View.GONE) {
                    rl_smile.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    rl_smile.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the static page counter so the next instance of this screen starts at page 1, and
        // empties the shared list.
        super.onDestroy();
        activity_product_detail_show_comment_and_review.PAGER_NO = 1;
        ProCommentVoList.clear();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick delete or cancel. Delete dismisses the
     * dialog and then sends the request with the commentId and position captured at the long
     * press.
     */
    private void ShowDialogToDeleteTheComment(final String commentId, final int position) {
        final Dialog DeleteDialog = new Dialog(context);
        DeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DeleteDialog.setContentView(R.layout.dialog_to_delete_this_item_layout);
        DeleteDialog.setCancelable(false);
        TextView tv_delete_context = (TextView) DeleteDialog.findViewById(R.id.tv_delete_context);
        tv_delete_context.setText(R.string.delete_this_comment_and_reply);
        TextView tv_delete_pic = (TextView) DeleteDialog.findViewById(R.id.tv_delete_pic);
        TextView tv_delete_cancle = (TextView) DeleteDialog.findViewById(R.id.tv_delete_cancle);
        tv_delete_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteDialog.dismiss();
                DeteLeCommentOrReplay(commentId, position);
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
     * POSTs productId, memberId, the chosen commentId and accToken. On code 0 the row at position
     * is removed and the adapter is refreshed. The server message is toasted whether or not the
     * delete succeeded, and a network failure toasts its error string.
     */
    private void DeteLeCommentOrReplay(String CommentId, final int position) {
        String url = murl.getBASEURL() + murl.getDELETEPRODUCTCOMMENT();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("productId", ProductId);
        requestParams.addBodyParameter("memberId", MenBerid);
        requestParams.addBodyParameter("commentId", CommentId);
        requestParams.addBodyParameter("accToken", AccToken);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {
                    ProCommentVoList.remove(position);
                    productReplyAdapter.notifyDataSetChanged();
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
}
