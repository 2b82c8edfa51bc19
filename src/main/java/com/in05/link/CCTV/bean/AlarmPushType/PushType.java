/*
 * Carries one push notification's time, main and sub type codes, channel number and image URL as
 * mutable fields. It has plain accessors and does no validation.
 */
package com.in05.link.CCTV.bean.AlarmPushType;

public class PushType {

    private String time = null;
    /**
     * main_type and sub_type start at -1 and chn at 1, so a getter returns -1 for a type that was
     * never set and 1, not 0, for an unset channel.
     */
    private int main_type = -1;
    private int sub_type = -1;
    private int chn = 1;
    private String img_url = null;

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

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public int getChn() {
        return chn;
    }

    public void setChn(int chn) {
        this.chn = chn;
    }
}
