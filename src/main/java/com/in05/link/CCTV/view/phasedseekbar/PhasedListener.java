package com.in05.link.CCTV.view.phasedseekbar;

/**
 * Interface definition for a callback to be used to listen to user interactions
 * with a PhasedSeekBar
 */
public interface PhasedListener {
    /**
     * Called with the position the user chose.
     */
    void onPositionSelected(int position);
}
