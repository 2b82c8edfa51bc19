/*
 * Group record with an id, a name and its GroupInfo device list; devices stays null until
 * setDevices stores the caller's list reference.
 */
package com.in05.link.CCTV.bean;

import java.util.List;

public class GroupInfoList {

    private String ID;
    private String Name;
    private List<GroupInfo> devices;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setDevices(List<GroupInfo> devices) {
        this.devices = devices;
    }

    public List<GroupInfo> getDevices() {
        return devices;
    }
}
