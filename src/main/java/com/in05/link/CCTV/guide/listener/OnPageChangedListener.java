/*
 * Single callback that receives the new page index as an int.
 */
package com.in05.link.CCTV.guide.listener;

/**
 * Guide中page发生改变时的监听
 */
public interface OnPageChangedListener {

  void onPageChanged(int page);
}
