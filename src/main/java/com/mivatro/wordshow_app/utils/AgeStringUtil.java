/*
 * Left-pads an age string with spaces to two characters and appends one space, e.g. "7" becomes "
 * 7 "; an empty age yields five spaces.
 */
package com.mivatro.wordshow_app.utils;

public class AgeStringUtil {
    public static String getAge(String age){
        String result;
        int k;
        int padding=2-age.length();
        if(age.equals("")){
            result="     ";
        }else{
            if(padding>0){
                for(k=0;k<padding;k++){
                    age=" "+age;
                }
            }
            result=age+" ";
        }
        return result;
    }
}
