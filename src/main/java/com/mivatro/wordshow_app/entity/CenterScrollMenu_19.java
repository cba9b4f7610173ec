/*
 * Models a response of an int code, a message and a list of type entries, each with a typeId, a
 * name and a shortName. Both levels are Serializable, so the whole response can travel as one
 * serialized value.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;
import java.util.List;

public class CenterScrollMenu_19 implements Serializable{

    private int code;
    private String msg;
    /**
     * Stays null until set, so getProTypeVoList can return null rather than an empty list.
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

    public List<ProTypeVoListEntity> getProTypeVoList() {
        return proTypeVoList;
    }

    public static class ProTypeVoListEntity implements Serializable{

        /**
         * typeId is a String, so ids compare as text: "10" sorts before "9".
         */
        private String typeId;
        private String name;
        private String shortName;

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
    }
}
