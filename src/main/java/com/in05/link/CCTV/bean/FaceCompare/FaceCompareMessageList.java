/*
 * Holds a list of MessageList records, each a group of text and numeric fields written and read
 * only through plain setters and getters, with no checks or conversion in between.
 */
package com.in05.link.CCTV.bean.FaceCompare;

import java.util.List;

public class FaceCompareMessageList {

    /**
     * Null until setMessageList runs; the setter stores the caller's list reference and the getter
     * hands back that same list, so changes made through either side show up in both.
     */
    private List<MessageList> messageList;

    public void setMessageList(List<MessageList> messageList) {
        this.messageList = messageList;
    }

    public List<MessageList> getMessageList() {
        return messageList;
    }

    /**
     * MessageList is a non-static inner class, so each instance carries a reference to an
     * enclosing FaceCompareMessageList, and code outside this class must create it through an
     * outer instance, as in outer.new MessageList().
     */
    public class MessageList {

        private String name;
        private String dev_uid;
        private String time;
        /**
         * similarity is kept as text, while the three temp fields below are numeric.
         */
        private String similarity;
        private String url;
        /**
         * The temp fields default to 0 and 0.0f, so a record whose temperature was never set reads
         * the same as one set to zero.
         */
        private int temp_type;
        private float temp_value;
        private int temp_unit;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setDev_uid(String dev_uid) {
            this.dev_uid = dev_uid;
        }

        public String getDev_uid() {
            return dev_uid;
        }


        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }

        public String getSimilarity() {
            return similarity;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setTemp_type(int temp_type) {
            this.temp_type = temp_type;
        }

        public void setTemp_value(float temp_value) {
            this.temp_value = temp_value;
        }

        public void setTemp_unit(int temp_unit) {
            this.temp_unit = temp_unit;
        }

        public int getTemp_type() {
            return temp_type;
        }

        public float getTemp_value() {
            return temp_value;
        }

        public int getTemp_unit() {
            return temp_unit;
        }
    }
}
