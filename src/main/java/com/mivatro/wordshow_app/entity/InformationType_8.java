package com.mivatro.wordshow_app.entity;

/**
 * 资讯分类（接口 getInformationType），会缓存到本地。
 * 与 infotype 是同一份数据：首页按 infotype 读、“更多资讯”等按本类读同一缓存 "TINFOTYPE"，故继承 infotype。
 */
public class InformationType_8 extends infotype {
}
