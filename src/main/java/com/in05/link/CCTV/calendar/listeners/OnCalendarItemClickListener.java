/*
 * Callbacks that receive the date of a tapped or long-pressed day.
 */
package com.in05.link.CCTV.calendar.listeners;

import java.util.Date;

public interface OnCalendarItemClickListener {

    void onClick(Date date);

    void onLongClick(Date date);

}
