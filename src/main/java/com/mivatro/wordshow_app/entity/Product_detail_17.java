/*
 * Models a single-product detail response. Unlike the list beans, its top level holds one nested
 * product object alongside an int code and a message. The product object carries string fields for
 * text, photos, counters and parameter blocks, one member record, and two lists of name/value
 * parameter entries. Every accessor stores or returns its value by reference without checks, so
 * there is no shared state and no call order. Only the top-level class overrides toString, and it
 * prints the nested product in its default identity form rather than by its fields.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：  根据产品id 获取产品服务 详情数据解析bean
 */

public class Product_detail_17 implements Serializable {

    /**
     * Null until setProInfoVo runs, so callers must check it before reading product fields; a
     * response carrying only code and msg leaves it unset.
     */
    private ProInfoVoEntity proInfoVo;
    /**
     * Defaults to 0 when never set, indistinguishable from an explicit 0.
     */
    private int code;
    private String msg;

    public void setProInfoVo(ProInfoVoEntity proInfoVo) {
        this.proInfoVo = proInfoVo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ProInfoVoEntity getProInfoVo() {
        return proInfoVo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Concatenates proInfoVo directly. Because ProInfoVoEntity has no toString override, this
        // part shows as the nested class name followed by @ and a hex hash code, or as null when
        // unset.
        return "Product_detail_17{" +
                "proInfoVo=" + proInfoVo +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Product record. Counters such as numComment, numPraise, numCollection and numVisitor are
     * strings, so "7" must be parsed to 7 before comparing; compared as text, "10" sorts before
     * "7".
     */
    public static class ProInfoVoEntity implements Serializable {

        private String proId;
        /**
         * This MemberVoEntity is nested in ProInfoVoEntity and is a different type from
         * ProductCommentReply.ProCommentVoListEntity.MemberVoEntity despite sharing its simple
         * name, so an import of one does not stand in for the other.
         */
        private MemberVoEntity memberVo;
        /**
         * paraListDet, paraAfterSale, paraFun and paraProperty are single strings, while the
         * standard and main parameters come as lists of entries; any structure inside these
         * strings is left for the caller to interpret.
         */
        private String paraListDet;
        private String paraAfterSale;
        private String photoOne;
        private String photo;
        private String numComment;
        private String numPraise;
        private String photoThree;
        private String content;
        private String photoTwo;
        /**
         * description and content are separate fields, and nothing here fills one from the other.
         */
        private String description;
        private String name;
        private String customPhone;
        private String numCollection;
        private String numVisitor;
        private String paraFun;
        private String paraProperty;
        /**
         * Null until set. Entries keep whatever order the caller supplied, since nothing sorts or
         * deduplicates them, so two entries may share a paraId.
         */
        private List<ParaStandardVoListEntity> paraStandardVoList;
        /**
         * Same element shape as paraStandardVoList but a distinct element type, so the two lists
         * cannot be merged into one typed list without converting entries.
         */
        private List<ParaMainVoListEntity> paraMainVoList;

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setMemberVo(MemberVoEntity memberVo) {
            this.memberVo = memberVo;
        }

        public void setParaListDet(String paraListDet) {
            this.paraListDet = paraListDet;
        }

        public void setParaAfterSale(String paraAfterSale) {
            this.paraAfterSale = paraAfterSale;
        }

        public void setPhotoOne(String photoOne) {
            this.photoOne = photoOne;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setNumComment(String numComment) {
            this.numComment = numComment;
        }

        public void setNumPraise(String numPraise) {
            this.numPraise = numPraise;
        }

        public void setPhotoThree(String photoThree) {
            this.photoThree = photoThree;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhotoTwo(String photoTwo) {
            this.photoTwo = photoTwo;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCustomPhone(String customPhone) {
            this.customPhone = customPhone;
        }

        public void setNumCollection(String numCollection) {
            this.numCollection = numCollection;
        }

        public void setNumVisitor(String numVisitor) {
            this.numVisitor = numVisitor;
        }

        public void setParaFun(String paraFun) {
            this.paraFun = paraFun;
        }

        public void setParaProperty(String paraProperty) {
            this.paraProperty = paraProperty;
        }

        /**
         * Stores the given list itself, so later edits by the caller are visible here.
         */
        public void setParaStandardVoList(List<ParaStandardVoListEntity> paraStandardVoList) {
            this.paraStandardVoList = paraStandardVoList;
        }

        public void setParaMainVoList(List<ParaMainVoListEntity> paraMainVoList) {
            this.paraMainVoList = paraMainVoList;
        }

        public String getProId() {
            return proId;
        }

        public MemberVoEntity getMemberVo() {
            return memberVo;
        }

        public String getParaListDet() {
            return paraListDet;
        }

        public String getParaAfterSale() {
            return paraAfterSale;
        }

        public String getPhotoOne() {
            return photoOne;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNumComment() {
            return numComment;
        }

        public String getNumPraise() {
            return numPraise;
        }

        public String getPhotoThree() {
            return photoThree;
        }

        public String getContent() {
            return content;
        }

        public String getPhotoTwo() {
            return photoTwo;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public String getCustomPhone() {
            return customPhone;
        }

        public String getNumCollection() {
            return numCollection;
        }

        public String getNumVisitor() {
            return numVisitor;
        }

        public String getParaFun() {
            return paraFun;
        }

        public String getParaProperty() {
            return paraProperty;
        }

        /**
         * Returns the stored list itself, so a caller editing it edits this product.
         */
        public List<ParaStandardVoListEntity> getParaStandardVoList() {
            return paraStandardVoList;
        }

        public List<ParaMainVoListEntity> getParaMainVoList() {
            return paraMainVoList;
        }

        /**
         * Ten string fields mirroring the member records in ProductCommentReply, but with no
         * toString override, so it prints only as its class name and hash code.
         */
        public static class MemberVoEntity implements Serializable {

            private String sex;
            private String vipStatus;
            private String isAttent;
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

            public void setVipStatus(String vipStatus) {
                this.vipStatus = vipStatus;
            }

            public void setIsAttent(String isAttent) {
                this.isAttent = isAttent;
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

            public String getVipStatus() {
                return vipStatus;
            }

            public String getIsAttent() {
                return isAttent;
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
        }

        /**
         * Name, value and id for one standard parameter. All three are strings and none is
         * validated, so a parameter with a name but a null value can be represented.
         */
        public static class ParaStandardVoListEntity implements Serializable {

            private String value;
            private String paraId;
            private String name;

            public void setValue(String value) {
                this.value = value;
            }

            public void setParaId(String paraId) {
                this.paraId = paraId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public String getParaId() {
                return paraId;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Same fields as ParaStandardVoListEntity but kept as a separate type, so code handling
         * both must either be written for each type or convert between them.
         */
        public static class ParaMainVoListEntity implements Serializable {

            private String value;
            private String paraId;
            private String name;

            public void setValue(String value) {
                this.value = value;
            }

            public void setParaId(String paraId) {
                this.paraId = paraId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public String getParaId() {
                return paraId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
