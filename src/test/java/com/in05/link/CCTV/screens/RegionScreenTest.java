/*
 * Opens RegionConfActivity with the extras nativeSDK's gotoRegionConfActivity puts for its two
 * modes and drives it with synthetic touches and clicks. In motion-area mode, cells dragged over a
 * 22×18 grid are added to the area string returned with result code 10. In privacy-mask mode, each
 * drawn rectangle is stored on the device through DeviceManager.getBlindParam for the screen's
 * device id and channel 1, as percentages of the view. Each test builds a device with a new id, so
 * the masks it reads are its own. It also checks the area string's padding and RetCorlorView's
 * percentage math directly, and that the thermal view opens after the screen is closed.
 */
package com.in05.link.CCTV.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.activity.RegionConfActivity;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.Region.ChnData;
import com.in05.link.CCTV.bean.Region.ChnDataList;
import com.in05.link.CCTV.mvp.presenter.RegionConfActivityPre;
import com.in05.link.CCTV.nativeFuntion.DeviceManager;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.PandaGridViewPager;
import com.in05.link.CCTV.view.PandaVideoWindow;
import com.in05.link.CCTV.view.RetCorlorView;
import com.in05.link.CCTV.view.VideoGridView;
import com.in05.link.CCTV.view.VideoPlayWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The region screen, opened as nativeSDK's gotoRegionConfActivity opens it for RegionConfigure
 * (motion area) and for get_blind_param (privacy masks).
 */
@RunWith(RobolectricTestRunner.class)
public class RegionScreenTest {

    /**
     * Static, so the count keeps rising across tests and each intent gets a device id not used
     * before (REGION1, REGION2, …).
     */
    private static int devices;
    private String id;
    private ActivityController<RegionConfActivity> controller;
    private RegionConfActivity activity;

