package com.in05.link.CCTV.bean;

public class FLAG {

    /**
     * Not final: an assignment anywhere changes the value for every reader.
     */
    public static int OPEN_VIDEO = 1;
    public static int REMOVE_CHANNEL = 2;

}
