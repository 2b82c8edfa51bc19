/*
 * One capability entry: a size label, a width and height, and minimum and maximum values for fps,
 * bps, qul and inval; lists of these are held by CapParam and EncoderParamData.
 */
package com.in05.link.CCTV.bean;

public class BaseCap {

    /**
     * There is no constructor, so size starts null and every int starts at 0; size is stored apart
     * from width and height, and setting one never updates the others.
     */
    private String size;
    private int width;
    private int height;
    /**
     * Each min/max pair is stored exactly as given; nothing here enforces that the minimum is not
     * greater than the maximum, so readers must not assume it.
     */
    private int max_fps;
    private int min_fps;
    private int max_bps;
    private int min_bps;
    private int max_qul;
    private int min_qul;
    private int max_inval;
    private int min_inval;

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setMax_fps(int max_fps) {
        this.max_fps = max_fps;
    }

    public int getMax_fps() {
        return max_fps;
    }

    public void setMin_fps(int min_fps) {
        this.min_fps = min_fps;
    }

    public int getMin_fps() {
        return min_fps;
    }

    public void setMax_bps(int max_bps) {
        this.max_bps = max_bps;
    }

    public int getMax_bps() {
        return max_bps;
    }

    public void setMin_bps(int min_bps) {
        this.min_bps = min_bps;
    }

    public int getMin_bps() {
        return min_bps;
    }

    public void setMax_qul(int max_qul) {
        this.max_qul = max_qul;
    }

    public int getMax_qul() {
        return max_qul;
    }

    public void setMin_qul(int min_qul) {
        this.min_qul = min_qul;
    }

    public int getMin_qul() {
        return min_qul;
    }

    public void setMax_inval(int max_inval) {
        this.max_inval = max_inval;
    }

    public int getMax_inval() {
        return max_inval;
    }

    public void setMin_inval(int min_inval) {
        this.min_inval = min_inval;
    }

    public int getMin_inval() {
        return min_inval;
    }

}
