package com.in05.link.CCTV.bean;

/**
 * EventBus message between the video windows, LiveFragment and MainActivity; FLAG holds one of
 * the FLAG constants.
 */
public class MessageEvent {

    private int FLAG;
    private int ChanneleID;
    private String DeviceID;

    public void setFLAG(int FLAG) {
        this.FLAG = FLAG;
    }

    public int getFLAG() {
        return FLAG;
    }

    public void setChanneleID(int channeleID) {
        ChanneleID = channeleID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}
