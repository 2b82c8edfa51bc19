package com.in05.link.CCTV.bean;

import java.util.List;

/**
 * One device as the HTML5 page sends it and as the video screens pass it on in the "deviceInfo"
 * extra. An empty grid cell is a DeviceInfo whose ID is "-1", which is also the starting ID, so
 * getID() never returns null for a cell made with new DeviceInfo().
 */
public class DeviceInfo {

    private String ID = "-1";
    private String NickName;
    private int DeviceType;
    private int TypeFromDevice;
    private int Status;
    private String User;
    private String Password;
    private int NetLinkType;
    private int LocalPort;
    private String Address;
    private boolean Expand;
    private List<Channels> Channels;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public int getTypeFromDevice() {
        return TypeFromDevice;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getUser() {
        return User;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPassword() {
        return Password;
    }

    public void setNetLinkType(int netLinkType) {
        NetLinkType = netLinkType;
    }

    public int getNetLinkType() {
        return NetLinkType;
    }

    public void setLocalPort(int localPort) {
        LocalPort = localPort;
    }

    public int getLocalPort() {
        return LocalPort;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public void setExpand(boolean expand) {
        Expand = expand;
    }

    public boolean getExpand() {
        return Expand;
    }

    public void setChannels(List<Channels> channels) {
        Channels = channels;
    }

    public List<Channels> getChannels() {
        return Channels;
    }

    /**
     * Non-static inner class, so each channel is made from its device: info.new Channels().
     * Status 0 means the channel is not working; a removed window's channel is marked with
     * IsRemoveWindow.
     */
    public class Channels {

        private int ID;
        private String NickName;
        private int Status;
        private boolean IsSelect;
        private boolean IsRemoveWindow;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getStatus() {
            return Status;
        }

        public void setIsSelect(boolean isSelect) {
            IsSelect = isSelect;
        }

        public boolean getIsSelect() {
            return IsSelect;
        }

        public void setIsRemoveWindow(boolean isRemoveWindow) {
            IsRemoveWindow = isRemoveWindow;
        }

        public boolean getIsRemoveWindow() {
            return IsRemoveWindow;
        }
    }
}
