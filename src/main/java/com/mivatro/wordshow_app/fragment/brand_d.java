package com.mivatro.wordshow_app.fragment;

/**
 * 品牌分类页（第四个选项卡），与 brand_b 相同，按参数 "key" 的品牌类别展示。
 */
public class brand_d extends brand_b {
}
