/*
 * Paged response of information comments. It nests three types: InfoCommentVo for each comment,
 * MemberVo for its author and ReplyComment for an optional reply. A comment holds its author and
 * reply directly as fields.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 资讯评论列表（接口 getInformationCommentPager），replyComment 为回复，可为空
 */
public class InformationCommentBean {

    private int code;
    private List<InfoCommentVo> infoCommentVoList;

    public int getCode() {
        return code;
    }

    public List<InfoCommentVo> getInfoCommentVoList() {
        return infoCommentVoList;
    }

    /**
     * One comment with its id, content, time, praise count, author and optional reply.
     */
    public static class InfoCommentVo {

        private String commentId;
        private String content;
        private String commentTime;
        private int praiseNumber;
        private MemberVo memberVo;
        /**
         * A null value means the comment has no reply, so callers must check it before reading
         * content or time.
         */
        private ReplyComment replyComment;

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        /**
         * This is the only setter in the file, so the praise count is the one value a caller can
         * change after the data is loaded, for example raising 3 to 4 in place after a like.
         */
        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public MemberVo getMemberVo() {
            return memberVo;
        }

        public ReplyComment getReplyComment() {
            return replyComment;
        }
    }

    /**
     * Author fields for a comment. All nine are Strings, including age, memberType and vipStatus,
     * so numeric or flag tests need parsing or string comparison.
     */
    public static class MemberVo {

        private String memberId;
        private String name;
        private String nickName;
        private String headPhoto;
        private String sex;
        private String age;
        private String job;
        private String memberType;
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

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getJob() {
            return job;
        }

        public String getMemberType() {
            return memberType;
        }

        public String getVipStatus() {
            return vipStatus;
        }
    }

    /**
     * A reply holds only its text and time; it carries no author of its own.
     */
    public static class ReplyComment {

        private String content;
        private String commentTime;

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}
