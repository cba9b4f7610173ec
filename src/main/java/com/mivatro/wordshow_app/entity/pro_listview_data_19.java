/*
 * Holds a status code, a message and a list of product type entries that carry a name, a short
 * name and a type id, plus an ad photo and an ad URL. Its nested ProTypeVoListEntity is a
 * different type from the one nested in TopProductType_18, so a list of one cannot be assigned to
 * the other despite the shared name and fields. Setters store values without checks and getters
 * return them as stored.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * proTypeVoList类型的返回数据
 */

public class pro_listview_data_19 implements Serializable {
    /**
     * code : 200
     * msg : 成功
     */

    private int code;
    private String msg;
    private List<ProTypeVoListEntity> proTypeVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProTypeVoList(List<ProTypeVoListEntity> proTypeVoList) {
        this.proTypeVoList = proTypeVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list reference, so edits through it change this object; it is null until
     * set.
     */
    public List<ProTypeVoListEntity> getProTypeVoList() {
        return proTypeVoList;
    }

    public static class ProTypeVoListEntity implements Serializable{
        /**
         * adPhoto : a
         * name : 服饰
         * shortName : 服
         * typeId : 001001
         */

        private String adPhoto;
        private String adUrl;
        private String name;
        private String shortName;
        private String typeId;

        public void setAdPhoto(String adPhoto) {
            this.adPhoto = adPhoto;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getAdPhoto() {
            return adPhoto;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getAdUrl() {
            return adUrl;
        }
    }
}
