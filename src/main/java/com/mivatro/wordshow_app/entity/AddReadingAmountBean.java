package com.mivatro.wordshow_app.entity;

/**
 * 话题阅读数加一的返回结果（接口 addReadingAmount），调用方不读取内容
 */
public class AddReadingAmountBean {
}
