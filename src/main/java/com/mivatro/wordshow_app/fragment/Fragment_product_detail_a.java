/*
 * Fragment that shows a product's description as plain text and its content rendered from HTML,
 * both taken from the Product_detail_17 passed in its arguments under "Product".
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Product_detail_17;

/**
 * 产品介绍选项卡：由 "Product" 传入的产品的简介和介绍内容（HTML）。
 */
public class Fragment_product_detail_a extends Fragment {

    @ViewInject(R.id.tv_product_detail_description)
    private TextView tv_product_detail_description;

    @ViewInject(R.id.tv_product_detail_content)
    private TextView tv_product_detail_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail_a, container, false);
        // Injection must run before the TextViews are used; without it, both annotated fields
        // would still be null.
        ViewUtils.inject(this, view);
        // The creator must set arguments holding a Product_detail_17 under "Product"; a missing
        // bundle or key makes this or the following lines throw.
        Product_detail_17 product_detail_17 = (Product_detail_17) getArguments().getSerializable("Product");
        tv_product_detail_description.setText(product_detail_17.getProInfoVo().getDescription());
        // Html.fromHtml turns tags into styled text, so content such as <b>x</b> shows a bold x
        // rather than the raw tags.
        tv_product_detail_content.setText(Html.fromHtml(product_detail_17.getProInfoVo().getContent()));
        return view;
    }

}
