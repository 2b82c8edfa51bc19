/*
 * Pairs a stream id with its list of BaseCap entries, the same entry type CapParam holds; base_cap
 * stays null until set.
 */
package com.in05.link.CCTV.bean;

import java.util.List;

public class EncoderParamData {

    private int stream_id;
    private List<BaseCap> base_cap;

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }

    public int getStream_id() {
        return stream_id;
    }

    public void setBase_cap(List<BaseCap> base_cap) {
        this.base_cap = base_cap;
    }

    public List<BaseCap> getBase_cap() {
        return base_cap;
    }

}
