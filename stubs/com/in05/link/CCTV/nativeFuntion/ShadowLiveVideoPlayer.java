package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native live-video player of the maker's device SDK (the natives of
 * nativeFuntion.LiveVideoPlayer; no .so exists). Registered as a Robolectric shadow.
 *
 * There is no network and no video: the camera side answers success and keeps each window's
 * state (open, stream quality, PTZ and presets, audio, recording, fish-eye and panorama modes).
 * As the real SDK does, it reports back on the main looper: an open ends with
 * VideoPlayWindow.setEventInfo(…, 100) (an alarm output with 115 when set, 116 when cleared),
 * MainActivity.upDataFlow with the data rate of the open streams, and an opened PTZ with
 * MainActivity.ptzPersetCallBack(207, the channel's presets). Capture writes a small picture and
 * recording an .mp4 file at the path given; an opened window also leaves a channel picture
 * "<device>_<channel>.jpg" in the folder given to setSnapPath while thumbnails are on.
 */

import android.view.Surface;

import com.in05.link.CCTV.activity.MainActivity;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Implements(LiveVideoPlayer.class)
public class ShadowLiveVideoPlayer {

    static final Map<String, SdkStandIn.Window> windows = new HashMap<>();

    private static SdkStandIn.Window w(String sn, int chn) {
        return SdkStandIn.window(windows, sn, chn);
    }

    static void closeAll() {
        SdkStandIn.closeAll(windows);
        SdkStandIn.updateFlow();
    }

    /** The channel picture an opened window leaves in its snapshot folder. */
    private static void snapshot(SdkStandIn.Window w) {
        if (w.snapPath != null && ShadowDeviceManager.thumbnails()) {
            SdkStandIn.writeImage(new File(w.snapPath, w.sn + "_" + w.chn + ".jpg").getPath(), SdkStandIn.FRAME_COLOR);
        }
    }

    @Implementation
    protected int registerDeviceInfo(Surface surface, String sn, int index) {
        w(sn, index);
        return 0;
    }

    /**
     * Opens a window of a live player's map; unless it is closed or opened again meanwhile, the
     * open ends with result 100 and the channel picture, then with the given step (or none).
     */
    static void open(final Map<String, SdkStandIn.Window> map, final SdkStandIn.Window w, final Runnable then) {
        final int generation;
        synchronized (map) {
            w.close();
            w.open = true;
            generation = w.generation;
        }
        SdkStandIn.post(new Runnable() {
            @Override
            public void run() {
                synchronized (map) {
                    if (!w.open || w.generation != generation) return;
                }
                SdkStandIn.deliverLive(w.sn, w.chn, 100);
                snapshot(w);
                if (then != null) then.run();
            }
        });
    }

    @Implementation
    protected int openVideo(final String sn, final int index, boolean isH265) {
        open(windows, w(sn, index), null);
        SdkStandIn.updateFlow();
        return 0;
    }

    @Implementation
    protected void stopVideo(String sn, int index) {
        synchronized (windows) {
            w(sn, index).close();
        }
        SdkStandIn.updateFlow();
    }

    @Implementation
    protected int resetSurface(int channl, String sn) {
        return 0;
    }

    @Implementation
    protected int startRecord(String filePath, String sn, int index) {
        String file = SdkStandIn.startRecordFile(filePath);
        synchronized (windows) {
            w(sn, index).recordFile = file;
        }
        return file == null ? -1 : 0;
    }

    @Implementation
    protected void stopRecord(String sn, int index) {
        synchronized (windows) {
            w(sn, index).recordFile = null;
        }
    }

    @Implementation
    protected int setQuality(String sn, int index, int quality) {
        if (quality < 1 || quality > 3) return -1;
        synchronized (SdkStandIn.class) {
            SdkStandIn.camera(sn, index).quality = quality;
        }
        SdkStandIn.updateFlow();
        return 0;
    }

    @Implementation
    protected int getVideoQuality(String sn, int index) {
        synchronized (SdkStandIn.class) {
            return SdkStandIn.camera(sn, index).quality;
        }
    }

    @Implementation
    protected int getStreamNumber(String sn, int index) {
        return 3;
    }

    @Implementation
    protected int openPTZ(final String sn, final int index) {
        synchronized (windows) {
            w(sn, index).ptz = true;
        }
        SdkStandIn.post(new Runnable() {
            @Override
            public void run() {
                MainActivity main = SdkStandIn.mainActivity();
                if (main != null) main.ptzPersetCallBack(207, SdkStandIn.presetList(sn, index));
            }
        });
        return 0;
    }

    @Implementation
    protected int movePTZ(String sn, int index, double x, double y) {
        return 0;
    }

    @Implementation
    protected int stopPTZ(String sn, int index) {
        return 0;
    }

    @Implementation
    protected int closePTZ(String sn, int index) {
        synchronized (windows) {
            w(sn, index).ptz = false;
        }
        return 0;
    }

    @Implementation
    protected int Zoom(String sn, int index, int zoom) {
        return 0;
    }

    @Implementation
    protected int threeDimensionalLocation(String deviceSeries, int channlID, int width, int XSeries, int startY) {
        return 0;
    }

    @Implementation
    protected int ptzFocus(String sn, int channlID, int action) {
        return 0;
    }

    @Implementation
    protected int ptzIris(String sn, int channlID, int action) {
        return 0;
    }

    @Implementation
    protected int ptzZoom(String sn, int channlID, int action) {
        return 0;
    }

    @Implementation
    protected int presetPTZSet(String sn, int channlID, int presetID, String presetName) {
        synchronized (SdkStandIn.class) {
            SdkStandIn.camera(sn, channlID).presets.put(presetID, presetName);
        }
        return 0;
    }

    @Implementation
    protected int presetPTZCall(String sn, int channlID, int presetID) {
        synchronized (SdkStandIn.class) {
            return SdkStandIn.camera(sn, channlID).presets.containsKey(presetID) ? 0 : -1;
        }
    }

    @Implementation
    protected int presetPTZDelete(String sn, int channlID, int presetID) {
        synchronized (SdkStandIn.class) {
            return SdkStandIn.camera(sn, channlID).presets.remove(presetID) != null ? 0 : -1;
        }
    }

    @Implementation
    protected int startAudio(String sn, int index) {
        synchronized (windows) {
            w(sn, index).audio = true;
        }
        return 0;
    }

    @Implementation
    protected int stopAudio(String sn, int index) {
        synchronized (windows) {
            w(sn, index).audio = false;
        }
        return 0;
    }

    @Implementation
    protected int capture(String filePath, String sn, int index) {
        return SdkStandIn.writeImage(filePath, SdkStandIn.FRAME_COLOR) ? 0 : -1;
    }

    @Implementation
    protected int openFishEye(String sn, int index, boolean boolFishEyeOpen) {
        synchronized (windows) {
            w(sn, index).fish = boolFishEyeOpen;
        }
        return 0;
    }

    @Implementation
    protected void SetFishDisplayMode(String device, int index, int mode) {
        synchronized (windows) {
            w(device, index).fishMode = mode;
        }
    }

    @Implementation
    protected void SetCruise(String deviceSeries, int cruise, boolean cancel) {
        synchronized (windows) {
            w(deviceSeries, cruise).cruise = cancel;
        }
    }

    /** "current~capabilities": the stream's settings (bean.CurrentParam) and bean.EncoderParam. */
    @Implementation
    protected String getVideoParam(String deviceSeries, int channlID, int paramType) {
        int stream = Math.max(1, Math.min(3, paramType));
        return SdkStandIn.encoder(deviceSeries, channlID, stream) + "~" + SdkStandIn.encoderCaps();
    }

    /** Takes the keys of a bean.CurrentParam JSON into the settings of its stream. */
    @Implementation
    protected int setVideoParam(String sn, int index, String param) {
        JSONObject changed = SdkStandIn.parseObject(param);
        if (changed == null) return -1;
        synchronized (SdkStandIn.class) {
            int stream = Math.max(1, Math.min(3, changed.optInt("stream", SdkStandIn.camera(sn, index).quality)));
            JSONObject cur = SdkStandIn.encoder(sn, index, stream);
            Iterator<String> keys = changed.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                SdkStandIn.put(cur, k, changed.opt(k));
            }
            SdkStandIn.put(cur, "stream", stream);
            SdkStandIn.put(cur, "chn", index);
        }
        SdkStandIn.updateFlow();
        return 0;
    }

    @Implementation
    protected int getDeviceAlarmNum(String sn, int index) {
        return SdkStandIn.alarmOutputs(sn);
    }

    @Implementation
    protected int controlAlarmOutPut(String device, int index, int out, int active) {
        synchronized (SdkStandIn.class) {
            SdkStandIn.camera(device, index).alarmOut.put(out, active);
        }
        SdkStandIn.liveEvent(device, index, active == 1 ? 115 : 116);
        return 0;
    }

    @Implementation
    protected String getDeviceIsSuppert(String sn) {
        return SdkStandIn.support();
    }

    @Implementation
    protected int getDeviceHasLimit(String device, int index, int hasPlayback) {
        return ShadowLimitsManager.deviceLimit(device, index, hasPlayback);
    }

    @Implementation
    protected int getIsFaceDevice(String sn) {
        return 1;
    }

    @Implementation
    protected int handlePanoramicGesture(String deviceSeries, int channlID, int eventAction, float x, float y, float distanceX, float distanceY) {
        return 0;
    }

    @Implementation
    protected int handlePanoramicScale(String deviceSeries, int channlID, float scale) {
        return 0;
    }

    @Implementation
    protected void handleRoateGravity(String deviceSeries, int channlID, int gravity) {
        synchronized (windows) {
            w(deviceSeries, channlID).gravity = gravity;
        }
    }

    @Implementation
    protected void handleRoateMatrix(String deviceSeries, int channlID, float[] matrix) {
        synchronized (windows) {
            w(deviceSeries, channlID).matrix = matrix == null ? null : matrix.clone();
        }
    }

    @Implementation
    protected void handleRoateVR(String deviceSeries, int channlID, int vr) {
        synchronized (windows) {
            w(deviceSeries, channlID).vr = vr;
        }
    }

    @Implementation
    protected int setPanoramicMode(String deviceSeries, int channlID, int viewMode) {
        synchronized (windows) {
            w(deviceSeries, channlID).panoramaMode = viewMode;
        }
        return 0;
    }

    @Implementation
    protected int set_auto_rotate(String deviceSeries, int channlID, int rotate) {
        synchronized (windows) {
            w(deviceSeries, channlID).autoRotate = rotate;
        }
        return 0;
    }

    @Implementation
    protected int setPlayMode(String sn, int channlID, int mode) {
        synchronized (windows) {
            w(sn, channlID).playMode = mode;
        }
        return 0;
    }

    @Implementation
    protected void setSnapPath(String sn, int channlID, String snapPath) {
        synchronized (windows) {
            w(sn, channlID).snapPath = snapPath;
        }
    }
}
