/*
 * Java bindings for native alarm functions: marking unread alarms read, counting unread alarms,
 * recent alarms from the DB, device alarm search, deleting all alarms and stopping a status
 * thread.
 */
package com.in05.link.CCTV.nativeFuntion;

public class AlarmManager {

    public native int setUnreadToRead();

    public native int getUnreadNumber();

    public native String getRecentAlarmFromDB(String alarmType, int count);

    public native String getAlarmSearchFromDevice(String deviceSeries, int retry, String startTime, String endTime, int deviceType);

    public native int deleteAllAlarm();

    public native void stopAlarmStatusThread();
}
