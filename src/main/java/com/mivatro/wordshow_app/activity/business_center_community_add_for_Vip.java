/*
 * Shows a topic-creation screen with a club category picker and controls for adding a picture or
 * video. The picker lists eight fixed club names, and a selection only changes the category label.
 * The image and video icons open business_center_community_edit_pic; the add-picture and add-video
 * texts pass a pair of request codes to Mivatro_utls.openthesysteGra. Any result that carries data
 * has its URI resolved to a file path, which is shown in a toast.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.utils.Mivatro_utls;
import com.three_api.pickerview.Ly_OptionsPopupWindow_area;

import java.util.ArrayList;

public class business_center_community_add_for_Vip extends Activity implements View.OnClickListener {

    @ViewInject(R.id.iv_addTopic_moreClassic)
    private ImageView iv_addTopic_moreClassic;
    @ViewInject(R.id.iv_find_back)
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_publish_ori)
    private TextView tv_publish_ori;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView tv_title_bar_Sourse;
    @ViewInject(R.id.iv_img)
    private ImageView iv_img;
    @ViewInject(R.id.iv_video)
    private ImageView iv_video;
    @ViewInject(R.id.tv_addPic)
    private TextView tv_addPic;
    @ViewInject(R.id.tv_addVideo)
    private TextView tv_addVideo;
    private Context context;
    /**
     * Passed in pairs to openthesysteGra; onActivityResult does not check them, so picture and
     * video results are handled the same way.
     */
    private static int PIC_KEY=1;//选择照片
    private static int PIC_RESULTED=2;//选择照片
    private static int VIDEO_KEY=3;//选择视频
    private static int VIDEO_RESULTED=4;//选择视频

    private Mivatro_utls mivatro_utls;


    Ly_OptionsPopupWindow_area pwOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    private void initListener() {
        iv_addTopic_moreClassic.setOnClickListener(this);
        iv_find_back.setOnClickListener(this);
        tv_addPic.setOnClickListener(this);
        tv_addVideo.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        iv_video.setOnClickListener(this);
    }

    /**
     * Builds a new popup on every tap and shows it at the bottom of the window, anchored on the
     * given view.
     */
    private void initPicker(final ImageView tv) {
        final ArrayList<String> options1Items = new ArrayList<String>();
        pwOptions = new Ly_OptionsPopupWindow_area(business_center_community_add_for_Vip.this);
        options1Items.add("演出俱乐部");
        options1Items.add("教育俱乐部");
        options1Items.add("影视俱乐部");
        options1Items.add("娱乐俱乐部");
        options1Items.add("技术俱乐部");
        options1Items.add("设计俱乐部");
        options1Items.add("摄影俱乐部");
        options1Items.add("活动俱乐部");
        pwOptions.setPicker(options1Items, null, null, true);
        pwOptions.setLabels("", "", "");
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setOnoptionsSelectListener(new Ly_OptionsPopupWindow_area.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Reads from the same list that filled the picker, so the index always matches a
                // shown name.
                String tx = options1Items.get(options1);
                tv_publish_ori.setText(tx);
            }
        });
        pwOptions.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
    }

    private void initview() {
        // Has to run before setContentView for the title bar to be removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 设置显示布局 */
        setContentView(R.layout.activity_business_topic_add_vip);
        mivatro_utls = new Mivatro_utls();
        context=this;
        // Injection happens here, before onCreate calls initListener, so the listeners attach to
        // real views.
        ViewUtils.inject(business_center_community_add_for_Vip.this);
        //标题栏
        tv_title_bar_Sourse.setText(getString(R.string.community));
        new Mivatro_utls().initSystemBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.iv_addTopic_moreClassic:
                initPicker(iv_addTopic_moreClassic);
                break;
            case R.id.iv_img:
                // Both icons open the same activity with no extras.
                Intent intent=new Intent(this, business_center_community_edit_pic.class);
                startActivity(intent);
                break;
            case R.id.tv_addPic:
                mivatro_utls.openthesysteGra(this,PIC_KEY,PIC_RESULTED);
                break;
            case R.id.iv_video:
                Intent intent2=new Intent(this, business_center_community_edit_pic.class);
                startActivity(intent2);
                break;
            case R.id.tv_addVideo:
                mivatro_utls.openthesysteGra(this,VIDEO_KEY,VIDEO_RESULTED);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            String path = null;
            Mivatro_utls mivatro_utls=new Mivatro_utls();
            // Mivatro_utls.getPath resolves the returned content URI to a path, which is only
            // displayed.
            path = mivatro_utls.getPath(context, data.getData());
            Toast.makeText(context, path, Toast.LENGTH_SHORT).show();
        }
    }
}
