/*
 * Screen for composing a case entry with a title, date, address, body text and up to five
 * pictures, then posting it to the server. Three text watchers and the picture results keep four
 * boolean flags, and each change calls CanSubmitTheMessage, which turns the send button on only
 * when all four are set. On send, GetTheData cleans the fields, checks them in order,
 * Base64-encodes each picture and passes a MemberCaseVo to addPersonSample, which POSTs it as JSON
 * with the stored member id and token. Picture paths live in PicList, which the grid adapter, the
 * picker and the full-screen viewer all share.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.BaseInfoAtttion;
import com.mivatro.wordshow_app.entity.MemberCaseVo;
import com.mivatro.wordshow_app.utils.Ly_BitMap_Utils;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.MathUtils;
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
import java.util.Date;
import java.util.LinkedList;

/**
 * 案例添加页面
 */
public class business_center_sample_add extends Activity implements View.OnClickListener {
    /**
     * Request codes told apart in onActivityResult: MODIPIC comes back from the pager viewer with
     * the whole edited list, CHOOSEPICCODE from the picker with new paths to append.
     */
    private static final int MODIPIC = 17;
    private static final int CHOOSEPICCODE = 18;
    /**
     * Only feeds the "n/1000" counter text; nothing in this class cuts input at this length.
     */
    private static final int MAX_CONTENT_LENG = 1000;
    /**
     * Sent to the picker together with the current picture count.
     */
    private static final int MAX_PIC_COUNT = 5;
    @ViewInject(R.id.iv_include_back)
    private ImageView iv_include_back;
    @ViewInject(R.id.tv_include_title)
    private TextView tv_include_title;
    @ViewInject(R.id.tv_include_add)
    private TextView tv_include_add;
    @ViewInject(R.id.et_title)
    private EditText et_title;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    @ViewInject(R.id.et_showcontext)
    private EditText et_showcontext;
    @ViewInject(R.id.gv_showPic)
    private MyGridView gv_showPic;
    @ViewInject(R.id.tv_send)
    private TextView tv_send;
    @ViewInject(R.id.tv_addpic)
    private TextView tv_addpic;
    @ViewInject(R.id.rl_all_content)
    private RelativeLayout rl_all_content;
    @ViewInject(R.id.tv_update_showLimit)
    private TextView tv_update_showLimit;
    private CommonAdapter<String> PicListAdapter;
    /**
     * Raw list of image file path strings; the adapter renders it directly, so every change must
     * be followed by notifyDataSetChanged.
     */
    private LinkedList PicList;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Sp_Utils sp_utils;
    private Context context;
    private String memberId;
    private String accToken;
    private Ly_BitMap_Utils ly_bitMap_utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView sets the layout, injects the views and creates sp_utils, which
        // initdata reads; initListener needs the injected views.
        initView();
        initdata();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    public void initView() {
        // Must come before setContentView, or Android throws when the feature is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_sample_add_layout);
        context = this;
        // Fills every @ViewInject field from the layout just set; any of those fields read before
        // this line would be null.
        ViewUtils.inject(this);
        // Send starts grey and unclickable because all four flags start false; this matches the
        // disabled branch of CanSubmitTheMessage.
        tv_send.setBackgroundColor(Color.argb(255, 170, 170, 170));
        tv_send.setTextColor(getResources().getColor(R.color.Base_black));
        tv_send.setClickable(false);
        tv_include_add.setVisibility(View.GONE);
        // GetDate parses each part to int, so a formatted "03" becomes 3 and the text has no
        // leading zeros, the same shape the date picker writes.
        et_time.setText(GetDate()[0] + "-" + GetDate()[1] + "-" + GetDate()[2]);
        new Mivatro_utls().initSystemBar(this);
        sp_utils = new Sp_Utils();
        ly_xutls = new Ly_Xutls();
        ly_bitMap_utils = new Ly_BitMap_Utils();
        PicList = new LinkedList();
        murl = ((Url) getApplicationContext());
        // Content area height is the screen height minus 100 px.
        rl_all_content.getLayoutParams().height = new Mivatro_utls().GetWindowsWidthAndHeight(context)[1] - 100;
        PicListAdapter = new CommonAdapter<String>(this.context, PicList, R.layout.item_brand_layout) {
            @Override
            public void convert(ViewHolder holder, String s) {
                // Thumbnails are square with side (screen width − 100) / 5; on a 1080 px wide
                // screen that is 980 / 5 = 196 px, so five fit in a row.
                holder.getConvertView().findViewById(R.id.lv_item_pic).getLayoutParams().width = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] - 100) / 5;
                holder.getConvertView().findViewById(R.id.lv_item_pic).getLayoutParams().height = (new Mivatro_utls().GetWindowsWidthAndHeight(context)[0] - 100) / 5;
                try {
                    // Loads a resized bitmap from the path; if that fails, the exception message
                    // is shown as a toast and the cell is left without an image.
                    holder.setImageBitmap(R.id.lv_item_pic, Bimp.revitionImageSize(s));
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

        };
        gv_showPic.setAdapter(PicListAdapter);
    }

