package com.in05.link.CCTV.calendar.model;

import android.graphics.Color;

/**
 * The colours the vertical calendar's day cells are drawn with.
 */
public class MNCalendarVerticalConfig {

    /**
     * Day number colour.
     */
    private int mnCalendar_colorSolar = Color.BLACK;
    /**
     * Colour of the days before today.
     */
    private int mnCalendar_colorBeforeToday = Color.parseColor("#666666");

    public int getMnCalendar_colorSolar() {
        return mnCalendar_colorSolar;
    }

    public int getMnCalendar_colorBeforeToday() {
        return mnCalendar_colorBeforeToday;
    }
}
