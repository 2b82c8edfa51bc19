package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for uCrop's com.yalantis.ucrop.view.OverlayView (uCrop is not served in the form
 * PhotoActivity uses): the crop frame drawn over the image, a centred square of four fifths of
 * the shorter side, with the outside dimmed. With freestyle crop on, a corner of the frame can be
 * dragged to resize it; other touches go to the image below.
 */
public class OverlayView extends View {

    private final RectF mCropViewRect = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTouchArea;
    private boolean mFreestyleCropEnabled;
    /**
     * The corner being dragged: bit 1 right edge, bit 2 bottom edge; -1 none.
     */
    private int mCorner = -1;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchArea = 24 * density;
        mDimPaint.setColor(Color.parseColor("#8c000000"));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        mFreestyleCropEnabled = freestyleCropEnabled;
    }

    /**
     * The crop frame in this view's coordinates.
     */
    RectF getCropViewRect() {
        return mCropViewRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) * 4 / 5f;
        mCropViewRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = mCropViewRect;
        canvas.drawRect(0, 0, getWidth(), r.top, mDimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mDimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mDimPaint);
        canvas.drawRect(r, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mFreestyleCropEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        RectF r = mCropViewRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCorner = -1;
                for (int corner = 0; corner < 4; corner++) {
                    float cx = (corner & 1) != 0 ? r.right : r.left;
                    float cy = (corner & 2) != 0 ? r.bottom : r.top;
                    if (Math.abs(x - cx) <= mTouchArea && Math.abs(y - cy) <= mTouchArea) {
                        mCorner = corner;
                    }
                }
                return mCorner != -1;
            case MotionEvent.ACTION_MOVE:
                // The frame stays inside the view and at least two touch areas wide and high.
                float min = 2 * mTouchArea;
                if ((mCorner & 1) != 0) {
                    r.right = Math.max(r.left + min, Math.min(x, getWidth()));
                } else {
                    r.left = Math.min(r.right - min, Math.max(x, 0));
                }
                if ((mCorner & 2) != 0) {
                    r.bottom = Math.max(r.top + min, Math.min(y, getHeight()));
                } else {
                    r.top = Math.min(r.bottom - min, Math.max(y, 0));
                }
                invalidate();
                return true;
            default:
                mCorner = -1;
                return true;
        }
    }
}
