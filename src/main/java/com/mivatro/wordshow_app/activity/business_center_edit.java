/*
 * Loads the signed-in member's profile from the server, shows it as editable rows, an album grid
 * and a list of cases, computes a completeness score, and posts edits back. onCreate runs
 * initView, then initListener, then Initdata; Initdata fetches the profile, caches it under
 * "MEM_DATA", and initData fills the views from that cache and requests the first page of cases.
 * Each field is edited in a child activity started for a result, and onActivityResult writes the
 * returned value into the matching view or picture list. Saving goes through a confirmation dialog
 * to ToSaveYourinfoChanger, which reads the views back into a MemberInfoVo; SaveMemInfo posts it
 * and reloads the profile on success. The static strList and AllList, the mAllTotal score and the
 * head image tag carry state between these steps.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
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
import com.mivatro.wordshow_app.adapter.ImageCheckBoxAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.dao.impl.AddressTypeDAOImpl;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.entity.MemberInfoVo;
import com.mivatro.wordshow_app.entity.MemberInfo_Case;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.MyListView;
import com.mivatro.wordshow_app.view.RoundImageView;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.imagecheck.Bimp;
import com.three_api.imagecheck.ShowImageActivity;
import com.three_api.imagecheck.ViewPagerActivity;
import com.three_api.pickerview.Ly_OptionsPopupWindow_area;
import com.three_api.pickerview.Ly_OptionsPopupWindow_job;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class business_center_edit extends Activity implements View.OnClickListener {
    /**
     * Set to this activity in initView; intents, toasts and all the network callbacks use it.
     */
    private Context context;
    @ViewInject(R.id.tv_businessedit_id)
    private TextView tv_businessedit_id;
    @ViewInject(R.id.tv_pick_area)
    private TextView tv_pick_area;
    @ViewInject(R.id.tv_pick_job)
    private TextView tv_pick_job;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_pick_instroduces)
    private TextView tv_pick_instroduces;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.iv_item_getmore)
    private TextView iv_item_getmore;
    @ViewInject(R.id.tv_business_pingfen)
    private TextView tv_business_pingfen;
    @ViewInject(R.id.iv_to_pickarea)
    private ImageView iv_to_pickarea;
    @ViewInject(R.id.tv_finish_signature)
    private TextView tv_finish_signature;
    @ViewInject(R.id.lv_business_other_data)
    private MyListView lv_business_other_data;
    @ViewInject(R.id.iv_businessedit_pic)
    private RoundImageView iv_businessedit_pic;
    @ViewInject(R.id.rl_pick_instroduces)
    private RelativeLayout pickInstroducesRelativeLayout;
    @ViewInject(R.id.rl_pick_area)
    private RelativeLayout pickAreaRelativeLayout;
    @ViewInject(R.id.rl_pick_job)
    private RelativeLayout pickJobRelativeLayout;
    @ViewInject(R.id.rl_finish_signature)
    private RelativeLayout finishSignatureRelativeLayout;
    @ViewInject(R.id.rl_name)
    private RelativeLayout nameRelativeLayout;
    @ViewInject(R.id.rl_email)
    private RelativeLayout emailRelativeLayout;
    @ViewInject(R.id.rl_phone)
    private RelativeLayout phoneRelativeLayout;
    @ViewInject(R.id.rl_weixin)
    private RelativeLayout weixinRelativeLayout;
    @ViewInject(R.id.rl_weibo)
    private RelativeLayout weiboRelativeLayout;
    @ViewInject(R.id.rl_qq)
    private RelativeLayout qqRelativeLayout;
    @ViewInject(R.id.tv_name)
    private TextView nameTextView;
    @ViewInject(R.id.tv_email)
    private TextView emailTextView;
    @ViewInject(R.id.tv_phone)
    private TextView phoneTextView;
    @ViewInject(R.id.tv_weixin)
    private TextView weixinTextView;
    @ViewInject(R.id.tv_weibo)
    private TextView weiboTextView;
    @ViewInject(R.id.tv_qq)
    private TextView qqTextView;
    @ViewInject(R.id.iv_item_pic)
    private ImageView iv_item_pic;
    @ViewInject(R.id.mygv_businesss_show)
    private MyGridView mygv_businesss_show;
    /**
     * Full picture URLs, built from PICBASEURL plus the name, for the album slots that are not
     * empty. initData rebuilds it and copies it into strList.
     */
    private ArrayList PhotoUrlList;
    /**
     * Latest introduction text returned by the introduction editor under request code 0.
     */
    private String intro = "";
    /**
     * Latest signature text returned by the signature editor under request code 7.
     */
    private String signature = "";
    /**
     * A new area picker is built each time showAreaPcker runs, so this holds only the most recent
     * one.
     */
    Ly_OptionsPopupWindow_area pwOptions;
    Ly_OptionsPopupWindow_job popupWindow_job;
    private Sp_Utils sp_utils;
    /**
     * Read once in initView from Sp_Utils under "memberId". Initdata and the video request use it,
     * while GetMemberCaseList and the save read the id from Sp_Utils again.
     */
    private static String MEMBERID;
    /**
     * Marker kept as the head image's tag while no new head photo has been picked. A CHOOSEPIC
     * result replaces it with a local file path, and the save uploads the head photo only when the
     * tag differs from this marker.
     */
    private static final String PIC_CHANGER = "MIVATRO";
    /**
     * Filled in initData from the cached "MEM_DATA" object, not straight from the network
     * response.
     */
    private MemberInfoAction_32 memberInfoAction_32 = null;
    private BitmapUtils bitmapUtils;
    private static final int CHOOSEPIC = 561;//小头像
    private static final int CHOOSEPICCODE = 563;//个人中心案例底图
    private static final int SHOW_AND_MODI = 291;//个人中心案例底图查看编辑
    /**
     * Number of album slots, AlbumPhoto1 to AlbumPhoto8. It caps the grid picker and sets the slot
     * indices 0 to 7 that the save walks.
     */
    private static final int MAX_PIC_COUNT = 8;
    /**
     * The head photo picker is limited to one picture, and the CHOOSEPIC result uses only the
     * first path.
     */
    private static final int MAX_PERSIONAL_PIC = 1;
    /**
     * Page number for the case list request. The first page is always requested.
     */
    private static int SAMPLE_PAGER_NOBER = 1;
    private static int SAMPLE_VIDEO_PAGER_NOBER = 1;
    /**
     * Page size for the case list. It is also the case count at which case points stop growing, at
     * a flat 20.
     */
    private static final int SAMPLE_PAGER_SIZE = 4;
    private static final int SAMPLE_VIDEO_PAGER_SIZE = 4;
    /**
     * Shared request code for adding a case, viewing more cases and editing a case. Any return
     * under this code clears and reloads the case list.
     */
    private static final int MODI_THE_SAMPLE_CASE = 18;
    private Url murl;
    /**
     * Backing list of MemBerAdapter. GetMemberCaseList appends to it, so every reload clears it
     * first.
     */
    private List<MemberInfo_Case.CaseVoListEntity> list;
    private CommonAdapter<MemberInfo_Case.CaseVoListEntity> MemBerAdapter;
    /**
     * Entries shown in the album grid. It mixes server URLs loaded by initData with local file
     * paths added from the picker, and its order matters to the save.
     */
    private static LinkedList<String> strList;
    /**
     * Baseline of eight entries, one for each album slot in slot order, holding a full URL or ""
     * for an empty slot. The save compares strList against it.
     */
    private static LinkedList AllList;
    /**
     * Grid adapter built over strList itself, so strList must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private ImageCheckBoxAdapter myAdapter;
    @ViewInject(R.id.gv_business_show)
    private GridView gv_business_show;
    /**
     * Album slot indices, 0 to 7, whose value is sent on save. It is seeded with every index and
     * recomputed by each save.
     */
    private List<Integer> WhoShouldBeChanger;
    private int mAllTotal_WithOut_Sample;//不含案例的个人评分
    /**
     * Worked maximum: eight album pictures at 4 each give 32, a head photo gives 10, the
     * introduction gives 3 and ten other fields give 2 each, for 65 in all. Cases add up to 20
     * more, so the shown figure tops out at 85.
     */
    private int mAllTotal;//个人完整度的分值


    /**
     * Setup order matters: views are injected before listeners are attached, and both happen
     * before Initdata, whose callbacks use the adapters, murl and sp_utils.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature has to be requested before setContentView, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_business_edit);
        initView();
        initListener();
        Initdata();
        // Adds this activity to the list that SysApplication keeps.
        SysApplication.getInstance().addActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Area, job, introduction and signature each have both a row layout and an inner text view
     * wired here. onClick sends both ids to the same action, so tapping either one works.
     */
    private void initListener() {
        tv_pick_area.setOnClickListener(this);
        tv_pick_job.setOnClickListener(this);
        tv_pick_instroduces.setOnClickListener(this);
        iv_item_pic.setOnClickListener(this);
        iv_item_getmore.setOnClickListener(this);
        iv_include_back.setOnClickListener(this);
        tv_finish_signature.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_businessedit_pic.setOnClickListener(this);
        pickAreaRelativeLayout.setOnClickListener(this);
        pickJobRelativeLayout.setOnClickListener(this);
        pickInstroducesRelativeLayout.setOnClickListener(this);
        finishSignatureRelativeLayout.setOnClickListener(this);
        nameRelativeLayout.setOnClickListener(this);
        phoneRelativeLayout.setOnClickListener(this);
        emailRelativeLayout.setOnClickListener(this);
        weixinRelativeLayout.setOnClickListener(this);
        weiboRelativeLayout.setOnClickListener(this);
        qqRelativeLayout.setOnClickListener(this);
        lv_business_other_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到查看、编辑该案例的界面
                Intent addintent = new Intent(context, business_center_sample_update.class);
                // The row position indexes list directly, because MemBerAdapter is built over that
                // same list. The case id is passed under "Caseid".
                addintent.putExtra("Caseid", list.get(position).getCaseId());
                startActivityForResult(addintent, MODI_THE_SAMPLE_CASE);
            }
        });

        gv_business_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below strList.size() are pictures and open the viewer. Any later
                // position opens the picker instead; for example, with 3 pictures, position 3
                // starts the picker with a current count of 3 and a cap of 8.
                if (position < strList.size()) {
                    Bundle bundle = new Bundle();
                    // The whole strList goes to the viewer together with the tapped position. The
                    // viewer's edited list comes back under "PicList" and is handled in the
                    // SHOW_AND_MODI case.
                    bundle.putSerializable("list", strList);
                    bundle.putInt("position", position);
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SHOW_AND_MODI);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    // The current picture count and MAX_PIC_COUNT are both passed, so the picker
                    // gets both the number already in the grid and the limit.
                    intent.putExtra("Now_Pic_Count", strList.size());
                    intent.putExtra("Max_Pic_Count", MAX_PIC_COUNT);
                    startActivityForResult(intent, CHOOSEPICCODE);
                }

            }
        });
    }

    public void initView() {
        context = this;
        // Fills every @ViewInject field. Before this call they are all null, so nothing may touch
        // a view earlier.
        ViewUtils.inject(this);
        new Mivatro_utls().initSystemBar(this);
        // The static lists are recreated for each new instance, so a reopened screen starts empty
        // until initData fills them.
        strList = new LinkedList<>();
        AllList = new LinkedList<>();
        myAdapter = new ImageCheckBoxAdapter(this, strList);
        gv_business_show.setAdapter(myAdapter);
        sp_utils = new Sp_Utils();
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        // Placeholder images for case rows and the head photo. The same image is used while
        // loading and when loading fails.
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        // The application object is the Url holder that supplies the base URLs and endpoint paths
        // used by every request here.
        murl = (Url) this.getApplication();
        PhotoUrlList = new ArrayList();
        list = new ArrayList<>();
        // Seeded with indices 0 to 7. ToSaveYourinfoChanger clears and rebuilds it before use, so
        // this seed is only a starting value.
        WhoShouldBeChanger = new ArrayList();
        WhoShouldBeChanger.add(0);
        WhoShouldBeChanger.add(1);
        WhoShouldBeChanger.add(2);
        WhoShouldBeChanger.add(3);
        WhoShouldBeChanger.add(4);
        WhoShouldBeChanger.add(5);
        WhoShouldBeChanger.add(6);
        WhoShouldBeChanger.add(7);
        // Binds each case row. The cover image is PICBASEURL plus the case's first photo, and the
        // count reads as "共N张"; for example, 5 photos show "共5张".
        MemBerAdapter = new CommonAdapter<MemberInfo_Case.CaseVoListEntity>(context, list, R.layout.item_for_business_listview) {
            @Override
            public void convert(ViewHolder holder, MemberInfo_Case.CaseVoListEntity caseVoListEntity) {
                holder.setImageUrl(R.id.iv_item_pic, murl.getPICBASEURL() + caseVoListEntity.getPhoto1Url());
                holder.setText(R.id.tv_item_title, caseVoListEntity.getTitle());
                holder.setText(R.id.tv_item_context, caseVoListEntity.getcontent());
                holder.setText(R.id.tv_item_count, "共" + caseVoListEntity.getNumPhoto() + "张");
            }
        };
        lv_business_other_data.setAdapter(MemBerAdapter);
    }

    /**
     * Posts memberId to the member info endpoint. The same call reloads the screen after a
     * successful save.
     */
    private void Initdata() {
        final String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response JSON is parsed with Gson, and a code of 0 means success. Any other
                // code shows the server's message and leaves the views unchanged.
                MemberInfoAction_32 memberInfoAction_32 = new Gson().fromJson(responseInfo.result, MemberInfoAction_32.class);
                if (memberInfoAction_32.getCode() == 0) {
                    // Caches the parsed response before initData runs, because initData reads the
                    // profile back from this "MEM_DATA" cache rather than from the response
                    // object.
                    new Sp_Utils().saveObj(context, memberInfoAction_32, "MEM_DATA");
                    initData();

                } else {
                    Toast.makeText(context, memberInfoAction_32.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a transport failure only the error string is shown, and the views keep
                // whatever they held.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //初始化数据
    private void initData() {
        // Rebuilds the whole screen from the cached profile: album lists, text fields, head photo
        // and score, and then the case list.
        MemberInfoAction_32.MemberVoEntity memberVo = null;
        try {//第一步读取数据
            // A NullPointerException while reading the cache only shows a toast. Execution
            // continues, and the next step decides whether to stop.
            memberInfoAction_32 = (MemberInfoAction_32) sp_utils.readObj(context, "MEM_DATA");

        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(context, "没有登录，不能查看", Toast.LENGTH_SHORT).show();
        }
        try {//读取数据，并赋值
            // If no cached object could be read, this call throws. The login dialog is then shown
            // and the method returns, leaving every view as it was.
            memberVo = memberInfoAction_32.getMemberVo();
        } catch (NullPointerException e) {
            e.printStackTrace();
            new LoginDialog(context).showDialog();
            return;
        }
        // Slots holding "" are skipped. For example, with only slots 1 and 3 set, PhotoUrlList
        // holds two full URLs in slot order.
        PhotoUrlList = new ArrayList();
        if (!"".equals(memberVo.getAlbumPhoto1())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto1());

        }
        if (!"".equals(memberVo.getAlbumPhoto2())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto2());

        }
        if (!"".equals(memberVo.getAlbumPhoto3())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto3());

        }
        if (!"".equals(memberVo.getAlbumPhoto4())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto4());

        }
        if (!"".equals(memberVo.getAlbumPhoto5())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto5());

        }
        if (!"".equals(memberVo.getAlbumPhoto6())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto6());

        }
        if (!"".equals(memberVo.getAlbumPhoto7())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto7());
        }
        if (!"".equals(memberVo.getAlbumPhoto8())) {

            PhotoUrlList.add(murl.getPICBASEURL() + memberVo.getAlbumPhoto8());
        }
        // strList now holds the server URLs. AllList keeps one entry per album slot, with an
        // empty string for an unset slot. At save time a URL found in both counts as an unchanged
        // album slot.
        // Both lists are emptied only once fresh server data has arrived, so they are rebuilt
        // rather than appended to.
        strList.clear();
        AllList.clear();
        strList.addAll(PhotoUrlList);
        String[] albumSlots = {memberVo.getAlbumPhoto1(), memberVo.getAlbumPhoto2(), memberVo.getAlbumPhoto3(), memberVo.getAlbumPhoto4(),
                memberVo.getAlbumPhoto5(), memberVo.getAlbumPhoto6(), memberVo.getAlbumPhoto7(), memberVo.getAlbumPhoto8()};
        // Continuing that example, AllList becomes [base+p1, "", base+p3, "", "", "", "", ""]
        // while strList is [base+p1, base+p3].
        for (String albumSlot : albumSlots) {
            AllList.add("".equals(albumSlot) ? "" : murl.getPICBASEURL() + albumSlot);
        }
        // strList was refilled in place, so notifying the adapter is enough to redraw the grid.
        myAdapter.notifyDataSetChanged();
        // The score is rebuilt from zero on each load so that repeated reloads do not pile up
        // points.
        mAllTotal = 0;
        if (strList.size() > 0) {
            // Each album picture is worth 4 points; for example, 3 pictures give 12.
            mAllTotal += strList.size() * 4;
        }
        // Resets the head image tag to the marker, so a save right after loading does not upload
        // the server's head photo again.
        iv_businessedit_pic.setTag(PIC_CHANGER);
        // A head photo adds 10, the introduction adds 3, and every other filled text field checked
        // below adds 2.
        if (!memberVo.getHeadPhoto().isEmpty()) {
            mAllTotal += 10;
        }
        bitmapUtils.display(iv_businessedit_pic, murl.getPICBASEURL() + memberVo.getHeadPhoto());
        if (!memberVo.getName().isEmpty()) {
            mAllTotal += 2;
        }
        nameTextView.setText(memberVo.getName());
        if (!memberVo.getCardNo().isEmpty()) {
            mAllTotal += 2;
        }
        tv_businessedit_id.setText(memberVo.getCardNo());
        if (!memberVo.getAear().isEmpty()) {
            mAllTotal += 2;
        }
        tv_pick_area.setText(memberVo.getAear());
        if (!memberVo.getJob().isEmpty()) {
            mAllTotal += 2;
        }
        tv_pick_job.setText(memberVo.getJob());
        if (!memberVo.getIntro().isEmpty()) {
            mAllTotal += 3;
        }
        tv_pick_instroduces.setText(memberVo.getIntro());
        if (!memberVo.getMobile().isEmpty()) {
            mAllTotal += 2;
        }
        phoneTextView.setText(memberVo.getMobile());
        if (!memberVo.getEmailContact().isEmpty()) {
            mAllTotal += 2;
        }
        emailTextView.setText(memberVo.getEmailContact());
        if (!memberVo.getWechatContact().isEmpty()) {
            mAllTotal += 2;
        }
        weixinTextView.setText(memberVo.getWechatContact());
        if (!memberVo.getWeiboContact().isEmpty()) {
            mAllTotal += 2;
        }
        weiboTextView.setText(memberVo.getWeiboContact());
        if (!memberVo.getQqContact().isEmpty()) {
            mAllTotal += 2;
        }
        qqTextView.setText(memberVo.getQqContact());
        if (!memberVo.getSignature().isEmpty()) {
            mAllTotal += 2;
        }
        tv_finish_signature.setText(memberVo.getSignature());
        // Snapshot of the score before case points are added. onPause restores mAllTotal to this
        // value.
        mAllTotal_WithOut_Sample = mAllTotal;
        // Cleared because GetMemberCaseList appends to list.
        list.clear();
        // Requests the first page of up to 4 cases. Its callback adds the case points and writes
        // the score text, so the score label is set only after that response arrives.
        GetMemberCaseList(SAMPLE_PAGER_NOBER, "" + SAMPLE_PAGER_SIZE);


        // Requests the first page of video cases with the same page size.
        GetMemberVideoList(SAMPLE_VIDEO_PAGER_NOBER, "" + SAMPLE_VIDEO_PAGER_SIZE);


    }


    //选择区域
    public void showAreaPcker(final TextView tv) {
        // Builds a two-level picker. The first level comes from dao.selectName(1, null), and the
        // second level is the result of selectName(2, name) for each first-level name; there is no
        // third level.
        ArrayList<String> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = null;
        pwOptions = new Ly_OptionsPopupWindow_area(business_center_edit.this);
        AddressTypeDAOImpl dao = new AddressTypeDAOImpl(this);
        options1Items = dao.selectName(1, null);
        for (int i = 0; i < options1Items.size(); i++) {
            // The second-level lists are added in first-level order, so options2Items.get(i)
            // belongs to options1Items.get(i).
            ArrayList<String> citys = dao.selectName(2, options1Items.get(i));
            options2Items.add(citys);
        }
        pwOptions.setPicker(options1Items, options2Items, options3Items, true);
        // Opens with the first entry selected on each level.
        pwOptions.setSelectOptions(0, 0, 0);
        // A final copy is needed because options1Items is assigned again after its declaration, so
        // the listener cannot capture it directly.
        final ArrayList<String> finalOptions1Items = options1Items;
        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The shown text is the first-level name followed by the second-level name with no
                // separator, when a non-empty second-level name exists. For example, "A" with "B"
                // shows "AB", and "A" with no children shows "A".
                String tx = finalOptions1Items.get(options1);
                if (options2Items.get(options1).size() > 0
                        && options2Items.get(options1).get(option2) != null
                        && options2Items.get(options1).get(option2).length() > 0)
                    tx += options2Items.get(options1).get(option2);
                tv.setText(tx);
            }
        });
        // The popup is anchored to the window of the tapped text view and shown at the bottom.
        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
    }

    //选择工作
    public void showJobPicker(final TextView tv) {
        // Fixed two-level job picker with three first-level categories. The first two share the
        // same five second-level choices, and the third has one.
        ArrayList<String> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = null;
        popupWindow_job = new Ly_OptionsPopupWindow_job(business_center_edit.this);
        options1Items.add("生产商");
        options1Items.add("代理商");
        options1Items.add("其他企业");
        ArrayList<String> options2Items_01 = new ArrayList<String>();
        options2Items_01.add("控制系统");
        options2Items_01.add("音响");
        options2Items_01.add("灯光");
        options2Items_01.add("视频");
        options2Items_01.add("其他");
        ArrayList<String> options2Items_02 = new ArrayList<String>();
        options2Items_02.add("控制系统");
        options2Items_02.add("音响");
        options2Items_02.add("灯光");
        options2Items_02.add("视频");
        options2Items_02.add("其他");
        ArrayList<String> options2Items_03 = new ArrayList<String>();
        options2Items_03.add("待增加");
        // The second-level lists are added in the same order as the first-level categories, so
        // selection indexes line up.
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        popupWindow_job.setPicker(options1Items, options2Items, options3Items, true);
        popupWindow_job.setSelectOptions(0, 0, 0);
        popupWindow_job.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_job.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins both levels without a separator; for example, the selection (1, 2) shows
                // "代理商灯光".
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2);
                tv.setText(tx);
            }
        });

        popupWindow_job.showAtLocation(tv, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The row layout and inner text view of a field lead
        // to the same action.
        switch (v.getId()) {
            case R.id.rl_pick_area:
                showAreaPcker(tv_pick_area);
                break;
            case R.id.tv_pick_area:
                showAreaPcker(tv_pick_area);
                break;
            case R.id.rl_pick_job:
                showJobPicker(tv_pick_job);
                break;
            case R.id.tv_pick_job:
                showJobPicker(tv_pick_job);
                break;
            case R.id.rl_pick_instroduces:
            case R.id.tv_pick_instroduces:
                Intent intent = new Intent(this, finish_instroduces.class);
                intent.putExtra("Source", tv_pick_instroduces.getText().toString().trim());
                // Request code 0 matches the introduction case in onActivityResult, which reads
                // the "result" extra.
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_item_pic:
                //跳转到添加案例的界面
                Intent addintent = new Intent(context, business_center_sample_add.class);
                startActivityForResult(addintent, MODI_THE_SAMPLE_CASE);
                break;
            case R.id.iv_item_getmore:
                Intent seemmore = new Intent(context, personal_center_sample_show.class);
                startActivityForResult(seemmore, MODI_THE_SAMPLE_CASE);
                break;
            case R.id.iv_businessedit_pic:
                Intent Pic_choose = new Intent(context, ShowImageActivity.class);
                Pic_choose.putExtra("Max_Pic_Count", MAX_PERSIONAL_PIC);
                // CHOOSEPIC routes the picked path back into the head image and its tag.
                startActivityForResult(Pic_choose, CHOOSEPIC);
                // Runs as soon as the picker starts, before any result. If the picker returns no
                // data, the tag stays the marker and the save skips the head photo.
                iv_businessedit_pic.setTag(PIC_CHANGER);
                break;
            case R.id.rl_name:
                // Codes 1 to 6 serve as both the editor's "code" extra and the request code, so
                // each result lands on the matching text view.
                skip(1, "修改信息", nameTextView);
                break;
            case R.id.rl_phone:
                skip(2, "", phoneTextView);
                break;
            case R.id.rl_email:
                skip(3, "", emailTextView);
                break;
            case R.id.rl_weixin:
                skip(4, "", weixinTextView);
                break;
            case R.id.rl_weibo:
                skip(5, "", weiboTextView);
                break;
            case R.id.rl_qq:
                skip(6, "", qqTextView);
                break;
            case R.id.rl_finish_signature:
            case R.id.tv_finish_signature:
                Intent signatureIntent = new Intent(context, finish_Signature.class);
                signatureIntent.putExtra("title", 5);
                signatureIntent.putExtra("Source", tv_finish_signature.getText().toString().trim());
                // Request code 7 matches the signature case in onActivityResult, which reads
                // "result".
                startActivityForResult(signatureIntent, 7);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_right:
//保存当前的信息
                ShowDialogToSaveChanger();

                break;
            default:
                break;
        }
    }

    private void GetMemberCaseList(int PagerNo, String Size) {
        String url = murl.getBASEURL() + murl.getGETMEMBERCASEPAGER();
        // The member id is read from Sp_Utils again here rather than taken from MEMBERID.
        final String memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        // The page number and page size are sent as strings in the POST body.
        requestParams.addBodyParameter("pageNo", "" + PagerNo);
        requestParams.addBodyParameter("pageSize", Size);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                final MemberInfo_Case memberInfo_case = new Gson().fromJson(responseInfo.result, MemberInfo_Case.class);
                if (memberInfo_case.getCode() == 0) {
                    // New cases are appended to list, which callers clear before requesting page
                    // one.
                    List<MemberInfo_Case.CaseVoListEntity> TempList = memberInfo_case.getCaseVoList();
                    list.addAll(TempList);
                    // Case points: fewer than 4 cases give 5 each, and 4 or more give a flat 20.
                    // For example, 3 cases add 15 and 4 add 20, while an empty page adds nothing.
                    if (memberInfo_case.getCaseVoList().size() > 0) {
                        if (memberInfo_case.getCaseVoList().size() < SAMPLE_PAGER_SIZE) {
                            mAllTotal += memberInfo_case.getCaseVoList().size() * 5;
                        } else if (memberInfo_case.getCaseVoList().size() >= SAMPLE_PAGER_SIZE) {
                            mAllTotal += 20;
                        }
                    }
                    // The score label is written only here, after the case points have been added
                    // to the profile points from initData.
                    tv_business_pingfen.setText("完整度 " + mAllTotal + "%");
                    // Setting the adapter again makes the list view redraw with the appended
                    // entries.
                    lv_business_other_data.setAdapter(MemBerAdapter);

                } else {
                    // Any non-zero code is shown as a no-data toast, and the score label keeps its
                    // previous text.
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void GetMemberVideoList(int sampleVideoPagerNober, String Size) {
        // Posts memberId, page number and page size to the video case list endpoint, in the same
        // form as the case list request.
        String url = murl.getBASEURL() + murl.getMEMBERVIDEOCASELIST();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        requestParams.addBodyParameter("pageNo", "" + sampleVideoPagerNober);
        requestParams.addBodyParameter("pageSize", Size);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);

        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFailure(HttpException e, String s) {
            }

        });

    }

    private void ShowDialogToSaveChanger() {
        // Confirmation dialog for saving. The save runs only from the confirm button, and both
        // buttons dismiss the dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_config_layout);
        Button bt_save_config = (Button) dialog.findViewById(R.id.bt_save_config);
        dialog.show();
        bt_save_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save only starts an asynchronous request, so the dialog closes at once
                // rather than after the upload.
                ToSaveYourinfoChanger();
                dialog.dismiss();
            }
        });
        Button bt_cancel_config = (Button) dialog.findViewById(R.id.bt_cancel_config);
        bt_cancel_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void ToSaveYourinfoChanger() {
//保存到服务器上
        MemberInfoVo baseMenInfo = new MemberInfoVo();
        // Builds the update object from what the views show now, not from the cached profile.
        baseMenInfo.setMemberId(sp_utils.GetUserInfoFromSp(context, "memberId"));
        // The tag differs from the marker only after a CHOOSEPIC result stored a local path. That
        // file is then resized and base64-encoded as the head photo. Otherwise, or when encoding
        // fails, the head photo stays unset on the object.
        if (!PIC_CHANGER.equals(iv_businessedit_pic.getTag())) {
            try {
                baseMenInfo.setHeadPhoto(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize("" + iv_businessedit_pic.getTag())));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "不重复保存", Toast.LENGTH_SHORT).show();
        }

        // The other text fields are read and trimmed in the same way, and their values are sent
        // even when they are unchanged or empty.
        String name = (String) nameTextView.getText();
        baseMenInfo.setName(name);
        String marea = tv_pick_area.getText().toString().trim();
        baseMenInfo.setAear(marea);
        String mjob = tv_pick_job.getText().toString().trim();
        baseMenInfo.setJob(mjob);
        String mjianjie = tv_pick_instroduces.getText().toString().trim();
        baseMenInfo.setIntro(mjianjie);
        String mobile = phoneTextView.getText().toString().trim();
        baseMenInfo.setMobile(mobile);
        String email = emailTextView.getText().toString().trim();
        baseMenInfo.setEmailContact(email);
        String weixin = weixinTextView.getText().toString().trim();
        baseMenInfo.setWechatContact(weixin);
        String weibo = weiboTextView.getText().toString().trim();
        baseMenInfo.setWeiboContact(weibo);
        String qq = qqTextView.getText().toString().trim();
        baseMenInfo.setQqContact(qq);
        String qianming = tv_finish_signature.getText().toString().trim();
        baseMenInfo.setSignature(qianming);
