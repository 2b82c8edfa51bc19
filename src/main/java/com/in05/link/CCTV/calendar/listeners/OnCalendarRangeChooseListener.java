/*
 * Callback that receives one Date from a range choice.
 */
package com.in05.link.CCTV.calendar.listeners;

import java.util.Date;

public interface OnCalendarRangeChooseListener {

    void onRangeDate(Date date);

}
