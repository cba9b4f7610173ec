/*
 * Response wrapper for community messages: code gives the result and messageCenterVoList holds one
 * entry per message, each with its text, time, the topic it concerns (photo, title, id) and a
 * nested MemberVo for the other member.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 社区消息：别人对我的话题的评论和点赞（接口 getMessageCommunity）
 */
public class MessageCommunityBean {

    private int code;
    private List<MessageCenterVo> messageCenterVoList;

    public int getCode() {
        return code;
    }

    public List<MessageCenterVo> getMessageCenterVoList() {
        return messageCenterVoList;
    }

    public static class MessageCenterVo {

        private String content;
        private String title;
        private String addTime;
        private String topicPhoto;
        private String topicTitle;
        private String topicContentId;
        /**
         * memberVo is a separate nested object that stays null when the response has no member
         * part, so check it before reading its fields.
         */
        private MemberVo memberVo;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getTopicPhoto() {
            return topicPhoto;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public String getTopicContentId() {
            return topicContentId;
        }

        public MemberVo getMemberVo() {
            return memberVo;
        }
    }

    /**
     * This MemberVo carries only memberId, name and headPhoto; it is a different class from the
     * same-named nested types in the other beans.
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
