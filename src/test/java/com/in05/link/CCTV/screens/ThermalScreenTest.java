/*
 * Drives the thermal device screen under Robolectric: each test opens the activity with two
 * single-channel copies of one device, then checks the video grid, the stream choice, refresh
 * pausing and the capture lists through touches and clicks on its views. The setup serializes the
 * device list with the app's Gson into the "deviceInfo" extra and brings the activity to a
 * focused, idle state; teardown pauses, stops and destroys it. Timed behaviour is driven by
 * advancing the main looper's clock, so each capture count depends on how far a test idles it.
 */
package com.in05.link.CCTV.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.PandaGridViewPager;
import com.in05.link.CCTV.view.PandaVideoWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The thermal device screen, opened as goVideoView_Panda opens it: one one-channel device copy per
 * channel, "IPC_OR_NVR" 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermalScreenTest {

    /**
     * Shared by all tests in the class and incremented before use, so each test's device gets a
     * fresh ID (THERMAL1, THERMAL2, …) rather than one an earlier test used.
     */
    private static int devices;
    private ActivityController<PandaDeviceActivity> controller;
    private PandaDeviceActivity activity;
    private PandaGridViewPager grid;

    @Before
    public void open() {
        String id = "THERMAL" + (++devices);
        List<DeviceInfo> list = new ArrayList<>();
        // Two entries with the same ID, nickname and status that differ only in their single
        // channel number, 1 then 2; the tests expect them as two windows of one device.
        for (int chn = 1; chn <= 2; chn++) {
            DeviceInfo info = new DeviceInfo();
            info.setID(id);
            info.setNickName("Gate");
            info.setDeviceType(1);
            info.setStatus(1);
            DeviceInfo.Channels channel = info.new Channels();
            channel.setID(chn);
            channel.setStatus(1);
            channel.setIsSelect(true);
            List<DeviceInfo.Channels> channels = new ArrayList<>();
            channels.add(channel);
            info.setChannels(channels);
            list.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PandaDeviceActivity.class)
                .putExtra("deviceInfo", CommUtils.getInstant().getGson().toJson(list))
                .putExtra("IPC_OR_NVR", 2);
        // setup() takes the activity through create, start, resume and visible; the focus change
        // and the idle that follows let posted work run before any test touches the grid.
        controller = Robolectric.buildActivity(PandaDeviceActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        grid = activity.findViewById(R.id.panda_scroll_view);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void close() {
        // Taking the activity down to destroy and draining the looper keeps posted or delayed work
        // from one test out of the next.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private PandaVideoWindow window(int i) {
        return (PandaVideoWindow) grid.getChildAt(i);
    }

    /**
     * A single-pointer event whose down time equals its event time; dispatchTouchEvent hands it
     * straight to the view, and the event is recycled once dispatched.
     */
    private static void touch(View v, int action, float x, float y, long time) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Down, then up 40 ms later at the same point; the tests send two of these 100 ms apart to
     * make a double tap.
     */
    private static void tap(View v, float x, float y, long time) {
        touch(v, MotionEvent.ACTION_DOWN, x, y, time);
        touch(v, MotionEvent.ACTION_UP, x, y, time + 40);
    }

    @Test
    public void bothChannelsPlaySideBySide() {
        assertEquals("Gate", ((TextView) activity.findViewById(R.id.panda_device_name)).getText().toString());
        assertEquals(2, grid.getChildCount());
        assertEquals(1, grid.getPageCount());
        assertTrue(grid.getWidth() > 0);
        // Two windows side by side put the second at half the grid width, e.g. at 240 when the
        // grid is 480 wide.
        assertEquals(grid.getWidth() / 2, window(1).getLeft());
        assertEquals(PandaVideoWindow.PANDA_STATUS_OPENED, window(0).getVideoStatus());
        assertEquals(PandaVideoWindow.PANDA_STATUS_OPENED, window(1).getVideoStatus());
    }

    @Test
    public void doubleTapGivesOneWindowAPageAndSwipingPlaysOnlyTheShownOne() {
        float y = grid.getHeight() / 2f;
        // x = 10 lands in the first window; the double tap there gives it a page of its own, so a
        // second page appears and the second window moves a full grid width right.
        tap(grid, 10, y, 1000);
        tap(grid, 10, y, 1100);
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getPageCount());
        assertEquals(grid.getWidth(), window(1).getLeft());

        // A right-to-left drag from near the right edge to x = 10 within 40 ms moves to the second
        // page; after that only the window on screen is expected to play.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getWidth() - 10, y, 2000);
        touch(grid, MotionEvent.ACTION_MOVE, 10, y, 2020);
        touch(grid, MotionEvent.ACTION_UP, 10, y, 2040);
        ShadowLooper.idleMainLooper();
        assertEquals(PandaVideoWindow.PANDA_STATUS_STOPED, window(0).getVideoStatus());
        assertEquals(PandaVideoWindow.PANDA_STATUS_OPENED, window(1).getVideoStatus());

        // A second double tap on the shown window brings back the two-up layout on a single page.
        tap(grid, 10, y, 3000);
        tap(grid, 10, y, 3100);
        ShadowLooper.idleMainLooper();
        assertEquals(1, grid.getPageCount());
        assertEquals(grid.getWidth() / 2, window(1).getLeft());
    }

    @Test
    public void streamChoiceSetsTheQualityOfTheTappedWindow() {
        // x at three quarters of the width falls in the second window, making it the one the
        // stream choice applies to.
        tap(grid, grid.getWidth() * 3 / 4f, grid.getHeight() / 2f, 1000);
        activity.findViewById(R.id.panda_device_stream).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panda_device_stream_rg).getVisibility());

        activity.findViewById(R.id.panda_device_stream_rb_3).performClick();

        // Button rb_3 sets quality 3 on the tapped window only, while the other window keeps 1.
        assertEquals(3, window(1).getQuality());
        assertEquals(1, window(0).getQuality());
    }

    @Test
    public void tappingTheRefreshButtonPausesAndResumesRefreshing() {
        View refresh = activity.findViewById(R.id.panda_device_pause_statrt_refresh);
        // Driven by touches rather than performClick; each tap flips the pause flag.
        tap(refresh, 5, 5, 1000);
        assertTrue(activity.getIsPauseRefresh());
        tap(refresh, 5, 5, 2000);
        assertFalse(activity.getIsPauseRefresh());
    }

    @Test
    public void pausedRefreshHoldsTheCapturesUntilResumed() {
        RecyclerView records = activity.findViewById(R.id.panda_device_temp_record);
        int shown = records.getAdapter().getItemCount();
        View refresh = activity.findViewById(R.id.panda_device_pause_statrt_refresh);
        tap(refresh, 5, 5, 1000);
        // shown already counts the captures made during setup; idling 11 s while paused passes the
        // 5 s and 10 s rounds on both channels, and none of them may reach the list.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(shown, records.getAdapter().getItemCount());

        // resumed: the 4 held captures come with the next 2
        tap(refresh, 5, 5, 2000);
        // Five more seconds reaches exactly one more round, the one 15 s after opening.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown + 6, records.getAdapter().getItemCount());
    }

    @Test
    public void capturesFillTheRecordListAndTheOverTemperatureOnesTheCaptureTab() {
        // The stand-in detects a face on each open channel at once and every 5 s after:
        // 36.5, 37.6, 38.4 °C, the last two over temperature.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        RecyclerView records = activity.findViewById(R.id.panda_device_temp_record);
        // Rounds at 0, 5 and 10 s on two channels give 6 rows, newest first, so row 0 holds 38.4.
        assertEquals(6, records.getAdapter().getItemCount());
        // Formatting the expected value in the default locale keeps the check independent of the
        // decimal mark.
        assertEquals(String.format("%.1f", 38.4) + "°C", temperature(records, 0));

        // The strip's first child is the row with one view per title; clicking the second title
        // switches to the capture tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.panda_pagerSliding)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // An exact match with the array entry shows that no arrow was appended to the current
        // second title.
        assertEquals("no cloud/local arrow", UIUtils.getStrings(R.array.panda_titles)[1], ((TextView) tabs.getChildAt(1)).getText().toString());
        RecyclerView over = activity.findViewById(R.id.panda_device_over_temp_capture);
        // Only 37.6 and 38.4 are over temperature; two of each from two channels give 4, newest
        // first, so position 2 is the first 37.6 row.
        assertEquals(4, over.getAdapter().getItemCount());
        assertEquals(String.format("%.1f", 38.4) + "°C", temperature(over, 0));
        assertEquals(String.format("%.1f", 37.6) + "°C", temperature(over, 2));
    }

    @Test
    public void tappingACaptureShowsItBigUntilTapped() {
        // Six seconds covers the 0 s and 5 s rounds, so row 0 is a 37.6 capture, which counts as
        // abnormal.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        RecyclerView records = activity.findViewById(R.id.panda_device_temp_record);
        row(records, 0).findViewById(R.id.temp_record_img).performClick();

        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        assertEquals(String.format("%.1f", 37.6) + "°C", ((TextView) big.findViewById(R.id.tmp_big_tv_tem_value)).getText().toString());
        assertEquals(UIUtils.getString(R.string.TK_Abnormal), ((TextView) big.findViewById(R.id.tmp_big_tv_tem_alarm)).getText().toString());
        // Clicking the dialog's root layout closes it.
        big.findViewById(R.id.tem_big_layout).performClick();
        assertFalse(big.isShowing());
    }

    /**
     * Measures and lays the list out at a fixed 480 by 800 so the row for the position is bound
     * and has a view holder; a position that does not fit in that height yields null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String temperature(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.temp_record_tem)).getText().toString();
    }
}
