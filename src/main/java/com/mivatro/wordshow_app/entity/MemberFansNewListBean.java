/*
 * New-fans response. It holds code rather than retCode, a message, and a list of entries that each
 * wrap a MemberVo. Its MemberVo adds nickName and the isAttent flag.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 新增粉丝列表（接口 getMemberFansNewList）
 */
public class MemberFansNewListBean {

    private int code;
    private String msg;
    private List<MemberAttentVo> memberAttentVoList;

    public int getCode() {
        return code;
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
     * This author type is the only one among the fans and follow lists with a setter.
     */
    public static class MemberVo {

        private String memberId;
        private String name;
        private String nickName;
        private String headPhoto;
        private String isAttent;

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getIsAttent() {
            return isAttent;
        }

        /**
         * Lets a caller change the follow flag in place, for example from "0" to "1" after
         * following back, without reloading the list.
         */
        public void setIsAttent(String isAttent) {
            this.isAttent = isAttent;
        }
    }
}
