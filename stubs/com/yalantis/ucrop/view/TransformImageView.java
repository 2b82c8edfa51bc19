package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for uCrop's com.yalantis.ucrop.view.TransformImageView (uCrop is not served in the
 * form PhotoActivity uses): an ImageView that shows the image loaded from a Uri through a matrix
 * that can be scaled and moved, and tells a TransformImageListener about loading and scaling.
 */
public class TransformImageView extends ImageView {

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected Bitmap mBitmap;
    protected Uri mOutputUri;
    protected TransformImageListener mTransformImageListener;
    /**
     * Set when a new image, or the image after a size change, waits to be placed over the crop
     * area at the next layout.
     */
    boolean mNeedsFit;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /**
     * Loads the image to crop from inputUri; the crop is later written to outputUri.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        mOutputUri = outputUri;
        try {
            InputStream in = getContext().getContentResolver().openInputStream(inputUri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap == null) {
                throw new IOException("Cannot decode " + inputUri);
            }
            mBitmap = bitmap;
        } catch (Exception e) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(e);
            }
            return;
        }
        setImageBitmap(mBitmap);
        mNeedsFit = true;
        requestLayout();
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    /**
     * Scales the image so that it just covers rect, centred on it.
     */
    void fitTo(RectF rect) {
        if (mBitmap == null || rect.isEmpty()) {
            return;
        }
        mNeedsFit = false;
        float scale = Math.max(rect.width() / mBitmap.getWidth(), rect.height() / mBitmap.getHeight());
        mCurrentImageMatrix.setScale(scale, scale);
        mCurrentImageMatrix.postTranslate(rect.centerX() - mBitmap.getWidth() * scale / 2,
                rect.centerY() - mBitmap.getHeight() * scale / 2);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
        }
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void postScale(float deltaScale, float px, float py) {
        mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        mCurrentImageMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(mCurrentImageMatrix);
    }

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}
