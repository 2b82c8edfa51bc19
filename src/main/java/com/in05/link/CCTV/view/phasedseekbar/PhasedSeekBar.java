package com.in05.link.CCTV.view.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar that stops only at its adapter's phases, spread evenly along its width (phase i at
 * the middle of the i-th of getCount() equal parts). The current phase's drawable is the thumb;
 * a touch drags it and, on release, selects the nearest phase and tells the listener.
 */
public class PhasedSeekBar extends View {

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};

    private PhasedAdapter mAdapter;
    private PhasedListener mListener;
    private int mPosition;
    private boolean mDragging;
    private float mDragX;

    public PhasedSeekBar(Context context) {
        super(context);
    }

    public PhasedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PhasedAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setListener(PhasedListener listener) {
        mListener = listener;
    }

    /**
     * Moves the thumb to the phase without telling the listener.
     */
    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    private float anchorX(int position) {
        return getWidth() * (2 * position + 1) / (2f * mAdapter.getCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        StateListDrawable thumb = mAdapter.getItem(mPosition);
        thumb.setState(mDragging ? STATE_PRESSED : STATE_SELECTED);
        int height = getHeight();
        int width = thumb.getIntrinsicWidth() > 0 && thumb.getIntrinsicHeight() > 0
                ? thumb.getIntrinsicWidth() * height / thumb.getIntrinsicHeight() : height;
        int x = (int) (mDragging ? mDragX : anchorX(mPosition));
        thumb.setBounds(x - width / 2, 0, x - width / 2 + width, height);
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        mDragX = Math.max(anchorX(0), Math.min(event.getX(), anchorX(mAdapter.getCount() - 1)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                break;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                mPosition = Math.min((int) (mDragX * mAdapter.getCount() / getWidth()), mAdapter.getCount() - 1);
                if (mListener != null) {
                    mListener.onPositionSelected(mPosition);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        invalidate();
        return true;
    }
}
