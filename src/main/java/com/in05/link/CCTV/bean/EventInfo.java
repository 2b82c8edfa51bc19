/*
 * Event message carrying a device id, channel, window id, result code, a WiFi data string and an
 * int command type, with named constants for the command values.
 */
package com.in05.link.CCTV.bean;

public class EventInfo {
    private int channelID;
    private int returnResult;
    private String deviceID;
    private int commandType;
    /**
     * windowId starts at -1, while the other int fields start at 0.
     */
    private int windowId = -1;
    /**
     * wifiData is a raw String with no parsing here.
     */
    private String wifiData;

    /**
     * Equals the default of commandType, so an EventInfo whose type was never set reads as
     * CommandNone.
     */
    public static final int CommandNone = 0;
    /**
     * 关闭视频
     */
    public static final int CommandCloseVideo = 1;
    /**
     * 打开视频
     */
    public static final int CommandOpenVideo = 2;
    /**
     * 删除设备重界面失败返回
     */
    public static final int CommandCloseDevice = 3;
    /**
     * 关闭视频成功，并走打开视频流程
     */
    public static final int CommandReopenVideo = 4;
    /**
     * P2P断开请求
     */
    public static final int CommandRecvClose = 5;
    /**
     * 为分割画面
     */
    public int getWindowId() {
        return windowId;
    }

    /**
     * 为分割画面
     */
    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    public int getChannelID() {
        return channelID;
    }

    public int getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(int returnResult) {
        this.returnResult = returnResult;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getCommandType() {
        return commandType;
    }

    /**
     * commandType is a plain int; values outside the six constants are stored without complaint.
     */
    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }


    public String getWifiData() {
        return wifiData;
    }

    public void setWifiData(String wifiData) {
        this.wifiData = wifiData;
    }
}
