package com.in05.link.CCTV.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paged grid of the thermal device's windows (and of the region screen's window): the same
 * grid as DraggableGridViewPager, whose double tap here asks the page listener for the other
 * column layout.
 */
public class PandaGridViewPager extends DraggableGridViewPager {

    public PandaGridViewPager(Context context) {
        super(context);
    }

    public PandaGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PandaGridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The width of one cell as last laid out.
     */
    public int getViewChildWidth() {
        return mGridWidth;
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // 0: no column count of its own; the listener switches between its layouts.
                listener.onColCountChange(0);
            }
        });
    }

    public interface OnPageChangeListener extends DraggableGridViewPager.OnPageChangeListener {
        void onColCountChange(int colCount);
    }
}
