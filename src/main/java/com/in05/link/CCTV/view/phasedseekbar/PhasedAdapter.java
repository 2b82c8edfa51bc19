package com.in05.link.CCTV.view.phasedseekbar;

import android.graphics.drawable.StateListDrawable;

/**
 * Interface definition for an adapter used in conjunction with
 * {@link PhasedSeekBar}. Provides a set of method similar to those provided by
 * {@link android.widget.BaseAdapter}
 */
public interface PhasedAdapter {

    /**
     * Returns the drawable for one phase of the seek bar.
     */
    StateListDrawable getItem(int position);

    int getCount();
}
