/*
 * Playback view callbacks to change screen by index and refresh recording status by flag.
 */
package com.in05.link.CCTV.mvp.view;

public interface PlaybackFragmentInterface {
    void Screen(int index);
    void refreshRecordstatu(int flag);
}
