/*
 * Lays out children on a circle around the view's center, with the last child centered on top of
 * them as the background. onMeasure makes the layout and every child a square whose side is the
 * smaller of the offered width and height. onLayout then spaces all children but the last evenly
 * around that circle, starting straight above the center and going clockwise.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class LivePtzLayout extends RelativeLayout {
	public LivePtzLayout(Context context) {
		this(context, null);
	}

	public LivePtzLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onLayout(boolean changed, int left, int top,int right, int bottom) {
		int count = getChildCount();
		int[] center = new int[2];
		center[0] = (getMeasuredWidth() / 2);
		center[1] = (getMeasuredHeight() / 2);
		// Needs at least one child, since the last child is always laid out as the background.
		Double cx = Double.valueOf(center[0]);
		Double cy = Double.valueOf(center[1]);
		// Circle radius is half the shorter side; each child's own radius is then pulled in by
		// half its larger side, so the child stays inside the layout.
		Integer radius = Math.min(getMeasuredWidth(), getMeasuredHeight())/ 2;
		// The background child takes no slot, so the step divides 360 degrees among count - 1
		// children; with 5 children, 4 sit at 0, 90, 180 and 270 degrees.
		Double angleStep = 360.0D / (count - 1);
		for (int i = 0;; i++) {
			if (i >= count - 1) {// 范围为默认的全景背景，用于成为几个channel view的背景
				View child = getChildAt(getChildCount() - 1);
				child.layout(getMeasuredWidth() / 2
						- child.getMeasuredWidth() / 2,
						getMeasuredHeight() / 2
								- child.getMeasuredHeight() / 2,
						getMeasuredWidth() / 2
								+ child.getMeasuredWidth() / 2,
						getMeasuredHeight() / 2
								+ child.getMeasuredHeight() / 2);
				return;
			}
			View child = getChildAt(i);
			Integer childRadius = radius-Math.max(child.getMeasuredWidth(), child.getMeasuredHeight())/ 2;
			// sin gives x and minus cos gives y, so angle 0 is straight up and angles grow
			// clockwise. Example: a 200x200 layout with a 40x40 child at i = 0 gives childRadius
			// 80, center (100, 20), so the child spans (80, 0) to (120, 40).
			Double radian = Math.PI / 180.0D* angleStep * i;
			Double x = cx+ Math.sin(radian) * childRadius.intValue();
			Double y = cy- Math.cos(radian) * childRadius.intValue();
			Double childX = x- child.getMeasuredWidth() / 2;
			Double childY = y- child.getMeasuredHeight() / 2;
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			child.layout(childX.intValue(), childY.intValue(), childX.intValue()+ width, childY.intValue()+ height);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),getDefaultSize(0, heightMeasureSpec));
		// Picks the smaller measured side and passes it as an EXACTLY spec both to the children
		// and to RelativeLayout's own measuring, which makes everything square.
		int measureSpec =(getMeasuredHeight() > getMeasuredWidth()) ? getMeasuredWidth(): getMeasuredHeight();
		int childAltimeasureSpec = MeasureSpec.makeMeasureSpec(measureSpec,MeasureSpec.EXACTLY);
		measureChildren(childAltimeasureSpec, childAltimeasureSpec);
		super.onMeasure(childAltimeasureSpec, childAltimeasureSpec);
	}
}
