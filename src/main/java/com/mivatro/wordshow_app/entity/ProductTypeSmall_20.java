/*
 * Describes a category-list response: an int code, a message and a list of category entries, each
 * with an id, a name, a short name and an icon string. Accessors store and return values as given
 * with no checks, and both classes print all their fields in toString.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述： 首页三级分类数据
 * 接口20
 */

public class ProductTypeSmall_20 implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until set, and returned by reference from the getter.
     */
    private List<ProTypeSmallVoListEntity> proTypeSmallVoList;

    @Override
    public String toString() {
        // The list part is printed through each ProTypeSmallVoListEntity.toString, so every
        // entry's four fields appear in the output.
        return "ProductTypeSmall_20{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", proTypeSmallVoList=" + proTypeSmallVoList +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProTypeSmallVoList(List<ProTypeSmallVoListEntity> proTypeSmallVoList) {
        this.proTypeSmallVoList = proTypeSmallVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ProTypeSmallVoListEntity> getProTypeSmallVoList() {
        return proTypeSmallVoList;
    }

    public static class ProTypeSmallVoListEntity implements Serializable {

        private String serialIcon;
        private String name;
        /**
         * Independent of name; nothing derives one from the other, so either may be null while the
         * other is set.
         */
        private String shortName;
        /**
         * A string, so two ids must be compared with equals rather than ==.
         */
        private String typeId;

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setSerialIcon(String serialIcon) {
            this.serialIcon = serialIcon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getSerialIcon() {
            return serialIcon;
        }

        public String getName() {
            return name;
        }

        public String getTypeId() {
            return typeId;
        }

        @Override
        public String toString() {
            return "ProTypeSmallVoListEntity{" +
                    "serialIcon='" + serialIcon + '\'' +
                    ", name='" + name + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", typeId='" + typeId + '\'' +
                    '}';
        }
    }
}
