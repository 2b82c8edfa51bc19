package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native device-manager part of the maker's device SDK (the natives of
 * nativeFuntion.DeviceManager; no .so exists). Registered as a Robolectric shadow.
 *
 * The device list is the JSON array of bean.DeviceInfo objects in the file given to
 * RegisterDeviceManagerInfo; add, modify, delete and password changes are written back to it, and
 * deleted devices are appended to the file given to registerDeleteDeviceInfo. The stand-in camera
 * side answers every device, so the list handed to the page shows devices and channels online
 * (Status 1); a device's record also keeps whether it pushes its alarms to the app ("APPPush").
 * Per-device parameters (motion, IPC, disk alarm per "DiskErrorType", privacy masks, Wi-Fi,
 * privileged users, alarm display) are kept per process: what a set stores, the next get returns,
 * "{}" before any set. A face device is the thermal model (see SdkStandIn.faceDevice). Ports
 * (HTTP, WebSocket, upgrade) are local ports handed out from 20000 up, one per device service.
 * App-platform data is {"devices":[DeviceInfo…],"groups":[group…]} (a bare array is a device
 * list); getBase64LocalDeviceGroup answers that shape in Base64.
 */

import android.util.Xml;

import com.in05.link.CCTV.manager.ShadowGroupManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(DeviceManager.class)
public class ShadowDeviceManager {

    private static String deviceListPath;
    private static String deleteListPath;
    private static String upgradePath;
    private static boolean displayThumbnail = true;
    private static final Map<String, String> params = new HashMap<>();
    private static final Map<String, Integer> ports = new HashMap<>();
    private static int nextPort = 20000;

    // ------------------------------------------------------------------ for the other shadows

    /** The registered device list. */
    static synchronized JSONArray devices() {
        return SdkStandIn.readArray(deviceListPath);
    }

    /** A device of the registered list, or null. */
    static JSONObject findDevice(String id) {
        JSONArray list = devices();
        int i = SdkStandIn.indexOfId(list, id);
        return i < 0 ? null : list.optJSONObject(i);
    }

    static JSONObject findChannel(JSONObject device, int chn) {
        Object list = SdkStandIn.opt(device, "Channels");
        if (!(list instanceof JSONArray)) return null;
        JSONArray channels = (JSONArray) list;
        for (int i = 0; i < channels.length(); i++) {
            JSONObject c = channels.optJSONObject(i);
            if (c != null && SdkStandIn.optInt(c, "ID", -1) == chn) return c;
        }
        return null;
    }

    static boolean thumbnails() {
        return displayThumbnail;
    }

    private static synchronized void writeDevices(JSONArray list) {
        SdkStandIn.writeText(deviceListPath, list.toString());
    }

    /** The device as the page sees it: online, channels online. */
    private static JSONObject online(JSONObject d) {
        SdkStandIn.put(d, "Status", 1);
        Object channels = SdkStandIn.opt(d, "Channels");
        if (channels instanceof JSONArray) {
            JSONArray a = (JSONArray) channels;
            for (int i = 0; i < a.length(); i++) {
                JSONObject c = a.optJSONObject(i);
                if (c != null) SdkStandIn.put(c, "Status", 1);
            }
        }
        return d;
    }

    private static String param(String kind, String id) {
        String v;
        synchronized (params) {
            v = params.get(kind + ":" + id);
        }
        return v == null ? "{}" : v;
    }

    private static int setParam(String kind, String id, String json) {
        if (id == null || json == null) return -1;
        synchronized (params) {
            params.put(kind + ":" + id, json);
        }
        return 0;
    }

    private static void clearParams(String id) {
        synchronized (params) {
            params.keySet().removeIf(k -> {
                String rest = k.substring(k.indexOf(':') + 1);
                return rest.equals(id) || rest.startsWith(id + "#");
            });
        }
    }

