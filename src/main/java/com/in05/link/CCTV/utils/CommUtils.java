/*
 * Process-wide holder of UI navigation and playback state shared between screens, plus one shared
 * Gson instance. Callers store a value through a setter and read it back later through a getter,
 * and the values last for the life of the process. Nothing is synchronized, so concurrent writers
 * see plain field semantics. Some getter and setter names differ from their fields, and a few
 * fields are public, so they can also be changed directly without the accessors.
 */
package com.in05.link.CCTV.utils;

import com.google.gson.Gson;

public class CommUtils {
    /**
     * Eager singleton: the instance exists from class load, so getInstant never returns null.
     */
    private static CommUtils commUtils = new CommUtils();
    private String myPlayBackTime = "";
    /**
     * Defaults: isFirst starts true and the other flags start false until set.
     */
    private boolean isDrops = false,isFirst = true,isPB = false,isInbackGround = false,isGoVideoViewByPreview = false;
    /**
     * These are public, so code can write them directly as well as through setVideoAdd or
     * setIsStopRotation.
     */
    public boolean isAgreeCamerePermision = false,isVideoAdd = false,stopRotation = false;
    public int goToVideoType = 0;
    private boolean isShowText = false;
    /**
     * A single Gson instance is reused by every getGson caller instead of building one per use.
     */
    private Gson gson = new Gson();
    /**
     * Holds -1 until setOrgID stores a value.
     */
    private int orgID =-1;
    private boolean isGoVideoViewAlarm = false, whetherDisplayThumbnail = true;
    /**
     * Starts as an empty string, not null, so callers can call string methods on it before any
     * set.
     */
    private String backgroundPushAudio = "";
    private boolean isGoAlarmInterface = false;
    /**
     * Both channel selections hold -1 until a setter stores a value.
     */
    private int selecteLiveChannel = -1;
    private int selectePBChannel = -1;

    public static CommUtils getInstant(){
        return commUtils;
    }

    public boolean isGoAlarmInterface() {
        return isGoAlarmInterface;
    }

    public void setGoAlarmInterface(boolean goAlarmInterface) {
        isGoAlarmInterface = goAlarmInterface;
    }

    public void setOrgID(int mOrgID){
        this.orgID = mOrgID;
    }

    public int getOrgID(){
        return orgID;
    }

    public Gson getGson(){
        return gson;
    }

    public void setDrops(boolean flag){this.isDrops = flag;}

    public boolean getDrops(){return this.isDrops;}

    /**
     * Writes isFirst, the field that getIsFirst reads.
     */
    public void setIsFirstOpenVideo(boolean flag){this.isFirst = flag;}

    public boolean getIsFirst(){return this.isFirst;}

    public void setIsPB(boolean flag){this.isPB = flag;}

    public boolean getIsPB(){return this.isPB;}

    public void setInbackGround(boolean isInbackGround) {
        this.isInbackGround = isInbackGround;
    }

    public boolean getInbackGround() {
        return isInbackGround;
    }

    public void setGoVideoViewByPreview(boolean isGoVideoViewByPreview) {
        this.isGoVideoViewByPreview = isGoVideoViewByPreview;
    }

    public boolean getGoVideoViewByPreview() {
        return isGoVideoViewByPreview;
    }

    public void setMyPlayBackTime(String myPlayBackTime) {
        this.myPlayBackTime = myPlayBackTime;
    }

    public String getMyPlayBackTime() {
        return myPlayBackTime;
    }

    public void setVideoAdd(boolean flag){this.isVideoAdd = flag;}

    public boolean getVideoAdd(){return this.isVideoAdd;}

    /**
     * goToVideoType is public and starts at 0.
     */
    public void setGoToVideoType(int mType){this.goToVideoType = mType;}

    public int getGoToVideoType(){return this.goToVideoType;}

    public void setIsShowText(boolean mFlag){this.isShowText = mFlag;}

    public boolean getIsShowText(){return this.isShowText;}

    public void setIsStopRotation(boolean mFlag){this.stopRotation = mFlag;}

    public boolean getIsStopRotation(){return this.stopRotation;}

    public void setIsGoVideoViewAlarm(boolean mFlag){this.isGoVideoViewAlarm = mFlag;}

    public boolean getIsGoVideoViewAlarm(){return this.isGoVideoViewAlarm;}

    /**
     * Despite the "Is" prefix, this pair stores and returns an int channel, not a flag.
     */
    public void setIsSelecteLiveChannel(int mFlag){this.selecteLiveChannel = mFlag;}

    public int getIsSelecteLiveChannel(){
        return this.selecteLiveChannel;
    }

    public void setIsSelectePBChannel(int mFlag){this.selectePBChannel = mFlag;}

    public int getIsSelectePBChannel(){return this.selectePBChannel;}

    public void setBackgroundPushAudio(String backgroundPushAudio) {
        this.backgroundPushAudio = backgroundPushAudio;
    }

    public String getBackgroundPushAudio() {
        return backgroundPushAudio;
    }

    /**
     * Thumbnail display is the one boolean here that defaults to true.
     */
    public void setWhetherDisplayThumbnailFlag(boolean flag){whetherDisplayThumbnail = flag;}
    public boolean getWhetherDisplayThumbnailFlag(){return whetherDisplayThumbnail;}

}
