/*
 * Groups preset entries for a device channel. The outer object holds a device ID, a channel ID and
 * a list of MessageList entries. Each entry describes one preset by ID, name, owning channel and
 * device, and a deletion flag. Nothing ties the outer IDs to the entries' own IDs, so the two can
 * differ.
 */
package com.in05.link.CCTV.bean;

import java.util.List;

public class PresetList {

    /**
     * DeviceID stays null and ChannelID stays 0 until their setters run.
     */
    private String DeviceID;
    private int ChannelID;

    /**
     * Null until setMessageList is called. The caller's list is stored by reference, not copied.
     */
    private List<MessageList> messageList;

    public void setMessageList(List<MessageList> messageList) {
        this.messageList = messageList;
    }

    public List<MessageList> getMessageList() {
        return messageList;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public void setChannelID(int ChannelID) {
        this.ChannelID = ChannelID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public int getChannelID() {
        return ChannelID;
    }

    /**
     * Non-static inner class, so each entry has to be constructed through an enclosing PresetList
     * instance.
     */
    public class MessageList {
        private int PresetId;
        private int ChannelID;
        private String PresetName;
        private String DeviceID;
        /**
         * Defaults to false. Its getter is named getIsDelete, not isIsDelete, so callers must use
         * that name.
         */
        private boolean IsDelete;

        public void setPresetId(int PresetId) {
            this.PresetId = PresetId;
        }

        public int getPresetId() {
            return PresetId;
        }

        public void setChannelID(int ChannelID) {
            this.ChannelID = ChannelID;
        }

        public int getChannelID() {
            return ChannelID;
        }

        public void setPresetName(String PresetName) {
            this.PresetName = PresetName;
        }

        public String getPresetName() {
            return PresetName;
        }

        public void setDeviceID(String DeviceID) {
            this.DeviceID = DeviceID;
        }

        public String getDeviceID() {
            return DeviceID;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public boolean getIsDelete() {
            return IsDelete;
        }

    }
}
