/*
 * Hosts the product detail pager: a ViewPager of three child fragments, with a
 * PagerSlidingTabStrip showing their titles. initview reads "productid" and "productdetail" from
 * the arguments, sets the adapter, and then binds the tab strip to the pager. Each child receives
 * the same Product_detail_17 under "Product", the key the child fragments read.
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.entity.Product_detail_17;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

public class Fragment_products_detail_detail extends Fragment {

	@ViewInject(R.id.product_detail_menu)
	private PagerSlidingTabStrip product_detail_menu;
	
	@ViewInject(R.id.product_detail_viewpager)
	private ViewPager product_detail_viewpager;
	
	/**
	 * The tab titles; their count sets the number of pages.
	 */
	private String[] menustr = new String[] { "产品介绍", "规格参数", "包装售后" };
	/**
	 * Static, so TellProductIdToChildView returns the id from whichever instance built its view
	 * most recently.
	 */
	private static String productid;

	private Fragment_product_detail_a productIntroFragment;
	private Fragment_product_detail_b specTableFragment;
	private Fragment_product_detail_c afterSaleFragment;

	private Product_detail_17 product_detail_17;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_product_detail_detail_layout, container, false);
		initview(view);
		
		return view;
	}

	/**
	 * The adapter is set before the tab strip is bound, since the strip takes its titles from it.
	 * The pages use the child fragment manager because they are nested inside this fragment.
	 */
	private void initview(View view) {
		
		// 绑定View
		ViewUtils.inject(this, view);
		// 接收由activity传过来的productid
		productid = getArguments().getString("productid");
		// 接收处理产品详情的信息
		product_detail_17 = (Product_detail_17) getArguments().getSerializable("productdetail");

		// Dereferences the product, so a missing "productdetail" argument fails here.
		LogUtils.e(product_detail_17.getProInfoVo().getName());

		// 设置适配器
		product_detail_viewpager.setAdapter(new MyProductDetailAdapter(getChildFragmentManager(),
				menustr));
		//绑定viewpager和它的标题栏
		product_detail_menu.setViewPager(product_detail_viewpager);

	}
	
	public void ToGetProductDetail(){

		Toast.makeText(getActivity(), "haha", Toast.LENGTH_SHORT).show();
		
	}
	
	public static String TellProductIdToChildView(){
		
		return productid;
	
	}
	

	private class MyProductDetailAdapter extends FragmentStatePagerAdapter {
		String[] titles;

		public MyProductDetailAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Creates each page fragment once and keeps it in a field, so later calls for the same
		 * position return that instance. Positions outside 0 to 2 would return null, but getCount
		 * is 3, so the pager asks only for 0 to 2.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				if (productIntroFragment == null) {
					productIntroFragment = new Fragment_product_detail_a();
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("Product", product_detail_17);
					productIntroFragment.setArguments(mBundle);
				}
				fragment = productIntroFragment;
				break;

			case 1:
				if (specTableFragment == null) {
					specTableFragment = new Fragment_product_detail_b();
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("Product", product_detail_17);
					specTableFragment.setArguments(mBundle);
				}
				fragment = specTableFragment;
				break;

			case 2:
				if (afterSaleFragment == null) {
					afterSaleFragment = new Fragment_product_detail_c();
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("Product", product_detail_17);
					afterSaleFragment.setArguments(mBundle);
				}
				fragment = afterSaleFragment;
				break;
			}
			return fragment;
		}

	}

}
