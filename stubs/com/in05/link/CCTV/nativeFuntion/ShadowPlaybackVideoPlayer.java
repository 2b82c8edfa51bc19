package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native playback player of the maker's device SDK (the natives of
 * nativeFuntion.PlaybackVideoPlayer; no .so exists). Registered as a Robolectric shadow.
 *
 * The device records continuously: record searches answer the days asked for (up to today) and
 * one-hour records per day, alarm-marked from the alarm store (see SdkStandIn.dayRecords); cloud
 * files are the same records by file name. Each window keeps a playback clock: seek and
 * setPlayTime set it, it runs at the chosen speed while not paused, and getCurrentVideoTime reads
 * it (1970 before anything was played). As the real SDK does, it reports back on the main looper:
 * an open ends with VideoPlaybackWindow.setEventInfo(…, 100) (101 for a cloud file it cannot
 * read), MainActivity.upDataFlow with the data rate, and a cloud file played to its end with
 * MainActivity.playNextOnePlayBackVideo(file). Capture writes a small picture and recording an
 * .mp4 file at the path given.
 */

import android.view.Surface;

import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.bean.TimeStruct;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Calendar;

@Implements(PlaybackVideoPlayer.class)
public class ShadowPlaybackVideoPlayer {

    static final SdkStandIn.Player player = new SdkStandIn.Player(true);

    /**
     * Opens the window at normal speed, not paused; unless it is closed or opened again meanwhile,
     * the open ends with the result code. Called with the windows locked.
     */
    private static void open(final SdkStandIn.Window w, final int code) {
        w.close();
        w.open = true;
        w.paused = false;
        w.rate = 1;
        final int generation = w.generation;
        SdkStandIn.post(new Runnable() {
            @Override
            public void run() {
                synchronized (player.windows) {
                    if (!w.open || w.generation != generation) return;
                }
                SdkStandIn.deliverPlayback(w.sn, w.chn, code);
            }
        });
        player.flow();
    }

