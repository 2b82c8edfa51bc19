/*
 * Holds a calendar date and time of day as separate int fields, plus day of week, time zone and
 * daylight-saving values, all 0 until set. equals and hashCode use only year, month and day. Two
 * structs on the same day at different times therefore count as equal, and a hash set keeps just
 * one of them. The class is Serializable with a fixed version ID.
 */
package com.in05.link.CCTV.bean;

import java.io.Serializable;

public class TimeStruct implements Serializable {

    /**
     * Changing this ID makes instances serialized under the current value fail to deserialize.
     */
    private static final long serialVersionUID = 1625847534924393574L;

    private int m_nYear;          // Year
    private int m_nMonth;         // Month
    private int m_nDay;           // Day
    private int m_nDayOfWeek;     // Day of week
    private int m_nHour;          // Hour
    private int m_nMinute;        // Minute
    private int m_nSecond;        // Second
    private int m_nMilliseconds;  // Millisecond
    private int m_nTimeZone;         //时区
    private int m_nDaylightSavingTime; // 是否夏时制

    public TimeStruct() {
    }

    @Override
    public String toString() {
        // Prints year through milliseconds only, leaving out day of week, time zone and the
        // daylight-saving value. Each field piece begins with a comma, so the text starts
        // "TimeStruct{, ".
        return "TimeStruct{" +
                ", m_nYear=" + m_nYear +
                ", m_nMonth=" + m_nMonth +
                ", m_nDay=" + m_nDay +
                ", m_nHour=" + m_nHour +
                ", m_nMinute=" + m_nMinute +
                ", m_nSecond=" + m_nSecond +
                ", m_nMilliseconds=" + m_nMilliseconds +
                '}';
    }


    public int getTimeZone() {
        return m_nTimeZone;
    }

    public void setTimeZone(int nTimeZone) {
        this.m_nTimeZone = nTimeZone;
    }

    public int getDaylightSavingTime() {
        return m_nDaylightSavingTime;
    }

    public void setDaylightSavingTime(int DaylightSavingTime) {
        this.m_nDaylightSavingTime = DaylightSavingTime;
    }

    public int getYear() {
        return m_nYear;
    }

    public void setYear(int nYear) {
        this.m_nYear = nYear;
    }

    public int getMonth() {
        return m_nMonth;
    }

    public void setMonth(int nMonth) {
        this.m_nMonth = nMonth;
    }

    public int getDay() {
        return m_nDay;
    }

    public void setDay(int nDay) {
        this.m_nDay = nDay;
    }

    public int getDayOfWeek() {
        return m_nDayOfWeek;
    }

    public void setDayOfWeek(int nDayOfWeek) {
        this.m_nDayOfWeek = nDayOfWeek;
    }

    public int getHour() {
        return m_nHour;
    }

    public void setHour(int nHour) {
        this.m_nHour = nHour;
    }

    public int getMinute() {
        return m_nMinute;
    }

    public void setMinute(int nMinute) {
        this.m_nMinute = nMinute;
    }

    public int getSecond() {
        return m_nSecond;
    }

    public void setSecond(int nSecond) {
        this.m_nSecond = nSecond;
    }

    public int getMilliseconds() {
        return m_nMilliseconds;
    }

    public void setMilliseconds(int nMilliseconds) {
        this.m_nMilliseconds = nMilliseconds;
    }

    /**
     * Compares only year, month and day; time of day and zone are ignored. Returns false for
     * null or for a non-TimeStruct argument.
     */
    @Override
    public boolean equals(Object obj) {
        // Two structs are equal when they fall on the same calendar day
        if (!(obj instanceof TimeStruct)) {
            return false;
        }
        // The instanceof check above has already returned false for null and for other types, so
        // this cast cannot fail.
        TimeStruct t = (TimeStruct) obj;
        return (m_nYear == t.getYear() && m_nMonth == t.getMonth() && m_nDay == t.getDay());
    }

    @Override
    public int hashCode() {
        // Multiplies the same three fields that equals compares, so equal structs always get equal
        // hashes. Different days can collide: with the same year, month 2 day 6 and month 3 day 4
        // both give year*12. Any zero field gives 0. Large products wrap around in int arithmetic,
        // which keeps the result deterministic and so still consistent with equals.
        return m_nYear * m_nMonth * m_nDay;
    }
}
