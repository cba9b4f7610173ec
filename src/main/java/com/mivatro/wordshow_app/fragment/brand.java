/*
 * Shows the brand categories as swipeable tabs. When its view is created, it reads the language
 * flag and the request address from the application object and posts a request for the category
 * list. On success it parses the reply with Gson into a BrandTypeList_22 and hands that list to a
 * new MyAdapter. The PagerSlidingTabStrip is then bound to the pager. The adapter names each tab
 * in Chinese or English and gives each page its category's typeId. The four page fields are shared
 * state: the success callback clears them, and getItem fills them on demand, so every successful
 * load starts with fresh pages. Tapping iv_find_back opens activity_message_center.
 */
package com.mivatro.wordshow_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.activity.MainActivity;
import com.mivatro.wordshow_app.activity.activity_message_center;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BrandTypeList_22;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.view.PagerSlidingTabStrip;

/**
 * 主推品牌
 */

public class brand extends Fragment implements View.OnClickListener {


    //标题栏
    private ImageView iv_find_back ;
    private TextView tv_title_bar_Sourse ;
    private PagerSlidingTabStrip tabs ;

    //viewpager.
    private ViewPager pagers ;

    //各选项卡对应的fragment
    private brand_a firstTabFragment;
    /**
     * These page fragments live as long as this fragment. Once a field is set, getItem returns that
     * same instance; a new adapter clears them first, so its pages take the new list's typeIds.
     */
    private brand_b secondTabFragment;
    private brand_c thirdTabFragment;
    private brand_d fourthTabFragment ;


