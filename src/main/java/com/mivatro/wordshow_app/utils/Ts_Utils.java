/*
 * Shows a toast with a short or long duration, using either a Context the caller passes in or the
 * Context returned by Url.getInstance().
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.widget.Toast;

import com.mivatro.wordshow_app.application.Url;

public class Ts_Utils {
	//显示吐司;
	public void ToastShort(Context context,String msg, int TimeLong) {
		// Only the value 1 selects LENGTH_SHORT; 0, 2 or any other value gives LENGTH_LONG,
		// despite the method name.
		if(TimeLong==1)
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		else{
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}}

	/**
	 *	显示提示信息
	 */
	public static void ToastShort(String msg, int TimeLong) {
		if(TimeLong==1)
			Toast.makeText(Url.getInstance(), msg, Toast.LENGTH_SHORT).show();
		else{
			Toast.makeText(Url.getInstance(), msg, Toast.LENGTH_LONG).show();
		}}
}