    /** Schedules the end of the cloud file being played; called with the windows locked. */
    private static void scheduleEnd(final SdkStandIn.Window w) {
        final int timer = ++w.timer;
        if (!w.open || w.paused || w.cloudFile == null) return;
        final String file = w.cloudFile;
        long delay = Math.max(0, (w.cloudEnd - w.now()) / w.rate);
        SdkStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (player.windows) {
                    if (w.timer != timer || !w.open || !file.equals(w.cloudFile)) return;
                }
                MainActivity main = SdkStandIn.mainActivity();
                if (main != null) main.playNextOnePlayBackVideo(file);
            }
        }, delay);
    }

    private static int setClock(String sn, int chn, String time) {
        long t = SdkStandIn.parseTime(time, SdkStandIn.TIME);
        if (t < 0) return -1;
        return player.set(sn, chn, w -> {
            w.setPosition(t);
            scheduleEnd(w);
        });
    }

    @Implementation
    protected int registerDeviceInfo(Surface surface, String sn, int Channel) {
        player.window(sn, Channel);
        return 0;
    }

    @Implementation
    protected void registerCloudDeviceInfo(Surface surface, String sn, int Channel) {
        player.window(sn, Channel);
    }

    @Implementation
    protected int openVideo(String sn, int channl, boolean b) {
        return player.set(sn, channl, w -> {
            w.position = 0;
            open(w, 100);
        });
    }

    @Implementation
    protected void openCloudVideo(String sn, int channl, boolean b, String filePathid) {
        long[] span = SdkStandIn.fileSpan(filePathid);
        player.set(sn, channl, w -> {
            open(w, span == null ? 101 : 100);
            if (span == null) return;
            w.cloudFile = filePathid;
            w.cloudEnd = span[1];
            w.setPosition(span[0]);
            scheduleEnd(w);
        });
    }

    @Implementation
    protected int stopVideo(String title, int i) {
        return player.stop(title, i);
    }

    @Implementation
    protected int stopCloudVideo(String s, int i) {
        return stopVideo(s, i);
    }

    @Implementation
    protected int setVideoQuality(String sn, int channl, int quality) {
        return player.setQuality(sn, channl, quality);
    }

    @Implementation
    protected int getVideoQuality(String sn, int channel) {
        return SdkStandIn.quality(sn, channel);
    }

    @Implementation
    protected int getStreamNumber(String sn, int channel) {
        return 3;
    }

    @Implementation
    protected int capture(String path, String sn, int channel) {
        return SdkStandIn.capture(path);
    }

    @Implementation
    protected int startRecord(String path, String sn, int retry) {
        return player.startRecord(path, sn, retry);
    }

    @Implementation
    protected int stopRecord(String sn, int retry) {
        return player.set(sn, retry, w -> w.recordFile = null);
    }

    @Implementation
    protected int openAudio(String sn, int channl) {
        return player.set(sn, channl, w -> w.audio = true);
    }

    @Implementation
    protected int closeAudio(String sn, int channl) {
        return player.set(sn, channl, w -> w.audio = false);
    }

    @Implementation
    protected TimeStruct getCurrentVideoTime(String d, int i) {
        long t;
        synchronized (player.windows) {
            t = player.window(d, i).now();
        }
        TimeStruct ts = new TimeStruct();
        if (t == 0) {
            ts.setYear(1970);
            ts.setMonth(1);
            ts.setDay(1);
            return ts;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        ts.setYear(c.get(Calendar.YEAR));
        ts.setMonth(c.get(Calendar.MONTH) + 1);
        ts.setDay(c.get(Calendar.DAY_OF_MONTH));
        ts.setDayOfWeek(c.get(Calendar.DAY_OF_WEEK) - 1);
        ts.setHour(c.get(Calendar.HOUR_OF_DAY));
        ts.setMinute(c.get(Calendar.MINUTE));
        ts.setSecond(c.get(Calendar.SECOND));
        ts.setMilliseconds(c.get(Calendar.MILLISECOND));
        ts.setTimeZone(c.get(Calendar.ZONE_OFFSET) / 60000);
        ts.setDaylightSavingTime(c.get(Calendar.DST_OFFSET) != 0 ? 1 : 0);
        return ts;
    }

    @Implementation
    protected int seek(String sn, int channl, String time) {
        return setClock(sn, channl, time);
    }

    @Implementation
    protected int setPlayTime(String sn, int channl, String time) {
        return setClock(sn, channl, time);
    }

    /** Rate 0 or 1 plays at normal speed, a higher rate that many times faster. */
    @Implementation
    protected int set_pb_video_speed(String sn, int channl, int speed) {
        return player.set(sn, channl, w -> {
            long t = w.now();
            w.rate = Math.max(1, speed);
            w.setPosition(t);
            scheduleEnd(w);
        });
    }

    @Implementation
    protected int pause(String sn, int channl) {
        return player.set(sn, channl, w -> {
            w.setPosition(w.now());
            w.paused = true;
            scheduleEnd(w);
        });
    }

    @Implementation
    protected int resume(String sn, int channl) {
        return player.set(sn, channl, w -> {
            w.paused = false;
            w.setPosition(w.position);
            scheduleEnd(w);
        });
    }

    /** One frame (40 ms at 25 fps) on, then paused. */
    @Implementation
    protected void setFramePlay(String sn, int retry) {
        player.set(sn, retry, w -> {
            long t = w.now();
            w.paused = true;
            if (t != 0) w.setPosition(w.cloudFile != null ? Math.min(t + 40, w.cloudEnd) : t + 40);
            scheduleEnd(w);
        });
    }

    @Implementation
    protected void SetCruise(String sn, int cruise, boolean setCruise) {
        player.set(sn, cruise, w -> w.cruise = setCruise);
    }

    @Implementation
    protected void openFishEye(String sn, int retry, boolean b) {
        player.set(sn, retry, w -> w.fish = b);
    }

    @Implementation
    protected void setFishDisplayMode(String sn, int retry1, int retry2) {
        player.set(sn, retry1, w -> w.fishMode = retry2);
    }

    @Implementation
    protected int handlePanoramicGesture(String deviceSeries, int retry, int true_EventAction, float x, float y, float distanceX, float distanceY) {
        return 0;
    }

    @Implementation
    protected int handlePanoramicScale(String deviceSeries, int retry, float scaleX) {
        return 0;
    }

    @Implementation
    protected int setPanoramicMode(String deviceSeries, int retry, int true_viewMode) {
        return player.set(deviceSeries, retry, w -> w.panoramaMode = true_viewMode);
    }

    @Implementation
    protected int set_auto_rotate(String deviceSeries, int retry, int b) {
        return player.set(deviceSeries, retry, w -> w.autoRotate = b);
    }

    @Implementation
    protected String getDayRecordList(String sn, int channl, String month) {
        return SdkStandIn.dayRecords(sn, channl, month);
    }

    @Implementation
    protected String getCloudDayRecordList(String sn, int channl, String month) {
        return SdkStandIn.dayRecords(sn, channl, month);
    }

    @Implementation
    protected String getRecordDateList(String sn, int channl, String startTime, String endTime) {
        return SdkStandIn.recordDates(startTime, endTime);
    }

    @Implementation
    protected int getDeviceHasLimit(String sn, int index, int hasPlayback) {
        return ShadowLimitsManager.deviceLimit(sn, index, hasPlayback);
    }

    @Implementation
    protected String getDeviceIsSuppert(String sn) {
        return SdkStandIn.support();
    }

    @Implementation
    protected int getIsFaceDevice(String sn) {
        return SdkStandIn.faceDevice(sn);
    }
}
