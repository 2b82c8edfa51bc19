/*
 * Tracks a grid cell's selection flag and sequence number, starting unselected with sequence -1.
 * Both fields are package-private, so code in the same package can bypass the accessors.
 */
package com.in05.link.CCTV.bean;

public class VideoGridViewBean {

    boolean isSelect = false;
    int sequence = -1;
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }
}
