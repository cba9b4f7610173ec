/*
 * Fans-list response, shaped like the followed-members list. It uses retCode and wraps each
 * MemberVo in a MemberAttentVo entry, and its MemberVo adds the isAttent flag.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 我的粉丝列表（接口 getMemberFansList、getMemberFansListByKeyword），isAttent 为 "1" 表示已回关
 */
public class MemFansList_30 {

    private int retCode;
    private String msg;
    private List<MemberAttentVo> memberAttentVoList;

    public int getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<MemberAttentVo> getMemberAttentVoList() {
        return memberAttentVoList;
    }

    public static class MemberAttentVo {

        private MemberVo memberVo;

        public MemberVo getMemberVo() {
            return memberVo;
        }
    }

    /**
     * This type is distinct from MemBerList_29.MemberVo even though it shares three fields, so the
     * two cannot be passed for each other.
     */
    public static class MemberVo {

        private String memberId;
        private String name;
        private String headPhoto;
        /**
         * Kept as a String, so a follow-back check compares it with the text "1" rather than
         * testing a boolean.
         */
        private String isAttent;

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getIsAttent() {
            return isAttent;
        }
    }
}
