package com.in05.link.CCTV.view.phasedseekbar;

import android.view.MotionEvent;

/**
 * Interface definition for a callback to be invoked when a {@link PhasedSeekBar} receives
 * a {@link MotionEvent}.
 */
public interface PhasedInteractionListener {
    /**
     * Reports the selected and target positions and a dPosition value along with the raw touch
     * event.
     */
    void onInteracted(int selected, int target, int dPosition, MotionEvent event);
}
