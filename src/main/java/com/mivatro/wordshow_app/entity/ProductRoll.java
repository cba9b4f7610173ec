/*
 * Carries a product-list response made of an int code, a message and a list of entries. Each entry
 * has the same ten string fields as ProductPagerBySmallType_16.ProInfoVoListEntity, but as its own
 * nested type. Values pass through setters and getters unchanged and by reference. Neither class
 * overrides toString, so printing an instance shows only its class name and identity hash code,
 * not its fields.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：  为您推荐，热度最高的产品数据
 */

public class ProductRoll implements Serializable {

    /**
     * Primitive int that defaults to 0 when the setter is never called.
     */
    private int code;
    private String msg;
    private List<ProInfoVoListEntity> proInfoVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list reference directly, with no copy and no null check.
     */
    public void setProInfoVoList(List<ProInfoVoListEntity> proInfoVoList) {
        this.proInfoVoList = proInfoVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ProInfoVoListEntity> getProInfoVoList() {
        return proInfoVoList;
    }

    /**
     * Field for field the same as ProductPagerBySmallType_16.ProInfoVoListEntity, yet a separate
     * class, so a list of one cannot be passed where the other is expected without converting each
     * entry.
     */
    public static class ProInfoVoListEntity implements Serializable {

        private String content;
        private String photoThree;
        private String proId;
        private String photoTwo;
        private String name;
        /**
         * Counter values are text. Compared as strings, "10" sorts before "9", so parse them to
         * numbers before ordering.
         */
        private String numCollection;
        private String photoOne;
        private String numComment;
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
    }
}
