package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's com.yalantis.ucrop.view.GestureCropImageView (uCrop is not served in the
 * form PhotoActivity uses): the image under the crop frame, moved with one finger and scaled with
 * two; cropAndSaveImage cuts out the part of the image under the OverlayView's frame and writes
 * it to the output Uri given with setImageUri.
 */
public class GestureCropImageView extends TransformImageView {

    private OverlayView mOverlayView;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    void setOverlayView(OverlayView overlayView) {
        mOverlayView = overlayView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Crops the image to the frame, compresses it with format and quality into the output Uri and
     * reports the result to callback.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            RectF crop = new RectF(mOverlayView.getCropViewRect());
            Matrix inverse = new Matrix();
            mCurrentImageMatrix.invert(inverse);
            inverse.mapRect(crop);
            int left = Math.max(0, Math.round(crop.left));
            int top = Math.max(0, Math.round(crop.top));
            int right = Math.min(mBitmap.getWidth(), Math.round(crop.right));
            int bottom = Math.min(mBitmap.getHeight(), Math.round(crop.bottom));
            if (right <= left || bottom <= top) {
                throw new IllegalStateException("The crop frame lies outside the image");
            }
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
            OutputStream out = "file".equals(mOutputUri.getScheme())
                    ? new FileOutputStream(mOutputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(mOutputUri);
            cropped.compress(format, quality, out);
            out.close();
            callback.onBitmapCropped(mOutputUri, left, top, right - left, bottom - top);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
