/*
 * Robolectric tests that drive the playback tab of MainActivity. open writes the preferences that
 * pick playback, split 1 and an already-shown guide, passes one-channel copies of device "PB01" as
 * "deviceInfo", and takes PlaybackFragment as adapter item 1. The tests then click its controls
 * and read VideoPlaybackWindow state (status, play date, rate, pause, recording), the dialogs and
 * the files written. Pool threads do the work, so settle idles the main looper between 20 ms
 * sleeps for a span of wall-clock time, and awaitDialog polls until a dialog's content exists.
 * Times are compared in milliseconds through millis, with a window of a few seconds wherever
 * playback may have moved on.
 */
package com.in05.link.CCTV.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.fragment.PlaybackFragment;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The playback jobs, each through MainActivity opened the way nativeSDK's goVideoView opens it with
 * the playback flag set, down to the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * The format of the play dates the windows return, for example "2024-03-01 12:00:00".
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    private ActivityController<MainActivity> controller;
    private PlaybackFragment fragment;
    private View root;

    /** Runs the main looper while the pool threads work. */
    static void settle(long ms) throws InterruptedException {
        // Loops at least once even for ms 0. The last idle runs what the threads posted during the
        // final sleep. For example, settle(600) makes about 30 rounds.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A dialog that shows once a pool thread has fetched its data: waits for it, then for its layout. */
    private static Dialog awaitDialog(Predicate<Dialog> shown) throws InterruptedException {
        // Polls up to 250 times at about 20 ms each, then allows 200 ms more for layout. It
        // returns the latest dialog whether or not the test ever held, so later asserts decide the
        // outcome.
        for (int i = 0; i < 250 && !shown.test(ShadowDialog.getLatestDialog()); i++) {
            settle(20);
        }
        settle(200);
        return ShadowDialog.getLatestDialog();
    }

    /** goVideoView with the playback flag: each channel as a one-channel copy of the device. */
    private void open(int channels) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The playback flag makes the activity open on the playback tab. The split is reset to 1,
        // and the guide is marked as shown.
        context.getSharedPreferences("PlayBackVideo", Context.MODE_PRIVATE).edit().putBoolean("isPlayBack", true).commit();
        context.getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).edit().putInt("screenMode", 1).commit();
        context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
        List<DeviceInfo> list = new ArrayList<>();
        for (int i = 1; i <= channels; i++) {
            DeviceInfo info = new DeviceInfo();
            info.setID("PB01");
            info.setNickName("Gate");
            info.setDeviceType(2);
            info.setStatus(1);
            DeviceInfo.Channels channel = info.new Channels();
            channel.setID(i);
            channel.setNickName("ch" + i);
            channel.setStatus(1);
            channel.setIsSelect(true);
            List<DeviceInfo.Channels> one = new ArrayList<>();
            one.add(channel);
            info.setChannels(one);
            list.add(info);
        }
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("deviceInfo", CommUtils.getInstant().getGson().toJson(list));
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Waits 1.5 s for the playback windows to open their channels.
        settle(1500);
        fragment = (PlaybackFragment) controller.get().getAdapter().getItem(1);
        root = fragment.getView();
    }

    @After
    public void close() throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
            // Lets posts from the pool threads drain before the next test starts.
            settle(100);
        }
    }

    private VideoPlaybackWindow window(int index) {
        return (VideoPlaybackWindow) ((ViewGroup) root.findViewById(R.id.playback_scroll_view)).getChildAt(index);
    }

    private void click(int id) throws InterruptedException {
        View v = root.findViewById(id);
        assertTrue(v.performClick());
        // Allows 600 ms after each click for the pool thread and its posts.
        settle(600);
    }

    /**
     * TimeStruct months count from 1 and Calendar months from 0, so March (3) becomes
     * Calendar.MARCH (2). clear drops the fields left over from the current time.
     */
    private static long millis(TimeStruct t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.getYear(), t.getMonth() - 1, t.getDay(), t.getHour(), t.getMinute(), t.getSecond());
        return c.getTimeInMillis() + t.getMilliseconds();
    }

    private static long millis(String time) throws Exception {
        return TIME.parse(time).getTime();
    }

    /**
     * For example, daysAgo(0, "00:00:00") is today at midnight and daysAgo(1, "12:00:00") is
     * yesterday at noon, both in DAY's format.
     */
    private static String daysAgo(int days, String clock) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return DAY.format(c.getTime()) + " " + clock;
    }

    /**
     * A depth-first walk in tree order that includes the root itself, so the results come out in
     * layout order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    private static TextView text(View view, String text) {
        for (TextView tv : find(view, TextView.class, new ArrayList<TextView>())) {
            // Returns the first TextView in tree order whose text equals the given string, or null
            // if none does.
            if (text.contentEquals(tv.getText())) return tv;
        }
        return null;
    }

    /**
     * Moves from one x to the other in ten equal steps 10 ms apart and lifts at 120 ms, keeping y
     * at 10.
     */
    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to, y, 0));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void opensOnThePlaybackTabAndPlaysTheChannel() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        assertEquals(VideoPlaybackWindow.STATUS_OPENED, w.getVideoStatus());
        assertEquals("PB01", w.getDeviceInfo().getID());
        // the day's first record is sought when the open succeeds
        assertEquals(daysAgo(0, "00:00:00"), w.getPlayDate());
    }

    @Test
    public void calendarMarksRecordDaysAndSavingSeeksToTheChosenDay() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        // Seeking to 00:00:10 first keeps the later expected 00:00:00 different from the current
        // play date, even when today is the 1st.
        w.seek(daysAgo(0, "00:00:10"));
        click(R.id.playback_date);
        // The calendar dialog is shown only after a pool thread fetches the record days.
        Dialog dialog = awaitDialog(d -> d.findViewById(R.id.playback_mnCalendarVertical) != null);
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View first = null;
        int shown = 0;
        for (TextView day : find(decor, TextView.class, new ArrayList<TextView>())) {
            if (day.getId() != R.id.tvDay || ((View) day.getParent()).getVisibility() != View.VISIBLE) continue;
            int n = Integer.parseInt(day.getText().toString());
            View mark = ((View) day.getParent()).findViewById(R.id.tv_small);
            // the stand-in records every day up to today, the calendar asks the last 30 days
            assertEquals("day " + n, n <= today, mark.getVisibility() == View.VISIBLE);
            // Keeps day 1's cell so it can be chosen below.
            if (n == 1) first = (View) day.getParent();
            shown++;
        }
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), shown);

        first.performClick();
        settle(200);
        // Saving closes the dialog and seeks the window to the chosen day's first record, at
        // midnight.
        assertTrue(decor.findViewById(R.id.playback_calendar_save).performClick());
        settle(600);
        assertFalse(dialog.isShowing());
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(DAY.format(c.getTime()) + " 00:00:00", w.getPlayDate());

        // a day whose records parse to an empty list leaves the window where it is
        ReflectionHelpers.<Map<String, String>>getField(w, "dayHashMap").put(DAY.format(c.getTime()), "{\"data\":[]}");
        w.seek(daysAgo(0, "00:00:10"));
        assertTrue(decor.findViewById(R.id.playback_calendar_save).performClick());
        settle(600);
        assertEquals(daysAgo(0, "00:00:10"), w.getPlayDate());
    }

    /** Opens the time picker, sets its six wheels to the time and presses OK. */
    private void pickTime(Calendar pick) throws InterruptedException {
        click(R.id.playback_seelecte_time);
        // Waits until the picker's number wheels exist.
        Dialog dialog = awaitDialog(d -> !find(d.getWindow().getDecorView(), NumberPicker.class, new ArrayList<NumberPicker>()).isEmpty());
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = find(decor, NumberPicker.class, new ArrayList<NumberPicker>());
        assertEquals(6, wheels.size());
        // Adds 1 to the month because Calendar months count from 0. The values assume the wheels
        // are found in the order year, month, day, hour, minute, second.
        int[] values = {pick.get(Calendar.YEAR), pick.get(Calendar.MONTH) + 1, pick.get(Calendar.DAY_OF_MONTH),
                pick.get(Calendar.HOUR_OF_DAY), pick.get(Calendar.MINUTE), pick.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) wheels.get(i).setValue(values[i]);
        // The OK button is found by its text.
        text(decor, RuntimeEnvironment.getApplication().getString(R.string.TK_OK)).performClick();
        settle(600);
        assertFalse(dialog.isShowing());
    }

    /** A time on a day to come has no records: nothing seeks. A time inside the records is sought. */
    @Test
    public void timePickSeeksToThePickedTime() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        String played = w.getPlayDate();
        Calendar pick = Calendar.getInstance();
        // Tomorrow at 10:00 has no records, so the play date must stay as it was.
        pick.add(Calendar.DAY_OF_MONTH, 1);
        pick.set(Calendar.HOUR_OF_DAY, 10);
        pick.set(Calendar.MINUTE, 0);
        pick.set(Calendar.SECOND, 0);
        pickTime(pick);
        assertEquals(played, w.getPlayDate());
        pick = Calendar.getInstance();
        // Two hours ago at :20:30 lies inside the records, so the window must play exactly that
        // time.
        pick.add(Calendar.HOUR_OF_DAY, -2);
        pick.set(Calendar.MINUTE, 20);
        pick.set(Calendar.SECOND, 30);
        pickTime(pick);
        assertEquals(TIME.format(pick.getTime()), w.getPlayDate());
    }

    @Test
    public void timeScaleDragSeeksByTheDraggedHours() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        w.seek(daysAgo(1, "12:00:00"));
        settle(1500); // the scale follows the window's clock each second
        View panel = root.findViewById(R.id.playback_ScalePanel);
        float hour = 60 * panel.getResources().getDisplayMetrics().density;
        // Moving from 4 hours to 2 hours is a move of two hours to the left, so yesterday 12:00
        // becomes 14:00, within 5 s. At density 1 the finger goes from 240 px to 120 px.
        drag(panel, 4 * hour, 2 * hour); // two hours to the left: later
        settle(300);
        long target = millis(daysAgo(1, "14:00:00"));
        long played = millis(w.getPlayDate());
        assertTrue(w.getPlayDate(), played >= target && played < target + 5000);
    }

    /** The phase is the half of the bar the finger leaves it in: 0 plays at normal speed, 1 at double. */
    @Test
    public void speedPhasesFollowWhereTheFingerLeavesTheBar() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        click(R.id.playback_speed);
        assertEquals(View.VISIBLE, root.findViewById(R.id.playback_advance_retreat_ui).getVisibility());
        PhasedSeekBar bar = root.findViewById(R.id.playback_psb_hor);
        float width = bar.getWidth();
        // The finger is released left of the bar, at 55%, at 45% and past the right end. The
        // expected phases are 0, 1, 0 and 1, with rates 0 for phase 0 and 2 for phase 1.
        int[][] cases = {{-50, 0}, {(int) (width * 0.55f), 1}, {(int) (width * 0.45f), 0}, {(int) (width * 2), 1}};
        for (int[] c : cases) {
            drag(bar, width / 2, c[0]);
            settle(50);
            assertEquals("x " + c[0], c[1] == 1 ? 2 : 0, w.getRate());
            assertEquals(c[1], w.getRateUIPosition());
            int hidden = c[1] == 0 ? R.id.playback_advance_retreat_tv_3 : R.id.playback_advance_retreat_tv_4;
            int shown = c[1] == 0 ? R.id.playback_advance_retreat_tv_4 : R.id.playback_advance_retreat_tv_3;
            int fullHidden = c[1] == 0 ? R.id.playback_full_advance_retreat_tv_3 : R.id.playback_full_advance_retreat_tv_4;
            assertEquals(View.INVISIBLE, root.findViewById(hidden).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(shown).getVisibility());
            assertEquals(View.INVISIBLE, root.findViewById(fullHidden).getVisibility());
        }
        long before = millis(w.getCurrentVideoTime());
        // After one second of looper time at double speed, the video clock has moved 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2000, millis(w.getCurrentVideoTime()) - before); // double speed
    }

    @Test
    public void syncMovesEveryWindowToTheSelectedWindowsTime() throws Exception {
        open(2);
        // With the four-window split, window 1 sits on the shown page and plays.
        click(R.id.playback_screen);
        ((RadioButton) root.findViewById(R.id.playback_fourscreen)).performClick();
        settle(1000);
        VideoPlaybackWindow first = window(0), second = window(1);
        assertEquals(VideoPlaybackWindow.STATUS_OPENED, second.getVideoStatus());
        first.seek(daysAgo(1, "12:00:00"));
        settle(1500); // the selected window's time is read each second
        click(R.id.playback_synchronize);
        click(R.id.playback_asynchronous_play);
        long played = millis(second.getPlayDate());
        long target = millis(daysAgo(1, "12:00:00"));
        // Window 1 must end up within 5 s after the first window's 12:00.
        assertTrue(second.getPlayDate(), played >= target && played < target + 5000);
    }

    @Test
    public void framePlayPausesAndStepsOneFrame() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        // The first click pauses the window, so one second of looper time leaves its clock
        // unchanged.
        click(R.id.playback_frame_play);
        assertTrue(w.getIsPause());
        long paused = millis(w.getCurrentVideoTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(paused, millis(w.getCurrentVideoTime()));
        click(R.id.playback_frame_play);
        // The second click advances the clock by exactly 40 ms.
        assertEquals(paused + 40, millis(w.getCurrentVideoTime()));
    }

    @Test
    public void cloudListPlaysTheChosenFile() throws Exception {
        open(1);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.pagerSliding)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // the current playback title shows the local/cloud choice
        settle(200);
        assertEquals(View.VISIBLE, root.findViewById(R.id.playback_local_cloud_layout).getVisibility());
        click(R.id.playback_cloud);
        settle(600);
        VideoPlaybackWindow w = window(0);
        // The cloud file played first starts with "PB01_1_".
        assertTrue(w.getCurrentPlayName(), w.getCurrentPlayName().startsWith("PB01_1_"));

        click(R.id.playback_date);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.getWindow().getDecorView().findViewById(R.id.playback_cloud_date_rv);
        CloudVideoRecyclerViewAdapter adapter = (CloudVideoRecyclerViewAdapter) list.getAdapter();
        assertTrue(adapter.getItemCount() > 0);
        String last = adapter.getRecordData().getData().get(adapter.getItemCount() - 1).getFile_name();
        // Scrolls so the last row's holder exists. Without it, findViewHolderForAdapterPosition
        // would give null.
        list.scrollToPosition(adapter.getItemCount() - 1);
        settle(200);
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
        settle(600);
        // Choosing a file closes the dialog and plays that file by name.
        assertFalse(dialog.isShowing());
        assertEquals(last, w.getCurrentPlayName());
    }

    @Test
    public void snapshotWritesAPictureToTheAlbumFolder() throws Exception {
        open(1);
        File album = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getPackageName() + "/PhotoAlbum");
        click(R.id.playback_capture);
        File[] files = album.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.TK_CaptureImageSucceed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordStartsAndStopsARecordingFile() throws Exception {
        open(1);
        VideoPlaybackWindow w = window(0);
        File album = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getPackageName() + "/PhotoAlbum");
        // Starting a recording creates an ".mp4" in the album right away and shows the window's
        // REC marker. Stopping hides the marker.
        click(R.id.playback_record);
        assertTrue(w.getIsRecord());
        assertEquals(View.VISIBLE, w.findViewById(R.id.videowindow_rec).getVisibility());
        File[] files = album.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));
        click(R.id.playback_record);
        assertFalse(w.getIsRecord());
        assertEquals(View.GONE, w.findViewById(R.id.videowindow_rec).getVisibility());
    }
}
