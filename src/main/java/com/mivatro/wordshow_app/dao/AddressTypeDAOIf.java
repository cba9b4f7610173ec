/*
 * Declares region lookups: child names by level and parent name, and a name's code.
 */
package com.mivatro.wordshow_app.dao;

import java.util.List;

public interface AddressTypeDAOIf {

    //根据给定的行政区级别和上级区域名称查询名称列表
    List<String> selectName(int at_lv, String at_name);

    //根据行政区域名称查询对应code
    String queryCodeByName(String at_name);
}
