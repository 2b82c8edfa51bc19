/*
 * A thin Java face over native device-management code: every method is a public native with no
 * Java-side state, so each int or String result comes straight from the native library. It covers
 * adding, searching, modifying and removing devices, reboot and reset, ports, upgrade files,
 * app-platform group files, WiFi, and get/set pairs of per-device parameters. JNI links each
 * native by package, class and method name, so renaming a method or moving the class breaks the
 * link and the call fails with UnsatisfiedLinkError.
 */
package com.in05.link.CCTV.nativeFuntion;

public class DeviceManager {

    /**
     * Takes the devices to add as one String and returns a String result built by native code.
     */
    public native String addDevice(String deviceArray);

    public native int DeleteDevice(String deviceSeries);

    public native int JudgeAddDeviceIsOnline(String deviceSeries);

    public native String SearchDevice();

    public native int Modify(String deviceInfo);

    /**
     * stopDeviceStatusThread and closeAllDevice return void, so callers get no result to check.
     */
    public native void stopDeviceStatusThread();

    public native void closeAllDevice();

    public native int rebootDevice(String deviceSeries, int retry);

    public native int resetDevice(String deviceSeries, int retry);

    public native int getLocalDeviceNumber(String deviceSeries);

    public native int getAppPlatformDeviceNumber(String groupId);

    public native String getBase64LocalDeviceGroup(String groupId, String platform);

    public native String getBase64PassWd(String pwd);

    public native String getDeviceOtherInfoByID(String deviceSeries,int type);

    public native int getIsFaceDevice(String deviceSeries);

    public native void writeAppInfo(String deviceSeries , String groupId);

    public native String readAppInfo(String deviceSeries);

    public native  int getHttpPort(String deviceSeries ,int retry);

    public native int getWebSocketPort(String deviceSeries, int channel, int streamNo);

    public native void deleteUpgradeP2PPort(String deviceSeries ,int retry);

    public native int  getUpgradeP2PPort(String deviceSeries);

    /**
     * getUpgradeFileList, setXmltoJson and setUpgradeFilePath work on upgrade file data; only the
     * list call hands a value back to Java.
     */
    public native String getUpgradeFileList();
    public native void setXmltoJson(String url , String filePth);

    public native void setUpgradeFilePath(String filePth);

    public native int saveAppPlatformFile(String platform, String string, String result);

    public native void setAPNSClientID(int apns, String id);

    public native String RegisterDeviceManagerInfo(String devicename, String password, String server, String platform);

    public native int deleteDeviceOfGroupID(String groupid, String groupName, int group);

    /**
     * These two calls take the same four String arguments and, going by their names, move group
     * data in opposite directions between the local device group and the app platform file.
     */
    public native int writeLocalDeviceGroupToAppPlatformFile(String spurce, String complete, String DeviceName, String password);

    public native int writeAppPlatformFileToLocalDeviceGroup(String spurce, String complete, String DeviceName, String password);

    public native  int modifyDevicePassword(String deviceSeries, String password);

    public native String getWIFIList(String device, int type);

    public native String getWIFIAddr();

    public native int setWIFIParam(String json, int type, String device);


    /**
     * Parameter reads return a String and the matching setters take a String back, in the pairs
     * getMotParam/setMotParam, getIPCDevParam/setIPCDev, getDiskAlarmPara/setDiskAlarmPara and
     * getBlindParam/setBlindParam.
     */
    public native String getMotParam(String id);

    public native int setMotParam(String id, String json);

    public native  String getIPCDevParam(String deviceSeries , int retry);

    public native int  setIPCDev(String deviceSeries , String json, int retry);

    public native int setAlarmInfoShow(int start, String deviceSeries, int retry);

    public native String getDiskAlarmPara(String deviceSeries, int retry);

    public native int setDiskAlarmPara(String deviceSeries , String diskAlarmParam);

    public native String OperatorPrivilegeUser(String operator, String json);

    public native String getAlarmDeviceInfo(String deviceSeries, int retry);

    public native int setDeviceAPPPush(String deviceSeries, int retry);

    public native String getBlindParam(String deviceSeries ,  int retry);

    public native int setBlindParam(String deviceSeries ,String json,int retry);

    public native void setUpgradeFlag(String upgradeFileCode , boolean upgradeFlag);

    public native void registerDeleteDeviceInfo(String deviceSeries);

    public native  void  setWhetherDisplayThumbnailFlag(boolean flag);

}
