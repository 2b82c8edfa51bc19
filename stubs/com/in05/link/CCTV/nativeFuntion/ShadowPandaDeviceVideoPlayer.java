package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native player of the thermal device in the maker's device SDK (the natives of
 * nativeFuntion.PandaDeviceVideoPlayer; no .so exists). Registered as a Robolectric shadow.
 *
 * The camera side answers success and keeps each window's state. As the real SDK does, it
 * reports back on the main looper through VideoPlayWindow.setEventInfo (which hands the result to
 * the thermal screen on EventBus): 100 when an open ends, 102 on a stop, 115/116 for an alarm
 * output. While a window is open the camera detects a face every 5 s, starting at the open: it
 * writes the capture as a small picture "<device>_<channel>_<yyyyMMddHHmmssSSS>.jpg" into the
 * folder given to setDetecFaceImgPath and posts a bean.DetectFace on EventBus, where the thermal
 * screen's lists take it. While the screen has paused its refreshing (getIsPauseRefresh), the
 * window's captures are held, and posted with its first one after it resumes (dropped when it
 * closes). The measured temperatures run 36.5, 37.6, 38.4 °C in turn: below 37.3 °C is normal
 * (type 1), from 37.3 °C over temperature (type 0, and type 2 from 38 °C).
 */

import android.graphics.Color;
import android.view.Surface;

import com.in05.link.CCTV.activity.ActivityManager.PandaDeviceActivityManager;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.bean.DetectFace;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Implements(PandaDeviceVideoPlayer.class)
public class ShadowPandaDeviceVideoPlayer {

    static final SdkStandIn.Player player = new SdkStandIn.Player(false);
    private static final double[] TEMPERATURES = {36.5, 37.6, 38.4};

    /** PandaDeviceActivity.setSnapPath: the folder for the channel pictures. */
    public static void setSnapPath(String sn, int chn, String snapPath) {
        player.set(sn, chn, w -> w.snapPath = snapPath);
    }

    /** Whether the thermal screen has paused refreshing its capture lists (its pause button). */
    private static boolean refreshPaused() {
        List<PandaDeviceActivity> screens = PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList();
        return !screens.isEmpty() && screens.get(0).getIsPauseRefresh();
    }

    private static void detectFace(final SdkStandIn.Window w, final int generation) {
        String folder;
        int n;
        synchronized (player.windows) {
            if (!w.open || w.generation != generation) return;
            folder = w.detectFacePath;
            n = w.captures++;
        }
        if (folder != null) {
            double temperature = TEMPERATURES[n % TEMPERATURES.length];
            int type = temperature < 37.3 ? 1 : temperature < 38.0 ? 0 : 2;
            long now = System.currentTimeMillis();
            String file = new File(folder, w.sn + "_" + w.chn + "_" + SdkStandIn.format(now, "yyyyMMddHHmmssSSS") + ".jpg").getPath();
            int color = type == 1 ? Color.rgb(0x50, 0x90, 0x50) : type == 0 ? Color.rgb(0xE0, 0x90, 0x30) : Color.rgb(0xD0, 0x30, 0x30);
            if (SdkStandIn.writeImage(file, color)) {
                DetectFace face = new DetectFace();
                face.setDetectFaceImg(file);
                face.setCaptureTime(SdkStandIn.format(now, SdkStandIn.TIME));
                face.setTemperature(temperature);
                face.setDeviceID(w.sn);
                face.setIsOverTem(temperature >= 37.3);
                face.setTemperatureType(type);
                List<Object> out = new ArrayList<>();
                synchronized (player.windows) {
                    w.held.add(face);
                    if (!refreshPaused()) {
                        out.addAll(w.held);
                        w.held.clear();
                    }
                }
                for (Object f : out) EventBus.getDefault().post(f);
            }
        }
        SdkStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                detectFace(w, generation);
            }
        }, 5000);
    }

    @Implementation
    protected int registerDeviceInfo(Surface surface, String sn, int Channel) {
        player.window(sn, Channel);
        return 0;
    }

    @Implementation
    protected int openVideo(final String sn, final int channl, boolean b) {
        final SdkStandIn.Window w = player.window(sn, channl);
        player.open(w, new Runnable() {
            @Override
            public void run() {
                detectFace(w, w.generation);
            }
        });
        return 0;
    }

    @Implementation
    protected void stopVideo(String sn, int channl) {
        player.stop(sn, channl);
        SdkStandIn.liveEvent(sn, channl, 102);
    }

    @Implementation
    protected void setQuality(String sn, int channl, int quality) {
        player.setQuality(sn, channl, quality);
    }

    @Implementation
    protected int getQuality(String sn, int channel) {
        return SdkStandIn.quality(sn, channel);
    }

    @Implementation
    protected int getStreamNumber(String sn, int channel) {
        return 3;
    }

    @Implementation
    protected int getDeviceAlarmNum(String sn, int channl) {
        return SdkStandIn.alarmOutputs(sn);
    }

    @Implementation
    protected int controlAlarmOutPut(String sn, int channl, int x, int y) {
        return SdkStandIn.alarmOut(sn, channl, x, y);
    }

    @Implementation
    protected void setDetecFaceImgPath(String p2pCode, int type, String imgOath) {
        player.set(p2pCode, type, w -> w.detectFacePath = imgOath);
    }
}
