/*
 * Lets a user write and publish a community topic with a title, body text, a category and up to
 * nine photos. Views are injected in initView, the category list is fetched from the server to
 * fill the picker, and the text watchers and picker call isFull, which posts message 1 or 2 to the
 * handler to colour the submit button. Submitting validates input, then encode turns each photo
 * path into a Base64 string on a single worker thread. When all photos are done, or there are
 * none, message 0 reaches the handler on the main thread, and addTopicContent posts everything as
 * JSON and closes the screen if the server answers code 0.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.mivatro.wordshow_app.adapter.PhotosAdapter;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.application.Url;
import com.mivatro.wordshow_app.entity.AddTopicContentBean;
import com.mivatro.wordshow_app.entity.BitmapBean;
import com.mivatro.wordshow_app.entity.TopicTypeBean;
import com.mivatro.wordshow_app.utils.BitmapToByeUtil;
import com.mivatro.wordshow_app.utils.EmojiFilterUtil;
import com.mivatro.wordshow_app.utils.LoadingDialog;
import com.mivatro.wordshow_app.utils.LoginDialog;
import com.mivatro.wordshow_app.utils.Ly_Xutls;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.mivatro.wordshow_app.utils.Sp_Utils;
import com.mivatro.wordshow_app.utils.Ts_Utils;
import com.three_api.imagecheck.ShowImageActivity;
import com.three_api.imagecheck.ViewPagerActivity;
import com.three_api.pickerview.Ly_OptionsPopupWindow_area;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * 添加话题
 */
