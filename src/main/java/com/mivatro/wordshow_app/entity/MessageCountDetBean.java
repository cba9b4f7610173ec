/*
 * Carries a message-count response: code and msg plus one MessageCenterVo holding four int
 * counters. Every field is a plain slot with a getter and setter and no checks, and the counters
 * read 0 when never set.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

public class MessageCountDetBean implements Serializable {


    /**
     * code : 200
     * msg : 请求成功
     * messageCountVo : {"countCommunity":1,"countFans":3,"countSys":2,"countVisitor":9}
     */

    private int code;
    private String msg;
    private MessageCenterVo messageCountVo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MessageCenterVo getMessageCountVo() {
        return messageCountVo;
    }

    public void setMessageCountVo(MessageCenterVo messageCountVo) {
        this.messageCountVo = messageCountVo;
    }

    /**
     * MessageCenterVo is an inner class, not a static one. Each instance keeps a reference to an
     * enclosing MessageCountDetBean and must be created as outer.new MessageCenterVo().
     * Serializing it also serializes that outer bean.
     */
    public class MessageCenterVo implements Serializable {

        /**
         * countCommunity : 1
         * countFans : 3
         * countSys : 2
         * countVisitor : 9
         */

        private int countCommunity;
        /**
         * Being ints, these counters need no parsing, unlike the String counters in the other
         * entities. Summing the four sample values gives 1 + 3 + 2 + 9 = 15.
         */
        private int countFans;
        private int countSys;
        private int countVisitor;

        public int getCountSys() {
            return countSys;
        }

        public void setCountSys(int countSys) {
            this.countSys = countSys;
        }

        public int getCountFans() {
            return countFans;
        }

        public void setCountFans(int countFans) {
            this.countFans = countFans;
        }

        public int getCountVisitor() {
            return countVisitor;
        }

        public void setCountVisitor(int countVisitor) {
            this.countVisitor = countVisitor;
        }

        public int getCountCommunity() {
            return countCommunity;
        }

        public void setCountCommunity(int countCommunity) {
            this.countCommunity = countCommunity;
        }
    }
}
