/*
 * Groups an app-wide settings record: two int fields, two nested objects (AlarmNotify and
 * InviewUser), and a set of option values kept as strings. The setters store references and values
 * directly, so the nested objects are shared with whoever passed them in, and changing them later
 * changes what this record returns. Nothing is validated or defaulted here: the ints start at 0,
 * and every string and object starts null.
 */
package com.in05.link.CCTV.bean.initAppInfo;

public class AppInfo {

    /**
     * userType and currentLanguage are plain ints with no allowed range checked; 0 is both the
     * default and a storable value.
     */
    private int userType;
    private int currentLanguage;
    /**
     * Both nested objects stay null until their setters run, so a caller that chains into them,
     * such as getAlarmNotify().getAppNotify(), gets a NullPointerException on a record that was
     * never filled.
     */
    private AlarmNotify alarmNotify;
    private InviewUser inviewUser;
    /**
     * These option fields are held as strings, not booleans, so their meaning depends on whatever
     * text the caller stores; null is kept as is.
     */
    private String isHardDecod ;
    private String autoPlayFavoriteDevice ;
    private String phoneFlowUseAlert ;
    private  String videoFlowShow ;
    private  String videoBottomBarText ;
    private String openAuthID ;

    /**
     * backgroundPushAudio and whetherDisplayThumbnail follow the same string-valued pattern, with
     * the getter declared before the setter below.
     */
    private String backgroundPushAudio ;
    private String whetherDisplayThumbnail ;

    public void setUserType(int userType){
        this.userType = userType ;
    }
    public int getUserType(){
        return  userType ;
    }

    public void setCurrentLanguage(int currentLanguage){
        this.currentLanguage = currentLanguage ;
    }
    public int getCurrentLanguage(){
        return  currentLanguage ;
    }

    public void setAlarmNotify(AlarmNotify alarmNotify) {
        this.alarmNotify = alarmNotify;
    }

    public AlarmNotify getAlarmNotify() {
        return alarmNotify;
    }

    public void setInviewUser(InviewUser inviewUser) {
        this.inviewUser = inviewUser;
    }

    public InviewUser getInviewUser() {
        return inviewUser;
    }

    public void setIsHardDecod(String isHardDecod) {
        this.isHardDecod = isHardDecod;
    }

    public String getIsHardDecod() {
        return isHardDecod;
    }

    public void setAutoPlayFavoriteDevice(String autoPlayFavoriteDevice) {
        this.autoPlayFavoriteDevice = autoPlayFavoriteDevice;
    }

    public String getAutoPlayFavoriteDevice() {
        return autoPlayFavoriteDevice;
    }

    public void setPhoneFlowUseAlert(String phoneFlowUseAlert) {
        this.phoneFlowUseAlert = phoneFlowUseAlert;
    }

    public String getPhoneFlowUseAlert() {
        return phoneFlowUseAlert;
    }

    public void setVideoFlowShow(String videoFlowShow) {
        this.videoFlowShow = videoFlowShow;
    }

    public String getVideoFlowShow() {
        return videoFlowShow;
    }

    public void setVideoBottomBarText(String videoBottomBarText) {
        this.videoBottomBarText = videoBottomBarText;
    }

    public String getVideoBottomBarText() {
        return videoBottomBarText;
    }

    public String getOpenAuthID() {
        return openAuthID;
    }

    public void setOpenAuthID(String openAuthID) {
        this.openAuthID = openAuthID;
    }

    public String getBackgroundPushAudio() {
        return backgroundPushAudio;
    }

    public void setBackgroundPushAudio(String backgroundPushAudio) {
        this.backgroundPushAudio = backgroundPushAudio;
    }

    public String getWhetherDisplayThumbnail() {
        return whetherDisplayThumbnail;
    }

    public void setWhetherDisplayThumbnail(String whetherDisplayThumbnail) {
        this.whetherDisplayThumbnail = whetherDisplayThumbnail;
    }
}
