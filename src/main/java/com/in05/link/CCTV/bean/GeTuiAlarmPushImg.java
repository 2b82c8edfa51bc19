/*
 * Holds the fields of one pushed alarm image with plain setters and getters.
 */
package com.in05.link.CCTV.bean;

public class GeTuiAlarmPushImg {
    /**
     * String fields start as empty strings and int fields as -1, so an unset value reads as "" or
     * -1 rather than null or 0; the setters still store null if they are given it.
     */
    private String img_url = "";    /* 图片url  */
    private String src_id = "";    /* 设备名  */
    private String time = "";    /* 报警时间，格式:yyyy-MM-DD HH:mm:ss（2016-02-01 00:00:00）  */
    private int chn = -1;    /* 报警视频通道号  */
    private int main_type = -1;    // 9外部输入;10视频丢失;11画面遮挡;12移动侦测  AlarmType.alertMainType
    private int sub_type = -1;    /* 同alarm_type  */

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setChn(int chn) {
        this.chn = chn;
    }

    public int getChn() {
        return chn;
    }

    public void setSrc_id(String src_id) {
        this.src_id = src_id;
    }

    public String getSrc_id() {
        return src_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setMain_type(int main_type) {
        this.main_type = main_type;
    }

    public int getMain_type() {
        return main_type;
    }

    /**
     * sub_type is stored independently of main_type; nothing here keeps the pair consistent.
     */
    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getSub_type() {
        return sub_type;
    }
}
