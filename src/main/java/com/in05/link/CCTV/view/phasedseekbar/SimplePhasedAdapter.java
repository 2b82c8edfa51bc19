/*
 * Supplies a PhasedSeekBar with one StateListDrawable per resource id, kept in the order the ids
 * are given.
 */
package com.in05.link.CCTV.view.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SimplePhasedAdapter implements PhasedAdapter {

    protected StateListDrawable[] mItems;

    public SimplePhasedAdapter(Resources res, int[] resIds) {
        int count = resIds.length;
        mItems = new StateListDrawable[count];
        for (int i = 0; i < count; i++) {
            Drawable d = res.getDrawable(resIds[i]);
            // A drawable that is not already a StateListDrawable is wrapped under an empty state
            // set, which matches every state, so it always shows.
            if (d instanceof StateListDrawable) {
                mItems[i] = (StateListDrawable) d;
            } else {
                mItems[i] = new StateListDrawable();
                mItems[i].addState(new int[] { }, d);
            }
        }
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public StateListDrawable getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw ArrayIndexOutOfBoundsException.
        return mItems[position];
    }
}
