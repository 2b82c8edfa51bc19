/*
 * Holds one group entry: a name, an int ID, an int ParentID and a code string, each stored and
 * returned unchanged.
 */
package com.in05.link.CCTV.bean.SunViewT5;

public class GroupList {
    private String Name;
    private int ID;
    /**
     * ParentID is a plain int defaulting to 0, so an unset parent reads as 0.
     */
    private int ParentID;
    private String Code;

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setParentID(int ParentID) {
        this.ParentID = ParentID;
    }

    public int getParentID() {
        return ParentID;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }
}
