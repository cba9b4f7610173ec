/*
 * Keeps the Url, Context, Sp_Utils and Ly_Xutls objects its caller passes in, for loading brand
 * information by type; the request address is Url's base address followed by its
 * brand-info-by-type path.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;

import com.mivatro.wordshow_app.application.Url;

public class Brand_Load_Utils {
    private Context context;
    private Url murl;
    private Ly_Xutls ly_xutls;
    private Sp_Utils sp_utils;

    public Brand_Load_Utils(Url murl,Context context,Sp_Utils sp_utils,Ly_Xutls ly_xutls){
        this.murl=murl;
        this.context=context;
        this.sp_utils=sp_utils;
        this.ly_xutls=ly_xutls;
    }
    public void initBrandInfoByType(String brand_flag){
        String loadUrl=murl.getBASEURL()+ murl.getGETBRANDINFOBYTYPE();

    }
}
