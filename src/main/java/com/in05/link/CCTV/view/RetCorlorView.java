/*
 * Lets the user mark a rectangle on the view, drawn as a dashed yellow outline. A drag draws the
 * rectangle live and, on release, stores it as percentages of the view size for getRectF. A tap,
 * one that never moves more than 5 pixels, asks the listener for the region at that point and
 * redraws it from the percentages it returns.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RetCorlorView extends View {

	private Paint paint;

	/**
	 * Touch-down and latest-move positions, in view pixels; they are also the outline's corners.
	 */
	private float down_x =0;
	private float down_y =0 ;
	private float mov_x =0 ;
	private float mov_y =0 ;

	private RectF rectF = null;
	private int widthSize;
	private int heightSize;

	/**
	 * Last drag's position and size as percentages from 0 to 100, held until getRectF reads them.
	 */
	private float topx = 0;
	private float topy = 0;
	private float width = 0 ;
	private float height = 0;
	private PrivacyMaskingRegionListener listener ;
	/**
	 * Stays true from touch-down until the pointer moves more than 5 pixels, which marks the
	 * gesture as a tap.
	 */
	private boolean isDown = false;

	public void setPrivacyMaskingRegionListener(PrivacyMaskingRegionListener listener)
	{
		this.listener = listener;
	}

	public RetCorlorView(Context context) {
		super(context);
		init();
	}

	public RetCorlorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init()
	{
		rectF = new RectF(0,0,0,0);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3f);
		paint.setAntiAlias(true);

		paint.setColor(Color.YELLOW);
		// Dashes of 3 pixels drawn followed by 2 pixels of gap.
		PathEffect effects =new DashPathEffect(new float[] { 3, 2 }, 0);
		paint.setPathEffect(effects);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These sizes are the pixel totals that turn positions into percentages and back.
		widthSize  = MeasureSpec.getSize(widthMeasureSpec);
		heightSize = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(rectF,paint);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() &MotionEvent.ACTION_MASK;
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				down_x = event.getX();
				down_y = event.getY();
				isDown = true;
				break;
			case MotionEvent.ACTION_MOVE:
				mov_x = event.getX();
				mov_y = event.getY();
				// Negative positions are clamped to 0 at once; the right and bottom limits are
				// applied only after the drag threshold is passed.
				if(mov_x<0)
					mov_x = 0;
				if(mov_y<0)
					mov_y = 0;
				// Moving more than 5 pixels on either axis turns the gesture into a drag, and
				// isDown stays false until the next touch-down.
				if(Math.abs(mov_x -down_x)>5||Math.abs(mov_y-down_y)>5)
				{
					isDown = false;
					if(mov_x>=widthSize)
						mov_x = widthSize;
					if(mov_y>=heightSize)
						mov_y = heightSize;
					rectF.set((int)down_x,(int)down_y,(int)mov_x,(int)mov_y);
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				float left,top,right,bottom;
				if(isDown)
				{
					// The listener must be set by then. Only a 5-element answer is used: x, y,
					// width and height in percent, then an index passed back to
					// onClickPrivacyMaskingRegion; any other length is ignored.
					float point[] = listener.getPrivacyMaskingRegion(down_x,down_y,widthSize,heightSize);
					if(point.length == 5)
					{
						setPrivacyMaskingRegion(point[0],point[1],point[2],point[3]);
						listener.onClickPrivacyMaskingRegion((int)point[4]);
					}
				}
				else
				{
					// Orders the corners so the saved region is the same whichever way the drag
					// went.
					if(mov_x>=down_x)
					{
						left = down_x;
						right = mov_x;
					}
					else
					{
						left = mov_x;
						right =down_x;
					}
					if(mov_y>=down_y)
					{
						top = down_y;
						bottom = mov_y;
					}
					else
					{
						top = mov_y;
						bottom =down_y;
					}
					// Example: in a 400-pixel-wide view, a drag from 300 back to 100 gives left
					// 100 and right 300, so width is 50 and topx is 25.
					width = (right-left)/widthSize*100;
					height = (bottom-top)/heightSize*100;
					topx = left/widthSize*100;
					topy = top/heightSize*100;

					// A zero-size drag is kept as 1 percent so the region never has zero width or
					// height.
					if(width<=0)
						width = 1;
					if(height<=0)
						height = 1;
					if(topx<=0)
						topx = 0;
					if(topy<=0)
						topy = 0;
				}
			default:
				break;
		}
		// Consuming every event keeps the move and up events for this view after the down.
		return true;
	}

	public void setPrivacyMaskingRegion(float x,float y,float w, float h)
	{
		// Undoes the percentage conversion: x 25 and w 50 on a 400-pixel width give a rectangle
		// from 100 to 300.
		down_x = x/100*widthSize;
		down_y = y/100*heightSize;
		mov_x = w/100*widthSize+down_x;
		mov_y = h/100*heightSize+down_y;
		rectF.set(down_x,down_y,mov_x,mov_y);
		invalidate();
	}



	public interface PrivacyMaskingRegionListener
	{
		public float[] getPrivacyMaskingRegion(float x,float y,int width, int height);
		public void onClickPrivacyMaskingRegion(int i);
	}

	/**
	 * Gives the last drag's percentages and then zeroes them, so a second call without a new drag
	 * gives all zeros; taps never set these values.
	 */
	public float[] getRectF()
	{
		float area[] = {topx,topy,width,height};
		topx = 0;
		topy = 0;
		width = 0 ;
		height = 0;
		return area;
	}
}
