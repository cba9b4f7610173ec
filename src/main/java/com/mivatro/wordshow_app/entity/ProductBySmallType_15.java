/*
 * Holds a product-list response: code, msg and a list of ProInfoVoListEntity items. Each item
 * describes one product with an id, a name, two text fields, four photo references and three
 * counters. Both levels implement Serializable, and the outer toString prints each product through
 * the list's own toString. No field is validated or converted: a setter stores its argument and a
 * getter returns it.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialized form's identity changes whenever fields are
 * added, removed or retyped.
 */
public class ProductBySmallType_15 implements Serializable {


    /**
     * code : 200
     * msg : 请求成功
     * proInfoVoList : [{"content":"","photoThree":"3333333333333","proId":"ptid6","photoTwo":"2222222222","description":"","name":"货到付款","numCollection":"","photoOne":"11111","numComment":"","photo":"素材主照片路径","numPraise":""},{"content":"","photoThree":"21278","proId":"ptid3","photoTwo":"645421120","description":"","name":"多重贷款","numCollection":"","photoOne":"171826201","numComment":"","photo":"素材主照片路径","numPraise":""},{"content":"","photoThree":"21278","proId":"ptid2","photoTwo":"645421120","description":"","name":"多重贷款","numCollection":"","photoOne":"171826201","numComment":"","photo":"素材主照片路径","numPraise":""},{"content":"","photoThree":"21278","proId":"ptid1","photoTwo":"645421120","description":"","name":"多重贷款","numCollection":"","photoOne":"171826201","numComment":"","photo":"素材主照片路径","numPraise":""},{"content":"","photoThree":"21278","proId":"ptid4","photoTwo":"645421120","description":"","name":"多重贷款","numCollection":"","photoOne":"171826201","numComment":"","photo":"素材主照片路径","numPraise":""}]
     */

    private int code;
    private String msg;
    /**
     * Null until setProInfoVoList runs. The getter hands back this same list, not a copy.
     */
    private List<ProInfoVoListEntity> proInfoVoList;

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

    public List<ProInfoVoListEntity> getProInfoVoList() {
        return proInfoVoList;
    }

    /**
     * A null proInfoVoList prints as proInfoVoList=null and an empty one prints as
     * proInfoVoList=[], so the output tells the two apart.
     */
    @Override
    public String toString() {
        return "ProductBySmallType_15{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", proInfoVoList=" + proInfoVoList +
                '}';
    }

    /**
     * Static nested, so instances can be created without an outer ProductBySmallType_15.
     */
    public static class ProInfoVoListEntity implements Serializable{
        /**
         * content : 
         * photoThree : 3333333333333
         * proId : ptid6
         * photoTwo : 2222222222
         * description : 
         * name : 货到付款
         * numCollection : 
         * photoOne : 11111
         * numComment : 
         * photo : 素材主照片路径
         * numPraise : 
         */

        private String content;
        private String photoThree;
        private String proId;
        private String photoTwo;
        private String description;
        private String name;
        /**
         * numCollection, numComment and numPraise are Strings and, as the sample above shows, can
         * arrive empty. Integer.parseInt throws NumberFormatException on an empty string, so
         * callers must check before converting.
         */
        private String numCollection;
        private String photoOne;
        private String numComment;
        /**
         * photo is kept apart from photoOne, photoTwo and photoThree. Nothing here orders or links
         * the four, so the caller decides which one to show.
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

        public void setDescription(String description) {
            this.description = description;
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

        public String getDescription() {
            return description;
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

        /**
         * Every String field is wrapped in single quotes, so an empty value prints as numPraise=''
         * while a null one prints as numPraise='null'.
         */
        @Override
        public String toString() {
            return "ProInfoVoListEntity{" +
                    "content='" + content + '\'' +
                    ", photoThree='" + photoThree + '\'' +
                    ", proId='" + proId + '\'' +
                    ", photoTwo='" + photoTwo + '\'' +
                    ", description='" + description + '\'' +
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
