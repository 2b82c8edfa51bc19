package com.in05.link.CCTV.calendar.model;

/**
 * @ClassName Lunar
 */
public class Lunar {
    //农历年
    public int lunarYear;

    //农历月
    public int lunarMonth;

    //农历日
    public int lunarDay;

    //是否是农历闰月
    public boolean isLeap;

}
