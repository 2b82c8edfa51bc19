/*
 * Window calls such as open, stop, record, quality and the on/off settings go to one shared
 * SdkStandIn.Player created with true, and this class exposes that player's windows map. Presets
 * and encoder settings are changed on the per-camera state in SdkStandIn while holding the
 * SdkStandIn class lock. The PTZ preset callback is posted to run later, not called during
 * openPTZ.
 */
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

import java.util.Iterator;
import java.util.Map;

@Implements(LiveVideoPlayer.class)
public class ShadowLiveVideoPlayer {

    static final SdkStandIn.Player player = new SdkStandIn.Player(true);
    /** Its windows by SdkStandIn.key(device, channel). */
    static final Map<String, SdkStandIn.Window> windows = player.windows;

    @Implementation
    protected int registerDeviceInfo(Surface surface, String sn, int index) {
        player.window(sn, index);
        return 0;
    }

    @Implementation
    protected int openVideo(final String sn, final int index, boolean isH265) {
        player.open(player.window(sn, index), null);
        return 0;
    }

    @Implementation
    protected void stopVideo(String sn, int index) {
        player.stop(sn, index);
    }

    @Implementation
    protected int resetSurface(int channl, String sn) {
        return 0;
    }

    @Implementation
    protected int startRecord(String filePath, String sn, int index) {
        return player.startRecord(filePath, sn, index);
    }

    @Implementation
    protected void stopRecord(String sn, int index) {
        player.set(sn, index, w -> w.recordFile = null);
    }

    @Implementation
    protected int setQuality(String sn, int index, int quality) {
        return player.setQuality(sn, index, quality);
    }

    @Implementation
    protected int getVideoQuality(String sn, int index) {
        return SdkStandIn.quality(sn, index);
    }

    @Implementation
    protected int getStreamNumber(String sn, int index) {
        return 3;
    }

    @Implementation
    protected int openPTZ(final String sn, final int index) {
        player.set(sn, index, w -> w.ptz = true);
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
        return player.set(sn, index, w -> w.ptz = false);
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
        return player.set(sn, index, w -> w.audio = true);
    }

    @Implementation
    protected int stopAudio(String sn, int index) {
        return player.set(sn, index, w -> w.audio = false);
    }

    @Implementation
    protected int capture(String filePath, String sn, int index) {
        return SdkStandIn.capture(filePath);
    }

    @Implementation
    protected int openFishEye(String sn, int index, boolean boolFishEyeOpen) {
        return player.set(sn, index, w -> w.fish = boolFishEyeOpen);
    }

    @Implementation
    protected void SetFishDisplayMode(String device, int index, int mode) {
        player.set(device, index, w -> w.fishMode = mode);
    }

    @Implementation
    protected void SetCruise(String deviceSeries, int cruise, boolean cancel) {
        player.set(deviceSeries, cruise, w -> w.cruise = cancel);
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
        return player.flow();
    }

    @Implementation
    protected int getDeviceAlarmNum(String sn, int index) {
        return SdkStandIn.alarmOutputs(sn);
    }

    @Implementation
    protected int controlAlarmOutPut(String device, int index, int out, int active) {
        return SdkStandIn.alarmOut(device, index, out, active);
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
        return SdkStandIn.faceDevice(sn);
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
        player.set(deviceSeries, channlID, w -> w.gravity = gravity);
    }

    @Implementation
    protected void handleRoateMatrix(String deviceSeries, int channlID, float[] matrix) {
        player.set(deviceSeries, channlID, w -> w.matrix = matrix == null ? null : matrix.clone());
    }

    @Implementation
    protected void handleRoateVR(String deviceSeries, int channlID, int vr) {
        player.set(deviceSeries, channlID, w -> w.vr = vr);
    }

    @Implementation
    protected int setPanoramicMode(String deviceSeries, int channlID, int viewMode) {
        return player.set(deviceSeries, channlID, w -> w.panoramaMode = viewMode);
    }

    @Implementation
    protected int set_auto_rotate(String deviceSeries, int channlID, int rotate) {
        return player.set(deviceSeries, channlID, w -> w.autoRotate = rotate);
    }

    @Implementation
    protected int setPlayMode(String sn, int channlID, int mode) {
        return player.set(sn, channlID, w -> w.playMode = mode);
    }

    @Implementation
    protected void setSnapPath(String sn, int channlID, String snapPath) {
        player.set(sn, channlID, w -> w.snapPath = snapPath);
    }
}
