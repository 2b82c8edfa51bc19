package com.in05.link.CCTV.view.pickerview.listener;

import java.util.Date;

/**
 * Called whenever a wheel of the picker changes, with the time it now shows.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
