/*
 * Shows a web page in a WebView and sets the screen's title from the page's `<title>` element. The
 * address comes from the launching Intent's "url" extra. The WebView loads that address while a
 * background thread fetches the same address separately with Jsoup. The fetched title is stripped
 * of its tags and then posted back to the UI thread for the title view. A chrome client drives the
 * progress bar during loading, and the back image closes the screen.
 */
package com.mivatro.wordshow_app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivatro.wordshow_app.R;
import com.mivatro.wordshow_app.application.SysApplication;
import com.mivatro.wordshow_app.view.mTextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class activity_brand_to_net extends Activity {

	private String urlTitle=null;
	@ViewInject(R.id.wv_instro) private WebView wv_instro;
	@ViewInject(R.id.iv_back)private ImageView iv_back;
	@ViewInject(R.id.pb_showProgress)private ProgressBar pb_showProgress;
	@ViewInject(R.id.title) private mTextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initview must run first: it inflates the layout and injects the annotated views, so
		// iv_back is still null until it returns.
		initview();
		initListener();
		SysApplication.getInstance().addActivity(this);
	}
	private void initListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initview() {
		// A window feature has to be requested before setContentView, or Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_webview_for_pro_detail_layout);
		// Binds every @ViewInject field to its view in the layout just set; any view access before
		// this point sees null.
		ViewUtils.inject(this);
		wv_instro.getSettings().setJavaScriptEnabled(true);
		wv_instro.loadUrl(getIntent().getStringExtra("url"));
		//获取url标题
		new Thread(){
			@Override
			public void run() {
				super.run();
				// getTitle makes a blocking network request, which Android refuses on the main
				// thread, so it runs on this worker thread.
				String mtitle=getTitle(getIntent().getStringExtra("url"));
				// urlTitle is written here on the worker thread and only read inside the Runnable
				// posted below.
				urlTitle=splitTheTitle(mtitle);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
						// Views may only be changed on the UI thread, which is why the text is set
						// inside runOnUiThread.
						title.setText(urlTitle);
					}
				});
			}
		}.start();
		wv_instro.getSettings().setJavaScriptEnabled(true);
		wv_instro.getSettings().setPluginState(WebSettings.PluginState.ON);
		wv_instro.setWebChromeClient(new WebChromeClient());
		final Activity activity = this;
		wv_instro.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// WebView progress is 0 to 100 and the window scale is 0 to 10000, so 50 becomes
				// 5000 here.
				activity.setProgress(progress * 100);
				// At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a
				// new load brings the bar back.
				if (progress == 100) {
					pb_showProgress.setVisibility(View.GONE);
				} else {
					if (View.GONE == pb_showProgress.getVisibility()) {
						pb_showProgress.setVisibility(View.VISIBLE);
					}
					pb_showProgress.setProgress(progress);
				}
				super.onProgressChanged(view, progress);
			}

		});
		wv_instro.setWebViewClient(new WebViewClient() {
			

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Reports the WebView's error description in a short toast; the page area is left
				// as the WebView renders it.
				Toast.makeText(activity, "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
			}

		});

	}

	/**
	 * 获取url标题
	 * @param url
	 * @return
	 */
	public String getTitle(String url){
		String title=null;
		try{
			// Waits up to 60000 ms (60 s). Any failure, including a timeout, is caught below and
			// leaves title null.
			Document doc = Jsoup.connect(url).timeout(60000).get();
			Elements tables = doc.getElementsByTag("title");
			// Elements.toString gives the outer HTML of every matched element, tags included,
			// which splitTheTitle later removes. With no title tag this gives an empty string.
			title=tables.toString();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return title;
	}
	/**
	 * 去除不需要的字符串
	 * @param title 标题
	 * @return 返回一个新的字符串
	 */
	public String splitTheTitle(String title){
		// This fallback text is returned when title is null, because the replace call then throws
		// and the exception is caught.
		String newstr = "未成功获取";
		try {
			 newstr=title.replace("<title>", "").replace("</title>", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newstr;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	
}
