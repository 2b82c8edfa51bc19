package com.in05.link.CCTV.bean;

/**
 * The channel the page asks to open with a device; only its ID is read.
 */
public class ChannelInfo {

    private int ID;

    public int getID() {
        return ID;
    }
}
