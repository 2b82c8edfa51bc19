package com.in05.link.CCTV.nativeFuntion;

/**
 * Instance-based native binding. The limit arguments are plain ints, with no checking of their
 * range on the Java side.
 */
public class LimitsManager {

    public native String readLimits(String userName);

    public native int getUserHasDefaultLimit(int limit);

    public native int getDeviceHasLimit(String sn, int index, int limit);

    public native int writeLimits(String userName , String limits);

    public native void setAccType(int  accType);

    public native void setUserType(int  userType);

}
