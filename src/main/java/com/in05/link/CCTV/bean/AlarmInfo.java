/*
 * Serializable record of one alarm: device and source identifiers, major and minor type codes,
 * link type, read state, time and display names, each held in a private field with a plain setter
 * and getter.
 */
package com.in05.link.CCTV.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default computed from the class shape is used; adding,
 * removing or retyping a field changes it, and instances serialized earlier will fail to
 * deserialize.
 */
public class AlarmInfo implements Serializable {
    /**
     * No field has an initializer, so the string fields stay null and the int fields stay 0 until
     * their setters run.
     */
    private String device_id;
    private String info;
    private String ip;
    private int major_type;
    private int minor_type;
    private int net_linktype;
    private String nickname;
    /**
     * read is an int, not a boolean, so any integer value is stored as given.
     */
    private int read;
    private int src_id;
    private int src_type;
    /**
     * time is kept as an unparsed String; no format is checked here.
     */
    private String time;
    private String uuid;
    private String channelNickname;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setMajor_type(int major_type) {
        this.major_type = major_type;
    }

    public int getMajor_type() {
        return major_type;
    }

    public void setMinor_type(int minor_type) {
        this.minor_type = minor_type;
    }

    public int getMinor_type() {
        return minor_type;
    }

    public void setNet_linktype(int net_linktype) {
        this.net_linktype = net_linktype;
    }

    public int getNet_linktype() {
        return net_linktype;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getRead() {
        return read;
    }

    public void setSrc_id(int src_id) {
        this.src_id = src_id;
    }

    public int getSrc_id() {
        return src_id;
    }

    public void setSrc_type(int src_type) {
        this.src_type = src_type;
    }

    public int getSrc_type() {
        return src_type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChannelNickname(String channelNickname) {
        this.channelNickname = channelNickname;
    }

    public String getChannelNickname() {
        return channelNickname;
    }
}
