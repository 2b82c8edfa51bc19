/*
 * Carries one album entry between screens as a Parcelable. The public constructor fills path, date
 * and kind and leaves the item unchosen; writeToParcel and the Parcel constructor store and
 * restore all four fields.
 */
package com.in05.link.CCTV.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo (.jpg) or video (.mp4) of the album.
 */
public class AlbumBean implements Parcelable {
    // 文件路径
    public String path;
    // 最后修改时间 (ms)
    public long date;
    public boolean isVideo;
    // 选择模式中是否选中
    public boolean isChoose;

    public AlbumBean(String path, long date, boolean isVideo) {
        this.path = path;
        this.date = date;
        this.isVideo = isVideo;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; each flag comes back
     * true for any nonzero byte.
     */
    protected AlbumBean(Parcel in) {
        path = in.readString();
        date = in.readLong();
        isVideo = in.readByte() != 0;
        isChoose = in.readByte() != 0;
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel in) {
            return new AlbumBean(in);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(date);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isChoose ? 1 : 0));
    }
}
