/*
 * Models a response of an int code, a message and one nested version record holding app name, int
 * version code, version string, notes and a URL. Values go in only through setters and come back
 * through getters; nothing is validated.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

public class AppVersion_27 implements Serializable{

    /**
     * null until setAppVerInfoVo is called, so callers must check it before reading version
     * fields.
     */
    private AppVerInfoVoEntity appVerInfoVo;
    private int code;
    private String msg;


    public void setAppVerInfoVo(AppVerInfoVoEntity appVerInfoVo) {
        this.appVerInfoVo = appVerInfoVo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AppVerInfoVoEntity getAppVerInfoVo() {
        return appVerInfoVo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it can be created without an outer AppVersion_27.
     */
    public static class AppVerInfoVoEntity {

        private String appName;
        /**
         * versionCode and version are separate fields; nothing here keeps them in step.
         */
        private int versionCode;
        private String notes;
        private String url;
        private String version;


        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAppName() {
            return appName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getNotes() {
            return notes;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
