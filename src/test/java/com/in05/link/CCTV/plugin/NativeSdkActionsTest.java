/*
 * Exercises the nativeSDK plugin area by area: the device list, device parameters, groups, video
 * screens, alarms, region screens, face libraries, app settings and language, media, photo
 * picking, network, upgrade files, platform accounts, and the result codes screens send back.
 * Every test starts from a fresh device manager screen built by HtmlPage, with Util's storage
 * emptied and three app data files removed, and calls initDeviceManager before anything else.
 * Actions that answer at once use call, which waits for an OK answer; actions that open a screen
 * use exec, read the started intent from the screen's shadow, and feed the screen's result back
 * with receiveResult to release the waiting reply. MyApplication.isStartActivity and the selected
 * live and playback channels are process-wide, so the tests reset them after the screens they
 * open.
 */
package com.in05.link.CCTV.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.activity.PhotoActivity;
import com.in05.link.CCTV.activity.RegionConfActivity;
import com.in05.link.CCTV.activity.SunellAlbumActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.Util;
import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;

/**
 * The actions of the plugin nativeSDK, group by group, called as the HTML5 page calls them on the
 * plugin that DeviceManagerActivity loads; answered by the native SDK stand-in and the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSdkActionsTest {

    /**
     * Door has two channels and Shop one; later tests rely on this, as Door's channel 2 is named
     * in the group and video tests and deleting Shop leaves one device.
     */
    static final String DOOR = "{\"ID\":\"SN1001\",\"NickName\":\"Door\",\"DeviceType\":1,\"Status\":1,\"User\":\"admin\",\"Password\":\"123456\","
            + "\"Address\":\"192.168.1.20\",\"LocalPort\":30001,\"Channels\":[{\"ID\":1,\"NickName\":\"Gate\",\"Status\":1},{\"ID\":2,\"NickName\":\"Yard\",\"Status\":1}]}";
    static final String SHOP = "{\"ID\":\"SN2002\",\"NickName\":\"Shop\",\"DeviceType\":2,\"Status\":1,\"User\":\"admin\",\"Password\":\"654321\","
            + "\"Address\":\"192.168.1.30\",\"LocalPort\":30001,\"Channels\":[{\"ID\":1,\"NickName\":\"Till\",\"Status\":1}]}";

    /**
     * Rebuilt before each test and closed after it.
     */
    private HtmlPage page;

    @Before
    public void openPage() throws Exception {
        // Emptied before the screen opens so the plugin starts without media, photos or face
        // images left by an earlier test.
        HtmlPage.keepExternalStorage();
        // Groups, alarms and app info kept in the app's data folder are removed so no test sees
        // what an earlier one stored.
        HtmlPage.removeAppData("GroupJson.json", "AlarmDevice.db", "appInfoFile.json");
        // A video screen left open by an earlier test would leave this flag set, as the @After
        // comment describes, so it is cleared before the screen opens.
        MyApplication.isStartActivity = false;
        page = HtmlPage.open();
        // Every test relies on initDeviceManager having run once; call fails the test unless an OK
        // answer comes within 10 s.
        page.call("initDeviceManager");
    }

    /** The video screens these tests open leave the app as a closed screen would, for the next test. */
    @After
    public void closeScreens() {
        // Destroying the screen keeps Cordova's delayed load-error dialog from appearing in a
        // later test.
        page.close();
        MyApplication.isStartActivity = false;
        // Puts the selected live and playback channels back to -1 so a channel chosen in
        // openingVideo does not carry over.
        CommUtils.getInstant().setIsSelecteLiveChannel(-1);
        CommUtils.getInstant().setIsSelectePBChannel(-1);
    }

    private void addDoorAndShop() throws Exception {
        // Both adds must answer 0; tests that read the list by index rely on Door coming first and
        // Shop second.
        assertEquals(0, page.call("addDevice", DOOR).getInt("value"));
        assertEquals(0, page.call("addDevice", SHOP).getInt("value"));
    }

    private ShadowActivity.IntentForResult nextScreen() {
        // Takes the oldest intent started for a result and not yet read; null when none is left,
        // which mistakesTheCodeChecksAreRefused relies on.
        return shadowOf(page.activity).getNextStartedActivityForResult();
    }

    private static void write(String path, String text) throws Exception {
        // Missing parent folders are created first, since a freshly emptied storage may not have
        // them.
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static SharedPreferences prefs(String name) {
        // Opens the application's shared preferences by name, the same store whose values the
        // tests check after plugin calls.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void initializeMakesFoldersAndConvertsTheOldDeviceXml() throws Exception {
        // a first run after an upgrade: the old XML device list is still there
        prefs("device").edit().clear().commit();
        // With the device preferences cleared and the old XML list present, opening a second
        // screen converts the list: the XML file is gone afterwards and both devices come back
        // from initDeviceManager.
        String xml = Util.devicePath + "/DeviceInfoManager.xml";
        write(xml, "<DeviceList><Device ID=\"SN1001\" NickName=\"Door\" DeviceType=\"1\"><Channel ID=\"1\" NickName=\"Gate\"/></Device>"
                + "<Device ID=\"SN2002\" NickName=\"Shop\" DeviceType=\"2\"><Channel ID=\"1\" NickName=\"Till\"/></Device></DeviceList>");
        // A second screen is opened on top of the one from @Before so the conversion happens
        // during its startup, before any call is made.
        HtmlPage second = HtmlPage.open();

        assertFalse(new File(xml).exists());
        JSONArray list = new JSONArray(second.call("initDeviceManager").getString("result"));
        assertEquals(2, list.length());
        // Shop was second in the XML, so it is second in the converted list.
        assertEquals("Shop", list.getJSONObject(1).getString("NickName"));
        // Closed before the folder checks so its own load-error dialog cannot fire in a later
        // test.
        second.close();
        // All five folders are expected after startup even though nothing has been stored in them.
        for (String dir : new String[]{Util.RQPhotoPath, Util.upgradePackage, Util.deviceFaceSearchImage, Util.strMediaPath, Util.AlarmImgPath}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        assertTrue(new File(Util.appPlatformLimitsInfoFilePath).isFile());
    }

    @Test
    public void deviceList() throws Exception {
        addDoorAndShop();
        // Adding an ID that is already listed answers 3 and adds nothing, so the list still holds
        // 2.
        assertEquals(3, page.call("addDeviceAgain", DOOR).getInt("value"));
        JSONArray list = new JSONArray(page.call("initDeviceManager").getString("result"));
        assertEquals(2, list.length());
        // getLocalDeviceNumber answers the count as a string, not a number.
        assertEquals("2", page.call("getLocalDeviceNumber").getString("result"));
        // a second call before the first is answered: each gets its own reply
        HtmlPage.Reply again = page.exec("addDeviceAgain", SHOP);
        // Answered while the earlier addDeviceAgain reply is still unread; each Reply has its own
        // queue, so the two answers cannot mix.
        assertEquals("2", page.call("getLocalDeviceNumber").getString("result"));
        assertEquals(3, again.next().getInt("value"));

        // Only NickName differs from DOOR, and the list afterwards shows the new name.
        assertEquals(0, page.call("modifyDevice", DOOR.replace("\"Door\"", "\"Front door\"")).getInt("value"));
        // The new password is a separate argument; the stored Password becomes abcdef even though
        // the DOOR text passed still carries the old one.
        assertEquals(0, page.call("modifyDevicePassword", DOOR, "abcdef").getInt("value"));
        assertEquals(0, page.call("deleteDevice", SHOP).getInt("value"));
        list = new JSONArray(page.call("initDeviceManager").getString("result"));
        assertEquals(1, list.length());
        assertEquals("Front door", list.getJSONObject(0).getString("NickName"));
        assertEquals("abcdef", list.getJSONObject(0).getString("Password"));

        // These device commands need no reply content; only the value 0 is checked.
        assertEquals(0, page.call("searchDevice").getInt("value"));
        assertEquals(0, page.call("rebootDevice", DOOR, 1).getInt("value"));
        assertEquals(0, page.call("resetDevice", DOOR, 1).getInt("value"));
        assertEquals(0, page.call("getIsFaceDevice", DOOR).getInt("value"));
        // The expected answer is the Base64 form of the password given.
        assertEquals("YWJjZGVm", page.call("getBase64PassWd", "abcdef").getString("result"));
    }

    @Test
    public void deviceParametersReadBackWhatWasSet() throws Exception {
        addDoorAndShop();
        // The same trailing argument, 2, is given to set and get, and the answer is the exact JSON
        // text that was set.
        assertEquals(0, page.call("setDevInfo", DOOR, "{\"Brightness\":60}", 2).getInt("value"));
        assertEquals("{\"Brightness\":60}", page.call("getDevInfo", DOOR, 2).getString("result"));
        assertEquals(0, page.call("set_mot_param", DOOR, "{\"Sensitivity\":4}").getInt("value"));
        assertEquals("{\"Sensitivity\":4}", page.call("get_mot_param", DOOR).getString("result"));
        // OperatorPrivilegeUser answers with the JSON it was given.
        assertEquals("{\"User\":\"guest\"}", page.call("OperatorPrivilegeUser", DOOR, "{\"User\":\"guest\"}").getString("result"));
    }

    @Test
    public void answersFollowTheDeviceAndTypeAskedFor() throws Exception {
        addDoorAndShop();
        // A third device, built from DOOR with a new ID and TypeFromDevice 14, gets a face check
        // result of 1 while Door gets 0.
        String thermal = DOOR.replace("SN1001", "SN3003").replace("\"DeviceType\":1,", "\"DeviceType\":1,\"TypeFromDevice\":14,");
        page.call("addDevice", thermal);
        assertEquals(0, page.call("getIsFaceDevice", DOOR).getInt("result"));
        assertEquals(1, page.call("getIsFaceDevice", thermal).getInt("result"));

        // The per-device value set here is listed by initDeviceManager as APPPush, in the order
        // the devices were added.
        page.call("setDeviceAPPPsuh", DOOR, 0);
        page.call("setDeviceAPPPsuh", SHOP, 1);
        JSONArray list = new JSONArray(page.call("initDeviceManager").getString("result"));
        assertEquals(0, list.getJSONObject(0).getInt("APPPush"));
        assertEquals(1, list.getJSONObject(1).getInt("APPPush"));

        // get_disk_alarm_para with 1 still answers Alarm 1, the value set with DiskErrorType 1,
        // not the later 0 set for type 2.
        assertEquals(0, page.call("set_disk_alarm_para", SHOP, "{\"DiskErrorType\":1,\"Alarm\":1}").getInt("value"));
        page.call("set_disk_alarm_para", SHOP, "{\"DiskErrorType\":2,\"Alarm\":0}");
        assertEquals(1, new JSONObject(page.call("get_disk_alarm_para", SHOP, 1).getString("result")).getInt("Alarm"));

        // a face search looks in the library of the person type asked for
        page.call("initFaceDataBase", DOOR);
        // The addNewList calls below put one person in library ID 1 and two in library ID 2.
        page.call("addFaceDataBase", "{\"Name\":\"Staff\"}");
        page.call("addFaceDataBase", "{\"Name\":\"Visitors\"}");
        page.call("addNewList", "{\"ID\":1}", "{\"Name\":\"Ann\"}");
        page.call("addNewList", "{\"ID\":2}", "{\"Name\":\"Bob\"}");
        page.call("addNewList", "{\"ID\":2}", "{\"Name\":\"Cy\"}");
        // Searching with "2" finds the two people added under ID 2, both under the first date
        // entry.
        JSONArray days = new JSONArray(page.call("searchDeviceFaceImg", DOOR, "2", 1).getString("result"));
        assertEquals(2, days.getJSONObject(0).getJSONArray("list").length());
    }

    @Test
    public void groups() throws Exception {
        addDoorAndShop();
        // The group file is written after the screen opened; initGroupManager reads it at call
        // time and fills each entry's NickName from the device list, so SN2002 channel 1 becomes
        // Till.
        write(Util.groupPath + "/GroupJson.json", "[{\"ID\":\"1\",\"Name\":\"Front\",\"devices\":[{\"ID\":\"SN1001\",\"ChannelID\":\"1\"},{\"ID\":\"SN2002\",\"ChannelID\":\"1\"}]},"
                + "{\"ID\":\"2\",\"Name\":\"Back\",\"devices\":[{\"ID\":\"SN1001\",\"ChannelID\":\"2\"}]}]");
        JSONArray groups = new JSONArray(page.call("initGroupManager").getString("result"));
        assertEquals(2, groups.length());
        assertEquals("Till", groups.getJSONObject(0).getJSONArray("devices").getJSONObject(1).getString("NickName"));

        // Group edits answer their code in result, not in value.
        assertEquals(0, page.call("modifyGroup", "{\"ID\":\"1\",\"Name\":\"Entrance\"}").getInt("result"));
        assertEquals(0, page.call("deleteGroup", "{\"ID\":\"2\"}").getInt("result"));
        groups = new JSONArray(page.call("initGroupManager").getString("result"));
        // Deleting group 2 leaves only group 1, under its new name.
        assertEquals(1, groups.length());
        assertEquals("Entrance", groups.getJSONObject(0).getString("Name"));
    }

    @Test
    public void openingVideo() throws Exception {
        addDoorAndShop();
        // exec rather than call, because goVideoView answers only when the live screen returns;
        // returned true means execute accepted the action.
        HtmlPage.Reply reply = page.exec("goVideoView", DOOR, "{\"ID\":2}", false);
        assertTrue(reply.returned);
        Intent live = nextScreen().intent;
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        // The devices travel as JSON text in deviceInfo; the choice shows both as an IsSelect flag
        // there and as the live channel kept in CommUtils, which @After resets.
        JSONArray shown = new JSONArray(live.getStringExtra("deviceInfo"));
        assertEquals(2, shown.length());
        assertTrue(shown.getJSONObject(1).getJSONArray("Channels").getJSONObject(0).getBoolean("IsSelect"));
        assertEquals(1, CommUtils.getInstant().getIsSelecteLiveChannel());

        // the live screen opens, shows an alarm banner, and its close answers the page (code 9)
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, live).setup();
        // showAlarmPrompt shows a popup over the open live screen and sends no answer, so waiting
        // 300 ms must give null.
        assertNull(page.exec("showAlarmPrompt", "Door", "Motion", "2").nextResult(300));
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(banner);
        assertEquals("Motion", ((TextView) banner.getContentView().findViewById(R.id.alarm_type)).getText().toString());
        screen.get().finish();
        // Robolectric does not hand a finished screen's result back by itself; passing its code
        // and intent to the device manager releases the goVideoView reply.
        shadowOf(page.activity).receiveResult(live, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        // Code 9 answers value 5, as the result-code table further down also expects.
        assertEquals(5, reply.next().getInt("value"));
        screen.destroy();
        // Closing the screen clears the flag that was set when it opened.
        assertFalse(MyApplication.isStartActivity);

        // a group: one one-channel entry per group entry, names from the device list
        page.exec("goVideoView_Group", "{\"ID\":\"1\",\"Name\":\"Front\",\"devices\":[{\"ID\":\"SN1001\",\"ChannelID\":\"2\"},{\"ID\":\"SN2002\",\"ChannelID\":\"1\"}]}");
        // Each group entry becomes its own one-channel device; Door's channel 2 takes its name
        // from Door's channel list.
        shown = new JSONArray(nextScreen().intent.getStringExtra("deviceInfo"));
        assertEquals(2, shown.length());
        assertEquals("Yard", shown.getJSONObject(0).getJSONArray("Channels").getJSONObject(0).getString("NickName"));
        assertEquals("Shop", shown.getJSONObject(1).getString("NickName"));
        // No screen is run for this opening, so the flag is cleared by hand before the next one.
        MyApplication.isStartActivity = false;

        // an alarm: playback from the alarm's time
        page.exec("goVideoView_Alarm", "{\"device_id\":\"SN2002\",\"src_id\":1,\"time\":\"2024-05-01 10:00:00\"}");
        Intent alarm = nextScreen().intent;
        // An alarm opening is marked for playback and carries the alarm's time unchanged.
        assertTrue(alarm.getBooleanExtra("alarmPBVideo", false));
        assertEquals("2024-05-01 10:00:00", alarm.getStringExtra("alarmPBVideoTime"));
        MyApplication.isStartActivity = false;

        // a thermal camera (type 1, model 14) opens the Panda screen
        String panda = DOOR.replace("\"DeviceType\":1,", "\"DeviceType\":1,\"TypeFromDevice\":14,");
        // TypeFromDevice 14 on a type 1 device sends goVideoView to the thermal screen with
        // IPC_OR_NVR 1.
        page.exec("goVideoView", panda, "{\"ID\":1}", false);
        Intent thermal = nextScreen().intent;
        assertEquals(PandaDeviceActivity.class.getName(), thermal.getComponent().getClassName());
        assertEquals(1, thermal.getIntExtra("IPC_OR_NVR", 0));
        MyApplication.isStartActivity = false;
        // goVideoView_Panda gives IPC_OR_NVR 2 and passes only the one device it was given.
        page.exec("goVideoView_Panda", panda, "{\"ID\":2}");
        thermal = nextScreen().intent;
        assertEquals(2, thermal.getIntExtra("IPC_OR_NVR", 0));
        assertEquals(1, new JSONArray(thermal.getStringExtra("deviceInfo")).length());
        MyApplication.isStartActivity = false;

        // A preview list with a single entry opens the regular live screen.
        page.exec("goVideoView_Preview", "{\"ID\":\"1\",\"devices\":[{\"ID\":\"SN1001\",\"ChannelID\":\"1\",\"DeviceType\":1,\"Status\":1,\"NickName\":\"Gate\"}]}", false);
        assertEquals(MainActivity.class.getName(), nextScreen().intent.getComponent().getClassName());
    }

    @Test
    public void mistakesTheCodeChecksAreRefused() throws Exception {
        addDoorAndShop();
        // Device type 0 is refused: execute returns false, no screen starts and the started flag
        // stays clear.
        assertFalse(page.exec("goVideoView", DOOR.replace("\"DeviceType\":1", "\"DeviceType\":0"), "{\"ID\":1}", false).returned);
        assertNull(nextScreen());
        assertFalse(MyApplication.isStartActivity);

        // A file outside the upgrade folder, named by its own path or reached through ../ from
        // inside that folder, must be refused with -1 and left in place.
        File outside = new File(Util.takePhotoPath, "keep.jpg");
        write(outside.getPath(), "photo");
        assertEquals(-1, page.call("deleteLocalUpgradeFile", outside.getPath()).getInt("value"));
        assertEquals(-1, page.call("deleteLocalUpgradeFile", Util.upgradePackage + "/../TakePhoto/keep.jpg").getInt("value"));
        assertTrue(outside.exists());
    }

    @Test
    public void alarms() throws Exception {
        // Written before initDeviceManager runs again, so that call picks up both unread alarms
        // from the file.
        write(Util.alarmDeviceFilePath + "/AlarmDevice.db", "[{\"device_id\":\"SN1001\",\"src_id\":1,\"time\":\"2024-05-01 10:00:00\",\"major_type\":3,\"read\":0},"
                + "{\"device_id\":\"SN1001\",\"src_id\":2,\"time\":\"2024-05-02 11:00:00\",\"major_type\":5,\"read\":0}]");
        page.call("initDeviceManager");
        addDoorAndShop();
        // Both stored alarms have read 0, so the unread count is 2.
        assertEquals(2, page.call("getUnreadNumber").getInt("result"));
        JSONArray recent = new JSONArray(page.call("getRecentAlarmFromDB", "all", 10).getString("result"));
        // The most recent alarm comes first.
        assertEquals("2024-05-02 11:00:00", recent.getJSONObject(0).getString("time"));
        // The search window covers only the first alarm's day, so one alarm is found.
        JSONArray found = new JSONArray(page.call("getAlarmSearchFromDevice", DOOR, 10, "2024-05-01 00:00:00", "2024-05-01 23:59:59", 1).getString("result"));
        assertEquals(1, found.length());
        assertEquals(0, page.call("setUnreadToRead").getInt("value"));
        assertEquals(0, page.call("getUnreadNumber").getInt("result"));
        assertEquals(0, page.call("deleteAllAlarm").getInt("value"));
        assertEquals("[]", page.call("getRecentAlarmFromDB", "all", 10).getString("result"));

        // The two flags are stored as inverted ints: true becomes AlarmNotifyFlag 0 and false
        // becomes AlarmPushFlag 1.
        page.call("setAlarmNotifyFlag", true, false);
        assertEquals(0, prefs("AlarmNotif").getInt("AlarmNotifyFlag", -1));
        assertEquals(1, prefs("AlarmNotif").getInt("AlarmPushFlag", -1));
        // Unlike in openingVideo, where a live screen was open, execute returns false for
        // showAlarmPrompt here.
        assertFalse(page.exec("showAlarmPrompt", "Door", "Motion", "1").returned);
        assertEquals(0, page.call("setAlarmInfoShow", 3, DOOR, 1).getInt("value"));
        assertEquals(0, page.call("setDeviceAPPPsuh", DOOR, 1).getInt("value"));
        assertEquals(0, page.call("setAlarmShock").getInt("value"));
        Vibrator vibrator = (Vibrator) page.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Index 1 of a vibration pattern is the first vibrating duration after the starting delay
        // at index 0; 400 ms is expected.
        assertEquals(400, shadowOf(vibrator).getPattern()[1]);
    }

    @Test
    public void regionScreens() throws Exception {
        addDoorAndShop();
        // The width, 22, reaches the screen as widthnum and the last argument, 2, as channelId;
        // isMoveAlarm true marks the motion area screen.
        HtmlPage.Reply reply = page.exec("RegionConfigure", DOOR, "[0,1,1,0]", 22, 18, 2);
        Intent motion = nextScreen().intent;
        assertEquals(RegionConfActivity.class.getName(), motion.getComponent().getClassName());
        assertEquals(22, motion.getIntExtra("widthnum", 0));
        assertEquals(2, motion.getIntExtra("channelId", 0));
        assertTrue(motion.getBooleanExtra("isMoveAlarm", false));
        // the motion area screen answers its grid when it closes (code 10)
        ActivityController<RegionConfActivity> screen = Robolectric.buildActivity(RegionConfActivity.class, motion).setup();
        // Destroying the region screen is what sets result code 10 and the areadata intent, which
        // the device manager then answers the waiting reply with.
        screen.destroy();
        assertEquals(10, shadowOf(screen.get()).getResultCode());
        shadowOf(page.activity).receiveResult(motion, 10, shadowOf(screen.get()).getResultIntent());
        assertEquals(shadowOf(screen.get()).getResultIntent().getStringExtra("areadata"), reply.next().getString("result"));
        assertFalse(MyApplication.isStartActivity);

        page.exec("get_blind_param", DOOR, DOOR, 1);
        Intent masks = nextScreen().intent;
        // get_blind_param opens the same region screen with isMoveAlarm false, the device ID and
        // an empty chnData list.
        assertEquals("{\"chnData\":[]}", masks.getStringExtra("privacyMasking"));
        assertEquals("SN1001", masks.getStringExtra("deviceId"));
        assertFalse(masks.getBooleanExtra("isMoveAlarm", true));

        // device JSON that reads as null: an error answer, and the video screens may open again
        Robolectric.buildActivity(RegionConfActivity.class, masks).setup().destroy();
        // The text null parses as a JSON null, so the answer has ERROR status; call would fail on
        // that, hence exec and nextResult.
        PluginResult answer = page.exec("get_blind_param", "null", DOOR, 1).nextResult(1000);
        assertEquals(PluginResult.Status.ERROR.ordinal(), answer.getStatus());
        assertFalse(MyApplication.isStartActivity);
    }

    @Test
    public void faceDataBase() throws Exception {
        addDoorAndShop();
        // The picture must exist before addNewList; the stored records then point into
        // Util.faceLibraryListImgPath, not at this file.
        File picture = new File(Util.takePhotoPath, "ann.jpg");
        write(picture.getPath(), "jpeg bytes");
        assertEquals(0, page.call("initFaceDataBase", DOOR).getInt("value"));
        assertEquals(0, page.call("addFaceDataBase", "{\"Name\":\"Staff\"}").getInt("value"));
        assertEquals(0, page.call("addFaceDataBase", "{\"Name\":\"Visitors\"}").getInt("value"));
        // Library IDs are given by the plugin, so they are read back and quoted into the JSON that
        // the later calls need.
        JSONArray libraries = new JSONArray(page.call("getFaceAllNode", "{}").getString("result"));
        assertEquals(2, libraries.length());
        String staff = "{\"ID\":" + JSONObject.quote(libraries.getJSONObject(0).getString("ID")) + "}";
        String visitors = "{\"ID\":" + JSONObject.quote(libraries.getJSONObject(1).getString("ID")) + "}";
        assertEquals(0, page.call("editFaceDataBase", "{\"ID\":" + JSONObject.quote(libraries.getJSONObject(0).getString("ID")) + ",\"Name\":\"Employees\"}").getInt("value"));
        // getPersonType lists the same libraries, so the renamed one shows there.
        assertEquals("Employees", new JSONArray(page.call("getPersonType").getString("result")).getJSONObject(0).getString("Name"));

        assertEquals(0, page.call("addNewList", staff, "{\"Name\":\"Ann\",\"Picture\":" + JSONObject.quote(picture.getPath()) + "}").getInt("value"));
        assertEquals(0, page.call("addNewList", staff, "{\"Name\":\"Bob\",\"Picture\":" + JSONObject.quote(picture.getPath()) + "}").getInt("value"));
        JSONArray faces = new JSONArray(page.call("getFaceByNode", staff).getString("result"));
        assertEquals(2, faces.length());
        assertTrue(faces.getJSONObject(0).getString("Picture").startsWith(Util.faceLibraryListImgPath));

        // the search writes the device's face pictures; the reply groups the new ones by date
        JSONObject search = page.call("searchDeviceFaceImg", DOOR, "1", 1);
        // The two people in Staff give two new images, both under today's date in yyyy-MM-dd form.
        JSONArray days = new JSONArray(search.getString("result"));
        assertEquals(1, days.length());
        assertEquals(2, days.getJSONObject(0).getJSONArray("list").length());
        // Formatted with Locale.US so the date text does not depend on the default locale, which
        // other tests change.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()), days.getJSONObject(0).getString("date"));

        // The edit sends the record as it was read back, with only the name changed.
        String bob = faces.getJSONObject(1).toString().replace("\"Bob\"", "\"Robert\"");
        assertEquals(0, page.call("editNewList", staff, bob).getInt("value"));
        assertEquals(0, page.call("deleteNewList", "{\"ID\":" + JSONObject.quote(faces.getJSONObject(0).getString("ID")) + "}").getInt("value"));
        assertEquals(0, page.call("deleteFaceDataBase", visitors).getInt("value"));
        assertEquals(1, new JSONArray(page.call("getFaceAllNode", "{}").getString("result")).length());
        assertEquals(0, page.call("deleteFaceSearchImage").getInt("value"));
        // deleteFaceSearchImage empties the folder the search wrote its images to.
        assertEquals(0, new File(Util.deviceFaceSearchImage).list().length);
        assertEquals(0, page.call("stopFaceDataBase").getInt("value"));
    }

    /**
     * All settings except userType and currentLanguage are string values; readAppInfo must give
     * back the same content.
     */
    static final String APP_INFO = "{\"userType\":1,\"currentLanguage\":0,\"alarmNotify\":{\"apnsPush\":\"true\",\"appNotify\":\"true\",\"appRedNote\":\"true\"},"
            + "\"isHardDecod\":\"false\",\"autoPlayFavoriteDevice\":\"false\",\"phoneFlowUseAlert\":\"true\",\"videoFlowShow\":\"true\","
            + "\"videoBottomBarText\":\"true\",\"openAuthID\":\"false\",\"backgroundPushAudio\":\"true\",\"whetherDisplayThumbnail\":\"true\"}";

    @Test
    public void appSettingsAndLanguage() throws Exception {
        assertEquals(0, page.call("saveAppInfo", APP_INFO).getInt("value"));
        // Both sides are parsed and printed again so only keys, values and order are compared, not
        // the spacing of the stored text.
        assertEquals(new JSONObject(APP_INFO).toString(), new JSONObject(page.call("readAppInfo").getString("result")).toString());
        assertTrue(prefs("ShowText").getBoolean("isShowText", false));
        assertFalse(prefs("hardDecod").getBoolean("hardDecodFlag", true));
        assertEquals(1, prefs("AlarmNotif").getInt("AlarmPushFlag", -1));

        // language 0 follows the phone (English here)
        Locale.setDefault(Locale.US);
        // currentLanguage 0 follows the phone, so with an English default initAppInfo answers
        // languageID 1.
        JSONObject info = new JSONObject(page.call("initAppInfo", APP_INFO).getString("result"));
        assertEquals(1, info.getInt("languageID"));
        assertEquals(page.activity.getString(R.string.app_name), info.getString("appname"));
        // The answered alarmImgPath is Util.AlarmImgPath with a trailing slash.
        assertEquals(Util.AlarmImgPath + "/", info.getString("alarmImgPath"));

        // changeLanguage switches both the default locale and the application's resources; the
        // TK_SSL preference then holds the OK label in the new language.
        assertEquals(0, page.call("changeLanguage", 2).getInt("value"));
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
        assertEquals(Locale.SIMPLIFIED_CHINESE, MyApplication.getContext().getResources().getConfiguration().locale);
        assertEquals(MyApplication.getContext().getString(R.string.TK_OK), prefs("TK_SSL").getString("continue", null));
        page.call("changeLanguage", 1);
        assertEquals(Locale.ENGLISH, Locale.getDefault());

        // Only execute's return value and the stored preference are checked for these setters.
        assertTrue(page.exec("setIsHardDecodFlag", true).returned);
        assertTrue(prefs("hardDecod").getBoolean("hardDecodFlag", false));
        assertTrue(page.exec("setIsShowText", false).returned);
        assertFalse(prefs("ShowText").getBoolean("isShowText", true));
    }

    @Test
    public void changedLanguageShowsOnTheLiveScreen() throws Exception {
        addDoorAndShop();
        // Switched before the live screen is built so its tab and quality labels load in Chinese;
        // it is switched back at the end.
        page.call("changeLanguage", 2);
        page.exec("goVideoView", DOOR, "{\"ID\":1}", false);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, nextScreen().intent).setup();
        // The tab strip's first child is a ViewGroup holding one TextView per tab.
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) screen.get().findViewById(R.id.pagerSliding)).getChildAt(0);
        assertEquals("实时预览", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("手机", ((TextView) screen.get().findViewById(R.id.live_qualityMobile)).getText().toString());
        screen.destroy();
        page.call("changeLanguage", 1);
    }

    @Test
    public void photosAndAlbum() throws Exception {
        // Three pictures over two days and one video on the later day.
        String[] names = {"2024-05-01 10-00-00.jpg", "2024-05-01 10-05-00.jpg", "2024-05-03 09-00-00.jpg", "2024-05-03 09-01-00.mp4"};
        for (String name : names) {
            write(Util.strMediaPath + name, "media");
        }
        // Mode 1 lists all media with the later day first; the earlier day holds the two pictures.
        JSONArray all = new JSONArray(page.call("searchImage", 1).getString("result"));
        assertEquals("2024-05-03", all.getJSONObject(0).getString("date"));
        assertEquals(2, all.getJSONObject(1).getJSONArray("list").length());
        // Mode 3 finds only the video's day, and mode 2's first day, the later one, holds its
        // single picture.
        assertEquals(1, new JSONArray(page.call("searchImage", 3).getString("result")).length());
        JSONArray photos = new JSONArray(page.call("searchImage", 2).getString("result"));
        assertEquals(1, photos.getJSONObject(0).getJSONArray("list").length());

        String first = Util.strMediaPath + names[0];
        String second = Util.strMediaPath + names[1];
        // deleteImage takes a JSON array of full paths.
        assertEquals(0, page.call("deleteImage", "[\"" + first + "\",\"" + second + "\"]").getInt("value"));
        assertFalse(new File(first).exists());
        assertFalse(new File(second).exists());

        String kept = Util.strMediaPath + names[2];
        assertEquals(0, page.call("saveImageToPhotoAlbum", kept).getInt("value"));
        // The last broadcast the application sent is the media scan request for the saved file.
        Intent scan = shadowOf((Application) MyApplication.getContext()).getBroadcastIntents().get(shadowOf((Application) MyApplication.getContext()).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(kept, scan.getData().getPath());

        // the album screen, and its answer (code 11)
        HtmlPage.Reply album = page.exec("goPhotos");
        Intent albumScreen = nextScreen().intent;
        assertEquals(SunellAlbumActivity.class.getName(), albumScreen.getComponent().getClassName());
        // The album screen is finished without setting a result and the code it reports is passed
        // on; the result-code table expects code 11 to answer 0.
        SunellAlbumActivity shown = Robolectric.buildActivity(SunellAlbumActivity.class, albumScreen).setup().get();
        shown.finish();
        shadowOf(page.activity).receiveResult(albumScreen, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertEquals(0, album.next().getInt("value"));
    }

    @Test
    public void photoPickerOpensAfterTheFirstPermissionGrant() throws Exception {
        // Camera permission is not granted yet, so the plugin asks for it and starts no picker;
        // Robolectric records the request as a started intent.
        HtmlPage.Reply reply = page.exec("selectImage", 1);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextScreen().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is reported through the device manager's callback, which is what starts the
        // photo screen.
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = nextScreen().intent;
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("mode", -1));
        // The photo screen is only built; its answer is given by hand below.
        Robolectric.buildActivity(PhotoActivity.class, picker).setup();

        // the photo screen answers the chosen picture (code 4)
        Intent chosen = new Intent().putExtra("photoPath", Util.cropPhotoPath + "crop.jpg");
        // Code 4 answers the photoPath extra as the result.
        shadowOf(page.activity).receiveResult(picker, 4, chosen);
        assertEquals(Util.cropPhotoPath + "crop.jpg", reply.next().getString("result"));

        // granted now: the album opens at once, mode 0 when the page gives none
        page.exec("gotoAlbum");
        assertEquals(0, nextScreen().intent.getIntExtra("mode", -1));
        page.exec("selectLocalImage", 2);
        assertEquals(2, nextScreen().intent.getIntExtra("mode", -1));
    }

    @Test
    public void networkAndWifi() throws Exception {
        addDoorAndShop();
        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is active and Wi-Fi is disconnected: getNetType answers 1 and getSSID fails with
        // -1.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(1, page.call("getNetType").getInt("result"));
        assertEquals(-1, page.call("getSSID").getInt("value"));

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Wi-Fi must be both the active network and the TYPE_WIFI entry; the SSID is taken from
        // WifiManager's connection info.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        assertEquals(0, page.call("getNetType").getInt("result"));
        assertEquals("HomeNet", page.call("getSSID").getString("result"));

        // the camera joins a Wi-Fi network
        assertEquals(0, page.call("setWIFI", DOOR, 1, "{\"ssid\":\"CamNet\",\"pwd\":\"secret\"}").getInt("value"));
        JSONArray seen = new JSONArray(page.call("getWIFIList", DOOR, 1).getString("result"));
        assertEquals("CamNet", seen.getJSONObject(0).getString("ssid"));
        JSONObject addr = page.call("getWIFIAddr");
        assertEquals(0, addr.getInt("value"));
        assertEquals("CamNet", addr.getString("result"));
    }

    @Test
    public void upgradeFiles() throws Exception {
        addDoorAndShop();
        byte[] firmware = "firmware v2".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which the URL below reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fw.bin", exchange -> {
            // The length is sent up front, so the body is exactly these bytes.
            exchange.sendResponseHeaders(200, firmware.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(firmware);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fw.bin";
            String path = page.call("downloadUpgradeFile", url, "fw.bin").getString("result");
            assertEquals(Util.upgradePackage + "/fw.bin", path);
            assertEquals("firmware v2", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            // A file name containing ../ is refused with -1.
            assertEquals(-1, page.call("downloadUpgradeFile", url, "../fw.bin").getInt("value"));

            JSONArray files = new JSONArray(page.call("getUpgradeFileList").getString("result"));
            assertEquals("fw.bin", files.getJSONObject(0).getString("name"));
            assertEquals(0, page.call("setUpgradeFlag", "SN1001", 1).getInt("value"));
            // The port only needs to be positive; it is then handed back to delete it.
            int port = page.call("getUpgradeP2PPort", "SN1001").getInt("result");
            assertTrue(port > 0);
            assertEquals(0, page.call("deleteUpgradeP2PPort", "SN1001", port).getInt("value"));
            assertTrue(page.call("getHttpPort", DOOR, 1).getInt("result") > 0);
            assertTrue(page.call("getWebSocketPort", DOOR, 1, 0).getInt("result") > 0);
            // A file inside the upgrade folder is deleted and answers 0, unlike the refused paths
            // in mistakesTheCodeChecksAreRefused.
            assertEquals(0, page.call("deleteLocalUpgradeFile", path).getInt("value"));
            assertFalse(new File(path).exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void appPlatformAccountAndLimits() throws Exception {
        // The platform data holds both devices and one group; the limits give user limit 1 and
        // limit 2 on Door's channel 1 only.
        String platform = "{\"devices\":[" + DOOR + "," + SHOP + "],\"groups\":[{\"ID\":\"1\",\"Name\":\"HQ\",\"devices\":[{\"ID\":\"SN2002\",\"ChannelID\":\"1\"}]}]}";
        String limits = "{\"userLimits\":[1],\"deviceLimits\":[{\"ID\":\"SN1001\",\"ChannelID\":1,\"limits\":[2]}]}";
        JSONArray devices = new JSONArray(page.call("appPlatformLogin", platform, limits, true, true, 2).getString("result"));
        assertEquals(2, devices.length());
        // Limit 2 is set for SN1001 channel 1 and not for channel 2, hence 0 and then -1.
        assertEquals(0, page.call("getDeviceHasLimit", "SN1001", 1, 2).getInt("value"));
        assertEquals(-1, page.call("getDeviceHasLimit", "SN1001", 2, 2).getInt("value"));
        assertEquals(0, page.call("getUserHasDefaultLimit", 1).getInt("value"));
        assertEquals(-1, page.call("getUserHasDefaultLimit", 5).getInt("value"));
        // Saving a limits file that adds user limit 5 makes the next check pass.
        assertEquals(0, page.call("savePlatformLimitsFile", "{\"userLimits\":[1,5]}").getInt("value"));
        assertEquals(0, page.call("getUserHasDefaultLimit", 5).getInt("value"));

        assertEquals("HQ", new JSONArray(page.call("getAppPlatformGroupInfo", 1, false).getString("result")).getJSONObject(0).getString("Name"));
        assertEquals("[]", page.call("getAppPlatformGroupInfo", 2, true).getString("result"));
        // exec followed by next behaves like call; the answer is the device count as a string.
        HtmlPage.Reply number = page.exec("getAppPlatformDeviceNumber");
        assertEquals("2", number.next().getString("result"));
        // The local device groups come back Base64-encoded, and the decoded text holds the
        // platform group HQ.
        String base64 = page.call("getBase64LocalDeviceGroup", 2).getString("result");
        assertTrue(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8).contains("\"HQ\""));

        // the platform list becomes the local one, and back
        assertEquals(0, page.exec("updateAppPlatformFileToLocalDeviceGroup").next().getInt("value"));
        assertEquals("2", page.call("getLocalDeviceNumber").getString("result"));
        assertEquals(0, page.exec("deleteDeviceOfGroupID", "[\"1\"]", SHOP, 1).next().getInt("value"));
        assertEquals(2, new JSONArray(page.call("updateLocalDeviceGroupToAppPlatformFile").getString("result")).length());
        assertEquals(1, new JSONArray(page.call("saveAppPlatformFile", 1, "{\"devices\":[" + SHOP + "]}").getString("result")).length());

        // back to the local account: no limits
        page.call("initDeviceManager");
        // After initDeviceManager the account is local again, so the channel refused above is
        // allowed.
        assertEquals(0, page.call("getDeviceHasLimit", "SN1001", 2, 2).getInt("value"));
    }

    @Test
    public void isLoadedMarksThePageLoaded() throws Exception {
        // isLoaded sets the load flag and sends no answer, so waiting 200 ms gives null.
        MyApplication.isLoadOver = false;
        HtmlPage.Reply reply = page.exec("isLoaded");
        assertTrue(MyApplication.isLoadOver);
        assertNull(reply.nextResult(200));
    }

    @Test
    public void screenResultCodesAnswerTheWaitingCall() throws Exception {
        // Each row holds a result code, the intent the screen returns, and the value and result
        // expected: codes 1, 3, 4 and 10 answer their extra as result, codes 5 to 8 answer values
        // 1 to 4 with currentDeviceId, code 9 answers 5, and codes 2 and 11 answer 0 with no
        // result.
        Object[][] cases = {
                {1, new Intent().putExtra("UUIDStringResult", "SN1001"), 0, "SN1001"},
                {2, null, 0, null},
                {3, new Intent().putExtra("devicesList", "[{\"ID\":\"SN1001\",\"ChannelID\":1}]"), 0, "[{\"ID\":\"SN1001\",\"ChannelID\":1}]"},
                {4, new Intent().putExtra("photoPath", "/p.jpg"), 0, "/p.jpg"},
                {5, new Intent().putExtra("currentDeviceId", "SN1001"), 1, "SN1001"},
                {6, new Intent().putExtra("currentDeviceId", "SN1001"), 2, "SN1001"},
                {7, new Intent().putExtra("currentDeviceId", "SN1001"), 3, "SN1001"},
                {8, new Intent().putExtra("currentDeviceId", "SN1001"), 4, "SN1001"},
                {9, null, 5, null},
                {10, new Intent().putExtra("areadata", "[1,0,1]"), 0, "[1,0,1]"},
                {11, null, 0, null},
        };
        for (Object[] c : cases) {
            // goPhotos serves only to start a screen and leave a reply waiting; any code can then
            // be fed back through receiveResult.
            HtmlPage.Reply reply = page.exec("goPhotos");
            shadowOf(page.activity).receiveResult(nextScreen().intent, (Integer) c[0], (Intent) c[1]);
            JSONObject answer = reply.next();
            assertEquals("code " + c[0], c[2], answer.getInt("value"));
            // opt gives null when result is absent, which matches the rows that expect none.
            assertEquals("code " + c[0], c[3], answer.opt("result"));
        }
        // 12: the newbie guide of the video screen was shown; no answer
        HtmlPage.Reply reply = page.exec("goPhotos");
        shadowOf(page.activity).receiveResult(nextScreen().intent, 12, null);
        assertNull(reply.nextResult(200));
    }
}
