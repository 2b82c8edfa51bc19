/*
 * Wraps a list of EncoderParamData; the list is null until setData is called.
 */
package com.in05.link.CCTV.bean;

import java.util.List;

public class EncoderParam {

    private List<EncoderParamData> data;

    public void setData(List<EncoderParamData> data) {
        this.data = data;
    }

    public List<EncoderParamData> getData() {
        return data;
    }

}
