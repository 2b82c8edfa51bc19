/*
 * Groups image URLs under one date string with isDown and isAllSelect flags, while each ImgUrl
 * holds one URL and its own selection flag.
 */
package com.in05.link.CCTV.bean;

import java.util.ArrayList;
import java.util.List;

public class Imagevideo {
    private String date;
    private boolean isDown;
    /**
     * isAllSelect is stored on its own and is never recomputed from the items' isSelect values, so
     * callers must keep the two in step.
     */
    private boolean isAllSelect;
    /**
     * Starts as an empty list, so getList stays non-null unless setList is passed null.
     */
    private List<ImgUrl> list = new ArrayList<>();

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }

    public boolean getIsDown() {
        return isDown;
    }

    public void setIsAllSelect(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public boolean getIsAllSelect() {
        return isAllSelect;
    }

    public void setList(List<ImgUrl> list) {
        this.list = list;
    }

    public List<ImgUrl> getList() {
        return list;
    }

    /**
     * Non-static inner class, so each ImgUrl needs an enclosing Imagevideo to be created, for
     * example outer.new ImgUrl().
     */
    public class ImgUrl {
        private String imgUrl;
        private boolean isSelect;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
