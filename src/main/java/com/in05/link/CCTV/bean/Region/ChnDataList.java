/*
 * Wraps a list of ChnData entries; the reference is stored and returned as is, and it is null
 * until set.
 */
package com.in05.link.CCTV.bean.Region;

import java.util.List;

public class ChnDataList {

    private List<ChnData> chnData;

    public void setChnData(List<ChnData> chnData) {
        this.chnData = chnData;
    }

    public List<ChnData> getChnData() {
        return chnData;
    }
}
