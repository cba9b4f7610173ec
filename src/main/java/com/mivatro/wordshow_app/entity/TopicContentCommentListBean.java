/*
 * Response for a topic's comment list: code gives the result, and communityCommentVoList holds one
 * CommunityCommentVo per comment with its id, text, time, type, praise count and two MemberVo
 * references.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 话题评论列表（接口 getTopicContentCommentList），commentType "0" 为回复，带 memberReply
 */
public class TopicContentCommentListBean {

    private int code;
    private List<CommunityCommentVo> communityCommentVoList;

    public int getCode() {
        return code;
    }

    public List<CommunityCommentVo> getCommunityCommentVoList() {
        return communityCommentVoList;
    }

    public static class CommunityCommentVo {

        private String commentId;
        private String content;
        private String commentTime;
        /**
         * commentType is a String code and must be compared as text; for a reply, memberReply
         * names the member being replied to, otherwise memberReply may be null.
         */
        private String commentType;
        private int praiseNumber;
        private MemberVo memberVo;
        /**
         * memberReply reuses the same MemberVo class as memberVo, so both carry memberId, name,
         * nickName, headPhoto and vipStatus.
         */
        private MemberVo memberReply;

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentType() {
            return commentType;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public MemberVo getMemberVo() {
            return memberVo;
        }

        public MemberVo getMemberReply() {
            return memberReply;
        }
    }

    public static class MemberVo {

        private String memberId;
        private String name;
        private String nickName;
        private String headPhoto;
        /**
         * vipStatus is a String, not a boolean, so compare it as text rather than treating it as
         * true or false.
         */
        private String vipStatus;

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

        public String getVipStatus() {
            return vipStatus;
        }
    }
}
