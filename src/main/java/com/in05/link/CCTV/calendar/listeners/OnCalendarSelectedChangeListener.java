/*
 * Callback that receives a Calendar when the selection changes.
 */
package com.in05.link.CCTV.calendar.listeners;

import java.util.Calendar;

public interface OnCalendarSelectedChangeListener {

    void onSelectedChange(Calendar calendar);

}
