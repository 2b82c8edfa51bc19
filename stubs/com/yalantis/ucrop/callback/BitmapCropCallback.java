package com.yalantis.ucrop.callback;

import android.net.Uri;

/**
 * Stand-in for uCrop's com.yalantis.ucrop.callback.BitmapCropCallback (uCrop is not served in the
 * form PhotoActivity uses): the result of GestureCropImageView.cropAndSaveImage. offsetX/offsetY
 * and imageWidth/imageHeight are the cropped area in the source image's pixels.
 */
public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
