/*
 * Matches the phone's contacts against the server and lists the returned members with follow
 * buttons. An instance's onCreateView runs initview, which stores the activity, the application's
 * Url object and the saved member id and token in static fields. The static ToGetTheLocalContacts
 * then checks the contacts permission, reads local contacts and has initdata post them as one
 * comma-separated string. On a reply with code 0 the member list is bound through a CommonAdapter
 * whose rows can follow or unfollow and open a profile; onDestroyView clears the view-bound
 * statics so a late reply is dropped.
 */
package com.mivatro.wordshow_app.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.mivatro.wordshow_app.activity.presonal_center_brand_show;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.MemberFriend;
import com.mivatro.wordshow_app.utils.Contacts_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 该 Fragment 的显示分两种：
 *  1.通讯录为空
 *  2.通讯录不为空
 *
 *  目前是不考虑通讯录为空的情况的
 */
public class center_addfriends_no_empty extends Fragment
{
    /**
     * All fields are static so the static ToGetTheLocalContacts can reach them. They hold values
     * only after initview has run on an instance; context, listView and the adapter are cleared
     * when that view is destroyed.
     */
    private static Context context;
    @ViewInject(R.id.lv_show)
    private static ListView listView;
    private static CommonAdapter<MemberFriend.MemberVoListEntity> StringAdapter;
    private static Url murl;
    private static String ACCTOKEN;
    private static String MEMBERID;
    private static List ContactsList; //通讯录
    //以下两个用于区分通讯录人员是否已经关注他
    private static final String I_HAD_ATTENT="1"; //已经关注他
    private static final String I_NO_ATTENT="0"; //未关注他
    /**
     * Member list from the latest successful reply; it backs StringAdapter.
     */
    private static List<MemberFriend.MemberVoListEntity> mContactsList;
    private Sp_Utils sp_utls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_addfriends_layout, container, false);
        initview(view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears only when the statics still belong to this fragment's activity, so a newer
        // instance that already replaced them is not wiped.
        if (context == getActivity())
        {
            context = null;
            listView = null;
            StringAdapter = null;
        }
    }

    private static void initdata()
    {
        // Endpoint is the base URL plus the contacts path, both read from the Url application
        // object set in initview.
        String url=murl.getBASEURL()+murl.getTONGXUNLU();
        RequestParams req =new RequestParams();
        req.addBodyParameter("memberId",MEMBERID);
        req.addBodyParameter("accToken",ACCTOKEN);
        // Built from the list's toString with brackets, hyphens and spaces stripped; for a list
        // printing as [138-1234, 139 5678] the value is 1381234,1395678.
        req.addBodyParameter("friendList",ContactsList.toString().replace("[","").replace("]","").replace("-","").
                toString().
                trim().
                replace(" ","")
        );
        LogUtils.e(
                ContactsList.toString().replace("[","").replace("]","").replace("-","").
                        toString().
                        trim().
                        replace(" ","")
        );
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST , url, req, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                // The reply can arrive after onDestroyView nulled these fields; returning here
                // avoids touching a dead view.
                if (listView == null || context == null) return;
                MemberFriend mem=new Gson().fromJson(responseInfo.result,MemberFriend.class);
                mem.getMemberVoList();
                // Only code 0 binds the list; any other code just logs and toasts the server
                // message.
                if (mem.getCode()==0)
                {
                    LogUtils.e(mem.toString());
                    mContactsList=mem.getMemberVoList();

                    // A new adapter per reply; convert runs for each row as the ListView builds
                    // it.
                    StringAdapter=new CommonAdapter<MemberFriend.MemberVoListEntity>(context,mContactsList,R.layout.item_for_listview_addfans) {
                        @Override
                        public void convert(ViewHolder holder, final MemberFriend.MemberVoListEntity memberVoListEntity) {

                            final ImageView cb_atttion = (ImageView) holder.getConvertView().findViewById(R.id.cb_atttion);
                            holder.setImageUrl(R.id.iv_pic,murl.getPICBASEURL()+memberVoListEntity.getHeadPhoto());
                            holder.setText(R.id.tv_name,memberVoListEntity.getName()+" "+memberVoListEntity.getNickName() );
                            //已关注的成员显示已关注的背景，否则显示关注按钮的背景
                            final String s;
                            // I_HAD_ATTENT marks a contact already followed; a tap on that row
                            // unfollows.
                            if (memberVoListEntity.getIsAttent().equals(I_HAD_ATTENT))
                            {
                                holder.setBackgroundRes(R.id.cb_atttion,R.mipmap.attentioned);
                                // Both branches pass the logged-in member id as s; only the button
                                // background differs between followed and not followed.
                                s=MEMBERID;
                            }else
                            {
                                holder.setBackgroundRes(R.id.cb_atttion,R.mipmap.attention);
                                s=MEMBERID;
                            }

                            cb_atttion.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Hands the Url object, own id, this row's member id, token
                                    // and the button to Ly_Xutls, which does the follow or
                                    // unfollow request.
                                    new Ly_Xutls().AtttionOrNoAtttionSomeMemBer(context,murl,s,memberVoListEntity.getMemberId(),ACCTOKEN,cb_atttion);
                                }
                            });

                            // Tapping the head photo opens that member's profile, passing their id
                            // under the MEMBERID extra.
                            holder.setOnClickListener(
                                    R.id.iv_pic,
                                    new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            Intent intent = new Intent(context, presonal_center_brand_show.class);
                                            intent.putExtra("MEMBERID",memberVoListEntity.getMemberId());
                                            context.startActivity(intent);
                                        }
                                    }
                            );


                        }
                    };

                    // Both branches set the new adapter, so each reply replaces whatever was bound
                    // before.
                    if (listView.getAdapter()==null) {
                        listView.setAdapter(StringAdapter);
                    }else
                    {
                        listView.setAdapter(StringAdapter);
                    }

                    Toast.makeText(context,mem.getMsg(), Toast.LENGTH_SHORT).show();

                }else
                {
                    LogUtils.e( mem.getMsg());
                    Toast.makeText(context,mem.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s)
            {
                // Failures are only logged; the list keeps its previous content and no toast is
                // shown.
                LogUtils.e((s));
            }
        });
    }


    /**
     * Static entry point that depends on initview having already run on some instance, since
     * context, murl, MEMBERID and ACCTOKEN are set there.
     */
    public static void ToGetTheLocalContacts()
    {
        LogUtils.e(MEMBERID);
        if (Mivatro_utls.CheckAppPremission(context, Manifest.permission.READ_CONTACTS))
        {
            LogUtils.e("有权限");

            Map<Integer, List> AllMap= new Contacts_Utils(context).getPhoneContacts();

            LogUtils.e(AllMap.toString());

            // Takes the list stored under key 2 of the map from Contacts_Utils; when that key has
            // no list, no request is sent.
            ContactsList=AllMap.get(2);
            if (ContactsList!=null)
            {
                LogUtils.e(ContactsList.toString());
                initdata();
            }
        }else
        {
            LogUtils.e("无权限");
            // Without the permission no contacts are read and initdata is not called.
            Toast.makeText(context, "获取系统联系人的权限已被关闭，可以到系统设置中开启",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before ToGetTheLocalContacts, because it fills the static fields that method and
     * initdata use.
     */
    private void initview(View view)
    {
        ViewUtils.inject(this,view);
        context=getActivity();
        sp_utls=new Sp_Utils();

        // Casts the application context to Url, so the app's Application class must be Url or this
        // throws ClassCastException.
        murl=(Url)getActivity().getApplicationContext();
        // Member id and token come from stored user info through Sp_Utils and are sent with every
        // request from this fragment.
        MEMBERID=sp_utls.GetUserInfoFromSp(context,"memberId");
        ACCTOKEN=sp_utls.GetUserInfoFromSp(context,"accessToken");



    }
}
