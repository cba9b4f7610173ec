package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯分类（接口 getInformationType），会缓存到本地
 */
public class InformationType_8 implements Serializable {

    private int code;
    private String msg;
    private List<infotype.InfoTypeVoListEntity> infoTypeVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<infotype.InfoTypeVoListEntity> getInfoTypeVoList() {
        return infoTypeVoList;
    }
}