    /**
     * Replaced on every successful parse. A JSON error returns before this list or the adapter
     * changes, so the previous ones stay in use.
     */
    private BrandTypeList_22 brandTypeList_22 ;  //用于存储来自服务器的json数据
    /**
     * Captured once in onCreateView and read by getPageTitle. A language change in Url only shows
     * once the view is created again; true selects getName and false selects getEnglishName.
     */
    private boolean IsChOrEg ;
    private Ly_Xutls ly_utils ;
    private Gson gson ;
    /**
     * Set from getActivity(), so it is the hosting activity rather than the application. It is
     * kept for the Toasts and the Intent.
     */
    private Context context ;
    /**
     * The application object itself, cast to Url; it supplies the language flag and both parts of
     * the request address.
     */
    private Url murl ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_brand_layout , container , false) ;

        // Must be set before the cast below, which reaches the application object through it.
        context = getActivity() ;
        ly_utils = new Ly_Xutls() ;
        gson = new Gson();
        murl = ( Url ) context.getApplicationContext();
        IsChOrEg = murl.isChOrEg() ;

        // Views are found before initData starts the request, because its callback writes to
        // pagers and tabs.
        initView(view);

        initData();

        return view;
    }



    //---- (初始化数据)--------------------------------------------------------------------------------------------------

    private void initData() {
        initTheScrollMenu();
    }






    //------(初始化view) -----------------------------------------------------------------------------------------------

    public void initView(View view){

        iv_find_back = (ImageView) view.findViewById(R.id.iv_find_back) ;
        iv_find_back.setOnClickListener(this);

        tv_title_bar_Sourse = (TextView) view.findViewById(R.id.tv_title_bar_Sourse) ;
        tv_title_bar_Sourse.setText(getString(R.string.brand));

        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);

        pagers = (ViewPager) view.findViewById(R.id.pagers);
        // ViewPager treats a limit below 1 as its default of 1, so one page on each side of the
        // current one is still kept alive.
        pagers.setOffscreenPageLimit(0);



    }



    //-------下面是各种点击事件--------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {

        // Only iv_find_back is given this listener in initView; any other id falls through without
        // effect.
        switch (view.getId()){

            case R.id.iv_find_back:
                Intent message_center = new Intent( context , activity_message_center.class);
                startActivity(message_center);
                break;


        }

    }




    //--------由于要用到databean 因此这里要做一次网络访问然后，选择对应的子类的界面进行显示------------------------------------------

    private void initTheScrollMenu() {

        // The address is the base URL followed by the brand-type-list path, both read from Url at
        // the time of the call.
        String url = murl.getBASEURL() + murl.getGETBRANDTYPELIST() ;

        // POST with an empty RequestParams. The reply arrives later in one of the two callbacks,
        // and the pager has no adapter until a first success.
        ly_utils.loadData(HttpRequest.HttpMethod.POST, url, new RequestParams(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply can arrive after the fragment has left its activity. Returning here
                // keeps the Toast, the child fragment manager and the views from being used then.
                if (getActivity() == null) {
                    return;
                }

                //用结果和gson 得到所有的数据源
                try {
                    brandTypeList_22 = gson.fromJson(responseInfo.result, BrandTypeList_22.class);
                } catch (JsonSyntaxException e) {
                    // On malformed JSON the method stops here, so the page fields, adapter and tab
                    // strip keep what the last successful reply set up.
                    Toast.makeText(context, "出现问题了" + e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                // The new adapter builds its pages afresh from this list.
                firstTabFragment = null;
                secondTabFragment = null;
                thirdTabFragment = null;
                fourthTabFragment = null;


                // Gson returns null for an empty body, so the adapter can receive a null list. The
                // adapter uses this fragment's child manager.
                pagers.setAdapter(new MyAdapter(getChildFragmentManager(), brandTypeList_22));

                // Bound only after setAdapter, so the strip is attached to a pager that already
                // holds the new adapter.
                tabs.setViewPager(pagers);
                tabs.setPadding(5, 0, 5, 0);
                tabs.setScrollOffset(2);



                //选中对应的菜单按钮，而非触发点击事件。
                MainActivity.SlectedTheRadioButtonButNoEffect(R.id.rb_menubar_2);


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // No retry is made. After a failed first load the pager stays without an adapter.
                Toast.makeText(context, "出现问题了" + s, Toast.LENGTH_LONG).show();
            }
        });



    }




    //-----(viewpager 所需要的adapter)---------------------------------------------------------------------------------------

    public class MyAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds null when Gson returned null. getCount catches that case and reports 0 pages, so
         * ViewPager requests no titles or items.
         */
        BrandTypeList_22 _brandTypeList_22 ;


        public MyAdapter(FragmentManager fm  , BrandTypeList_22 brandTypeList_22) {
            super(fm);
            _brandTypeList_22 = brandTypeList_22 ;
        }



        @Override
        public int getItemPosition(Object object) {
            // PagerAdapter's default answer is POSITION_UNCHANGED, so notifyDataSetChanged would
            // keep existing pages rather than rebuild them.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Example: at position 1 with IsChOrEg true, the tab shows the second entry's
            // getName(); with false, it shows that entry's getEnglishName().
            return IsChOrEg ? _brandTypeList_22.getBrandTypeVoList().get(position).getName() : _brandTypeList_22.getBrandTypeVoList().get(position).getEnglishName();

        }

        @Override
        public int getCount() {
            int i = 0;
            try{
                // A null list or a null getBrandTypeVoList() throws here. The catch shows a Toast
                // and leaves i at 0, so no pages appear. ViewPager can call getCount more than
                // once, and each failing call shows another Toast.
                i = _brandTypeList_22.getBrandTypeVoList().size() ;
            }catch (Exception e) {
                Toast.makeText(context, "出现问题啦，请联系客服" + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            return i ;
        }


        /**
         * 按位置返回对应的子fragment（brand_a ~ brand_d），
         * 首次创建时把该分类的typeId以"key"传入。
         */
        @Override
        public Fragment getItem(int position) {


            // Positions 0 to 3 each have their own page class; any higher position gets a brand_b page.
            Fragment fragment = null ;

            switch (position){

                case 0:
                    // The null check means the arguments are set only once for each adapter.
                    if (firstTabFragment == null) {
                        firstTabFragment = new brand_a();
                        Bundle bundle = new Bundle();
                        // Page n gets the nth entry's getTypeId(). With a three-entry list only
                        // cases 0 to 2 ever run, and fourthTabFragment stays null.
                        bundle.putString(("key") ,_brandTypeList_22.getBrandTypeVoList().get(position).getTypeId());
                        firstTabFragment.setArguments(bundle);
                    }
                    fragment = firstTabFragment ;
                    break;

                case 1:
                    if (secondTabFragment == null) {
                        secondTabFragment = new brand_b();
                        Bundle bundle = new Bundle();
                        bundle.putString(("key") ,_brandTypeList_22.getBrandTypeVoList().get(position).getTypeId());
                        secondTabFragment.setArguments(bundle);
                    }
                    fragment = secondTabFragment ;
                    break;

                case 2:
                    if (thirdTabFragment == null) {
                        thirdTabFragment = new brand_c();
                        Bundle bundle = new Bundle();
                        bundle.putString(("key") ,_brandTypeList_22.getBrandTypeVoList().get(position).getTypeId());
                        thirdTabFragment.setArguments(bundle);
                    }
                    fragment = thirdTabFragment ;
                    break;

                case 3:
                    if (fourthTabFragment == null ) {
                        fourthTabFragment = new brand_d();
                        Bundle bundle = new Bundle();
                        bundle.putString(("key") ,_brandTypeList_22.getBrandTypeVoList().get(position).getTypeId());
                        fourthTabFragment.setArguments(bundle);
                    }
                    fragment = fourthTabFragment ;
                    break;

                default:
                    // Later categories use the plain category page.
                    fragment = new brand_b();
                    Bundle bundle = new Bundle();
                    bundle.putString(("key") ,_brandTypeList_22.getBrandTypeVoList().get(position).getTypeId());
                    fragment.setArguments(bundle);
                    break;
            }

            // Every branch assigns fragment, so this is non-null for any position the pager asks
            // for.
            return fragment;

        }



    }






}
