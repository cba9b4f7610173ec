/*
 * Response for a topic's praise list: code gives the result, and each CommunityPraiseVo wraps a
 * MemberVo holding only the praising member's memberId and headPhoto.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 话题点赞列表（接口 getTopicContentPraiseList）
 */
public class TopicContentPraiseListBean {

    private int code;
    private List<CommunityPraiseVo> communityPraiseVoList;

    public int getCode() {
        return code;
    }

    public List<CommunityPraiseVo> getCommunityPraiseVoList() {
        return communityPraiseVoList;
    }

    public static class CommunityPraiseVo {

        /**
         * Each entry holds only memberVo, which stays null if the response omits it.
         */
        private MemberVo memberVo;

        public MemberVo getMemberVo() {
            return memberVo;
        }
    }

    public static class MemberVo {

        private String memberId;
        private String headPhoto;

        public String getMemberId() {
            return memberId;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }
    }
}