    private void initdata() {
        memberId = sp_utils.GetUserInfoFromSp(context, "memberId");
        accToken = sp_utils.GetUserInfoFromSp(context, "accessToken");
    }

    /**
     * Each flag is true while its field or PicList is non-empty; MyTextWatcher and
     * onActivityResult set them, and only CanSubmitTheMessage reads them.
     */
    private boolean hasTitle = false;
    private boolean hasAddress = false;
    private boolean hasText = false;
    private boolean hasPic = false;

    public void initListener() {
        iv_include_back.setOnClickListener(this);
        tv_addpic.setOnClickListener(this);
        et_time.setOnClickListener(this);
        // Opens the pager viewer at the tapped position with the whole list; its MODIPIC result
        // replaces PicList.
        gv_showPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", PicList);
                bundle.putInt("position", position);
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, MODIPIC);
            }
        });
        et_showcontext.addTextChangedListener(new MyTextWatcher(et_showcontext));
        et_address.addTextChangedListener(new MyTextWatcher(et_address));
        et_title.addTextChangedListener(new MyTextWatcher(et_title));
    }

    /**
     * Runs after every flag change. In the disabled state the listener is also cleared, so a tap
     * cannot reach GetTheData.
     */
    private void CanSubmitTheMessage() {
        if (hasText && hasAddress && hasTitle && hasPic) {
            tv_send.setBackgroundColor(Color.argb(255, 34, 172, 56));
            tv_send.setTextColor(Color.argb(255, 255, 255, 255));
            tv_send.setClickable(true);
            // A new listener is made on each enabling call and replaces the one set before.
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetTheData();
                }
            });
        } else {
            tv_send.setBackgroundColor(Color.argb(255, 170, 170, 170));
            tv_send.setTextColor(getResources().getColor(R.color.Base_black));
            tv_send.setClickable(false);
            tv_send.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_time:
                // Opens at today; the month is lowered by one because GetDate gives a 1-based
                // month from "MM" while DatePickerDialog expects 0-based.
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based
                        et_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, GetDate()[0], GetDate()[1] - 1, GetDate()[2]).show();
                break;
            case R.id.tv_addpic:
                Intent intent1 = new Intent(context, ShowImageActivity.class);
                intent1.putExtra("Now_Pic_Count", PicList.size());
                intent1.putExtra("Max_Pic_Count", MAX_PIC_COUNT);
                startActivityForResult(intent1, CHOOSEPICCODE);
                break;
            case R.id.iv_include_back:
                finish();
                break;
        }
    }

    /**
     * Returns {year, month 1–12, day} in local time, parsed from today formatted as "yyyy-MM-dd".
     */
    private int[] GetDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String[] dateArr = sDateFormat.format(new Date()).split("-");
        int[] intArr = new int[]{Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[2])};
        return intArr;
    }

    private void GetTheData() {
        // Each field is trimmed, stripped of emoji, trimmed again and loses every inner space as
        // well, so " a b " becomes "ab".
        String title = MathUtils.filterEmoji(et_title.getText().toString().trim()).trim().replace(" ", "");
        String time = MathUtils.filterEmoji(et_time.getText().toString().trim()).trim().replace(" ", "");
        String address = MathUtils.filterEmoji(et_address.getText().toString().trim()).trim().replace(" ", "");
        String content = MathUtils.filterEmoji(et_showcontext.getText().toString().trim()).trim().replace(" ", "");

        MemberCaseVo memberCaseVo = new MemberCaseVo();
        //这里做一个非空判断
        if ("".equals(title)) {
            Toast.makeText(context, "请填写案例标题", Toast.LENGTH_SHORT).show();
        } else if (!"".equals(title) && "".equals(time)) {
            Toast.makeText(context, "请填写案例时间", Toast.LENGTH_SHORT).show();
        } else if (!"".equals(time) && !"".equals(time) && "".equals(address)) {
            Toast.makeText(context, "请填写案例地址", Toast.LENGTH_SHORT).show();
        } else if (!"".equals(time) && !"".equals(time) && !"".equals(address) && "".equals(content)) {
            Toast.makeText(context, "请填写案例正文", Toast.LENGTH_SHORT).show();
        } else {
            memberCaseVo.setArea(address);
            memberCaseVo.setcontent(content);
            memberCaseVo.setTitle(title);
            memberCaseVo.setWorksTime(time);
            try {
                // The picture at index i goes into slot i + 1 after being reloaded and
                // Base64-encoded; with three pictures only slots 1 to 3 are set and the rest keep
                // MemberCaseVo's defaults.
                if (PicList.size() > 0) {
                    memberCaseVo.setPhoto1Url(Ly_BitMap_Utils
                            .imgToBase64(Bimp.revitionImageSize((String) PicList.get(0))));
                }

                if (PicList.size() > 1) {
                    memberCaseVo.setPhoto2Url(Ly_BitMap_Utils
                            .imgToBase64(Bimp.revitionImageSize((String) PicList.get(1))));
                }
                if (PicList.size() > 2) {
                    memberCaseVo.setPhoto3Url(Ly_BitMap_Utils
                            .imgToBase64(Bimp.revitionImageSize((String) PicList.get(2))));
                }
                if (PicList.size() > 3) {
                    memberCaseVo.setPhoto4Url(Ly_BitMap_Utils
                            .imgToBase64(Bimp.revitionImageSize((String) PicList.get(3))));
                }
                if (PicList.size() > 4) {
                    memberCaseVo.setPhoto5Url(Ly_BitMap_Utils
                            .imgToBase64(Bimp.revitionImageSize((String) PicList.get(4))));
                }
                if (PicList.size() > 5) {
                    memberCaseVo.setPhoto5Url(Ly_BitMap_Utils
                            .imgToBase64(Bimp.revitionImageSize((String) PicList.get(5))));
                } else if (PicList.size() == 0) {
                    Toast.makeText(context, "请至少选择一张图片", Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                // An IOException from loading or encoding is only logged; the request below still
                // goes out with the slots filled before it.
                e.printStackTrace();
            }
            //如果没有问题，进行网络请求

            addPersonSample(memberId, accToken, memberCaseVo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the data intent is checked, not resultCode; a return with no intent changes
        // nothing.
        if (data != null) {
            switch (requestCode) {
                case CHOOSEPICCODE:
                    // Picker results are appended, so repeated picks add to the list already
                    // shown.
                    PicList.addAll(data.getStringArrayListExtra("PicList"));
                    if (!PicList.isEmpty()) {
                        hasPic = true;
                    } else {
                        hasPic = false;
                    }
                    // hasPic is recomputed from the list and the send button is refreshed before
                    // the grid is redrawn.
                    CanSubmitTheMessage();
                    PicListAdapter.notifyDataSetChanged();
                    break;
                case MODIPIC:
                    // The viewer hands back the full list, possibly with pictures removed, so the
                    // old list is replaced rather than added to.
                    PicList.clear();
                    PicList.addAll(data.getStringArrayListExtra("PicList"));
                    if (!PicList.isEmpty()) {
                        hasPic = true;
                    } else {
                        hasPic = false;
                    }
                    CanSubmitTheMessage();
                    PicListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 上传案例接口
     */
    private void addPersonSample(String memberId, String accToken, MemberCaseVo memberCaseVo) {
        // Endpoint is the base URL plus the add-case path, both read from the Url application
        // object.
        String Url = murl.getBASEURL() + murl.getADDMEMBERCASE();
        final RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("memberId", memberId);
        // The whole case, pictures included, goes as one JSON form field named caseJsonStr.
        requestParams.addBodyParameter("caseJsonStr", new Gson().toJson(memberCaseVo));
        requestParams.addBodyParameter("accToken", accToken);
        // Loading dialog: shown in onStart and dismissed on success or failure.
        final Dialog pw = new Dialog(context);
        pw.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pw.setContentView(R.layout.dialog_loading_layout);
        ly_xutls.loadData(HttpRequest.HttpMethod.POST, Url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseInfoAtttion atttion = new Gson().fromJson(responseInfo.result, BaseInfoAtttion.class);
                // Code 0 counts as success: the server's message is shown and the screen closes;
                // any other code shows the message and keeps the form so it can be sent again.
                if (atttion.getCode() == 0) {
                    Toast.makeText(context, atttion.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, atttion.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if(pw.isShowing())
                    pw.dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                pw.show();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Shows the failure message string passed to the callback.
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                if (pw.isShowing())
                    pw.dismiss();
            }
        });
    }

    /**
     * One instance per EditText; it compares its own field's id with each field to decide which
     * counter or flag to update, so one class serves all three fields.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText tagerEditText;

        public MyTextWatcher(EditText ETview) {
            this.tagerEditText = ETview;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (tagerEditText.getId() == et_showcontext.getId()) {
                // Updates the counter for the body only, e.g. 37 characters shows "37/1000".
                tv_update_showLimit.setText(s.length() + "/" + MAX_CONTENT_LENG);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the raw text, so a field holding only spaces counts as filled here, though
            // GetTheData's cleanup would make it empty.
            if (tagerEditText.getId() == et_title.getId()) {
                if (!tagerEditText.getText().toString().isEmpty()) {
                    hasTitle = true;
                } else {
                    hasTitle = false;
                }
            }
            if (tagerEditText.getId() == et_showcontext.getId()) {
                if (!tagerEditText.getText().toString().isEmpty()) {
                    hasText = true;
                } else {
                    hasText = false;
                }
            }
            if (tagerEditText.getId() == et_address.getId()) {
                if (!tagerEditText.getText().toString().isEmpty()) {
                    hasAddress = true;
                } else {
                    hasAddress = false;
                }
            }
            // Re-checks the send button after every edit of any of the three fields.
            CanSubmitTheMessage();
        }
    }

}
