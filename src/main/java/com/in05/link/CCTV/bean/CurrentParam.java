/*
 * Flat holder of thirteen int settings and a stream name, each with a plain setter and getter; the
 * class adds no checks or derived values.
 */
package com.in05.link.CCTV.bean;

public class CurrentParam {

    /**
     * All ints default to 0 and streamname to null; 0 is also a storable value, so an unset field
     * cannot be told apart from one set to 0.
     */
    private int chn;
    private int stream;
    private int width;
    /**
     * height is read and written only through setHight and getHight; there is no setHeight or
     * getHeight, and renaming these public methods would break every caller.
     */
    private int height;
    private int v_enc;
    private int fps;
    private int bps;
    private int if_int;
    private int quality;
    private int bit_type;
    private int v_enc_level;
    private int i_unit;
    private int a_enc;
    private String streamname;

    public void setChn(int chn) {
        this.chn = chn;
    }

    public int getChn() {
        return chn;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public int getStream() {
        return stream;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHight(int height) {
        this.height = height;
    }

    public int getHight() {
        return height;
    }

    public void setV_enc(int v_enc) {
        this.v_enc = v_enc;
    }

    public int getV_enc() {
        return v_enc;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public int getBps() {
        return bps;
    }

    public void setIf_int(int if_int) {
        this.if_int = if_int;
    }

    public int getIf_int() {
        return if_int;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public void setBit_type(int bit_type) {
        this.bit_type = bit_type;
    }

    public int getBit_type() {
        return bit_type;
    }

    public void setV_enc_level(int v_enc_level) {
        this.v_enc_level = v_enc_level;
    }

    public int getV_enc_level() {
        return v_enc_level;
    }

    public void setI_unit(int i_unit) {
        this.i_unit = i_unit;
    }

    public int getI_unit() {
        return i_unit;
    }

    public void setA_enc(int a_enc) {
        this.a_enc = a_enc;
    }

    public int getA_enc() {
        return a_enc;
    }

    public void setStreamname(String streamname) {
        this.streamname = streamname;
    }

    public String getStreamname() {
        return streamname;
    }

}
