/*
 * Tracks MainActivity objects in a shared list that is created lazily: adding or fetching makes it
 * when it is null, and release empties it and drops it to null, so the next add or fetch starts
 * from an empty list.
 */
package com.in05.link.CCTV.activity.ActivityManager;

import com.in05.link.CCTV.activity.MainActivity;

import java.util.ArrayList;

public class MainActivityManager {
    public ArrayList<MainActivity> liveVideoWindowList = null;
    private static MainActivityManager instance = new MainActivityManager();

    private MainActivityManager() {

    }

    public static MainActivityManager getInstance() {
        return instance;
    }

    public void addLiveActivity(MainActivity activity) {
        if (liveVideoWindowList == null){
            liveVideoWindowList = new ArrayList<>();
        }
        if (!liveVideoWindowList.contains(activity)) {
            liveVideoWindowList.add(activity);
        }
    }

    public void release(){
        if (liveVideoWindowList != null){
            liveVideoWindowList.clear();
            liveVideoWindowList = null;
        }
    }


    /**
     * Never returns null, even right after release.
     */
    public ArrayList<MainActivity> getMainActivityList() {
        if (liveVideoWindowList == null){
            liveVideoWindowList = new ArrayList<>();
        }
        return liveVideoWindowList;
    }
}
