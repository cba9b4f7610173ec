/*
 * Shows the signed-in member's stored profile in editable fields and sends the edited profile to
 * the server. onCreate runs initView, then initData, then initListener, so views, helpers and
 * lists exist before the stored profile fills them. After that it requests the case and video
 * lists. Clicks open picker popups or other screens, and onActivityResult writes what they return
 * into the text views and the album list strList. Saving goes from the confirm dialog to
 * ToSaveYourinfoChanger and SaveMemInfo. On success Initdata fetches the profile again, stores it
 * and rebuilds the screen through initData. mAllTotal holds the completeness score shown on
 * screen, and onPause resets it and cancels the tracked requests.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mivatro.wordshow_app.adapter.My_Pic_Adapter;
import com.mivatro.wordshow_app.adapter.My_Pic_Adapter1;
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
import com.mivatro.wordshow_app.utils.MathUtils;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.mivatro.wordshow_app.view.MyListView;
import com.mivatro.wordshow_app.view.RoundImageView;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.handle.ImageLoader;
import com.three_api.imagecheck.Bimp;
import com.three_api.imagecheck.ShowImageActivity;
import com.three_api.imagecheck.ViewPagerActivity;
import com.three_api.pickerview.Ly_OptionsPopupWindow_area;
import com.three_api.pickerview.Ly_OptionsPopupWindow_job;
import com.three_api.pickerview.TimePopupWindow;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 上传相册图片时，把当前图片与原图进行对比，只提交修改过的部分
 */
public class personal_center_edit extends Activity implements View.OnClickListener {

    /**
     * Request code for the nickname editor. It is also sent as the "code" extra, so the editor and
     * onActivityResult use the same value.
     */
    private static final int ENDNANE_CHANGER_CODE = 0x03;
    /**
     * Request code shared by the case add, case update and case list screens. onActivityResult
     * acts on it only when no data intent comes back, and then reloads the case list.
     */
    private static final int MODI_SAMPLE_CASE = 21;
    /**
     * Request code for the single-picture picker opened from the head image.
     */
    private static final int CHOOSEPIC = 0x231;
    /**
     * Request code whose result bitmap is shown in the head image, with the tag set to "Null".
     */
    private static final int PHOTO_REQUEST_CUT = 0x07;
    /**
     * Created in initView. It reads the stored profile object and the stored member id and access
     * token.
     */
    private Sp_Utils sp_utils;

    private Context context;
    private Url murl;
    /**
     * Raw list of full album URLs, one for each non-empty slot, built by initData. The PIC_GRALL
     * result branch also appends decoded bitmaps to it.
     */
    private ArrayList PhotoUrlList;
    private My_Pic_Adapter my_pic_adapter;
    private My_Pic_Adapter1 my_pic_adapter1;
    /**
     * Tag that marks the head image as the server copy. ToSaveYourinfoChanger encodes and sends a
     * head photo only when the tag holds anything else, such as a picked file path.
     */
    private static final String PIC_CHANGER = "MIVATRO";

    /**
     * Handlers of the save request and the profile reload, kept so onPause can cancel them. The
     * case list and video list requests are not added here.
     */
    private List<HttpHandler> ListHttpHandler;
    private MemberInfoAction_32 memberInfoAction_32 = null;

    /**
     * Binds one case entry to each list row. It is attached to lv_business_other_data only after a
     * case fetch finds the list changed.
     */
    private CommonAdapter<MemberInfo_Case.CaseVoListEntity> MemBerAdapter;
    /**
     * Largest number of album pictures the picker may reach. It matches the eight album slots that
     * ToSaveYourinfoChanger fills.
     */
    private static final int MAX_PIC_COUNT = 8;
    /**
     * The head photo picker is limited to one picture.
     */
    private static final int MAX_PERSIONAL_PIC = 1;
    /**
     * Each list is created once in initView. myAdapter holds the strList reference, so strList is
     * changed only with clear and addAll and then notifyDataSetChanged, never replaced.
     */
    private LinkedList<String> strList;
    private LinkedList<String> UrlList;
    private LinkedList<String> AllList;
    private List<String> tempList;
    /**
     * Static, so it is shared by every instance. It is set in initView from the stored "memberId"
     * and sent by Initdata and GetMemberVideoList.
     */
    private static String MEMBERID;
    private List<HashMap<String, Object>> dataSourceList = new ArrayList<HashMap<String, Object>>();
    @ViewInject(R.id.tv_edit_id)
    private TextView tv_edit_id;
    private ImageLoader imageLoader;
    /**
     * Backing list of MemBerAdapter. Case pages are appended to it, and it is cleared before a
     * reload after a case screen returns.
     */
    private List<MemberInfo_Case.CaseVoListEntity> list;
    @ViewInject(R.id.rl_pick_Constellation)
    private RelativeLayout rl_pick_Constellation;
    @ViewInject(R.id.tv_pick_instroduces)
    private TextView tv_pick_instroduces;
    @ViewInject(R.id.rl_pick_instroduces)
    private RelativeLayout rl_pick_instroduces;
    @ViewInject(R.id.tv_hobby)
    private TextView tv_hobby;
    @ViewInject(R.id.tv_pick_area1)
    private TextView tv_pick_area1;

    @ViewInject(R.id.tv_sign)
    private TextView tv_sign;

