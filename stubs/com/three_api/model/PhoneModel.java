// Replacement for the bundled list entry PhoneModel (com.three_api.model, not served by any registry): own code
// written from the app's callers. One brand row of the letter-indexed list: name, logo, links and section letter.
package com.three_api.model;

public class PhoneModel {
    private String name;
    private String imgSrc;
    private String siteid;
    private String homeUrl;
    private String isHomeUrl;
    private String letterOrder;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public String getIsHomeUrl() {
        return isHomeUrl;
    }

    public void setIsHomeUrl(String isHomeUrl) {
        this.isHomeUrl = isHomeUrl;
    }

    public void setLetterOrder(String letterOrder) {
        this.letterOrder = letterOrder;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
