/*
 * Five permission flags, each with a plain setter and getter.
 */
package com.in05.link.CCTV.bean;

public class DevicePrivilege {
    /**
     * Each flag is set to false explicitly, matching the boolean default, so a new instance grants
     * nothing until a setter turns a flag on.
     */
    private boolean download=false;
    private boolean playback=false;
    private boolean preview=false;
    private boolean ptz=false;
    private boolean talk=false;

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean getDownload() {
        return download;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public boolean getPlayback() {
        return playback;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean getPreview() {
        return preview;
    }

    public void setPtz(boolean ptz) {
        this.ptz = ptz;
    }

    public boolean getPtz() {
        return ptz;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public boolean getTalk() {
        return talk;
    }
}
