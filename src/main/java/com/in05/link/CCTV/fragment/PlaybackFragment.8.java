/*
 * Controls recorded-video playback in a grid of VideoPlaybackWindow children held by
 * mGridViewPager, with mSelecteWindowID picking the window that fish-eye toggling, the calendar
 * dialog and seeks act on. A background loop on a pool thread reads the selected window's current
 * play time once a second into two Calendars and pushes them into the normal and full-screen scale
 * panels. mNormalCalendar then also serves as the current playback time when a cloud seek is
 * checked. Seeks arrive through onSeekTime, are throttled, and go to synchronize, which picks
 * SD-card or cloud segment logic by playLocalOrCloud. Opening fish-eye first closes panorama and
 * forces a one-window layout.
 */
package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordDateList;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.calendar.MNCalendarVertical;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.WaitDialog;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {
    /**
     * Passed with the adapter to the presenter's setScreenNum whenever the layout is forced back
     * to one window.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    /**
     * Filled from the JSON date list in showCalendarDialog; it is replaced on every successful
     * fetch.
     */
    public static RecordDateList recordDateList;
    /**
     * Written only by the scale-panel loop on its pool thread; a year of 1970 means no usable time
     * yet.
     */
    private TimeStruct currentVideoTime;

    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;

    /**
     * Reset in closeFishEye with no null check, so they must be assigned before fish-eye can be
     * closed.
     */
    private ImageView dialog_fishmode_h, dialog_fishmode_column, dialog_fishmode_180, dialog_fishmode_90;
    /**
     * Holds one channel item per window index; synchronize and showCalendarDialog look up the item
     * at mSelecteWindowID to decide whether a device is present.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * The two Calendars get the same fields each second but feed separate panels, so neither panel
     * shares its Calendar object with the other.
     */
    private Calendar mFullCalendar;
    private Calendar mNormalCalendar;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    /**
     * When null, synchronize skips every window; the SD branch scans it in order, the cloud branch
     * reads only its first segment.
     */
    private List<RecordTimeSegment> mRecordTimeList;
    private WaitDialog m_WaitDialog;
    private RecyclerView playback_cloud_date_rv;
    private Dialog record_playback_select;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Index into both the grid's children and mAdapter, so the two must stay aligned.
     */
    private int mSelecteWindowID = 0;
    /**
     * Produces the time strings handed to seek and to the presenter's seekNextOneVideo.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Gson gson = new Gson();
    /**
     * Keeps startUpdateScalePanleThread to a single loop; setting it false ends the loop after its
     * current one-second sleep.
     */
    private boolean mIsScaleThreadRun = false;
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    /**
     * Saved from mScreenMode when fish-eye forces one window, so the earlier layout can be known
     * later.
     */
    private int mLastScreenMode = 4;
    private int mScreenMode = 1;
    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private boolean isCruise = false;
    /**
     * Set by the scale loop: true when the selected window reported a time other than 1970, false
     * otherwise.
     */
    private boolean isOK = true;
    private boolean isShowSynchronizeLayout = false;
    private boolean isSynchronize = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;

    /**
     * Chooses which branch synchronize takes for every seek.
     */
    public boolean playLocalOrCloud = false;//false表示回放SD卡 true表示回放云录像


    //打开鱼眼模式
    public void openFishMode() {
        VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (w == null || w.getVideoStatus() != 13 || w.getIsPause()) {
            return;
        }
        // Only acts when getSurfaceViewIsVISIBLE() returns 0.
        if (w.getSurfaceViewIsVISIBLE() == 0) {
            // Panorama is turned off first, in the view and in the window, so both modes are never
            // shown together.
            if (isShowPanorama == true) {
                closePanorama();
                w.setPanoramicMode(0, false);
            }
            if (isOpenFish) {
                closeFishEye(w);//关闭鱼眼模式
                setTextViewColor(5, false);
            } else {
                if (mScreenMode != 1) {//强制切换至1分屏
                    // Remembers the layout that was active before being forced to one window.
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;//强制
                    ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                    // Both radio groups are checked first so normal and full-screen toolbars agree
                    // before the presenter rebuilds the grid with one window around the selected
                    // index.
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                }
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_screen_layout.setVisibility(View.VISIBLE);
                playback_screen_bt.setVisibility(View.GONE);
                playback_qualitygroup.setVisibility(View.GONE);
                playback_fishmode.setVisibility(View.VISIBLE);
                playback_ScalePanel.setVisibility(View.INVISIBLE);
                // The sync panel is hidden and its flag cleared so the fish-eye controls take its
                // place.
                isShowSynchronizeLayout = false;
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
                playback_synchronize_layout.setVisibility(View.GONE);
                // The window is switched first; isOpenFish on both this fragment and the grid is
                // then set so later clicks and drags see the new mode.
                w.openFishEye(true);
                isOpenFish = true;
                mGridViewPager.isOpenFish = true;
                playback_advance_retreat_ui.setVisibility(View.GONE);//隐藏快进快退ui

                //起动鱼眼 的同时隐藏速度ui
                playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
                // Only the speed flag and icon are reset here; the advance/retreat panel was
                // hidden just above.
                isShowSpeedUi = false;

                setTextViewColor(5, true);
            }
            // Runs for both open and close, so the layout and stream toggles always end up
            // deselected.
            ShowScreenLayout = false;
            isClickStream = false;
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        }
    }

    /**
     * Puts both panorama buttons back to their idle icons, hides both mode groups and clears the
     * grid's flag; when is_raote is set, set_panorama_raote also runs.
     */
    private void closePanorama() {
        isShowPanorama = false;
        playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        mGridViewPager.isOpenPanorama = false;
        playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        playback_panorama_mode_layout.setVisibility(View.GONE);
        // is_raote is only read here in the code shown.
        if (is_raote)
            set_panorama_raote();

    }

    /**
     * Returns every fish-eye control to its defaults: horizontal mode selected, fish view selected
     * in the dialog, cruise off and currentFishMode back to 1, then switches the window back to
     * normal view.
     */
    private void closeFishEye(VideoPlaybackWindow w) {
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));

        //重置默认回正
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        playback_fishmode.setVisibility(View.GONE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        // The window leaves fish-eye before cruise is stopped, and both flags are cleared so the
        // grid stops treating drags as fish-eye moves.
        w.openFishEye(false);
        w.setCruise(false);//关闭鱼眼的同时关闭巡航的按钮
        isCruise = false;//关闭巡航
        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mGridViewPager.isOpenFish = false;
        setTextViewColor(5, false);
        setTextViewColor(11, false);
    }

    //获取是否打开了鱼眼
    public boolean getIsOpenFish() {
        return isOpenFish;
    }

    //每秒用当前窗口的播放时间刷新时间刻度条
    private void startUpdateScalePanleThread() {
        // A second call while the loop runs returns here, so no duplicate loops pile up in the
        // pool.
        if (mIsScaleThreadRun) {
            return;
        }
        mIsScaleThreadRun = true;
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                while (mIsScaleThreadRun) {
                    try {
                        // The sleep comes first, so the panels are first updated one second after
                        // start; an interruption is only printed and the loop goes on while the
                        // flag is true.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                    if (w == null) {
                        // A missing child, such as after the grid was rebuilt with fewer windows,
                        // just waits for the next tick.
                        continue;
                    }
                    currentVideoTime = w.getCurrentVideoTime();
                    // 1970年表示尚未取得有效的播放时间
                    if (currentVideoTime != null && currentVideoTime.getYear() != 1970) {
                        isOK = true;
                        mNormalCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                        // Calendar.MONTH is zero-based, so a TimeStruct month of 3 becomes 2 here.
                        mNormalCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                        mNormalCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                        mNormalCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                        mNormalCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                        mNormalCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());
                        mFullCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                        mFullCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                        mFullCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                        mFullCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                        mFullCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                        mFullCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());
                        // The panels get the Calendars after all six fields are set, so each panel
                        // sees one whole time.
                        playback_ScalePanel.setCalendar(mNormalCalendar);
                        full_playback_ScalePanel.setCalendar(mFullCalendar);
                    } else {
                        isOK = false;
                    }
                }
            }
        });
    }

    //获取录像日期列表后显示日历对话框
    private void showCalendarDialog() {
        // Both the channel item and the window must exist; otherwise the toast below is shown and
        // no thread is started.
        VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (mAdapter.getItem(mSelecteWindowID) != null && w != null) {
            m_WaitDialog.show();
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    // The date list is fetched on a pool thread while the wait dialog blocks the
                    // screen; every branch closes that dialog on the UI thread.
                    String dateRecordeList = w.getDateRecordeList();
                    // A null or empty reply is taken as no selected device and shows the same
                    // toast as the missing-window case.
                    if (dateRecordeList == null || dateRecordeList.isEmpty()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                                showToast(UIUtils.getString(R.string.TK_SelectDevice));
                            }
                        });
                    } else {
                        recordDateList = gson.fromJson(dateRecordeList, RecordDateList.class);
                        if (recordDateList == null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    m_WaitDialog.canncel();
                                }
                            });
                        }
                        // The calendar dialog is built and shown on the UI thread only after
                        // parsing, so the calendar can read the fresh recordDateList.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                                initCalendarView(w, 1);
                                record_playback_select.show();
                            }
                        });
                    }
                }
            });
            // Returning here keeps the no-device toast from showing when the fetch was started.
            return;
        }
        showToast(UIUtils.getString(R.string.TK_SelectDevice));
    }

    /**
     * Builds a fresh calendar view on every call and sets it as the dialog's content, showing
     * countMonth months and handing the window's play date to CommUtils.
     */
    private void initCalendarView(VideoPlaybackWindow w, int countMonth) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.calenar_popuwindow, null);
        MNCalendarVertical calendarVertical = (MNCalendarVertical) view.findViewById(R.id.playback_mnCalendarVertical);
        calendarVertical.setMnCalendar_countMonth(countMonth);
        CommUtils.getInstant().setMyPlayBackTime(w.getPlayDate());
        TextView saveView = (TextView) view.findViewById(R.id.playback_calendar_save);
        ((TextView) view.findViewById(R.id.playback_calendar)).setText(UIUtils.getString(R.string.TK_Calendar));
        saveView.setText(UIUtils.getString(R.string.TK_Select));
        TextView closeView = (TextView) view.findViewById(R.id.playback_calendar_close);
        closeView.setText(UIUtils.getString(R.string.TK_Close));
        // Close and select taps go to this fragment's onClick, and a picked range goes to its
        // OnCalendarRangeChooseListener method.
        closeView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        calendarVertical.setOnCalendarRangeChooseListener(this);
        record_playback_select.setContentView(view);
        Window dialogWindow = record_playback_select.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // In landscape the dialog is a square four fifths of the height, so 1920x1080 gives
        // 864x864; in portrait 1080x1920 gives 864 wide and 1152 tall.
        if (width > height) {//横屏
            attributes.height = attributes.width = height * 4 / 5;
        } else {
            attributes.width = width * 4 / 5;
            attributes.height = height * 3 / 5;
        }
        dialogWindow.setAttributes(attributes);
        record_playback_select.setCancelable(true);
    }

    private boolean is_raote = false;

    /**
     * Time in milliseconds of the last seek that onSeekTime let through.
     */
    private long mLastOperateTime = 0;

    /**
     * Seeks closer than 800 ms to the last accepted one are dropped; with calls at 0, 500 and 900
     * ms, the 500 call is dropped and the 900 call passes, since only accepted calls move
     * mLastOperateTime.
     */
    @Override
    public void onSeekTime(TimeStruct time) {
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mLastOperateTime) < 800) {
            return;
        }

        mLastOperateTime = mNowTime;

        synchronize(time);
    }

    /**
     * Seeks every window when isSynchronize is set, else only the selected one; with four windows
     * in sync mode the loop covers indexes 0 to 3.
     */
    private void synchronize(TimeStruct time) {
        int min, max;
        if (isSynchronize) {
            min = 0;
            max = mGridViewPager.getChildCount();
        } else {
            min = mSelecteWindowID;
            max = min + 1;
        }

        for (int i = min; i < max; i++) {
            VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            // An empty adapter ends the whole method, not just this window.
            if (mAdapter.getCount() == 0) {
                return;
            }
            // The device check uses the selected window's item for every index, while the status
            // check below uses each window's own state.
            DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
            if (item == null || w == null) {//判断有无在线设备
                showToast(UIUtils.getString(R.string.TK_SelectDevice));
                return;
            }
            int status = w.getVideoStatus();
            // Windows not in status 13, or any call made before segments are loaded, are skipped
            // without a message.
            if (status != 13 || null == mRecordTimeList) {
                continue;
            }
            Calendar calendar = playback_ScalePanel.timeStructToCalendar(time);
            String time_str = simpleDateFormat.format(calendar.getTime());

            // Read from mNormalCalendar, which the scale loop last set; only the cloud branch uses
            // it.
            long current_playback_time = mNormalCalendar.getTime().getTime();//当前回放的时间

            if (!playLocalOrCloud) {//回放SD卡录像
                // Segments are scanned in list order: the first one holding the target seeks to it
                // exactly, and the first one starting after the target seeks to its start, jumping
                // a gap. With 08:00-09:00 and 10:00-11:00, a seek to 09:30 lands at 10:00; a
                // target after every segment causes no seek.
                for (int j = 0; j < mRecordTimeList.size(); j++) {
                    RecordTimeSegment recordTimeSegment = mRecordTimeList.get(j);
                    TimeStruct cameraBeginTime = recordTimeSegment.getRecordBeginTime();
                    TimeStruct cameraEndTime = recordTimeSegment.getRecordEndTime();

                    Calendar cameraBeginCalendar = playback_ScalePanel.timeStructToCalendar(cameraBeginTime);
                    Calendar cameraEndCalendar = playback_ScalePanel.timeStructToCalendar(cameraEndTime);

                    // 判断seek时间是否在录像文件时间段内
                    if (calendar.getTime().getTime() >= cameraBeginCalendar.getTime().getTime() &&
                            calendar.getTime().getTime() <= cameraEndCalendar.getTime().getTime()) {

                        try {
                            // Any exception from seek is swallowed, so a failed seek leaves
                            // playback where it was.
                            w.seek(time_str);
                        } catch (Exception ignored) {
                        }
                        break;
                        // 判断seek的时间如果小于录像文件起始时间，就从起始时间开始播放
                    } else if (calendar.getTime().getTime() <= cameraBeginCalendar.getTime().getTime()) {
                        try {
                            w.seek(simpleDateFormat.format(cameraBeginCalendar.getTime()));
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                }
            } else {//播放云录像
                // Only the first cloud segment is checked: the target and current playback time
                // must both fall inside it. With 08:00-08:10 playing at 08:05, a seek to 08:07
                // seeks directly, while 08:15 goes to the presenter.
                if (mRecordTimeList.size() > 0) {
                    RecordTimeSegment recordTimeSegment = mRecordTimeList.get(0);
                    TimeStruct cameraBeginTime = recordTimeSegment.getRecordBeginTime();
                    TimeStruct cameraEndTime = recordTimeSegment.getRecordEndTime();

                    Calendar cameraBeginCalendar = playback_ScalePanel.timeStructToCalendar(cameraBeginTime);
                    Calendar cameraEndCalendar = playback_ScalePanel.timeStructToCalendar(cameraEndTime);
                    // seek时间和当前播放时间都在这段云录像内，就进行seek操作
                    if (calendar.getTime().getTime() >= cameraBeginCalendar.getTime().getTime() &&
                            calendar.getTime().getTime() <= cameraEndCalendar.getTime().getTime()
                            && current_playback_time >= cameraBeginCalendar.getTime().getTime() &&
                            current_playback_time <= cameraEndCalendar.getTime().getTime()
                    ) {
                        // Logged at error level with tag playbackdev so in-segment cloud seeks can
                        // be told apart from the hand-off below.
                        Log.e("playbackdev", "synchronize_1: " + time_str);
                        try {
                            w.seek(time_str);
                        } catch (Exception ignored) {
                        }
                        // 否则进行下一段的云录像播放
                    } else {
                        Log.e("playbackdev", "synchronize_2: " + time_str + "   begin = " + simpleDateFormat.format(cameraBeginCalendar.getTime()));
                        try {
                            // The presenter receives the window, the cloud list view and the
                            // target in milliseconds to move on to another cloud recording; its
                            // exceptions are ignored too.
                            mPlaybackFragmentPre.seekNextOneVideo(w, playback_cloud_date_rv, calendar.getTime().getTime(),
                                    simpleDateFormat, time_str);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

}
