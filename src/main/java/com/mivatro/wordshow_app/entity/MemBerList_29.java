/*
 * Followed-members response. It holds retCode instead of code, a message, and a list in which each
 * entry wraps a MemberVo with an id, name and head photo.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 我的关注列表（接口 getMemberAttentionList、getMemberAttentionListByKeyword）
 */
public class MemBerList_29 {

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

    /**
     * A wrapper entry whose only content is memberVo, so callers always go through getMemberVo().
     */
    public static class MemberAttentVo {

        private MemberVo memberVo;

        public MemberVo getMemberVo() {
            return memberVo;
        }
    }

    /**
     * This is separate from the MemberVo types in other responses, with only memberId, name and
     * headPhoto.
     */
    public static class MemberVo {

        private String memberId;
        private String name;
        private String headPhoto;

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }
    }
}
