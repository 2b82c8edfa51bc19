/*
 * Pairs one calendar cell's date with its lunar date, set through the two-argument constructor or
 * the setters, and carries a public mIsShow flag that starts false.
 */
package com.in05.link.CCTV.calendar.model;

import java.util.Date;

/**
 * @ClassName MNCalendarItemModel
 * @Description 日期选择模型
 */
public class MNCalendarItemModel {

    private Date mDate;

    private Lunar mLunar;

    public boolean mIsShow = false;

    public MNCalendarItemModel() {
    }

    public MNCalendarItemModel(Date date, Lunar lunar) {
        mDate = date;
        mLunar = lunar;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public Lunar getLunar() {
        return mLunar;
    }

    public void setLunar(Lunar lunar) {
        mLunar = lunar;
    }
}
