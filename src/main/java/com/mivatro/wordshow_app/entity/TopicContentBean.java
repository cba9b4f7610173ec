/*
 * Response for a topic list: code and msg give the result, and topicContentVoList holds one
 * CommunityTopicContentVo per topic with its id, title, text, send time, first photo, photo count,
 * two counters and author. The nested MemberVo here has only name and nickName.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 话题列表（热门、按类型、关注的人、我的话题）
 */
public class TopicContentBean {

    private int code;
    private String msg;
    private List<CommunityTopicContentVo> topicContentVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CommunityTopicContentVo> getTopicContentVoList() {
        return topicContentVoList;
    }

    public static class CommunityTopicContentVo {

        private String contentId;
        private String title;
        private String content;
        private String sendTime;
        /**
         * Only photo1 is carried per topic in this list, unlike the nine photo fields of the
         * detail bean.
         */
        private String photo1;
        /**
         * numPhoto and the counters are ints, so a value missing from the response reads as 0
         * rather than null.
         */
        private int numPhoto;
        private int browserNumber;
        private int commentNumber;
        /**
         * memberVo stays null when the response omits the author, so check it before calling
         * getName() or getNickName().
         */
        private MemberVo memberVo;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getPhoto1() {
            return photo1;
        }

        public int getNumPhoto() {
            return numPhoto;
        }

        public int getBrowserNumber() {
            return browserNumber;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public MemberVo getMemberVo() {
            return memberVo;
        }
    }

    public static class MemberVo {

        private String name;
        private String nickName;

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