    private static int port(String service) {
        synchronized (ports) {
            Integer p = ports.get(service);
            if (p == null) {
                p = nextPort++;
                ports.put(service, p);
            }
            return p;
        }
    }

    /**
     * "devNick~flag~chnNick~type~deviceId~channel": flag -1 for a device not in the list (1 for a
     * known one, online), type 0 for a camera (device type 1), 1 for a recorder (2). The channel
     * comes last so that split("~") always keeps the fields before it.
     */
    private static String info(String id, int chn) {
        JSONObject d = findDevice(id);
        if (d == null) return "~-1~~~" + id + "~" + chn;
        String nick = SdkStandIn.optString(d, "NickName");
        JSONObject c = findChannel(d, chn);
        String chnNick = c == null ? null : SdkStandIn.optString(c, "NickName");
        int type = SdkStandIn.optInt(d, "DeviceType", 0);
        String typeField = type == 1 ? "0" : type == 2 ? "1" : "";
        return (nick == null ? "" : nick) + "~1~" + (chnNick == null ? "" : chnNick) + "~" + typeField + "~" + id + "~" + chn;
    }

    private static JSONObject platformData(String json) {
        JSONObject o = SdkStandIn.parseObject(json);
        if (o != null) return o;
        JSONArray devices = SdkStandIn.parseArray(json);
        if (devices == null) return null;
        o = new JSONObject();
        SdkStandIn.put(o, "devices", devices);
        return o;
    }

    private static int copyDeviceGroup(String srcDev, String srcGroup, String dstDev, String dstGroup) {
        boolean ok = SdkStandIn.writeText(dstDev, SdkStandIn.readArray(srcDev).toString());
        ok &= SdkStandIn.writeText(dstGroup, SdkStandIn.readArray(srcGroup).toString());
        return ok ? 0 : -1;
    }

    // ------------------------------------------------------------------ the natives

    @Implementation
    protected String RegisterDeviceManagerInfo(String devicename, String password, String server, String platform) {
        synchronized (ShadowDeviceManager.class) {
            deviceListPath = devicename;
        }
        ShadowAlarmManager.setStore(server);
        JSONArray list = devices();
        for (int i = 0; i < list.length(); i++) {
            JSONObject d = list.optJSONObject(i);
            if (d != null) online(d);
        }
        return list.toString();
    }

    @Implementation
    protected void registerDeleteDeviceInfo(String deviceSeries) {
        deleteListPath = deviceSeries;
    }

    @Implementation
    protected String addDevice(String deviceArray) {
        JSONObject d = SdkStandIn.parseObject(deviceArray);
        String id = d == null ? null : SdkStandIn.optString(d, "ID");
        if (id == null || id.isEmpty()) return deviceArray + "~-1";
        synchronized (ShadowDeviceManager.class) {
            JSONArray list = devices();
            int i = SdkStandIn.indexOfId(list, id);
            if (i >= 0) return online(list.optJSONObject(i)) + "~3";
            if (!(SdkStandIn.opt(d, "Channels") instanceof JSONArray)) {
                JSONObject c = new JSONObject();
                SdkStandIn.put(c, "ID", 1);
                SdkStandIn.put(c, "NickName", "");
                JSONArray channels = new JSONArray();
                channels.put(c);
                SdkStandIn.put(d, "Channels", channels);
            }
            online(d);
            list.put(d);
            writeDevices(list);
        }
        return d + "~0";
    }

    @Implementation
    protected int JudgeAddDeviceIsOnline(String deviceSeries) {
        return findDevice(SdkStandIn.idOf(deviceSeries)) != null ? 0 : -1;
    }

