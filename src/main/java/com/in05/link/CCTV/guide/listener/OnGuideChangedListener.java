/*
 * Callback pair that receives the Controller once it is shown and once it is removed.
 */
package com.in05.link.CCTV.guide.listener;

import com.in05.link.CCTV.guide.core.Controller;

/**
 * 监听controller的显示和隐藏
 */

public interface OnGuideChangedListener {

  void onShowed(Controller controller);

  void onRemoved(Controller controller);
}
