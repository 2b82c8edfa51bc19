/*
 * Native bindings for registering a Surface and for opening, tuning and stopping video on a device
 * channel, plus alarm counts, alarm output control and a face image path. Unlike LiveVideoPlayer
 * it is not a singleton and has no wrappers, so callers use the natives directly.
 */
package com.in05.link.CCTV.nativeFuntion;

import android.view.Surface;

public class PandaDeviceVideoPlayer {

    public native int registerDeviceInfo(Surface surface, String sn, int Channel);

    public native int openVideo(String sn, int channl, boolean b);

    public native void setQuality(String sn, int channl, int quality);

    public native int getQuality(String sn, int channel);

    public native int getStreamNumber(String sn, int channel);

    public native void stopVideo(String sn, int channl);

    public native int getDeviceAlarmNum(String sn, int channl);

    public native int controlAlarmOutPut(String sn, int channl, int x, int y);

    public native void  setDetecFaceImgPath(String p2pCode, int type, String imgOath);


}
