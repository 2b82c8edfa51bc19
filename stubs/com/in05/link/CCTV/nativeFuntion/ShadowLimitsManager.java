package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native user-limits part of the maker's device SDK (the natives of
 * nativeFuntion.LimitsManager; no .so exists). Registered as a Robolectric shadow.
 *
 * A local user (user type other than 3) and a platform main account (account type 1) may do
 * everything. A platform sub-user may do what the limits written by writeLimits (or read back by
 * readLimits) grant: {"userLimits":[function…],"deviceLimits":[{"ID":"<device>","ChannelID":n,
 * "limits":[function…]}…]} (ChannelID -1 or absent: every channel; a query for channel -1: any
 * channel of the device). Answers are 0 for granted, -1 for not granted.
 */

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LimitsManager.class)
public class ShadowLimitsManager {

    private static volatile int userType = 1;
    private static volatile int accType;
    private static JSONObject limits;

    private static boolean contains(Object list, int function) {
        if (!(list instanceof JSONArray)) return false;
        JSONArray a = (JSONArray) list;
        for (int i = 0; i < a.length(); i++) {
            if (a.optInt(i, Integer.MIN_VALUE) == function) return true;
        }
        return false;
    }

    private static synchronized boolean unlimited() {
        return userType != 3 || accType == 1;
    }

    /** Also answers the players' getDeviceHasLimit. */
    static synchronized int deviceLimit(String sn, int chn, int function) {
        if (unlimited()) return 0;
        Object devices = SdkStandIn.opt(limits, "deviceLimits");
        if (!(devices instanceof JSONArray)) return -1;
        JSONArray a = (JSONArray) devices;
        for (int i = 0; i < a.length(); i++) {
            JSONObject d = a.optJSONObject(i);
            if (d == null || sn == null || !sn.equals(SdkStandIn.optString(d, "ID"))) continue;
            int c = SdkStandIn.optInt(d, "ChannelID", -1);
            if ((c == -1 || chn == -1 || c == chn) && contains(SdkStandIn.opt(d, "limits"), function)) return 0;
        }
        return -1;
    }

    @Implementation
    protected String readLimits(String userName) {
        String text = SdkStandIn.readText(userName);
        synchronized (ShadowLimitsManager.class) {
            limits = SdkStandIn.parseObject(text);
        }
        return text;
    }

    @Implementation
    protected int writeLimits(String userName, String limits) {
        JSONObject parsed = SdkStandIn.parseObject(limits);
        if (parsed == null && limits != null && !limits.trim().isEmpty()) return -1;
        if (!SdkStandIn.writeText(userName, limits == null ? "" : limits)) return -1;
        synchronized (ShadowLimitsManager.class) {
            ShadowLimitsManager.limits = parsed;
        }
        return 0;
    }

    @Implementation
    protected int getUserHasDefaultLimit(int limit) {
        synchronized (ShadowLimitsManager.class) {
            return unlimited() || contains(SdkStandIn.opt(limits, "userLimits"), limit) ? 0 : -1;
        }
    }

    @Implementation
    protected int getDeviceHasLimit(String sn, int index, int limit) {
        return deviceLimit(sn, index, limit);
    }

    @Implementation
    protected void setAccType(int accType) {
        ShadowLimitsManager.accType = accType;
    }

    @Implementation
    protected void setUserType(int userType) {
        ShadowLimitsManager.userType = userType;
    }
}
