/*
 * Community screen that shows one tab per topic type fetched from the server. On a success code,
 * the reply's type list becomes one Fragment_community_10_19 per type, each given the type's name
 * and id. TabPagerAdapter then binds those fragments to the ViewPager and the tab strip. Selecting
 * a tab refreshes that fragment and clears the others. The popup's two choices set isAllTopics,
 * and every refresh receives that flag. Posting first checks the account. When the add screen
 * returns, its result code is read as a type id and the matching tab is selected.
 */
package com.mivatro.wordshow_app.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.mivatro.wordshow_app.Interface.CheckListener;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.TopicTypeBean;
import com.mivatro.wordshow_app.fragment.Fragment_community_10_19;
import com.mivatro.wordshow_app.utils.CheckAccount;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class activity_community_10_19 extends FragmentActivity implements
		View.OnClickListener {//社区页面

	@ViewInject(R.id.iv_community_toroll)private ImageView torollImageView;
	@ViewInject(R.id.rl_advisory)private RelativeLayout advisoryRelativeLayout;
	@ViewInject(R.id.rl_back)private RelativeLayout backRelativeLayout;
	@ViewInject(R.id.tv_Select_Theme)private TextView tv_Select_Theme;
	@ViewInject(R.id.tabs)private PagerSlidingTabStrip tabs;
	@ViewInject(R.id.vps)private ViewPager vps;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private Context context;
	private boolean firstTime = true;
	public boolean isAllTopics = true;//判断是否为全部话题，默认为true
	private Url murl;
	private TabPagerAdapter adapter;
	private LinearLayout ll_menu_content;//选择主题容器
	private TextView tv_show_allcount;//全部话题
	private TextView tv_attion;//关注话题
	/**
	 * Request code for the add-topic screen; onActivityResult compares against the literal 0,
	 * which equals this value.
	 */
	final int  CODE =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAllTopics = true;
		InitView();
		InitListner();
		SysApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!firstTime) {
		}
		firstTime = false;
	}

	private void InitListner() {
		tv_Select_Theme.setOnClickListener(this);		
		advisoryRelativeLayout.setOnClickListener(this);
		backRelativeLayout.setOnClickListener(this);
		//滚动标签栏
		torollImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Scrolls the tab strip horizontally by the first value from
				// GetWindowsWidthAndHeight plus 10 pixels, with no vertical movement.
				tabs.smoothScrollBy(new Mivatro_utls().GetWindowsWidthAndHeight(context)[0]+10,0);
			}
		});
		
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}
			
			@Override
			public void onPageSelected(int i) {				
				// Only the selected page keeps data: it reloads with the current isAllTopics flag,
				// and every other fragment is cleared.
				for (int j = 0; j < fragments.size(); j++) {
					if (j==i) {
						if (fragments.size()>0&&fragments.get(vps.getCurrentItem())!=null) {
							Fragment_community_10_19 f = (Fragment_community_10_19) fragments.get(i);
							f.doRefresh(isAllTopics);//加载指定页面的数据
							LogUtils.e("主页面"+isAllTopics);
						}	
					}else {
						// The cast holds because setView fills fragments only with
						// Fragment_community_10_19 instances.
						Fragment_community_10_19 f = (Fragment_community_10_19) fragments.get(j);
						f.clear();//清空其他页面的数据
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		
	}

	private void InitView() {
		// Has to come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_community_10_19_layout);
		ViewUtils.inject(this);
		new Mivatro_utls().initSystemBar(this);
		context = this;
		// Assumes the application object is a Url instance; any other application class would
		// throw ClassCastException here.
		murl = (Url) getApplicationContext();
		// Tabs and the adapter only exist after this asynchronous request succeeds. Until then
		// adapter is null and fragments is empty, which the later size and null checks guard
		// against.
		getCommunityType();
	}
	
	private void setView(List<TopicTypeBean.CommunityType> list){

		// Builds fragments in the same order as list, so index i of fragments and of the adapter's
		// list refer to the same topic type.
		int num = list.size();
		for (int i = 0; i <num; i ++) {
			Bundle args = new Bundle();
			args.putString("typeName", list.get(i).getName());
			// The numeric id is passed as a string, matching how getPosition later compares ids.
			args.putString("id",list.get(i).getId()+"");
			Fragment fragment = Fragment_community_10_19.newInstance(args);
			fragments.add(fragment);
		}		
	    // The adapter takes its titles and count from list but its fragments from the outer
	    // fragments list, so both must stay the same length.
	    adapter = new TabPagerAdapter(getSupportFragmentManager(),list);
	    vps.setAdapter(adapter);
	    tabs.setViewPager(vps);
	}
	//获取社区话题类型
	private void getCommunityType() {
		String url = murl.getBASEURL() + murl.getGETTOPICTYPELIST();
		RequestParams requestParams = new RequestParams();
		new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						TopicTypeBean topicTypeBean = new Gson().fromJson(responseInfo.result, TopicTypeBean.class);
						// Code 0 marks success; any other code only shows the server's message,
						// and no tabs are built.
						if (topicTypeBean.getCode()==0){
							setView(topicTypeBean.getTopicTypeList());
						}else {
							Toast.makeText(activity_community_10_19.this,topicTypeBean.getMsg(),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						Toast.makeText(activity_community_10_19.this,s,Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {//点击后文字颜色变为红色
		// tv_show_allcount and tv_attion are only assigned, and given this listener, inside
		// ShowSelectThemeDialog, so these two cases can only fire after the popup has been shown
		// once.
		case R.id.tv_show_allcount://全部话题
			tv_attion.setTextColor(getResources().getColor(R.color.Base_bai));
			tv_show_allcount.setTextColor(getResources().getColor(R.color.Base_red));
			isAllTopics = true;
			// The current page is refreshed only when tabs exist; before the type list loads, only
			// the flag and colours change.
			if (fragments.size()>0&&fragments.get(vps.getCurrentItem())!=null) {
				Fragment_community_10_19 f = (Fragment_community_10_19) fragments.get(vps.getCurrentItem());
				f.doRefresh(isAllTopics);
			}
			break;
		case R.id.tv_attion://关注话题
			tv_attion.setTextColor(getResources().getColor(R.color.Base_red));
			tv_show_allcount.setTextColor(getResources().getColor(R.color.Base_bai));
			isAllTopics = false;
			if (fragments.size()>0&&fragments.get(vps.getCurrentItem())!=null) {
				Fragment_community_10_19 f = (Fragment_community_10_19) fragments.get(vps.getCurrentItem());
				f.doRefresh(isAllTopics);
			}
			break;
		case R.id.rl_back://返回
			finish();
			break;
		case R.id.tv_Select_Theme://选择主题
			ShowSelectThemeDialog();
			break;
		case R.id.rl_advisory://去发布
			// online opens the add-topic screen for a result under CODE; offline shows the login
			// dialog instead.
			new CheckAccount(activity_community_10_19.this, new CheckListener() {
				@Override
				public void online() {
					Intent intent=new Intent(context,business_center_community_add.class);
					activity_community_10_19.this.startActivityForResult(intent,CODE);
				}
				@Override
				public void offline() {
					LoginDialog loginDialog=new LoginDialog(context);
					loginDialog.showDialog();
				}
			});
			break;
		}
	}
	
	/**
	 * The four-argument showAsDropDown used below, which takes a gravity, exists only from API 19.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void ShowSelectThemeDialog() {
		View dialogView = View.inflate(context,R.layout.dialog_community_select_theme_layout, null);
		ll_menu_content = (LinearLayout) dialogView.findViewById(R.id.ll_menu_content);
		
		tv_attion = (TextView) dialogView.findViewById(R.id.tv_attion);
		tv_show_allcount = (TextView) dialogView.findViewById(R.id.tv_show_allcount);
		final PopupWindow p = new PopupWindow(dialogView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		p.setBackgroundDrawable(getResources().getDrawable(R.color.alpha_bg));
		p.setFocusable(true);
		// Anchored under the theme label with a 1-pixel x offset, no y offset and gravity 0.
		p.showAsDropDown(tv_Select_Theme, 1, 0, 0);
		// Recolours the two choices so the red one matches the current isAllTopics value each time
		// the popup opens.
		if (isAllTopics){
			tv_attion.setTextColor(getResources().getColor(R.color.Base_bai));
			tv_show_allcount.setTextColor(getResources().getColor(R.color.Base_red));
		}else {
			tv_attion.setTextColor(getResources().getColor(R.color.Base_red));
			tv_show_allcount.setTextColor(getResources().getColor(R.color.Base_bai));
		}
		//关注话题
		tv_attion.setOnClickListener(this);
		//全部话题
		tv_show_allcount.setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==0&&adapter!=null){
			// The result code is read as a topic type id. For example, result code 7 becomes "7"
			// and selects the tab whose type id is 7. If no type has that id, getPosition returns
			// 0 and the first tab is selected.
			String id=resultCode+"";
			int position=adapter.getPosition(id);
			vps.setCurrentItem(position);
		}
	}

	class TabPagerAdapter extends FragmentPagerAdapter {
		private List<TopicTypeBean.CommunityType> list=new ArrayList<>();
		public TabPagerAdapter(FragmentManager fm,List<TopicTypeBean.CommunityType> list) {
			super(fm);
			this.list=list;
		}

		/**
		 * Linear search by string comparison of ids. It returns the first matching index, or 0
		 * when nothing matches or the list is empty.
		 */
		public  int getPosition(String id){
		   int	position=0;
			for (int i=0;i<list.size();i++){
			   String typeId= list.get(i).getId()+"";
				if (id.equals(typeId)){
					position=i;
					break;
				}
			}
			return position;
		}

		@Override
		public String getPageTitle(int position) {
			return list.get(position).getName();
		}
 
		@Override
		public Fragment getItem(int i) {
			// Uses the outer activity's fragments list, indexed by the same position as this
			// adapter's list.
			return fragments.get(i);
		}
 
		@Override
		public int getCount() {
			return list.size();
		}
	}
}
