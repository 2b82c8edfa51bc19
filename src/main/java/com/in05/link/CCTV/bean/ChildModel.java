package com.in05.link.CCTV.bean;

/**
 * One choice (resolution, frame rate or bit rate text) in the video parameter list; checked marks
 * the one in use.
 */
public class ChildModel {

    private String name;
    private boolean checked;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
