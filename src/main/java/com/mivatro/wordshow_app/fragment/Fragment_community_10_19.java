/*
 * Shows one community topic type as a pull-to-refresh list of posts, fetched page by page over
 * POST and displayed through the inner CommunityAdapter. onCreateView reads the type id and title
 * from the arguments, wires the list in initView and calls doRefresh, which resets pageNo to 0 and
 * calls getContentList. Page 0 loads a hot list whose rows get a hot icon, later pages are
 * appended, and the success callback moves pageNo forward. The isAllTopics flag picks between all
 * posts of the type and the member's followed communities. Tapping a row opens
 * CommunityDetailActivity and posts a reading-count increment for that post.
 */
package com.mivatro.wordshow_app.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.CommunityDetailActivity;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.AddReadingAmountBean;
import com.mivatro.wordshow_app.entity.TopicContentBean;
import com.mivatro.wordshow_app.entity.TopicContentBean.CommunityTopicContentVo;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.pull_torefresh.library.PullToRefreshBase;
import com.three_api.pull_torefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_community_10_19 extends Fragment {
    /**
     * Chooses the endpoint family in getContentList; doRefresh stores the caller's choice so later
     * pulls reuse it.
     */
    private boolean isAllTopics = true;
    /**
     * Next page to request; 0 means the hot list, which is requested without paging parameters.
     */
    private int pageNo = 0;
    private String memberId;
    private String accToken;
    /**
     * Topic type id parsed from the "id" argument and sent as topicTypeId with every list request.
     */
    private long id;
    private int pageSize = 10;
    private String typeName;
    private Url murl;
    /**
     * Handler of the latest list request, kept so onDestroy can cancel it; addReadingAmount
     * requests are not stored here.
     */
    private HttpHandler ly_xutls;
    private CommunityAdapter adapter;
    private Sp_Utils sp_utils;
    @ViewInject(R.id.pl_community_content)
    private PullToRefreshListView communityListView;
    private View view;

    /**
     * The bundle must hold "typeName" and an "id" string that parses as a long, since onCreateView
     * reads both without checks.
     */
    public static Fragment_community_10_19 newInstance(Bundle bundle) {
        Fragment_community_10_19 fragment = new Fragment_community_10_19();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the stored member id and access token; only the followed-community requests send them.
     */
    private void getUserDatas() {
        sp_utils = new Sp_Utils();
        memberId = sp_utils.GetUserInfoFromSp(getActivity(), "memberId");
        accToken = sp_utils.GetUserInfoFromSp(getActivity(), "accessToken");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("pause___"+id);
    }

    @Override
    public void onDestroy() {
        if (ly_xutls != null) {
            ly_xutls.cancel();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_community_10_19_listview_layout, container,false);
        ViewUtils.inject(this,view);
        // Casts the application context, so the app's Application class must be Url; it supplies
        // the base URL and every endpoint path.
        murl = ((Url) getActivity().getApplicationContext());
        Bundle bundle = getArguments();
        typeName = bundle.getString("typeName");
        // A missing or non-numeric "id" throws here.
        id = Long.parseLong(bundle.getString("id"));
        initView();
        // Runs after initView because the request callback uses the adapter and list view set up
        // there.
        doRefresh(isAllTopics);
        return view;
    }


    private void initView() {
        // Runs first so memberId and accToken are set before any request is built.
        getUserDatas();
        communityListView.setFocusable(false);
        communityListView.setMode(PullToRefreshBase.Mode.BOTH);
        communityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                String TITLE = typeName;
                intent.putExtra("TITLE",TITLE);
                // Uses the row id rather than the position: getItemId returns the adapter index,
                // while the list view position may be offset by header rows the pull-to-refresh
                // list adds.
                String contentId = adapter.getList().get((int) l).getContentId();
                intent.putExtra("contentId",contentId);
                // The counter request runs in the background; the detail screen opens without
                // waiting for its reply.
                addReadingAmount(contentId);
                startActivity(intent);
            }
        });
        adapter = new CommunityAdapter(getActivity());
        communityListView.setAdapter(adapter);
        communityListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull down restarts from the hot list, whose successful reply replaces all rows.
                pageNo=0;
                getContentList(isAllTopics);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull up requests the current pageNo, which the last success left at the next
                // page, or at the same page if that page came back short.
                getContentList(isAllTopics);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fetches with the passed flag and then stores it, so this request and all later pulls use the
     * same choice.
     */
    public void doRefresh(boolean isAllTopics) {
        LogUtils.e(""+id+isAllTopics);
        pageNo=0;
        getContentList(isAllTopics);
        this.isAllTopics = isAllTopics;
    }

    public void clear() {
        adapter.clearDatas();
    }

    /**
     * Builds the URL as base URL plus one of four endpoint paths, picked by isAllTopics and by
     * whether pageNo is 0, then posts topicTypeId with the extras that path needs. Example:
     * isAllTopics true and pageNo 2 posts topicTypeId, pageNo 2 and pageSize 10 to the by-type
     * list path. Each call replaces ly_xutls, so only the newest handler is cancelled on destroy.
     */
    public void getContentList(final boolean isAllTopics) {
        String Url = murl.getBASEURL();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("topicTypeId",id+"");
        if(isAllTopics) {
            if(pageNo==0){
                Url += murl.getGETTOPICCONTENTHOTLIST();
            }else{
                Url += murl.getGETTOPICCONTENTLISTBYTOPICTYPE();
                requestParams.addBodyParameter("pageNo",pageNo+"");
                requestParams.addBodyParameter("pageSize",pageSize+"");
            }

        }else{
            if(pageNo==0){
                Url+=murl.getGETMYATTENTCOMMUNITYHOTLIST();
                requestParams.addBodyParameter("memberId",memberId);
            }else{
                Url+=murl.getGETMYATTENTCOMMUNITYLIST();
                requestParams.addBodyParameter("memberId",memberId);
                requestParams.addBodyParameter("pageNo",pageNo+"");
                requestParams.addBodyParameter("pageSize",pageSize+"");
            }
            // Both followed-community paths also carry the access token.
            requestParams.addBodyParameter("accToken",accToken);

        }
        ly_xutls = new Ly_Xutls().
                loadData(HttpRequest.HttpMethod.POST, Url, requestParams,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                TopicContentBean topicContentBean = new Gson().fromJson(responseInfo.result, TopicContentBean.class);
                                if(topicContentBean.getCode() == 0){
                                    // A hot list result replaces the rows, and its size becomes
                                    // the adapter's count, so exactly those rows show the hot
                                    // icon.
                                    if(pageNo==0){
                                        adapter.clearDatas();
                                        adapter.refreshDatas(topicContentBean.getTopicContentVoList(),topicContentBean.getTopicContentVoList().size());
                                    }else{
                                        // A paged result goes through addDatas, which first drops
                                        // the rows of a previous short page.
                                        adapter.addDatas(topicContentBean.getTopicContentVoList());
                                    }
                                    // Advanced only on code 0 after the hot list or a full page, so a
                                    // rejected, failed or partial page is requested again next time.
                                    if(pageNo==0||topicContentBean.getTopicContentVoList().size()==pageSize){
                                        pageNo++;
                                    }
                                }else{
                                    // When the hot list is rejected, switches to page 1, clears
                                    // the rows and fetches again, so the list starts from the
                                    // paged endpoint with no hot rows. A rejected paged request
                                    // leaves the rows and pageNo as they are.
                                    if(pageNo==0){
                                        pageNo=1;
                                        adapter.clearDatas();
                                        getContentList(isAllTopics);
                                    }
                                }
                                // Ends the pull indicator for both outcomes of a parsed reply.
                                communityListView.onRefreshComplete();
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                // Shows the error message and leaves pageNo unchanged, so the next
                                // pull asks for the same page.
                                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                                communityListView.onRefreshComplete();
                            }

                            @Override
                            public void onCancelled() {
                                super.onCancelled();
                            }
                        });
    }

    /**
     * Posts the content id to the reading-amount endpoint, separately from the list requests, so
     * pageNo and the rows are unaffected.
     */
    private void addReadingAmount(String contentId) {
        String Url =murl.getBASEURL()+murl.getADDREADINGAMOUNT();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("contentId", contentId);
        new Ly_Xutls().
                loadData(HttpRequest.HttpMethod.POST, Url, requestParams,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                AddReadingAmountBean bean = new Gson().fromJson(responseInfo.result, AddReadingAmountBean.class);
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                            }
                        });
    }

    /**
     * Holds the rows and count, the number of leading rows that came from the hot list. getView
     * uses count for the hot icon, and addDatas uses it to work out how many rows belong to a
     * trailing short page.
     */
    public class CommunityAdapter extends BaseAdapter {
        private CommunityTopicContentVo datas;
        private ViewHolder mViewHolder;
        private List<CommunityTopicContentVo> topicContentVoList = new ArrayList<>();
        private Context context;
        private int count =0;

        public CommunityAdapter(Context context) {
            this.context = context;
        }

        /**
         * Also resets count, so no row shows the hot icon until refreshDatas sets it again.
         */
        public void clearDatas() {
            topicContentVoList.clear();
            count = 0;
            notifyDataSetChanged();
        }

        public List<CommunityTopicContentVo> getList() {
            return topicContentVoList;
        }

        /**
         * Removes the rows of a trailing short page before appending, because that page is being
         * delivered again. Example: count 3 and 17 rows (3 hot, one page of 10, then 4) gives
         * (17-3)%10 = 4, so the last 4 go and the new page is appended; with 23 rows the remainder
         * is 0 and nothing is removed.
         */
        public void addDatas(List<CommunityTopicContentVo> topicContentVoList) {
            int num = (this.topicContentVoList.size()-count)%pageSize;
            for(int i=0;i<num;i++){
                this.topicContentVoList.remove(this.topicContentVoList.size()-1);
            }
            for(int i = 0;i < topicContentVoList.size();i++){
                this.topicContentVoList.add(topicContentVoList.get(i));
            }
            notifyDataSetChanged();
        }

        /**
         * Keeps the passed list itself as the backing list instead of copying into the old one,
         * and sets count for the hot icon.
         */
        public void refreshDatas(List<CommunityTopicContentVo> topicContentVoList,int count) {
            this.topicContentVoList=topicContentVoList;
            this.count=count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return topicContentVoList.size();
        }

        @Override
        public Object getItem(int i) {
            return topicContentVoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Returns the position, which the item click handler uses as the list index.
            return i;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A null entry leaves the passed-in view unbound.
            datas = topicContentVoList.get(i);
            if (datas != null) {
                if (view == null) {
                    // A new row gets a ViewHolder stored as its tag, so recycled rows skip
                    // findViewById.
                    view = LayoutInflater.from(context).inflate(R.layout.community_listview_item_third, null);
                    mViewHolder = new ViewHolder();
                    mViewHolder.titleTextView = (TextView) view.findViewById(R.id.tv_title);
                    mViewHolder.contentTextView = (TextView) view.findViewById(R.id.tv_content);
                    mViewHolder.readTextView = (TextView) view.findViewById(R.id.tv_read_num);
                    mViewHolder.commentTextView = (TextView) view.findViewById(R.id.tv_comment_num);
                    mViewHolder.timeTextView = (TextView) view.findViewById(R.id.tv_time);
                    mViewHolder.hotImageView = (ImageView) view.findViewById(R.id.iv_hot);
                    mViewHolder.photoRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_photo);
                    mViewHolder.photoTextView = (TextView) view.findViewById(R.id.tv_photo_num);
                    mViewHolder.nameTextView = (TextView) view.findViewById(R.id.tv_name);
                    view.setTag(mViewHolder);
                } else {
                    mViewHolder = (ViewHolder) view.getTag();
                }

                mViewHolder.titleTextView.setText(datas.getTitle());
                // Shortens the text only in three length bands: 26 to 28 chars keep 23, 54 to 56
                // keep 51, and more than 81 keep 79, each followed by "...". Other lengths show in
                // full. Example: a 27-char text shows 23 chars plus "...", while a 40-char text is
                // shown unchanged.
                if(datas.getContent().length()>25&&datas.getContent().length()<=28){
                    String content = datas.getContent().substring(0, 23);
                    content+= "...";
                    mViewHolder.contentTextView.setText(content);
                }else if(datas.getContent().length()>53&&datas.getContent().length()<=56){
                    String content = datas.getContent().substring(0, 51);
                    content+= "...";
                    mViewHolder.contentTextView.setText(content);
                }else if(datas.getContent().length()>81){
                    String content = datas.getContent().substring(0, 79);
                    content+= "...";
                    mViewHolder.contentTextView.setText(content);
                }else{
                    mViewHolder.contentTextView.setText(datas.getContent());
                }
                // Shows the name and the nickname separated by one space.
                mViewHolder.nameTextView.setText(datas.getMemberVo().getName()+" "+datas.getMemberVo().getNickName());
                mViewHolder.readTextView.setText(""+datas.getBrowserNumber());
                mViewHolder.commentTextView.setText(""+datas.getCommentNumber());
                mViewHolder.timeTextView.setText(datas.getSendTime());
                // Only rows before count, the hot-list rows, show the hot icon; the else branch
                // resets recycled views.
                if(i<count){
                    mViewHolder.hotImageView.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.hotImageView.setVisibility(View.GONE);
                }
                // Hides the photo badge when the photo count is zero or negative.
                if(datas.getNumPhoto()<=0){
                    mViewHolder.photoRelativeLayout.setVisibility(View.GONE);
                }else{
                    mViewHolder.photoRelativeLayout.setVisibility(View.VISIBLE);
                    mViewHolder.photoTextView.setText(""+datas.getNumPhoto());
                }
            }

            return view;
        }
        /**
         * Caches the views of one inflated row.
         */
        class ViewHolder{
            public TextView titleTextView;
            public TextView contentTextView;
            public TextView nameTextView;
            public TextView readTextView;
            public TextView commentTextView;
            public TextView timeTextView;
            public ImageView hotImageView;
            public RelativeLayout photoRelativeLayout;
            public TextView photoTextView;

        }
    }
}
