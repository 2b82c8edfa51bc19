/*
 * Hosts the live and playback video pages in a two-tab ViewPager, where page 0 is cast to
 * LiveFragment and page 1 to PlaybackFragment. A JSON device list from the launching Intent is
 * parsed into separate live and playback lists, which the adapter passes to FragmentFactory.
 * Switching tabs turns off the other page's active modes, closes its open video windows and calls
 * the native closeAllDevice before the chosen page starts. The activity also shows a two-second
 * alarm banner, lets the flow-rate text and mic-level icon be dragged and snapped to a screen
 * edge, and returns the selected channels to its caller through setResult before finishing. Other
 * code reaches the running instance through MainActivityManager's list, which onCreate resets so
 * it holds only this activity.
 */
package com.in05.link.CCTV.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.google.gson.reflect.TypeToken;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.MainActivityManager;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.Devices;
import com.in05.link.CCTV.bean.FLAG;
import com.in05.link.CCTV.bean.Imagevideo;
import com.in05.link.CCTV.bean.MessageEvent;
import com.in05.link.CCTV.bean.PresetList;
import com.in05.link.CCTV.factory.FragmentFactory;
import com.in05.link.CCTV.fragment.LiveFragment;
import com.in05.link.CCTV.fragment.PlaybackFragment;
import com.in05.link.CCTV.guide.NewbieGuide;
import com.in05.link.CCTV.guide.model.GuidePage;
import com.in05.link.CCTV.manager.PhotoVideoManager;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.videoWindowMannager.LiveVideoManager;
import com.in05.link.CCTV.videoWindowMannager.PlayBackVideoManager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.VideoPlaybackWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Button clicks on live_back, alarm_cansle and nav_list arrive through onClick; tab taps and the
 * cloud/local toggle from PagerSlidingTabStrip arrive through onTitleClick and
 * onTitleClickShowCloud.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, PagerSlidingTabStrip.OnTitleClickListener {
    private MyFragmentStatePagerAdapter adapter;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabs;
    private String[] mTitles;
    private ImageView live_back, alarm_cansle, audio_info_mic;
    private RelativeLayout tab_slid, m_tv_layout;
    private ImageView nav_list;
    private TextView device_alarm_info, alarm_type, m_tv;
    private List<DeviceInfo> liveDeviceInfoList = new ArrayList<DeviceInfo>();
    private List<DeviceInfo> playbackDeviceInfoList = new ArrayList<DeviceInfo>();
    /**
     * Parsed from the Intent extra. liveDeviceInfoList holds these same objects, and
     * goToPreViewList reads each channel's selection from this list.
     */
    private List<DeviceInfo> deviceInfoList;
    private PopupWindow mPopupWindow;
    private View objPopupView;
    /**
     * True while no alarm banner is showing. showPAopuwindow fills and shows the banner only while
     * this is true, so an alarm that arrives during the two-second display is not shown.
     */
    private boolean isShowPopuwindow = true;
    /**
     * mPosition is the last tab handled by a title click; it starts at -1, so the first click
     * always runs. height and with are the screen size in pixels, used to clamp and snap dragged
     * views.
     */
    private int mPosition = -1, height, with;
    private ArrayList<MainActivity> mainActivityList;
    private boolean isShowFavorites = false;
    private boolean alarmPBVideo = false;
    private String alarmPBVideoTime;
    private DisplayMetrics outMetrics;
    private WindowManager wm;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * saveDisplayCutoutLength keeps the notch's safe top inset measured at start.
     * displayCutoutLength is the y offset used for the banner; it is set to 0 in landscape and
     * restored in portrait.
     */
    private int saveDisplayCutoutLength = 0, displayCutoutLength = 0;
    private boolean isShowCloudLocalUI = false;

    private float downX;//获取首次按下x坐标
    private float downY;//获取首次按下y坐标
    private float downViewX;//获取首次按下时，view的x坐标

    /**
     * Runs once for two seconds after a banner is shown. The 10 ms ticks do nothing; only onFinish
     * matters.
     */
    CountDownTimer timer = new CountDownTimer(2 * 1000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Resets the flag after dismissing, so the next alarm can show a banner again.
            mPopupWindow.dismiss();
            isShowPopuwindow = true;
            // Only pages 0 and 1 are handled. Each one in landscape (mIsLand) has its bottom UI
            // hidden again, in case it reappeared while the banner was up.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0) {
                    LiveFragment fragment = (LiveFragment) adapter.getItem(0);
                    if (fragment.mIsLand) {
                        fragment.hideBottomUIMenu();
                    }
                } else if (i == 1) {
                    PlaybackFragment fragment = (PlaybackFragment) adapter.getItem(1);
                    if (fragment.mIsLand) {
                        fragment.hideBottomUIMenu();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        m_tv_layout = findViewById(R.id.m_tv_layout);
        audio_info_mic = findViewById(R.id.audio_info_mic);
        m_tv = findViewById(R.id.m_tv);
        // The "deviceInfo" extra must be a JSON array of DeviceInfo. It is read once and parsed
        // twice below.
        String stringExtra = getIntent().getStringExtra("deviceInfo");
        deviceInfoList = CommUtils.getInstant().getGson().fromJson(stringExtra, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        liveDeviceInfoList.addAll(deviceInfoList);
        // A second Gson parse builds new DeviceInfo objects, so the playback page's devices and
        // channels are separate from the live page's, and a change on one side does not show on
        // the other.
        playbackDeviceInfoList.addAll(CommUtils.getInstant().getGson().fromJson(stringExtra, new TypeToken<List<DeviceInfo>>() {
        }.getType()));

        //判断是不是跳转直接回放
        //判断是否为回放告警以及回放告警时间
        alarmPBVideo = getIntent().getBooleanExtra("alarmPBVideo", false);
        alarmPBVideoTime = getIntent().getStringExtra("alarmPBVideoTime");
        // Stored flag that reopens the playback tab on the next launch. It is passed to both
        // fragments in onResume.
        isPlayBack = MyApplication.getContext().getSharedPreferences("PlayBackVideo", MODE_PRIVATE).getBoolean("isPlayBack", false);

        // The views must be found before listeners are attached, and initData reads alarmPBVideo
        // and isPlayBack, so those are read first.
        initView();
        initViewListener();
        initData();

        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置不跳转告警界面
        CommUtils.getInstant().setGoAlarmInterface(false);
        //退出跳转重新创建该Activity
        MainActivityManager.getInstance().getMainActivityList().clear();
        // The list is cleared above, so after this it holds only this instance, which upDataFlow
        // and upDataAudioDB look up at index 0.
        mainActivityList = MainActivityManager.getInstance().getMainActivityList();
        mainActivityList.add(this);
        wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The screen size is taken once here and again in onConfigurationChanged after rotation;
        // viewOnTouch uses it as the drag bounds.
        with = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        m_tv_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewOnTouch(m_tv_layout, event);

            }
        });
        //音頻布局可拖動
        audio_info_mic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewOnTouch(audio_info_mic, event);
            }
        });


        // The default result code if the activity finishes without a more specific one (3 from
        // goToPreViewList, 12 from the guide event).
        setResult(9);
        //判断状态栏全面屏，得到一高度
        hasNotchInScreen();

        //强制常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shared drag handler for m_tv_layout and audio_info_mic. It keeps the view inside the screen
     * and, on release, snaps it to the left or right edge.
     */
    private boolean viewOnTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://首次按下，保存按下的坐标和view的x坐标
                downX = event.getX();
                downY = event.getY();
                downViewX = view.getX();
                //返回true消费掉
                return true;
            case MotionEvent.ACTION_MOVE://滑动中来改变view的位置
                float moveX = event.getX();
                float moveY = event.getY();
                // event.getX/getY are relative to the view itself. Each move shifts the view by
                // the finger's offset from the original touch point inside it, which keeps that
                // point under the finger.
                float distanceX = moveX - downX;
                float distanceY = moveY - downY;
                float viewX = view.getX();
                float viewY = view.getY();
                int right = view.getWidth();
                int botom = view.getHeight();
                // Clamps horizontally. Example: with = 1080, view width 200, x 900 and a 50 px
                // move give 1150 > 1080, so x becomes 880; a move that would give x ≤ 0 pins it at
                // 0. The y axis below works the same way against height.
                if ((viewX + distanceX + right) > with) {
                    view.setX(with - right);
                } else {
                    if (viewX + distanceX <= 0) {
                        view.setX(0);
                    } else {
                        view.setX(viewX + distanceX);
                    }
                }
                if ((viewY + distanceY + botom) > height) {
                    view.setY(height - botom);
                } else {
                    if (viewY + distanceY <= 0) {
                        view.setY(0);
                    } else {
                        view.setY(viewY + distanceY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                float viewXTwo = view.getX();
                // Integer division, so with = 1080 gives 540. A view released at x 600 snaps to
                // 1080 − width; one at x 300 snaps to 0.
                float widthHalf = with / 2;
                if (view.getX() > widthHalf) {
                    view.setX(with - view.getWidth());
                } else {
                    view.setX(0);
                }

                // The event is consumed only if the view ended somewhere other than where it was
                // pressed. A tap falls through to default and returns false, so the view's normal
                // click handling still runs.
                if (downViewX != viewXTwo) {
                    return true;
                }
            default:
                return false;
        }
    }

    //判断状态栏，获取长度
    private void hasNotchInScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = getWindow().getDecorView();
            // Posted so that it runs after the decor view is attached; root window insets are only
            // available then. Without a cutout, both lengths stay 0.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        saveDisplayCutoutLength = displayCutout.getSafeInsetTop();
                        displayCutoutLength = saveDisplayCutoutLength;
                    }
                }
            });
        }
    }

    private boolean isPlayBack = false;

    /**
     * Every resume passes the playback and alarm-playback flags to both fragments. When the
     * activity was not opened from an alarm, the alarm time is cleared with "".
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommUtils.getInstant().setInbackGround(false);
        LiveFragment fragment1 = (LiveFragment) adapter.getItem(0);
        PlaybackFragment fragment2 = (PlaybackFragment) adapter.getItem(1);

        // 记录上次位置
        if (isPlayBack) {
            fragment2.setIsPlayBack(isPlayBack);
        }
        //判断是否为回放告警以及回放告警时间
        if (alarmPBVideo) {
            fragment1.setIsAlarmPB(alarmPBVideo);
            fragment2.setAlarmPBTime(alarmPBVideo, alarmPBVideoTime);
        } else {
            fragment1.setIsAlarmPB(alarmPBVideo);
            fragment2.setAlarmPBTime(alarmPBVideo, "");
        }
        fragment1.setIsPlayBack(isPlayBack);

        // The flow-rate overlay is hidden unless the "videoFlowShow" preference is true.
        boolean videoFlowShow = MyApplication.getContext().getSharedPreferences("VideoFlow", Context.MODE_PRIVATE).getBoolean("videoFlowShow", false);
        if (!videoFlowShow) {
            m_tv_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        LiveFragment fragment1 = (LiveFragment) adapter.getItem(0);
        PlaybackFragment fragment2 = (PlaybackFragment) adapter.getItem(1);

        //判断是否有指定的选中通道
        int isSelecteLiveChannel = CommUtils.getInstant().getIsSelecteLiveChannel();
        if (isSelecteLiveChannel != -1) {
            CommUtils.getInstant().setIsSelecteLiveChannel(-1);
            fragment1.setCurrentWindow(isSelecteLiveChannel);
            fragment2.setCurrentWindow(isSelecteLiveChannel);
        }

        //首次进入显示新手引导页面
        boolean showGuide = MyApplication.getContext().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getBoolean("isShow", false);
        // The newbie guide shows only until the "isShow" flag is saved. commit writes it at once,
        // so a later focus change does not show the guide again.
        if (!showGuide) {
            NewbieGuide.with(this)
                    .setLabel("guide1")
                    .setShowCounts(1)
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.view_guide)
                    )
                    .show();

            SharedPreferences.Editor edit = MyApplication.getContext().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit();
            edit.putBoolean("isShow", true);
            edit.commit();
        }
    }

    /**
     * Switches to playback. Each active live-page mode (fisheye, screen layout, stream menu,
     * recording, PTZ) is switched off by calling its toggle, then live windows and native devices
     * are closed before playback starts.
     */
    private void playBack() {
        LiveFragment fragment1 = (LiveFragment) adapter.getItem(0);
        PlaybackFragment fragment2 = (PlaybackFragment) adapter.getItem(1);
        //清除告警回放即时项
        fragment2.setAlarmPBTime(false, "");
        if (fragment1.getIsOpenFish()) {
            fragment1.openFishMode();
        }
        if (fragment1.getIsShowScreenLayout()) {
            fragment1.screenModel();
        }
        if (fragment1.getIsClickStream()) {
            fragment1.streamModule();
        }
        if (fragment1.getIsRecord()) {
            fragment1.recordeButton();
        }

        if (fragment1.getIsOpenPTZ()) {
            fragment1.closPTZ();
        }

        // Recording on open windows is stopped inside closeLiveVedio before each video stops, and
        // closeAllDevice then closes the native side, so playback starts with no live streams
        // open.
        closeLiveVedio();
        closeAllDevice();
        // playLocalOrCloud false means local recordings, true means cloud.
        if (!fragment2.playLocalOrCloud) {
            fragment2.startLocalRecordPlay();
        } else {
            fragment2.startCloudRecordPlay();
        }
    }

    /**
     * 设置控件监听器
     */
    private void initViewListener() {
        live_back.setOnClickListener(this);
        alarm_cansle.setOnClickListener(this);
        nav_list.setOnClickListener(this);
    }

    /**
     * 寻找各种id
     */
    private void initView() {
        live_back = findViewById(R.id.live_back);
        mTabs = findViewById(R.id.pagerSliding);
        tab_slid = findViewById(R.id.tab_slid);
        mViewPager = findViewById(R.id.viewPager);

        objPopupView = LayoutInflater.from(this).inflate(R.layout.alarm_popuwindow, null);
        // 告警弹窗取消
        alarm_cansle = objPopupView.findViewById(R.id.alarm_cansle);
        nav_list = findViewById(R.id.nav_list);
        nav_list.setVisibility(View.VISIBLE);
        device_alarm_info = objPopupView.findViewById(R.id.device_alarm_info);
        alarm_type = objPopupView.findViewById(R.id.alarm_type);
    }

    private void initData() {
        mTitles = UIUtils.getStrings(R.array.titles);
        // The tab titles must be loaded first, because the adapter's count and titles come from
        // mTitles.
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager());
        //viewPager加载适配器
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        // Opens on the playback tab when launched from an alarm or when it was last used.
        // mPosition is not changed here, so a later tap on tab 1 still runs playBack.
        if (alarmPBVideo || isPlayBack) {
            mViewPager.setCurrentItem(1);
            mTabs.setCurPosition(1);
            mTabs.notifyDataSetChanged();
        }
        mTabs.setOnTitleClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_back:
                closeLiveVedio();
                closePlaybackVedio();
                // The MainActivityManager list is emptied before finishing, so upDataFlow and
                // upDataAudioDB no longer reach this activity.
                mainActivityList.clear();
                finish();

                break;
            case R.id.alarm_cansle:
                // Dismissing by hand does not cancel the timer; its onFinish still dismisses again
                // and resets the flag.
                isShowPopuwindow = true;
                mPopupWindow.dismiss();
                break;
            case R.id.nav_list:
                // Leaves through goToPreViewList, which finishes with result 3 and the selected
                // live channels.
                CommUtils.getInstant().setVideoAdd(false);
                goToPreViewList(false);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Goes through every live window from LiveVideoManager. Null slots and windows that are not
     * STATUS_OPENED are skipped; an open window stops recording first, then the video, then hides
     * its surface.
     */
    private void closeLiveVedio() {
        ArrayList<VideoPlayWindow> videoWindowList = LiveVideoManager.getInstance().getVideoWindowList();
        for (int i = 0; i < videoWindowList.size(); i++) {
            VideoPlayWindow channelState = videoWindowList.get(i);
            if (channelState != null) {
                if (channelState.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    if (channelState.getIsRecord()) {
                        channelState.stopRecord();
                    }
                    channelState.stopVideo();
                    channelState.hideSurfaceView();
                }
            }
        }
    }

    /**
     * Changes the tab from code: it moves the pager and the strip, runs the switch, and refreshes
     * the strip. It does nothing if the tab is already the last one handled.
     */
    public void setTitleClick(int position) {
        if (mPosition == position) {
            return;
        }
        if (position == 0) {
            mViewPager.setCurrentItem(0);
            mTabs.setCurPosition(0);
            live();
        } else if (position == 1) {
            mViewPager.setCurrentItem(1);
            mTabs.setCurPosition(1);
            playBack();
        }

        mPosition = position;
        mTabs.notifyDataSetChanged();
    }

    /**
     * Mirror of playBack. The alarm-playback flag on the live page is cleared, active playback
     * modes are toggled off, playback windows and native devices are closed, and then the live
     * device list is played.
     */
    private void live() {
        LiveFragment fragment1 = (LiveFragment) adapter.getItem(0);
        PlaybackFragment fragment2 = (PlaybackFragment) adapter.getItem(1);

        //清除告警回放即时项
        fragment1.setIsAlarmPB(false);
        if (fragment2.getIsOpenFish()) {
            fragment2.openFishMode();
        }
        if (fragment2.getIsShowScreenLayout()) {
            fragment2.screenModel();
        }
        if (fragment2.getIsClickStream()) {
            fragment2.streamModule();
        }
        if (fragment2.getIsRecord()) {
            fragment2.recordeButton();
        }
        closePlaybackVedio();
        closeAllDevice();
        fragment1.devicePlayList();
    }

    //自定义Adapter继承FragmentStatePagerAdapter，需要重写getItem，getPageTitle和getCount三个方法
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Every page lookup in this activity comes through here to FragmentFactory.createFragment,
         * with both device lists. Its cache, FragmentFactory.mCacheFramgents, is cleared in
         * onDestroy.
         */
        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.createFragment(position, liveDeviceInfoList, playbackDeviceInfoList);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * The page count equals the number of title strings, or 0 before initData loads them.
         */
        @Override
        public int getCount() {
            if (mTitles != null) return mTitles.length;
            return 0;
        }
    }

    /**
     * Acts only in local playback mode (playLocalOrCloud false). Open playback windows stop
     * recording, stop video and hide the surface, as in closeLiveVedio.
     */
    public void closePlaybackVedio() {
        PlaybackFragment fragment2 = (PlaybackFragment) adapter.getItem(1);
        if (!fragment2.playLocalOrCloud) {
            ArrayList<VideoPlaybackWindow> videoWindowList = PlayBackVideoManager.getInstance().getVideoWindowList();
            for (int i = 0; i < videoWindowList.size(); i++) {
                VideoPlaybackWindow channelState = videoWindowList.get(i);
                if (channelState != null) {
                    if (channelState.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                        if (channelState.getIsRecord()) {
                            channelState.stopRecord();
                        }
                        channelState.stopVideo();
                        channelState.hideSurfaceView();
                    }
                }
            }
        }

    }

    /**
     * Implemented in native code. It is called on every tab switch and in onDestroy, after the
     * Java windows are stopped.
     */
    public native void closeAllDevice();

    public void hideTabSlid(boolean isHide) {
        if (isHide) {
            tab_slid.setVisibility(View.GONE);
        } else {
            tab_slid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Open video on both pages is stopped whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeLiveVedio();
        closePlaybackVedio();
        MyApplication.getContext().getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE).getInt("AlarmPushFlag", 1);
        // The pool task only posts back to the UI thread. The try/catch covers that post, not the
        // scan loop.
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhotoVideoManager instanst = PhotoVideoManager.getInstanst();
                            if (instanst == null) return;
                            List<Imagevideo> allBucketList = instanst.getAllBucketList();
                            if (allBucketList == null) return;
                            for (int i = 0; i < allBucketList.size(); i++) {
                                List<Imagevideo.ImgUrl> list = allBucketList.get(i).getList();
                                // A bucket with a null list is skipped.
                                if (list == null) continue;
                                for (int j = 0; j < list.size(); j++) {
                                    // Asks the media scanner to index each captured file path from
                                    // PhotoVideoManager's buckets, so the files appear in other
                                    // media apps.
                                    MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(list.get(j).getImgUrl()))));
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The fragments ask for permissions through this activity (PermissionUtils), so the answer goes
     * to the fragment on show.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        adapter.getItem(mViewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 销毁时方法
     */
    @Override
    protected void onDestroy() {
        // Native devices are closed and the shared managers and fragment cache are released. The
        // timer and any banner are stopped so that neither acts on a destroyed activity.
        super.onDestroy();
        closeAllDevice();
        MyApplication.isStartActivity = false;
        MainActivityManager.getInstance().release();
        LiveVideoManager.getInstance().release();
        PlayBackVideoManager.getInstance().release();
        FragmentFactory.mCacheFramgents.clear();//清除fragmeng缓存
        CommUtils.getInstant().setIsStopRotation(false);
        timer.cancel();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 告警弹窗
     */
    public void showPAopuwindow(String nickName, String alarmType, String channel) {
        //确认提示框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner is built once and reused. It is focusable, closes on an outside
                // touch, and has a translucent white background.
                if (mPopupWindow == null) {
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int heigth = display.getHeight();
                    int value = 0;
                    if (width > heigth) {
                        value = heigth;
                    } else {
                        value = width;
                    }
                    // The width is the shorter screen side minus 100 px, so it fits in either
                    // orientation; for example 1080 × 2340 gives 980 px. The height is 60 dp.
                    mPopupWindow = new PopupWindow(objPopupView, value - 100, UIUtils.dip2px(60), true);
                    // 设置popu窗口动画
                    mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                    mPopupWindow.setTouchable(true);
                    //设置点击popUp外侧区域,popUp是否消失
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setClippingEnabled(false);
                    ColorDrawable dw = new ColorDrawable(0xddffffff);
                    mPopupWindow.setBackgroundDrawable(dw);
                    mPopupWindow.update();

                }
                // While a banner is up, this flag is false and the new alarm's text is discarded.
                if (isShowPopuwindow) {
                    alarm_type.setText(alarmType);
                    // An empty channel shows only the nickname. Otherwise the channel is added in
                    // brackets after the TK_Channel label, for example nickName "Door" and channel
                    // "2".
                    if (channel.length() > 0) {
                        device_alarm_info.setText(nickName + " (" + UIUtils.getString(R.string.TK_Channel) + ":" + channel + ")");
                    } else {
                        device_alarm_info.setText(nickName);
                    }

                    try {
                        // Shown at the top, below the notch inset. If showing throws, the flag
                        // stays true and the timer does not start, so the next alarm can try
                        // again.
                        mPopupWindow.showAtLocation(tab_slid, Gravity.TOP, 0, displayCutoutLength);
                        isShowPopuwindow = false;
                        timer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Reapplies the saved app language after a configuration change, then refreshes the drag
     * bounds for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MultiLanguageUtil.init(MyApplication.getContext());
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        MultiLanguageUtil.getInstance().updateLanguage(languageType);

        wm.getDefaultDisplay().getMetrics(outMetrics);
        with = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        // In landscape the banner is placed at y 0; in portrait it is placed below the notch inset
        // saved at start.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            displayCutoutLength = 0;
        } else {
            displayCutoutLength = saveDisplayCutoutLength;
        }
    }

    /**
     * 跳转预览列表
     */
    public void goToPreViewList(boolean isPb) {
        // Stores whether the list is opened for playback in CommUtils, then builds a Devices entry
        // for each selected channel of each device.
        if (isPb) {
            CommUtils.getInstant().setIsPB(true);
        } else {
            CommUtils.getInstant().setIsPB(false);
        }
        List<Devices> devicesList = new ArrayList<Devices>();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
            // A single-channel device is added only if that channel is non-null and selected.
            // Devices with no channels are skipped.
            if (channels.size() == 1) {
                if (channels.get(0) != null && (channels.get(0) == null || channels.get(0).getIsSelect())) {
                    String id = deviceInfo.getID();
                    int channelId = channels.get(0).getID();
                    Devices devices = new Devices();
                    devices.setChannelID(channelId);
                    devices.setID(id);
                    devices.setSelect(channels.get(0).getIsSelect());
                    devices.setStatus(channels.get(0).getStatus());
                    devicesList.add(devices);
                }
            } else if (channels.size() > 1) {
                // For multi-channel devices, each selected channel becomes its own entry with the
                // parent device's ID. For example, channels 1 and 3 selected on one device give
                // two entries.
                for (int j = 0; j < channels.size(); j++) {
                    DeviceInfo.Channels channel = channels.get(j);
                    if (channel.getIsSelect()) {
                        String id = deviceInfo.getID();
                        int channelId = channel.getID();
                        Devices devices = new Devices();
                        devices.setChannelID(channelId);
                        devices.setID(id);
                        devices.setSelect(channel.getIsSelect());
                        devices.setStatus(channel.getStatus());
                        devicesList.add(devices);
                    }
                }
            }
        }
        Intent intent = new Intent();
        // Serialized with the shared Gson and returned with result code 3. The activity then
        // finishes.
        intent.putExtra("devicesList", CommUtils.getInstant().getGson().toJson(devicesList));
        setResult(3, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        switch (msg.getFLAG()) {
            case FLAG.OPEN_VIDEO:
                break;
            case FLAG.REMOVE_CHANNEL:
                break;
        }
    }

    /**
     * Receives the guide page's view on the main thread and fills its three labels with localized
     * text. The view must contain all three ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(View view) {
        if (view != null) {

            TextView tv_two = view.findViewById(R.id.guide_down_tv);
            tv_two.setText(UIUtils.getString(R.string.TK_GuideStreamSwitch));

            TextView tv_three = view.findViewById(R.id.guide_right_tv);
            tv_three.setText(UIUtils.getString(R.string.TK_GuideClickLiveList));

            TextView tv_four = view.findViewById(R.id.guide_live_tv);
            tv_four.setText(UIUtils.getString(R.string.TK_GuideSwipeVideo));

            // Result 12 replaces the default 9 once the guide has been shown.
            setResult(12);
        }
    }

    public MyFragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Runs the switch for a tab tapped on the strip; the strip itself moves the pager. Repeat taps
     * on the handled tab are ignored.
     */
    @Override
    public void onTitleClick(int position) {
        if (mPosition == position) {
            return;
        }
        if (position == 0) {
            live();
        } else if (position == 1) {
            playBack();
        }
        mPosition = position;
    }

    /**
     * Passes the strip's cloud/local toggle to the playback page, which changes its layout.
     */
    @Override
    public void onTitleClickShowCloud(boolean isShow) {
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);
        playbackFragment.ChangeLocalAndCloudLayout(isShow);
    }

    /**
     * Resets the strip's cloud/local selector to its default state.
     */
    public void changeTipType() {           //切换页面和选列表页面之前切回布局
        isShowCloudLocalUI = false;
        mTabs.setIsShowCloudAndLocal(false);
    }


    /**
     * Posts the text to the registered instance's m_tv on its UI thread, so this can be called
     * from a background thread. Does nothing when no instance is registered.
     */
    public void upDataFlow(String strFlow) {
        ArrayList<MainActivity> mainActivityList = MainActivityManager.getInstance().getMainActivityList();
        if (mainActivityList.size() == 0) return;
        MainActivity mainActivity = mainActivityList.get(0);
        if (mainActivity == null) return;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.getTextView().setText(strFlow);
            }
        });

    }

    /**
     * A null or empty value hides the mic icon; any other value must be a decimal integer, since
     * Integer.parseInt throws on anything else.
     */
    public void upDataAudioDB(String strAudioDB) {
        ArrayList<MainActivity> mainActivityList = MainActivityManager.getInstance().getMainActivityList();
        if (mainActivityList.size() == 0) return;
        MainActivity mainActivity = mainActivityList.get(0);
        if (mainActivity == null) return;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (strAudioDB == null || strAudioDB.length() <= 0) {
                    mainActivity.getAudio_info_mic().setVisibility(View.GONE);
                } else {
                    // Levels map to icons: 0 or below gives info_mic_1, 1–20 gives info_mic_2,
                    // 21–40 gives info_mic_3, and 41–80 gives info_mic_4. For example, "35" picks
                    // info_mic_3. Values above 80 keep the current icon.
                    int strAudioDBi = Integer.parseInt(strAudioDB);
                    if (mainActivity.getAudio_info_mic().getVisibility() != View.VISIBLE) {
                        mainActivity.getAudio_info_mic().setVisibility(View.VISIBLE);
                    }
                    if (strAudioDBi > 0 && strAudioDBi <= 20) {
                        mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_2_2x));
                    } else if (strAudioDBi > 20 && strAudioDBi <= 40) {
                        mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_3_2x));
                    } else if (strAudioDBi > 40 && strAudioDBi <= 60) {
                        mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_4_2x));
                    } else if (strAudioDBi > 60 && strAudioDBi <= 80) {
                        mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_4_2x));
                    } else if (strAudioDBi <= 0) {
                        mainActivity.getAudio_info_mic().setImageDrawable(mainActivity.getDrawable(R.mipmap.info_mic_1_2x));
                    }
                }

            }
        });
    }

    public TextView getTextView() {
        return m_tv;
    }

    public ImageView getAudio_info_mic() {
        return audio_info_mic;
    }

    /**
     * Gives the live page a preset list in every case, provided FragmentFactory has a live
     * fragment cached.
     */
    public void ptzPersetCallBack(int nCmd, String strData) {
        LiveFragment liveFragment = (LiveFragment) FragmentFactory.getFragment(0);
        if (liveFragment != null) {
            // Command 207 carries the preset JSON. Any other command sends an empty list with
            // device "" and channel -1.
            if (nCmd == 207) {
                PresetList presetList = CommUtils.getInstant().getGson().fromJson(strData, PresetList.class);
                if (presetList != null && presetList.getMessageList() != null) {
                    if (presetList.getMessageList().size() > 1) {
                        // Sorts presets by ascending presetId, for example 5, 1, 3 becomes 1, 3,
                        // 5; equal ids compare as 0.
                        Collections.sort(presetList.getMessageList(), new Comparator<PresetList.MessageList>() {
                            @Override
                            public int compare(PresetList.MessageList o1, PresetList.MessageList o2) {
                                if (o1.getPresetId() > o2.getPresetId()) {
                                    return 1;
                                } else {
                                    if (o1.getPresetId() == o2.getPresetId()) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }

                                }
                            }
                        });
                    }
                    liveFragment.setPresetData(presetList);
                } else {
                    // If parsing gives null or no message list, an empty list is sent, keeping the
                    // parsed device and channel IDs when available.
                    PresetList presetList1 = new PresetList();
                    presetList1.setDeviceID(presetList != null ? presetList.getDeviceID() : "");
                    presetList1.setChannelID(presetList != null ? presetList.getChannelID() : -1);
                    presetList1.setMessageList(new ArrayList<PresetList.MessageList>());
                    liveFragment.setPresetData(presetList1);
                }
            } else {
                PresetList presetList2 = new PresetList();
                presetList2.setDeviceID("");
                presetList2.setChannelID(-1);
                presetList2.setMessageList(new ArrayList<PresetList.MessageList>());
                liveFragment.setPresetData(presetList2);
            }
        }
    }

    /**
     * Passes the recording name to the cached playback fragment, which plays the next recording
     * after it.
     */
    public void playNextOnePlayBackVideo(String vdieoName) {

        Log.e("MainTrace", "playNextOnePlayBackVideo: " + vdieoName);
        PlaybackFragment playBackFragment = (PlaybackFragment) FragmentFactory.getFragment(1);
        playBackFragment.playNextOneVideo(vdieoName);
    }


}
