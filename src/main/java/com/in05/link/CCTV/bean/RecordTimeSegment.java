/*
 * Describes one recorded time span: its begin and end as long values and as matching TimeStruct
 * objects, plus the data length and lock and alarm flags. The long form and the TimeStruct form of
 * each end are set separately, and nothing keeps them in step.
 */
package com.in05.link.CCTV.bean;

import java.io.Serializable;

public class RecordTimeSegment implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it makes instances serialized under the current value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1129703491654231901L;

    /**
     * Public string key. Nothing in this class reads it.
     */
    public static final String INTENT_KEY_RECORDTIMESEGMENT_LIST = "RecordTimeSegment_List";

    private long m_nBeginTime; // 开始时间
    /**
     * Both TimeStruct fields start as fresh empty objects, so their getters return non-null values
     * unless a setter passes null. Getters and setters share the object itself rather than a copy,
     * so changing a returned TimeStruct changes this segment.
     */
    private TimeStruct m_objRecordBeginTime = new TimeStruct();
    private long m_nEndTime; // 结束时间
    private TimeStruct m_objRecordEndTime = new TimeStruct();
    private boolean m_bIsLock; // 是否锁定
    private long m_nRecordDataLength; // 录像数据长度
    private boolean m_bIsAlarmRecordFlag; // 是否为报警录像

    public RecordTimeSegment() {
    }

    public long getBeginTime() {
        return m_nBeginTime;
    }

    public void setBeginTime(long beginTime) {
        this.m_nBeginTime = beginTime;
    }

    public TimeStruct getRecordBeginTime() {
        return m_objRecordBeginTime;
    }

    public void setRecordBeginTime(TimeStruct objRecordBeginTime) {
        this.m_objRecordBeginTime = objRecordBeginTime;
    }

    public long getEndTime() {
        return m_nEndTime;
    }

    public void setEndTime(long endTime) {
        this.m_nEndTime = endTime;
    }

    public TimeStruct getRecordEndTime() {
        return m_objRecordEndTime;
    }

    public void setRecordEndTime(TimeStruct objRecordEndTime) {
        this.m_objRecordEndTime = objRecordEndTime;
    }

    public boolean isLock() {
        return m_bIsLock;
    }

    public void setLock(boolean isLock) {
        this.m_bIsLock = isLock;
    }

    public long getRecordDataLength() {
        return m_nRecordDataLength;
    }

    public void setRecordDataLength(long recordDataLength) {
        this.m_nRecordDataLength = recordDataLength;
    }

    public boolean isAlarmRecordFlag() {
        return m_bIsAlarmRecordFlag;
    }

    public void setAlarmRecordFlag(boolean isAlarmRecordFlag) {
        this.m_bIsAlarmRecordFlag = isAlarmRecordFlag;
    }
}
