package com.in05.link.CCTV.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 *  当高亮绘制完成。回调onHighlightDrew
 */
public interface OnHighlightDrewListener {

  /**
   * @param canvas 画布
   * @param rectF 高亮的区域
   */
  void onHighlightDrew(Canvas canvas, RectF rectF);
}
