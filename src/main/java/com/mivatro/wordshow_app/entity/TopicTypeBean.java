/*
 * Response listing topic types: code and msg give the result, and topicTypeList pairs each type's
 * long id with its name.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 社区话题类型（接口 getTopicTypeList），id 为数字
 */
public class TopicTypeBean {

    private int code;
    private String msg;
    private List<CommunityType> topicTypeList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CommunityType> getTopicTypeList() {
        return topicTypeList;
    }

    public static class CommunityType {

        /**
         * id is a long, not a String, so a JSON number maps to it directly and a quoted id would
         * have to be numeric text.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
