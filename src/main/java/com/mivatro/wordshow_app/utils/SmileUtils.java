/*
 * Stores expressions in text as bracketed tokens and turns them back into inline images. A static
 * block gathers every public field value into a set when the class loads. getSmiledText then scans
 * text with a regex, keeps only tokens found in that set, looks up a drawable by the name without
 * brackets, and lays an image span over the token.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字里的表情以“[ee_N]”保存，显示时换成同名的drawable图片ee_N。
 * 表情面板按名字反射读取这里的字段，所以字段名要和drawable名一致（混淆时不要混淆这个类）
 */
public class SmileUtils {
    /**
     * Each field's value is its own name in brackets. Adding a field here is enough for the token
     * to be recognised, as long as a matching drawable exists.
     */
    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";

    //所有表情的文字
    private static final Set<String> keys = new HashSet<String>();
    /**
     * The group captures the name inside the brackets. Any number of digits matches, so "[ee_99]"
     * also matches and has to be screened against keys.
     */
    private static final Pattern pattern = Pattern.compile("\\[(ee_\\d+)\\]");

    static {
        // keys is declared above this block, so static initialisation order ensures it exists
        // before it is filled; moving the block above it would hit a null set. getFields returns
        // only public fields, so the private set and pattern are skipped. A new public field that
        // is not a String would fail the cast and stop the class from loading.
        for (Field field : SmileUtils.class.getFields()) {
            try {
                // A null receiver works because every field read here is static.
                keys.add((String) field.get(null));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    //把文字里的表情换成图片
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        //表情图片的大小：20dp
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // group() includes the brackets, which matches how the set stores its tokens.
            if (!keys.contains(matcher.group())) {
                continue;
            }
            // group(1) drops the brackets, so "[ee_5]" looks up the drawable ee_5. A result of 0
            // means there is no such resource, and the token stays as plain text.
            int resId = context.getResources().getIdentifier(matcher.group(1), "drawable", context.getPackageName());
            if (resId != 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                // The span covers the whole token, so the image replaces it on screen while the
                // text still holds the token. EXCLUSIVE_EXCLUSIVE stops the span from growing when
                // text is typed at its edges.
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    //是否是表情文字
    public static boolean containsKey(String key) {
        // The key must include the brackets: "[ee_1]" is found, "ee_1" is not.
        return keys.contains(key);
    }
}
