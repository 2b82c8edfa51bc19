/*
 * Groups album items under one date value and moves them through Android Parcels: writeToParcel
 * writes the date and then the typed item list, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.in05.link.CCTV.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定时间的图片列表
 */
class TimeBean implements Parcelable {
    // 时间 -> 年月
    public long date;
    // 包含的图片
    public List<AlbumBean> itemList = new ArrayList<>();

    public TimeBean() {
    }

    public TimeBean(long date) {
        this.date = date;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * breaks unmarshalling; the list is rebuilt with AlbumBean.CREATOR, which requires AlbumBean
     * to be Parcelable.
     */
    protected TimeBean(Parcel in) {
        date = in.readLong();
        itemList = in.createTypedArrayList(AlbumBean.CREATOR);
    }

    public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel in) {
            return new TimeBean(in);
        }

        @Override
        public TimeBean[] newArray(int size) {
            return new TimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeTypedList(itemList);
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<AlbumBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<AlbumBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Equality uses only date, so two beans with the same date but different item lists are equal;
     * for example, list.indexOf(new TimeBean(d)) finds the existing group for d.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimeBean) {
            TimeBean other = (TimeBean) obj;
            return date == other.date;
        }
        return super.equals(obj);
    }
}
