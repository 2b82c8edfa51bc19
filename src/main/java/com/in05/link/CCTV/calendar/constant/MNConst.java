/*
 * Shared log tag and day and month date formats for the calendar.
 */
package com.in05.link.CCTV.calendar.constant;

import java.text.SimpleDateFormat;

public class MNConst {
    public final static String TAG = "MNCalendar";
    public final static SimpleDateFormat sdf_yyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat sdf_yyyy_MM = new SimpleDateFormat("yyyy-MM");
}
