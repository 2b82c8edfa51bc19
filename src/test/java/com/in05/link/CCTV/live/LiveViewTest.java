/*
 * Robolectric tests that drive the live tab of MainActivity from start to finish. Each test turns
 * a device list into JSON with deviceInfo, writes the shared preferences the activity reads (split
 * mode and the newbie-guide flag), and starts the activity with that JSON as the "deviceInfo"
 * extra. It then clicks views of the LiveFragment and checks window state, stored preferences,
 * media files or the activity's result. The fields controller, activity and live are set by
 * openKeepingSplit and released by close, so a test that opens twice must close in between. settle
 * mixes main-looper idling with real sleeps, so work posted from other threads reaches the UI
 * before the asserts run.
 */
package com.in05.link.CCTV.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.factory.FragmentFactory;
import com.in05.link.CCTV.fragment.LiveFragment;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.nativeFuntion.SdkStandIn;
import com.in05.link.CCTV.nativeFuntion.ShadowLiveVideoPlayer;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.utils.Util;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live tab of MainActivity, opened the way nativeSDK's goVideoView opens it, working through
 * the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The fragment at index 0 of FragmentFactory. Every lookup made by view goes through its root
     * view.
     */
    private LiveFragment live;

    /** The "deviceInfo" extra as goVideoView builds it: one one-channel copy of the device per channel. */
    static String deviceInfo(String id, int channels) {
        // Uses device type 2 by default. Only the camera cases pass a type, and they pass 1.
        return deviceInfo(id, 2, channels);
    }

    /**
     * Builds one DeviceInfo per channel, each holding a single channel with status 1 that is
     * marked selected. For example, ("NVR1", 4) gives four entries that all have ID "NVR1", with
     * channel IDs 1 to 4.
     */
    static String deviceInfo(String id, int type, int channels) {
        List<DeviceInfo> list = new ArrayList<>();
        for (int i = 1; i <= channels; i++) {
            DeviceInfo info = new DeviceInfo();
            info.setID(id);
            info.setNickName("NVR " + id);
            info.setDeviceType(type);
            info.setStatus(1);
            // Channels is an inner class, so it is created through the DeviceInfo that encloses
            // it.
            DeviceInfo.Channels channel = info.new Channels();
            channel.setID(i);
            channel.setNickName("ch" + i);
            channel.setStatus(1);
            channel.setIsSelect(true);
            List<DeviceInfo.Channels> channelList = new ArrayList<>();
            channelList.add(channel);
            info.setChannels(channelList);
            list.add(info);
        }
        // Serialised with the Gson instance from CommUtils, the same one the app code reaches.
        return CommUtils.getInstant().getGson().toJson(list);
    }

    /** goVideoView stores split 1, marks the chosen channel's index (-1: none) and opens MainActivity. */
    private void open(String deviceInfo, int chosenChannel) {
        Context context = RuntimeEnvironment.getApplication();
        // Resets the split to 1 on every open, so a split saved by an earlier test or open does
        // not carry over. commit writes synchronously before the activity is built.
        context.getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).edit().putInt("screenMode", 1).commit();
        // The index counts from 0 over the windows. In liveViewShowsTheChannelChosenOnThePage,
        // passing 2 is expected to play window 2, which holds channel 3.
        CommUtils.getInstant().setIsSelecteLiveChannel(chosenChannel);
        openKeepingSplit(deviceInfo);
    }

    private void open(String deviceInfo) {
        open(deviceInfo, -1);
    }

    /**
     * Leaves "screenMode" as it is. splitFourPlaysFourWindowsAndIsSaved relies on this to see the
     * split saved by a previous open.
     */
    private void openKeepingSplit(String deviceInfo) {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the newbie guide as already shown, so its overlay does not take the live views'
        // clicks. newbieGuideIsShownOnce turns the flag off again after opening.
        context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("deviceInfo", deviceInfo);
        // visible makes the activity window visible so its views are laid out. The touch helpers
        // and getLocationInWindow depend on that layout.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        activity = controller.get();
        // Assumes FragmentFactory created and cached the live fragment while the activity was
        // being set up.
        live = (LiveFragment) FragmentFactory.getFragment(0);
        settle();
    }

    /** Util's folders are fixed when it first loads: captures must land under the same storage. */
    @Before
    public void keepExternalStorage() {
        // Takes the grandparent of Util.strMediaPath as the storage root. For a path such as
        // /a/b/album, the root becomes /a, so the folders Util fixed stay under the emulated
        // external storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(Util.strMediaPath).getParentFile().getParentFile().toPath());
    }

    @After
    public void close() {
        if (controller != null) {
            // Runs pause, stop and destroy in lifecycle order.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Lets the pool threads and the stand-in's call-backs run. */
    private static void settle() {
        // Six rounds of idle plus a 60 ms sleep give other threads about 360 ms. The final idle
        // runs whatever they posted during the last sleep. Work that takes longer is not yet
        // visible when the asserts run.
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of carrying on with the waiting
                // cut short.
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private <T extends View> T view(int id) {
        // Searches only the fragment's tree. Dialogs, popups and the activity's own views are
        // reached through ShadowDialog or activity.findViewById instead.
        return live.getView().findViewById(id);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this assert also checks
        // that the view has a listener.
        assertTrue(view(id).performClick());
        settle();
    }

    /** A RadioButton: checked by the click, which its group reports. */
    private void choose(int id) {
        // The return value is not checked here, unlike in click. The state is read afterwards from
        // the RadioGroup or from the windows.
        view(id).performClick();
        settle();
    }

    private DraggableGridViewPager grid() {
        return view(R.id.live_scroll_view);
    }

    private VideoPlayWindow window(int i) {
        // Children are ordered across pages. With split 4 and five channels, index 4 is the first
        // cell of the second page and indexes 5 to 7 are padding (see splitArithmetic).
        return (VideoPlayWindow) grid().getChildAt(i);
    }

    private static void grant(String permission) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's application shadow records the permission as granted, so permission checks
        // pass without a dialog.
        shadowOf(app).grantPermissions(permission);
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Places the event at the centre in the view's own coordinates and hands it straight to
        // the view, skipping its parents.
        MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void press(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        // Coordinates are window coordinates, as given by center. Because the event goes through
        // the decor view, parents such as the grid can intercept it, which the long-press drag
        // needs.
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    private static int[] center(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Returns the centre in window coordinates. For example, a 200x150 view at (0, 100) gives
        // (100, 175).
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** What the native stand-in keeps for the player window of a channel (the SDK side of the job). */
    private static Object player(String sn, int chn, String field) {
        try {
            // Reads the static map "windows" of ShadowLiveVideoPlayer, keyed by SdkStandIn.key(sn,
            // chn). A field name that the stored object lacks ends in an AssertionError.
            Field windows = ShadowLiveVideoPlayer.class.getDeclaredField("windows");
            windows.setAccessible(true);
            Object w = ((Map<?, ?>) windows.get(null)).get(SdkStandIn.key(sn, chn));
            Field f = w.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(w);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measures and lays out the list at 480x800 so its holders are bound even when the list is
        // not attached to a laid-out window. Rows below 800 px have no holder, and the lookup then
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void liveViewPlaysTheChannelsGiven() {
        open(deviceInfo("NVR1", 4));

        // Four channels with split 1 fill four one-window pages. Only window 0 is on the shown
        // page.
        assertEquals(4, grid().getChildCount());
        assertEquals(VideoPlayWindow.STATUS_OPENED, window(0).getVideoStatus());
        for (int i = 0; i < 4; i++) {
            assertEquals("NVR1", window(i).getDeviceInfo().getID());
            assertEquals(i + 1, window(i).getChannelInfo().getID());
        }
        // The rate text of the activity ends in "KB/s" once the stream is reporting.
        assertTrue(activity.getTextView().getText().toString().endsWith("KB/s"));
    }

    @Test
    public void liveViewShowsTheChannelChosenOnThePage() {
        open(deviceInfo("NVR1", 4), 2);

        // The chosen channel is checked only after focus arrives and the looper has settled.
        controller.windowFocusChanged(true);
        settle();

        assertEquals(VideoPlayWindow.STATUS_OPENED, window(2).getVideoStatus());
        // The chosen window plays while window 0, the first one, does not.
        assertFalse(window(0).getVideoStatus() == VideoPlayWindow.STATUS_OPENED);
    }

    /** Cells a split leaves without a channel show their "+" on the live and the playback tab. */
    @Test
    public void emptyWindowsShowTheirAdd() {
        // Five channels with split 4 give cells 0 to 3 on page one, channel 5 in cell 4, and empty
        // cells 5 to 7.
        open(deviceInfo("NVR1", 5));
        click(R.id.live_screen);
        choose(R.id.live_fourscreen);
        assertAdds(grid());

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.pagerSliding)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        View playback = activity.getAdapter().getItem(1).getView();
        assertTrue(playback.findViewById(R.id.playback_screen).performClick());
        playback.findViewById(R.id.playback_fourscreen).performClick();
        settle();
        assertAdds(playback.findViewById(R.id.playback_scroll_view));
    }

    /** Windows 0-3 play a channel and hide the "+", 5-7 (no channel) show it. */
    private static void assertAdds(ViewGroup grid) {
        for (int i : new int[]{0, 3, 5, 7}) {
            // For index 0 or 3, i > 4 is false, so the "+" must not be visible. For 5 and 7 it
            // must be visible. Cell 4 is not checked.
            assertEquals(i > 4, grid.getChildAt(i).findViewById(R.id.videowindow_video_add).getVisibility() == View.VISIBLE);
        }
    }

    /** The split chosen is stored and comes back when the screen opens without channels. */
    @Test
    public void splitFourPlaysFourWindowsAndIsSaved() {
        open(deviceInfo("NVR1", 4));

        click(R.id.live_screen);
        // Clicking live_screen reveals the radio group of splits.
        assertEquals(View.VISIBLE, view(R.id.live_screen_bt).getVisibility());
        choose(R.id.live_fourscreen);

        for (int i = 0; i < 4; i++) {
            assertEquals(VideoPlayWindow.STATUS_OPENED, window(i).getVideoStatus());
        }
        // The four-window split is stored as 4. The default of 1 applies only when the key is
        // absent.
        assertEquals(4, activity.getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", 1));
        // Ends the first activity. The second open below sets controller again, so @After closes
        // that one.
        close();

        // An empty device list, with the split saved above kept in place. The four-split button
        // must come back checked.
        openKeepingSplit("[]");
        assertEquals(R.id.live_fourscreen, ((RadioGroup) view(R.id.live_screen_bt)).getCheckedRadioButtonId());
    }

    @Test
    public void streamSwitchSetsTheQuality() {
        open(deviceInfo("NVR1", 1));

        click(R.id.live_stream);
        click(R.id.live_qualityFluency);

        // Choosing the fluency option is expected to set window 0's quality to 2.
        assertEquals(2, window(0).getQuality());
    }

    @Test
    public void ptzMovesAndPresetsAreSetCalledAndDeleted() {
        open(deviceInfo("NVR1", 1));

        click(R.id.live_ptz);
        // PTZ is turned on in the window and its control layout is shown.
        assertTrue(window(0).getIsOpenPTZ());
        assertEquals(View.VISIBLE, view(R.id.live_ptz_camera_layout).getVisibility());

        View up = ((View) view(R.id.live_ptz_preset_vp)).findViewById(R.id.live_ptz_bt_top);
        // The direction indicator shows while the button is held, and ACTION_UP releases it.
        touch(up, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, view(R.id.live_ptz_img_layout).getVisibility());
        touch(up, MotionEvent.ACTION_UP);
        settle();

        // the stand-in answered the PTZ opening with the channel's (empty) preset list
        RecyclerView presets = ((View) view(R.id.live_ptz_preset_vp)).findViewById(R.id.live_preset_rv);
        // With no presets stored, the list holds only the add row at position 0.
        assertEquals(1, presets.getAdapter().getItemCount());
        row(presets, 0).itemView.findViewById(R.id.live_preset_add).performClick();
        Dialog addPreset = ShadowDialog.getLatestDialog();
        ((EditText) addPreset.findViewById(R.id.add_preset_et)).setText("Gate");
        addPreset.findViewById(R.id.add_preset_ok).performClick();
        settle();
        settle();
        // The add row plus the new "Gate" row.
        assertEquals(2, presets.getAdapter().getItemCount());

        RecyclerView.ViewHolder gate = row(presets, 1);
        assertEquals("Gate", ((TextView) gate.itemView.findViewById(R.id.live_preset_item_tv)).getText().toString());
        // presetPTZCall gives 0 while preset 1 exists on channel 1 of NVR1, and -1 after it is
        // deleted below.
        assertEquals(0, live.presetPTZCall("NVR1", 1, 1));
        gate.itemView.findViewById(R.id.live_preset_item_img).performClick();
        // Deletion takes two clicks, the delete icon and then its confirm button.
        gate.itemView.findViewById(R.id.live_preset_item_delet).performClick();
        gate.itemView.findViewById(R.id.live_preset_item_delet_sure).performClick();
        assertEquals(1, presets.getAdapter().getItemCount());
        assertEquals(-1, live.presetPTZCall("NVR1", 1, 1));
    }

    @Test
    public void fishEyeAndPanoramaModes() {
        open(deviceInfo("NVR1", 1));

        click(R.id.live_fish);
        assertEquals(View.VISIBLE, view(R.id.live_fishmode).getVisibility());
        // Reads the shadow player's state for the channel directly, not the UI.
        assertEquals(true, player("NVR1", 1, "fish"));
        click(R.id.live_fishmode_h);
        assertEquals(1, player("NVR1", 1, "fishMode"));
        click(R.id.live_fish);
        assertEquals(false, player("NVR1", 1, "fish"));

        click(R.id.live_panorama_mode);
        RadioGroup modes = view(R.id.live_panorama_mode_layout);
        assertEquals(View.VISIBLE, modes.getVisibility());
        // Opening the panorama modes sets mode 10 straight away. The view4 button is expected to
        // give 12.
        assertEquals(10, player("NVR1", 1, "panoramaMode"));
        choose(R.id.live_panorama_mode_view4);
        assertEquals(12, player("NVR1", 1, "panoramaMode"));
    }

    @Test
    public void alarmOutputOpensAndCloses() {
        open(deviceInfo("NVR1", 1));

        click(R.id.live_alarm);
        assertEquals(View.VISIBLE, view(R.id.live_alarm_group).getVisibility());
        // Each press of the output opens a dialog. Its open and close buttons are confirmed by
        // their toast text.
        click(R.id.live_alarm_one);
        ShadowDialog.getLatestDialog().findViewById(R.id.alarm_open).performClick();
        settle();
        assertEquals(UIUtils.getString(R.string.TK_Open), ShadowToast.getTextOfLatestToast());

        click(R.id.live_alarm_one);
        ShadowDialog.getLatestDialog().findViewById(R.id.alarm_close).performClick();
        settle();
        assertEquals(UIUtils.getString(R.string.TK_Close), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioTurnsOnAndOff() {
        // Granted before opening, so the audio button starts audio without a permission request.
        grant(Manifest.permission.RECORD_AUDIO);
        open(deviceInfo("NVR1", 1));

        click(R.id.live_audio_open);
        assertTrue(window(0).getIsOpenAudio());
        click(R.id.live_audio_open);
        assertFalse(window(0).getIsOpenAudio());
    }

    /** The first tap asks for the microphone: granting it starts talk-back, not audio. */
    @Test
    public void intercomStartsAndStops() {
        open(deviceInfo("IPC1", 1, 1));

        click(R.id.live_device_intercom);
        // Robolectric shows no permission dialog, so the recorded request is answered here by hand
        // with a grant.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        grant(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertTrue(window(0).getIsStartTalkBack());
        // Talk-back being on does not turn on listening audio.
        assertFalse(window(0).getIsOpenAudio());
        click(R.id.live_device_intercom);
        assertFalse(window(0).getIsStartTalkBack());
    }

    @Test
    public void snapshotWritesAPictureToTheAlbum() {
        open(deviceInfo("NVR1", 1));
        File album = new File(Util.strMediaPath);
        // The album may not exist before the first capture, in which case the count starts at 0.
        int before = album.exists() ? album.list().length : 0;

        click(R.id.live_capture);

        assertEquals(before + 1, album.list().length);
    }

    @Test
    public void recordStartsAndStops() {
        open(deviceInfo("NVR1", 1));

        click(R.id.live_record);
        assertTrue(live.getIsRecord());
        assertTrue(window(0).getIsRecord());
        click(R.id.live_record);
        assertFalse(live.getIsRecord());
        assertFalse(window(0).getIsRecord());
        // After stopping, the media folder holds at least one file.
        assertTrue(new File(Util.strMediaPath).list().length > 0);
    }

    @Test
    public void favouritesNewGroupAndAddToAGroup() {
        // the group file the plugin's initGroupManager registers before any video screen opens
        File groupFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "GroupJson.json");
        // The group file is registered first. addGroup then stores a group "Yard" with no devices.
        GroupManager.getInstanst().registerGroupManagerInfo(groupFile.getPath());
        GroupManager.getInstanst().addGroup("{\"Name\":\"Yard\",\"devices\":[]}");
        open(deviceInfo("NVR1", 2));

        click(R.id.live_add_favorites);
        Dialog favourites = ShadowDialog.getLatestDialog();
        RecyclerView groups = favourites.findViewById(R.id.favorites_group);
        // Row 0 is the new-group entry and row 1 is "Yard". Its icon adds the current device to
        // that group.
        row(groups, 1).itemView.findViewById(R.id.favorites_icon).performClick();
        settle();
        // The regex needs "Yard" to appear before "NVR1" in the group list, and "." does not match
        // line breaks.
        assertTrue(GroupManager.getInstanst().getGroupList().matches(".*Yard.*NVR1.*"));

        // The new-group entry asks for a name, then creates "Door" holding the current device.
        row(groups, 0).itemView.findViewById(R.id.add_favorites).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.add_favorites_et)).setText("Door");
        name.findViewById(R.id.add_favorites_ok).performClick();
        settle();
        assertTrue(GroupManager.getInstanst().getGroupList().matches(".*Door.*NVR1.*"));
    }

    @Test
    public void fullScreenAndBack() {
        open(deviceInfo("NVR1", 1));

        click(R.id.live_fullscreen);
        // mIsLand is read straight off the fragment. Full screen also requests landscape and hides
        // the tab strip.
        assertTrue(live.mIsLand);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_slid).getVisibility());

        click(R.id.live_full_fullscreen);
        assertFalse(live.mIsLand);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_slid).getVisibility());
    }

    @Test
    public void windowDraggedOntoTheRemoveAreaCloses() {
        open(deviceInfo("NVR1", 1));
        int[] from = center(window(0));

        press(activity, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Holding the press for 800 ms of looper time lets the long press begin the drag, which
        // shows the remove area.
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        View remove = view(R.id.delecte_window);
        assertEquals(View.VISIBLE, remove.getVisibility());
        ShadowLooper.idleMainLooper();
        int[] to = center(remove);
        // Moving onto the remove area's centre and lifting there drops the window into it, which
        // stops its video and hides the area again.
        press(activity, MotionEvent.ACTION_MOVE, to[0], to[1]);
        press(activity, MotionEvent.ACTION_UP, to[0], to[1]);
        settle();

        assertEquals(View.GONE, remove.getVisibility());
        assertTrue(window(0).getVideoStatus() != VideoPlayWindow.STATUS_OPENED);
    }

    @Test
    public void newbieGuideIsShownOnce() {
        open(deviceInfo("NVR1", 1));
        // The guide flag is turned off only after opening, so the next focus change shows the
        // guide.
        activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).commit();

        controller.windowFocusChanged(true);
        settle();
        TextView hint = activity.findViewById(R.id.guide_live_tv);
        assertEquals(UIUtils.getString(R.string.TK_GuideSwipeVideo), hint.getText().toString());
        // Showing the guide is expected to set result code 12.
        assertEquals(12, shadowOf(activity).getResultCode());
        ((View) hint.getParent().getParent()).performClick();
        assertNull(activity.findViewById(R.id.guide_live_tv));

        // Losing and regaining focus must not bring the guide back.
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        settle();
        assertNull(activity.findViewById(R.id.guide_live_tv));
    }

    /** goVideoView_Group's list: an NVR channel and a camera (type 1), both given back. */
    @Test
    public void leavingByTheDeviceListReturnsTheChannels() {
        String nvr = deviceInfo("NVR1", 1);
        // Joins two JSON arrays by dropping the first one's closing "]" and the second one's
        // opening "[". For example, "[a]" and "[b]" give "[a,b]".
        open(nvr.substring(0, nvr.length() - 1) + "," + deviceInfo("IPC1", 1, 1).substring(1));

        // The device-list button finishes with result code 3 and puts every device into
        // "devicesList".
        activity.findViewById(R.id.nav_list).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
        String devices = shadowOf(activity).getResultIntent().getStringExtra("devicesList");
        assertTrue(devices, devices.contains("NVR1") && devices.contains("IPC1"));
    }

    @Test
    public void leavingByBackReturnsNine() {
        open(deviceInfo("NVR1", 1));

        // The back button finishes with result code 9.
        activity.findViewById(R.id.live_back).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(9, shadowOf(activity).getResultCode());
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** A page holds column x row windows; the last page is padded, and only the shown page plays. */
    @Test
    public void splitArithmetic() {
        open(deviceInfo("NVR1", 5));
        click(R.id.live_screen);

        choose(R.id.live_fourscreen);
        // Five channels at four per page need two pages of 4, which makes 8 windows. Cells 5 to 7
        // have no channel.
        assertEquals(8, grid().getChildCount());
        assertEquals(2, grid().getPageCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 4, window(i).getVideoStatus() == VideoPlayWindow.STATUS_OPENED);
        }
        assertEquals(null, window(5).getChannelInfo());

        // Showing page 2 stops page 1's windows and plays only window 4.
        grid().setCurrentItem(1);
        settle();
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 4, window(i).getVideoStatus() == VideoPlayWindow.STATUS_OPENED);
        }

        choose(R.id.live_ninescreen);
        // At nine per page, five channels fit one padded page of 9, so all five play.
        assertEquals(9, grid().getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(VideoPlayWindow.STATUS_OPENED, window(i).getVideoStatus());
        }
    }

    /**
     * A banner shows for two seconds, one at a time: a second alarm while one shows is dropped;
     * the close button ends it early.
     */
    @Test
    public void alarmBannerTimer() {
        open(deviceInfo("NVR1", 1));
        // With a non-empty third argument, the info text shows the name followed by " (". With ""
        // it is the bare name, as checked below.
        activity.showPAopuwindow("Door cam", "Motion", "2");
        settle();
        // The latest popup window recorded by Robolectric's application shadow.
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView type = banner.getContentView().findViewById(R.id.alarm_type);
        assertTrue(banner.isShowing());
        assertTrue(((TextView) banner.getContentView().findViewById(R.id.device_alarm_info)).getText().toString().startsWith("Door cam ("));

        activity.showPAopuwindow("Gate cam", "Line crossing", "");
        settle();
        // The type still reads "Motion", so the second alarm did not replace the banner.
        assertEquals("Motion", type.getText().toString());

        // 2100 ms of looper time passes the two-second timer.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(banner.isShowing());
        activity.showPAopuwindow("Gate cam", "Line crossing", "");
        settle();
        assertTrue(banner.isShowing());
        assertEquals("Line crossing", type.getText().toString());
        assertEquals("Gate cam", ((TextView) banner.getContentView().findViewById(R.id.device_alarm_info)).getText().toString());

        // The close button hides the banner early, and the next alarm is shown again.
        banner.getContentView().findViewById(R.id.alarm_cansle).performClick();
        assertFalse(banner.isShowing());
        activity.showPAopuwindow("Door cam", "Motion", "2");
        settle();
        assertEquals("Motion", type.getText().toString());
    }

    /** Each device menu entry leaves with its own result code and the selected device. */
    @Test
    public void deviceMenuLeavesWithItsResultCode() {
        // Pairs of a menu entry id and the result code expected for it.
        int[][] entries = {{R.id.live_menu_faceDataBase, 5}, {R.id.live_menu_faceSearch, 6},
                {R.id.live_menu_deiviceEdte, 7}, {R.id.live_menu_configuration, 8}};
        for (int[] entry : entries) {
            // A new activity is opened for each entry and closed at the end of the loop, because
            // each entry finishes the activity.
            open(deviceInfo("NVR1", 1));
            click(R.id.live_device_menu_list);
            ShadowDialog.getLatestDialog().findViewById(entry[0]).performClick();
            assertEquals(entry[1], shadowOf(activity).getResultCode());
            assertEquals("NVR1", shadowOf(activity).getResultIntent().getStringExtra("currentDeviceId"));
            close();
        }
    }
}
