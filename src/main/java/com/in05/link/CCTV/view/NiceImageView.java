/*
 * An ImageView drawn inside a rounded rectangle with a 26 pixel corner radius and a thin light
 * outline. draw rebuilds the rounded path at the current size on each call, clips to it, lets the
 * image draw, then strokes the border over the result.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class NiceImageView extends AppCompatImageView {
    private int mCorner = 26;
    private RectF mRectF = new RectF();
    private Path mPath = new Path();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(0xffe6eef6);
    }

    @Override
    public void draw(Canvas canvas) {
        mPath.reset();
        mRectF.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRectF, mCorner, mCorner, Path.Direction.CW);
        // The clip is never restored, so it also applies to the stroked border below, hiding the
        // half of the 1 pixel stroke that falls outside the rounded edge.
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.drawRoundRect(mRectF, mCorner, mCorner, mPaint);
    }
}
