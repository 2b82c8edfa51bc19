/*
 * Holder for two int constants; their values are distinct, so they can serve as switch cases
 * together.
 */
package com.in05.link.CCTV.bean;

public class FLAG {

    public static final int OPEN_VIDEO = 1;
    public static final int REMOVE_CHANNEL = 2;

}
