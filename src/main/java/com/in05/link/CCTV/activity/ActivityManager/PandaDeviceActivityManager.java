/*
 * Keeps a shared list of PandaDeviceActivity objects; adding skips duplicates and clearing empties
 * it, both while holding the lock on the MyApplication class object, so they cannot interleave
 * with each other or with other code locking that class.
 */
package com.in05.link.CCTV.activity.ActivityManager;

import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.base.MyApplication;

import java.util.ArrayList;

public class PandaDeviceActivityManager {
    public ArrayList<PandaDeviceActivity> pandaDeviceActivityList = new ArrayList<>();
    private static PandaDeviceActivityManager instance = new PandaDeviceActivityManager();

    private PandaDeviceActivityManager() {

    }

    public static PandaDeviceActivityManager getInstance() {
        return instance;
    }

    public void addPandaDeviceActivity(PandaDeviceActivity win) {
        synchronized (MyApplication.class) {
            if (!pandaDeviceActivityList.contains(win)) {
                pandaDeviceActivityList.add(win);
            }
        }
    }

    public void deletePandaDeviceActivity() {
        synchronized (MyApplication.class) {
            pandaDeviceActivityList.clear();
        }
    }


    /**
     * Takes no lock and returns the live list itself.
     */
    public ArrayList<PandaDeviceActivity> getPandaDeviceActivityList() {
        return pandaDeviceActivityList;
    }
}
