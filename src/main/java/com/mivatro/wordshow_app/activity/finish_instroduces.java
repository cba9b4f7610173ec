/*
 * Edits a personal intro: the text arrives in the "Source" extra, is shown in an EditText with a
 * live "length/200" counter, and on submit is sent back to the caller under "result" with result
 * code 2. onCreate runs initView and then initListener, so the views are injected before listeners
 * are attached. The back icon closes the screen without setting a result.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.mivatro.wordshow_app.utils.EditTextWatcher;
import com.mivatro.wordshow_app.utils.Mivatro_utls;

/*
  个人简介确定和编辑页面
 */
public class finish_instroduces extends Activity implements View.OnClickListener
{
    /**
     * Upper limit for the intro text, used by the first counter label and the counter watcher.
     */
    private static final int MAX_COUNT = 200;
    @ViewInject(R.id.tv_include_title)
    private      TextView             tv_include_title;
    @ViewInject(R.id.iv_include_back)
    private      ImageView            iv_include_back;
    @ViewInject(R.id.tv_include_add)
    private      TextView             tv_include_add;
    @ViewInject(R.id.et_finish_instroduces)
    private      EditText             et_finish_instroduces;
    @ViewInject(R.id.tv_finish_count)
    private      TextView             tv_finish_count;
    @ViewInject(R.id.tv_finish_submit)
    private      TextView             tv_finish_submit;
    /**
     * Holds the incoming "Source" text; it seeds both the editor's content and the counter's
     * starting value.
     */
    private      String               MyOldStr; //获取未修改前的信息
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        SysApplication.getInstance().addActivity(this);
    }

    public void initView()
    {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_finish_instroduces);
        // Binds the @ViewInject fields to views in the layout just set, so it has to follow
        // setContentView.
        ViewUtils.inject(this);
        tv_include_add.setVisibility(View.GONE);
        tv_include_title.setText(getString(R.string.instroduces));
        MyOldStr=getIntent().getStringExtra("Source");
        et_finish_instroduces.setText(MyOldStr);
        // The counter starts from the passed-in text, e.g. a 35-character intro shows "35/200".
        tv_finish_count.setText(MyOldStr.length()+"/"+MAX_COUNT);
        new Mivatro_utls().initSystemBar(this);
    }

    private void initListener()
    {
        iv_include_back.setOnClickListener(this);
        tv_finish_submit.setOnClickListener(this);
        // Hands the counter label and the same 200 limit to EditTextWatcher, so it matches the
        // label set in initView.
        et_finish_instroduces.addTextChangedListener(new EditTextWatcher(tv_finish_count,MAX_COUNT));


    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_include_back:  //返回上一页，不修改数据
               finish();
                break;
            case R.id.tv_finish_submit: //返回上一页，提交数据

                // Empty text is refused with a toast instead of being returned, so the caller only
                // receives a non-empty "result".
                if(et_finish_instroduces.getText()!=null&&et_finish_instroduces.getText().length()>0)
                {
                    // Reuses the launching Intent, so its other extras, including "Source", go
                    // back along with "result".
                    Intent mintent=getIntent();
                    mintent.putExtra("result",et_finish_instroduces.getText().toString());
                    setResult(2,mintent);          //  第一个表明result的返回值，第二个为传递的数据
                    finish();
                }
                else
                {
                    Toast.makeText(this,"数据为空，如不填写，可直接返回",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }
}
