/*
 * Single callback handed the inflated View together with the Controller it belongs to.
 */
package com.in05.link.CCTV.guide.listener;

import android.view.View;

import com.in05.link.CCTV.guide.core.Controller;

/*
 *  当LayoutInflated 成功会回调，在这里可以为view添加事件
 */
public interface OnLayoutInflatedListener {

  void onLayoutInflated(View view, Controller controller);
}
