/*
 * Holds a status code, a message and a list of brand entries, with a nested entry type carrying
 * each brand's id, name, site, home URL, its home URL flag, logo and letter order. Values come in
 * only through the setters and are read back through the getters. Nothing is checked or derived,
 * so fields stay at null or 0 until they are set. Both classes implement Serializable, so the
 * whole object, entries included, can go through Java serialization when the list itself is
 * serializable.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**推荐品牌列表RecommandBrandList
 */
public class RecommandBrandList_25_26 implements Serializable{
    /**
     * code : 200
     * msg : 成功
     */
    private int code;
    private String msg;
    /**
     * name : 碧昂斯
     * homeUrl :
     * isHomeUrl : 0
     * brandId : 002
     * siteId :
     */
    private List<BrandInfoVoListEntity> brandInfoVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBrandInfoVoList(List<BrandInfoVoListEntity> brandInfoVoList) {
        this.brandInfoVoList = brandInfoVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object; it is null if the setter was never called.
     */
    public List<BrandInfoVoListEntity> getBrandInfoVoList() {
        return brandInfoVoList;
    }

    @Override
    public String toString() {
        return "RecommandBrandList_25_26{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", brandInfoVoList=" + brandInfoVoList +
                '}';
    }

    /**
     * Every field is a String, so a brand id such as 002 keeps its leading zeros. A flag such as
     * isHomeUrl must be compared as text, for example "0".equals(getIsHomeUrl()), not as a number.
     */
    public static class BrandInfoVoListEntity implements Serializable{
        private String isHomeUrl;
        private String siteId;
        private String name;
        private String homeUrl;
        private String brandId;
        private String brandLogo;
        private String letterOrder;

        public String getLetterOrder() {
            return letterOrder;
        }

        public void setLetterOrder(String letterOrder) {
            this.letterOrder = letterOrder;
        }

        public void setIsHomeUrl(String isHomeUrl) {
            this.isHomeUrl = isHomeUrl;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getIsHomeUrl() {
            return isHomeUrl;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getName() {
            return name;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        @Override
        public String toString() {
            return "BrandInfoVoListEntity{" +
                    "isHomeUrl='" + isHomeUrl + '\'' +
                    ", siteId='" + siteId + '\'' +
                    ", name='" + name + '\'' +
                    ", homeUrl='" + homeUrl + '\'' +
                    ", brandId='" + brandId + '\'' +
                    ", brandLogo='" + brandLogo + '\'' +
                    '}';
        }
    }
}
