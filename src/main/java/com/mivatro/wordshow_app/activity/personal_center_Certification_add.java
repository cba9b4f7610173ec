/*
 * Lets a member add a new certificate record or edit an existing one: it collects area, date,
 * honour and activity text plus a certificate image, then posts them as JSON to an add or edit
 * endpoint. onCreate builds the view, reads the member id and token from Sp_Utils, and checks the
 * "IsUpdate" extra to choose the mode; in edit mode it pre-fills the form from a serialized
 * record. initPic shows a personal or an enterprise header card from the cached member object.
 * Submitting runs GetBaseInfo, which validates the fields and hands the filled value object to the
 * add or update request. Picked images and edited text come back through onActivityResult.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.MemberCertificationPager;
import com.mivatro.wordshow_app.entity.MemberCertificationVo;
import com.mivatro.wordshow_app.entity.MemberInfoAction_32;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Click handling for every registered view is routed through the single onClick switch, keyed on
 * the view id.
 */
public class personal_center_Certification_add extends Activity implements View.OnClickListener {

    /**
     * Request codes for the text-editing screen; onActivityResult uses them to decide which field
     * and checkbox receive the returned "info" extra.
     */
    private static final int FINISH_HONER = 2;
    private static final int FINISH_PLACE = 3;
    private static final int FINISH_TIME = 4;
    private static final int FINISH_ACTION = 5;
    /**
     * Value of the member's vip status that makes the vip badge visible in either header card.
     */
    private static final String I_AM_VIP = "1";

    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    /**
     * The credentials are static, so they are shared by all instances and refreshed from Sp_Utils
     * on each InitView.
     */
    private static String MEMBERID;
    private static String ACCTOKEN;
    private BitmapUtils bitmapUtils;
    private Sp_Utils sp_utils;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Context context;
    /**
     * Static mode flag: true means submit goes to the edit endpoint with CERTID, false means the
     * add endpoint.
     */
    private static boolean IsUpdate = false;
    /**
     * Set only by BeforeUpdateShowData, so it holds the id of the last record opened in edit mode.
     */
    private static String CERTID;
    /**
     * Marker tag meaning the image view holds a locally chosen bitmap that must be uploaded as
     * base64; in edit mode the tag is replaced by the existing remote URL until a new image is
     * picked.
     */
    private static final String CEI_PIC_TAG = "WORLDSHOW";

    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_cei_upload)
    private TextView tv_cei_upload;
    @ViewInject(R.id.iv_cei_pic)
    private ImageView iv_cei_pic;
    @ViewInject(R.id.et_honor)
    private EditText et_honor;
    @ViewInject(R.id.et_place)
    private EditText et_place;
    @ViewInject(R.id.et_time)
    private TextView et_time;
    @ViewInject(R.id.et_action)
    private EditText et_action;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.cb_honor)
    private CheckBox cb_honor;
    @ViewInject(R.id.cb_place)
    private CheckBox cb_place;
    @ViewInject(R.id.cb_time)
    private CheckBox cb_time;
    @ViewInject(R.id.cb_action)
    private CheckBox cb_action;
    @ViewInject(R.id.tv_personal_name)
    private TextView tv_personal_name;
    @ViewInject(R.id.tv_sex_age)
    private TextView tv_sex_age;
    @ViewInject(R.id.tv_job)
    private TextView tv_job;
    @ViewInject(R.id.iv_person_pic)
    private ImageView iv_person_pic;
    @ViewInject(R.id.iv_personal_im_vip)
    private ImageView iv_personal_im_vip;
    @ViewInject(R.id.iv_business_pic)
    private ImageView iv_business_pic;
    @ViewInject(R.id.tv_business_name)
    private TextView tv_business_name;
    @ViewInject(R.id.tv_business_job)
    private TextView tv_business_job;
    @ViewInject(R.id.iv_business_im_vip)
    private ImageView iv_business_im_vip;
    @ViewInject(R.id.rl_personal_all)
    private RelativeLayout rl_personal_all;
    @ViewInject(R.id.rl_business_all)
    private RelativeLayout rl_business_all;
    @ViewInject(R.id.rl_content)
    private RelativeLayout rl_content;

    /**
     * Rebuilt on every submit attempt, even when validation fails, and passed to the add or update
     * request.
     */
    private static MemberCertificationVo memberCertificationVo;


    /**
     * Request code for the system file chooser; its result is decoded into a bitmap for the
     * certificate image.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    public personal_center_Certification_add() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InitView must run before initListener because view injection happens inside it and the
        // listeners need the injected views.
        this.InitView();
        this.initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_cei_upload.setOnClickListener(this);
        et_time.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void InitView() {
        // Must be called before setContentView, or the window feature request is not accepted.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_certification_add_layout);
        ViewUtils.inject(this);
        context = this;
        new Mivatro_utls().initSystemBar(this);
        // Content height is the second value returned by GetWindowsWidthAndHeight minus 100, e.g.
        // 1920 gives 1820.
        rl_content.getLayoutParams().height = new Mivatro_utls().GetWindowsWidthAndHeight(this)[1] - 100;
        sp_utils = new Sp_Utils();
        ly_xutls = new Ly_Xutls();
        bitmapUtils = new BitmapUtils(this.context);
        // The application object is cast to Url to get the base and picture URLs used by every
        // request and image load.
        murl = (Url) getApplicationContext();
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.index_imageview_zhiding_img);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.index_imageview_zhiding_img);
        context = this;
        // Both values are sent with every add or edit request as memberId and accToken.
        MEMBERID = sp_utils.GetUserInfoFromSp(context, "memberId");
        ACCTOKEN = sp_utils.GetUserInfoFromSp(context, "accessToken");
        // Defaults to false when the extra is absent, so an Intent without it opens the form in
        // add mode.
        this.IsUpdate = getIntent().getBooleanExtra("IsUpdate", false);
        // Set before the edit branch runs, so add mode keeps the upload marker and edit mode
        // overwrites it with the remote URL.
        iv_cei_pic.setTag(CEI_PIC_TAG);
        // Edit mode expects a serialized MemberCertificationPager.MemberCertificationVo under
        // "Certification" to fill the form.
        if (IsUpdate) {
            //当前状态为修改
            MemberCertificationPager.MemberCertificationVo memberCertificationVo = (MemberCertificationPager.MemberCertificationVo) this.getIntent().getSerializableExtra("Certification");
            BeforeUpdateShowData(memberCertificationVo);
        } else {
            //当前状态为新增
            Toast.makeText(context, "新增", Toast.LENGTH_SHORT).show();
        }
        // The header card is drawn in both modes from the member object cached under "MEM_DATA".
        initPic();
        GetDate();
    }

    private void initPic() {
        // Reads the member object saved under "MEM_DATA"; its member type picks which of the two
        // header layouts is shown.
        MemberInfoAction_32 memberInfoAction_32 = (MemberInfoAction_32) Sp_Utils.readObj(context, "MEM_DATA");
        // 拿个人信息
        MemberInfoAction_32.MemberVoEntity memberVoEntity = memberInfoAction_32.getMemberVo();
        //先判断是个人还是企业
        if ("2".equals(memberVoEntity.getMemberType())) {
            rl_personal_all.setVisibility(View.VISIBLE);
            rl_business_all.setVisibility(View.GONE);
            // Member type "2" shows the personal card and hides the business card; any other value
            // takes the enterprise branch below.
            bitmapUtils.display(iv_person_pic, murl.getPICBASEURL() + memberVoEntity.getHeadPhoto());
            tv_personal_name.setText(memberVoEntity.getName() + "  " + memberVoEntity.getNickName());
            // Sex "2" swaps the age badge background; otherwise the layout's default background
            // stays.
            if ("2".equals(memberVoEntity.getSex())) {
                tv_sex_age.setBackgroundResource(R.mipmap.sex_bg);
            }
            // Only the exact status "1" shows the badge; any other value, including null, hides
            // it.
            if (I_AM_VIP.equals(memberVoEntity.getVipStatus())) {
                iv_personal_im_vip.setVisibility(View.VISIBLE);
            } else {
                iv_personal_im_vip.setVisibility(View.GONE);
            }
            tv_sex_age.setText(memberVoEntity.getAge());
            tv_job.setText(memberVoEntity.getJob());
            tv_title_bar_Sourse.setText(getString(R.string.Personal_Certification));
        } else {
            tv_title_bar_Sourse.setText(getString(R.string.Enterprise_Certification));
            rl_personal_all.setVisibility(View.GONE);
            rl_business_all.setVisibility(View.VISIBLE);
            bitmapUtils.display(iv_business_pic, murl.getPICBASEURL() + memberVoEntity.getHeadPhoto());
            tv_business_name.setText(memberVoEntity.getName() + "  " + memberVoEntity.getNickName());
            tv_business_job.setText(memberVoEntity.getJob());
            if (I_AM_VIP.equals(memberVoEntity.getVipStatus())) {
                iv_business_im_vip.setVisibility(View.VISIBLE);
            } else {
                iv_business_im_vip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改时的数据赋值
     *
     * @param memberCertificationPager
     */
    private void BeforeUpdateShowData(MemberCertificationPager.MemberCertificationVo memberCertificationPager) {
        // Shows the existing certificate image, prefixing the stored relative path with the
        // picture base URL.
        bitmapUtils.display(iv_cei_pic, murl.getPICBASEURL() + memberCertificationPager.getCertificationUrl());
        // Replacing the marker tag with the URL means GetBaseInfo will not re-encode this image
        // unless the user picks a new one.
        iv_cei_pic.setTag(murl.getPICBASEURL() + memberCertificationPager.getCertificationUrl());
        et_action.setText(memberCertificationPager.getActivity());
        et_time.setText(memberCertificationPager.getObtainTime());
        et_place.setText(memberCertificationPager.getArea());
        et_honor.setText(memberCertificationPager.getHonour());
        // Saved for UpdateMemverCertification, which sends it as certId.
        CERTID = memberCertificationPager.getCertId();
    }

    /**
     * 获取数据
     */
    private void GetBaseInfo() {
        // All four inputs are trimmed, so input made only of spaces counts as empty.
        String area = et_place.getText().toString().trim();
        String time = et_time.getText().toString().trim();
        String honor = et_honor.getText().toString().trim();
        String action = et_action.getText().toString().trim();
        memberCertificationVo = new MemberCertificationVo();
        // Checks run in order area, time, honour, activity, image; only the first missing item is
        // reported and nothing is sent.
        if ("".equals(area)) {
            // 若地区为空提示用户更改
            Toast.makeText(context, R.string.area_can_not_be_null, Toast.LENGTH_SHORT).show();
        } else if (!"".equals(area) && "".equals(time)) {
            // 时间为空
            new Ts_Utils().ToastShort(context, getString(R.string.time_can_not_be_null), 1);
        } else if (!"".equals(area) && !"".equals(time) && "".equals(honor)) {
            // 荣誉为空
            new Ts_Utils().ToastShort(context, getString(R.string.honor_can_not_be_null), 1);
        } else if (!"".equals(area) && !"".equals(time) && !"".equals(honor) && !"".equals(honor) && "".equals(action)) {
            // 活动为空
            new Ts_Utils().ToastShort(context, getString(R.string.action_can_not_be_null), 1);
        } else if (Ly_BitMap_Utils.getBitmapFromView(iv_cei_pic) == null) {
            // 图片未上传
            new Ts_Utils().ToastShort(context, getString(R.string.pic_can_not_be_null), 1);
        } else {
            // Reached only when all four fields are non-empty and the image view yields a bitmap.
            memberCertificationVo.setArea(area);
            memberCertificationVo.setActivity(action);
            memberCertificationVo.setHonour(honor);
            memberCertificationVo.setObtainTime(time);
            // Only a locally picked image, still tagged with the marker, is base64-encoded into
            // certificationUrl; an unchanged image in edit mode leaves it unset.
            if (CEI_PIC_TAG.equals(iv_cei_pic.getTag())) {
                memberCertificationVo.setCertificationUrl(Ly_BitMap_Utils.imgToBase64(Ly_BitMap_Utils.getBitmapFromView(iv_cei_pic)));
            }
            //判断做出的是添加还是修改
            if (IsUpdate)
                UpdateMemverCertification(memberCertificationVo);
            else
                AddMemverCertification(memberCertificationVo);
        }
    }

    /**
     * 获取当前日期 {年, 月, 日}，月份从1开始
     */
    private int[] GetDate() {
        // Formats today as yyyy-MM-dd and splits on "-", so a zero-padded month such as 03 parses
        // to 3 and stays 1-based.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        String[] split = date.split("-");
        int[] dateArr = {Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])};
        return dateArr;
    }

    /**
     * 修改证件
     */
    private void UpdateMemverCertification(MemberCertificationVo memberCertificationVo) {
        // Edit request: it sends certId alongside the member id, token and the JSON-serialized
        // value object as caseJsonStr.
        String URL = murl.getBASEURL() + murl.getEDITMEMBERTIFICATIONDETAIL();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", MEMBERID);
        params.addBodyParameter("certId", CERTID);
        params.addBodyParameter("caseJsonStr", (new Gson()).toJson(memberCertificationVo));
        params.addBodyParameter("accToken", ACCTOKEN);
        // The loading dialog is shown in onStart and dismissed in both onSuccess and onFailure,
        // guarded by isShowing.
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        // Ly_Xutls.loadData is given the POST method, URL, params and this callback, whose
        // onStart, onSuccess and onFailure control the dialog.
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // The response body is parsed as BaseInfoAtttion: code 0 succeeds silently and the
                // activity stays open; code 200 opens the login dialog; any other code toasts the
                // server message.
                BaseInfoAtttion baseInfoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                if (baseInfoAtttion.getCode() != 0) {
                    if (baseInfoAtttion.getCode() == 200) {
                        // 当前Token无效，请重新登陆
                        new LoginDialog(context).showDialog();
                    } else {
                        Toast.makeText(context, baseInfoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog is dismissed after the code is handled, on every success path.
                if (dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears as the request starts, so input is covered until a success or
                // failure callback dismisses it.
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 显示当前失败的原因
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }

    /**
     * 新增证件
     */
    private void AddMemverCertification(MemberCertificationVo MemberCertificationVo) {
        // Add request: the same body as the edit request but without certId, posted to the add
        // endpoint.
        String URL = murl.getBASEURL() + murl.getADDMEMBERTIFICATIONDETAIL();
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", MEMBERID);
        params.addBodyParameter("accToken", ACCTOKEN);
        params.addBodyParameter("caseJsonStr", (new Gson()).toJson(MemberCertificationVo));
        final Dialog dialog = new Dialog(personal_center_Certification_add.this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading_layout);
        // The add dialog cannot be cancelled with the back key, so it stays until a callback
        // dismisses it.
        dialog.setCancelable(false);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // Code 200 shows the login dialog and also reaches the toast below, so the user
                // sees both.
                BaseInfoAtttion infoAtttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // On code 0 the activity finishes. The message is toasted once for every code.
                if (infoAtttion.getCode() == 0) {
                    Toast.makeText(personal_center_Certification_add.this.context, infoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                    personal_center_Certification_add.this.finish();
                } else if (infoAtttion.getCode() == 200) {
                    new LoginDialog(personal_center_Certification_add.this.context).showDialog();
                }
                if (infoAtttion.getCode() != 0) {
                    Toast.makeText(personal_center_Certification_add.this.context, infoAtttion.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Dismissed on every success path, including the one where finish() has already
                // been called.
                if (dialog.isShowing()) dialog.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // 显示当前失败的原因
                Toast.makeText(personal_center_Certification_add.this.context, s, Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()) dialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back button, upload label, date field and submit button are registered in
        // initListener; the honour and activity cases run only for clicks routed here by other
        // means.
        switch (view.getId()) {
            case R.id.iv_find_back:
                personal_center_Certification_add.this.finish();
                break;
            case R.id.tv_cei_upload:
                // 上传图片
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                break;
            case R.id.et_honor:
                // 跳转至个人信息修改页
                Intent HonorChanger = new Intent(context, activity_to_edit_info.class);
                // 传递修改信息
                HonorChanger.putExtra("code", FINISH_HONER);
                // The current trimmed text is passed as "Source" for the edit screen, and the
                // request code comes back to onActivityResult to pick the field.
                HonorChanger.putExtra("Source", et_honor.getText().toString().trim());
                startActivityForResult(HonorChanger, FINISH_HONER);
                break;
            case R.id.et_action:
                // 跳转至个人信息修改页
                Intent NameChanger = new Intent(context, activity_to_edit_info.class);
                // 传递修改信息
                NameChanger.putExtra("code", FINISH_ACTION);
                NameChanger.putExtra("Source", et_action.getText().toString().trim());
                startActivityForResult(NameChanger, FINISH_ACTION);
                break;
            // GetDate gives a 1-based month, so 1 is subtracted for the 0-based picker, and
            // onDateSet adds 1 back; picking month index 2, day 7 writes "...-3-7" with no zero
            // padding.
            case R.id.et_time:
                // DatePickerDialog 的月份从0开始
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // 显示选择的日期
                        et_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, GetDate()[0], GetDate()[1] - 1, GetDate()[2]).show();
                break;
            // Validation and the network call both happen in GetBaseInfo; this only starts it.
            case R.id.tv_submit:
                // 提交资料
                GetBaseInfo();
                break;

        }
    }


    /**
     * Results are applied whenever data is non-null; resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: // 本地相册
                // A cancelled chooser usually returns null data, in which case the current image
                // and tag stay unchanged.
                if (null != data) {
                    try {
                        // Decodes the full-size image, so a very large file can throw
                        // OutOfMemoryError, which is caught below along with read failures.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                this.context.getContentResolver(), data.getData());
                        iv_cei_pic.setImageBitmap(bitmap);
                        // Restoring the marker makes GetBaseInfo upload this new image as base64,
                        // even in edit mode.
                        iv_cei_pic.setTag(CEI_PIC_TAG);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this.context, "图片选择错误", Toast.LENGTH_SHORT).show();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        Toast.makeText(this.context, "图片太大了", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Each text result writes the returned "info" extra into its field and ticks the
            // matching checkbox.
            case FINISH_HONER:
                if (null != data) {
                    et_honor.setText(data.getStringExtra("info"));
                    cb_honor.setChecked(true);
                }
                break;
            case FINISH_PLACE:
                if (null != data) {
                    et_place.setText(data.getStringExtra("info"));
                    cb_place.setChecked(true);
                }
                break;
            case FINISH_TIME:
                if (null != data) {
                    et_time.setText(data.getStringExtra("info"));
                    cb_time.setChecked(true);
                }
                break;
            case FINISH_ACTION:
                if (null != data) {
                    et_action.setText(data.getStringExtra("info"));
                    cb_action.setChecked(true);
                }
                break;

        }
    }
}
