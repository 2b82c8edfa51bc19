package com.in05.link.CCTV.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.in05.link.CCTV.base.MyApplication;

/**
 * Resource and unit helpers over the application context, so they also work in field
 * initialisers and outside any Activity.
 */
public class UIUtils {

    private static Context getContext() {
        return MyApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String[] getStrings(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * dp to pixels, rounded: 60 dp at density 3.0 gives 180.
     */
    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Pixels to dp, rounded: 180 px at density 3.0 gives 60.
     */
    public static int px2dp(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * A duration in seconds as "HH:mm:ss": 330 gives "00:05:30".
     */
    public static String getTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Celsius to Fahrenheit: 36.5 gives 97.7.
     */
    public static float getFahrenheit(float celsius) {
        return celsius * 9 / 5 + 32;
    }
}
