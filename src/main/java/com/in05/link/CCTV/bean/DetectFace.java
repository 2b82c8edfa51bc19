/*
 * Holds an image string, a capture time string, a double temperature with an int type code, a
 * device id and an over-temperature flag.
 */
package com.in05.link.CCTV.bean;

public class DetectFace {

    /**
     * Field names are capitalised, so setters whose parameter has the same name, such as
     * setDetectFaceImg, must keep the this. prefix; without it the parameter is assigned to itself
     * and the field stays unchanged.
     */
    private String DetectFaceImg;
    private String CaptureTime;
    private double Temperature;
    private String DeviceID;
    private boolean isOverTem;
    private int TemperatureType;

    public int getTemperatureType() {
        return TemperatureType;
    }

    public void setTemperatureType(int temperatureType) {
        TemperatureType = temperatureType;
    }

    /**
     * The flag is stored as given through setIsOverTem and getIsOverTem; it is never computed from
     * Temperature.
     */
    public void setIsOverTem(boolean isOverTem) {
        this.isOverTem = isOverTem;
    }

    public boolean getIsOverTem() {
        return isOverTem;
    }

    public void setDetectFaceImg(String DetectFaceImg) {
        this.DetectFaceImg = DetectFaceImg;
    }

    public String getDetectFaceImg() {
        return DetectFaceImg;
    }

    public void setCaptureTime(String CaptureTime) {
        this.CaptureTime = CaptureTime;
    }

    public String getCaptureTime() {
        return CaptureTime;
    }

    public void setTemperature(double Temperature) {
        this.Temperature = Temperature;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getDeviceID() {
        return DeviceID;
    }
}
