/*
 * Holds a status code, a message and a list of product type entries, each with a name, a short
 * name and a type id. The sample in the comment below shows eleven entries whose ids run from
 * 001001 to 001011 in steps of one. Setters store values as given and getters return them
 * unchanged; nothing here checks, sorts or de-duplicates the list. Both classes are Serializable,
 * so the object and its entries can be serialized when the list implementation allows it.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class TopProductType_18 implements Serializable {
    /**
     * code : 200
     * msg : 成功
     * proTypeVoList : [{"name":"服饰","shortName":"服","typeId":"001001"},{"name":"珠宝","shortName":"珠","typeId":"001002"},{"name":"化妆品","shortName":"妆","typeId":"001003"},{"name":"地产","shortName":"房","typeId":"001004"},{"name":"酒类","shortName":"酒","typeId":"001005"},{"name":"车载用品","shortName":"车","typeId":"001006"},{"name":"日用百货","shortName":"日","typeId":"001007"},{"name":"数码","shortName":"数","typeId":"001008"},{"name":"金融","shortName":"金","typeId":"001009"},{"name":"软件类","shortName":"软","typeId":"001010"},{"name":"广告传媒","shortName":"广","typeId":"001011"}]
     */

    private int code;
    private String msg;
    /**
     * name : 服饰
     * shortName : 服
     * typeId : 001001
     */

    private List<ProTypeVoListEntity> proTypeVoList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProTypeVoList(List<ProTypeVoListEntity> proTypeVoList) {
        this.proTypeVoList = proTypeVoList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object; it is
     * null until the setter runs.
     */
    public List<ProTypeVoListEntity> getProTypeVoList() {
        return proTypeVoList;
    }

    @Override
    public String toString() {
        return "TopProductType_18{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", proTypeVoList=" + proTypeVoList +
                '}';
    }

    public static class ProTypeVoListEntity implements Serializable{
        private String name;
        private String shortName;
        /**
         * Kept as a String so an id such as 001001 keeps its leading zeros; as an int it would
         * become 1001.
         */
        private String typeId;

        public void setName(String name) {
            this.name = name;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getTypeId() {
            return typeId;
        }

        @Override
        public String toString() {
            return "ProTypeVoListEntity{" +
                    "name='" + name + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", typeId='" + typeId + '\'' +
                    '}';
        }
    }
}
