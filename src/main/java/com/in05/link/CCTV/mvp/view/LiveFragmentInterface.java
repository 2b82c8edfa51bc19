/*
 * View callbacks to play or stop a VideoPlayWindow, change screen by index and refresh recording
 * status.
 */
package com.in05.link.CCTV.mvp.view;

import com.in05.link.CCTV.view.VideoPlayWindow;

public interface LiveFragmentInterface {
    void play(VideoPlayWindow videoPlayWindow);
    void stop(VideoPlayWindow videoPlayWindow);
    void Screen(int index);
    void refreshRecordstatu(int flag);
}
