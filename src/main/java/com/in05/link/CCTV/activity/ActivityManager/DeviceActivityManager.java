/*
 * Holds one shared list of DeviceManagerActivity objects, made when the class loads; adding skips
 * entries already present by equals, and the getter returns the live list, so changes made through
 * it show up here.
 */
package com.in05.link.CCTV.activity.ActivityManager;

import com.in05.link.CCTV.activity.DeviceManagerActivity;

import java.util.ArrayList;

public class DeviceActivityManager {
    public ArrayList<DeviceManagerActivity> deviceManagerActivities = new ArrayList<>();
    private static DeviceActivityManager instance = new DeviceActivityManager();

    private DeviceActivityManager() {

    }

    public static DeviceActivityManager getInstance() {
        return instance;
    }

    public void addDeviceManagerActivity(DeviceManagerActivity win) {
        if (!deviceManagerActivities.contains(win)) {
            deviceManagerActivities.add(win);
        }
    }

    // keeps only the first entry
    public void clearList(){
        // Counting down means each removal leaves the lower indexes unchanged; a list of zero or
        // one entry is left as is.
        for (int i=deviceManagerActivities.size()-1;i>=1;i--){
            deviceManagerActivities.remove(i);
        }
    }

    public ArrayList<DeviceManagerActivity> getDeviceManagerActivityList() {
        return deviceManagerActivities;
    }
}
