/*
 * Wraps a list of GroupList entries in one field whose getter returns the stored reference, null
 * until set.
 */
package com.in05.link.CCTV.bean.SunViewT5;

import java.util.List;

public class Data {

    private List<GroupList> GroupList;

    public void setGroupList(List<GroupList> GroupList) {
        this.GroupList = GroupList;
    }

    public List<GroupList> getGroupList() {
        return GroupList;
    }
}
