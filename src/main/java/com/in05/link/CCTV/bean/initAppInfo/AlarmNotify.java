/*
 * Holds three settings, apnsPush, appNotify and appRedNote, as strings rather than booleans, so
 * any text, null included, is stored as given and the getters return it unchanged.
 */
package com.in05.link.CCTV.bean.initAppInfo;

/**
 * 通知推送配置 实体类
 */

public class AlarmNotify {
    private String apnsPush ;
    private String appNotify ;
    private String appRedNote ;

    public void setApnsPush(String apnsPush) {
        this.apnsPush = apnsPush;
    }

    public String getApnsPush() {
        return apnsPush;
    }

    public void setAppNotify(String appNotify) {
        this.appNotify = appNotify;
    }

    public String getAppNotify() {
        return appNotify;
    }

    public void setAppRedNote(String appRedNote) {
        this.appRedNote = appRedNote;
    }

    public String getAppRedNote() {
        return appRedNote;
    }
}
