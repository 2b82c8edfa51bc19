/*
 * Contract for a custom highlight: its area computed from a target view, plus its options, shape,
 * radius and rounding value.
 */
package com.in05.link.CCTV.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 *  高亮区域，这是一个公共的接口，实现该接口自定义高亮区域
 */
public interface HighLight {

  RectF getRectF(View targetView);

  HighlightOptions getOptions();

  Shape getShape();

  float getRadius();

  int getRound();

  enum Shape {
    CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
  }
}