    @Implementation
    protected int Modify(String deviceInfo) {
        JSONObject d = SdkStandIn.parseObject(deviceInfo);
        if (d == null) return -1;
        synchronized (ShadowDeviceManager.class) {
            JSONArray list = devices();
            int i = SdkStandIn.indexOfId(list, SdkStandIn.optString(d, "ID"));
            if (i < 0) return -1;
            JSONObject old = list.optJSONObject(i);
            if (!(SdkStandIn.opt(d, "Channels") instanceof JSONArray) && SdkStandIn.opt(old, "Channels") != null) {
                SdkStandIn.put(d, "Channels", SdkStandIn.opt(old, "Channels"));
            }
            SdkStandIn.put(list, i, d);
            writeDevices(list);
        }
        return 0;
    }

    @Implementation
    protected int DeleteDevice(String deviceSeries) {
        String id = SdkStandIn.idOf(deviceSeries);
        synchronized (ShadowDeviceManager.class) {
            JSONArray list = devices();
            int i = SdkStandIn.indexOfId(list, id);
            if (i < 0) return -1;
            JSONObject removed = list.optJSONObject(i);
            writeDevices(SdkStandIn.without(list, i));
            if (deleteListPath != null) {
                JSONArray deleted = SdkStandIn.readArray(deleteListPath);
                deleted.put(removed);
                SdkStandIn.writeText(deleteListPath, deleted.toString());
            }
        }
        clearParams(id);
        return 0;
    }

    /** One argument names the device (JSON, or an ID), the other is the new password. */
    @Implementation
    protected int modifyDevicePassword(String deviceSeries, String password) {
        String device = deviceSeries;
        String pwd = password;
        if (SdkStandIn.parseObject(deviceSeries) == null && SdkStandIn.parseObject(password) != null) {
            device = password;
            pwd = deviceSeries;
        }
        return putInRecord(device, "Password", pwd);
    }

    /** Sets a key of a device's record (the device as JSON or an ID); -1 for one not in the list. */
    private static int putInRecord(String device, String key, Object value) {
        synchronized (ShadowDeviceManager.class) {
            JSONArray list = devices();
            int i = SdkStandIn.indexOfId(list, SdkStandIn.idOf(device));
            if (i < 0) return -1;
            SdkStandIn.put(list.optJSONObject(i), key, value);
            writeDevices(list);
        }
        return 0;
    }

    /** A LAN search: the stand-in has no network to search, so it finds no devices. */
    @Implementation
    protected String SearchDevice() {
        return "[]";
    }

    /** Closes every device connection: all player windows stop. Also the activities' closeAllDevice. */
    public static void closeDevices() {
        ShadowLiveVideoPlayer.player.closeAll();
        ShadowPlaybackVideoPlayer.player.closeAll();
        ShadowPandaDeviceVideoPlayer.player.closeAll();
    }

    @Implementation
    protected void closeAllDevice() {
        closeDevices();
    }

    @Implementation
    protected int rebootDevice(String deviceSeries, int retry) {
        return findDevice(SdkStandIn.idOf(deviceSeries)) != null ? 0 : -1;
    }

    /** A factory reset drops the parameters the device kept. */
    @Implementation
    protected int resetDevice(String deviceSeries, int retry) {
        String id = SdkStandIn.idOf(deviceSeries);
        if (findDevice(id) == null) return -1;
        clearParams(id);
        return 0;
    }

    @Implementation
    protected int getLocalDeviceNumber(String deviceSeries) {
        return SdkStandIn.readArray(deviceSeries).length();
    }

    @Implementation
    protected int getAppPlatformDeviceNumber(String groupId) {
        return SdkStandIn.readArray(groupId).length();
    }

