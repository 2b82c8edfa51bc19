/*
 * Builds the live and playback fragments and keeps one instance per type in a static map, so each
 * type is created once and then reused. Every createFragment call, whether the fragment is cached
 * or new, hands it the device list for its type.
 */
package com.in05.link.CCTV.factory;

import androidx.fragment.app.Fragment;

import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.fragment.LiveFragment;
import com.in05.link.CCTV.fragment.PlaybackFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName FragmentFactory
 * @Description fragment工厂类(直播、回放)
 */
public class FragmentFactory {

    public static final int FRAGMENT_LIVE = 0;
    public static final int FRAGMENT_PLAYBACK = 1;

    /**
     * Static, so every caller shares it, and getFragment reads the same entries that
     * createFragment stores.
     */
    public static Map<Integer, Fragment> mCacheFramgents = new HashMap<Integer, Fragment>();

    public static Fragment createFragment(int type, List<DeviceInfo> liveDeviceList, List<DeviceInfo> playBackDeviceList) {
        // A cache hit does not recreate the fragment, but it still pushes the current device list
        // into it.
        if (mCacheFramgents.containsKey(type)) {
            Fragment fragment = mCacheFramgents.get(type);
            if (type == FRAGMENT_LIVE) {
                ((LiveFragment) fragment).setDeviceInfo(liveDeviceList);
            } else if (type == FRAGMENT_PLAYBACK) {
                ((PlaybackFragment) fragment).setDeviceInfoList(playBackDeviceList);
            }
            return fragment;
        }
        Fragment fragment = null;
        // Any other type leaves fragment null. That null is stored too, so later calls for the
        // same type return null from the cache.
        switch (type) {
            case FRAGMENT_LIVE:
                fragment = new LiveFragment();
                ((LiveFragment) fragment).setDeviceInfo(liveDeviceList);
                break;
            case FRAGMENT_PLAYBACK:
                fragment = new PlaybackFragment();
                ((PlaybackFragment) fragment).setDeviceInfoList(playBackDeviceList);
                break;
        }
        mCacheFramgents.put(type, fragment);
        return fragment;
    }

    public static Fragment getFragment(int type) {
        return mCacheFramgents.get(type);
    }

}
