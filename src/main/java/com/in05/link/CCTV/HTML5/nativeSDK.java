/*
 * Bridges web UI calls to native device, group, alarm, face-database, limits and media managers,
 * answering each with a JSON object of "value" and "result". execute takes the action name from
 * args[0], does quick work on the calling thread, moves blocking work to the Cordova thread pool,
 * and passes unmatched names to sendSDKResult, which replies through mHandler. Screen-opening
 * actions guard with MyApplication.isStartActivity, flatten the chosen device into a per-channel
 * DeviceInfo list put in the "deviceInfo" extra, and answer later in onActivityResult. That answer
 * and the permission callback behind the scanner and photo pickers read state execute stored:
 * m_callbackContext, m_args and mode.
 */
package com.in05.link.CCTV.HTML5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.DeviceActivityManager;
import com.in05.link.CCTV.activity.ActivityManager.MainActivityManager;
import com.in05.link.CCTV.activity.ActivityManager.PandaDeviceActivityManager;
import com.in05.link.CCTV.activity.DeviceManagerActivity;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.activity.PhotoActivity;
import com.in05.link.CCTV.activity.RegionConfActivity;
import com.in05.link.CCTV.activity.SunellAlbumActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.AlarmInfo;
import com.in05.link.CCTV.bean.ChannelInfo;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.GroupGoViewInfo;
import com.in05.link.CCTV.bean.GroupInfo;
import com.in05.link.CCTV.bean.Imagevideo;
import com.in05.link.CCTV.bean.initAppInfo.AppInfo;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.manager.PhotoVideoManager;
import com.in05.link.CCTV.nativeFuntion.AlarmManager;
import com.in05.link.CCTV.nativeFuntion.DeviceManager;
import com.in05.link.CCTV.nativeFuntion.FaceDataBaseManager;
import com.in05.link.CCTV.nativeFuntion.LimitsManager;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.FileUtils;
import com.in05.link.CCTV.utils.NetUtils;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.RQcode;
import com.in05.link.CCTV.utils.TextToSpeechUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.utils.Util;
import com.zbar.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives every action. The managers are built once in initialize and reused, while
 * m_args, m_callbackContext, mode and deviceList carry state from one call into callbacks that run
 * later, so a new call overwrites whatever an earlier call left pending.
 */