    /** The extras gotoRegionConfActivity puts for both modes. */
    private Intent intent(boolean isMoveAlarm) {
        // Sets the id field as a side effect; openPrivacyMasks and stored() read it afterwards.
        id = "REGION" + (++devices);
        DeviceInfo info = new DeviceInfo();
        info.setID(id);
        info.setNickName("Door");
        info.setDeviceType(1);
        info.setStatus(1);
        // Channels is an inner class, so it is created from the DeviceInfo it belongs to.
        DeviceInfo.Channels channel = info.new Channels();
        channel.setID(1);
        channel.setStatus(1);
        List<DeviceInfo.Channels> channels = new ArrayList<>();
        channels.add(channel);
        info.setChannels(channels);
        List<DeviceInfo> list = new ArrayList<>();
        list.add(info);
        // The device list goes in as JSON written by the shared Gson, as the screen expects to
        // parse it.
        return new Intent(RuntimeEnvironment.getApplication(), RegionConfActivity.class)
                .putExtra("channelId", 1).putExtra("isMoveAlarm", isMoveAlarm)
                .putExtra("deviceInfo", CommUtils.getInstant().getGson().toJson(list));
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(RegionConfActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /** As RegionConfigure: area data, grid width and height from the page. */
    private void openMotionArea(String areadata) {
        // A grid of 22 columns by 18 rows; draggingOverCellsChoosesThemAndBackReturnsTheArea
        // divides the grid's width by 22 to find a cell.
        open(intent(true).putExtra("areadata", areadata).putExtra("widthnum", 22).putExtra("highnum", 18));
    }

    /** As get_blind_param: the masks the device answers for the channel. */
    private void openPrivacyMasks() {
        Intent intent = intent(false);
        // The screen gets the masks the device currently holds for channel 1, under the same id
        // stored() reads back.
        open(intent.putExtra("deviceId", id).putExtra("privacyMasking", new DeviceManager().getBlindParam(id, 1)));
    }

    @After
    public void close() {
        // Null when a test opened no screen or closed it itself, as the thermal test does, so the
        // screen is not torn down twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are 0; the event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // A move through the midpoint comes between the down and the final move, so the view sees
        // a real drag.
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private List<ChnData> stored() {
        // Parses the masks the device holds now for channel 1, so assertions see what the screen
        // actually saved.
        return CommUtils.getInstant().getGson().fromJson(new DeviceManager().getBlindParam(id, 1), ChnDataList.class).getChnData();
    }

    /** Waits (boundedly) for a save the screen runs on the pool. */
    private void awaitStored(int red) throws InterruptedException {
        // Polls every 10 ms for up to 5 s until the first mask has the given red value, then idles
        // so the screen's follow-up work on the main thread runs.
        for (int i = 0; i < 500 && (stored().isEmpty() || stored().get(0).getRed() != red); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ motion area

    @Test
    public void draggingOverCellsChoosesThemAndBackReturnsTheArea() {
        openMotionArea("0110");
        PandaGridViewPager video = activity.findViewById(R.id.region_cinf_view);
        assertEquals(VideoPlayWindow.STATUS_OPENED, ((VideoPlayWindow) video.getChildAt(0)).getVideoStatus());
        VideoGridView grid = activity.findViewById(R.id.region_cinf_vgv);
        // Width of one of the 22 cells in pixels; it must be positive or the drag coordinates
        // below would all fall in cell 0.
        int cell = grid.getWidth() / 22;
        assertTrue(cell > 0);

        // Drags along row 0 from inside cell 5 to inside cell 7; the 2-pixel offset keeps each
        // point within its cell. Worked result: "0110" plus cells 5, 6 and 7 gives "01100111",
        // eight characters.
        drag(grid, cell * 5 + 2, 2, cell * 7 + 2, 2);
        click(R.id.region_cinf_back);

        assertEquals(10, shadowOf(activity).getResultCode());
        assertEquals("01100111", shadowOf(activity).getResultIntent().getStringExtra("areadata"));
    }

    @Test
    public void thermalVideoOfTheDeviceOpensAfterTheScreenIsClosed() {
        openMotionArea("0110");
        // The device JSON is kept so the thermal screen can be opened for the same device after
        // this one is gone.
        String devices = activity.getIntent().getStringExtra("deviceInfo");
        close();
        controller = null;

        // then goVideoView_Panda for the device
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PandaDeviceActivity.class)
                .putExtra("deviceInfo", devices).putExtra("IPC_OR_NVR", 2);
        // Built with IPC_OR_NVR 2 and given window focus before its first video window is checked.
        ActivityController<PandaDeviceActivity> thermal = Robolectric.buildActivity(PandaDeviceActivity.class, intent).setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        PandaGridViewPager grid = thermal.get().findViewById(R.id.panda_scroll_view);
        assertEquals(PandaVideoWindow.PANDA_STATUS_OPENED, ((PandaVideoWindow) grid.getChildAt(0)).getVideoStatus());
        thermal.pause().stop().destroy();
    }

    @Test
    public void clearEmptiesTheArea() {
        openMotionArea("0110");
        click(R.id.region_cinf_clear);
        click(R.id.region_cinf_back);
        // After clear, no cell is chosen, so the returned area is the empty string.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("areadata"));
    }

    @Test
    public void regionStringRunsToTheLastChosenCellPaddedToWholeBytes() {
        // Built but not set up; it serves only as the context and host for the presenter.
        RegionConfActivity host = Robolectric.buildActivity(RegionConfActivity.class).get();
        // A 4×3 grid has 12 cells. "1" pads to 8 characters; "0000000010" has its last 1 at index
        // 8, so it runs to 9 and pads to 16; "0000000100" ends at index 7 and fills exactly 8; all
        // zeros give "".
        String[][] cases = {
                {"1", "10000000"},
                {"0000000010", "0000000010000000"},
                {"0000000100", "00000001"},
                {"00000000", ""},
        };
        for (String[] c : cases) {
            VideoGridView grid = new VideoGridView(host);
            grid.setColCount(4);
            grid.setRowCount(3);
            new RegionConfActivityPre(host, host).initMoveAlarmRegionConfData(grid, null, c[0], 4, 3, host);
            // The input string is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], grid.getRegion());
        }
    }

    // ------------------------------------------------------------------ privacy masks

    @Test
    public void aDrawnMaskIsAddedToTheDevice() {
        openPrivacyMasks();
        // The mask settings stay hidden until a mask exists.
        assertEquals(View.GONE, activity.findViewById(R.id.region_privacy_masking_setting_layout).getVisibility());
        RetCorlorView video = activity.findViewById(R.id.region_privacy_masking_corlor);

        // Worked percentages: from (10 %, 20 %) to (50 %, 50 %) of the view, so top x 10, top y
        // 20, width 50−10 = 40 and height 50−20 = 30.
        drag(video, video.getWidth() / 10f, video.getHeight() / 5f, video.getWidth() / 2f, video.getHeight() / 2f);
        // In mask mode this button stores the drawn rectangle on the device as a new mask.
        click(R.id.region_cinf_clear);

        List<ChnData> masks = stored();
        assertEquals(1, masks.size());
        assertEquals(10, masks.get(0).getTopx());
        assertEquals(20, masks.get(0).getTopy());
        assertEquals(40, masks.get(0).getWidth());
        assertEquals(30, masks.get(0).getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.region_privacy_masking_setting_layout).getVisibility());
        assertEquals("1", text(R.id.region_privacy_masking_select_num));
        // A new mask is selected as number 1 and named with the privacy-mask label followed by its
        // number.
        assertEquals(UIUtils.getString(R.string.TK_PrivacyMasking) + " 1", text(R.id.region_privacy_masking_select_name_et));
    }

    @Test
    public void colourNameAndEnableChangesAreSaved() throws Exception {
        openPrivacyMasks();
        RetCorlorView video = activity.findViewById(R.id.region_privacy_masking_corlor);
        drag(video, 10, 10, video.getWidth() / 2f, video.getHeight() / 2f);
        click(R.id.region_cinf_clear);

        // Black first, then red, so the stored red of 255 can only come from the last click.
        click(R.id.region_black);
        click(R.id.region_red);
        // The colour is saved on the pool, so the test waits for red 255 to reach the device
        // before asserting.
        awaitStored(255);
        assertEquals(255, stored().get(0).getRed());
        assertEquals(0, stored().get(0).getGreen());

        EditText name = activity.findViewById(R.id.region_privacy_masking_select_name_et);
        name.performClick();
        name.setText("Desk");
        // Advances the main looper clock by one second, running work the text change posted within
        // that time, so the name is stored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Desk", stored().get(0).getName());

        // Toggling the switch turns the mask off, stored as enable 0.
        click(R.id.region_privacy_masking_select_enable_switch);
        assertEquals(0, stored().get(0).getEnable());
    }

    @Test
    public void tappingAMaskSelectsItAndDeleteRemovesIt() {
        openPrivacyMasks();
        RetCorlorView video = activity.findViewById(R.id.region_privacy_masking_corlor);
        int w = video.getWidth();
        int h = video.getHeight();
        // Two masks: one in the top-left quarter and one from the centre to three quarters; the
        // second is selected once added.
        drag(video, 0, 0, w / 4f, h / 4f);
        click(R.id.region_cinf_clear);
        drag(video, w / 2f, h / 2f, w * 3 / 4f, h * 3 / 4f);
        click(R.id.region_cinf_clear);
        assertEquals("2", text(R.id.region_privacy_masking_select_num));

        // A tap at an eighth of the width and height falls inside the first mask and selects it.
        touch(video, MotionEvent.ACTION_DOWN, w / 8f, h / 8f);
        touch(video, MotionEvent.ACTION_UP, w / 8f, h / 8f);
        assertEquals("1", text(R.id.region_privacy_masking_select_num));
        click(R.id.region_delete);

        List<ChnData> masks = stored();
        assertEquals(1, masks.size());
        // Deleting mask 1 leaves the one with area id 2, which is then selected with its own name.
        assertEquals(2, masks.get(0).getAreaid());
        assertEquals(UIUtils.getString(R.string.TK_PrivacyMasking) + " 2", text(R.id.region_privacy_masking_select_name_et));

        click(R.id.region_delete);
        // Deleting the last mask empties the stored list and hides the settings again.
        assertTrue(stored().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.region_privacy_masking_setting_layout).getVisibility());
    }

    @Test
    public void maskPercentagesFollowTheDragWithinTheView() {
        RetCorlorView view = new RetCorlorView(RuntimeEnvironment.getApplication());
        // Measured at 200×100 but not laid out; the percentages are computed against the measured
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        drag(view, 20, 10, 70, 60);
        // Worked: x 20/200 = 10 %, y 10/100 = 10 %, width 50/200 = 25 %, height 50/100 = 50 %.
        assertArrayEquals(new float[]{10, 10, 25, 50}, view.getRectF(), 0.01f);
        // Reading the rectangle resets it, so a second read without a new drag gives zeros.
        assertArrayEquals("read once", new float[]{0, 0, 0, 0}, view.getRectF(), 0.01f);

        drag(view, 70, 60, 20, 10);
        // A drag from bottom right to top left yields the same rectangle.
        assertArrayEquals("either direction", new float[]{10, 10, 25, 50}, view.getRectF(), 0.01f);

        drag(view, 20, 10, 300, 150);
        // The end point (300, 150) is held to the view's 200×100, so width 180/200 = 90 % and
        // height 90/100 = 90 %.
        assertArrayEquals("held to the view", new float[]{10, 10, 90, 90}, view.getRectF(), 0.01f);
    }
}