    @ViewInject(R.id.iv_item_getmore)
    private TextView iv_item_getmore;

    @ViewInject(R.id.lv_business_other_data)
    private MyListView lv_business_other_data;
    /**
     * Shows strList in the album grid.
     */
    private ImageCheckBoxAdapter myAdapter;

    @ViewInject(R.id.rl_hangye_tongxunlu)
    private RelativeLayout rl_hangye_tongxunlu;

    @ViewInject(R.id.tv_edit_name)
    private TextView tv_edit_name;
    @ViewInject(R.id.tv_edit_engname)
    private TextView tv_edit_engname;
    @ViewInject(R.id.rl_pick_sex)
    private RelativeLayout rl_pick_sex;
    @ViewInject(R.id.rl_pick_area)
    private RelativeLayout rl_pick_area;
    @ViewInject(R.id.rl_pick_job)
    private RelativeLayout rl_pick_job;
    @ViewInject(R.id.gv_business_show)
    private MyGridView gv_business_show;
    @ViewInject(R.id.mygv_businesss_show)
    private MyGridView mygv_businesss_show;
    @ViewInject(R.id.iv_item_pic)
    private ImageView iv_item_pic;
    @ViewInject(R.id.iv_item_text)
    private RoundImageView iv_item_text;
    @ViewInject(R.id.tv_edit_signature)
    private TextView tv_edit_signature;
    @ViewInject(R.id.tv_pick_area)
    private TextView tv_pick_area;
    @ViewInject(R.id.tv_pick_job)
    private TextView tv_pick_job;
    @ViewInject(R.id.tv_icon)
    private TextView tv_icon;
    @ViewInject(R.id.iv_to_pickarea)
    private ImageView iv_to_pickarea;
    @ViewInject(R.id.tv_pick_Constellation)
    private TextView tv_pick_Constellation;
    private Ly_OptionsPopupWindow_area pwOptions;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    private BitmapUtils bitmapUtils;
    private Ly_OptionsPopupWindow_job popupWindow_job;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_personal_pingfen)
    private TextView tv_personal_pingfen;
    /**
     * Last case page response. A list row click takes the case id from it at the clicked position.
     */
    private MemberInfo_Case memberInfo_case;
    @ViewInject(R.id.ll_edit_pick_job)
    private LinearLayout ll_edit_pick_job;
    private static final int NANE_CHANGER_CODE = 0x02;
    private static final int PIC_GRALL = 0x06;

    /**
     * Completeness score: 4 for each album picture, 10 for a head photo, 2 for each of ten
     * non-empty text fields, plus case points. For example, 3 pictures, a head photo, 6 fields and
     * 2 cases give 12+10+12+10 = 44, shown as "完整度44%".
     */
    private int mAllTotal;
    /**
     * Score before case points are added. onPause copies it back into mAllTotal, so a later case
     * fetch adds its points to the profile-only score and does not count cases twice.
     */
    private int mAllTotalWithOutSample;
    private Map<Integer, Bitmap> MapList;
    /**
     * Request code whose result is decoded into the head image, with the tag set to "".
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code of the full-screen viewer. It returns the whole edited picture list, which
     * replaces strList.
     */
    private static final int SHOW_AND_MODI = 0x123;

    /**
     * Request code of the album picker. The picked paths are appended to strList.
     */
    private static final int CHOOSEPICCODE = 0x233;
    /**
     * The hobby and signature codes are also sent as the "title" extra, so finish_Signature knows
     * which text it edits.
     */
    private static final int HOBBY_CODE = 0x04;
    private static final int SIGN_CODE = 0x05;
    /**
     * Page number for the case list request, with 4 entries a page. This class never changes it,
     * so page 1 is always fetched.
     */
    private static int SAMPLE_PAGER_NOBER = 1;
    private static final int SAMPLE_PAGER_SIZE = 4;


    /**
     * Page number and size for the video case request, used the same way as the case paging
     * values.
     */
    private static int SAMPLE_VIDEO_PAGER_NOBER = 1;
    private static final int SAMPLE_VIDEO_PAGER_SIZE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData reads sp_utils, murl, bitmapUtils and the lists that
        // initView creates, and the case fetch adds its points to the mAllTotal that initData has
        // just computed.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        // Registers this screen in the application-wide activity list.
        SysApplication.getInstance().addActivity(this);
        // Both requests are asynchronous, so their results arrive after onCreate returns.
        GetMemberCaseList(SAMPLE_PAGER_NOBER, SAMPLE_PAGER_SIZE + "");
        GetMemberVideoList(SAMPLE_VIDEO_PAGER_NOBER,SAMPLE_VIDEO_PAGER_SIZE+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs. The screen is not refreshed when it comes back to the front.
        LogUtils.e("I will be back");

    }

    /**
     * Every view listed here goes to onClick. The two item listeners handle the case list and the
     * album grid themselves.
     */
    private void initListener() {
        rl_pick_Constellation.setOnClickListener(this);
        tv_pick_area.setOnClickListener(this);
        rl_pick_area.setOnClickListener(this);
        tv_pick_area1.setOnClickListener(this);
        tv_pick_Constellation.setOnClickListener(this);
        tv_pick_instroduces.setOnClickListener(this);
        rl_pick_instroduces.setOnClickListener(this);
        iv_include_back.setOnClickListener(this);
        tv_hobby.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
//        查看更多案例
        iv_item_getmore.setOnClickListener(this);
//相册 创建案例
        iv_item_pic.setOnClickListener(this);
//头像
        iv_item_text.setOnClickListener(this);
//名字
        tv_edit_name.setOnClickListener(this);
        tv_edit_engname.setOnClickListener(this);
        ll_edit_pick_job.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rl_pick_sex.setOnClickListener(this);
        rl_pick_job.setOnClickListener(this);
        rl_hangye_tongxunlu.setOnClickListener(this);
        lv_business_other_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The case id is read from the latest response at the clicked row. The update
                // screen's result comes back under MODI_SAMPLE_CASE.
                Intent addintent = new Intent(context, business_center_sample_update.class);
                addintent.putExtra("Caseid", memberInfo_case.getCaseVoList().get(position).getCaseId());
                startActivityForResult(addintent, MODI_SAMPLE_CASE);
            }
        });

        gv_business_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside strList open the viewer at that picture. Any position at or
                // past strList.size(), such as 3 when three pictures are shown, opens the picker.
                if (position < strList.size()) {
                    Bundle bundle = new Bundle();
                    // The LinkedList itself is sent as a Serializable extra. The viewer returns
                    // its edited copy under "PicList", which SHOW_AND_MODI handles.
                    bundle.putSerializable("list", strList);
                    LogUtils.e("传递过去的strList 是" + strList.size());
                    bundle.putInt("position", position);
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SHOW_AND_MODI);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    // Sending the current count with the maximum of 8 lets the picker limit how
                    // many more pictures can be chosen.
                    intent.putExtra("Now_Pic_Count", strList.size());
                    intent.putExtra("Max_Pic_Count", MAX_PIC_COUNT);
                    startActivityForResult(intent, CHOOSEPICCODE);
                }
            }
        });

    }

    /**
     * Reads the stored profile, fills the album lists and the text views, and totals the profile
     * part of the score. It runs from onCreate and again from Initdata after a save, which clears
     * strList and AllList before calling it.
     */
    private void initData() {
        /**得到的是一个Object*/
        try {
            // Missing stored login data reads back as null. getMemberVo below then throws, the
            // login dialog opens and the screen is left unfilled.
            memberInfoAction_32 = (MemberInfoAction_32) sp_utils.readObj(context, "MEM_DATA");
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(context, "没有登录，不能查看", Toast.LENGTH_SHORT).show();
        }
        MemberInfoAction_32.MemberVoEntity memberVo = null;
        try {
            memberVo = memberInfoAction_32.getMemberVo();
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Shown when the stored object has no member data. The method returns before any list
            // or view is filled, so both score fields keep their earlier values, which are 0 on
            // first start.
            LoginDialog loginDialog = new LoginDialog(context);
            loginDialog.showDialog();
            return;

        }
        PhotoUrlList = new ArrayList<>();
        // An empty string marks an empty album slot. Skipped slots close up the list, so with
        // photos 1, 2 and 4 set, photo 4 sits at index 2 of PhotoUrlList. AllList keeps one entry
        // per slot, with an empty string for an empty slot.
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

        // Assigned, not added, so a rerun after a reload starts the score again. Each non-empty
        // slot is worth 4, so 3 pictures give 12.
        mAllTotal = PhotoUrlList.size() * 4;
        // strList is what the grid shows and the user edits. UrlList keeps a copy of the loaded
        // URLs, and AllList, indexed by album slot, is the baseline the save compares against.
        strList.addAll(PhotoUrlList);
        // Copies the loaded URLs before the user edits strList.
        UrlList.addAll(strList);
        // The getters are read in slot order, so index j in AllList is album slot j, the slot
        // number ToSaveYourinfoChanger uses in its switch.
        String[] albumSlots = {memberVo.getAlbumPhoto1(), memberVo.getAlbumPhoto2(), memberVo.getAlbumPhoto3(), memberVo.getAlbumPhoto4(),
                memberVo.getAlbumPhoto5(), memberVo.getAlbumPhoto6(), memberVo.getAlbumPhoto7(), memberVo.getAlbumPhoto8()};
        for (String albumSlot : albumSlots) {
            AllList.add("".equals(albumSlot) ? "" : murl.getPICBASEURL() + albumSlot);
        }


        if (!memberVo.getHeadPhoto().isEmpty()) {
            // A head photo is worth 10 points.
            mAllTotal += 10;
        }
        // The image is loaded from the base URL plus the stored path. The PIC_CHANGER tag marks it
        // as not changed.
        bitmapUtils.display(iv_item_text, murl.getPICBASEURL() + memberVo.getHeadPhoto());
        iv_item_text.setTag(PIC_CHANGER);

        if (!memberVo.getName().isEmpty()) {
            // Each of the ten text fields below adds 2 when it is not empty, up to 20 in all.
            mAllTotal += 2;
        }
        tv_edit_name.setText(memberVo.getName());
        if (!memberVo.getNickName().isEmpty()) {
            mAllTotal += 2;
        }
        tv_edit_engname.setText(memberVo.getNickName());
        if (!memberVo.getCardNo().isEmpty()) {
            mAllTotal += 2;
        }
        tv_edit_id.setText(memberVo.getCardNo());

        if (!memberVo.getSex().isEmpty()) {
            mAllTotal += 2;
        }
        // "1" is shown as 女 and any other value, including empty, as 男. ToSaveYourinfoChanger maps
        // the shown text back to "2" or "1".
        tv_pick_area1.setText("1".equals(memberVo.getSex()) ? "女" : "男");
        if (!memberVo.getConstellation().isEmpty()) {
            mAllTotal += 2;
        }
        tv_pick_Constellation.setText(memberVo.getConstellation());

        if (!memberVo.getAear().isEmpty()) {
            mAllTotal += 2;
        }
        tv_pick_area.setText(memberVo.getAear());
        if (!memberVo.getJob().isEmpty()) {
            mAllTotal += 2;
        }
        tv_pick_job.setText(memberVo.getJob());
        if (!memberVo.getBirthDate().isEmpty()) {
            mAllTotal += 2;
        }
        // The birth date is shown here and replaced by showTimePicker in yyyy-MM-dd form.
        tv_pick_instroduces.setText(memberVo.getBirthDate());
        if (!memberVo.getHobby().isEmpty()) {
            mAllTotal += 2;
        }
        tv_hobby.setText(memberVo.getHobby());
        if (!memberVo.getSignature().isEmpty()) {
            mAllTotal += 2;
        }
        tv_sign.setText(memberVo.getSignature());

        // Taken before GetMemberCaseList adds any case points.
        mAllTotalWithOutSample = mAllTotal;
    }

    /**
     * Posts the member id, page number and page size to the video case list endpoint. Its handler
     * is not stored, so onPause does not cancel it.
     */
    private void GetMemberVideoList(int sampleVideoPagerNober, String Size) {
        String url = murl.getBASEURL() + murl.getMEMBERVIDEOCASELIST();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId",MEMBERID);
        requestParams.addBodyParameter("pageNo", "" + sampleVideoPagerNober);
        requestParams.addBodyParameter("pageSize", Size);

        Dialog dialog = new Dialog(context);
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

    /**
     * Creates the views and helpers that initData and initListener rely on.
     */
    private void initView() {
        // The no-title feature has to be requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_edit_layout);
        context = this;
        // Injection runs after setContentView, so the @ViewInject fields find their views in this
        // layout.
        ViewUtils.inject(this);
        new Mivatro_utls().initSystemBar(this);
        sp_utils = new Sp_Utils();

        bitmapUtils = new BitmapUtils(context);
// 设置加载等待时的图片
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
// 加载失败时的图片
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        // The application object also serves as the URL holder, so the base and endpoint paths
        // come from it.
        murl = (Url) getApplication();
        strList = new LinkedList<>();
        UrlList = new LinkedList<>();
        AllList = new LinkedList<>();

        LogUtils.e("在更改适配器前的list是" + strList.size());
        // The adapter gets the same strList instance that initData and onActivityResult fill
        // later.
        myAdapter = new ImageCheckBoxAdapter(this, strList);
        gv_business_show.setAdapter(myAdapter);
        ListHttpHandler = new ArrayList<>();
        MapList = new HashMap<>();
        imageLoader = new ImageLoader(context);
//        初始化list ，提供陪放数据
        list = new ArrayList<>();
        // GetMemberCaseList does not use this field and reads the member id from storage again.
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        // Each case row shows the first photo, the title, the content and the photo count, for
        // example "共6张".
        MemBerAdapter = new CommonAdapter<MemberInfo_Case.CaseVoListEntity>(context, list, R.layout.item_for_business_listview) {
            @Override
            public void convert(ViewHolder holder, MemberInfo_Case.CaseVoListEntity caseVoListEntity) {
                holder.setImageUrl(R.id.iv_item_pic, murl.getPICBASEURL() + caseVoListEntity.getPhoto1Url());
                holder.setText(R.id.tv_item_title, caseVoListEntity.getTitle());
                holder.setText(R.id.tv_item_context, caseVoListEntity.getcontent());
                holder.setText(R.id.tv_item_count, "共" + caseVoListEntity.getNumPhoto() + "张");
            }
        };

    }


    /**
     * Sends each click to its editor by view id. Cases that share a branch let both the row and
     * its text open the same picker. The name editors return their text as "info", and
     * finish_Signature returns it as "result".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pick_sex:
            case R.id.tv_pick_area1:
                showSexPcker(tv_pick_area1);
                break;
//图片
            case R.id.iv_item_text:
                Intent Pic_choose = new Intent(context, ShowImageActivity.class);
                Pic_choose.putExtra("Max_Pic_Count", MAX_PERSIONAL_PIC);
                startActivityForResult(Pic_choose, CHOOSEPIC);
                // The tag is reset before the picker returns. If this pick is cancelled, an
                // earlier picked head photo is no longer sent on save. A finished pick sets the
                // tag to its file path in onActivityResult.
                iv_item_text.setTag(PIC_CHANGER);

                break;
//名字
            case R.id.tv_edit_name:
                Intent NameChanger = new Intent(context, activity_to_edit_info.class);
                NameChanger.putExtra("code", NANE_CHANGER_CODE);
                // The current text is sent as "Source", so the editor starts from it.
                NameChanger.putExtra("Source", tv_edit_name.getText().toString().trim());
                startActivityForResult(NameChanger, NANE_CHANGER_CODE);
                break;
//英文名
            case R.id.tv_edit_engname:
                Intent EngNameChanger = new Intent(context, activity_to_edit_info.class);
                EngNameChanger.putExtra("code", ENDNANE_CHANGER_CODE);
                EngNameChanger.putExtra("Source", tv_edit_engname.getText().toString().trim());
                startActivityForResult(EngNameChanger, ENDNANE_CHANGER_CODE);
                break;
//星座选择
            case R.id.rl_pick_Constellation:
            case R.id.tv_pick_Constellation:
                showConstellationPicker(tv_pick_Constellation);
                break;
//地区
            case R.id.rl_pick_area:
                showAreaPcker(tv_pick_area);
                break;
//工作
            case R.id.rl_pick_job:
                showJobPcker(tv_pick_job, tv_icon);
                break;
//出生年月
            case R.id.rl_pick_instroduces:
            case R.id.tv_pick_instroduces:
                showTimePicker(tv_pick_instroduces);
                break;
//爱好
            case R.id.tv_hobby:
                Intent inntet1 = new Intent(context, finish_Signature.class);
                inntet1.putExtra("Source", tv_hobby.getText().toString());
                inntet1.putExtra("title", HOBBY_CODE);
                startActivityForResult(inntet1, HOBBY_CODE);

                break;
            case R.id.tv_sign:
                Intent inntet = new Intent(context, finish_Signature.class);
                inntet.putExtra("title", SIGN_CODE);
                inntet.putExtra("Source", tv_sign.getText().toString());
                startActivityForResult(inntet, SIGN_CODE);
                break;
            case R.id.rl_hangye_tongxunlu:
//   未登录时转去登录
                if (sp_utils.HasThisDataOrNot(context, "MEM_DATA")) {
                    Intent intnet = new Intent(context, personal_hangye_cantacts.class);
                    startActivity(intnet);
                } else {
                    new Mivatro_utls().GetOutToLogin(this);
                }
                break;
//创建案例
            case R.id.iv_item_pic:
                Intent addintent = new Intent(context, business_center_sample_add.class);
                startActivityForResult(addintent, MODI_SAMPLE_CASE);
                break;
//查看更多案例
            case R.id.iv_item_getmore:
                Intent intent = new Intent(context, personal_center_sample_show.class);
                startActivityForResult(intent, MODI_SAMPLE_CASE);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_right:
                // Saving always goes through a confirm dialog first.
                ShowDialogToSaveChanger();
                break;
        }
    }

    /**
     * 相册共 0-7 八个位置（WhoShouldBeChanger）
     * 先去掉没改过的位置，再按顺序把新图片放到剩下的位置上
     **/
    private void ToSaveYourinfoChanger() {

        // Every text field is read and sent on each save, changed or not. Only the head photo and
        // the album slots are sent selectively.
        MemberInfoVo baseMenInfo = new MemberInfoVo();
        baseMenInfo.setMemberId(sp_utils.GetUserInfoFromSp(context, "memberId"));


        // A tag other than PIC_CHANGER holds the path of a new head photo, which is resized by
        // Bimp and Base64-encoded. On IOException only a toast shows, and no head photo is set.
        if (!PIC_CHANGER.equals(iv_item_text.getTag())) {
            try {
                String str = iv_item_text.getTag().toString();
                baseMenInfo.setHeadPhoto(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(str)));
            } catch (IOException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }
        }

        String name = (String) tv_edit_name.getText();
        baseMenInfo.setName(name);

        String engname = (String) tv_edit_engname.getText();
        baseMenInfo.setNickName(engname);

        String sex = (String) tv_pick_area1.getText();
        String mSex;
        // This is the reverse of the mapping in initData: the text of R.string.man becomes "2",
        // and any other text becomes "1".
        if (getString(R.string.man).equals(sex)) {
            mSex = "2";
        } else {
            mSex = "1";
        }
        baseMenInfo.setSex(mSex);

        String Constellation = (String) tv_pick_Constellation.getText();
        baseMenInfo.setConstellation(Constellation);
        String area = (String) tv_pick_area.getText();
        baseMenInfo.setAear(area);

        String job = (String) tv_pick_job.getText();
        baseMenInfo.setJob(job);

        String date = (String) tv_pick_instroduces.getText();
        baseMenInfo.setBirthDate(date);

        String hobby = (String) tv_hobby.getText();
        baseMenInfo.setHobby(hobby);

        String sign = (String) tv_sign.getText();
        baseMenInfo.setSignature(sign);

        // Example: AllList holds A, B, "", C in slots 0 to 3, and the grid now shows A, C, X. The
        // kept slots are 0 and 3, so slots 1, 2, 4, 5, 6 and 7 are left to rewrite. ResultList is
        // then X alone, so slot 1 gets X and every other left slot gets "0".
        List<Integer> WhoNotChanger = new ArrayList<>();
        List<Integer> WhoShouldBeChanger = new ArrayList<>();
        WhoShouldBeChanger.add(0);
        WhoShouldBeChanger.add(1);
        WhoShouldBeChanger.add(2);
        WhoShouldBeChanger.add(3);
        WhoShouldBeChanger.add(4);
        WhoShouldBeChanger.add(5);
        WhoShouldBeChanger.add(6);
        WhoShouldBeChanger.add(7);

        // Each current picture that matches a loaded URL marks that slot as kept. The same URL in
        // two slots marks both.
        for (int i = 0; i < strList.size(); i++) {
            for (int j = 0; j < AllList.size(); j++) {
//                判断这个是否被修改过
                if (strList.get(i).equals(AllList.get(j))) {
                    WhoNotChanger.add(j);
                }
            }
        }
        // removeAll drops every kept slot. The sublist that follows skips as many leading strList
        // entries as there are kept slots, so it relies on all kept pictures coming before all new
        // ones. Appending new picks at the end keeps this true.
        WhoShouldBeChanger.removeAll(WhoNotChanger);

//        把改变过的图抽取出来
        List<String> ResultList = strList.subList(WhoNotChanger.size(), strList.size());

        // ResultList is a view backed by strList, so strList must stay unchanged until this loop
        // ends. It is cleared only when the saved profile is loaded again.
        for (int i = 0; i < WhoShouldBeChanger.size(); i++) {
            // The i-th slot left to rewrite gets the i-th new picture. If a picture fails with
            // IOException, that slot stays unset, and Gson leaves null fields out of the JSON by
            // default.
            switch (WhoShouldBeChanger.get(i)) {
                case 0:
                    if (ResultList.size() > i) {
                        try {

                            baseMenInfo.setAlbumPhoto1(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
//                        没有对应的新图片时传 0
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

        LogUtils.e(baseMenInfo.toString());
        HttpHandler https = null;
        try {
            // strList and AllList are cleared only when the saved profile is loaded again. If the
            // save does not go through, the edited list stays for another try.
            https = SaveMemInfo(context, baseMenInfo, sp_utils.GetUserInfoFromSp(context, "accessToken"), murl);
            // Stored so onPause can cancel an upload that is still running.
            ListHttpHandler.add(https);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //    地区选择
    public void showAreaPcker(final TextView tv) {
        // The area picker is built from the local address table: the level-1 names, then for each
        // of them its level-2 names, in the same order. The pwOptions field is replaced each time
        // any picker opens.
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        pwOptions = new Ly_OptionsPopupWindow_area(this);

        AddressTypeDAOImpl dao = new AddressTypeDAOImpl(this);
        ArrayList<String> options1Items = dao.selectName(1, null);
        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(dao.selectName(2, options1Items.get(i)));
        }

        pwOptions.setPicker(options1Items, options2Items, null, true);
// 设置默认选中的三级项目
        pwOptions.setSelectOptions(0, 0, 0);
        // The anonymous listener captures this local.
        ArrayList<String> finalOptions1Items = options1Items;
        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = finalOptions1Items.get(options1);
                // The level-2 name is appended with no separator only when that list has entries
                // and the chosen one is not null or empty. For example, A and B give "AB".
                // Otherwise only the level-1 name is shown.
                if (options2Items.get(options1).size() > 0
                        && options2Items.get(options1)
                        .get(option2) != null
                        && options2Items.get(options1)
                        .get(option2).length() > 0) {
                    tx += options2Items.get(options1).get(option2);
                }

                tv.setText(tx);
            }
        });
        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);

    }

    //    岗位选择
    public void showJobPcker(final TextView tv, final TextView tv_icon) {
        // The job picker uses two fixed groups. The chosen level-2 name goes to tv, and tv_icon
        // shows "师" for group 0 and "其" for the other group. For example, choosing 0 and then 2
        // gives "灯光师" with the icon "师".
        ArrayList<String> options1Items = new ArrayList<>();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        pwOptions = new Ly_OptionsPopupWindow_area(this);
        pwOptions.setmTitle(getString(R.string.job));
        options1Items.add("技师");
        options1Items.add("其他");
//                            职位
        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("录音师");
        options2Items_01.add("音响师");
        options2Items_01.add("灯光师");
        options2Items_01.add("调音师");
        options2Items_01.add("拍摄师");

        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("待添加");
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);

        pwOptions.setPicker(options1Items, options2Items, null, true);
// 设置默认选中的三级项目
        pwOptions.setSelectOptions(0, 0, 0);

        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options2Items.get(options1).get(option2);

                tv.setText(tx);
                tv_icon.setText(options1 == 0 ? "师" : "其");
            }
        });
        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
    }

    //    星座选择
    public void showConstellationPicker(final TextView tv) {
        // Twelve names from the string resources. The chosen one is written as it is.
        ArrayList<String> options1Items = new ArrayList<>();
        pwOptions = new Ly_OptionsPopupWindow_area(this);
        pwOptions.setmTitle("星座");
        options1Items.add(getString(R.string.co1));
        options1Items.add(getString(R.string.co2));
        options1Items.add(getString(R.string.co3));
        options1Items.add(getString(R.string.co4));
        options1Items.add(getString(R.string.co5));
        options1Items.add(getString(R.string.co6));
        options1Items.add(getString(R.string.co7));
        options1Items.add(getString(R.string.co8));
        options1Items.add(getString(R.string.co9));
        options1Items.add(getString(R.string.co10));
        options1Items.add(getString(R.string.co11));
        options1Items.add(getString(R.string.co12));
        pwOptions.setPicker(options1Items, null, null, true);
// 设置默认选中的三级项目
        pwOptions.setSelectOptions(0, 0, 0);

        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options1Items.get(options1);

                tv.setText(tx);
            }
        });
        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);

    }

    //    性别选择
    public void showSexPcker(final TextView tv) {
        // Two choices, R.string.man and R.string.woman. The text written here is what the save
        // compares with R.string.man.
        ArrayList<String> options1Items = new ArrayList<>();
        pwOptions = new Ly_OptionsPopupWindow_area(this);
        pwOptions.setmTitle(getString(R.string.sex));
        options1Items.add(getString(R.string.man));
        options1Items.add(getString(R.string.woman));
        pwOptions.setPicker(options1Items, null, null, true);
// 设置默认选中的三级项目
        pwOptions.setSelectOptions(0, 0, 0);

        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options1Items.get(options1);

                tv.setText(tx);
            }
        });
        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
    }

    //     出生年份选择
    public void showTimePicker(final TextView tv) {
        // The popup opens at the current date. The chosen date is written through getTime.
        TimePopupWindow pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
// 时间选择后回调
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv.setText(getTime(date));
            }
        });
        pwTime.showAtLocation(tv, Gravity.BOTTOM, 0, 0, new Date());
    }

    /**
     * Year, month and day, each padded with zeros and separated by hyphens. A new SimpleDateFormat
     * is made on each call, since instances are not thread-safe.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 跳回来之前处理这次的activity的返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches that read the result run only when a data intent comes back. MODI_SAMPLE_CASE
        // is handled only when data is null, so the case screens cause a reload whenever they
        // finish without returning data.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                try {
                    // The full-size bitmap is decoded. OutOfMemoryError is caught so a very large
                    // picture shows a toast instead of crashing the screen.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                    iv_item_text.setImageBitmap(bitmap);
                    // The empty tag no longer equals PIC_CHANGER, so the next save treats the head
                    // image as changed.
                    iv_item_text.setTag("");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片选择错误", Toast.LENGTH_SHORT).show();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Toast.makeText(context, "图片太大了", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == NANE_CHANGER_CODE) {
                tv_edit_name.setText(data.getStringExtra("info"));
            } else if (requestCode == ENDNANE_CHANGER_CODE) {
                tv_edit_engname.setText(data.getStringExtra("info"));
            } else if (requestCode == HOBBY_CODE) {
                tv_hobby.setText(data.getStringExtra("result"));

            } else if (requestCode == SIGN_CODE) {
                tv_sign.setText(data.getStringExtra("result"));
            }
            else if (requestCode == PIC_GRALL) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                    // Appends the decoded bitmap to PhotoUrlList and wraps that list in a new
                    // My_Pic_Adapter.
                    PhotoUrlList.add(bitmap);
                    my_pic_adapter = new My_Pic_Adapter(context, PhotoUrlList);
                } catch (IOException e) {
                    Toast.makeText(context, R.string.qin_you_has_a_bad_choose, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Toast.makeText(context, R.string.qin_it_is_too_big_for_me_, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                        iv_item_text.setImageBitmap(bitmap);
                        iv_item_text.setTag("Null");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "图片选择错误", Toast.LENGTH_SHORT).show();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Toast.makeText(context, "图片太大了", Toast.LENGTH_SHORT).show();
                    }

                }
            }
//             相册选图后加入九宫格
            else if (requestCode == CHOOSEPICCODE) {
                // The toast shows the picked paths. Appending at the end keeps the loaded pictures
                // ahead of the new ones, as the sublist in ToSaveYourinfoChanger needs.
                if (data != null) {
                    List<String> TempList = data.getStringArrayListExtra("PicList");
                    Toast.makeText(context, TempList.toString(), Toast.LENGTH_SHORT).show();
                    strList.addAll(data.getStringArrayListExtra("PicList"));
                    myAdapter.notifyDataSetChanged();
                }
                //点击头像选取图片
            } else if (requestCode == CHOOSEPIC) {
                // Only the first path is used, because the head picker allows one picture.
                if (data != null) {
                    List<String> TempList = data.getStringArrayListExtra("PicList");
                    LogUtils.e(TempList.toString());
//取到压缩后的头像
                    try {
                        // The preview uses the resized bitmap. The tag becomes the file path,
                        // which the save resizes and encodes again.
                        iv_item_text.setImageBitmap(Bimp.revitionImageSize(TempList.get(0)));
                        iv_item_text.setTag(TempList.get(0));
                    } catch (IOException e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            } else if (requestCode == SHOW_AND_MODI) {
                // Cleared and refilled in place, so myAdapter, which holds the same list, shows
                // the edited order and any deletions.
                strList.clear();
                List<String> TempList = (List<String>) data.getSerializableExtra("PicList");
                strList.addAll(TempList);
                myAdapter.notifyDataSetChanged();
            }

        } else {
            // Opening a case screen paused this one, so onPause has already reset mAllTotal.
            // Clearing the list makes the fetched page replace the old entries, and its case
            // points are added once.
            if (requestCode == MODI_SAMPLE_CASE) {

                Toast.makeText(context, "胡来了", Toast.LENGTH_SHORT).show();
                list.clear();
                GetMemberCaseList(SAMPLE_PAGER_NOBER, SAMPLE_PAGER_SIZE + "");
            }
        }
    }


    /**
     * Fetches the profile again after a save. With code 0 it stores the response under "MEM_DATA",
     * clears strList and AllList, and reruns initData, which reads that stored copy, so the grid
     * and the save baseline match the server. Any other code only shows the server message.
     */
    private void Initdata() {
        String url = murl.getBASEURL() + murl.getGETMEMBERINFOACTION();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", MEMBERID);
        HttpHandler httpHandler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                MemberInfoAction_32 memberInfoAction_32 = new Gson().fromJson(responseInfo.result, MemberInfoAction_32.class);
                if (memberInfoAction_32.getCode() == 0) {
                    new Sp_Utils();

                    // saveObj is static, so it is called on the class.
                    Sp_Utils.saveObj(context, memberInfoAction_32, "MEM_DATA");
                    strList.clear();
                    AllList.clear();
                    initData();
                    myAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(context, memberInfoAction_32.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
        // Tracked so onPause can cancel it.
        ListHttpHandler.add(httpHandler);
    }

    //修改的dialog
    private void ShowDialogToSaveChanger() {
        // Opens the confirm dialog. Save builds and sends the profile and then closes the dialog.
        // Cancel only closes it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_config_layout);
        Button bt_save_config = (Button) dialog.findViewById(R.id.bt_save_config);
        dialog.show();
        bt_save_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToSaveYourinfoChanger();
                dialog.dismiss();
            }
        });
        Button bt_cancel_config = (Button) dialog.findViewById(R.id.bt_cancel_config);
        bt_cancel_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the profile as JSON in the "memInfo" form field, together with "accToken". The loading
     * dialog opens in onStart and closes on success or failure. onLoading shows the byte counts,
     * for example "Now is1024All is4096". It returns the handler so the caller can track it, and
     * on code 0 it calls Initdata.
     */
    public HttpHandler SaveMemInfo(final Context context, MemberInfoVo memInfo, String accToken, Url murl) throws UnsupportedEncodingException {
        String url = murl.getBASEURL() + murl.getUPDATAMEMBERINFO();
        RequestParams requestParams = new RequestParams();
        String memInfoStr = new Gson().toJson(memInfo);
        requestParams.addBodyParameter("memInfo", memInfoStr);
        requestParams.addBodyParameter("accToken", accToken);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_with_progress_layout);
        final TextView tv_uploading_progress = (TextView) dialog.findViewById(R.id.tv_uploading_progress);
        // The dialog and the progress view are local to this method and captured by the callback,
        // so each save has its own dialog.
        HttpHandler httpHandler = new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() == 0) {
                    Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
//                        再同步一次资料
                    Initdata();
                } else {
                    Toast.makeText(context, "code==1" + baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                tv_uploading_progress.setText("Now is" + current + "All is" + total);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, "error" + s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        return httpHandler;
    }

    /**
     * Posts the member id, page number and page size for the case list. With code 0 it compares
     * the new page with list through MathUtils.compare. Only a changed page is appended, scored,
     * bound and shown in the completeness label.
     */
    private void GetMemberCaseList(int PagerNo, String Size) {
        String url = murl.getBASEURL() + murl.getGETMEMBERCASEPAGER();
        String memberId = sp_utils.GetUserInfoFromSp(context, "memberId");

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        requestParams.addBodyParameter("pageNo", "" + PagerNo);
        requestParams.addBodyParameter("pageSize", Size);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                memberInfo_case = new Gson().fromJson(responseInfo.result, MemberInfo_Case.class);
                if (memberInfo_case.getCode() == 0) {
                    Toast.makeText(context, memberInfo_case.getMsg(), Toast.LENGTH_SHORT).show();

                    List<MemberInfo_Case.CaseVoListEntity> TempList = memberInfo_case.getCaseVoList();
                    // When they match, nothing is added, so the score and label stay as they are.
                    if (MathUtils.compare(TempList, list)) {
                        Toast.makeText(context, "案例没发生变化", Toast.LENGTH_SHORT).show();
                    } else {
                        list.addAll(TempList);
                        Toast.makeText(context, "案例变化了", Toast.LENGTH_SHORT).show();
                        // Fewer than 4 cases score 5 each, and 4 or more score a flat 20. For
                        // example, 3 cases add 15 and 6 cases add 20.
                        if (list.size() > 0) {
                            if (list.size() < 4) {
                                mAllTotal += list.size() * 5;
                            } else if (list.size() >= 4) {
                                mAllTotal += 20;
                            }
                        }
//                用 adapter 填充进去
                        lv_business_other_data.setAdapter(MemBerAdapter);
                        tv_personal_pingfen.setText("完整度" + mAllTotal + "%");
                    }
                } else {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs whenever this screen leaves the foreground, including when it opens a picker or another
     * screen for a result.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Puts back the profile-only score, so the next case fetch adds case points to it only
        // once.
        mAllTotal = mAllTotalWithOutSample;
        // Cancels each tracked save and reload request. The handlers stay in the list after they
        // are cancelled.
        for (HttpHandler httpHandler : ListHttpHandler) {
            if (httpHandler != null) {
                httpHandler.cancel();
            }
        }
    }
}
