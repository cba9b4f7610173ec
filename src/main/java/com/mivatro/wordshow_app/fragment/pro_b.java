/*
 * Review-entry page for a product. onCreateView inflates the layout, injects the five photo views,
 * the add-photo button and the text field, and reads productId plus the stored member id and
 * access token. initview registers no click listener, and both GetProductCommand and onClick have
 * empty bodies, so this page sends no request.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;

public class pro_b extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.iv_1)
    private ImageView iv_1;
    @ViewInject(R.id.iv_2)
    private ImageView iv_2;
    @ViewInject(R.id.iv_3)
    private ImageView iv_3;
    @ViewInject(R.id.iv_4)
    private ImageView iv_4;
    @ViewInject(R.id.iv_5)
    private ImageView iv_5;
    @ViewInject(R.id.iv_to_add_pic)
    private ImageView iv_to_add_pic;
    @ViewInject(R.id.et_commentContent)
    private EditText et_commentContent;
    private Url murl;
    private Context context;
    private Gson gson;
    private Ly_Xutls ly_xutls;
    private String productId;
    /**
     * These static fields are shared by every instance, and each initview overwrites them with the
     * currently stored values.
     */
    private static String MEMBERID;
    private static String ACCTOKEN;
    private Sp_Utils sp_utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_webview_for_pro_detail_layout2, container, false);
        initview(view);
        return view;
    }

    private void initview(View view) {
        ViewUtils.inject(this, view);
        context = getActivity();
        ly_xutls = new Ly_Xutls();
        gson = new Gson();
        sp_utils = new Sp_Utils();
        murl = (Url) getActivity().getApplicationContext();
        // The arguments must hold productId; when no arguments were set, getArguments() returns
        // null and this line throws.
        productId = (String) getArguments().get("productId");
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        ACCTOKEN = sp_utils.GetUserInfoFromSp(context, "accessToken");
    }

    private void GetProductCommand() {
    }

    @Override
    public void onClick(View view) {

    }
}
