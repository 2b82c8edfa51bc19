/*
 * Runs a screen that plays the camera channels of one or more devices in a paged grid of
 * PandaVideoWindow views and shows record tabs below them. The device list arrives as JSON in the
 * intent, and each channel becomes one adapter item. Paging, window taps and quality choices go
 * through PandaDeviceActivityPre, which opens, stops and retunes the video. EventBus events are
 * forwarded to the video windows, and showPAopuwindow shows a short alarm banner that closes
 * itself. Video is set up only on the first window focus, because the grid needs measured views.
 */
package com.in05.link.CCTV.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.reflect.TypeToken;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.PandaDeviceActivityManager;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.EventInfo;
import com.in05.link.CCTV.factory.PandaDeviceFragmentFactory;
import com.in05.link.CCTV.fragment.OverTemCaptureFragment;
import com.in05.link.CCTV.fragment.TemRecordFragment;
import com.in05.link.CCTV.mvp.presenter.PandaDeviceActivityPre;
import com.in05.link.CCTV.mvp.view.PandaDeviceActivityInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.NoScrollViewPager;
import com.in05.link.CCTV.view.PandaGridViewPager;
import com.in05.link.CCTV.view.PandaVideoWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own views, the tab strip, the grid pager and the presenter's view
 * callbacks, so the click, touch, checked-change and page events for this screen all come back
 * here.
 */
