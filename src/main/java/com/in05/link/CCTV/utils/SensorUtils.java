package com.in05.link.CCTV.utils;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 * Turns rotation-vector sensor events into the rotation matrix the panorama view follows.
 */
public class SensorUtils {

    private static final float[] sDeviceMatrix = new float[16];

    /**
     * Writes into output (16 floats) the rotation matrix of a TYPE_ROTATION_VECTOR event, with its
     * axes remapped to the screen for displayRotation (a Surface.ROTATION_* value), so the matrix
     * follows what the user sees in portrait and in landscape.
     */
    public static synchronized void sensorRotationVectorToMatrix(SensorEvent event, int displayRotation, float[] output) {
        SensorManager.getRotationMatrixFromVector(sDeviceMatrix, event.values);
        switch (displayRotation) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(sDeviceMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, output);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(sDeviceMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, output);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(sDeviceMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, output);
                break;
            default:
                System.arraycopy(sDeviceMatrix, 0, output, 0, 16);
                break;
        }
    }
}
