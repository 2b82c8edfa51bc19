/*
 * A process-wide singleton that binds a native SDK for login and logout, alarms, devices by
 * organization, face and person databases, health archives, attendance and temperature queries.
 * Most results are Strings built by native code, and a few calls return int. The natives are
 * instance methods, so callers reach them through getInstant().
 */
package com.in05.link.CCTV.nativeFuntion;

public class Inview4_SDK {

    /**
     * Created eagerly when the class initializes, so getInstant() never returns null and needs no
     * locking.
     */
    private static Inview4_SDK inview4_sdk = new Inview4_SDK();


    /**
     * Private so that the static instance is the only one.
     */
    private Inview4_SDK() {

    }


    public static Inview4_SDK getInstant() {
        return inview4_sdk;
    }

    public native int LogOut();

    public native String Login(String userName, String password, String host);

    /**
     * deleteAllAlarm, getUnreadNumber, setUnreadToRead and getRecentAlarmFromDB share their names
     * with AlarmManager methods. JNI binds by class, so each one is a separate native function.
     */
    public native int deleteAllAlarm();

    public native int getUnreadNumber();

    public native int setUnreadToRead();

    public native String getRecentAlarmFromDB(String alarmType, int retry);

    public native int getAlarmSearchInview();

    public native String getAllFaceDevice();

    public native String getDeviceByOrgID(int orgid);

    public native String getDevicePrivilegeListByID(int type, String deviceID, int retry);

    public native String getDeviceCurrentVersion(String option, int retry, int typeID);

    public native int init(String imagePath);

    public native int resetDevice(String deviceID, int retry1, int retry2);

    public native int rebootDevice(String deviceID, int retry1, int retry2);

    public native String registerFaceDataBase();

    public native String getGroupDataBaseSelector();

    public native String addPersonGroupDataBase(String optionString);

    public native String updatePersonGroupDataBase(String optionString);

    public native String deletePersonGroupDataBase(String datebaseID);

    public native String getGroupDataBaseForGroupCode(String datebaseIDs);

    public native String getPersonTypeList();

    public native String addPerson(String optionString1, String optionString2);

    public native String getFaceSearchResultImgDetail(String imgFile);

    public native String updatePerson(String optionString1, int retry1);

    public native String deletePerson(String personID);

    public native int downPersonFaceImage(String deviceID, String lan, int retry1);

    /**
     * Takes an int array plus scalar arguments and returns a String built by native code.
     */
    public native String getPersonList(int[] retries, int retry, String lan);

    public native String searchSnapFace(int retry1, String optionString1, String optionString2, String optionString3, String option1, String option2, String optionString4, String optionString5, int retry2);

    public native String getHealthArchive(int[] retries, int retry1, int retry2, int retry3, String personName, int retry4, String mobilePhone);

    public native String addHealthArchive(int retry1, float retry2, float retry3, float retry4, float retry5, String personID, String option);

    public native String getAttendancePersonGroup();

    public native String getAttendanceStatisticInfo(String datebaseIDs);

    public native String getAttendanceDetail(String cardNum);

    public native String getOverTempDiagnosis(int retry1, int retry2);

    public native String getPersonTempTrend(int retry1, int retry2, String optionString1, String optionString2);

    public native String getTemperatureFilterParam();

}