public class PandaDeviceActivity extends AppCompatActivity implements View.OnClickListener, PandaDeviceActivityInterface, PagerSlidingTabStrip.OnTitleClickListener, PandaGridViewPager.OnPageChangeListener
        , View.OnTouchListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    @BindView(R.id.panda_device_back)
    ImageView panda_device_back;
    @BindView(R.id.panda_device_name)
    TextView panda_device_name;
    @BindView(R.id.panda_device_pause_statrt_refresh)
    ImageView panda_device_pause_statrt_refresh;
    @BindView(R.id.panda_viewPager)
    NoScrollViewPager panda_viewPager;
    @BindView(R.id.panda_pagerSliding)
    PagerSlidingTabStrip panda_pagerSliding;
    @BindView(R.id.panda_scroll_view)
    PandaGridViewPager panda_scroll_view;
    @BindView(R.id.panda_point)
    LinearLayout panda_point;
    @BindView(R.id.panda_device_stream)
    ImageView panda_device_stream;
    @BindView(R.id.panda_device_stream_rb_1)
    RadioButton panda_device_stream_rb_1;
    @BindView(R.id.panda_device_stream_rb_2)
    RadioButton panda_device_stream_rb_2;
    @BindView(R.id.panda_device_stream_rb_3)
    RadioButton panda_device_stream_rb_3;
    @BindView(R.id.panda_device_stream_rg)
    RadioGroup panda_device_stream_rg;
    @BindView(R.id.panda_device_rl)
    RelativeLayout panda_device_rl;
    @BindView(R.id.panda_device_title_layout)
    RelativeLayout panda_device_title_layout;
    /**
     * Index of the selected title tab. onTitleClick compares against it so that tapping the
     * current tab does nothing, and getTitelPosition exposes it.
     */
    private int mPosition = 0;
    private String[] mTitles;
    private MyFragmentStatePagerAdapter adapter;
    private String srtDeviceInfo;
    /**
     * Parsed from the intent JSON in initData. It stays null if the extra is missing or parses to
     * nothing, and onCheckedChanged guards against that null.
     */
    private List<DeviceInfo> deviceInfoList = null;
    private PandaDeviceActivityPre pandaDeviceActivityPre;
    /**
     * Last page chosen in onPageSelected. onResume reopens video on this page after a pause.
     */
    private int selecteWindow = 0;
    /**
     * Index of the window that the quality radio group controls. onItemClick sets it, and
     * onPageSelected sets it only in two-page mode, where a page index equals a window index.
     */
    private int currentWindow = 0;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * One-shot guard so that the video windows are built on the first focus change only. onDestroy
     * clears it again.
     */
    private boolean isWindowFocusChanged = false;
    /**
     * Set in onPause so that onResume reopens video only after a real pause, not on the first
     * resume that follows onCreate.
     */
    private boolean isPause = false;
    /**
     * Toggled by setIsPauseRefresh together with the refresh icon, and read by other code through
     * getIsPauseRefresh.
     */
    private boolean isPauseRefresh = false;

    /**
     * Folder under external storage, named after the package, that is passed to setSnapPath as the
     * place for channel snapshots.
     */
    private String deviceChannaleIconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";

    /**
     * Native call made last in onDestroy, after the presenter has closed every video window.
     */
    public native void closeAllDevice();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panda_device);
        ButterKnife.bind(this);
        // The isRegistered check keeps a second register call from throwing when this instance is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registers this instance with the activity manager. Any later removal is handled outside
        // the code shown here.
        PandaDeviceActivityManager.getInstance().addPandaDeviceActivity(this);
        // The presenter must exist before initData, which calls setPointNum on it.
        pandaDeviceActivityPre = new PandaDeviceActivityPre(this,this);
        // initView must run before initViewListener, because it inflates the popup that supplies
        // alarm_cansle.
        initView();
        initViewListener();
        initData();
        // Reads the cutout inset asynchronously, so displayCutoutLength stays 0 until the posted
        // runnable runs.
        hasNotchInScreen();
    }

    private void initView() {
        panda_device_stream_rb_1.setText(UIUtils.getString(R.string.TK_HighDefinition));
        panda_device_stream_rb_2.setText(UIUtils.getString(R.string.TK_Fluency));
        panda_device_stream_rb_3.setText(UIUtils.getString(R.string.TK_Stream3));
        // Inflated once with no parent. The popup view is reused by every showPAopuwindow call.
        objPopupView = LayoutInflater.from(this).inflate(R.layout.alarm_popuwindow, null);
        alarm_cansle = objPopupView.findViewById(R.id.alarm_cansle);
        device_alarm_info = objPopupView.findViewById(R.id.device_alarm_info);
        alarm_type = objPopupView.findViewById(R.id.alarm_type);
    }

    private void initViewListener() {
        panda_device_back.setOnClickListener(this);
        panda_device_stream.setOnClickListener(this);
        panda_scroll_view.setOnPageChangeListener(this);
        panda_device_pause_statrt_refresh.setOnTouchListener(this);
        panda_device_stream_rg.setOnCheckedChangeListener(this);
        panda_scroll_view.setOnItemClickListener(this);
        panda_device_name.setOnClickListener(this);
        // Taps on the group itself, and on the device name above, fall to the default branch of
        // onClick, which hides the stream layout.
        panda_device_stream_rg.setOnClickListener(this);
        alarm_cansle.setOnClickListener(this);
    }

    private void initData() {
        //初始化标题
        mTitles = UIUtils.getStrings(R.array.panda_titles);
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager());
        panda_viewPager.setAdapter(adapter);
        panda_pagerSliding.setViewPager(panda_viewPager);
        panda_pagerSliding.setOnTitleClickListener(this);

        // Resource id 0 is never inflated, because getView ignores the item and only creates a
        // blank PandaVideoWindow, or reuses convertView. The channels serve only to set the item
        // count.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(PandaDeviceActivity.this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = new PandaVideoWindow(PandaDeviceActivity.this);
                }
                return convertView;
            }
        };
        // Expects a JSON array of DeviceInfo under the "deviceInfo" extra.
        srtDeviceInfo = getIntent().getStringExtra("deviceInfo");
        List<DeviceInfo> deviceInfoSerializableList = CommUtils.getInstant().getGson().fromJson(srtDeviceInfo, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        deviceInfoList = deviceInfoSerializableList;
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            for (int i = 0; i < deviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                // A null device or a null channel list ends initData at once. The grid then gets
                // no adapter, the name stays unset and the dot indicator is skipped.
                if (deviceInfo == null) {
                    return;
                }
                List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                if (channels == null) {
                    return;
                }
                for (int j = 0; j < channels.size(); j++) {
                    mAdapter.add(channels.get(j));
                }
            }
            // Attached only after every channel is added. For example, two devices with two
            // channels each give four video windows.
            panda_scroll_view.setAdapter(mAdapter);
            panda_device_name.setText(deviceInfoList.get(0).getNickName());
        }
        //根据页数显示面板的点的数量
        pandaDeviceActivityPre.setPointNum(panda_point, PandaDeviceActivity.this, panda_scroll_view.getPageCount(), 0, deviceInfoList);
    }


    @Override
    public void onClick(View v) {
        // The stream button toggles the quality panel, the close icon ends the alarm banner early,
        // and any other registered click collapses the panel.
        switch (v.getId()) {
            case R.id.panda_device_back:
                finish();
                break;
            case R.id.panda_device_stream:
                // When the panel opens, the radio buttons are synced to currentWindow so they show
                // its stream count and its current quality.
                isShowStreamLayout = !isShowStreamLayout;
                if (isShowStreamLayout) {
                    panda_device_stream.setImageResource(R.mipmap.toolbar_stream_selected);
                    panda_device_stream_rg.setVisibility(View.VISIBLE);
                    //控制清晰度的显示
                    changeQualityState(currentWindow);
                } else {
                    panda_device_stream.setImageResource(R.mipmap.toolbar_stream);
                    panda_device_stream_rg.setVisibility(View.GONE);
                }
                break;
            // Allows the next alarm to show before the 2-second timer has finished.
            case R.id.alarm_cansle:
                isShowPopuwindow = true;
                mPopupWindow.dismiss();
                break;
            default:
                isShowStreamLayout = false;
                panda_device_stream.setImageResource(R.mipmap.toolbar_stream);
                panda_device_stream_rg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTitleClick(int pos) {
        // Tapping the tab already selected does nothing.
        if (mPosition == pos) {
            return;
        }
        // Tab 0 must be a TemRecordFragment and any other tab an OverTemCaptureFragment in the
        // factory cache. The matching fragment is told to refresh its data.
        if (pos == 0) {
            TemRecordFragment temRecordFragment = (TemRecordFragment) PandaDeviceFragmentFactory.mCacheFramgents.get(0);
            temRecordFragment.notifyDataSetChanged();
        } else {
            OverTemCaptureFragment overTemCaptureFragment = (OverTemCaptureFragment) PandaDeviceFragmentFactory.mCacheFramgents.get(1);
            overTemCaptureFragment.notifyDataSetChanged();
        }
        mPosition = pos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Two pages happen only in the 1x1 layout set by onColCountChange, so each page holds one
        // window. Focus moves to window pos, and 1 - pos picks the other window of the two.
        if (panda_scroll_view.getPageCount() == 2) {
            currentWindow = pos;
            PandaVideoWindow currentWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(pos);
            currentWindow.focuseWindow(true);
            PandaVideoWindow noCurrentWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(1 - pos);
            noCurrentWindow.focuseWindow(false);
            changeQualityState(pos);
        }
        // Recorded for every layout, so onResume can reopen this page later.
        selecteWindow = pos;
        // Opens video for the new page and moves the dot indicator to it.
        pandaDeviceActivityPre.openVideo(pos, panda_scroll_view);
        pandaDeviceActivityPre.setPointNum(panda_point, PandaDeviceActivity.this, panda_scroll_view.getPageCount(), pos, deviceInfoList);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onColCountChange(int colCount) {
        // Switches between two layouts when colCount drops to 0 or below. One page of two
        // side-by-side windows becomes two full-size pages of one window each, and the reverse.
        int pageCount = panda_scroll_view.getPageCount();
        int childCount = panda_scroll_view.getChildCount();
        // Example: one page with colCount 0 becomes 1 column, 1 row and 2 pages, and the padding
        // is cleared so each window fills its page.
        if (pageCount == 1 && colCount <= 0) {
            panda_scroll_view.setColCount(1);
            panda_scroll_view.setRowCount(1);
            panda_scroll_view.setPageCount(2);
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow view = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                view.setPadding(0, 0, 0, 0);
            }
        } else if (pageCount == 2 && colCount <= 0) {
            // Example: child width 600 gives 100 px of padding above and below each window in the
            // two-column layout.
            int weight = panda_scroll_view.getViewChildWidth();
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow view1 = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                int padding = weight / 6;
                view1.setPadding(0, padding, 0, padding);
            }
            panda_scroll_view.setColCount(2);
            panda_scroll_view.setRowCount(1);
            panda_scroll_view.setPageCount(1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as being in the foreground through the shared CommUtils instance.
        CommUtils.getInstant().setInbackGround(false);
        if (isPause) {
            pandaDeviceActivityPre.openVideo(selecteWindow, panda_scroll_view);
            isPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the screen leaves the foreground. onResume restarts it for
        // selecteWindow.
        pandaDeviceActivityPre.stopVideo(panda_scroll_view);
        isPause = true;
        boolean AlarmPushFlag = MyApplication.getContext().getSharedPreferences("AlarmNotif", MODE_PRIVATE).getInt("AlarmPushFlag", 1) == 1;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus comes after layout, so the grid children exist and have sizes before
        // initVideoPlayWindow uses them.
        if (!isWindowFocusChanged) {
            isWindowFocusChanged = true;
            pandaDeviceActivityPre.initVideoPlayWindow(panda_scroll_view, deviceInfoList);
            // Requires at least one device whose first channel exists. The snapshot path is set
            // for that first device and channel.
            setSnapPath(deviceInfoList.get(0).getID(), deviceInfoList.get(0).getChannels().get(0).getID(), this.deviceChannaleIconPath);
            // Starts with window 0 focused and its quality shown.
            changeQualityState(0);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The presenter gets the container's size along with the touch event, and its return value
        // tells Android whether the touch was consumed.
        int width = panda_device_rl.getWidth();
        int height = panda_device_rl.getHeight();
        return pandaDeviceActivityPre.viewOnTouch(v, event, width, height);
    }

    @Override
    public void setIsPauseRefresh() {
        // Swaps the refresh icon and flips the flag together, so the icon always matches
        // getIsPauseRefresh.
        if (isPauseRefresh) {
            panda_device_pause_statrt_refresh.setImageResource(R.mipmap.fresh_2x);
            isPauseRefresh = false;
        } else {
            panda_device_pause_statrt_refresh.setImageResource(R.mipmap.fresh_selected_2x);
            isPauseRefresh = true;
        }
    }

    @Override
    public void updateAlarmIOUI(int which) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Returns early with no device list, because every case reads the list.
        if (deviceInfoList == null) {
            return;
        }
        switch (checkedId) {
            case R.id.panda_device_stream_rb_1:
                // Uses the device at index currentWindow and its first channel. Quality 1, 2 and 3
                // follow the order of the three radio buttons.
                pandaDeviceActivityPre.setQuality(panda_scroll_view, deviceInfoList.get(currentWindow).getID(), deviceInfoList.get(currentWindow).getChannels().get(0).getID(), 1);
                break;
            case R.id.panda_device_stream_rb_2:
                pandaDeviceActivityPre.setQuality(panda_scroll_view, deviceInfoList.get(currentWindow).getID(), deviceInfoList.get(currentWindow).getChannels().get(0).getID(), 2);
                break;
            case R.id.panda_device_stream_rb_3:
                pandaDeviceActivityPre.setQuality(panda_scroll_view, deviceInfoList.get(currentWindow).getID(), deviceInfoList.get(currentWindow).getChannels().get(0).getID(), 3);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tapped window becomes the target for quality changes and takes the focus.
        currentWindow = position;
        changeQualityState(position);
    }


    private void changeQualityState(int index) {
        // Focuses the window at index and unfocuses all the others. Only the focused window drives
        // the radio group.
        for (int i = 0; i < panda_scroll_view.getChildCount(); i++) {
            if (i == index) {
                PandaVideoWindow currentWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                currentWindow.focuseWindow(true);
                //焦点转移，清晰度控件的值代替焦点 window转到哪里，window上的焦点清晰度屏幕上的显示
                int quality = currentWindow.getQuality();
                //流数
                int streamNumber = currentWindow.getStreamNumber();
                // Shows one radio button per stream. A stream count other than 1, 2 or 3 leaves
                // the visibility as it was.
                if (streamNumber == 2) {
                    panda_device_stream_rb_1.setVisibility(View.VISIBLE);
                    panda_device_stream_rb_2.setVisibility(View.VISIBLE);
                    panda_device_stream_rb_3.setVisibility(View.GONE);
                } else if (streamNumber == 1) {
                    panda_device_stream_rb_1.setVisibility(View.VISIBLE);
                    panda_device_stream_rb_2.setVisibility(View.GONE);
                    panda_device_stream_rb_3.setVisibility(View.GONE);
                } else if (streamNumber == 3) {
                    panda_device_stream_rb_1.setVisibility(View.VISIBLE);
                    panda_device_stream_rb_2.setVisibility(View.VISIBLE);
                    panda_device_stream_rb_3.setVisibility(View.VISIBLE);
                }
                // Quality 1 maps to child 0, so the group's first three children must be rb_1,
                // rb_2 and rb_3 in order. Checking a different button fires onCheckedChanged,
                // which sends setQuality for currentWindow.
                RadioButton qualityRadioButton = (RadioButton) panda_device_stream_rg.getChildAt(quality - 1);
                qualityRadioButton.setChecked(true);

            } else {
                PandaVideoWindow currentWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                currentWindow.focuseWindow(false);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Unsubscribes before the video is torn down, so no EventBus event reaches windows that
        // are being closed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared so that the setup on first focus would run again for a new instance.
        isWindowFocusChanged = false;
        timer.cancel();
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        pandaDeviceActivityPre.closeAllVideo(panda_scroll_view);
        closeAllDevice();
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventInfo eventInfo) {
        // Runs on the main thread because of ThreadMode.MAIN, so the presenter can update the
        // window views directly.
        pandaDeviceActivityPre.eventToPandaVideoWindow(panda_scroll_view, eventInfo);
    }

    /**
     * Fragments come from PandaDeviceFragmentFactory. onTitleClick reads the same factory's cache
     * by index, so both must agree on the positions.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = PandaDeviceFragmentFactory.createFragment(position);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count equals the number of titles, and 0 before initData has loaded them.
            if (mTitles != null) {
                return mTitles.length;
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    public boolean getIsPauseRefresh() {
        return isPauseRefresh;
    }  //获取页面，是否停止刷新

    public int getTitelPosition() {
        return mPosition;
    }

    /**
     * Returns "" for an empty list. A null list makes get throw, which is caught, so the method
     * also returns "" in that case.
     */
    public String getDeviceId_2() {
        try {
            if (deviceInfoList != null) {
                if (deviceInfoList.size() == 0) {
                    return "";
                }
            }
            return deviceInfoList.get(0).getID();
        } catch (Exception e) {

        }
        return "";
    }

    //设置通道截图路径
    public native void setSnapPath(String deviceId, int channalId, String snapPath);

//屏幕适配
    private int displayCutoutLength = 0;
    /**
     * Posting to the decor view delays the read until the view is attached, when
     * getRootWindowInsets holds the cutout. Below Android P the inset stays 0.
     */
    private void hasNotchInScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final View decorView = getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        displayCutoutLength = displayCutout.getSafeInsetTop();
                    }
                }
            });
        }
    }


    /*************报警信息弹窗begin****************/
    private TextView alarm_type, device_alarm_info;
    /**
     * Created lazily on the first alarm and then reused.
     */
    private PopupWindow mPopupWindow;
    //提示窗口
    private View objPopupView;
    /**
     * Close icon inside the popup, wired to onClick in initViewListener.
     */
    private ImageView alarm_cansle;

    /**
     * Safe to call from any thread, because the work is posted with runOnUiThread. A banner shows
     * only when isShowPopuwindow is true, so alarms that arrive while one is showing are dropped.
     */
    public void showPAopuwindow(String nickName, String alarmType, String channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow == null) {

                    // The width uses the shorter screen side. Example: 1080x2340 gives a popup 980
                    // px wide and 60 dp tall.
                    Display vDisplayManager = getWindowManager().getDefaultDisplay();
                    int vWidth = vDisplayManager.getWidth();
                    int vHeight = vDisplayManager.getHeight();
                    if (vWidth > vHeight) {
                        vWidth = vHeight;
                    }
                    mPopupWindow = new PopupWindow(objPopupView, vWidth - 100, UIUtils.dip2px(60), true);
                    mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.setClippingEnabled(false);
                    // Translucent white with alpha 0xDD. A background drawable is also what lets
                    // the popup close on an outside touch.
                    ColorDrawable dw = new ColorDrawable(0xddffffff);
                    mPopupWindow.setBackgroundDrawable(dw);
                    mPopupWindow.update();
                }
                if (isShowPopuwindow) {
                    alarm_type.setText(alarmType);
                    // An empty channel string shows only the nickname. Otherwise the channel label
                    // and number follow it in parentheses.
                    if (channel.length() > 0) {
                        device_alarm_info.setText(nickName + " (" + UIUtils.getString(R.string.TK_Channel) + ":" + channel + ")");
                    } else {
                        device_alarm_info.setText(nickName);
                    }
                    try {
                        // Drops the banner below any cutout by using the safe top inset as its y
                        // offset.
                        mPopupWindow.showAtLocation(panda_device_title_layout, Gravity.TOP, 0, displayCutoutLength);
                        timer.start();
                        // Blocks further banners until the timer ends or the close icon is pressed.
                        isShowPopuwindow = false;
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    //是否可以显示提示弹窗（true为未显示，可以显示）
    private boolean isShowPopuwindow = true;
    /**
     * Runs 2000 ms, and its 10 ms ticks do nothing. On finish it dismisses the banner and allows
     * the next alarm.
     */
    CountDownTimer timer = new CountDownTimer(2000, 10) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            mPopupWindow.dismiss();
            isShowPopuwindow = true;
        }
    };

    /**
     * Whether the quality panel is open. The stream button toggles it, and other clicks reset it
     * to false.
     */
    private boolean isShowStreamLayout = false;

    /*************报警信息弹窗end********************/
}
