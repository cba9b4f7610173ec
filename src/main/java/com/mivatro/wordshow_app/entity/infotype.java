/*
 * Holds a status code, a message and a list of information type entries, each giving an English
 * name, a name and a type id. The sample in the comment below lists eleven entries, with ids
 * 001001 through 001011. Values go in through the setters and come out unchanged through the
 * getters. No field is checked or derived, so unset fields read as null or 0. Both classes
 * implement Serializable, so the object and its entries can pass through Java serialization when
 * the list itself is serializable.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯类型
 */

public class infotype implements Serializable {
    /**
     * code : 200
     * msg : 成功
     * infoTypeVoList : [{"englishName":"fushi","name":"服饰","typeId":"001001"},{"englishName":"zhubao","name":"珠宝","typeId":"001002"},{"englishName":"huazhuangpin","name":"化妆品","typeId":"001003"},{"englishName":"dichan","name":"地产","typeId":"001004"},{"englishName":"jiulei","name":"酒类","typeId":"001005"},{"englishName":"cheliang","name":"车载用品","typeId":"001006"},{"englishName":"ribaiyongpin","name":"日用百货","typeId":"001007"},{"englishName":"shuma","name":"数码","typeId":"001008"},{"englishName":"jinrong","name":"金融","typeId":"001009"},{"englishName":"ruanjian","name":"软件类","typeId":"001010"},{"englishName":"guangggao","name":"广告传媒","typeId":"001011"}]
     */

    private int code;
    private String msg;
    private List<InfoTypeVoListEntity> infoTypeVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setInfoTypeVoList(List<InfoTypeVoListEntity> infoTypeVoList) {
        this.infoTypeVoList = infoTypeVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same list object that was set, not a copy, and null when no list was set.
     */
    public List<InfoTypeVoListEntity> getInfoTypeVoList() {
        return infoTypeVoList;
    }

    @Override
    public String toString() {
        return "infotype{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", infoTypeVoList=" + infoTypeVoList +
                '}';
    }

    public static class InfoTypeVoListEntity implements Serializable{
        /**
         * englishName : fushi
         * name : 服饰
         * typeId : 001001
         */

        private String englishName;
        private String name;
        /**
         * A String, not a number, so ids such as 001001 keep their leading zeros and must be
         * compared with equals.
         */
        private String typeId;

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getName() {
            return name;
        }

        public String getTypeId() {
            return typeId;
        }

        @Override
        public String toString() {
            return "InfoTypeVoListEntity{" +
                    "englishName='" + englishName + '\'' +
                    ", name='" + name + '\'' +
                    ", typeId='" + typeId + '\'' +
                    '}';
        }
    }
}
