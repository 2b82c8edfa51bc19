package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the shared core of the maker's native device SDK (the .so behind the nativeFuntion
 * classes, which cannot be had). It is used by the Shadow* classes beside it: file and JSON helpers
 * for the files the callers hand in, the camera side (per camera: stream parameters, presets, alarm
 * outputs; per player window: open, audio, PTZ, recording, fish-eye and panorama modes, playback
 * clock; what the live, playback and thermal players do alike: open, stop, stream, record,
 * capture), the small image and record files it writes, the record lists a device answers, and the
 * call-backs into Java that the real SDK makes, always posted on the main looper.
 */

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.in05.link.CCTV.activity.ActivityManager.MainActivityManager;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.videoWindowMannager.LiveVideoManager;
import com.in05.link.CCTV.videoWindowMannager.PlayBackVideoManager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.VideoPlaybackWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class SdkStandIn {

    private SdkStandIn() {
    }

    // ------------------------------------------------------------------ files and JSON

    public static String readText(String path) {
        if (path == null) return "";
        File f = new File(path);
        if (!f.isFile()) return "";
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeText(String path, String text) {
        if (path == null) return false;
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The JSON array in the file, or an empty one when the file is missing, empty or not an array. */
    public static JSONArray readArray(String path) {
        JSONArray a = parseArray(readText(path));
        return a == null ? new JSONArray() : a;
    }

    public static JSONArray parseArray(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return new JSONArray(s.trim());
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseObject(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return new JSONObject(s.trim());
        } catch (JSONException e) {
            return null;
        }
    }

    /** The value of a key, its case ignored (the page's JSON and the beans differ in case). */
    public static Object opt(JSONObject o, String key) {
        if (o == null) return null;
        if (o.has(key)) return o.opt(key);
        Iterator<String> it = o.keys();
        while (it.hasNext()) {
            String k = it.next();
            if (k.equalsIgnoreCase(key)) return o.opt(k);
        }
        return null;
    }

    public static String optString(JSONObject o, String key) {
        Object v = opt(o, key);
        return v == null || v == JSONObject.NULL ? null : String.valueOf(v);
    }

    public static int optInt(JSONObject o, String key, int fallback) {
        Object v = opt(o, key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String) {
            try {
                return Integer.parseInt(((String) v).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    public static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            // keys are never null here
        }
    }

    public static void put(JSONArray a, int index, Object value) {
        try {
            a.put(index, value);
        } catch (JSONException e) {
            // indexes are never negative here
        }
    }

    /** The device (or other item) ID in a JSON object, or the text itself when it is a plain ID. */
    public static String idOf(String jsonOrId) {
        if (jsonOrId == null) return null;
        JSONObject o = parseObject(jsonOrId);
        if (o != null) {
            String id = optString(o, "ID");
            if (id == null) id = optString(o, "DeviceID");
            if (id == null) id = optString(o, "device_id");
            return id;
        }
        return jsonOrId.trim();
    }

    public static int indexOfId(JSONArray list, String id) {
        if (id == null) return -1;
        for (int i = 0; i < list.length(); i++) {
            if (id.equals(optString(list.optJSONObject(i), "ID"))) return i;
        }
        return -1;
    }

    public static JSONArray without(JSONArray list, int index) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (i != index) out.put(list.opt(i));
        }
        return out;
    }

    /** The next free numeric ID in a list of objects with "ID" keys. */
    public static int nextId(JSONArray list) {
        int max = 0;
        for (int i = 0; i < list.length(); i++) {
            max = Math.max(max, optInt(list.optJSONObject(i), "ID", 0));
        }
        return max + 1;
    }

    public static void deleteFiles(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }

    public static boolean copyFile(String from, String to) {
        File src = new File(from);
        if (!src.isFile()) return false;
        File dst = new File(to);
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ images and records

    /** Writes a small solid-colour picture (PNG when the name ends in .png, else JPEG) at path. */
    public static boolean writeImage(String path, int color) {
        if (path == null || path.isEmpty()) return false;
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(f)) {
            return bitmap.compress(format, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    public static final int FRAME_COLOR = Color.rgb(0x40, 0x50, 0x60);

    /**
     * Starts a recording: a directory path gets "yyyy-MM-dd HH:mm:ss.mp4" inside it (the album's
     * naming), any other path is the file itself. The file starts with an MP4 "ftyp" box; no frames
     * arrive from the stand-in camera. Returns the file, or null.
     */
    public static String startRecordFile(String path) {
        if (path == null || path.isEmpty()) return null;
        File f = new File(path);
        if (path.endsWith("/") || f.isDirectory()) {
            f.mkdirs();
            String name = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + ".mp4";
            f = new File(f, name);
        } else if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(ftyp);
            return f.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ camera side

    public static String key(String sn, int chn) {
        return sn + "#" + chn;
    }

    /** What one camera channel keeps, whichever player talks to it. */
    public static final class Camera {
        final Map<Integer, String> presets = new TreeMap<>();
        final Map<Integer, JSONObject> encoder = new HashMap<>();
        final Map<Integer, Integer> alarmOut = new HashMap<>();
        int quality = 1;
    }

    private static final Map<String, Camera> cameras = new HashMap<>();

    public static synchronized Camera camera(String sn, int chn) {
        Camera c = cameras.get(key(sn, chn));
        if (c == null) {
            c = new Camera();
            cameras.put(key(sn, chn), c);
        }
        return c;
    }

    /** One player window (device, channel) as a player keeps it. */
    public static final class Window {
        final String sn;
        final int chn;
        boolean open;
        int generation;
        boolean audio, ptz, fish, cruise;
        String recordFile;
        int fishMode, panoramaMode, autoRotate, playMode, gravity, vr;
        float[] matrix;
        String snapPath, detectFacePath;
        int captures;
        final List<Object> held = new ArrayList<>();  // captures held for a paused thermal screen
        // playback clock: media time in ms since the epoch (0 = nothing played yet)
        long position;
        long anchor;
        boolean paused;
        int rate = 1;
        String cloudFile;
        long cloudEnd;
        int timer;

        Window(String sn, int chn) {
            this.sn = sn;
            this.chn = chn;
        }

        long now() {
            if (position == 0 || paused || !open) return position;
            long t = position + (SystemClock.uptimeMillis() - anchor) * rate;
            return cloudFile != null ? Math.min(t, cloudEnd) : t;
        }

        void setPosition(long t) {
            position = t;
            anchor = SystemClock.uptimeMillis();
        }

        void close() {
            open = false;
            generation++;
            timer++;
            audio = false;
            ptz = false;
            recordFile = null;
            cloudFile = null;
            held.clear();
        }
    }

    /**
     * The windows of one player (live, playback or thermal), each changed under the map's lock.
     * A player whose streams count in MainActivity's data rate reports it again on an open, a stop,
     * a stream change and the closing of all its windows.
     */
    public static final class Player {
        final Map<String, Window> windows = new HashMap<>();
        private final boolean flow;

        public Player(boolean flow) {
            this.flow = flow;
        }

        public Window window(String sn, int chn) {
            synchronized (windows) {
                Window w = windows.get(key(sn, chn));
                if (w == null) {
                    w = new Window(sn, chn);
                    windows.put(key(sn, chn), w);
                }
                return w;
            }
        }

        /** Changes the window of a channel under the lock; answers 0. */
        public int set(String sn, int chn, Consumer<Window> change) {
            synchronized (windows) {
                change.accept(window(sn, chn));
            }
            return 0;
        }

        /** Reports the data rate again when this player's streams count in it; answers 0. */
        int flow() {
            if (flow) updateFlow();
            return 0;
        }

        public void closeAll() {
            synchronized (windows) {
                for (Window w : windows.values()) w.close();
            }
            flow();
        }

        public int stop(String sn, int chn) {
            set(sn, chn, Window::close);
            return flow();
        }

        /** The stream (1 to 3) of the window's camera; -1 for another. */
        public int setQuality(String sn, int chn, int quality) {
            if (quality < 1 || quality > 3) return -1;
            synchronized (SdkStandIn.class) {
                camera(sn, chn).quality = quality;
            }
            return flow();
        }

        public int startRecord(String path, String sn, int chn) {
            String file = startRecordFile(path);
            set(sn, chn, w -> w.recordFile = file);
            return file == null ? -1 : 0;
        }

        /**
         * Opens a live window; unless it is closed or opened again meanwhile, the open ends with
         * result 100 and the channel picture it leaves in its snapshot folder while thumbnails are
         * on, then with the given step (or none).
         */
        public void open(final Window w, final Runnable then) {
            final int generation;
            synchronized (windows) {
                w.close();
                w.open = true;
                generation = w.generation;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    synchronized (windows) {
                        if (!w.open || w.generation != generation) return;
                    }
                    deliverLive(w.sn, w.chn, 100);
                    if (w.snapPath != null && ShadowDeviceManager.thumbnails()) {
                        writeImage(new File(w.snapPath, w.sn + "_" + w.chn + ".jpg").getPath(), FRAME_COLOR);
                    }
                    if (then != null) then.run();
                }
            });
            flow();
        }
    }

    public static synchronized int quality(String sn, int chn) {
        return camera(sn, chn).quality;
    }

    /** Sets an alarm output of a camera (active 1 or 0), answered with result 115 or 116. */
    public static int alarmOut(String sn, int chn, int out, int active) {
        synchronized (SdkStandIn.class) {
            camera(sn, chn).alarmOut.put(out, active);
        }
        liveEvent(sn, chn, active == 1 ? 115 : 116);
        return 0;
    }

    /** A picture of the current frame at the path. */
    public static int capture(String path) {
        return writeImage(path, FRAME_COLOR) ? 0 : -1;
    }

    /** The current encoder settings of a stream, in the shape of bean.CurrentParam. */
    public static synchronized JSONObject encoder(String sn, int chn, int stream) {
        Camera c = camera(sn, chn);
        JSONObject cur = c.encoder.get(stream);
        if (cur == null) {
            cur = new JSONObject();
            int[] size = stream == 1 ? new int[]{1920, 1080} : stream == 2 ? new int[]{704, 576} : new int[]{352, 288};
            put(cur, "chn", chn);
            put(cur, "stream", stream);
            put(cur, "width", size[0]);
            put(cur, "height", size[1]);
            put(cur, "v_enc", 0);
            put(cur, "fps", stream == 3 ? 15 : 25);
            put(cur, "bps", stream == 1 ? 4096 : stream == 2 ? 1024 : 256);
            put(cur, "if_int", 50);
            put(cur, "quality", 0);
            put(cur, "bit_type", 0);
            put(cur, "v_enc_level", 0);
            put(cur, "i_unit", 0);
            put(cur, "a_enc", 0);
            put(cur, "streamname", "stream" + stream);
            c.encoder.put(stream, cur);
        }
        return cur;
    }

    /** The encoder capabilities of the three streams, in the shape of bean.EncoderParam. */
    public static JSONObject encoderCaps() {
        JSONArray data = new JSONArray();
        int[][][] sizes = {{{1920, 1080}, {1280, 720}}, {{704, 576}, {640, 360}, {352, 288}}, {{352, 288}}};
        int[][] bps = {{256, 8192}, {128, 2048}, {64, 512}};
        for (int s = 0; s < 3; s++) {
            JSONObject stream = new JSONObject();
            put(stream, "stream_id", s + 1);
            JSONArray caps = new JSONArray();
            for (int[] size : sizes[s]) {
                JSONObject cap = new JSONObject();
                put(cap, "size", size[0] + "*" + size[1]);
                put(cap, "width", size[0]);
                put(cap, "height", size[1]);
                put(cap, "max_fps", 25);
                put(cap, "min_fps", 1);
                put(cap, "max_bps", bps[s][1]);
                put(cap, "min_bps", bps[s][0]);
                put(cap, "max_qul", 6);
                put(cap, "min_qul", 1);
                put(cap, "max_inval", 100);
                put(cap, "min_inval", 1);
                caps.put(cap);
            }
            put(stream, "base_cap", caps);
            data.put(stream);
        }
        JSONObject o = new JSONObject();
        put(o, "data", data);
        return o;
    }

    /** What the camera supports, in the shape of bean.DeviceVersionSuppor. */
    public static String support() {
        JSONObject o = new JSONObject();
        put(o, "resolution", true);
        put(o, "ioAlarm", true);
        put(o, "videoSpeed", true);
        return o.toString();
    }

    /** A device of the registered device list, or null. */
    public static JSONObject device(String id) {
        return ShadowDeviceManager.findDevice(id);
    }

    public static JSONObject channel(JSONObject device, int chn) {
        return ShadowDeviceManager.findChannel(device, chn);
    }

    /**
     * 1 for a face device, 0 for another, -1 for none in the device list. A face device is the
     * thermal model (TypeFromDevice 14 in its record, as goVideoView tells it), which detects faces.
     */
    public static int faceDevice(String id) {
        JSONObject d = device(id);
        return d == null ? -1 : optInt(d, "TypeFromDevice", 0) == 14 ? 1 : 0;
    }

    /** Alarm outputs: 4 on a recorder (device type 2), 1 on a camera. */
    public static int alarmOutputs(String sn) {
        JSONObject d = ShadowDeviceManager.findDevice(sn);
        return d != null && optInt(d, "DeviceType", 1) == 2 ? 4 : 1;
    }

    public static String presetList(String sn, int chn) {
        JSONArray list = new JSONArray();
        Camera c = camera(sn, chn);
        synchronized (SdkStandIn.class) {
            for (Map.Entry<Integer, String> e : c.presets.entrySet()) {
                JSONObject p = new JSONObject();
                put(p, "PresetId", e.getKey());
                put(p, "ChannelID", chn);
                put(p, "PresetName", e.getValue());
                put(p, "DeviceID", sn);
                put(p, "IsDelete", false);
                list.put(p);
            }
        }
        JSONObject o = new JSONObject();
        put(o, "DeviceID", sn);
        put(o, "ChannelID", chn);
        put(o, "messageList", list);
        return o.toString();
    }

    // ------------------------------------------------------------------ records a device answers

    public static final String DAY = "yyyy-MM-dd";
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String STAMP = "yyyyMMddHHmmss";

    public static long parseTime(String text, String pattern) {
        if (text == null) return -1;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    /**
     * The recordings of one day ("yyyy-MM-dd") as {"data":[{file_name,is_alarm,s_time,e_time}]}:
     * the device records continuously in one-hour files, up to now; a file holding an alarm of
     * that channel in the alarm store is an alarm record. A day to come has none (""), as has a
     * day that cannot be read.
     */
    public static String dayRecords(String sn, int chn, String day) {
        if (day == null || day.trim().length() < 10) return "";
        long start = parseTime(day.trim().substring(0, 10), DAY);
        long now = System.currentTimeMillis();
        if (start < 0 || start >= now) return "";
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(start);
        next.add(Calendar.DAY_OF_MONTH, 1);
        long end = Math.min(next.getTimeInMillis(), now);
        List<Long> alarms = ShadowAlarmManager.alarmTimes(sn, chn);
        JSONArray data = new JSONArray();
        for (long s = start; s < end; s += 3600_000L) {
            long e = Math.min(s + 3600_000L, end) - 1000;
            if (e < s) break;
            boolean alarm = false;
            for (long a : alarms) {
                if (a >= s && a <= e + 999) alarm = true;
            }
            JSONObject r = new JSONObject();
            put(r, "file_name", sn + "_" + chn + "_" + format(s, STAMP) + "_" + format(e, STAMP) + ".mp4");
            put(r, "is_alarm", alarm);
            put(r, "s_time", format(s, TIME));
            put(r, "e_time", format(e, TIME));
            data.put(r);
        }
        JSONObject o = new JSONObject();
        put(o, "data", data);
        return o.toString();
    }

    /** The days between begin and end (up to today) that have recordings, as {"data":["yyyy-MM-dd",…]}. */
    public static String recordDates(String begin, String end) {
        long b = begin == null || begin.trim().length() < 10 ? -1 : parseTime(begin.trim().substring(0, 10), DAY);
        long e = end == null || end.trim().length() < 10 ? -1 : parseTime(end.trim().substring(0, 10), DAY);
        if (b < 0 || e < 0) return "";
        JSONArray data = new JSONArray();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(b);
        long now = System.currentTimeMillis();
        while (c.getTimeInMillis() <= e && c.getTimeInMillis() < now) {
            data.put(format(c.getTimeInMillis(), DAY));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject o = new JSONObject();
        put(o, "data", data);
        return o.toString();
    }

    /** Start and end (ms) of a record file named by dayRecords, or null. */
    public static long[] fileSpan(String fileName) {
        if (fileName == null) return null;
        String name = fileName.endsWith(".mp4") ? fileName.substring(0, fileName.length() - 4) : fileName;
        String[] parts = name.split("_");
        if (parts.length < 2) return null;
        long s = parseTime(parts[parts.length - 2], STAMP);
        long e = parseTime(parts[parts.length - 1], STAMP);
        return s < 0 || e < 0 ? null : new long[]{s, e + 999};
    }

    // ------------------------------------------------------------------ call-backs into Java

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    public static MainActivity mainActivity() {
        ArrayList<MainActivity> list = MainActivityManager.getInstance().getMainActivityList();
        return list.isEmpty() ? null : list.get(0);
    }

    private static VideoPlayWindow eventWindow;

    /**
     * VideoPlayWindow.setEventInfo, on the main thread: it hands the result to every live window
     * showing that channel, or posts it on EventBus for the thermal screen when no live window
     * exists. It is called on the window showing the channel (each window fills its own result
     * object), else on any live window, else on a window made for the purpose.
     */
    public static void deliverLive(String sn, int chn, int code) {
        ArrayList<VideoPlayWindow> list = LiveVideoManager.getInstance().getVideoWindowList();
        VideoPlayWindow receiver = list.isEmpty() ? null : list.get(0);
        for (VideoPlayWindow w : list) {
            if (w != null && w.getDeviceInfo() != null && w.getChannelInfo() != null
                    && sn.equals(w.getDeviceInfo().getID()) && w.getChannelInfo().getID() == chn) {
                receiver = w;
            }
        }
        if (receiver == null) {
            if (eventWindow == null) eventWindow = new VideoPlayWindow(MyApplication.getContext());
            receiver = eventWindow;
        }
        receiver.setEventInfo(sn, chn, code, "");
    }

    public static void liveEvent(final String sn, final int chn, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                deliverLive(sn, chn, code);
            }
        });
    }

    /**
     * VideoPlaybackWindow.setEventInfo, on the main thread: it hands the result to the playback
     * windows of that channel. It is called on the window showing the channel, as each window
     * fills its own result object with its window ID.
     */
    public static void deliverPlayback(String sn, int chn, int code) {
        ArrayList<VideoPlaybackWindow> list = PlayBackVideoManager.getInstance().getVideoWindowList();
        VideoPlaybackWindow receiver = list.isEmpty() ? null : list.get(0);
        for (VideoPlaybackWindow w : list) {
            if (w != null && w.getDeviceInfo() != null && w.getChannelInfo() != null
                    && sn.equals(w.getDeviceInfo().getID()) && w.getChannelInfo().getID() == chn) {
                receiver = w;
            }
        }
        if (receiver != null) receiver.setEventInfo(sn, chn, code, "");
    }

    /** MainActivity.upDataFlow: the data rate of the open live and playback streams. */
    public static void updateFlow() {
        post(new Runnable() {
            @Override
            public void run() {
                MainActivity main = mainActivity();
                if (main == null) return;
                int kbit = openBitrate(ShadowLiveVideoPlayer.player.windows) + openBitrate(ShadowPlaybackVideoPlayer.player.windows);
                main.upDataFlow(kbit / 8 + "KB/s");
            }
        });
    }

    /** The stream rate (kbit/s) of the open windows, each from its camera's current stream. */
    static int openBitrate(Map<String, Window> map) {
        int sum = 0;
        synchronized (map) {
            for (Window w : map.values()) {
                if (w.open) sum += encoder(w.sn, w.chn, camera(w.sn, w.chn).quality).optInt("bps", 0);
            }
        }
        return sum;
    }
}
