/*
 * Callback contract for a fragment's start, stop, view-destruction and destruction events.
 */
package com.in05.link.CCTV.guide.lifecycle;

/**
 * 关于fragment生命周期各个方法的回调
 */
public interface FragmentLifecycle {

  void onStart();

  void onStop();

  void onDestroyView();

  void onDestroy();
}