    @Implementation
    protected String getBase64LocalDeviceGroup(String groupId, String platform) {
        JSONObject o = new JSONObject();
        SdkStandIn.put(o, "devices", SdkStandIn.readArray(groupId));
        SdkStandIn.put(o, "groups", SdkStandIn.readArray(platform));
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected String getBase64PassWd(String pwd) {
        return pwd == null ? "" : Base64.getEncoder().encodeToString(pwd.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected String getDeviceOtherInfoByID(String deviceSeries, int type) {
        return info(deviceSeries, type);
    }

    @Implementation
    protected String getAlarmDeviceInfo(String deviceSeries, int retry) {
        return info(deviceSeries, retry);
    }

    @Implementation
    protected int getIsFaceDevice(String deviceSeries) {
        return SdkStandIn.faceDevice(SdkStandIn.idOf(deviceSeries));
    }

    @Implementation
    protected void writeAppInfo(String deviceSeries, String groupId) {
        SdkStandIn.writeText(deviceSeries, groupId == null ? "" : groupId);
    }

    @Implementation
    protected String readAppInfo(String deviceSeries) {
        return SdkStandIn.readText(deviceSeries).trim();
    }

    @Implementation
    protected int getHttpPort(String deviceSeries, int retry) {
        String id = SdkStandIn.idOf(deviceSeries);
        return id == null || id.isEmpty() ? -1 : port("http:" + id + ":" + retry);
    }

    @Implementation
    protected int getWebSocketPort(String deviceSeries, int channel, int streamNo) {
        String id = SdkStandIn.idOf(deviceSeries);
        return id == null || id.isEmpty() ? -1 : port("ws:" + id + ":" + channel + ":" + streamNo);
    }

    @Implementation
    protected int getUpgradeP2PPort(String deviceSeries) {
        return deviceSeries == null || deviceSeries.isEmpty() ? -1 : port("upgrade:" + SdkStandIn.idOf(deviceSeries));
    }

    @Implementation
    protected void deleteUpgradeP2PPort(String deviceSeries, int retry) {
        synchronized (ports) {
            Integer p = ports.get("upgrade:" + SdkStandIn.idOf(deviceSeries));
            if (p != null && p == retry) ports.remove("upgrade:" + SdkStandIn.idOf(deviceSeries));
        }
    }

    @Implementation
    protected void setUpgradeFilePath(String filePth) {
        upgradePath = filePth;
    }

    /** The files in the upgrade folder: [{"name","path","size"}]. */
    @Implementation
    protected String getUpgradeFileList() {
        JSONArray list = new JSONArray();
        File[] files = upgradePath == null ? null : new File(upgradePath).listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.isFile()) continue;
                JSONObject o = new JSONObject();
                SdkStandIn.put(o, "name", f.getName());
                SdkStandIn.put(o, "path", f.getPath());
                SdkStandIn.put(o, "size", f.length());
                list.put(o);
            }
        }
        return list.toString();
    }

