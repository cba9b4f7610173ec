/*
 * Single-field edit screen. Its title is "修改" followed by the "title" extra, and the input's type
 * and width depend on the integer "code" extra. Save returns the trimmed text under "info" with
 * result code 1 and closes the screen. Empty input only shows a toast. Back closes without setting
 * a result.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;

public class EditInfoActivity extends Activity implements View.OnClickListener {

    private Context context;

    @ViewInject(R.id.iv_find_back) // 后退
    private ImageView iv_find_back;
    @ViewInject(R.id.tv_title_bar_Sourse)
    private TextView titleTextView;// 标题
    @ViewInject(R.id.tv_saveChanger) // 保存修改
    private TextView tv_saveChanger;
    @ViewInject(R.id.et_changerInfo) // 输入
    private EditText et_changerInfo;

    private int tag_code = 0;
    private String TTITLE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this before setContentView, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_meminfo_layout_two);
        ViewUtils.inject(this);
        context = this;
        // Defaults to 0 when the extra is missing. Code 0, and any code without a case in
        // setEditText, keeps the layout's input settings.
        tag_code = getIntent().getIntExtra("code", 0 );
        TTITLE = getIntent().getStringExtra("title");
        titleTextView.setText("修改"+TTITLE);
        tv_saveChanger.setVisibility(View.VISIBLE);
        initListener();
        setEditText();
        SysApplication.getInstance().addActivity(this);
    }

    private void setEditText(){
        switch (tag_code){
            case 2: // 修改手机
                et_changerInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                // setMaxEms caps the field's width in ems. It does not limit how many characters
                // can be typed.
                et_changerInfo.setMaxEms(11);
                break;
            case 3: // 修改邮箱
                et_changerInfo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            // Codes 4 and 5 only cap the width and keep the layout's input type.
            case 4:
                et_changerInfo.setMaxEms(30);
                break;
            case 5:
                et_changerInfo.setMaxEms(30);
                break;
            case 6:
                et_changerInfo.setMaxEms(11);
                et_changerInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    private void initListener() {
        iv_find_back.setOnClickListener(this);
        tv_saveChanger.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_back:
                finish();
                break;
            case R.id.tv_saveChanger:
                SaveInfoChagner();
                break;
        }
    }



    private void SaveInfoChagner() {

        String saveInfo = et_changerInfo.getText().toString().trim();
        // Input made only of whitespace counts as empty after trim.
        if("".equals(saveInfo)){
            Toast.makeText(context,"内容为空，将不能保存,如不修改，可直接返回",Toast.LENGTH_SHORT).show();
        }else{
            Intent mintent=new Intent();
            mintent.putExtra("info",saveInfo);
            // The caller must check for result code 1, not RESULT_OK, which is -1.
            setResult(1,mintent);
            finish();
        }
    }
}
