/*
 * Wraps a list of recording entries. Each entry gives a file name, start and end time strings and
 * an alarm flag.
 */
package com.in05.link.CCTV.bean;

import java.util.ArrayList;
import java.util.List;

public class RecordData {


    /**
     * Starts as an empty ArrayList, so getData returns a usable list before any setData call.
     * setData(null) replaces it with null.
     */
    private List<Data> data = new ArrayList<>();




    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class, so entries are created through an enclosing RecordData instance. Its
     * fields are declared after the accessors, which Java allows.
     */
    public class Data {

        public void setIs_alarm(boolean is_alarm) {
            this.is_alarm = is_alarm;
        }

        public boolean getIs_alarm() {
            return is_alarm;
        }

        public void setS_time(String s_time) {
            this.s_time = s_time;
        }

        public String getS_time() {
            return s_time;
        }

        public void setE_time(String e_time) {
            this.e_time = e_time;
        }

        public String getE_time() {
            return e_time;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        private String file_name;
        private boolean is_alarm;
        private String s_time;
        private String e_time;
    }
}
