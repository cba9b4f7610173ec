/*
 * Parses a millisecond epoch timestamp string once in the constructor, then formats that instant
 * into one of three display patterns in the device's default time zone.
 */
package com.mivatro.wordshow_app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间转换工具类
 */
public class ToDateUtil {
    private String time;
    private GregorianCalendar gc;
    public ToDateUtil(String time){
        this.time = time;
        // time must be a decimal count of milliseconds since 1970 UTC; null or non-numeric text
        // makes the constructor throw NumberFormatException.
        Date date = new Date(Long.parseLong(this.time));
        gc = new GregorianCalendar();
        gc.setTime(date);
    }
    public String toDateTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(gc.getTime());
    }
    public String toMonthDay(){
        // For example, "0" seen in a UTC+8 zone gives 01月01日 here, and toDateTime gives
        // "1970-01-01 08:00".
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        return formatter.format(gc.getTime());
    }
    public String toMonthMinute(){
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(gc.getTime());
    }
}
