/*
 * Response for today's visitors: retCode gives the result, and memberVisitorVoList pairs each
 * visitTime with a nested MemberVo describing the visitor.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 今日访客列表（接口 getMemberVisitorToday、getMemberVisitorTodayByKeyword）
 */
public class ToDayVisitorList_31 {

    private int retCode;
    private String msg;
    /**
     * The list stays null, not empty, when the response carries no memberVisitorVoList, so check
     * for null before iterating.
     */
    private List<MemberVisitorVo> memberVisitorVoList;

    public int getRetCode() {
        return retCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<MemberVisitorVo> getMemberVisitorVoList() {
        return memberVisitorVoList;
    }

    public static class MemberVisitorVo {

        private MemberVo memberVo;
        private String visitTime;

        public MemberVo getMemberVo() {
            return memberVo;
        }

        public String getVisitTime() {
            return visitTime;
        }
    }

    /**
     * This MemberVo carries name and nickName separately, plus memberId and headPhoto; it is
     * distinct from the same-named classes in other beans.
     */
    public static class MemberVo {

        private String memberId;
        private String name;
        private String nickName;
        private String headPhoto;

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
    }
}
