/*
 * A process-wide singleton of native calls for person groups, organizations, alarms, snapshot
 * compare results, and temperature statistics per person, group or set of groups. It also covers
 * String encrypt and decrypt and file download. Results are Strings or ints built by native code,
 * and the only Java state is the instance itself.
 */
package com.in05.link.CCTV.nativeFuntion;

public class SunViewT5JNI {

    /**
     * Eager instance behind a private constructor; getInstant() always returns it.
     */
    private static SunViewT5JNI sunViewT5JNI = new SunViewT5JNI();

    private SunViewT5JNI() {

    }

    public static SunViewT5JNI getInstant() {
        return sunViewT5JNI;
    }

    public native String init(String imagePath);

    public native String getPersonGroupInfo();

    public native String getPersonGroupName(int retry);

    public native String getRecentAlarmFromDB(String alarmType, int retry);

    public native String TransEncrypt(String cryptKey);

    public native String TransDecrypt(String cryptKey);

    public native int downloadFileOpen(String fileID, String savePath);

    public native String OverTemperatureAlarmQuery(String optionString);

    public native String getTemperatureStatisticsOfPerson(int personID, int count, String startTime, String endTime);

    /**
     * Eight filters go to native code by position. Swapping two same-typed arguments at a call
     * site still compiles but changes the query.
     */
    public native String  get_snap_compare_result(int compareResult, int  accurate, int condition, String type, String isMask, String device,
                                                 int groupID, int low);

    public native String get_person_group();

    public native String get_organization();

    public native void setTiem(String start, String end);

    public native String getTemperatureStatisticsOfGroup(int groupID, String startTime, String endTime, int orgID, int limit);

    /**
     * Unlike getTemperatureStatisticsOfGroup, it takes an int array of orgID values instead of a
     * single one.
     */
    public native String getTemperatureStatisticsOfGroups(int compareID, String startTime, String endTime, int[] orgID, int limit);

    public native String getTemperatureStatisticsDistributionOfGroups(String optionString);

    public native int SetOverTemperatureAlarmMessage(String alarmType);

    public native void deleteAllAlarm();

    public native String getTemperatureStatisticsOfPersons(int groupID, String startTime, String endTime, int count, int orgID, int limit);


}
