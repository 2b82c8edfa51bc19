package com.in05.link.CCTV.manager;

/*
 * Stand-in for the native group manager of the maker's device SDK (the natives of
 * manager.GroupManager; no .so exists). Registered as a Robolectric shadow.
 *
 * The groups are the JSON array in the file given to registerGroupManagerInfo:
 * [{"ID":"1","Name":"…","devices":[{"ID":"<device>","ChannelID":"1"}…]}…]. Group IDs are handed
 * out as the next free number. The list handed out fills each entry's DeviceType, Status and
 * NickName (the channel's) from the registered device list, as bean.GroupInfo reads them.
 */

import com.in05.link.CCTV.nativeFuntion.SdkStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GroupManager.class)
public class ShadowGroupManager {

    private static String groupPath;

    private static synchronized JSONArray groups() {
        return SdkStandIn.readArray(groupPath);
    }

    private static synchronized void write(JSONArray groups) {
        SdkStandIn.writeText(groupPath, groups.toString());
    }

    private static JSONArray devicesOf(JSONObject group) {
        Object d = SdkStandIn.opt(group, "devices");
        if (d instanceof JSONArray) return (JSONArray) d;
        JSONArray a = new JSONArray();
        SdkStandIn.put(group, "devices", a);
        return a;
    }

    /**
     * Takes a device out of the groups (only the groups listed, as IDs or group objects, when a
     * list is given); used when the device list drops a device. Returns 0.
     */
    public static synchronized int removeDevice(String deviceId, JSONArray only) {
        JSONArray groups = groups();
        for (int g = 0; g < groups.length(); g++) {
            JSONObject group = groups.optJSONObject(g);
            if (group == null || (only != null && !listed(only, SdkStandIn.optString(group, "ID")))) continue;
            JSONArray devices = devicesOf(group);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < devices.length(); i++) {
                JSONObject d = devices.optJSONObject(i);
                if (d == null || !deviceId.equals(SdkStandIn.optString(d, "ID"))) kept.put(devices.opt(i));
            }
            SdkStandIn.put(group, "devices", kept);
        }
        write(groups);
        return 0;
    }

    private static boolean listed(JSONArray only, String groupId) {
        for (int i = 0; i < only.length(); i++) {
            Object o = only.opt(i);
            String id = o instanceof JSONObject ? SdkStandIn.optString((JSONObject) o, "ID") : String.valueOf(o);
            if (id != null && id.equals(groupId)) return true;
        }
        return false;
    }

    @Implementation
    protected String registerGroupManagerInfo(String param) {
        synchronized (ShadowGroupManager.class) {
            groupPath = param;
        }
        return getGroupList();
    }

    @Implementation
    protected String getGroupList() {
        JSONArray groups = groups();
        for (int g = 0; g < groups.length(); g++) {
            JSONArray devices = devicesOf(groups.optJSONObject(g));
            for (int i = 0; i < devices.length(); i++) {
                JSONObject entry = devices.optJSONObject(i);
                if (entry == null) continue;
                JSONObject device = SdkStandIn.device(SdkStandIn.optString(entry, "ID"));
                if (device == null) continue;
                JSONObject channel = SdkStandIn.channel(device, SdkStandIn.optInt(entry, "ChannelID", -1));
                SdkStandIn.put(entry, "DeviceType", SdkStandIn.optInt(device, "DeviceType", 0));
                SdkStandIn.put(entry, "Status", 1);
                String nick = channel == null ? null : SdkStandIn.optString(channel, "NickName");
                SdkStandIn.put(entry, "NickName", nick == null ? "" : nick);
            }
        }
        return groups.toString();
    }

    /** Adds {"Name","devices"} under a new ID; answers the group as stored. */
    @Implementation
    protected String addGroup(String name) {
        JSONObject group = SdkStandIn.parseObject(name);
        if (group == null) return "";
        synchronized (ShadowGroupManager.class) {
            JSONArray groups = groups();
            SdkStandIn.put(group, "ID", String.valueOf(SdkStandIn.nextId(groups)));
            devicesOf(group);
            groups.put(group);
            write(groups);
        }
        return group.toString();
    }

    @Implementation
    protected int deleteGroup(String groupId) {
        synchronized (ShadowGroupManager.class) {
            JSONArray groups = groups();
            int i = SdkStandIn.indexOfId(groups, SdkStandIn.idOf(groupId));
            if (i < 0) return -1;
            write(SdkStandIn.without(groups, i));
        }
        return 0;
    }

    /** Replaces the name and/or devices of the group with the given ID. */
    @Implementation
    protected int modifyGroup(String param) {
        JSONObject changed = SdkStandIn.parseObject(param);
        if (changed == null) return -1;
        synchronized (ShadowGroupManager.class) {
            JSONArray groups = groups();
            int i = SdkStandIn.indexOfId(groups, SdkStandIn.optString(changed, "ID"));
            if (i < 0) return -1;
            JSONObject group = groups.optJSONObject(i);
            String name = SdkStandIn.optString(changed, "Name");
            if (name != null) SdkStandIn.put(group, "Name", name);
            Object devices = SdkStandIn.opt(changed, "devices");
            if (devices instanceof JSONArray) SdkStandIn.put(group, "devices", devices);
            write(groups);
        }
        return 0;
    }

    /** Empties the group file named (the callers hand in its path). */
    @Implementation
    protected void clearGroupList(String userName) {
        synchronized (ShadowGroupManager.class) {
            SdkStandIn.writeText(userName, "[]");
        }
    }

    @Implementation
    protected int addDeviceToGroup(String groupId, String userId, int type) {
        synchronized (ShadowGroupManager.class) {
            JSONArray groups = groups();
            int g = SdkStandIn.indexOfId(groups, groupId);
            if (g < 0 || userId == null) return -1;
            JSONArray devices = devicesOf(groups.optJSONObject(g));
            for (int i = 0; i < devices.length(); i++) {
                JSONObject d = devices.optJSONObject(i);
                if (d != null && userId.equals(SdkStandIn.optString(d, "ID"))
                        && String.valueOf(type).equals(SdkStandIn.optString(d, "ChannelID"))) {
                    return 0;
                }
            }
            JSONObject entry = new JSONObject();
            SdkStandIn.put(entry, "ID", userId);
            SdkStandIn.put(entry, "ChannelID", String.valueOf(type));
            devices.put(entry);
            write(groups);
        }
        return 0;
    }
}
