package com.in05.link.CCTV.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.factory.FragmentFactory;
import com.in05.link.CCTV.fragment.LiveFragment;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    /** The device list as nativeSDK's goVideoView builds it: one one-channel copy per channel. */
    static String deviceInfo(String id, int channels) {
        List<DeviceInfo> list = new ArrayList<>();
        for (int i = 1; i <= channels; i++) {
            DeviceInfo info = new DeviceInfo();
            info.setID(id);
            info.setNickName("NVR");
            info.setDeviceType(2);
            info.setStatus(1);
            DeviceInfo.Channels ch = info.new Channels();
            ch.setID(i);
            ch.setNickName("ch" + i);
            ch.setStatus(1);
            ch.setIsSelect(true);
            List<DeviceInfo.Channels> chs = new ArrayList<>();
            chs.add(ch);
            info.setChannels(chs);
            list.add(info);
        }
        return CommUtils.getInstant().getGson().toJson(list);
    }

    static ActivityController<MainActivity> open(String deviceInfo) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).edit().putInt("screenMode", 1).commit();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("deviceInfo", deviceInfo);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        c.visible();
        ShadowLooper.idleMainLooper();
        return c;
    }

    @Test
    public void liveViewOpensTheChannels() {
        ActivityController<MainActivity> c = open(deviceInfo("D1", 4));
        LiveFragment live = (LiveFragment) FragmentFactory.getFragment(0);
        DraggableGridViewPager grid = live.getView().findViewById(R.id.live_scroll_view);
        System.out.println("children " + grid.getChildCount() + " pages " + grid.getPageCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            VideoPlayWindow w = (VideoPlayWindow) grid.getChildAt(i);
            System.out.println(i + " status " + w.getVideoStatus() + " " + (w.getChannelInfo() == null ? null : w.getChannelInfo().getID()));
        }
        assertEquals(4, grid.getChildCount());
    }
}
