/*
 * Holds one paged response of product entries: an int code, a message and a list of entry beans.
 * Each entry carries an id, a name, content text, four photo strings and three counters, all as
 * strings. Setters store values without copying or checking and getters return them unchanged, so
 * there is no shared state and no required call order. Both classes override toString to print
 * every field, so a whole page can be printed in one call.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：  分页获取产品服务数据解析bean
 *          根据产品服务标题 分页查询产品服务
 *          根据 小类型下的 分页查询  产品数据
 *          接口16
 */

public class ProductPagerBySmallType_16 implements Serializable {


    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setProInfoVoList runs; check before iterating.
     */
    private List<ProInfoVoListEntity> proInfoVoList;

    @Override
    public String toString() {
        // The list part goes through List.toString, which calls ProInfoVoListEntity.toString on
        // each element, so the output nests every entry's fields.
        return "ProductPagerBySmallType_16{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", proInfoVoList=" + proInfoVoList +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProInfoVoList(List<ProInfoVoListEntity> proInfoVoList) {
        this.proInfoVoList = proInfoVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the live stored list, so changes made through it alter this bean.
     */
    public List<ProInfoVoListEntity> getProInfoVoList() {
        return proInfoVoList;
    }

    public static class ProInfoVoListEntity implements Serializable {

        private String content;
        private String photoThree;
        private String proId;
        private String photoTwo;
        private String name;
        /**
         * The counters here are strings, so a value like "12" must be parsed before any
         * arithmetic; Integer.parseInt fails on null or non-digit text.
         */
        private String numCollection;
        private String photoOne;
        private String numComment;
        /**
         * photo is a separate field from photoOne, photoTwo and photoThree; setting one never
         * fills the others.
         */
        private String photo;
        private String numPraise;

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhotoThree(String photoThree) {
            this.photoThree = photoThree;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setPhotoTwo(String photoTwo) {
            this.photoTwo = photoTwo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumCollection(String numCollection) {
            this.numCollection = numCollection;
        }

        public void setPhotoOne(String photoOne) {
            this.photoOne = photoOne;
        }

        public void setNumComment(String numComment) {
            this.numComment = numComment;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setNumPraise(String numPraise) {
            this.numPraise = numPraise;
        }

        public String getContent() {
            return content;
        }

        public String getPhotoThree() {
            return photoThree;
        }

        public String getProId() {
            return proId;
        }

        public String getPhotoTwo() {
            return photoTwo;
        }

        public String getName() {
            return name;
        }

        public String getNumCollection() {
            return numCollection;
        }

        public String getPhotoOne() {
            return photoOne;
        }

        public String getNumComment() {
            return numComment;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNumPraise() {
            return numPraise;
        }

        @Override
        public String toString() {
            return "ProInfoVoListEntity{" +
                    "content='" + content + '\'' +
                    ", photoThree='" + photoThree + '\'' +
                    ", proId='" + proId + '\'' +
                    ", photoTwo='" + photoTwo + '\'' +
                    ", name='" + name + '\'' +
                    ", numCollection='" + numCollection + '\'' +
                    ", photoOne='" + photoOne + '\'' +
                    ", numComment='" + numComment + '\'' +
                    ", photo='" + photo + '\'' +
                    ", numPraise='" + numPraise + '\'' +
                    '}';
        }
    }
}