public class nativeSDK extends CordovaPlugin {
    /**
     * Only the camera permission is requested, by goToScan, gotoAlbum, selectImage and
     * selectLocalImage; the scanner or photo screen opens only from the grant callback
     * mPermissionGrant.
     */
    private String[] requestPermissions = {Manifest.permission.CAMERA};
    private Gson gson = new Gson();
    /**
     * Static, so it is shared by every instance. initDeviceManager sets 1, appPlatformLogin sets 3
     * and saveAppInfo copies the app info user type, and each of them passes the new value to
     * limitsManager right away.
     */
    public static int m_nUserType = 1;
    /**
     * Written only by initDeviceManager on a pool thread; the other branches that register devices
     * keep their result in a local of the same name.
     */
    private String strResult;
    /**
     * Callback of the most recent action other than showAlarmPrompt. onActivityResult answers
     * through it and sendSDKResult copies it before moving to the pool, so a newer call replaces
     * the target of any reply still waiting on a screen.
     */
    private CallbackContext m_callbackContext;
    /**
     * Parses the yyyy-MM-dd date keys when getTmgVideoList sorts album groups.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats the playback start time that goVideoView_Preview puts in the intent.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DeviceManager deviceManager;
    private FaceDataBaseManager faceDataBaseManager;
    /**
     * Arguments of the latest execute call; mPermissionGrant reads index 1 from it after the
     * permission dialog closes to get the photo picker mode, so it must still hold the arguments
     * of the call that asked.
     */
    private JSONArray m_args;
    private AlarmManager alarmManager;
    /**
     * Only onActivityResult writes this field; execute and sendSDKResult declare locals with the
     * same name, so their replies never touch it.
     */
    private JSONObject objDeviceManager;
    /**
     * Reused by setUnreadToRead and deleteAllAlarm, so their replies share one object.
     */
    private JSONObject objAlarmManager;
    private PhotoVideoManager photoVideoManager;
    /**
     * Scratch list: each screen-opening branch clears it, fills one DeviceInfo per channel,
     * serializes it into the intent and clears it again before launching.
     */
    ArrayList<DeviceInfo> deviceList = new ArrayList<>();
    private LimitsManager limitsManager;
    /**
     * Delivers sendSDKResult and activity replies on the thread that created this handler. Each
     * message carries the callback to answer together with the reply object.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled. reply[0] is the CallbackContext and reply[1] the JSON sent
            // to it; arg1 carries the action's numeric result but does not reach the reply.
            if (msg.what == 0) {
                int value = msg.arg1;
                Object[] reply = (Object[]) msg.obj;
                ((CallbackContext) reply[0]).success((JSONObject) reply[1]);
            }
        }
    };

    /**
     * Cordova calls this when the plugin loads; it prepares the managers, runs the one-time device
     * file conversion and resets the working folders before any action arrives.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The null checks keep existing managers if initialize runs again on the same instance, so
        // registered devices and running threads are not replaced.
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        if (faceDataBaseManager == null) {
            faceDataBaseManager = new FaceDataBaseManager();
        }
        if (alarmManager == null) {
            alarmManager = new AlarmManager();
        }
        if (limitsManager == null) {
            limitsManager = new LimitsManager();
        }
        // The int key reads -1 only while it has never been written. Both this block and
        // initDeviceManager write 1, so the XML conversion below runs once per install unless the
        // "device" preferences are cleared.
        if (MyApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE).getInt("Sunell", -1) == -1) {
            // First run: mark as initialized and convert the XML device file to JSON
            SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE).edit();
            // The marker is committed synchronously before converting, so a conversion that fails
            // is not retried on the next start.
            editor.putInt("Sunell", 1);
            editor.commit();

            // Channel icons are wiped and recreated only on this first run; later starts keep
            // them.
            FileUtils.deleteDirectory(Util.deviceChannaleIconPath);
            FileUtils.createDirs(Util.deviceChannaleIconPath);

            // The XML is read from the app's private data folder and written as DeviceList.json
            // under Util.devicePath, the file initDeviceManager later registers; the XML is
            // removed afterwards whatever the converter did.
            String deviceFilePath = Util.devicePath + "/DeviceList.json";
            String deviceXmlFilePath = "/data/data/" + MyApplication.getContext().getPackageName() + "/DeviceInfoManager.xml";
            deviceManager.setXmltoJson(deviceFilePath, deviceXmlFilePath);
            FileUtils.deleteFile(deviceXmlFilePath);
        }

        // Created here because onActivityResult case 3 writes into it and nothing else creates it.
        if (objDeviceManager == null) {
            objDeviceManager = new JSONObject();
        }

        if (objAlarmManager == null) {
            objAlarmManager = new JSONObject();
        }
        FileUtils.createDirs(Util.upgradePackage);
        FileUtils.createDirs(Util.strMediaPath);

        // Each platform info path is passed to FileUtils.getFile here, before any login or group
        // action reads it.
        FileUtils.getFile(Util.appPlatformDeviceInfoFilePath);
        FileUtils.getFile(Util.appPlatformGroupInfoFilePath);
        FileUtils.getFile(Util.appPlatformLimitsInfoFilePath);
        FileUtils.getFile(Util.appPlatformSubUserGroupFilePath);

        FileUtils.createDirs(Util.deviceFaceImage);
        FileUtils.createDirs(Util.deviceFaceSearchImage);
        // Folders deleted before being created start empty on every launch, so detection, alarm,
        // crop, RQ and notification images do not survive a restart; deviceFaceImage,
        // deviceFaceSearchImage and takePhotoPath are only created and keep their files.
        FileUtils.deleteDirectory(Util.detectFaceImgPath);
        FileUtils.createDirs(Util.detectFaceImgPath);
        FileUtils.deleteDirectory(Util.AlarmImgPath);
        FileUtils.createDirs(Util.AlarmImgPath);
        FileUtils.createDirs(Util.takePhotoPath);
        FileUtils.deleteDirectory(Util.cropPhotoPath);
        FileUtils.createDirs(Util.cropPhotoPath);
        FileUtils.deleteDirectory(Util.RQPhotoPath);
        FileUtils.createDirs(Util.RQPhotoPath);
        FileUtils.deleteDirectory(Util.notificationImgPath);
        FileUtils.createDirs(Util.notificationImgPath);
    }

    // Builds a date-grouped, newest-first list of the downloaded face search images
    public String handleDeviceFaceImge(int nClear) {
        // With nClear 1 the static list of reported names is emptied and the whole folder is
        // reported again; with any other value only files not seen by earlier calls are returned,
        // so repeated searches add new pages instead of repeating old ones.
        if (nClear == 1) {
            m_deviceFaceImgList.clear();
        }
        String dir = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/DeviceFaceSearchImage";
        File fpath = new File(dir);
        // Returns null when the folder is missing or cannot be listed; the caller then puts null
        // as result, which drops that key from the reply.
        if (!fpath.exists()) {
            return null;
        }

        File[] file = fpath.listFiles();
        if (file == null) {
            return null;
        }

        Map<String, Imagevideo> map = new HashMap<String, Imagevideo>();
        List<Imagevideo> list = new ArrayList<Imagevideo>();
        Imagevideo video = null;
        boolean isExist = false;
        for (int i = 0; i < file.length; i++) {
            isExist = false;
            String strTmp = file[i].getName();
            String pathfile = dir + "/" + strTmp;
            File fileImgVideo = new File(pathfile);
            // Empty files are skipped, and names shorter than ten characters too, because the
            // first ten characters are used as a yyyy-MM-dd date key that the sort below parses.
            if (fileImgVideo.length() == 0 || strTmp.length() < 10) {
                continue;
            }

            // The name is recorded below before the .jpg test, so a non-jpg file is remembered as
            // well and never looked at again until a clear.
            if (m_deviceFaceImgList.size() > 0) {
                for (int k = 0; k < m_deviceFaceImgList.size(); k++) {
                    if (m_deviceFaceImgList.get(k).equals(strTmp)) {
                        isExist = true;
                        break;
                    }
                }
            }

            if (isExist) {
                continue;
            }

            m_deviceFaceImgList.add(strTmp);
            String strKey = strTmp.substring(0, 10);

            // A file whose date already has a group is appended only if its name contains .jpg. A
            // new group is registered only when the file that opens it is a jpg; with a video
            // first and a jpg later on the same date, the video's group is dropped and the jpg
            // starts a new one.
            if (map.containsKey(strKey)) {
                if (strTmp.contains(".jpg")) {
                    video = map.get(strKey);
                    video.setDate(strKey);
                    video.setIsDown(true);
                    Imagevideo.ImgUrl img = video.new ImgUrl();
                    img.setIsSelect(false);
                    img.setImgUrl(file[i].getAbsolutePath());
                    video.getList().add(img);
                }
            } else {
                video = new Imagevideo();
                video.setIsAllSelect(false);
                video.setDate(strKey);
                video.setIsDown(true);

                Imagevideo.ImgUrl img = video.new ImgUrl();
                img.setIsSelect(false);
                img.setImgUrl(file[i].getAbsolutePath());
                video.getList().add(img);
                if (strTmp.contains(".jpg")) {
                    map.put(strKey, video);
                    list.add(video);
                }
            }
        }

        // Bubble sort, newest date first. Example with day numbers 01, 03, 02: the first pass
        // swaps 01 and 03, then 01 and 02, giving 03, 02, 01, and the second pass swaps nothing. A
        // date that fails to parse prints a stack trace and leaves that pair as it was.
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date time1 = sdf.parse(list.get(j).getDate());
                    Date time2 = sdf.parse(list.get(j + 1).getDate());
                    if (time1.getTime() < time2.getTime()) {
                        Collections.swap(list, j, j + 1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        String strPhotoListPath = CommUtils.getInstant().getGson().toJson(list);
        // Only report the list while the device manager screen is open
        if (DeviceActivityManager.getInstance().getDeviceManagerActivityList().size() != 0) {
            return strPhotoListPath;
        }
        // When the screen is closed the names were still recorded above, so those files are not
        // reported again until the next clear.
        return null;
    }

    /**
     * Static, so it outlives plugin instances and is shared by all calls; searchDeviceFaceImg
     * holds a lock on the application context while it calls handleDeviceFaceImge, which keeps its
     * updates one at a time.
     */
    private static ArrayList<String> m_deviceFaceImgList = new ArrayList<String>();

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Kept for mPermissionGrant, which runs only after the permission dialog and reads the
        // picker mode from index 1.
        m_args = args;
        // Each call fills its own reply object, so calls that run at the same time cannot
        // overwrite each other's answers.
        final JSONObject objDeviceManager = new JSONObject();
        // The action name comes from args[0]; the action parameter is only handed on to
        // super.execute at the end.
        String method = args.get(0).toString();
        // Skipping showAlarmPrompt keeps the stored callback pointing at the call that opened a
        // screen or scanner, so an alarm popup arriving meanwhile does not take over that reply.
        if (!method.equals("showAlarmPrompt"))
            m_callbackContext = callbackContext;
        // The catch below covers only code running on this thread; exceptions inside the pool
        // Runnables are caught in each Runnable and, in most branches, leave the call with no
        // reply.
        try {
        if (method.equals("initDeviceManager")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Local device mode is user type 1, and the same first-run marker as
                    // initialize is written, so the XML conversion will not run after this.
                    nativeSDK.m_nUserType = 1;
                    limitsManager.setUserType(nativeSDK.m_nUserType);
                    SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE).edit();
                    editor.putInt("Sunell", 1);
                    editor.commit();
                    String strDeviceInfop = null;
                    String strAlarmDevicePath = null;
                    FileUtils.createDirs(Util.devicePath);
                    FileUtils.createDirs(Util.faceLibraryListImgPath);
                    FileUtils.createDirs(Util.alarmDeviceFilePath);
                    FileUtils.createDirs(Util.deviceChannaleIconPath);
                    strDeviceInfop = Util.devicePath + "/DeviceList.json";
                    strAlarmDevicePath = Util.alarmDeviceFilePath + "/AlarmDevice.db";
                    String strDeletePath = Util.devicePath + "/DeleteDeviceList.json";
                    FileUtils.getFile(strDeviceInfop);
                    FileUtils.getFile(strDeletePath);
                    // Stop the status threads before re-registering the devices
                    alarmManager.stopAlarmStatusThread();
                    deviceManager.stopDeviceStatusThread();
                    // closeAllDevice and registerDeleteDeviceInfo come before
                    // RegisterDeviceManagerInfo, so deleted-device records are loaded and nothing
                    // is open when the device list is read.
                    deviceManager.closeAllDevice();
                    deviceManager.registerDeleteDeviceInfo(strDeletePath);
                    deviceManager.setUpgradeFilePath(Util.upgradePackage);
                    // The registration string goes back as result with value 0 whatever it
                    // contains; the thumbnail flag is then applied from CommUtils.
                    strResult = deviceManager.RegisterDeviceManagerInfo(strDeviceInfop, Util.deviceChannaleIconPath1, strAlarmDevicePath, Util.AlarmImgPath);
                    deviceManager.setWhetherDisplayThumbnailFlag(CommUtils.getInstant().getWhetherDisplayThumbnailFlag());
                    try {
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", strResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // success is called even when a put failed, so a reply is always sent though
                    // it may lack keys.
                    callbackContext.success(objDeviceManager);
                }
            });
            return true;
        } else if (method.equals("initGroupManager")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // value is always 0; the group manager's registration string is passed back as
                    // result.
                    String strGroupPath = Util.groupPath + "/GroupJson.json";
                    FileUtils.createDirs(Util.groupPath);
                    String strResult = GroupManager.getInstanst().registerGroupManagerInfo(strGroupPath);
                    try {
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", strResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackContext.success(objDeviceManager);
                }
            });
            return true;
        } else if (method.equals("deleteGroup")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.get(1).toString();
                        int nValue = GroupManager.getInstanst().deleteGroup(strJson);
                        // Unlike most actions, the manager's numeric outcome goes in result and
                        // value is an empty string, so the web side must read result here;
                        // modifyGroup replies the same way.
                        objDeviceManager.put("value", "");
                        objDeviceManager.put("result", nValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackContext.success(objDeviceManager);
                }
            });
            return true;
        } else if (method.equals("modifyGroup")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.get(1).toString();
                        int nValue = GroupManager.getInstanst().modifyGroup(strJson);
                        objDeviceManager.put("value", "");
                        objDeviceManager.put("result", nValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackContext.success(objDeviceManager);
                }
            });
            return true;
        } else if (method.equals("goVideoView_Group")) {
            // Marks the jump as coming from the preview view and not adding video; these flags
            // change even when a screen is already open and the call does nothing else.
            CommUtils.getInstant().setGoVideoViewByPreview(true);
            CommUtils.getInstant().setVideoAdd(false);
            // Only one native screen may be started at a time: the flag is set before the intent
            // is built and is cleared here only on early return or exception. While it is set the
            // call returns true and sends no reply.
            if (!MyApplication.isStartActivity) {
                MyApplication.isStartActivity = true;
                // Both the live and the playback screen modes are reset to 1 before the screen
                // opens.
                SharedPreferences.Editor editor_live = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).edit();
                editor_live.putInt("screenMode", 1);
                editor_live.commit();
                SharedPreferences.Editor editor_pb = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).edit();
                editor_pb.putInt("screenMode", 1);
                editor_pb.commit();
                deviceList.clear();
                String strJson = args.get(1).toString();
                GroupGoViewInfo groupInfo = gson.fromJson(strJson, GroupGoViewInfo.class);
                List<GroupInfo> list = groupInfo.getDevices();
                // A single-entry group whose JSON contains the text null anywhere is refused: the
                // flag is cleared and false goes back to Cordova.
                if (list.size() == 1 && strJson.contains("null")) {
                    MyApplication.isStartActivity = false;
                    return false;
                }
                for (int i = 0; i < list.size(); i++) {
                    GroupInfo info = list.get(i);
                    // Entries without a device id or channel id are skipped rather than refused.
                    if (info.getID() == null || info.getChannelID() == null) {
                        continue;
                    }
                    DeviceInfo infoDevice = new DeviceInfo();
                    infoDevice.setID(info.getID());
                    // The manager returns a ~ separated string: field 0 is the device nickname,
                    // field 2 the channel nickname and field 3 the type source. A field 3 of 0
                    // gives device type 1, any other number gives 2, and an empty field leaves the
                    // default. Example: "Door~x~Ch1~0" yields nickname Door, channel Ch1, type 1.
                    String strInfo = deviceManager.getDeviceOtherInfoByID(info.getID(), Integer.parseInt(info.getChannelID()));
                    String[] strArray = strInfo.split("~");
                    if (!strArray[3].isEmpty()) {
                        if (Integer.parseInt(strArray[3]) == 0) {
                            infoDevice.setDeviceType(1);
                        } else {
                            infoDevice.setDeviceType(2);
                        }
                    }
                    infoDevice.setNickName(strArray[0]);
                    DeviceInfo.Channels channelsInfo = infoDevice.new Channels();
                    channelsInfo.setStatus(1);
                    channelsInfo.setIsSelect(true);
                    channelsInfo.setNickName(strArray[2]);
                    channelsInfo.setID(Integer.parseInt(info.getChannelID()));
                    List<DeviceInfo.Channels> channelsList = new ArrayList<DeviceInfo.Channels>();
                    channelsList.add(channelsInfo);
                    infoDevice.setChannels(channelsList);
                    deviceList.add(infoDevice);
                }
                // The current language is applied again so the new screen starts with matching
                // resources.
                MultiLanguageUtil.init(MyApplication.getContext());
                int nCurrentLanguage = MultiLanguageUtil.getInstance().getLanguageType();
                MultiLanguageUtil.getInstance().updateLanguage(nCurrentLanguage);
                // The list is cleared right after serializing so the next launch starts empty;
                // request code 0 routes the screen's result back to this plugin.
                String deviceListString = CommUtils.getInstant().getGson().toJson(deviceList);
                deviceList.clear();
                Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
                intent.putExtra("deviceInfo", deviceListString);
                cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
            }
            return true;
        } else if (method.equals("goVideoView")) {
            // Selected live and playback channel indexes reset to -1 here and are set again below
            // only when a requested channel matches.
            CommUtils.getInstant().setGoVideoViewByPreview(false);
            CommUtils.getInstant().setVideoAdd(false);
            CommUtils.getInstant().setIsSelecteLiveChannel(-1);
            CommUtils.getInstant().setIsSelectePBChannel(-1);
            if (!MyApplication.isStartActivity) {
                MyApplication.isStartActivity = true;
                SharedPreferences.Editor editor_live = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).edit();
                editor_live.putInt("screenMode", 1);
                editor_live.commit();
                SharedPreferences.Editor editor_pb = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).edit();
                editor_pb.putInt("screenMode", 1);
                editor_pb.commit();
                String strJson = args.get(1).toString();
                String strChannelInfo = args.get(2).toString();
                // The playback choice is stored in preferences for the new screen to read rather
                // than placed in the intent.
                boolean isPlayBack = args.getBoolean(3);
                SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("PlayBackVideo", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isPlayBack", isPlayBack);
                editor.commit();
                DeviceInfo deviceInfo = gson.fromJson(strJson, DeviceInfo.class);
                // A device type 0 or status 0 is refused with false. A null device from Gson skips
                // this test and fails at getChannels, so the outer catch clears the flag and
                // answers with the error "Bye".
                if (deviceInfo != null && (deviceInfo.getDeviceType() == 0 || deviceInfo.getStatus() == 0 || strJson == "" || strJson == null)) {
                    MyApplication.isStartActivity = false;
                    return false;
                }
                // A device without channels gets one synthetic channel with id 1, selected, empty
                // nickname and status 1.
                if (deviceInfo.getChannels() == null) {
                    DeviceInfo.Channels playInfo = deviceInfo.new Channels();
                    playInfo.setID(1);
                    playInfo.setIsSelect(true);
                    playInfo.setNickName("");
                    playInfo.setStatus(1);
                    deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                    deviceInfo.getChannels().add(playInfo);
                    deviceList.clear();
                    deviceList.add(deviceInfo);
                } else {
                    deviceList.clear();
                    // Each channel becomes its own DeviceInfo copying the device fields and
                    // holding just that channel, so the list has one entry per channel in the
                    // device's order; a null channel is kept as a null entry so indexes stay
                    // aligned.
                    List<DeviceInfo.Channels> infoList = deviceInfo.getChannels();
                    ChannelInfo channelInfo = gson.fromJson(strChannelInfo, ChannelInfo.class);
                    if (infoList != null) {
                        for (int i = 0; i < infoList.size(); i++) {
                            List<DeviceInfo.Channels> list = new ArrayList<DeviceInfo.Channels>();
                            DeviceInfo info = new DeviceInfo();
                            info.setNickName(deviceInfo.getNickName());
                            info.setID(deviceInfo.getID());
                            info.setUser(deviceInfo.getUser());
                            info.setPassword(deviceInfo.getPassword());
                            info.setNetLinkType(deviceInfo.getNetLinkType());
                            info.setLocalPort(deviceInfo.getLocalPort());
                            info.setAddress(deviceInfo.getAddress());
                            info.setStatus(deviceInfo.getStatus());
                            info.setDeviceType(deviceInfo.getDeviceType());
                            info.setExpand(deviceInfo.getExpand());
                            DeviceInfo.Channels channelInfomin = infoList.get(i);
                            if (channelInfomin != null) {
                                DeviceInfo.Channels channel = info.new Channels();
                                channel.setNickName(channelInfomin.getNickName());
                                channel.setStatus(channelInfomin.getStatus());
                                channel.setID(channelInfomin.getID());
                                // With no channel requested every entry is selected; otherwise
                                // only the matching id is selected and its index becomes the
                                // selected live and playback channel. Example: channel ids 1, 2, 3
                                // and request 2 select only the second entry and store index 1.
                                if (channelInfo == null) {
                                    channel.setIsSelect(true);
                                } else if (channelInfo != null && channelInfomin.getID() == channelInfo.getID()) {
                                    channel.setIsSelect(true);
                                    CommUtils.getInstant().setIsSelecteLiveChannel(i);
                                    CommUtils.getInstant().setIsSelectePBChannel(i);
                                }
                                list.add(channel);
                            } else {
                                list.add(null);
                            }
                            info.setChannels(list);
                            deviceList.add(info);
                        }
                    }
                }

                // Organization id is reset to -1 before every launch from this branch.
                CommUtils.getInstant().setOrgID(-1);
                MultiLanguageUtil.init(MyApplication.getContext());
                int nCurrentLanguage = MultiLanguageUtil.getInstance().getLanguageType();
                MultiLanguageUtil.getInstance().updateLanguage(nCurrentLanguage);
                String deviceListString = CommUtils.getInstant().getGson().toJson(deviceList);
                deviceList.clear();
                Intent intent;
                // Device type 1 with device-reported type 14 opens PandaDeviceActivity with
                // IPC_OR_NVR 1; every other device opens MainActivity.
                if (deviceInfo.getDeviceType() == 1 && deviceInfo.getTypeFromDevice() == 14) {
                    intent = new Intent(cordova.getActivity(), PandaDeviceActivity.class);
                    intent.putExtra("IPC_OR_NVR", 1);
                } else {
                    intent = new Intent(cordova.getActivity(), MainActivity.class);
                }
                intent.putExtra("deviceInfo", deviceListString);
                cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
            }
            return true;
        } else if (method.equals("goVideoView_Panda")) {
            // Unlike goVideoView, screen modes, preview flags and selected channel indexes are
            // left as they are.
            if (!MyApplication.isStartActivity) {
                MyApplication.isStartActivity = true;
                String strJson = args.get(1).toString();
                String strChannelInfo = args.get(2).toString();
                DeviceInfo deviceInfo = gson.fromJson(strJson, DeviceInfo.class);
                if (deviceInfo != null && (deviceInfo.getDeviceType() == 0 || deviceInfo.getStatus() == 0 || strJson == "" || strJson == null)) {
                    MyApplication.isStartActivity = false;
                    return false;
                }
                deviceList.clear();
                List<DeviceInfo.Channels> infoList = deviceInfo.getChannels();
                ChannelInfo channelInfo = gson.fromJson(strChannelInfo, ChannelInfo.class);
                if (infoList != null) {
                    for (int i = 0; i < infoList.size(); i++) {
                        DeviceInfo.Channels channels = infoList.get(i);
                        // Only channels matching the requested id are kept, or every channel when
                        // none is requested, and each kept entry is selected. PandaDeviceActivity
                        // always opens here, with IPC_OR_NVR 2.
                        if (channelInfo == null || channelInfo.getID() == channels.getID()) {
                            List<DeviceInfo.Channels> list = new ArrayList<DeviceInfo.Channels>();
                            DeviceInfo info = new DeviceInfo();
                            info.setNickName(deviceInfo.getNickName());
                            info.setID(deviceInfo.getID());
                            info.setUser(deviceInfo.getUser());
                            info.setPassword(deviceInfo.getPassword());
                            info.setNetLinkType(deviceInfo.getNetLinkType());
                            info.setLocalPort(deviceInfo.getLocalPort());
                            info.setAddress(deviceInfo.getAddress());
                            info.setStatus(deviceInfo.getStatus());
                            info.setDeviceType(deviceInfo.getDeviceType());
                            info.setExpand(deviceInfo.getExpand());
                            if (channels != null) {
                                DeviceInfo.Channels channel = info.new Channels();
                                channel.setNickName(channels.getNickName());
                                channel.setStatus(channels.getStatus());
                                channel.setID(channels.getID());
                                channel.setIsSelect(true);
                                list.add(channel);
                            } else {
                                list.add(null);
                            }
                            info.setChannels(list);
                            deviceList.add(info);
                        }
                    }
                }

                MultiLanguageUtil.init(MyApplication.getContext());
                int nCurrentLanguage = MultiLanguageUtil.getInstance().getLanguageType();
                MultiLanguageUtil.getInstance().updateLanguage(nCurrentLanguage);
                String deviceListString = CommUtils.getInstant().getGson().toJson(deviceList);
                deviceList.clear();
                Intent intent = new Intent(cordova.getActivity(), PandaDeviceActivity.class);
                intent.putExtra("deviceInfo", deviceListString);
                intent.putExtra("IPC_OR_NVR", 2);
                cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
            }
            return true;
        } else if (method.equals("goVideoView_Preview")) {
            // The preview flag is set before the guard, so it changes even when no screen opens.
            CommUtils.getInstant().setGoVideoViewByPreview(true);
            if (!MyApplication.isStartActivity) {
                MyApplication.isStartActivity = true;
                deviceList.clear();
                String strJson = args.get(1).toString();
                boolean isPanda = args.getBoolean(2);
                GroupGoViewInfo groupInfo = gson.fromJson(strJson, GroupGoViewInfo.class);
                List<GroupInfo> list = groupInfo.getDevices();
                // No entry is skipped here: a missing channel id makes parseInt throw, and the
                // outer catch clears the flag and answers "Bye". Device type, channel status and
                // channel nickname come from the group entry; only the device nickname comes from
                // the manager.
                for (int i = 0; i < list.size(); i++) {
                    GroupInfo info = list.get(i);
                    DeviceInfo infoDevice = new DeviceInfo();
                    infoDevice.setID(info.getID());
                    infoDevice.setDeviceType(info.getDeviceType());
                    String strInfo = deviceManager.getDeviceOtherInfoByID(info.getID(), Integer.parseInt(info.getChannelID()));
                    String[] strArray = strInfo.split("~");
                    infoDevice.setNickName(strArray[0]);
                    DeviceInfo.Channels channelsInfo = infoDevice.new Channels();
                    channelsInfo.setStatus(info.getStatus());
                    channelsInfo.setNickName(info.getNickName());
                    channelsInfo.setIsSelect(true);
                    channelsInfo.setID(Integer.parseInt(info.getChannelID()));
                    List<DeviceInfo.Channels> channelsList = new ArrayList<DeviceInfo.Channels>();
                    channelsList.add(channelsInfo);
                    infoDevice.setChannels(channelsList);
                    deviceList.add(infoDevice);
                }
                MultiLanguageUtil.init(MyApplication.getContext());
                int nCurrentLanguage = MultiLanguageUtil.getInstance().getLanguageType();
                MultiLanguageUtil.getInstance().updateLanguage(nCurrentLanguage);
                Intent intent;
                // isPanda chooses PandaDeviceActivity; MainActivity also gets a playback start
                // time when CommUtils reports playback as active.
                if (isPanda) {
                    intent = new Intent(cordova.getActivity(), PandaDeviceActivity.class);
                } else {
                    intent = new Intent(cordova.getActivity(), MainActivity.class);
                    // Playback starts ten minutes before now
                    if (CommUtils.getInstant().getIsPB()) {
                        intent.putExtra("alarmPBVideo", true);
                        // Example: at 14:30:00 the extra holds the date followed by 14:20:00,
                        // formatted as yyyy-MM-dd HH:mm:ss.
                        long millisecond = System.currentTimeMillis() - 10 * 60 * 1000;
                        String strFinishTime = simpleDateFormat.format(new Date(millisecond));
                        intent.putExtra("alarmPBVideoTime", strFinishTime);
                    }
                }
                String deviceListString = CommUtils.getInstant().getGson().toJson(deviceList);
                deviceList.clear();
                intent.putExtra("deviceInfo", deviceListString);
                cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
            }
            return true;
        } else if (method.equals("goVideoView_Alarm")) {
            CommUtils.getInstant().setGoVideoViewByPreview(false);
            CommUtils.getInstant().setVideoAdd(false);
            if (!MyApplication.isStartActivity) {
                MyApplication.isStartActivity = true;
                deviceList.clear();
                String strJson = args.get(1).toString();
                AlarmInfo alarmInfo = gson.fromJson(strJson, AlarmInfo.class);
                DeviceInfo info = new DeviceInfo();
                info.setID(alarmInfo.getDevice_id());
                String strDeviceInfo = "";
                // When the alarm jump flag is set, the alarm lookup is used and field 4 of its
                // answer replaces the device id taken from the alarm; otherwise the same lookup as
                // the group jumps runs with the alarm source id as channel.
                if (CommUtils.getInstant().getIsGoVideoViewAlarm()) {
                    strDeviceInfo = deviceManager.getAlarmDeviceInfo(alarmInfo.getDevice_id(), alarmInfo.getSrc_id());
                    String deviceId = strDeviceInfo.split("~")[4];
                    info.setID(deviceId);
                } else {
                    strDeviceInfo = deviceManager.getDeviceOtherInfoByID(alarmInfo.getDevice_id(), alarmInfo.getSrc_id());
                }
                String[] strsInfo = strDeviceInfo.split("~");
                // Field 1 equal to -1 aborts with false after clearing the flag; fields 0, 2 and 3
                // then fill nickname, channel nickname and type exactly as in goVideoView_Group.
                if (strsInfo[1].equals("-1")) {
                    MyApplication.isStartActivity = false;
                    return false;
                }
                if (!strsInfo[3].isEmpty()) {
                    if (Integer.parseInt(strsInfo[3]) == 0) {
                        info.setDeviceType(1);
                    } else {
                        info.setDeviceType(2);
                    }
                }
                info.setNickName(strsInfo[0]);
                DeviceInfo.Channels channelsInfo = info.new Channels();
                channelsInfo.setStatus(1);
                channelsInfo.setNickName(strsInfo[2]);
                channelsInfo.setIsSelect(true);
                // The alarm source id is used as the channel id, and the channel is always marked
                // online and selected.
                channelsInfo.setID(alarmInfo.getSrc_id());
                List<DeviceInfo.Channels> channelsList = new ArrayList<DeviceInfo.Channels>();
                channelsList.add(channelsInfo);
                info.setChannels(channelsList);
                deviceList.add(info);
                // Default to single-screen layout
                SharedPreferences.Editor ePB = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).edit();
                ePB.putInt("screenMode", 1);
                ePB.commit();
                SharedPreferences.Editor eLive = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).edit();
                eLive.putInt("screenMode", 1);
                eLive.commit();
                // The alarm jump flag is cleared after use, so the next alarm jump uses the plain
                // lookup unless something sets it again.
                CommUtils.getInstant().setIsGoVideoViewAlarm(false);
                MultiLanguageUtil.init(MyApplication.getContext());
                int nCurrentLanguage = MultiLanguageUtil.getInstance().getLanguageType();
                MultiLanguageUtil.getInstance().updateLanguage(nCurrentLanguage);
                Intent intent = new Intent(cordova.getActivity(), MainActivity.class);
                String json = CommUtils.getInstant().getGson().toJson(deviceList);
                deviceList.clear();
                intent.putExtra("deviceInfo", json);
                // Playback starts at the alarm time taken from the alarm JSON.
                intent.putExtra("alarmPBVideo", true);
                intent.putExtra("alarmPBVideoTime", alarmInfo.getTime());
                cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
            }
            return true;
        } else if (method.equals("setUnreadToRead")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception is swallowed and no reply is sent. Putting null removes
                        // the key in org.json, so the reply carries only value.
                        int nDeleteAll = alarmManager.setUnreadToRead();
                        objAlarmManager.put("value", nDeleteAll);
                        objAlarmManager.put("result", null);
                        callbackContext.success(objAlarmManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("deleteAllAlarm")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same shape as setUnreadToRead, writing into the same shared reply
                        // object.
                        int nDeleteAll = alarmManager.deleteAllAlarm();
                        objAlarmManager.put("value", nDeleteAll);
                        objAlarmManager.put("result", null);
                        callbackContext.success(objAlarmManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("goToScan")) {
            // mode 1 makes the grant callback open the scanner with request code 1; its reply
            // arrives in onActivityResult.
            mode = 1;
            PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
            return true;
        } else if (method.equals("searchDevice")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String str = deviceManager.SearchDevice();
                        // messagerSplit turns an empty answer, or one containing null, into value
                        // -1.
                        messagerSplit(objDeviceManager, str);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getUnreadNumber")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        int nNumber = alarmManager.getUnreadNumber();
                        // value is always 0 and the unread count goes in result.
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", nNumber);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("setIsHardDecodFlag")) {
            // Stored for later screens only; no reply is sent for this action.
            boolean flag = args.getBoolean(1);
            SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("hardDecod", Context.MODE_PRIVATE).edit();
            editor.putBoolean("hardDecodFlag", flag);
            editor.commit();
            return true;
        } else if (method.equals("gotoAlbum")) {
            // mode 2 opens the photo picker with the mode read from args[1], or 0 when it is
            // missing.
            mode = 2;
            PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
            return true;
        } else if (method.equals("initFaceDataBase")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = args.getString(1);
                        // The storage path is set before registration; an empty string from the
                        // manager is answered with -1.
                        faceDataBaseManager.setFilePath(Util.deviceFaceImage);
                        String strRet = faceDataBaseManager.registerFaceDataBase(json);
                        if (strRet.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strRet);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("addFaceDataBase")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = args.getString(1);

                        // The manager's integer outcome is returned as value with no result;
                        // deleteFaceDataBase, editFaceDataBase and the three list actions reply
                        // the same way.
                        int nRet = faceDataBaseManager.addFaceDataBase(json);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("deleteFaceDataBase")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = args.getString(1);

                        int nRet = faceDataBaseManager.deleteFaceDataBase(json);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("editFaceDataBase")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = args.getString(1);

                        int nRet = faceDataBaseManager.modifyFaceDataBase(json);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getPersonType")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An empty type list from the manager is answered with -1.
                        String strType = faceDataBaseManager.getPersonType();
                        if (strType.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strType);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getFaceAllNode")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.getString(1);
                        String str = faceDataBaseManager.getFaceAllNode(strJson);
                        // The reply waits half a second after the query returns.
                        Thread.sleep(500);
                        if (str.length() >= 0 && str.length() != 1) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", str);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getFaceByNode")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The lock on MyApplication.class makes concurrent getFaceByNode calls run
                        // one at a time. The manager answers code~payload; code 0 returns the
                        // payload, any other code or an empty answer gives -1.
                        synchronized (MyApplication.class) {
                            String strJson = args.getString(1);
                            String str = faceDataBaseManager.getFaceByNode(Util.faceLibraryListImgPath, strJson);
                            if (str.length() > 0) {
                                String[] strs = str.split("~");
                                if (strs[0].equals("0")) {
                                    objDeviceManager.put("value", 0);
                                    objDeviceManager.put("result", strs[1]);
                                } else {
                                    objDeviceManager.put("value", -1);
                                    objDeviceManager.put("result", null);
                                }
                            } else {
                                objDeviceManager.put("value", -1);
                                objDeviceManager.put("result", null);
                            }
                            callbackContext.success(objDeviceManager);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("addNewList")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.getString(1);
                        String strJsonFace = args.getString(2);
                        int nRet = faceDataBaseManager.addFaceDataToDB(strJson, strJsonFace);
                        // Waits half a second after the add before replying.
                        Thread.sleep(500);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("editNewList")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.getString(1);
                        String strJsonFace = args.getString(2);
                        int nRet = faceDataBaseManager.modFaceData(strJson, strJsonFace);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("deleteNewList")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.getString(1);
                        int nRet = faceDataBaseManager.delFaceData(strJson);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("searchDeviceFaceImg")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Holds the application context lock for the whole search, which also guards
                    // the static name list handled in handleDeviceFaceImge.
                    synchronized (MyApplication.getContext()) {
                        try {
                            String strDeviceJson = args.getString(1);
                            String strType = args.getString(2);
                            int nClear = args.getInt(3);
                            File file = new File(Util.deviceFaceSearchImage);
                            // With nClear 1 the folder is wiped and recreated to match the cleared
                            // name list, so the reply lists only what this search downloads.
                            if (nClear == 1) {
                                if (file.exists()) {
                                    FileUtils.deleteDirectory(Util.deviceFaceSearchImage);
                                    FileUtils.createDirs(Util.deviceFaceSearchImage);
                                } else {
                                    FileUtils.createDirs(Util.deviceFaceSearchImage);
                                }
                            }
                            faceDataBaseManager.setDeviceFaceSearchImgPath(Util.deviceFaceSearchImage);
                            // value is the search's integer outcome; result is the list from
                            // handleDeviceFaceImge, which is null, and so dropped, when the folder
                            // is unreadable or the device manager screen is closed.
                            int nRet = faceDataBaseManager.searchDeviceFaceImg(strDeviceJson, strType);
                            String strList = handleDeviceFaceImge(nClear);
                            objDeviceManager.put("value", nRet);
                            objDeviceManager.put("result", strList);
                            callbackContext.success(objDeviceManager);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            return true;
        } else if (method.equals("getRQ")) {
            // Runs on the calling thread. The image file is named after the current time in
            // milliseconds and its full path is returned as result.
            String strRQ = args.getString(1);
            Date date = Calendar.getInstance().getTime();
            long strImgTime = date.getTime();
            RQcode.getRQcode(strRQ, Util.RQPhotoPath, strImgTime + ".png");
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", Util.RQPhotoPath + "/" + strImgTime + ".png");
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("getNetType")) {
            // A state of 1 from NetUtils is answered with result 0, any other state with result 1;
            // value is always 0.
            if (NetUtils.getNetworkState(this.cordova.getActivity()) == 1) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", 0);
            } else {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", 1);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("setIsShowText")) {
            // Stored only; no reply is sent.
            boolean prompt = args.getBoolean(1);
            SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isShowText", prompt);
            editor.commit();
            return true;
        } else if (method.equals("selectImage")) {
            // mode 3 needs args[1]; if it is missing the grant callback throws, the exception is
            // swallowed and no picker opens.
            mode = 3;
            PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
            return true;
        } else if (method.equals("readAppInfo")) {
            // The folder and file are ensured before reading so the first read finds a file; an
            // empty read gives -1.
            FileUtils.createDirs(Util.appInfoFilePath);
            FileUtils.getFile(Util.appInfoFilePath + "/appInfoFile.json");
            FileUtils.isWriteable(Util.appInfoFilePath + "/appInfoFile.json");
            String json = deviceManager.readAppInfo(Util.appInfoFilePath + "/appInfoFile.json");
            if (json.length() > 0) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", json);
            } else {
                objDeviceManager.put("value", -1);
                objDeviceManager.put("result", null);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("saveAppInfo")) {
            // The raw JSON is written to the file before parsing. Each flag counts as true unless
            // its text is exactly false; a missing field makes equals throw after the file is
            // written, and the outer catch answers "Bye".
            String json = args.getString(1);
            deviceManager.writeAppInfo(Util.appInfoFilePath + "/appInfoFile.json", json);
            AppInfo appInfo = gson.fromJson(json, AppInfo.class);
            deviceManager.setWhetherDisplayThumbnailFlag(appInfo.getWhetherDisplayThumbnail().equals("false") ? false : true);
            saveAppInfo(appInfo);
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", null);
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("isLoaded")) {
            // Sends no reply. This branch and deleteDeviceOfGroupID, getAppPlatformDeviceNumber
            // and updateAppPlatformFileToLocalDeviceGroup have no return of their own, so control
            // reaches super.execute after the try.
            MyApplication.isLoadOver = true;
        } else if (method.equals("selectLocalImage")) {
            // Same flow as gotoAlbum: optional picker mode from args[1].
            mode = 2;
            PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
            return true;
        } else if (method.equals("downloadUpgradeFile")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = args.getString(1);
                        String fileName = args.getString(2);
                        // fileName comes from the web side, so the path is checked first: a name
                        // such as ../x.bin resolves outside Util.upgradePackage and is refused
                        // with -1 without downloading.
                        String filePath = Util.upgradePackage + "/" + fileName;

                        if (!isInsideDirectory(Util.upgradePackage, new File(filePath))) {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        } else if (NetUtils.downloadImg(url, filePath)) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", filePath);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                    } catch (Exception e) {
                        // Unlike most pool actions, a failure here still answers, with -1.
                        e.printStackTrace();
                        try {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                    callbackContext.success(objDeviceManager);
                }
            });
            return true;
        } else if (method.equals("rebootDevice")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strDeviceJson = args.getString(1);
                        int channelId = args.getInt(2);
                        // Channel id from args[2]; the manager's outcome is the value. resetDevice
                        // below takes the same arguments and replies the same way.
                        int nRet = deviceManager.rebootDevice(strDeviceJson, channelId);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("resetDevice")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strDeviceJson = args.getString(1);
                        int channelId = args.getInt(2);
                        int nRet = deviceManager.resetDevice(strDeviceJson, channelId);
                        objDeviceManager.put("value", nRet);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("setUpgradeFlag")) {
            String deviceId = args.getString(1);
            int isUpgrade = args.getInt(2);
            // args[2] of 1 sets the flag; any other number clears it.
            deviceManager.setUpgradeFlag(deviceId, isUpgrade == 1);
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", null);
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("getUpgradeFileList")) {
            String upgradeFileList = deviceManager.getUpgradeFileList();
            if (upgradeFileList.length() > 0) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", upgradeFileList);
            } else {
                objDeviceManager.put("value", -1);
                objDeviceManager.put("result", null);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("deleteLocalUpgradeFile")) {
            String filePath = args.getString(1);
            File f = new File(filePath);
            // Only an existing file whose canonical path lies inside Util.upgradePackage is
            // deleted; value 0 is sent once delete has been called, whatever it returned.
            if (f.exists() && isInsideDirectory(Util.upgradePackage, f)) {
                f.delete();
                objDeviceManager.put("value", 0);
            } else {
                objDeviceManager.put("value", -1);
            }
            objDeviceManager.put("result", null);
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("getUpgradeP2PPort")) {
            String deviceId = args.getString(1);
            // -1 from the manager is the only failure value and is sent as both value and result.
            int port = deviceManager.getUpgradeP2PPort(deviceId);
            if (port != -1) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", port);
            } else {
                objDeviceManager.put("value", -1);
                objDeviceManager.put("result", -1);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("deleteUpgradeP2PPort")) {
            String deviceId = args.getString(1);
            int port = args.getInt(2);
            deviceManager.deleteUpgradeP2PPort(deviceId, port);
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", null);
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("getHttpPort")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strDeviceJson = args.getString(1);
                        int channelId = args.getInt(2);
                        int nRet = deviceManager.getHttpPort(strDeviceJson, channelId);
                        // Both 0 and -1 count as failure; any other number is returned as the
                        // port.
                        if (nRet == 0 || nRet == -1) {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        } else {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", nRet);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getWebSocketPort")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strDeviceJson = args.getString(1);
                        int channelId = args.getInt(2);
                        int streamNo = args.getInt(3);
                        int nRet = deviceManager.getWebSocketPort(strDeviceJson, channelId, streamNo);
                        // Same rule as getHttpPort, with the stream number taken from args[3].
                        if (nRet == 0 || nRet == -1) {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        } else {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", nRet);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("appPlatformLogin")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deviceListJson = args.getString(1);
                        String limitsListJson = args.getString(2);
                        boolean updateDeviceList = args.getBoolean(3);
                        boolean updateLimitsList = args.getBoolean(4);
                        // Platform login sets user type 3 and the account type from args[5] before
                        // anything is rewritten.
                        nativeSDK.m_nUserType = 3;
                        limitsManager.setUserType(nativeSDK.m_nUserType);
                        // Account type
                        limitsManager.setAccType(args.getInt(5));
                        // Status threads stop and devices close before the platform files change,
                        // so the registration below starts with nothing open.
                        if (alarmManager != null)
                            alarmManager.stopAlarmStatusThread();
                        if (deviceManager != null) {
                            deviceManager.stopDeviceStatusThread();
                            deviceManager.closeAllDevice();
                        }
                        // nResult holds the outcome of the last write that ran: when both lists
                        // are updated, the limits write decides it.
                        int nResult = 0;
                        if (updateDeviceList) {
                            if (deviceListJson == null) {
                                deviceListJson = "";
                            }
                            nResult = deviceManager.saveAppPlatformFile(Util.appPlatformDeviceInfoFilePath, Util.appPlatformGroupInfoFilePath, deviceListJson);
                        }
                        if (updateLimitsList) {
                            if (limitsListJson == null) {
                                limitsListJson = "";
                            }
                            nResult = limitsManager.writeLimits(Util.appPlatformLimitsInfoFilePath, limitsListJson);
                        }
                        // Limits are loaded from file only when that last write returned 0 and the
                        // account type is not 1; otherwise nothing is read.
                        if (nResult != 0 || args.getInt(5) == 1) {

                        } else {
                            limitsManager.readLimits(Util.appPlatformLimitsInfoFilePath);
                        }
                        deviceManager.registerDeleteDeviceInfo(Util.devicePath + "/DeleteDeviceList.json");
                        // Devices are registered from the platform device file, not from the local
                        // DeviceList.json.
                        String strResult = deviceManager.RegisterDeviceManagerInfo(Util.appPlatformDeviceInfoFilePath, Util.deviceChannaleIconPath1, Util.alarmDeviceFilePath + "/AlarmDevice.db", Util.AlarmImgPath);
                        deviceManager.setUpgradeFilePath(Util.upgradePackage);
                        if (strResult.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strResult);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getAppPlatformGroupInfo")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // For a sub-user the sub-user group file is cleared first. args[1] of 1
                        // registers the main platform group file; any other value registers the
                        // sub-user file.
                        boolean isSubUser = args.getBoolean(2);
                        if (isSubUser)
                            GroupManager.getInstanst().clearGroupList(Util.appPlatformSubUserGroupFilePath);
                        String strResult;
                        if (args.getInt(1) != 1) {
                            strResult = GroupManager.getInstanst().registerGroupManagerInfo(Util.appPlatformSubUserGroupFilePath);
                        } else {
                            strResult = GroupManager.getInstanst().registerGroupManagerInfo(Util.appPlatformGroupInfoFilePath);
                        }
                        if (strResult.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strResult);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getLocalDeviceNumber")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The count goes back as text in result.
                        int number = deviceManager.getLocalDeviceNumber(Util.devicePath + "/DeviceList.json");
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", number + "");
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getBase64LocalDeviceGroup")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deviceFilePath = null;
                        String groupFilePath = null;
                        // args[1] of 1 selects the local device and group files; any other value
                        // selects the platform files.
                        if (args.getInt(1) == 1) {
                            deviceFilePath = Util.devicePath + "/DeviceList.json";
                            groupFilePath = Util.groupPath + "/GroupJson.json";
                        } else {
                            deviceFilePath = Util.appPlatformDeviceInfoFilePath;
                            groupFilePath = Util.appPlatformGroupInfoFilePath;
                        }
                        String strJson = deviceManager.getBase64LocalDeviceGroup(deviceFilePath, groupFilePath);
                        if (strJson.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strJson);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("updateLocalDeviceGroupToAppPlatformFile")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Threads stop and devices close only when the copy returned 0;
                        // registration from the platform file runs in either case.
                        int nResult = deviceManager.writeLocalDeviceGroupToAppPlatformFile(Util.devicePath + "/DeviceList.json", Util.groupPath + "/GroupJson.json", Util.appPlatformDeviceInfoFilePath, Util.appPlatformGroupInfoFilePath);
                        if (nResult == 0) {
                            if (alarmManager != null)
                                alarmManager.stopAlarmStatusThread();
                            if (deviceManager != null) {
                                deviceManager.stopDeviceStatusThread();
                                deviceManager.closeAllDevice();
                            }
                        }
                        String strResult = deviceManager.RegisterDeviceManagerInfo(Util.appPlatformDeviceInfoFilePath, Util.deviceChannaleIconPath1, Util.alarmDeviceFilePath + "/AlarmDevice.db", Util.AlarmImgPath);
                        deviceManager.setUpgradeFilePath(Util.upgradePackage);
                        if (strResult.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strResult);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("saveAppPlatformFile")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        int nResult = 0;
                        // With args[1] other than 1 nothing is written and nResult stays 0, so
                        // devices are still closed and re-registered from the existing platform
                        // file.
                        if (args.getInt(1) == 1) {
                            String strDeviceGroupJson = args.getString(2);
                            nResult = deviceManager.saveAppPlatformFile(Util.appPlatformDeviceInfoFilePath, Util.appPlatformGroupInfoFilePath, strDeviceGroupJson);
                        }
                        if (nResult == 0) {
                            if (alarmManager != null)
                                alarmManager.stopAlarmStatusThread();
                            if (deviceManager != null) {
                                deviceManager.stopDeviceStatusThread();
                                deviceManager.closeAllDevice();
                            }
                        }
                        String strResult = deviceManager.RegisterDeviceManagerInfo(Util.appPlatformDeviceInfoFilePath, Util.deviceChannaleIconPath1, Util.alarmDeviceFilePath + "/AlarmDevice.db", Util.AlarmImgPath);
                        deviceManager.setUpgradeFilePath(Util.upgradePackage);
                        if (strResult.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", strResult);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("savePlatformLimitsFile")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strResult = args.getString(1);
                        // The limits write outcome is the value; the limits are not read back
                        // here.
                        int nResult = limitsManager.writeLimits(Util.appPlatformLimitsInfoFilePath, strResult);
                        objDeviceManager.put("value", nResult);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getDeviceHasLimit")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deviceId = args.getString(1);
                        int channelId = args.getInt(2);
                        int functionType = args.getInt(3);
                        // Device id, channel id and function type come from args 1 to 3; the
                        // manager's number is sent as value.
                        int nResult = limitsManager.getDeviceHasLimit(deviceId, channelId, functionType);
                        objDeviceManager.put("value", nResult);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getUserHasDefaultLimit")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        int functionType = args.getInt(1);
                        int nResult = limitsManager.getUserHasDefaultLimit(functionType);
                        objDeviceManager.put("value", nResult);
                        objDeviceManager.put("result", null);
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("saveImageToPhotoAlbum")) {
            // Ask the media scanner to add the image to the gallery
            String strPhotoPath = args.getString(1);
            // Runs on the calling thread and always answers 0.
            MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(strPhotoPath))));
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", null);
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("setAlarmShock")) {
            // Runs on the calling thread. With repeat -1 the pattern plays once: wait 100 ms,
            // vibrate 400 ms, wait 100 ms, vibrate 400 ms.
            Vibrator vibrator = (Vibrator) this.cordova.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);// -1: no repeat
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", null);
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("getBase64PassWd")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strPassword = args.getString(1);
                        // An empty string from the manager gives -1.
                        String nResult = deviceManager.getBase64PassWd(strPassword);
                        if (nResult.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", nResult);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("getIsFaceDevice")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strJson = args.getString(1);
                        int nResult = deviceManager.getIsFaceDevice(strJson);
                        // -1 from the manager is failure; any other number is returned as result.
                        if (nResult != -1) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", nResult);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("deleteDeviceOfGroupID")) {
            try {
                String strDeviceGroupList = args.getString(1);
                String strDeleteDeviceInfo = args.getString(2);
                int isPlatForm = args.getInt(3);
                // Runs on the calling thread; 0 from the manager gives value 0, anything else -1,
                // and result is always absent.
                if (deviceManager.deleteDeviceOfGroupID(strDeviceGroupList, strDeleteDeviceInfo, isPlatForm) == 0) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", null);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (method.equals("getAppPlatformDeviceNumber")) {
            // The platform device count is sent as text with value 0.
            int deviceNumber = deviceManager.getAppPlatformDeviceNumber(Util.appPlatformDeviceInfoFilePath);
            try {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", String.valueOf(deviceNumber));
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
            }
        } else if (method.equals("updateAppPlatformFileToLocalDeviceGroup")) {
            // Copies the platform files back into the local device and group files on the calling
            // thread; 0 gives value 0, anything else -1.
            int result = deviceManager.writeAppPlatformFileToLocalDeviceGroup(Util.appPlatformDeviceInfoFilePath, Util.appPlatformGroupInfoFilePath, Util.devicePath + "/DeviceList.json", Util.groupPath + "/GroupJson.json");
            try {
                if (result == 0) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", null);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
            }
        } else if (method.equals("stopFaceDataBase")) {
            // Runs on the calling thread and always answers 0, as does deleteFaceSearchImage
            // below.
            faceDataBaseManager.stopFaceDataBase();
            try {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
            }
            return true;
        } else if (method.equals("deleteFaceSearchImage")) {
            faceDataBaseManager.deleteFaceSearchImage();
            try {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
            }
            return true;
        } else if (method.equals("get_disk_alarm_para")) {
            String strDeviceJson = args.getString(1);
            int nDiskErrorType = args.getInt(2);
            // Disk error type comes from args[2]; an empty answer gives -1.
            String diskParamJson = deviceManager.getDiskAlarmPara(strDeviceJson, nDiskErrorType);
            try {
                if (diskParamJson.length() > 0) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", diskParamJson);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
            }
            return true;
        } else if (method.equals("set_disk_alarm_para")) {
            String strDeviceJson = args.getString(1);
            String diskParamJson = args.getString(2);
            // 0 from the manager gives value 0, anything else -1.
            int nResult = deviceManager.setDiskAlarmPara(strDeviceJson, diskParamJson);
            try {
                if (nResult == 0) {
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", null);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
            }
            return true;
        } else if (method.equals("get_mot_param")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deviceJson = args.getString(1);
                        // Runs on the pool; an empty answer gives -1, and set_mot_param below maps
                        // 0 to 0 and anything else to -1.
                        String motJson = deviceManager.getMotParam(deviceJson);
                        if (motJson.length() > 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", motJson);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });

            return true;
        } else if (method.equals("set_mot_param")) {
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String deviceJson = args.getString(1);
                        String motJson = args.getString(2);
                        int nResult = deviceManager.setMotParam(deviceJson, motJson);
                        if (nResult == 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", null);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                        callbackContext.success(objDeviceManager);
                    } catch (Exception e) {
                    }
                }
            });
            return true;
        } else if (method.equals("get_blind_param")) {
            String deviceJson = args.getString(1);
            String blindJson = args.getString(2);
            int channelId = args.getInt(3);
            // Runs on the calling thread. value 0 is sent even if gotoRegionConfActivity returns
            // without opening, which happens while another screen is open or the device is
            // refused.
            String privacyMasking = deviceManager.getBlindParam(blindJson, channelId);
            try {
                if (privacyMasking.length() > 0) {
                    // On success the region screen opens and the reply is sent at once.
                    objDeviceManager.put("value", 0);
                    objDeviceManager.put("result", null);
                    gotoRegionConfActivity(args, deviceJson, privacyMasking, false, channelId);
                } else {
                    objDeviceManager.put("value", -1);
                    objDeviceManager.put("result", null);
                }
                callbackContext.success(objDeviceManager);
            } catch (Exception e) {
                MyApplication.isStartActivity = false;
                callbackContext.error("Bye");
            }
            return true;
        } else if (method.equals("RegionConfigure")) {
            String blindJson = args.getString(1);
            // args[1] is the device JSON, args[2] to args[4] area data, width and height, args[5]
            // the channel id. No reply is sent here; any answer comes through onActivityResult.
            gotoRegionConfActivity(args, blindJson, "", true, args.getInt(5));
            return true;
        } else if (method.equals("getDevInfo")) {
            String dev = args.getString(1);
            int nChannelId = args.getInt(2);
            // Reads the channel parameters on the calling thread; an empty answer gives -1.
            String strDevInfo = deviceManager.getIPCDevParam(dev, nChannelId);
            if (strDevInfo.length() > 0) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", strDevInfo);
            } else {
                objDeviceManager.put("value", -1);
                objDeviceManager.put("result", null);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("setDevInfo")) {
            String dev = args.getString(1);
            String strDevInfo = args.getString(2);
            int nChannelId = args.getInt(3);
            int nResult = deviceManager.setIPCDev(dev, strDevInfo, nChannelId);
            if (nResult == 0) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", null);
            } else {
                objDeviceManager.put("value", -1);
                objDeviceManager.put("result", null);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("OperatorPrivilegeUser")) {
            String dev = args.getString(1);
            String strUserInfo = args.getString(2);
            // Runs on the calling thread; an empty answer gives -1.
            String str = deviceManager.OperatorPrivilegeUser(dev, strUserInfo);
            if (str.length() > 0) {
                objDeviceManager.put("value", 0);
                objDeviceManager.put("result", str);
            } else {
                objDeviceManager.put("value", -1);
                objDeviceManager.put("result", null);
            }
            callbackContext.success(objDeviceManager);
            return true;
        } else if (method.equals("showAlarmPrompt")) {
            String strAlarmInfo = args.getString(1);
            String strDeviceId = args.getString(2);
            String strChannelId = args.getString(3);
            SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE);
            // A value of -1, meaning never written, counts as on; only 0 turns the popup off and
            // returns false without a reply.
            int nAlarmNotifyFlag = preferences.getInt("AlarmNotifyFlag", -1);
            if (nAlarmNotifyFlag == 0) {
                // Alarm notifications are switched off
                return false;
            }
            // The popup shows on the first registered MainActivity and on the first
            // PandaDeviceActivity when either exists; with neither open nothing happens, and true
            // is returned with no reply.
            ArrayList<MainActivity> listMain = MainActivityManager.getInstance().getMainActivityList();
            ArrayList<PandaDeviceActivity> listPanda = PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList();
            int nMainSize = listMain.size();
            int nPandaSize = listPanda.size();
            if (nMainSize != 0)
                listMain.get(0).showPAopuwindow(strAlarmInfo, strDeviceId, strChannelId);
            if (nPandaSize != 0)
                listPanda.get(0).showPAopuwindow(strAlarmInfo, strDeviceId, strChannelId);
            return true;
        } else if (method.equals("goPhotos")) {
            // Opens the album without the isStartActivity guard used by the video screens.
            Intent intent = new Intent(cordova.getActivity(), SunellAlbumActivity.class);
            cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
            return true;
        } else if (method.equals("exitApp")) {
            // Ends the process, so the return below is never seen by the caller.
            System.exit(0);
            return true;
        } else {
            // Any other name goes here; a name that matches nothing there still gets a reply,
            // holding an empty JSON object.
            sendSDKResult(args);
            return true;
        }
        } catch (Exception e) {
            // Clears the launch flag so later screen actions are not blocked, then answers with
            // the error "Bye".
            MyApplication.isStartActivity = false;
            callbackContext.error("Bye");
        }
        // Reached only by branches without a return and after the catch.
        return super.execute(action, args, callbackContext);
    }

    /**
     * Shared by get_blind_param and RegionConfigure; returns silently while another screen is open
     * or the device has type 0 or status 0.
     */
    private void gotoRegionConfActivity(JSONArray args, String deviceJson, String privacyMasking, boolean isMoveAlarm, int channelId) throws JSONException {
        if (!MyApplication.isStartActivity) {
            // Stays 1 unless a channel matches below; with channels present but none equal to
            // channelId, the list stays empty and channel 1 is still sent.
            int nChannelId = 1;
            MyApplication.isStartActivity = true;
            DeviceInfo deviceInfo = gson.fromJson(deviceJson, DeviceInfo.class);
            if (deviceInfo != null && (deviceInfo.getDeviceType() == 0 || deviceInfo.getStatus() == 0 || deviceJson == "" || deviceJson == null)) {
                MyApplication.isStartActivity = false;
                return;
            }
            // Without channels a synthetic channel 1 is used, as in goVideoView.
            if (deviceInfo.getChannels() == null) {
                DeviceInfo.Channels playInfo = deviceInfo.new Channels();
                playInfo.setID(1);
                playInfo.setIsSelect(true);
                playInfo.setNickName("");
                playInfo.setStatus(1);
                deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                deviceInfo.getChannels().add(playInfo);
                deviceList.clear();
                deviceList.add(deviceInfo);
            } else {
                deviceList.clear();
                List<DeviceInfo.Channels> infoList = deviceInfo.getChannels();
                for (int i = 0; i < infoList.size(); i++) {
                    DeviceInfo.Channels channelInfomin = infoList.get(i);
                    // Only the channel equal to channelId is kept; unlike goVideoView it is not
                    // marked selected, and its id becomes the channelId extra.
                    if (channelId == channelInfomin.getID()) {
                        List<DeviceInfo.Channels> list = new ArrayList<DeviceInfo.Channels>();
                        DeviceInfo info = new DeviceInfo();
                        info.setNickName(deviceInfo.getNickName());
                        info.setID(deviceInfo.getID());
                        info.setUser(deviceInfo.getUser());
                        info.setPassword(deviceInfo.getPassword());
                        info.setNetLinkType(deviceInfo.getNetLinkType());
                        info.setLocalPort(deviceInfo.getLocalPort());
                        info.setAddress(deviceInfo.getAddress());
                        info.setStatus(deviceInfo.getStatus());
                        info.setDeviceType(deviceInfo.getDeviceType());
                        info.setExpand(deviceInfo.getExpand());
                        DeviceInfo.Channels channel = info.new Channels();
                        channel.setNickName(channelInfomin.getNickName());
                        channel.setStatus(channelInfomin.getStatus());
                        channel.setID(channelInfomin.getID());
                        nChannelId = channelInfomin.getID();
                        list.add(channel);
                        info.setChannels(list);
                        deviceList.add(info);
                    }
                }
            }
            CommUtils.getInstant().setOrgID(-1);
            MultiLanguageUtil.init(MyApplication.getContext());
            int nCurrentLanguage = MultiLanguageUtil.getInstance().getLanguageType();
            MultiLanguageUtil.getInstance().updateLanguage(nCurrentLanguage);
            String deviceListString = CommUtils.getInstant().getGson().toJson(deviceList);
            deviceList.clear();
            Intent intent = new Intent(cordova.getActivity(), RegionConfActivity.class);
            // Motion alarm setup passes the area data and grid size from args[2] to args[4];
            // privacy masking passes the mask text and device id instead.
            if (isMoveAlarm) {
                String areadata = args.get(2).toString();
                int widthNum = args.getInt(3);
                int heightNum = args.getInt(4);
                intent.putExtra("widthnum", widthNum);
                intent.putExtra("highnum", heightNum);
                intent.putExtra("areadata", areadata);
            } else {
                intent.putExtra("privacyMasking", privacyMasking);
                intent.putExtra("deviceId", deviceInfo.getID());
            }
            intent.putExtra("channelId", nChannelId);
            intent.putExtra("isMoveAlarm", isMoveAlarm);
            intent.putExtra("deviceInfo", deviceListString);
            cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
        }
    }

    /**
     * 保存appinfo相关参数
     */
    private void saveAppInfo(AppInfo appInfo) {
        // 底部文字
        SharedPreferences.Editor editorText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).edit();
        // Each flag is true unless its text is exactly false; a missing field makes equals throw,
        // which the caller's catch handles.
        editorText.putBoolean("isShowText", appInfo.getVideoBottomBarText().equals("false") ? false : true);
        editorText.commit();

        // 硬解码
        SharedPreferences.Editor editorDecod = MyApplication.getContext().getSharedPreferences("hardDecod", Context.MODE_PRIVATE).edit();
        editorDecod.putBoolean("hardDecodFlag", appInfo.getIsHardDecod().equals("false") ? false : true);
        editorDecod.commit();

        // The notify flag uses endsWith("false") while the push flag below needs exactly "true",
        // so an unexpected value leaves notify on but push off.
        boolean alarmNotify = appInfo.getAlarmNotify().getAppNotify().endsWith("false") ? false : true;

        // 通知相关
        SharedPreferences.Editor editorAlarmNotif = MyApplication.getContext().getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE).edit();
        // showAlarmPrompt reads this key and treats only 0 as off.
        editorAlarmNotif.putInt("AlarmNotifyFlag", alarmNotify ? 1 : 0);
        editorAlarmNotif.putInt("AlarmPushFlag", appInfo.getAlarmNotify().getApnsPush().equals("true") ? 1 : 0);
        editorAlarmNotif.commit();


        // 视频流量
        SharedPreferences.Editor editorVideoFlow = MyApplication.getContext().getSharedPreferences("VideoFlow", Context.MODE_PRIVATE).edit();
        editorVideoFlow.putBoolean("videoFlowShow", appInfo.getVideoFlowShow().equals("false") ? false : true);
        editorVideoFlow.commit();

        // 指纹认证
        SharedPreferences.Editor editorFingerprint = MyApplication.getContext().getSharedPreferences("Fingerprint", Context.MODE_PRIVATE).edit();
        editorFingerprint.putBoolean("isOpenFingerprint", appInfo.getOpenAuthID().equals("false") ? false : true);
        editorFingerprint.commit();

        CommUtils.getInstant().setBackgroundPushAudio(appInfo.getBackgroundPushAudio());

        // The app info language is applied as given; initAppInfo calls this first and then applies
        // its mapped language, so the mapped value is the one that stays.
        MultiLanguageUtil.init(MyApplication.getContext());
        MultiLanguageUtil.getInstance().updateLanguage(appInfo.getCurrentLanguage());
        // The user type from app info overwrites whatever a login set, and is passed to
        // limitsManager.
        nativeSDK.m_nUserType = appInfo.getUserType();
        limitsManager.setUserType(nativeSDK.m_nUserType);
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing. The base gets a trailing
     * separator so a sibling such as upgrade2 does not pass as inside upgrade, and the base folder
     * itself is not inside; base /x/up with target /x/up/../a resolves to /x/a and fails. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Null, empty, or any text containing null anywhere gives value -1 and no result; otherwise
     * value 0 with the text as result.
     */
    private void messagerSplit(JSONObject objDeviceManager, String str) throws JSONException {
        if (str != null && str.length() > 0 && !str.contains("null")) {
            objDeviceManager.put("value", 0);
            objDeviceManager.put("result", str);
        } else {
            objDeviceManager.put("value", -1);
            objDeviceManager.put("result", null);
        }
    }

    /**
     * Takes the action name from args[0] again and runs the whole dispatch on a pool thread, so
     * execute returns true at once.
     */
    private void sendSDKResult(JSONArray args) throws JSONException {
        String method = args.get(0).toString();
        // Every action handled here replies through mHandler, to the callback stored when this
        // call arrived. Branches that return early never send a reply.
        final CallbackContext callbackContext = m_callbackContext;
        // A fresh reply object per call, so calls running together on the pool do not mix answers.
        final JSONObject objDeviceManager = new JSONObject();
        cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless an action sets it; it travels as msg.arg1.
                int value = -1;
                try {
                    if (method.equals("addDevice")) {
                        String str = args.get(1).toString();
                        // The manager answers deviceJson~code; an answer without ~ makes index 1
                        // throw, which is caught, and the reply is sent with whatever had been
                        // set.
                        String[] msgSzie = deviceManager.addDevice(str).split("~");
                        String isAdded = msgSzie[1];
                        String deviceJson = msgSzie[0];
                        if (deviceJson != "" && deviceJson != null && isAdded != "" && isAdded != null) {
                            if (Integer.parseInt(isAdded) == 0) {
                                // Poll up to ten times for the new device to come online
                                for (int i = 0; i < 10; i++) {
                                    // 0 answers success with the device JSON; -2 means wait one
                                    // second and try again; any other value stops with -1. After
                                    // ten -2 answers, about ten seconds, the reply is -1 with the
                                    // device JSON.
                                    value = deviceManager.JudgeAddDeviceIsOnline(str);
                                    if (value == 0) {
                                        objDeviceManager.put("value", 0);
                                        objDeviceManager.put("result", msgSzie[0]);
                                        break;
                                    }
                                    if (value != -2) {
                                        objDeviceManager.put("value", -1);
                                        objDeviceManager.put("result", msgSzie[0]);
                                        break;
                                    }
                                    if (value == -2) {
                                        Thread.sleep(1000);
                                        if (i == 9) {
                                            objDeviceManager.put("value", -1);
                                            objDeviceManager.put("result", msgSzie[0]);
                                        }
                                    }
                                }
                            } else {
                                value = 0;
                                // Code 3 is answered like success with the device JSON; any other
                                // non-zero code is passed through as value with no result.
                                if (Integer.parseInt(isAdded) == 3) {
                                    objDeviceManager.put("value", 0);
                                    objDeviceManager.put("result", msgSzie[0]);
                                } else {
                                    objDeviceManager.put("value", Integer.parseInt(isAdded));
                                    objDeviceManager.put("result", null);
                                }
                            }
                        } else {
                            return;
                        }
                    } else if (method.equals("getWIFIList")) {
                        String deviceJson = args.getString(1);
                        int channelId = args.getInt(2);
                        String[] str = deviceManager.getWIFIList(deviceJson, channelId).split("~");
                        // The manager answers list~code; code 0 returns the list, anything else
                        // -1.
                        if (Integer.parseInt(str[1]) == 0) {
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", str[0]);
                        } else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                    } else if (method.equals("getWIFIAddr")) {
                        String[] str = deviceManager.getWIFIAddr().split("~");
                        String wifiStatus = str[1];
                        String wifiName = str[0];
                        if (wifiName != "" && wifiName != null && wifiStatus != "" && wifiStatus != null) {
                            // The status field becomes value as a number and the Wi-Fi name the
                            // result.
                            objDeviceManager.put("value", Integer.valueOf(str[1]));
                            objDeviceManager.put("result", str[0]);
                        } else {
                            return;
                        }
                    } else if (method.equals("addDeviceAgain")) {
                        String str = args.get(1).toString();
                        String[] msgSzie = deviceManager.addDevice(str).split("~");
                        String isAdded = msgSzie[1];
                        String deviceJson = msgSzie[0];
                        if (deviceJson != "" && deviceJson != null && isAdded != "" && isAdded != null) {
                            // Unlike addDevice there is no online polling; the code goes back as
                            // value directly.
                            objDeviceManager.put("value", Integer.valueOf(msgSzie[1]));
                            objDeviceManager.put("result", msgSzie[0]);
                        } else {
                            return;
                        }
                    } else if (method.equals("modifyDevice")) {
                        String str = args.get(1).toString();
                        // The manager's outcome is the value; deleteDevice below replies the same
                        // way.
                        value = deviceManager.Modify(str);
                        objDeviceManager.put("value", value);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("deleteDevice")) {
                        String str = args.get(1).toString();
                        value = deviceManager.DeleteDevice(str);
                        objDeviceManager.put("value", value);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("getAlarmSearchFromDevice")) {
                        String deviceJson = args.get(1).toString();
                        // Args 1 to 5 are device JSON, items per page, begin time, end time and
                        // page number.
                        int displayNumber = args.getInt(2);
                        String strBengTime = args.get(3).toString();
                        String strEndTime = args.get(4).toString();
                        int pageNumber = args.getInt(5);
                        String strResult = alarmManager.getAlarmSearchFromDevice(deviceJson, displayNumber, strBengTime, strEndTime, pageNumber);
                        messagerSplit(objDeviceManager, strResult);
                    } else if (method.equals("getRecentAlarmFromDB")) {
                        String str = args.get(1).toString();
                        int numbers = args.getInt(2);
                        String rel = alarmManager.getRecentAlarmFromDB(str, numbers);
                        messagerSplit(objDeviceManager, rel);
                    } else if (method.equals("searchImage")) {
                        // The manager is stored in a field; deleteImage reads that field, so it
                        // needs an earlier searchImage call on this instance.
                        photoVideoManager = PhotoVideoManager.getInstanst();
                        int type = args.getInt(1);
                        List<Imagevideo> list = null;
                        // A type other than 1, 2 or 3 leaves the reply empty.
                        switch (type) {
                            case 1:  //虚拟相册本地所有图片
                                list = photoVideoManager.getAllBucketList();
                                getTmgVideoList(objDeviceManager, list);
                                break;
                            case 2:  //本地图片
                                list = photoVideoManager.getImgBucketList();
                                getTmgVideoList(objDeviceManager, list);
                                break;
                            case 3:  //本地视频
                                list = photoVideoManager.getVideoBucketList();
                                getTmgVideoList(objDeviceManager, list);
                                break;
                        }
                    } else if (method.equals("deleteImage")) {
                        String img = args.get(1).toString();
                        // Expects array text from the web side, such as ["/a.jpg","/b.jpg"]:
                        // splitting on [" and then on "] leaves /a.jpg","/b.jpg, and splitting on
                        // "," gives the two paths. A single path has no "," and is used whole.
                        String[] imgs = img.split("\\[\"")[1].split("\"\\]");
                        boolean isDelete;
                        if (img.contains("\",\"")) {
                            isDelete = photoVideoManager.deleteImgVideo(imgs[0].split("\",\""));
                        } else {
                            isDelete = photoVideoManager.deleteImgVideo(new String[]{imgs[0]});
                        }
                        // 0 when deletion succeeded, -1 otherwise.
                        objDeviceManager.put("value", isDelete ? 0 : -1);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("setAlarmNotifyFlag")) {
                        // args[1] is the push flag and args[2] the notify flag; nothing is put in
                        // the reply, so the web side gets an empty object.
                        boolean isApnsPush = args.getBoolean(1);
                        boolean isNotify = args.getBoolean(2);
                        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE).edit();
                        editor.putInt("AlarmNotifyFlag", isNotify ? 1 : 0);
                        editor.putInt("AlarmPushFlag", isApnsPush ? 1 : 0);
                        editor.commit();
                    } else if (method.equals("setAlarmInfoShow")) {
                        int src_alarm_type = args.getInt(1);
                        String device_info = args.getString(2);
                        int isShow = args.getInt(3);
                        // Source alarm type, device info and the show flag come from args 1 to 3;
                        // the manager's outcome is the value.
                        value = deviceManager.setAlarmInfoShow(src_alarm_type, device_info, isShow);
                        objDeviceManager.put("value", value);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("setDeviceAPPPsuh")) {
                        String device_info = args.getString(1);
                        int nEnbaleAPPPush = args.getInt(2);
                        int nResult = deviceManager.setDeviceAPPPush(device_info, nEnbaleAPPPush);
                        objDeviceManager.put("value", nResult);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("initAppInfo")) {
                        String strJson = args.getString(1);
                        AppInfo appInfo = gson.fromJson(strJson, AppInfo.class);
                        // 获取APPINFO相关参数
                        CommUtils.getInstant().setWhetherDisplayThumbnailFlag(appInfo.getWhetherDisplayThumbnail().equals("false") ? false : true);
                        // 多语言设置
                        int currentLanguage = appInfo.getCurrentLanguage();
                        // saveAppInfo runs first, then the language below is applied again, so the
                        // mapped value wins over the raw one.
                        saveAppInfo(appInfo);
                        PackageManager pm = MyApplication.getContext().getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(cordova.getActivity().getPackageName(), 0);
                        String version = pi.versionName;
                        String mAppName = (String) MyApplication.getContext().getResources().getString(pi.applicationInfo.labelRes);
                        // Language 0 means follow the phone: the locale's language code is mapped
                        // to the app's numeric id. Example: zh with country CN gives 2, zh with
                        // any other country 14, fr gives 4, and a language not listed gives 1.
                        if (currentLanguage == 0) {
                            // App is default Language
                            Locale locale = Locale.getDefault();
                            String lang = locale.getLanguage();
                            String countryCode = locale.getCountry();
                            if (lang.equals("zh")) {
                                if (countryCode.equals("CN")) {
                                    currentLanguage = 2;
                                } else {
                                    currentLanguage = 14;
                                }
                            } else if (lang.equals("fr")) {
                                currentLanguage = 4;
                            } else if (lang.equals("es")) {
                                currentLanguage = 7;
                            } else if (lang.equals("pl")) {
                                currentLanguage = 9;
                            } else if (lang.equals("pt")) {
                                currentLanguage = 8;
                            } else if (lang.equals("cs")) {
                                currentLanguage = 16;
                            } else if (lang.equals("da")) {
                                currentLanguage = 17;
                            } else if (lang.equals("nl")) {
                                currentLanguage = 18;
                            } else if (lang.equals("it")) {
                                currentLanguage = 26;
                            } else if (lang.equals("iw")) {
                                currentLanguage = 40;
                            } else if (lang.equals("fi")) {
                                currentLanguage = 22;
                            } else if (lang.equals("de")) {
                                currentLanguage = 23;
                            } else if (lang.equals("tr")) {
                                currentLanguage = 36;
                            } else {
                                currentLanguage = 1;
                            }
                        }
                        MultiLanguageUtil.init(MyApplication.getContext());
                        MultiLanguageUtil.getInstance().updateLanguage(currentLanguage);
                        // Posts "language" here, while changeLanguage posts "changeLanguage".
                        EventBus.getDefault().post("language");
                        // 语音 启动播放init
                        Locale voiceLocale = MultiLanguageUtil.getInstance().getLanguageLocale();
                        // Text to speech follows the locale chosen by the language util.
                        TextToSpeechUtils.getInstant().setLanguage(voiceLocale, MyApplication.getContext());
                        // Runs after the language update, as it does in changeLanguage.
                        changeSSLLanguage();
                        value = 0;
                        // The reply carries the resolved language id, version name, app label,
                        // device name and the screenshot and alarm image folders.
                        JSONObject systemJson = new JSONObject();
                        systemJson.put("languageID", currentLanguage);
                        systemJson.put("version", version);
                        systemJson.put("appname", mAppName);
                        systemJson.put("phoneName", Build.DEVICE);
                        systemJson.put("ScreenshotPath", Util.deviceChannaleIconPath);
                        systemJson.put("alarmImgPath", Util.AlarmImgPath + "/");
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", systemJson.toString());
                    } else if (method.equals("changeLanguage")) {
                        MultiLanguageUtil.init(MyApplication.getContext());
                        // args[1] is applied as is; 0 is not mapped to the phone language here.
                        int currentLanguage = args.getInt(1);
                        MultiLanguageUtil.getInstance().updateLanguage(currentLanguage);
                        // 语音 自动转换语言
                        Locale voiceLocale = MultiLanguageUtil.getInstance().getLanguageLocale();
                        TextToSpeechUtils.getInstant().setLanguage(voiceLocale, MyApplication.getContext());
                        EventBus.getDefault().post("changeLanguage");
                        // SSL弹窗语言转换
                        changeSSLLanguage();
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", null);
                        value = 0;
                    } else if (method.equals("setWIFI")) {
                        String str = args.getString(1);
                        int channel = args.getInt(2);
                        String jsonWifi = args.getString(3);
                        // Channel and Wi-Fi JSON come from args 2 and 3; the manager's outcome is
                        // the value.
                        value = deviceManager.setWIFIParam(str, channel, jsonWifi);
                        objDeviceManager.put("value", value);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("modifyDevicePassword")) {
                        String str = args.getString(1);
                        String jsonDevice = args.getString(2);
                        value = deviceManager.modifyDevicePassword(str, jsonDevice);
                        objDeviceManager.put("value", value);
                        objDeviceManager.put("result", null);
                    } else if (method.equals("getSSID")) {
                        if (isWifiConnect()){
                            WifiManager wm = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wi = wm.getConnectionInfo();
                            // Android returns the SSID in double quotes when it can be read as
                            // text, so the first and last characters are cut: a quoted Lab becomes
                            // Lab.
                            String ssId = wi.getSSID();
                            // Strip the surrounding quotes
                            ssId = ssId.substring(1,ssId.length()-1);
                            objDeviceManager.put("value", 0);
                            objDeviceManager.put("result", ssId);
                        }else {
                            objDeviceManager.put("value", -1);
                            objDeviceManager.put("result", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A message is posted even when the action threw, so the caller gets whatever
                // this call had put in objDeviceManager by then.
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = value;
                msg.obj = new Object[]{callbackContext, objDeviceManager};
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Stores the popup title and button texts under the TK_SSL preferences; both callers run it
     * right after updateLanguage.
     */
    private void changeSSLLanguage() {
        SharedPreferences.Editor editorLanguageSSL = MyApplication.getContext().getSharedPreferences("TK_SSL", Context.MODE_PRIVATE).edit();
        editorLanguageSSL.putString("SSL", UIUtils.getString(R.string.TK_SSL));
        editorLanguageSSL.putString("cancel", UIUtils.getString(R.string.TK_Cancel));
        editorLanguageSSL.putString("continue", UIUtils.getString(R.string.TK_OK));
        editorLanguageSSL.commit();
    }

    public boolean isWifiConnect(){
        // Checks the Wi-Fi network only; a phone on mobile data alone reports false.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    // Sorts the list newest date first and stores it as the result
    private void getTmgVideoList(JSONObject objDeviceManager, List<Imagevideo> list) throws ParseException, JSONException {
        // Same bubble sort as handleDeviceFaceImge: newest date first, and pairs whose dates fail
        // to parse are left in place without a trace.
        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                try {
                    Date time1 = sdf.parse(list.get(j).getDate());
                    Date time2 = sdf.parse(list.get(j + 1).getDate());
                    if (time1.getTime() < time2.getTime()) {
                        Collections.swap(list, j, j + 1);
                    }
                } catch (Exception e) {

                }
            }
        }
        // value is always 0; result is the sorted list as JSON.
        String strPhotoListPath = gson.toJson(list);
        objDeviceManager.put("value", 0);
        objDeviceManager.put("result", strPhotoListPath);
    }

    /**
     * 1 opens the scanner, 2 the photo picker with an optional mode, 3 the picker with a required
     * mode; execute sets it just before the permission request.
     */
    private int mode = 0;
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // This local shadows the field, so the field is read through nativeSDK.this.mode; the
            // local holds the picker mode sent as the "mode" extra.
            int mode = 0;
            try {
                if (nativeSDK.this.mode == 1) {
                    Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
                    // Request code 1 for the scanner and 4 for the picker; onActivityResult
                    // dispatches on the result code, not on these.
                    cordova.startActivityForResult((CordovaPlugin) nativeSDK.this, intent, 1);
                } else if (nativeSDK.this.mode == 2) {
                    try {
                        // A missing or non-numeric args[1] leaves the picker mode at 0.
                        mode = m_args.getInt(1);
                    } catch (Exception e) {
                    }

                    Intent intentPhoto = new Intent(cordova.getActivity(), PhotoActivity.class);
                    intentPhoto.putExtra("mode", mode);
                    cordova.startActivityForResult((CordovaPlugin) nativeSDK.this, intentPhoto, 4);
                } else if (nativeSDK.this.mode == 3) {
                    mode = m_args.getInt(1);
                    Intent intentPhoto = new Intent(cordova.getActivity(), PhotoActivity.class);
                    intentPhoto.putExtra("mode", mode);
                    cordova.startActivityForResult((CordovaPlugin) nativeSDK.this, intentPhoto, 4);
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionUtils, which calls mPermissionGrant when granted.
        PermissionUtils.requestPermissionsResult(cordova.getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        JSONObject result = new JSONObject();
        // Dispatches on the result code set by the closed screen; the request code is not used,
        // and every reply goes to the stored m_callbackContext. A code not listed, including a
        // plain cancel, sends nothing.
        switch (resultCode) {
            case 1:
                Bundle extras = intent.getExtras();
                // The scanner's text comes from the UUIDStringResult extra.
                String result1 = extras.getString("UUIDStringResult");
                try {
                    result.put("value", 0);
                    result.put("result", result1);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    result.put("value", 0);
                    result.put("result", null);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                String devicesList = intent.getStringExtra("devicesList");
                if (devicesList != "" || devicesList != null) {
                    try {
                        // Unlike the other cases this one writes the shared field and replies
                        // through mHandler.
                        objDeviceManager.put("value", 0);
                        objDeviceManager.put("result", devicesList);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = 0;
                        msg.obj = new Object[]{m_callbackContext, objDeviceManager};
                        mHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                String path = intent.getStringExtra("photoPath");
                if (path != "" || path != null) {
                    try {
                        result.put("value", 0);
                        result.put("result", path);
                        m_callbackContext.success(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                try {
                    // Cases 5 to 8 return the currentDeviceId extra with value 1 to 4 by result
                    // code; case 9 sends value 5 with no result.
                    String currentDeviceId = intent.getStringExtra("currentDeviceId");
                    result.put("value", 1);
                    result.put("result", currentDeviceId);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    String currentDeviceId = intent.getStringExtra("currentDeviceId");
                    result.put("value", 2);
                    result.put("result", currentDeviceId);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    String currentDeviceId = intent.getStringExtra("currentDeviceId");
                    result.put("value", 3);
                    result.put("result", currentDeviceId);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    String currentDeviceId = intent.getStringExtra("currentDeviceId");
                    result.put("value", 4);
                    result.put("result", currentDeviceId);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    result.put("value", 5);
                    result.put("result", null);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    // The area data returned by the region screen goes back as result.
                    String areadata = intent.getStringExtra("areadata");
                    result.put("value", 0);
                    result.put("result", areadata);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    result.put("value", 0);
                    result.put("result", null);
                    m_callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                // No reply here; the first open DeviceManagerActivity records the guide video flag
                // instead.
                ArrayList<DeviceManagerActivity> listMain = DeviceActivityManager.getInstance().getDeviceManagerActivityList();
                if (listMain != null && listMain.size() > 0) {
                    // 首次引导界面的回调
                    listMain.get(0).saveGuideVideoFlag();
                }
                break;
        }
    }
}
