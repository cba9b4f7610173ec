/*
 * Write-only product comment: the caller sets the text and up to five photo strings, then the
 * whole object is handed on; it implements Serializable, so it can pass through Java
 * serialization.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

/**
 * 产品评论：提交时的 commentJsonObj（图片为 Base64），也是评论的回复列表元素
 */
public class ProductCommentVo implements Serializable {

    private String commentContent;
    /**
     * Photo slots 1 to 5 are independent; an unset slot stays null, and there is no field for a
     * sixth photo.
     */
    private String commentPhoto1;
    private String commentPhoto2;
    private String commentPhoto3;
    private String commentPhoto4;
    private String commentPhoto5;

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentPhoto1(String commentPhoto1) {
        this.commentPhoto1 = commentPhoto1;
    }

    public void setCommentPhoto2(String commentPhoto2) {
        this.commentPhoto2 = commentPhoto2;
    }

    public void setCommentPhoto3(String commentPhoto3) {
        this.commentPhoto3 = commentPhoto3;
    }

    public void setCommentPhoto4(String commentPhoto4) {
        this.commentPhoto4 = commentPhoto4;
    }

    public void setCommentPhoto5(String commentPhoto5) {
        this.commentPhoto5 = commentPhoto5;
    }
}
