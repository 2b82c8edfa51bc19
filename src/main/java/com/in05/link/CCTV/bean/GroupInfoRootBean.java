/*
 * Top-level group holder with a name and a GroupInfo device list but no id; both stay null until
 * set.
 */
package com.in05.link.CCTV.bean;

import java.util.List;

public class GroupInfoRootBean {

    private String Name;
    private List<GroupInfo> devices;

    public void setDevices(List<GroupInfo> devices) {
        this.devices = devices;
    }

    public List<GroupInfo> getDevices() {
        return devices;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

}
