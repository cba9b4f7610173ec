/*
 * Response wrapper for a page of messages: code and msg give the result, and messageCenterVoList
 * holds one MessageCenterVo per message with its add time, title and content.
 */
package com.mivatro.wordshow_app.entity;

import java.util.List;

/**
 * 按类型分页的消息（接口 getMessageCenterPagerByMsgType），msgType "1" 为系统消息
 */
public class MessageCenterPagerByMsgTypeBean {

    /**
     * There are no setters, so code stays 0 and the list stays null unless a reflection-based
     * parser such as Gson fills them.
     */
    private int code;
    private String msg;
    private List<MessageCenterVo> messageCenterVoList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MessageCenterVo> getMessageCenterVoList() {
        return messageCenterVoList;
    }

    public static class MessageCenterVo {

        private String addTime;
        private String title;
        private String content;

        public String getAddTime() {
            return addTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
