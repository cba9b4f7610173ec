/*
 * Models a comment-reply response as plain mutable beans. The top-level object carries an int
 * status code, a message and a list of comment entries. Each entry nests two member records of
 * identical shape, along with int counters, five photo strings and an untyped list. Apart from the
 * toString methods, no method computes anything: every setter stores its argument as given and
 * every getter returns that same reference, so the beans share no state and need no call order.
 * All four classes implement Serializable, so an instance graph can be written out only when every
 * object reachable from it, including elements of the untyped list, is serializable too.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：  根据产品评论id获取产品评论回复数据解析bean
 */

public class ProductCommentReply implements Serializable {

    /**
     * Primitive int, so it reads 0 until setCode runs; a caller cannot tell an unset code from one
     * explicitly set to 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setProCommentVoList is called, so readers must check for null before
     * iterating; an empty list is a separate state from null.
     */
    private List<ProCommentVoListEntity> proCommentVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list show up through this bean.
     */
    public void setProCommentVoList(List<ProCommentVoListEntity> proCommentVoList) {
        this.proCommentVoList = proCommentVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list reference, so adding or removing entries through the result changes
     * this bean's contents.
     */
    public List<ProCommentVoListEntity> getProCommentVoList() {
        return proCommentVoList;
    }

    @Override
    public String toString() {
        // A null msg prints as null inside the quotes. The list is rendered by List.toString, and
        // ProCommentVoListEntity does not override toString, so each entry appears only as its
        // class name followed by @ and a hex hash code, not as its fields.
        return "ProductCommentReply{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", proCommentVoList=" + proCommentVoList +
                '}';
    }

    /**
     * One comment entry. Its two counters are int and default to 0, while its id, type, time,
     * status and photo values are strings kept exactly as set, so any numeric or date meaning must
     * be parsed by the caller.
     */
    public static class ProCommentVoListEntity implements Serializable {

        /**
         * One of two member records with the same fields. They are separate classes, so an
         * instance of one cannot be assigned to the other field even though their contents match.
         */
        private MemberReplyVoEntity memberReplyVo;
        private String commentId;
        /**
         * Stored as whatever was set and not derived from replyCommentList, so the two can
         * disagree: for example, replyNumber 3 with an empty list.
         */
        private int replyNumber;
        private MemberVoEntity memberVo;
        private String commentType;
        /**
         * The five photo fields are independent slots declared out of numeric order, and
         * declaration order has no effect. A caller collecting all photos must read
         * getCommentPhoto1 through getCommentPhoto5 and skip null ones itself.
         */
        private String commentPhoto2;
        private String commentPhoto3;
        private String commentPhoto1;
        private String commentTime;
        private String commentPhoto4;
        /**
         * Defaults to 0 when never set, the same value an explicit zero gives.
         */
        private int praiseNumber;
        private String commentPhoto5;
        private String commentContent;
        private String replyStatus;
        /**
         * The element type is a wildcard, so callers can read elements only as Object and must
         * cast them; nothing in this class constrains what the list holds.
         */
        private List<?> replyCommentList;

        public void setMemberReplyVo(MemberReplyVoEntity memberReplyVo) {
            this.memberReplyVo = memberReplyVo;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setReplyNumber(int replyNumber) {
            this.replyNumber = replyNumber;
        }

        public void setMemberVo(MemberVoEntity memberVo) {
            this.memberVo = memberVo;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public void setCommentPhoto2(String commentPhoto2) {
            this.commentPhoto2 = commentPhoto2;
        }

        public void setCommentPhoto3(String commentPhoto3) {
            this.commentPhoto3 = commentPhoto3;
        }

        public void setCommentPhoto1(String commentPhoto1) {
            this.commentPhoto1 = commentPhoto1;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setCommentPhoto4(String commentPhoto4) {
            this.commentPhoto4 = commentPhoto4;
        }

        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public void setCommentPhoto5(String commentPhoto5) {
            this.commentPhoto5 = commentPhoto5;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setReplyStatus(String replyStatus) {
            this.replyStatus = replyStatus;
        }

        /**
         * Accepts a list of any element type, such as a List<String> or a
         * List<ProCommentVoListEntity>, and stores that same reference.
         */
        public void setReplyCommentList(List<?> replyCommentList) {
            this.replyCommentList = replyCommentList;
        }

        public MemberReplyVoEntity getMemberReplyVo() {
            return memberReplyVo;
        }

        public String getCommentId() {
            return commentId;
        }

        public int getReplyNumber() {
            return replyNumber;
        }

        public MemberVoEntity getMemberVo() {
            return memberVo;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getCommentPhoto2() {
            return commentPhoto2;
        }

        public String getCommentPhoto3() {
            return commentPhoto3;
        }

        public String getCommentPhoto1() {
            return commentPhoto1;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentPhoto4() {
            return commentPhoto4;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public String getCommentPhoto5() {
            return commentPhoto5;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getReplyStatus() {
            return replyStatus;
        }

        public List<?> getReplyCommentList() {
            return replyCommentList;
        }


        /**
         * Member record reached through memberReplyVo. All ten fields are strings, including age,
         * so a value such as 25 arrives as the text "25" and must be parsed with Integer.parseInt,
         * which throws NumberFormatException for null or non-numeric text.
         */
        public static class MemberReplyVoEntity implements Serializable {

            private String sex;
            private String isAttent;
            private String vipStatus;
            private String nickName;
            private String age;
            private String name;
            private String headPhoto;
            private String job;
            private String memberType;
            private String memberId;

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setIsAttent(String isAttent) {
                this.isAttent = isAttent;
            }

            public void setVipStatus(String vipStatus) {
                this.vipStatus = vipStatus;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHeadPhoto(String headPhoto) {
                this.headPhoto = headPhoto;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getSex() {
                return sex;
            }

            public String getIsAttent() {
                return isAttent;
            }

            public String getVipStatus() {
                return vipStatus;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAge() {
                return age;
            }

            public String getName() {
                return name;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }

            public String getJob() {
                return job;
            }

            public String getMemberType() {
                return memberType;
            }

            public String getMemberId() {
                return memberId;
            }

            @Override
            public String toString() {
                // Prints every field inside single quotes, so an unset field shows as, for
                // example, sex='null' rather than being omitted.
                return "MemberReplyVoEntity{" +
                        "sex='" + sex + '\'' +
                        ", isAttent='" + isAttent + '\'' +
                        ", vipStatus='" + vipStatus + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", age='" + age + '\'' +
                        ", name='" + name + '\'' +
                        ", headPhoto='" + headPhoto + '\'' +
                        ", job='" + job + '\'' +
                        ", memberType='" + memberType + '\'' +
                        ", memberId='" + memberId + '\'' +
                        '}';
            }
        }

        /**
         * Same ten string fields and accessors as MemberReplyVoEntity, but a distinct type, so
         * copying between the two has to be done field by field.
         */
        public static class MemberVoEntity implements Serializable {

            private String sex;
            private String isAttent;
            private String vipStatus;
            private String nickName;
            private String age;
            private String name;
            private String headPhoto;
            private String job;
            private String memberType;
            private String memberId;

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setIsAttent(String isAttent) {
                this.isAttent = isAttent;
            }

            public void setVipStatus(String vipStatus) {
                this.vipStatus = vipStatus;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setHeadPhoto(String headPhoto) {
                this.headPhoto = headPhoto;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getSex() {
                return sex;
            }

            public String getIsAttent() {
                return isAttent;
            }

            public String getVipStatus() {
                return vipStatus;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAge() {
                return age;
            }

            public String getName() {
                return name;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }

            public String getJob() {
                return job;
            }

            public String getMemberType() {
                return memberType;
            }

            public String getMemberId() {
                return memberId;
            }

            @Override
            public String toString() {
                // Same layout as MemberReplyVoEntity.toString except for the leading class name,
                // which is what tells the two member records apart in printed output.
                return "MemberVoEntity{" +
                        "sex='" + sex + '\'' +
                        ", isAttent='" + isAttent + '\'' +
                        ", vipStatus='" + vipStatus + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", age='" + age + '\'' +
                        ", name='" + name + '\'' +
                        ", headPhoto='" + headPhoto + '\'' +
                        ", job='" + job + '\'' +
                        ", memberType='" + memberType + '\'' +
                        ", memberId='" + memberId + '\'' +
                        '}';
            }
        }
    }
}
