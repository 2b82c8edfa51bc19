/*
 * Callback that receives a Date when the calendar page changes.
 */
package com.in05.link.CCTV.calendar.listeners;

import java.util.Date;

public interface OnCalendarChangeListener {
    void onPageChange(Date date);
}
