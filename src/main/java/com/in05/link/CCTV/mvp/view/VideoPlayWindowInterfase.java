/*
 * Preset PTZ set, call and delete, keyed by sn, channel and preset number, each returning an int;
 * TAG holds the interface name.
 */
package com.in05.link.CCTV.mvp.view;

public interface VideoPlayWindowInterfase {
    public static final String TAG = "VideoPlayWindowInterfase";
    int presetPTZSet(String sn,int Channel,int Preset, String presetName);
    int presetPTZCall(String sn,int Channel,int Preset);
    int presetPTZDelete(String sn,int Channel,int Preset);
}
