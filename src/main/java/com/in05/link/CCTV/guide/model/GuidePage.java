package com.in05.link.CCTV.guide.model;

/**
 * One page of a newbie guide: the layout shown over the activity.
 */
public class GuidePage {

    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
