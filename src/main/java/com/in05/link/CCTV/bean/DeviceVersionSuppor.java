/*
 * Three boolean capability flags with plain setters and getters; no initializer or constructor
 * sets them, so each reads false until it is explicitly set.
 */
package com.in05.link.CCTV.bean;

public class DeviceVersionSuppor {

    private boolean resolution;
    private boolean ioAlarm;
    private boolean videoSpeed;

    public void setIoAlarm(boolean ioAlarm) {
        this.ioAlarm = ioAlarm;
    }

    public boolean getIoAlarm() {
        return ioAlarm;
    }

    public void setResolution(boolean resolution) {
        this.resolution = resolution;
    }

    public boolean getResolution() {
        return resolution;
    }

    public void setVideoSpeed(boolean videoSpeed) {
        this.videoSpeed = videoSpeed;
    }

    public boolean getVideoSpeed() {
        return videoSpeed;
    }

}
