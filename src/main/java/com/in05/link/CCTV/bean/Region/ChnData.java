/*
 * Holds one masked area's settings as plain fields, each written through a setter and, for most of
 * them, read back through a getter. No setter checks or converts its value, so the ranges given
 * below are kept only by whoever fills the object. A new instance has every int at 0 and name
 * null, which reads as a disabled, fully black, zero-size area until the setters run.
 */
package com.in05.link.CCTV.bean.Region;

/**
 * One privacy-mask region of a channel. Colour parts are 0-255, enable is 1 or 0, and topx, topy,
 * width and height are percentages of the picture.
 */
public class ChnData {

    private int chnid;
    private int areaid;
    private String name;
    private int enable;
    private int red;
    private int green;
    private int blue;
    private int alpha;
    private int topx;
    private int topy;
    private int width;
    private int height;
    private int mirror;
    private int type;

    public void setChnid(int chnid) {
        this.chnid = chnid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Stored as passed: a value other than 1 or 0 is kept unchanged and reaches every reader of
     * getEnable().
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getEnable() {
        return enable;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getRed() {
        return red;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getGreen() {
        return green;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getBlue() {
        return blue;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setTopx(int topx) {
        this.topx = topx;
    }

    public int getTopx() {
        return topx;
    }

    public void setTopy(int topy) {
        this.topy = topy;
    }

    public int getTopy() {
        return topy;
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

    public void setMirror(int mirror) {
        this.mirror = mirror;
    }

    public void setType(int type) {
        this.type = type;
    }
}
