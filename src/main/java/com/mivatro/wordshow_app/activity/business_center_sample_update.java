/*
 * Loads one existing case by the id passed in the intent and fills the title, time, address, body
 * text and picture grid from the server. It then lets the user add pictures, view or change them,
 * and post the edited case back. StrList backs the grid and changes with each picker or viewer
 * result, while AllStrList keeps the five server picture slots as first loaded. On send,
 * GetTheData compares the two to work out which slots to fill with new Base64 pictures and which
 * to mark "0". UpdatePersonSample then posts the case as JSON together with the stored member id
 * and access token.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.MemberCaseDetail;
import com.mivatro.wordshow_app.entity.MemberCaseVo;
import com.mivatro.wordshow_app.utils.EditTextWatcher;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.view.MyGridView;
import com.three_api.SuperAdapter.CommonAdapter;
import com.three_api.SuperAdapter.ViewHolder;
import com.three_api.imagecheck.Bimp;
import com.three_api.imagecheck.ShowImageActivity;
import com.three_api.imagecheck.ViewPagerActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 编辑案例
 */
public class business_center_sample_update extends Activity implements View.OnClickListener {
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.tv_addpic)
    private TextView tv_addpic;
    @ViewInject(R.id.gv_showPic)
    private MyGridView gv_showPic;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.tv_update_showLimit)
    private TextView tv_update_showLimit;
    @ViewInject(R.id.et_showcontext)
    private EditText et_showcontext;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.et_title)
    private EditText et_title;
    @ViewInject(R.id.rl_all_content)
    private RelativeLayout rl_all_content;
    private Context context;
    private final static int CHOOSEPICCODE=0x12;//从相册选择照片的请求码
    private final static int MAX_PIC_COUNT=5;//最多可选的图片数量
    private final static int SHOW_AND_MODI=0x123;//点击查看或者修改添加图片的requestcode
    /**
     * Pictures now shown in the grid: server URLs loaded first in slot order, then any picks
     * appended or the list returned by the viewer. The adapter reads this same list, so each
     * change needs notifyDataSetChanged.
     */
    private LinkedList<String> StrList;
    /**
     * Snapshot of the server pictures as first loaded, one entry per slot ("" for an empty slot),
     * so an index is a slot number. GetTheData compares StrList against it to find the changed slots.
     */
    private LinkedList<String> AllStrList;
    private CommonAdapter<String> PicListAdapter;
    private String accToken;//accesstoken;用于校验登陆
    private String memberId;//登陆的用户的id
    private Sp_Utils sp_utils;
    private Ly_Xutls ly_xutls;
    /**
     * Static, so it is shared by every instance of this screen and overwritten each time one is
     * created; both the detail request and the edit request read it.
     */
    private static String CaseID;
    private Ly_BitMap_Utils ly_bitMap_utils;
    /**
     * The application object cast to Url; it supplies the base, API and picture URLs.
     */
    private Url murl;
    /**
     * initView must run before initdata because initdata reads through sp_utils and context, which
     * initView assigns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);

    }

    public void initView(){
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_sample_add_layout);

        context=this;
        // Runs after setContentView so the @ViewInject fields can be found in the inflated layout;
        // any view use before this would hit null fields.
        ViewUtils.inject(this);

        tv_include_add.setVisibility(View.GONE);

        new Mivatro_utls().initSystemBar(this);
        sp_utils=new Sp_Utils();
        ly_xutls=new Ly_Xutls();
        ly_bitMap_utils=new Ly_BitMap_Utils();
        murl= (Url) getApplicationContext();
        // Read before initLoadCaseDetail below, which sends it as caseId.
        CaseID=getIntent().getStringExtra("Caseid");

        //设置适配器
        rl_all_content.getLayoutParams().height=new Mivatro_utls().GetWindowsWidthAndHeight(context)[1]-100;
        StrList=new LinkedList<>();
        AllStrList=new LinkedList<>();
        // The adapter holds StrList itself, so later edits to StrList show once
        // notifyDataSetChanged is called.
        PicListAdapter=new CommonAdapter<String>(context,StrList,R.layout.item_brand_layout) {
            @Override
            public void convert(ViewHolder holder, String o) {
                holder.setImageUrl(R.id.lv_item_pic,o);
            }
        };
        gv_showPic.setAdapter(PicListAdapter);
        // Starts the detail request; it finishes asynchronously, so the fields and grid fill in
        // later through InitDetailShowUI.
        initLoadCaseDetail();
        tv_send.setBackgroundColor(Color.argb(255, 34, 172, 56));

    }
    private void initdata(){
        memberId= sp_utils.GetUserInfoFromSp(context, "memberId");
        accToken=sp_utils.GetUserInfoFromSp(context, "accessToken");

    }

    public void initListener(){
        iv_include_back.setOnClickListener(this);
        tv_addpic.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        et_time.setOnClickListener(this);
        //对edittext进行监听
        et_showcontext.addTextChangedListener(new EditTextWatcher(tv_update_showLimit,1000));
        gv_showPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点看查看图片
                Bundle bundle= new Bundle();
                // Sends the whole current list and the tapped index; the viewer's returned list
                // replaces StrList in onActivityResult.
                bundle.putSerializable("list",StrList);
                bundle.putInt("position", position);

                Intent intent= new Intent(context, ViewPagerActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,SHOW_AND_MODI);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //选择时间的dialog
            case R.id.et_time:
                // The picker opens on today's date. GetDate gives a 1-based month, so it is
                // lowered by one for the 0-based picker and raised again in onDateSet.
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Numbers are not zero-padded, so March 7 is written as year-3-7.
                        et_time.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                    }
                }, GetDate()[0], GetDate()[1]-1, GetDate()[2]).show();
                break;
            case R.id.tv_send://上传到服务器。。。。操作
                GetTheData();
                break;
            case R.id.tv_addpic://上传照片，，选择。。。。操作
                Intent intent=new Intent(context, ShowImageActivity.class);

                // Passes the current count with the cap of 5 so the picker can limit how many more
                // may be chosen.
                intent.putExtra("Now_Pic_Count", StrList.size());//当前的数量
                intent.putExtra("Max_Pic_Count", MAX_PIC_COUNT);
                startActivityForResult(intent, CHOOSEPICCODE);

                break;
            case R.id.iv_include_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Formats the current time as yyyy-MM-dd and splits on "-" to return {year, month 1-12, day}.
     */
    private int[] GetDate(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String[] LocalDate=simpleDateFormat.format(new Date(System.currentTimeMillis())).split("-");
        int[] LastLocalDate={Integer.parseInt(LocalDate[0]),Integer.parseInt(LocalDate[1]),Integer.parseInt(LocalDate[2])};
        return LastLocalDate;
    }
    private void initLoadCaseDetail(){

        // Posts caseId and shows a loading dialog from onStart until success or failure. On code 0
        // the case is shown, code 200 shows "not logged in", and any other code shows the server
        // message.
        final String url=murl.getBASEURL()+murl.getGETMEMBERCASEDETAIL();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("caseId",CaseID);
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        new Ly_Xutls().loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //解析数据
                MemberCaseDetail memberInfo_case = new Gson().fromJson(responseInfo.result, MemberCaseDetail.class);
                if (memberInfo_case.getCode() == 0) {
                    //加载完成的数据
                    InitDetailShowUI(memberInfo_case.getMemberCaseVo());
                }
                else if(memberInfo_case.getCode()==200){
                    Toast.makeText(context,"未登录",Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(context, memberInfo_case.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Dismisses on every success path, including error codes, so the dialog never
                // stays up after a reply.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Fills the form from the loaded case. Only non-empty photo URLs are added to StrList, each
     * prefixed with the picture base URL, so the grid has no gaps. AllStrList keeps all five
     * slots, with "" where a slot is empty.
     */
    private void InitDetailShowUI(MemberCaseDetail.MemberCaseVoEntity memberCaseVo) {
        //案例相关。
        et_title.setText(memberCaseVo.getTitle());//标题
        et_time.setText(memberCaseVo.getWorksTime());//作品时间
        et_address.setText(memberCaseVo.getArea());//地址
        et_showcontext.setText(memberCaseVo.getContent());//正文

        if(!"".equals(memberCaseVo.getPhoto1Url())){
            StrList.add(murl.getPICBASEURL()+memberCaseVo.getPhoto1Url());
        }
        if(!"".equals(memberCaseVo.getPhoto2Url())){
            StrList.add(murl.getPICBASEURL()+memberCaseVo.getPhoto2Url());
        }
        if(!"".equals(memberCaseVo.getPhoto3Url())){
            StrList.add(murl.getPICBASEURL()+memberCaseVo.getPhoto3Url());
        }
        if(!"".equals(memberCaseVo.getPhoto4Url())){
            StrList.add(murl.getPICBASEURL()+memberCaseVo.getPhoto4Url());
        }

        if(!"".equals(memberCaseVo.getPhoto5Url())){
            StrList.add(murl.getPICBASEURL()+memberCaseVo.getPhoto5Url());
        }
        // The snapshot is taken once, here, from the loaded pictures, in slot order.
        for (String photoUrl : new String[]{memberCaseVo.getPhoto1Url(), memberCaseVo.getPhoto2Url(),
                memberCaseVo.getPhoto3Url(), memberCaseVo.getPhoto4Url(), memberCaseVo.getPhoto5Url()}) {
            AllStrList.add("".equals(photoUrl) ? "" : murl.getPICBASEURL() + photoUrl);
        }
        // StrList was changed in place, so the grid must be told to redraw.
        PicListAdapter.notifyDataSetChanged();
    }
    /**
     * Validates the form, then builds the edit. For example, with AllStrList [u1, u2, "", "", ""]
     * and StrList [u2, p] after deleting u1 and adding p, the kept slots are [1] and the changed
     * slots are [0, 2, 3, 4]. ResultList is [p], so photo1 gets p as Base64 and photo3 to photo5
     * get "0". Photo2 is left unset.
     */
    private void GetTheData() {
        String title=et_title.getText().toString().trim();
        String time=et_time.getText().toString().trim();
        String address=et_address.getText().toString().trim();
        String content=et_showcontext.getText().toString().trim();
        MemberCaseVo memberCaseVo=new MemberCaseVo();
        // Each branch is reached only when the fields before it are filled, so only the first
        // empty field, in the order title, time, address, content, is reported and nothing is
        // sent.
        if("".equals(title)){
            Toast.makeText(context,"请填写案例标题",Toast.LENGTH_SHORT).show();
        }
        else if(!"".equals(title)&&"".equals(time)){
            Toast.makeText(context,"请填写案例时间",Toast.LENGTH_SHORT).show();
        }
        else if(!"".equals(time)&&!"".equals(time)&&"".equals(address)){
            Toast.makeText(context,"请填写案例地址",Toast.LENGTH_SHORT).show();
        }
        else if(!"".equals(time)&&!"".equals(time)&&!"".equals(address)&&"".equals(content)){
            Toast.makeText(context,"请填写案例正文",Toast.LENGTH_SHORT).show();
        }
        else{
            memberCaseVo.setArea(address);
            memberCaseVo.setcontent(content);
            memberCaseVo.setTitle(title);
            memberCaseVo.setWorksTime(time);
            //对比StrList和AllStrList，找出需要修改的图片位置
            List<Integer> WhoNotChanger=new ArrayList<Integer>();//里面放置和StrList相等的
            List<Integer> WhoShouldBeChanger=new ArrayList<Integer>();//需要修改的图片位置
            // Starts with all five slots, 0 to 4, and keeps only those not matched below.
            WhoShouldBeChanger.add(0);
            WhoShouldBeChanger.add(1);
            WhoShouldBeChanger.add(2);
            WhoShouldBeChanger.add(3);
            WhoShouldBeChanger.add(4);
            // Records the AllStrList index, which is the slot, of each picture still present in
            // StrList.
            for (int i = 0; i < StrList.size() ; i++) {
                for (int j = 0; j < AllStrList.size() ; j++) {
                    if(StrList.get(i).equals(AllStrList.get(j))){
                        WhoNotChanger.add(j);
                    }
                }
            }
            // Removes by value, so every occurrence of a kept slot number is dropped.
            WhoShouldBeChanger.removeAll(WhoNotChanger);//删除相等的。剩余的意思是需要修改的。
            // Takes the entries after the first WhoNotChanger.size() as the new pictures. This
            // relies on kept server pictures sitting at the front of StrList, as they do after
            // loading because picks are appended.
            List<String> ResultList=StrList.subList(WhoNotChanger.size(), StrList.size());//最终需要上传的数据
            LogUtils.e("实际上要上传的数据是："+ResultList.toString());
            LogUtils.e("需要改变位置的是" + WhoShouldBeChanger.toString());
            // i counts changed slots in ascending slot order and indexes ResultList, so the i-th
            // new picture goes to the i-th changed slot. Changed slots beyond the number of new
            // pictures get "0".
            for (int i = 0; i <WhoShouldBeChanger.size() ; i++) {
                switch (WhoShouldBeChanger.get(i)){
                    case 0:

                        if(ResultList.size()>i) {
                            // If compression or encoding throws, that slot is left unset on
                            // memberCaseVo.
                            try {
                               memberCaseVo.setPhoto1Url(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));//压缩后转Base64
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            memberCaseVo.setPhoto1Url("0");//赋值为0  标识可以删除
                        }
                        break;
                    case 1:
                        if(ResultList.size()>i) {
                            try {
                                memberCaseVo.setPhoto2Url(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));//压缩后转Base64
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            memberCaseVo.setPhoto2Url("0");//赋值为0  标识可以删除
                        }
                        break;
                    case 2:
                        if(ResultList.size()>i) {
                            try {
                                memberCaseVo.setPhoto3Url(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));//压缩后转Base64
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            memberCaseVo.setPhoto3Url("0");//赋值为0  标识可以删除
                        }
                        break;
                    case 3:
                        if(ResultList.size()>i) {
                            try {
                                memberCaseVo.setPhoto4Url(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));//压缩后转Base64
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            memberCaseVo.setPhoto4Url("0");//赋值为0  标识可以删除
                        }
                        break;
                    case 4:
                        if(ResultList.size()>i) {
                            try {
                                memberCaseVo.setPhoto5Url(Ly_BitMap_Utils.imgToBase64(Bimp.revitionImageSize(ResultList.get(i))));//压缩后转Base64
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else{
                            memberCaseVo.setPhoto5Url("0");//赋值为0  标识可以删除
                        }
                        break;
                    default:
                        break;
                }
            }
            // Sends the stored member id and token read in initdata.
            UpdatePersonSample(memberId,accToken,memberCaseVo);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any non-null data whatever the resultCode; a cancelled child that returns no
        // intent leaves StrList unchanged.
        if(data!=null){
            switch (requestCode){
                case CHOOSEPICCODE:
                  // New picks are appended after the existing entries, which keeps server pictures
                  // at the front for GetTheData.
                  StrList.addAll(data.getStringArrayListExtra("PicList"));
                    PicListAdapter.notifyDataSetChanged();
                    break;
                case SHOW_AND_MODI://从查看图片activity返回过来
                    // The viewer returns the full list after its changes, so it replaces StrList
                    // rather than being merged into it.
                    StrList.clear();
                    StrList.addAll(data.getStringArrayListExtra("PicList"));
                    PicListAdapter.notifyDataSetChanged();


                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 编辑案例
     */
    private void UpdatePersonSample(String memberId,String accToken, MemberCaseVo memberCaseVo){
        // Sends memberId, the case as JSON in caseJsonStr, caseId and accToken, with a loading
        // dialog shown from onStart until the reply or a failure.
        final String url=murl.getBASEURL()+murl.getEDITMEMBERCASE();
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("memberId",memberId);
        // Gson leaves out fields that are still null, so photo slots not set in GetTheData are not
        // in the JSON.
        requestParams.addBodyParameter("caseJsonStr",new Gson().toJson(memberCaseVo));
        requestParams.addBodyParameter("caseId",CaseID);
        requestParams.addBodyParameter("accToken", accToken);
        final Dialog pw=new Dialog(context);
        pw.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pw.setContentView(R.layout.dialog_loading_layout);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion atttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // Both outcomes only toast the server message; the screen stays open.
                if(atttion.getCode()==0){//成功
                    Toast.makeText(context,atttion.getMsg(),Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(context,atttion.getMsg(),Toast.LENGTH_SHORT).show();
                }
                if(pw.isShowing()){
                    pw.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                pw.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                if(pw.isShowing()){
                    pw.dismiss();
                }
            }
        });
    }

}
