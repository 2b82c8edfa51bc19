package com.in05.link.CCTV.bean;

import java.util.List;

/**
 * The days that have recordings, as "yyyy-MM-dd" strings; null when the JSON has no data.
 */
public class RecordDateList {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
