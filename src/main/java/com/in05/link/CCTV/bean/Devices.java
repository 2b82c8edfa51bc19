/*
 * Entry for one device channel with an id string, a channel number, a selection flag and an
 * integer status.
 */
package com.in05.link.CCTV.bean;

public class Devices {

    private String ID;
    private int ChannelID;
    private boolean select;
    /**
     * status is explicitly 0 and select starts false, so a new entry is unselected with status 0
     * until set.
     */
    private int status = 0;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setChannelID(int ChannelID) {
        this.ChannelID = ChannelID;
    }

    public int getChannelID() {
        return ChannelID;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getSelect() {
        return select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
