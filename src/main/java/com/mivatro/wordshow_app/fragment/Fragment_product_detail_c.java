/*
 * Shows a product's packing list and after-sale text, both rendered from HTML strings of the
 * Product_detail_17 passed under "Product".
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

public class Fragment_product_detail_c extends Fragment {

	@ViewInject(R.id.tv_product_detailSale_paraListDet)
	private TextView tv_product_detailSale_paraListDet;

	@ViewInject(R.id.tv_product_detailSale_paraAfterSale)
	private TextView tv_product_detailSale_paraAfterSale;

	private Product_detail_17 product_detail_17;

	public Fragment_product_detail_c() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_product_detail_c, container,
				false);

		initview(mView);

		return mView;
	}

	private void initview(View view) {

		// Injection must come first, because the annotated TextViews stay null until it runs.
		ViewUtils.inject(this, view);

		Bundle arguments = getArguments();
		product_detail_17 = (Product_detail_17) arguments.getSerializable("Product");

		// Html.fromHtml turns the markup into styled text for the TextView.
		tv_product_detailSale_paraListDet.setText(Html.fromHtml(product_detail_17.getProInfoVo().getParaListDet()));
		tv_product_detailSale_paraAfterSale.setText(Html.fromHtml(product_detail_17.getProInfoVo().getParaAfterSale()));

	}

}
