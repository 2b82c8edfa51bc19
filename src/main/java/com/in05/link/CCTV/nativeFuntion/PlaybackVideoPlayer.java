/*
 * A process-wide singleton that exposes native playback of recorded video, local or cloud. It
 * covers registering a surface, opening and stopping streams, seeking, setting time and speed,
 * pause and resume, recording, capture, audio, fisheye and panoramic views, and record-list
 * queries. Every method is a public native with no Java wrapper, so arguments reach native code in
 * exactly the order written at the call site.
 */
package com.in05.link.CCTV.nativeFuntion;

import android.view.Surface;

import com.in05.link.CCTV.bean.TimeStruct;

public class PlaybackVideoPlayer {

    /**
     * Eager instance; the private constructor keeps it the only one, and getInstant() never
     * returns null.
     */
    private static PlaybackVideoPlayer mPlaybackVideoPlayer = new PlaybackVideoPlayer();

    private PlaybackVideoPlayer() {

    }

    public static PlaybackVideoPlayer getInstant() {
        return mPlaybackVideoPlayer;
    }

    public native int registerDeviceInfo(Surface surface, String sn, int Channel);

    /**
     * The cloud variants register, open and stop separately from registerDeviceInfo, openVideo and
     * stopVideo. openCloudVideo also takes a file path id and returns nothing.
     */
    public native void registerCloudDeviceInfo(Surface surface, String sn, int Channel);

    public native int openVideo(String sn, int channl, boolean b);

    public native void openCloudVideo(String sn, int channl, boolean b,String filePathid);

    public native int stopVideo(String title,int i);

    public native int setVideoQuality(String sn, int channl, int quality);

    public native int getVideoQuality(String sn, int channel);

    public native int capture(String path, String sn, int channel);

    public native int startRecord(String path, String sn, int retry);

    public native int openAudio(String sn, int channl);

    public native int closeAudio(String sn, int channl);

    public native int getStreamNumber(String sn, int channel);

    public native int stopCloudVideo(String s, int i);

    /**
     * Returns a TimeStruct object created on the native side rather than a primitive.
     */
    public native TimeStruct getCurrentVideoTime(String d,int i);

    /**
     * seek and setPlayTime both take the target time as a String.
     */
    public native int seek(String sn, int channl, String time);

    public native int setPlayTime(String sn, int channl, String time);

    public native int set_pb_video_speed(String sn, int channl, int speed);

    public native int pause(String sn, int channl);

    public native int resume(String sn, int channl);

    public native void changeImageWithCoordParam(String sn, int channl, float width, float height, int pinchMode);

    public native void doubleClicks(String sn, int channl);

    public native void onPinchGrs(String sn, int channlID, int true_viewMode, float scale);

    public native void electronicAmplification(String sn, int channl, float scaleX, float scaleY, int channlID2, float scaleX2);

    public native void SetCruise(String sn, int cruise, boolean setCruise);

    public native int stopRecord(String sn, int retry);

    public native void openFishEye(String sn, int retry, boolean b);

    public native void setFishDisplayMode(String sn, int retry1, int retry2);

    public native void setFramePlay(String sn , int retry);

    public native int handlePanoramicGesture(String deviceSeries, int retry, int true_EventAction, float x, float y, float distanceX, float distanceY);

    public native int handlePanoramicScale(String deviceSeries, int retry, float scaleX);

    public native int setPanoramicMode(String deviceSeries, int retry, int true_viewMode);

    public native int resetSurface(String sn, int channl);

    /**
     * getCloudDayRecordList and getDayRecordList take a month String, while getRecordDateList
     * takes a start and end range instead.
     */
    public native String getCloudDayRecordList(String sn, int channl, String month);

    public native String getDayRecordList(String sn, int channl, String month);

    public native String getRecordDateList(String sn, int channl, String startTime, String endTime);

    public native int set_auto_rotate(String deviceSeries, int retry, int b);

    public native int getDeviceHasLimit(String sn, int index, int hasPlayback);

    public native String getDeviceIsSuppert(String sn);

    public native int getIsFaceDevice(String sn);

}