public class business_center_community_add extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_addTopic_moreClassic)
    private ImageView iv_addTopic_moreClassic;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_publish_ori)
    private TextView tv_publish_ori;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    /**
     * Created once in initView but filled only by initPicker, after the category list arrives, so
     * it has no items until then.
     */
    Ly_OptionsPopupWindow_area pwOptions;
    private Context context;
    private Sp_Utils sp_utils;
    private String memberId;
    private String accToken;
    private Url murl;
    /**
     * Becomes true only after a category response with code 0; until then, tapping a category
     * control asks the server again instead of showing the picker.
     */
    private boolean typeGet = false;
    /**
     * "0" means no category chosen yet; isFull and the submit checks compare against it. Once
     * chosen it holds the category id as text, and it is sent as both topicId and topicType.
     */
    private String topicId = "0";
    private boolean isFull = false;
    /**
     * Body length kept by the content watcher, so isFull can check the body without reading the
     * field.
     */
    private int textNum = 0;
    /**
     * Counts photos finished in the current encode run; it goes back to 0 when the upload message
     * is sent, so the next run starts from zero.
     */
    private int successNum = 0;

    @ViewInject(R.id.tv_add_topic_content)
    private TextView submitTextView;
    @ViewInject(R.id.et_title)
    private EditText titleEditText;
    @ViewInject(R.id.et_content)
    private EditText contentEditText;
    @ViewInject(R.id.tv_num_limit)
    private TextView limitTextView;
    @ViewInject(R.id.gv_photos)
    private GridView photosGridView;


    private PhotosAdapter photosAdapter;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        // Created after initView so it belongs to a live window; it is shown on submit and
        // cancelled in every upload callback.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setTipContent("正在发布……");
        SysApplication.getInstance().addActivity(business_center_community_add.this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the button colours on return, for example after the photo picker or viewer
        // closes.
        isFull();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every exit, including the finish() after a successful publish, so any shared
        // bitmaps held by BitmapBean are released before the activity closes.
        BitmapBean.clearBitmap();
        super.finish();
    }

    //添加点击事件
    private void initListener() {
        iv_addTopic_moreClassic.setOnClickListener(this);
        iv_find_back.setOnClickListener(this);
        tv_publish_ori.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only shows the count against 1000, e.g. "57/1000"; nothing here trims longer
                // text.
                limitTextView.setText(charSequence.length() + "/1000");
                textNum = charSequence.length();
                // Only warns; emoji text is actually refused when submit is pressed.
                if (EmojiFilterUtil.containsEmoji(charSequence.toString())) {
                    Toast.makeText(business_center_community_add.this, "含有非法字符", Toast.LENGTH_SHORT).show();
                }
                isFull();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Warns once the title reaches 30 characters; the text itself is not cut here.
                if (charSequence.length() >= 30) {
                    Toast.makeText(business_center_community_add.this, "最大字数不超过30个字", Toast.LENGTH_SHORT).show();
                }
                if (EmojiFilterUtil.containsEmoji(charSequence.toString())) {
                    Toast.makeText(business_center_community_add.this, "含有非法字符", Toast.LENGTH_SHORT).show();
                }
                isFull();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 初始化 分类
     *
     * @param pwOptions
     * @param tv
     * @param topicTypeBean
     */
    private void initPicker(Ly_OptionsPopupWindow_area pwOptions,
                            final TextView tv, final TopicTypeBean topicTypeBean) {
        // Names are added in list order, so the picker index options1 points back to the same
        // entry in getTopicTypeList for both id and name.
        ArrayList<String> options1Items = new ArrayList<String>();

        for (int i = 0; i < topicTypeBean.getTopicTypeList().size(); i++) {
            options1Items.add(topicTypeBean.getTopicTypeList().get(i).getName());
        }

        pwOptions.setPicker(options1Items, null, null, true);
        pwOptions.setLabels("", "", "");
        // Highlights the first row, but topicId changes only when the user confirms a choice in
        // onOptionsSelect.
        pwOptions.setSelectOptions(0, 0, 0);

        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The id is turned into text, e.g. id 5 becomes "5", which isFull then treats as a
                // chosen category.
                topicId = topicTypeBean.getTopicTypeList().get(options1).getId() + "";
                tv.setText(topicTypeBean.getTopicTypeList().get(options1).getName());
                isFull();
            }
        });
        pwOptions.setmTitle("分类");
    }

    private void initView() {
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 设置显示布局 */
        setContentView(R.layout.activity_business_topic_add);
        // Fills the @ViewInject fields; it must run after setContentView and before initListener
        // uses those views.
        ViewUtils.inject(business_center_community_add.this);

        // The application object is the Url subclass that supplies the base address and endpoint
        // paths.
        murl = ((Url) getApplicationContext());
        // Asynchronous; the picker is filled later, in the response callback.
        getTopicTypeAll();
        sp_utils = new Sp_Utils();
        memberId = sp_utils.GetUserInfoFromSp(business_center_community_add.this, "memberId");
        // Stored token; onClick treats the text "NULL" as not logged in.
        accToken = sp_utils.GetUserInfoFromSp(business_center_community_add.this, "accessToken");

        context = business_center_community_add.this;

        //标题栏
        tv_title_bar_Sourse.setText(getString(R.string.community));
        new Mivatro_utls().initSystemBar(this);


        pwOptions = new Ly_OptionsPopupWindow_area(business_center_community_add.this);
        photosAdapter = new PhotosAdapter(this);
        photosGridView.setAdapter(photosAdapter);
        photosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cells within the list open the viewer; the cell after the last photo adds
                // photos. For example, with 3 photos, positions 0–2 open ViewPagerActivity and
                // position 3 opens ShowImageActivity with a current count of 3 and a maximum of 9.
                if (position <= photosAdapter.getList().size()-1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) photosAdapter.getList());
                    bundle.putInt("position", position);
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,READPICTURE);
                }else {
                    Intent intent=new Intent(business_center_community_add.this, ShowImageActivity.class);
                    intent.putExtra("Now_Pic_Count",photosAdapter.getList().size());
                    intent.putExtra("Max_Pic_Count",9);
                    startActivityForResult(intent, ADDPICTURE);
                }
            }
        });

    }

    //根据输入状态切换提交按钮的颜色
    private void isFull() {
        // Example: textNum 12, topicId "4" and title "Hi" give true, so message 1 turns the button
        // green with white text; emptying the title gives false and message 2 turns it white with
        // black text.
        isFull = textNum > 0 &&
                !topicId.equals("0") &&
                titleEditText.getText() != null &&
                titleEditText.getText().length() > 0
        ;
        // The colour change goes through the handler, like the upload trigger, so every view
        // update runs in handleMessage.
        Message message = new Message();
        if (isFull) message.what = 1;
        else message.what = 2;
        handler.sendMessage(message);
    }


    /**
     * Request codes that onActivityResult uses to choose between appending photos and replacing
     * the list.
     */
    private final int ADDPICTURE = 0;
    private final int READPICTURE = 1;

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back: //返回页面
                finish();
                break;
            case R.id.tv_publish_ori:
            case R.id.iv_addTopic_moreClassic:
                if (typeGet) {
                    pwOptions.showAtLocation(tv_publish_ori, Gravity.BOTTOM, 0, 0);
                } else {
                    getTopicTypeAll();
                }
                break;
            case R.id.tv_add_topic_content:
                // Emoji in either field stops the submit with a toast before any other check.
                if (!EmojiFilterUtil.containsEmoji(titleEditText.getText().toString()) &&
                        !EmojiFilterUtil.containsEmoji(contentEditText.getText().toString())) {
                    // Blocks repeat taps while a submit is under way; each early-return branch
                    // below enables it again, and the upload callbacks do so for the network path.
                    submitTextView.setClickable(false);
                    // "NULL" is the stored value for no login, so a login dialog appears instead.
                    if (accToken.equals("NULL")) {
                        new LoginDialog(business_center_community_add.this).showDialog();
                        submitTextView.setClickable(true);
                    } else {
                        if (topicId.equals("0")) {
                            Toast.makeText(business_center_community_add.this, "请选择发布分类", Toast.LENGTH_SHORT).show();
                            submitTextView.setClickable(true);
                        } else if (titleEditText.getText() == null || titleEditText.getText().length() == 0 || titleEditText.getText().toString().length() == 0) {
                            Toast.makeText(business_center_community_add.this, "请输入标题", Toast.LENGTH_SHORT).show();
                            submitTextView.setClickable(true);
                        } else if (contentEditText.getText() == null || contentEditText.getText().length() == 0 || contentEditText.getText().toString().length() == 0) {
                            Toast.makeText(business_center_community_add.this, "请输入话题内容", Toast.LENGTH_SHORT).show();
                            submitTextView.setClickable(true);
                        } else {
                            loadingDialog.show();
                            // encode ends by sending message 0, and that message starts the upload
                            // in addTopicContent.
                            encode();
                        }
                    }
                } else {
                    Ts_Utils.ToastShort("输入内容含有非法字符，请检查后发送", 1);
                }
                break;
            default:

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the picker is left with back, leaves the photos
        // unchanged; resultCode is not checked.
        if (data!=null){
            if (requestCode==ADDPICTURE){
                // Appends the newly picked paths to the grid.
                photosAdapter.addPhotos(data.getStringArrayListExtra("PicList"));
            }else if (requestCode==READPICTURE){
                // Replaces the whole list with what the viewer returns, so photos removed there
                // drop out of the grid.
                photosAdapter.setPhotos(data.getStringArrayListExtra("PicList"));
            }
        }
    }

    /**
     * 保存编辑话题内容方法
     */
    private void addTopicContent(String title, String content) {
        String url = murl.getBASEURL() + murl.getADDTOPICCONTENT();
        Map<String, Object> contentVoMap = new HashMap<>();
        contentVoMap.put("contentType", "image");
        contentVoMap.put("content", content);
        contentVoMap.put("title", title);
        // Pads the list to nine entries so get(0) to get(8) cannot go out of range; with 2 encoded
        // photos, 7 nulls are added and photo3 to photo9 carry null.
        for (int i = imgList.size(); i <9 ; i++) {
            imgList.add(null);
        }
        contentVoMap.put("photo1", imgList.get(0));
        contentVoMap.put("photo2", imgList.get(1));
        contentVoMap.put("photo3", imgList.get(2));
        contentVoMap.put("photo4", imgList.get(3));
        contentVoMap.put("photo5", imgList.get(4));
        contentVoMap.put("photo6", imgList.get(5));
        contentVoMap.put("photo7", imgList.get(6));
        contentVoMap.put("photo8", imgList.get(7));
        contentVoMap.put("photo9", imgList.get(8));
        contentVoMap.put("topicType", topicId);

        // The map is serialized to JSON text and sent as the single contentVo form field, together
        // with memberId, topicId and accToken.
        JSONObject object = new JSONObject(contentVoMap);
        SoftReference<String> softRef=new SoftReference<>(object.toString());
        RequestParams params = new RequestParams();
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("topicId", topicId);
        params.addBodyParameter("contentVo", softRef.get());
        params.addBodyParameter("accToken", accToken);
        Log.e("连接部分", "开始http连接");
        softRef.clear();
        Log.e("字符串清理之后的长度", "" + softRef.get());

        try {
            Ly_Xutls httpUtils = new Ly_Xutls();
            httpUtils.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.e("连接部分", "连接成功");
                            loadingDialog.cancel();
                            // The server's msg is shown in every case; code 0 means the topic was
                            // saved.
                            AddTopicContentBean addTopicContentBean = new Gson().fromJson(responseInfo.result, AddTopicContentBean.class);
                            Toast.makeText(business_center_community_add.this, addTopicContentBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (addTopicContentBean.getCode() == 0) {
                                Ts_Utils.ToastShort("发送成功", 1);
                                // Returns the category id as the result code, e.g. "5" gives 5;
                                // finish then clears the shared bitmaps.
                                setResult(Integer.parseInt(topicId));
                                finish();
                            } else {
                                Ts_Utils.ToastShort("发送失败", 1);
                            }
                            // Runs after both the success and the rejection branch, so the button
                            // works again if the screen stays open.
                            submitTextView.setClickable(true);
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            loadingDialog.cancel();
                            submitTextView.setClickable(true);
                            Ts_Utils.ToastShort("发送失败", 1);
                            System.gc();
                            Log.e("结果:", "失败:" + s);
                        }
                    }
            );
        } catch (Exception e) {
            loadingDialog.cancel();
            submitTextView.setClickable(true);
            Ts_Utils.ToastShort("异常",1);
        }

    }

    /**
     * 获取社群分类所有信息
     */
    public void getTopicTypeAll() {
        // Posts with no parameters. A response with code 0 fills the picker and sets typeGet; on
        // failure nothing changes, so the next tap on a category control tries again.
        String url = murl.getBASEURL() + murl.getGETTOPICTYPELIST();
        RequestParams params = new RequestParams();
        Ly_Xutls httpUtils = new Ly_Xutls();
        httpUtils.loadData(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        TopicTypeBean topicTypeBean = new Gson().fromJson(responseInfo.result, TopicTypeBean.class);
                        Toast.makeText(business_center_community_add.this, topicTypeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        if (topicTypeBean.getCode() == 0) {
                            initPicker(pwOptions, tv_publish_ori, topicTypeBean);
                            typeGet = true;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                    }
                }
        );
    }

    /**
     * Holds the Base64 photo strings for one submit; encode clears it, the worker adds to it, and
     * addTopicContent pads it to nine.
     */
    private List<String> imgList = new ArrayList<>();
    SoftReference sr = new SoftReference<>(imgList);
    /**
     * Number of non-empty photo paths in the current submit; the worker compares successNum
     * against it to spot the last photo.
     */
    private int num=0;
    private void encode() {
        // 单线程池
        final ExecutorService pool = Executors.newSingleThreadExecutor();
        imgList.clear();
        num = 0;//只数有路径的图片，跳过的不计
        for (String path : photosAdapter.getList()) if (path != null && path.length() > 0) num++;
        // With no usable photos, the upload message is sent at once and no tasks are queued, so a
        // text-only topic still posts.
        if (num<=0){
            Message message=new Message();
            message.what=0;
            successNum=0;
            handler.sendMessage(message);
        }
        for (int i = 0; i < photosAdapter.getList().size(); i++) {
            if (photosAdapter.getList().get(i)!=null &&photosAdapter.getList().get(i).length()>0){
                // Used only as a Runnable: the executor calls run on its own thread, and the
                // Thread is never started.
                MyThread thread = new MyThread(photosAdapter.getList().get(i)) {
                    @Override
                    public void run() {
                        super.run();
                        // BitmapToByeUtil.getimage supplies the image bytes; Base64.DEFAULT also
                        // inserts line breaks into the encoded text.
                        imgList.add(Base64.encodeToString(BitmapToByeUtil.getimage(imgPath), Base64.DEFAULT));
                        Log.e("转化后 size:", "" + Base64.encodeToString(BitmapToByeUtil.getimage(imgPath), Base64.DEFAULT).length());
                        successNum++;
                        Log.e("打印", "-----------" + successNum);
                        // num is the number of photos with a path. The upload message is sent once
                        // successNum reaches it, and the pool is shut down after that last task.
                        if (successNum >= num) {
                            Message message = new Message();
                            message.what = 0;
                            successNum = 0;
                            // The handler was built on the main thread, so the upload and its
                            // views are handled there rather than on the worker.
                            handler.sendMessage(message);
                            pool.shutdown();
                        }
                    }
                };
                pool.execute(thread);
            }

        }
    }

    /**
     * Message codes: 0 starts the upload from the current trimmed title and body, 1 sets the ready
     * colours, 2 sets the not-ready colours.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String content = contentEditText.getText().toString().trim();
                    String title = titleEditText.getText().toString().trim();
                    addTopicContent(title, content);
                    break;
                case 1:
                    submitTextView.setBackgroundColor(Color.argb(255, 34, 172, 56));
                    submitTextView.setTextColor(Color.argb(255, 255, 255, 255));
                    break;
                case 2:
                    submitTextView.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    submitTextView.setTextColor(Color.argb(255, 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Carries one photo path into the worker task, because an anonymous subclass cannot take
     * constructor arguments.
     */
    abstract class MyThread extends Thread {
        public String imgPath;

        public MyThread(String imgPath) {
            super();
            this.imgPath = imgPath;
        }
    }
    public String compress(String str) {
        Log.e("000000000000000000000", "utf-8 before");
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
            gzip.finish();
            gzip.close();
            Log.e("0000000000000000000000", "utf-8 after");
            str= out.toString("ISO-8859-1");
            out.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            str= "";
        }
        return str;
    }
}
