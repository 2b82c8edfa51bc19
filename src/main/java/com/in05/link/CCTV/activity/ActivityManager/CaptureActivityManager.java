/*
 * Holds one shared list of CaptureActivity objects, made when the class loads; adding skips
 * duplicates and the getter hands out that same list, not a copy.
 */
package com.in05.link.CCTV.activity.ActivityManager;

import com.zbar.CaptureActivity;

import java.util.ArrayList;

public class CaptureActivityManager {
    public ArrayList<CaptureActivity> liveVideoWindowList = new ArrayList<>();
    private static CaptureActivityManager instance = new CaptureActivityManager();

    private CaptureActivityManager() {

    }

    public static CaptureActivityManager getInstance() {
        return instance;
    }

    public void addLiveVideoPlayer(CaptureActivity win) {
        if (!liveVideoWindowList.contains(win)) {
            liveVideoWindowList.add(win);
        }
    }

    // keeps only the first entry
    public void deleteWindow(){
        // Removes from the end so lower indexes stay put; with zero or one entry the loop does
        // nothing.
        for (int i=liveVideoWindowList.size()-1;i>=1;i--){
                liveVideoWindowList.remove(i);
        }
    }

    public ArrayList<CaptureActivity> getVideoWindowList() {
        return liveVideoWindowList;
    }
}
