/*
 * Lists the signed-in member's own topics in a pull-to-refresh list and lets the user open, delete
 * or add topics. The member id and access token are read from Sp_Utils once in initView and sent
 * with every request. onResume reloads page one whenever the screen comes back; pulling down
 * reloads page one, pulling up requests the next page and appends it, and pageNo is moved back
 * when a page brings no data. A long press on a row shows a DeleteDialog whose confirm button
 * posts the deletion and, on success, removes that row from the adapter. Responses use code 0 for
 * success and code 200 to bring up a LoginDialog.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.adapter.MyCommunityAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.DeleteTopicContentBean;
import com.mivatro.wordshow_app.entity.TopicContentBean;
import com.mivatro.wordshow_app.utils.DeleteDialog;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

public class business_center_community extends Activity implements View.OnClickListener
{
    private Context context;

    /**
     * 顶部的title区域
     */
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_community_Topic)
    private TextView tv_community_Topic;
    private DeleteDialog deleteDialog;
    /**
     * 列表控件
     */
    private MyCommunityAdapter adapter;
    @ViewInject(R.id.pl_community_context)
    private PullToRefreshListView communityListView;

    //分页
    private int pageNo=1;
    private int pageSize=10;
    /**
     * REFRESH replaces the adapter's rows with page one, and ADD appends the next page.
     */
    private final int REFRESH=0;
    private final int ADD=1;

    // 用户的信息
    private Sp_Utils sp_utils;
    private String memberId;
    private String accToken;

    // 创建一个网络请求的句柄
    private HttpHandler handler;
    private Url murl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No data is loaded here; the first load happens in onResume, which runs after onCreate.
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);//添加当前的Activity
    }

    // 初始化监听函数
    private void initListener()
    {
        iv_find_back.setOnClickListener(this);
        tv_community_Topic.setOnClickListener(this);
        tv_community_Topic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v)
            {
                Intent intent=new Intent(context,business_center_community_add_for_Vip.class);
                startActivity(intent);
                // Returning true consumes the long press, so the click listener set above does
                // not also open the plain publish screen.
                return true;
            }
        });
    }

    // 初始化控件
    private void initView()
    {
        setContentView(R.layout.activity_business_community_layout);
        ViewUtils.inject(this);

        // 拿到application.Url
        this.murl=(Url)getApplicationContext();

        // 获得用户的数据信息
        getUserDatas();

        // 初始化控件关系
        context=this;
        tv_title_bar_Sourse.setText(getString(R.string.my_community));
        Mivatro_utls mivatro_utls=new Mivatro_utls();
        mivatro_utls.initSystemBar(this);
        adapter=new MyCommunityAdapter(this);
        communityListView.setAdapter(adapter);
        communityListView.setFocusable(false);
        // BOTH enables pull-down and pull-up, which map to the two callbacks of the
        // OnRefreshListener2 set below.
        communityListView.setMode(PullToRefreshBase.Mode.BOTH);
        communityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The topic id is read back from the row's tv_id text rather than from the
                // adapter, so every row layout needs a tv_id view that holds the id.
                TextView tv_community_item_id=(TextView)view.findViewById(R.id.tv_id);
                String id=tv_community_item_id.getText().toString();
                Intent intent=new Intent(business_center_community.this, CommunityDetailActivity.class);
                intent.putExtra("TITLE","我的话题");
                intent.putExtra("contentId",id);
                startActivity(intent);
            }
        });
        // The long-press listener goes on the inner ListView, and returning true keeps the press
        // from also counting as an item click.
        communityListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l)
            {
                TextView tv_community_item_id=(TextView)view.findViewById(R.id.tv_id);
                final String id=tv_community_item_id.getText().toString();
                // A new dialog is created on each long press and kept in the field so that
                // deleteCommuity can close it; i-1, one less than the list position, is passed as
                // the adapter row to remove.
                deleteDialog=new DeleteDialog(business_center_community.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // 到网络请求 
                        deleteCommuity(id,i-1);
                    }
                });
                deleteDialog.setText("是否删除这个话题？");
                deleteDialog.showDialog();
                return true;
            }
        });
        communityListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 下拉刷新
                getTopicContentList(REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 上拉刷新
                getTopicContentList(ADD);
            }
        });

    }

    // 获得用户的数据请求信息
    private void getUserDatas()
    {
        sp_utils=new Sp_Utils();
        memberId=sp_utils.GetUserInfoFromSp(this,"memberId");
        accToken=sp_utils.GetUserInfoFromSp(this,"accessToken");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading here resets the list to page one each time the screen returns, for example
        // after adding or opening a topic, so pages appended earlier are replaced.
        getTopicContentList(REFRESH);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Cancelling keeps a pending list response from updating the adapter after the screen is
        // left; handler stays null until the first request.
        if (handler != null)
        {
            handler.cancel();
        }
    }

    // 获得话题内容列表
    private void getTopicContentList(final int type)
    {
        String url=murl.getBASEURL()+murl.getGETMYCOMMNUNITYLIST();
        // pageNo starts at 1; two pull-ups send pages 2 and 3, and a pull-down then sends page 1
        // again.
        if (type == REFRESH)
        {
            pageNo=1;
        }else if(type == ADD)
        {
            pageNo++;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("accToken",accToken);
        params.addBodyParameter("pageNo", ""+pageNo);
        params.addBodyParameter("pageSize", "" + pageSize);


        Log.e("params",memberId+"|"+pageNo+"|"+pageSize);

        // The new handle replaces the previous one, so only the newest list request can be
        // cancelled.
        handler=new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST,url,params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                TopicContentBean topicContentBean = new Gson().fromJson(responseInfo.result,TopicContentBean.class);
                if (topicContentBean.getCode() == 0)
                {
                    if (type == REFRESH) {
                        adapter.setDatas(topicContentBean.getTopicContentVoList());
                    }else if(type == ADD)
                    {
                        adapter.addDatas(topicContentBean.getTopicContentVoList());
                    }
                }else{
                    // With no data the page change is undone: an ADD that raised pageNo from 2 to
                    // 3 drops it back to 2, so the next pull-up asks for page 3 again, while a
                    // REFRESH stays on page 1.
                    if (type == ADD)
                    {
                        pageNo = pageNo - 1;
                    }else
                    {
                        pageNo=1;
                    }
                }
                // Code 200 is tested separately from the 0 check, so it both rolls back pageNo
                // above and shows the login dialog.
                if (topicContentBean.getCode() == 200)
                {
                    LoginDialog loginDialog=new LoginDialog(business_center_community.this);
                    loginDialog.showDialog();
                }
                // The server message is shown for every parsed response, success included, and
                // onRefreshComplete hides the pull indicator in every outcome.
                Toast.makeText(business_center_community.this,topicContentBean.getMsg(),Toast.LENGTH_SHORT).show();
                communityListView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // A network failure undoes the page change the same way a non-zero code does.
                if (type == ADD)
                {
                    pageNo = pageNo -1;
                }else
                {
                    pageNo=1;
                }
                communityListView.onRefreshComplete();
            }
        });
    }

    // 删除话题
    private void deleteCommuity(String id, final int i)
    {
        // The confirm dialog closes before the request is sent, whatever the result turns out to
        // be.
        deleteDialog.cancelDialog();
        String url=murl.getBASEURL()+murl.getDELETETOPICCONTENT();
        RequestParams params = new RequestParams();
        params.addBodyParameter("contentId",id);
        params.addBodyParameter("memberId",memberId);
        params.addBodyParameter("accToken", accToken);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                DeleteTopicContentBean deleteTopicContentBean=new Gson().fromJson(responseInfo.result,DeleteTopicContentBean.class);
                if (deleteTopicContentBean.getCode() == 200)
                {
                    LoginDialog dialog = new LoginDialog(business_center_community.this);
                    dialog.showDialog();
                }else if(deleteTopicContentBean.getCode() == 0)
                {
                    Toast.makeText(business_center_community.this,"删除成功",Toast.LENGTH_SHORT).show();
                    // The row is removed locally only on code 0, so the list reflects the deletion
                    // without a reload.
                    adapter.deleteData(i);
                }else{
                    Toast.makeText(business_center_community.this,"删除失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(business_center_community.this,"删除失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 监听器
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // A plain click opens the normal add screen; the VIP add screen is reached only by a
            // long press.
            case R.id.tv_community_Topic:
                Intent intent=new Intent(context,business_center_community_add.class);
                startActivity(intent);
                break;
            case R.id.iv_find_back:
                finish();
                break;
        }
    }
}
