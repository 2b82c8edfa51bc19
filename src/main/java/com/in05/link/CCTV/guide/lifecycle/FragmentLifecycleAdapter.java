/*
 * Abstract FragmentLifecycle implementation whose four callbacks are empty, so subclasses override
 * only the events they need.
 */
package com.in05.link.CCTV.guide.lifecycle;

/**
 * 适配FragmentLifecycle
 */
public abstract class FragmentLifecycleAdapter implements FragmentLifecycle {

  @Override public void onStart() {

  }

  @Override public void onStop() {

  }

  @Override public void onDestroyView() {

  }

  @Override public void onDestroy() {

  }
}
