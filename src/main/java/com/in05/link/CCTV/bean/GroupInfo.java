package com.in05.link.CCTV.bean;

/**
 * One device channel in a group. Unlike Devices, ChannelID is a String here; it stays null until
 * set, and callers check it before parsing.
 */
public class GroupInfo {

    private String ID;
    private String ChannelID;
    private int DeviceType;
    private int Status;
    private String NickName;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public int getStatus() {
        return Status;
    }

    public String getNickName() {
        return NickName;
    }
}