//对于首页照片判断是否做过修改
        List<Integer> WhoNotChanger = new ArrayList<>();
        // Example: strList [u1, u3, localA] against AllList [u1, "", u3, "", "", "", "", ""] gives
        // kept slots [0, 2].
        WhoNotChanger.clear();
        // Records the AllList index, which is the album slot, of every loaded picture still
        // present in strList.
        for (int i = 0; i < strList.size(); i++) {
            for (int j = 0; j < AllList.size(); j++) {
                if (strList.get(i).equals(AllList.get(j))) {
                    WhoNotChanger.add(j);
                }
            }
        }
        // AllList is the baseline loaded from the server. It is rebuilt through initData by the
        // reload after a successful save.
        LogUtils.e("没有更改的下标为" + WhoNotChanger.toString());
        // Rebuilt as 0 to 7 on every save, then the kept slots are removed; for the example above
        // the result is [1, 3, 4, 5, 6, 7].
        WhoShouldBeChanger.clear();
        for (int i = 0; i < MAX_PIC_COUNT; i++) {
            WhoShouldBeChanger.add(i);
        }
        WhoShouldBeChanger.removeAll(WhoNotChanger);
        LogUtils.e("需要更改的下标为" + WhoShouldBeChanger.toString());
        // Takes the strList entries after the first WhoNotChanger.size() of them as the pictures
        // to upload; for the example that is [localA]. This relies on the kept server pictures
        // sitting at the front of strList, as initData leaves them and as appended picks keep
        // them.
        List<String> ResultList = strList.subList(WhoNotChanger.size(), strList.size());
        LogUtils.e("需要更改的是" + ResultList.toString());
        LogUtils.e("strList is" + strList.toString());
        // The i-th changed slot is paired with the i-th entry of ResultList. For the example, slot
        // 1 gets localA encoded, and slots 3 to 7 each get "0".
        for (int i = 0; i < WhoShouldBeChanger.size(); i++) {
            switch (WhoShouldBeChanger.get(i)) {
                case 0:
                    // A changed slot that has a matching new picture gets that file resized and
                    // base64-encoded. If encoding fails, the slot stays unset on the object.
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto1(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A changed slot with no new picture left to pair is sent as the string
                        // "0". Kept slots never reach the switch, so they stay unset.
                        baseMenInfo.setAlbumPhoto1("0");
                    }
                    break;
                case 1:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto2(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseMenInfo.setAlbumPhoto2("0");
                    }
                    break;
                case 2:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto3(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseMenInfo.setAlbumPhoto3("0");
                    }
                    break;
                case 3:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto4(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseMenInfo.setAlbumPhoto4("0");
                    }
                    break;
                case 4:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto5(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseMenInfo.setAlbumPhoto5("0");
                    }
                    break;
                case 5:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto6(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        baseMenInfo.setAlbumPhoto6("0");
                    }
                    break;
                case 6:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto7(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        baseMenInfo.setAlbumPhoto7("0");
                    }
                    break;
                case 7:
                    if (ResultList.size() > i) {
                        try {
                            baseMenInfo.setAlbumPhoto8(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        baseMenInfo.setAlbumPhoto8("0");
                    }
                    break;
            }
        }


        try {
            // The access token is read from Sp_Utils under "accessToken" and passed along with the
            // object.
            SaveMemInfo(context, baseMenInfo, sp_utils.
                    GetUserInfoFromSp(context, "accessToken"), murl);
            // SaveMemInfo only starts an asynchronous request. strList is refilled from the
            // server by the success callback's Initdata.
            WhoNotChanger.clear();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public HttpHandler SaveMemInfo(final Context context, MemberInfoVo memInfo, String accToken, Url murl) throws UnsupportedEncodingException {
        // Serializes the whole MemberInfoVo to JSON with Gson. Gson leaves out null fields by
        // default, so unset head or album fields are not sent.
        String url = murl.getBASEURL() + murl.getUPDATAMEMBERINFO();
        RequestParams requestParams = new RequestParams();
        String memInfoStr = new Gson().toJson(memInfo);
        requestParams.addBodyParameter("memInfo", memInfoStr);
        requestParams.addBodyParameter("accToken", accToken);
        // A small loading popup of 200 by 150 pixels. It is shown when the request starts and
        // dismissed on every outcome.
        View view = View.inflate(context, R.layout.dialog_loading_layout, null);
        final PopupWindow pw = new PopupWindow(view, 200, 150);
        HttpHandler httpHandler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // A code of 0 shows the server message and calls Initdata, which refetches the
                // profile and rebuilds strList, AllList and the score.
                if (baseInfoAtttion.getCode() == 0) {
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                    Initdata();
                    if (pw.isShowing()) {
                        pw.dismiss();
                    }

                } else {
                    // A non-zero code shows the message prefixed with "code==1" and closes the
                    // popup, leaving the screen as the user edited it.
                    Toast.makeText(context, "code==1" + baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                    pw.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The popup is anchored to the job text view's window, centred.
                pw.showAtLocation(tv_pick_job, Gravity.CENTER, 0, 0);

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a transport failure the edits stay on screen, so the user can try saving
                // again.
                Toast.makeText(context, "error" + s, Toast.LENGTH_SHORT).show();
                if (pw.isShowing()) {
                    pw.dismiss();
                }
            }
        });
        // The handler is returned so a caller could cancel the request. ToSaveYourinfoChanger does
        // not keep it.
        return httpHandler;
    }


    //定义code 0 修改介绍  1修改姓名 2修改手机  3修改邮箱  4修改微信 5修改微博  6修改qq
    private void skip(int code, String title, TextView view) {
        // The current text, trimmed, is passed as "Source" so the editor opens with the existing
        // value.
        Intent intent = new Intent(this, activity_to_edit_info.class);
        intent.putExtra("Source", view.getText().toString().trim());
        // The same code is sent as an extra and used as the request code, which onActivityResult
        // maps back to a view.
        intent.putExtra("code", code);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched only by request code, not by resultCode. A null data intent leaves
        // the views unchanged.
        switch (requestCode) {
            case 0:
                // The introduction and signature editors return their text under "result", while
                // the editors for codes 1 to 6 use "info".
                if (data != null) {
                    intro = data.getStringExtra("result");
                    tv_pick_instroduces.setText(intro);
                }
                break;
            case 1:
                if (data != null)
                    nameTextView.setText(data.getStringExtra("info"));
                break;
            case 2:
                if (data != null)
                    phoneTextView.setText(data.getStringExtra("info"));
                break;
            case 3:
                if (data != null)
                    emailTextView.setText(data.getStringExtra("info"));
                break;
            case 4:
                if (data != null)
                    weixinTextView.setText(data.getStringExtra("info"));
                break;
            case 5:
                if (data != null)
                    weiboTextView.setText(data.getStringExtra("info"));
                break;
            case 6:
                if (data != null)
                    qqTextView.setText(data.getStringExtra("info"));
                break;
            case 7:
                if (data != null) {
                    signature = data.getStringExtra("result");
                    tv_finish_signature.setText(signature);
                }
                break;
            case MODI_THE_SAMPLE_CASE: {
                // Any return from a case screen clears the list and reloads page one. onPause has
                // already reset the score to the no-case snapshot, so case points are added once:
                // a base of 40 with 3 cases shows 55 again, not 70.
                list.clear();
                Toast.makeText(context, "wo tm you huilai l ", Toast.LENGTH_SHORT).show();
                GetMemberCaseList(SAMPLE_PAGER_NOBER, "" + SAMPLE_PAGER_SIZE);

            }
            break;
            case SHOW_AND_MODI:
                if (data != null) {
                    // The viewer returns the full edited picture list, which replaces strList in
                    // place so the grid adapter keeps its reference.
                    strList.clear();
                    List TempList = (List) data.getSerializableExtra("PicList");
                    strList.addAll(TempList);
                    myAdapter.notifyDataSetChanged();
                }
                break;
            case CHOOSEPIC:
                if (data != null) {
                    try {
                        // Only the first returned path is used. It is shown resized in the head
                        // image.
                        iv_businessedit_pic.setImageBitmap(Bimp.revitionImageSize(data.getStringArrayListExtra("PicList").get(0)));
                        // The path is stored as the tag so that the next save uploads this file as
                        // the head photo.
                        iv_businessedit_pic.setTag(data.getStringArrayListExtra("PicList").get(0));
                    } catch (IOException e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSEPICCODE:
                if (data != null) {
                    // New picks are appended after the existing entries, so the server pictures
                    // stay at the front where the save's slot matching expects them.
                    strList.addAll(data.getStringArrayListExtra("PicList"));
                    myAdapter.notifyDataSetChanged();
                }
                break;


            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restores the score without case points, so the case reload that follows a return adds
        // them only once.
        mAllTotal = mAllTotal_WithOut_Sample;
        LogUtils.e("after onpause the mAllTotal is" + mAllTotal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
