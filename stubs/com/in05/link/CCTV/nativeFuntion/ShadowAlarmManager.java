package com.in05.link.CCTV.nativeFuntion;

/*
 * Stand-in for the native alarm store of the maker's device SDK (the natives of
 * nativeFuntion.AlarmManager; no .so exists). Registered as a Robolectric shadow.
 *
 * The store is the alarm file handed to DeviceManager.RegisterDeviceManagerInfo (AlarmDevice.db),
 * kept here as a JSON array of records in bean.AlarmInfo's shape ("device_id", "src_id", "time"
 * as "yyyy-MM-dd HH:mm:ss", "major_type", "read", …). Before any registration the records are
 * kept in memory. Answers are JSON arrays, newest first.
 */

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Implements(AlarmManager.class)
public class ShadowAlarmManager {

    private static String storePath;
    private static JSONArray memory = new JSONArray();

    /** Called by RegisterDeviceManagerInfo with the alarm file. */
    static synchronized void setStore(String alarmDb) {
        storePath = alarmDb;
    }

    private static synchronized JSONArray records() {
        return storePath == null ? memory : SdkStandIn.readArray(storePath);
    }

    private static synchronized void write(JSONArray records) {
        if (storePath == null) {
            memory = records;
        } else {
            SdkStandIn.writeText(storePath, records.toString());
        }
    }

    private static List<JSONObject> newestFirst(JSONArray records) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.optJSONObject(i);
            if (r != null) list.add(r);
        }
        Collections.sort(list, (a, b) -> String.valueOf(SdkStandIn.optString(b, "time"))
                .compareTo(String.valueOf(SdkStandIn.optString(a, "time"))));
        return list;
    }

    /** The alarm times (ms) of one channel, for the alarm marks of the record lists. */
    static List<Long> alarmTimes(String sn, int chn) {
        List<Long> times = new ArrayList<>();
        JSONArray records = records();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.optJSONObject(i);
            if (r == null || sn == null || !sn.equals(SdkStandIn.optString(r, "device_id"))) continue;
            if (SdkStandIn.optInt(r, "src_id", chn) != chn) continue;
            long t = SdkStandIn.parseTime(SdkStandIn.optString(r, "time"), SdkStandIn.TIME);
            if (t >= 0) times.add(t);
        }
        return times;
    }

    @Implementation
    protected int setUnreadToRead() {
        synchronized (ShadowAlarmManager.class) {
            JSONArray records = records();
            for (int i = 0; i < records.length(); i++) {
                JSONObject r = records.optJSONObject(i);
                if (r != null) SdkStandIn.put(r, "read", 1);
            }
            write(records);
        }
        return 0;
    }

    @Implementation
    protected int getUnreadNumber() {
        int n = 0;
        JSONArray records = records();
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.optJSONObject(i);
            if (r != null && SdkStandIn.optInt(r, "read", 0) == 0) n++;
        }
        return n;
    }

    /**
     * The newest count records (all for count 0 or less); an alarm type of major-type numbers
     * ("3" or "3,5") keeps only those types, any other text keeps all.
     */
    @Implementation
    protected String getRecentAlarmFromDB(String alarmType, int count) {
        Set<Integer> types = new HashSet<>();
        if (alarmType != null) {
            for (String t : alarmType.split(",")) {
                try {
                    types.add(Integer.parseInt(t.trim()));
                } catch (NumberFormatException e) {
                    types.clear();
                    break;
                }
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject r : newestFirst(records())) {
            if (count > 0 && out.length() >= count) break;
            if (types.isEmpty() || types.contains(SdkStandIn.optInt(r, "major_type", -1))) out.put(r);
        }
        return out.toString();
    }

    /**
     * The device's alarms between begin and end ("yyyy-MM-dd HH:mm:ss"), newest first, one page
     * of displayCount records; pages count from 1.
     */
    @Implementation
    protected String getAlarmSearchFromDevice(String deviceSeries, int retry, String startTime, String endTime, int deviceType) {
        String id = SdkStandIn.idOf(deviceSeries);
        long begin = SdkStandIn.parseTime(startTime, SdkStandIn.TIME);
        long end = SdkStandIn.parseTime(endTime, SdkStandIn.TIME);
        int skip = Math.max(deviceType - 1, 0) * Math.max(retry, 0);
        JSONArray out = new JSONArray();
        for (JSONObject r : newestFirst(records())) {
            if (id == null || !id.equals(SdkStandIn.optString(r, "device_id"))) continue;
            long t = SdkStandIn.parseTime(SdkStandIn.optString(r, "time"), SdkStandIn.TIME);
            if ((begin >= 0 && t < begin) || (end >= 0 && t > end)) continue;
            if (skip-- > 0) continue;
            if (retry > 0 && out.length() >= retry) break;
            out.put(r);
        }
        return out.toString();
    }

    @Implementation
    protected int deleteAllAlarm() {
        write(new JSONArray());
        return 0;
    }
}
