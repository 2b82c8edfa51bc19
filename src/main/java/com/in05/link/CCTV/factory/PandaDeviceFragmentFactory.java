/*
 * Creates the temperature-record and over-temperature-capture fragments on first request. Each
 * later request for the same type gets the same instance back from a static map.
 */
package com.in05.link.CCTV.factory;

import androidx.fragment.app.Fragment;

import com.in05.link.CCTV.fragment.OverTemCaptureFragment;
import com.in05.link.CCTV.fragment.TemRecordFragment;

import java.util.HashMap;
import java.util.Map;

public class PandaDeviceFragmentFactory {
    public static final int TEMPERATURE_RECORD = 0;
    public static final int OVER_TEMPERATURE_CAPTURE =1;

    public static Map<Integer, Fragment> mCacheFramgents = new HashMap<Integer, Fragment>();

    public static Fragment createFragment(int type) {
        if (mCacheFramgents.containsKey(type)) {
            return mCacheFramgents.get(type);
        }
        Fragment fragment = null;
        // Types other than 0 and 1 produce null. That null is cached and returned on every later
        // call for the type.
        switch (type) {
            case TEMPERATURE_RECORD:
                fragment = new TemRecordFragment();
                break;
            case OVER_TEMPERATURE_CAPTURE:
                fragment = new OverTemCaptureFragment();
                break;
        }
        mCacheFramgents.put(type, fragment);
        return fragment;
    }
}
