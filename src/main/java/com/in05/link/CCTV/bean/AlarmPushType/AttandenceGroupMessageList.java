/*
 * Holds a list of attendance-group entries. Each entry is a group of string fields for one time
 * and group. The outer class only stores and returns the list reference it is given. The entries
 * are plain getter/setter holders with no checks, so any of their values may be null.
 */
package com.in05.link.CCTV.bean.AlarmPushType;

import java.util.List;

public class AttandenceGroupMessageList {

    /**
     * Null until setMessageList is called. The setter keeps the caller's own list, so later
     * changes the caller makes to that list show through getMessageList.
     */
    private List<AttandenceGroupMessage> messageList;

    public void setMessageList(List<AttandenceGroupMessage> messageList) {
        this.messageList = messageList;
    }

    public List<AttandenceGroupMessage> getMessageList() {
        return messageList;
    }

    /**
     * Non-static inner class: each instance is bound to an enclosing AttandenceGroupMessageList,
     * so outside code has to create one with outer.new AttandenceGroupMessage() rather than a
     * plain new.
     */
    public class AttandenceGroupMessage {

        private String time;
        private String attendance_group;
        /**
         * These explicit null initializers match the default for String fields, so time and
         * attendance_group, which have no initializer, also start out null. A getter returns null
         * for any status that was never set.
         */
        private String late = null;
        private String leave_early = null;
        private String normal_clock_in = null;
        private String normal_clock_out = null;
        private String absent = null;
        private String no_clock_in = null;
        private String no_clock_out = null;

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setAttendance_group(String attendance_group) {
            this.attendance_group = attendance_group;
        }

        public String getAttendance_group() {
            return attendance_group;
        }

        public void setLate(String late) {
            this.late = late;
        }

        public String getLate() {
            return late;
        }

        public void setLeave_early(String leave_early) {
            this.leave_early = leave_early;
        }

        public String getLeave_early() {
            return leave_early;
        }

        public void setNormal_clock_in(String normal_clock_in) {
            this.normal_clock_in = normal_clock_in;
        }

        public String getNormal_clock_in() {
            return normal_clock_in;
        }

        public void setAbsent(String absent) {
            this.absent = absent;
        }

        public String getAbsent() {
            return absent;
        }

        public void setNormal_clock_out(String normal_clock_out) {
            this.normal_clock_out = normal_clock_out;
        }

        public String getNormal_clock_out() {
            return normal_clock_out;
        }

        public void setNo_clock_in(String no_clock_in) {
            this.no_clock_in = no_clock_in;
        }

        public String getNo_clock_in() {
            return no_clock_in;
        }

        public void setNo_clock_out(String no_clock_out) {
            this.no_clock_out = no_clock_out;
        }

        public String getNo_clock_out() {
            return no_clock_out;
        }
    }
}
