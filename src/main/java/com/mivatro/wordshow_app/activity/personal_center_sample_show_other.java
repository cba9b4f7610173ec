/*
 * Shows a paged, pull-to-refresh list of case entries for the member id passed in the "Memberid"
 * intent extra. onCreate builds the views, requests page 1 through initdata and wires the refresh
 * listeners. A reply with code 0 appends its entries to the shared CaseList, builds or refreshes
 * the adapter and advances PAGER_NO, while code 200 opens a login dialog instead. Pull-down
 * empties the list and restarts at page 1; pull-up requests whatever page PAGER_NO holds. Tapping
 * a row opens a detail screen with that row's case id.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberInfo_Case;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class personal_center_sample_show_other extends Activity implements
		View.OnClickListener {
	@ViewInject(R.id.lv_sample_show_container)
	private PullToRefreshListView lv_sample_show_container;
	@ViewInject(R.id.iv_include_back)
	private ImageView iv_include_back;
	@ViewInject(R.id.tv_include_title)
	private TextView tv_include_title;
	@ViewInject(R.id.tv_include_add)
	private TextView tv_include_add;
	/**
	 * Holds the entries of every page loaded so far; the code clears it and appends to it in place
	 * and never reassigns it after initView, and the adapter is built over it.
	 */
	private List<MemberInfo_Case.CaseVoListEntity> CaseList;
	private CommonAdapter<MemberInfo_Case.CaseVoListEntity> CaseAdapter;
	private Sp_Utils sp_utils;
	private Ly_Xutls ly_xutls;
	private Url murl;
	/**
	 * Next page to request. Each instance of this screen keeps its own. It advances
	 * only on a code 0 reply and is reset to 1 by pull-down and onCreate.
	 */
	private int PAGER_NO = 1;
	private String MEMBERID;
	private Context context;
	/**
	 * Sent as the pageSize body parameter of every request, so each page asks for up to 10
	 * entries.
	 */
	private static final String PAGER_SIZE = "10";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		PAGER_NO = 1;
		initdata(PAGER_NO + "");
		initListener();
		SysApplication.getInstance().addActivity(this);
		tv_include_add.setVisibility(View.GONE);
	}

	private void initListener() {
		iv_include_back.setOnClickListener(this);
		tv_include_add.setOnClickListener(this);
		lv_sample_show_container
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resets the page and empties the list first, and notifies the adapter, so
						// old rows vanish before the new first page is appended.
						PAGER_NO = 1;
						CaseList.clear();
						if (CaseAdapter != null) {
							CaseAdapter.notifyDataSetChanged();
						}
						initdata(PAGER_NO + "");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// PAGER_NO already points past the last page that succeeded, e.g. after
						// pages 1 and 2 it holds 3; after a failed or non-zero reply it is
						// unchanged, so the same page is asked for again.
						initdata(PAGER_NO + "");
					}
				});
	}

	public void initView() {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sample_show_layout);
		// Fills the @ViewInject fields from the layout just set, so it must follow setContentView
		// and come before any field use such as the title text below.
		ViewUtils.inject(this);
		context = this;
		tv_include_title.setText(getString(R.string.show_sample));
		tv_include_add.setText(getString(R.string.add));
		new Mivatro_utls().initSystemBar(this);
		sp_utils = new Sp_Utils();
		ly_xutls = new Ly_Xutls();
		// The application object is cast to Url and supplies the base URLs for requests and
		// pictures.
		murl = ((Url) getApplicationContext());
		MEMBERID = getIntent().getStringExtra("Memberid");
		LogUtils.e("SDFSDFSDFSFSD" + MEMBERID);
		CaseList = new ArrayList<MemberInfo_Case.CaseVoListEntity>();
		// BOTH enables pull-down and pull-up, which fire the two listener methods in initListener.
		lv_sample_show_container.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * Posts memberId, pageNo and pageSize to the member case page endpoint; the loading dialog
	 * shows when the request starts and is dismissed on both success and failure.
	 */
	public void initdata(String mPAGER_NO) {
		String url = murl.getBASEURL() + murl.getGETMEMBERCASEPAGER();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("memberId", MEMBERID);
		requestParams.addBodyParameter("pageNo", mPAGER_NO);
		requestParams.addBodyParameter("pageSize", PAGER_SIZE);
		// A new loading dialog is made for each request and captured by its callback.
		final Dialog pw=new Dialog(context);
		pw.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pw.setContentView(R.layout.dialog_loading_layout);
		ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						MemberInfo_Case memberInfo_case = new Gson().fromJson(
								responseInfo.result, MemberInfo_Case.class);
						// Any other code only dismisses the dialog and ends the pull indicator,
						// leaving the list and PAGER_NO unchanged.
						if (memberInfo_case.getCode() == 0) {
							CaseList.addAll(memberInfo_case.getCaseVoList());
							InitListViewUi(CaseList);
							// Advanced only after the entries are appended, so the next pull-up
							// asks for the following page.
							PAGER_NO++;
						} else if(memberInfo_case.getCode() == 200){
                            LoginDialog loginDialog=new LoginDialog(context);
							loginDialog.showDialog();
						}
						if (pw.isShowing()) {
							pw.dismiss();
						}
						// Ends the pull indicator only when this load came from a pull.
						if (lv_sample_show_container.isRefreshing()) {
							lv_sample_show_container.onRefreshComplete();
						}
					}
					@Override
					public void onStart() {
						super.onStart();
						pw.show();
					}
					@Override
					public void onFailure(HttpException e, String s) {
						if (pw.isShowing()) {
							pw.dismiss();
						}
						if (lv_sample_show_container.isRefreshing()) {
							lv_sample_show_container.onRefreshComplete();
						}
					}

				});
		// Set again on every initdata call, each time replacing the previous listener.
		lv_sample_show_container
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(context,
								business_center_brand_sample_other_detail.class);
						// The clicked position is reduced by one to index CaseList, so the first
						// entry is clicked at position 1.
						intent.putExtra("CaseId",
								CaseList.get(position - 1).getCaseId());
						startActivity(intent);
					}
				});

	}

	/**
	 * Builds the adapter over the accumulated list on the first load and refreshes it afterwards.
	 */
	private void InitListViewUi(List<MemberInfo_Case.CaseVoListEntity> caseList) {
		if (CaseAdapter != null) {
			CaseAdapter.notifyDataSetChanged();
			return;
		}
		CaseAdapter = new CommonAdapter<MemberInfo_Case.CaseVoListEntity>(
				context, caseList, R.layout.item_from_listview_sample_show) {
			@Override
			public void convert(ViewHolder holder,
					MemberInfo_Case.CaseVoListEntity caseVoListEntity) {
				// The picture URL is the picture base URL with the entry's photo path appended.
				holder.setImageUrl(R.id.iv_show_pic,murl.getPICBASEURL()+caseVoListEntity.getPhoto1Url());
				holder.setText(R.id.tv_title, caseVoListEntity.getTitle());
				holder.setText(R.id.tv_context, caseVoListEntity.getcontent());
				// Wraps the photo count in a label, e.g. a count of 5 gives "共5张".
				holder.setText(R.id.tv_count,"共" + caseVoListEntity.getNumPhoto()+"张");
				holder.setText(R.id.tv_date,caseVoListEntity.getWorksTime());
			}

		};
		lv_sample_show_container.setAdapter(CaseAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has an action; any other id is ignored.
		switch (v.getId()) {
			case R.id.iv_include_back:
				finish();
				break;
			default:break;
		}
	}
}
