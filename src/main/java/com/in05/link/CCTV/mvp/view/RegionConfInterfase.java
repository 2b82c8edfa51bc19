/*
 * Single view callback that changes the selected state of a colour list.
 */
package com.in05.link.CCTV.mvp.view;

public interface RegionConfInterfase {
    void changeShowColourListSelecteState();
}