    /**
     * Converts the old device file into the JSON device list: each element under the root is a
     * device; its attributes and its plain text children become keys, and its children that carry
     * attributes or children of their own become "Channels" entries, read the same way. With no
     * XML file an empty list is written.
     */
    @Implementation
    protected void setXmltoJson(String url, String filePth) {
        JSONArray list = new JSONArray();
        File xml = filePth == null ? null : new File(filePth);
        if (xml != null && xml.isFile()) {
            try (InputStream in = new FileInputStream(xml)) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                int event = p.getEventType();
                while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                    event = p.next();
                }
                if (event == XmlPullParser.START_TAG) {
                    for (Node device : read(p).children) {
                        list.put(device.toJson());
                    }
                }
            } catch (Exception e) {
                list = new JSONArray();
            }
        }
        SdkStandIn.writeText(url, list.toString());
    }

    private static final class Node {
        final JSONObject attributes = new JSONObject();
        final List<Node> children = new ArrayList<>();
        String name;
        String text = "";

        JSONObject toJson() {
            JSONObject o = attributes;
            for (Node c : children) {
                if (c.attributes.length() == 0 && c.children.isEmpty()) {
                    SdkStandIn.put(o, c.name, c.text.trim());
                } else {
                    Object channels = o.opt("Channels");
                    if (!(channels instanceof JSONArray)) {
                        channels = new JSONArray();
                        SdkStandIn.put(o, "Channels", channels);
                    }
                    ((JSONArray) channels).put(c.toJson());
                }
            }
            return o;
        }
    }

    /** The element the parser stands on, read to its end tag. */
    private static Node read(XmlPullParser p) throws Exception {
        Node n = new Node();
        n.name = p.getName();
        for (int i = 0; i < p.getAttributeCount(); i++) {
            SdkStandIn.put(n.attributes, p.getAttributeName(i), p.getAttributeValue(i));
        }
        int event;
        while ((event = p.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                n.children.add(read(p));
            } else if (event == XmlPullParser.TEXT) {
                n.text += p.getText();
            }
        }
        return n;
    }

    @Implementation
    protected int saveAppPlatformFile(String platform, String string, String result) {
        JSONObject o = platformData(result);
        if (o == null) return -1;
        Object devices = SdkStandIn.opt(o, "devices");
        Object groups = SdkStandIn.opt(o, "groups");
        boolean ok = SdkStandIn.writeText(platform, (devices instanceof JSONArray ? devices : new JSONArray()).toString());
        ok &= SdkStandIn.writeText(string, (groups instanceof JSONArray ? groups : new JSONArray()).toString());
        return ok ? 0 : -1;
    }

    @Implementation
    protected int writeLocalDeviceGroupToAppPlatformFile(String spurce, String complete, String DeviceName, String password) {
        return copyDeviceGroup(spurce, complete, DeviceName, password);
    }

    @Implementation
    protected int writeAppPlatformFileToLocalDeviceGroup(String spurce, String complete, String DeviceName, String password) {
        return copyDeviceGroup(spurce, complete, DeviceName, password);
    }

    /**
     * Takes a deleted device out of the groups of the current group file: the second argument
     * names the device (JSON or ID); the first may list the group IDs to clean (a JSON array of
     * IDs or of groups), else every group is cleaned.
     */
    @Implementation
    protected int deleteDeviceOfGroupID(String groupid, String groupName, int group) {
        String id = SdkStandIn.idOf(groupName);
        if (id == null) return -1;
        JSONArray only = SdkStandIn.parseArray(groupid);
        return ShadowGroupManager.removeDevice(id, only);
    }

    @Implementation
    protected void setWhetherDisplayThumbnailFlag(boolean flag) {
        displayThumbnail = flag;
    }

    // ------------------------------------------------------------------ per-device parameters

    @Implementation
    protected String getMotParam(String id) {
        return param("mot", SdkStandIn.idOf(id));
    }

    @Implementation
    protected int setMotParam(String id, String json) {
        return setParam("mot", SdkStandIn.idOf(id), json);
    }

    @Implementation
    protected String getIPCDevParam(String deviceSeries, int retry) {
        return param("ipc", SdkStandIn.idOf(deviceSeries) + "#" + retry);
    }

    @Implementation
    protected int setIPCDev(String deviceSeries, String json, int retry) {
        return setParam("ipc", SdkStandIn.idOf(deviceSeries) + "#" + retry, json);
    }

    /** The parameter of one disk error type: the one set with that "DiskErrorType". */
    @Implementation
    protected String getDiskAlarmPara(String deviceSeries, int diskErrorType) {
        return param("disk", SdkStandIn.idOf(deviceSeries) + "#" + diskErrorType);
    }

    @Implementation
    protected int setDiskAlarmPara(String deviceSeries, String diskAlarmParam) {
        int type = SdkStandIn.optInt(SdkStandIn.parseObject(diskAlarmParam), "DiskErrorType", Integer.MIN_VALUE);
        if (type == Integer.MIN_VALUE) return -1;
        return setParam("disk", SdkStandIn.idOf(deviceSeries) + "#" + type, diskAlarmParam);
    }

    @Implementation
    protected int setAlarmInfoShow(int start, String deviceSeries, int retry) {
        return setParam("alarmshow", SdkStandIn.idOf(deviceSeries) + "#" + retry, String.valueOf(start));
    }

    /** Whether the device pushes its alarms to the app (1) or not (0): "APPPush" in its record. */
    @Implementation
    protected int setDeviceAPPPush(String deviceSeries, int enable) {
        return putInRecord(deviceSeries, "APPPush", enable);
    }

    /** A non-empty JSON is stored as the device's privileged user; the stored one is answered. */
    @Implementation
    protected String OperatorPrivilegeUser(String operator, String json) {
        String id = SdkStandIn.idOf(operator);
        if (json != null && !json.trim().isEmpty()) setParam("privilege", id, json);
        return param("privilege", id);
    }

    /** Wi-Fi networks the device sees: the one it was set to, "list~code". */
    @Implementation
    protected String getWIFIList(String device, int type) {
        String wifi;
        synchronized (params) {
            wifi = params.get("wifi:" + SdkStandIn.idOf(device) + "#" + type);
        }
        JSONArray list = new JSONArray();
        JSONObject o = SdkStandIn.parseObject(wifi);
        if (o != null) list.put(o);
        return list + "~0";
    }

    @Implementation
    protected int setWIFIParam(String json, int type, String device) {
        if (SdkStandIn.parseObject(device) == null) return -1;
        int ret = setParam("wifi", SdkStandIn.idOf(json) + "#" + type, device);
        synchronized (params) {
            params.put("wifi:last", device);
        }
        return ret;
    }

    /** "name~status": the Wi-Fi last set on a device, status 0; "~-1" when none was set. */
    @Implementation
    protected String getWIFIAddr() {
        String wifi;
        synchronized (params) {
            wifi = params.get("wifi:last");
        }
        JSONObject o = SdkStandIn.parseObject(wifi);
        String name = SdkStandIn.optString(o, "ssid");
        if (name == null) name = SdkStandIn.optString(o, "name");
        return name == null ? "~-1" : name + "~0";
    }

    /** The device's privacy masks of one channel: {"chnData":[ChnData…]}. */
    @Implementation
    protected String getBlindParam(String deviceSeries, int retry) {
        JSONArray all = SdkStandIn.parseArray(params("blind", SdkStandIn.idOf(deviceSeries)));
        JSONArray chn = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject r = all.optJSONObject(i);
            if (r != null && SdkStandIn.optInt(r, "Chnid", retry) == retry) chn.put(r);
        }
        JSONObject o = new JSONObject();
        SdkStandIn.put(o, "chnData", chn);
        return o.toString();
    }

    /** Adds (1), deletes (2) or saves (4) one privacy mask, matched by channel and area ID. */
    @Implementation
    protected int setBlindParam(String deviceSeries, String json, int retry) {
        JSONObject region = SdkStandIn.parseObject(json);
        if (region == null || deviceSeries == null) return -1;
        String id = SdkStandIn.idOf(deviceSeries);
        synchronized (params) {
            JSONArray all = SdkStandIn.parseArray(params("blind", id));
            if (all == null) all = new JSONArray();
            int found = -1;
            for (int i = 0; i < all.length(); i++) {
                JSONObject r = all.optJSONObject(i);
                if (r != null && SdkStandIn.optInt(r, "Areaid", -1) == SdkStandIn.optInt(region, "Areaid", -2)
                        && SdkStandIn.optInt(r, "Chnid", -1) == SdkStandIn.optInt(region, "Chnid", -1)) {
                    found = i;
                }
            }
            if (retry == 1) {
                if (found >= 0) return -1;
                all.put(region);
            } else if (retry == 2) {
                if (found < 0) return -1;
                all = SdkStandIn.without(all, found);
            } else if (retry == 4) {
                if (found < 0) return -1;
                SdkStandIn.put(all, found, region);
            } else {
                return -1;
            }
            params.put("blind:" + id, all.toString());
        }
        return 0;
    }

    private static String params(String kind, String id) {
        synchronized (params) {
            return params.get(kind + ":" + id);
        }
    }
}
