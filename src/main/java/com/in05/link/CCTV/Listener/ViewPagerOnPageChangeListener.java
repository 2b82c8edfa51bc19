package com.in05.link.CCTV.Listener;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.view.VideoPlayWindow;

/**
 * Page listener of the PTZ / preset pager (page 0 PTZ, page 1 presets). Swiping the pager while a
 * PTZ button is held cancels the button's touch, so its release never comes and the camera would
 * keep moving: dragging the pager or a page change therefore stops the move of the last touched
 * button.
 */
public class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

    public interface onPTZPresetPageSelecteListener {
        void onPTZPresetPageSelected(int page);
    }

    private onPTZPresetPageSelecteListener mListener;
    private View mTouchedView;
    private VideoPlayWindow mVideoPlayWindow;

    public void setonPTZPresetPageSelecteListener(onPTZPresetPageSelecteListener listener) {
        mListener = listener;
    }

    /**
     * Called on every PTZ touch with the touched button and the window it drives.
     */
    public void setView(View view, VideoPlayWindow videoPlayWindow) {
        mTouchedView = view;
        mVideoPlayWindow = videoPlayWindow;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        stopRunningPTZ();
        if (mListener != null) {
            mListener.onPTZPresetPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag starts only after the pager took the touch from a held button.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            stopRunningPTZ();
        }
    }

    /**
     * A held PTZ button is dimmed (alpha 0.2) until its release, so a dimmed last button means a
     * move is running: it is undimmed and the window's move stopped on a pool thread, as the
     * button's own release does.
     */
    private void stopRunningPTZ() {
        if (mTouchedView == null || mTouchedView.getAlpha() == 1.0f) {
            return;
        }
        mTouchedView.setAlpha(1.0f);
        final VideoPlayWindow videoPlayWindow = mVideoPlayWindow;
        if (videoPlayWindow != null) {
            ThreadPoolProxyFactory.createNormalPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    videoPlayWindow.stopPTZ();
                }
            });
        }
    }
}
