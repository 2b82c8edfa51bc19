/*
 * A process-wide singleton that sends live-video operations for a device channel to native code,
 * addressed by a device string and a channel index. Most operations pair a private native with a
 * public wrapper that forwards to it, often with the arguments in a different order. The rest are
 * public natives called directly. registerPlayInfor hands over the drawing surface, OpenVideo
 * starts the stream using a stored hardware-decoding preference, and further calls cover
 * recording, capture, audio, quality, PTZ, fisheye, panoramic gestures and alarm outputs.
 */
package com.in05.link.CCTV.nativeFuntion;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Surface;

import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.view.LiveVideoSurface;

public class LiveVideoPlayer {

    /**
     * Built eagerly at class load, so getInstant() always returns this one object and every native
     * instance method receives it.
     */
    private static LiveVideoPlayer mLiveVideoPlayer = new LiveVideoPlayer();

    /**
     * Play state codes; m_status starts at STATUS_STOP.
     */
    private final int STATUS_PALYING = 1;
    private final int STATUS_STOP = 2;

    /**
     * Gesture mode codes reuse the values 1 and 2 from the play codes, so a value only has meaning
     * alongside the field that holds it; m_GestureStatus starts at STATUS_GESTURE_DIGITALREGION.
     */
    private final int STATUS_GESTURE_DIGITALREGION = 1;
    private final int STATUS_GESTURE_PTZ = 2;
    private final int STATUS_GESTURE_PTZ3D = 3;

    private int m_status = STATUS_STOP;
    private int m_GestureStatus = STATUS_GESTURE_DIGITALREGION;

    private LiveVideoPlayer() {

    }

    public static LiveVideoPlayer getInstant() {
        return mLiveVideoPlayer;
    }

    /**
     * Private native that takes a raw Surface; other classes reach it through registerPlayInfor.
     */
    private native int registerDeviceInfo(Surface surface, String sn, int index);

    /**
     * Unwraps the view through surface.sfh.getSurface(); a null surface argument throws
     * NullPointerException before any native call.
     */
    public int registerPlayInfor(LiveVideoSurface surface, String sn, int index) {
        return registerDeviceInfo(surface.sfh.getSurface(), sn, index);
    }


    private native int openVideo(String sn, int index, boolean isH265);

    /**
     * Reads the boolean hardDecodFlag from the private hardDecod preferences, defaulting to true
     * when it was never stored, and passes it as isH265. For example, on a fresh install
     * OpenVideo(sn, 2) calls openVideo(sn, 2, true). The native result is not passed on, and 0 is
     * returned in every case.
     */
    public int OpenVideo(String sn, int index) {
        Context mainActivityContext = MyApplication.getContext();
        // SharedPreferences looked up by name are shared across the app, so any screen that writes
        // hardDecodFlag in hardDecod changes what the next OpenVideo uses.
        SharedPreferences readSharedPreferences = mainActivityContext.getSharedPreferences("hardDecod", Context.MODE_PRIVATE);
        boolean isH265Hard = readSharedPreferences.getBoolean("hardDecodFlag", true);
        openVideo(sn, index, isH265Hard);
        return 0;
    }

    private native void stopVideo(String sn, int index);

    public void StopVideo(String sn, int index) {
        stopVideo(sn, index);
    }


    private native  int resetSurface(int channl,String sn);
    /**
     * The overloads differ only in parameter order. Calling with (int, String) is what selects the
     * native instead of recursing into this wrapper.
     */
    public void  resetSurface(String deviceSeries , int channl){
        resetSurface(channl , deviceSeries);
    }

    private native int startRecord(String filePath, String sn, int index);

    /**
     * filePath moves to the front for the native call; the same rule applies, since the native's
     * argument order is what keeps this from calling itself.
     */
    public int startRecord(String sn, int index, String filePath) {
        return startRecord(filePath, sn, index);
    }

    private native void stopRecord(String sn, int index);

    /**
     * The public order is (index, sn), the reverse of StopVideo(sn, index), so callers must match
     * each wrapper's own order.
     */
    public void stopRecord(int index, String sn) {
        stopRecord(sn, index);
    }


    private native int setQuality(String sn, int index, int quality);

    /**
     * Flips to (sn, index, quality) for the native call.
     */
    public int setQuality(int index, String sn, int quality) {
        return setQuality(sn, index, quality);
    }

    private native int openPTZ(String sn, int index);

    public int OpenPTZ(String sn, int index) {
        return openPTZ(sn, index);
    }

    private native int movePTZ(String sn, int index, double x, double y);

    public int MovePTZ(String sn, int index, double x, double y) {
        return movePTZ(sn, index, x, y);
    }

    private native int stopPTZ(String sn, int index);

    public int StopPTZ(String sn, int index) {
        return stopPTZ(sn, index);
    }

    private native int closePTZ(String sn, int index);

    /**
     * Discards the native int result and returns void; OpenFishEye does the same.
     */
    public void ClosePTZ(String sn, int index) {
        closePTZ(sn, index);
    }

    private native int startAudio(String sn, int index);

    /**
     * startAudio, stopAudio, getStreamNumber and capture take index before sn publicly and pass sn
     * first to native code. The native call's order must be kept, or it resolves back to the
     * wrapper.
     */
    public int startAudio(int index, String sn) {
        return startAudio(sn, index);
    }

    private native int stopAudio(String sn, int index);

    public int stopAudio(int index, String sn) {
        return stopAudio(sn, index);
    }

    private native int getStreamNumber(String sn, int index);

