/*
 * Keeps one process-wide list of untyped objects, shared by every caller.
 */
package com.mivatro.wordshow_app.entity;

import java.util.ArrayList;

public class ImageBean {
    public static ArrayList<Object> images = new ArrayList<>();

}