    public int getStreamNumber(int index, String sn) {
        return getStreamNumber(sn, index);
    }

    private native int getVideoQuality(String sn, int index);

    /**
     * The public name differs from the native getVideoQuality, and the value passes through
     * unchanged.
     */
    public int getQuality(int index, String sn) {
        return getVideoQuality(sn, index);
    }

    private native int capture(String filePath, String sn, int index);

    public int capture(int index, String sn, String filePath) {
        return capture(filePath, sn, index);
    }

    private native int openFishEye(String sn, int index, boolean boolFishEyeOpen);

    public void OpenFishEye(String sn, int index, boolean boolFishEyeOpen) {
        openFishEye(sn, index, boolFishEyeOpen);
    }

    private native void SetFishDisplayMode(String device, int index, int mode);

    public void setFishDisplayMode(String device, int index, int mode) {
        SetFishDisplayMode(device, index, mode);
    }

    private native void ChangeImageWithCoordParam(String deviceSeries, int channl, float width, float height, int X);

    /**
     * Arguments pass through in the same order, including X.
     */
    public void changeImageWithCoordParam(String sn, int channl, float width, float height, int X) {
        ChangeImageWithCoordParam(sn, channl, width, height, X);
    }

    private native void DoubleClicks(String deviceSeries, int channl);

    public void doubleClicks(String device, int index) {
        DoubleClicks(device, index);
    }

    private native void OnPinchGrs(String deviceSeries, int channlID, int true_viewMode, float scale);

    /**
     * pinchMode is passed into the native true_viewMode parameter.
     */
    public void onPinchGrs(String sn, int index, int pinchMode, float scale) {
        OnPinchGrs(sn, index, pinchMode, scale);
    }

    private native void SetCruise(String deviceSeries, int cruise, boolean cancel);

    /**
     * index is passed as the native cruise parameter, and cancel goes through unchanged.
     */
    public void setCruise(String sn, int index, boolean cancel) {
        SetCruise(sn, index, cancel);
    }

    private native int Zoom(String sn, int index, int zoom);

    public int zoom(String sn, int index, int zoom) {
        return Zoom(sn, index, zoom);
    }

    private native void electronicAmplification(String deviceSeries, int channlID, float scaleX, float scaleY, int channlID2, float scaleX2);

    public void ElectronicAmplification(String sn, int index, float scaleX, float scaleY, int index2, float scaleX2) {
        electronicAmplification(sn, index, scaleX, scaleY, index2, scaleX2);
    }

    private native String getVideoParam(String deviceSeries, int channlID, int paramType);

    public String GetVideoParam(String deviceSeries, int channlID, int paramType) {
        return getVideoParam(deviceSeries, channlID, paramType);
    }

    private native int setVideoParam(String sn, int index, String param);

    public int SetVideoParam(String sn, int index, String param) {
        return setVideoParam(sn, index, param);
    }

    private native int threeDimensionalLocation(String deviceSeries, int channlID, int width, int XSeries, int startY);

    /**
     * Values pass by position: photoWidth goes to width, PhotoHeight to XSeries and gesture to
     * startY.
     */
    public int ThreeDimensionalLocation(String deviceSeries, int channlID, int photoWidth, int PhotoHeight, int gesture) {
        return threeDimensionalLocation(deviceSeries, channlID, photoWidth, PhotoHeight, gesture);
    }

    private native int getDeviceAlarmNum(String sn, int index);

    public int GetDeviceAlarmNum(String sn, int index) {
        return getDeviceAlarmNum(sn, index);
    }

    private native int controlAlarmOutPut(String device, int index, int out, int active);

    public int ControlAlarmOutPut(String device, int index, int out, int active) {
        return controlAlarmOutPut(device, index, out, active);
    }


    /**
     * These public natives have no wrapper and are called directly. The same three names also
     * exist on PlaybackVideoPlayer as separate JNI bindings.
     */
    public native String getDeviceIsSuppert(String sn);

    public native int getDeviceHasLimit(String device, int index, int hasPlayback);

    public native int getIsFaceDevice(String sn);

    // Panoramic / VR view handling
    public native int handlePanoramicGesture(String deviceSeries, int channlID, int eventAction, float x, float y, float distanceX, float distanceY);

    public native int handlePanoramicScale(String deviceSeries, int channlID, float scale);

    public native void handleRoateGravity(String deviceSeries, int channlID, int gravity);

    public native void handleRoateMatrix(String deviceSeries, int channlID, float[] matrix);

    public native void handleRoateVR(String deviceSeries, int channlID, int vr);

    public native int setPanoramicMode(String deviceSeries, int channlID, int viewMode);

    public native int set_auto_rotate(String deviceSeries, int channlID, int rotate);

    public native int setPlayMode(String sn, int channlID, int mode);

    public native void setSnapPath(String sn, int channlID, String snapPath);

    //=====================================================================
    //==========PTZ
    //=====================================================================

    public native int presetPTZSet(String sn, int channlID, int presetID, String presetName);

    /**
     * presetPTZSet, presetPTZCall and presetPTZDelete match the signatures in
     * VideoPlayWindowInterfase, though this class does not implement that interface.
     */
    public native int presetPTZCall(String sn, int channlID, int presetID);

    public native int presetPTZDelete(String sn, int channlID, int presetID);

    /**
     * ptzFocus, ptzIris and ptzZoom each take an int action for the given channel and return the
     * native int result.
     */
    public native int ptzFocus(String sn, int channlID, int action);

    public native int ptzIris(String sn, int channlID, int action);

    public native int ptzZoom(String sn, int channlID, int action);

}
