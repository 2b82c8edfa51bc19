/*
 * Drives recording playback for a grid of video windows and switches it between local playback
 * from the devices and cloud playback. The local path resets the time bars, hands the views to the
 * presenter to start streams, and then refreshes the page counter, the play icons and the menu
 * buttons. The cloud path rearranges the toolbar, closes open video through MainActivity, forces
 * single-window mode and registers the device. It then fetches the chosen day's record list as
 * JSON on a pool thread, parses it with Gson, and builds the list adapter and starts playback back
 * on the UI thread. mRecordTimeList, mSelecteWindowID and mClickData are shared by these paths.
 * initCloudVideoListDialog must run before any cloud list is shown, because it creates the list
 * views those paths use.
 */
package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordDateList;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.WaitDialog;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the listener interfaces itself, so clicks, time-bar changes, calendar choices, radio
 * groups, grid video control and cloud list selections all call back into this one fragment, which
 * also passes itself to the presenter as the callback target.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    // Recording playback device list with all its channels.
    private static List<DeviceInfo> playbackDeviceInfoList;

    /**
     * Record segments drawn on both time bars; the same list instance goes to both ScalePanels, is
     * created lazily, cleared before each start and refilled by the presenter's setTimeStruct.
     */
    private List<RecordTimeSegment> mRecordTimeList;

    // Index of the selected video window.
    private int mSelecteWindowID = 0;

    // Channel list adapter.
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    /**
     * Time handed to the selected window's setChooseData when local playback starts while
     * isAlarmPBVideo is true.
     */
    private String mAlarmPBVideoTime;

    /**
     * Does the device and stream work; the fragment only passes it views, device lists and itself.
     */
    private PlaybackFragmentPre mPlaybackFragmentPre;

    /**
     * Holds VideoPlaybackWindow children; the child at index mSelecteWindowID is the window every
     * playback action targets.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    /**
     * Portrait toolbar whose first child is a LinearLayout that changeCloudOrLocalUI empties and
     * refills with control groups.
     */
    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;
    /**
     * Bottom bar that holds only four control groups while cloud playback is laid out.
     */
    @BindView(R.id.playback_horizontal_screen_bottom)
    LinearLayout playback_horizontal_screen_bottom;

    /**
     * Child 0 of each screen-mode group is the button that is checked when cloud playback forces
     * mScreenMode to 1.
     */
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    /**
     * Worker pool so the blocking cloud record-list queries stay off the UI thread.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * Formats the query day as zero-padded year-month-day; it is only called on the UI thread
     * before work is handed to the pool.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Window layout passed to the presenter; 1 is the mode cloud playback forces and the one
     * matched by radio child 0.
     */
    private int mScreenMode = 1;

    /**
     * Reset to false on every start, matching the pause icon the start methods show.
     */
    private boolean isPause = false;

    private boolean isAlarmPBVideo = false;

    // True while cloud playback is active, false for local playback.
    public boolean playLocalOrCloud = false;

    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;  // Playback time bar.

    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;  // Full-screen playback time bar.

    /**
     * Dismissed when getCloudVideoList starts loading.
     */
    private Dialog record_playback_select;

    /**
     * Set to null at the start of each cloud list load.
     */
    public static RecordDateList recordDateList;

    @BindView(R.id.playback_fullscreen)
    ImageView playback_fullscreen;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;          // Screen mode control
    @BindView(R.id.playback_stream)
    ImageView playback_stream;          // Stream switch control
    @BindView(R.id.playback_date)
    ImageView playback_date;                // Calendar control
    @BindView(R.id.playback_seelecte_time)
    ImageView playback_seelecte_time;             //  Specify a time point
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;           // Synchronization control
    @BindView(R.id.playback_speed)
    ImageView playback_speed;                // Speed adjustment control
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;             // Panorama mode control (installation mode)
    @BindView(R.id.playback_fish)
    ImageView playback_fish;                // Display mode (fisheye mode / monitoring wall mode)
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;           // Audio open control
    @BindView(R.id.playback_frame_play)
    ImageView playback_frame_play;    // Frame-by-frame playback control
    @BindView(R.id.playback_device_menu_list)
    ImageView playback_device_menu_list;  // Device list control

    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;          // Screen mode control
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;          // Stream switch control
    @BindView(R.id.playback_full_time)
    ImageView playback_full_time;                // Calendar control
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;           // Synchronization control
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;                // Speed adjustment control
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;             // Panorama mode control (installation mode)
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;                // Display mode (fisheye mode / monitoring wall mode)
    @BindView(R.id.playback_full_frame_play)
    ImageView playback_full_frame_play; // Frame-by-frame playback control

    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;            // Page number display
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;       // Full-screen page number display

    /**
     * Restyled by startLocalRecordPlay so that playback is shown as the selected menu entry.
     */
    private Button playback_menu_live, playback_menu_playback;

    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;           // Playback pause control
    @BindView(R.id.playback_play)
    ImageView playback_play;                // Playback pause control

    /**
     * Shown while a cloud list is fetched and cancelled on the UI thread once the list dialog is
     * up.
     */
    private WaitDialog m_WaitDialog;

    /**
     *  Start local playback
     */
    public void startLocalRecordPlay() {
        try {

            // Coming back from cloud playback, the cloud streams are closed and the full local
            // toolbar is restored before local playback starts.
            if (playLocalOrCloud) {
                ((MainActivity) getActivity()).closePlaybackVedio();
                ((MainActivity) getActivity()).closeAllDevice();
                changeCloudOrLocalUI(View.VISIBLE);
            }

            if (mRecordTimeList == null) {
                mRecordTimeList = new ArrayList<>();
            }
            // The bars get an empty list first, so old segments disappear before the presenter
            // loads new ones.
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            mPlaybackFragmentPre.starRecordPlay(mAdapter, mGridViewPager, playbackDeviceInfoList, mSelecteWindowID, mScreenMode, this);
            Calendar calendar = Calendar.getInstance();
            // Calendar.DATE is the day of the month, so on the 17th both bars receive 17.
            playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));
            full_playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));

            // The counter always restarts at page 1 over the adapter's channel count, e.g. 4
            // channels gives "1/4".
            playback_pager_num.setText(1 + "/" + mAdapter.getCount());
            playback_full_pager_num.setText(1 + "/" + mAdapter.getCount());
            // Playback is now running, so the button shows pause and isPause is cleared to keep
            // the toggle consistent.
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;

            // For alarm playback the selected window jumps to the alarm time; if that window is
            // missing the method returns before the menu buttons are restyled.
            if (isAlarmPBVideo) {
                VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playbackWindow == null)
                    return;
                playbackWindow.setChooseData(mAlarmPBVideoTime);
            }

            // Swaps the highlight from the live entry to the playback entry in the device menu.
            playback_menu_live.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_live), null, null);
            playback_menu_live.setTextColor(Color.BLACK);
            playback_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_playback_selected), null, null);
            playback_menu_playback.setTextColor(getResources().getColor(R.color.playback_timeline_color));

        } catch (Exception e) {
        }
    }

    /**
     * Start cloud playback
     */
    public void startCloudRecordPlay() {

        ChangeLocalAndCloudLayout(false);

        // Switch the controls to the cloud layout unless cloud playback is already active.
        if (!playLocalOrCloud) {
            // Only rearranges the controls when coming from local playback, because
            // changeCloudOrLocalUI moves views between parents.
            changeCloudOrLocalUI(View.GONE);
        }

        ((MainActivity) getActivity()).closePlaybackVedio();
        ((MainActivity) getActivity()).closeAllDevice();

        // Cloud playback uses one window, so the mode is forced to 1 and the first button of both
        // radio groups is checked so the two bars agree.
        if (mScreenMode != 1) {
            mScreenMode = 1;
            ((RadioButton)playback_full_screen_bt.getChildAt(0)).setChecked(true);
            ((RadioButton)playback_screen_bt.getChildAt(0)).setChecked(true);
        }
        // Register the device for cloud playback.
        mPlaybackFragmentPre.registerCloudDevice(mGridViewPager, playbackDeviceInfoList, this);

        // If no window sits at the selected index, nothing is fetched and the time bars keep their
        // current segments.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow == null)
            return;

        if (mRecordTimeList == null) {
            mRecordTimeList = new ArrayList<>();
        }
        mRecordTimeList.clear();
        Calendar calendar = Calendar.getInstance();
        // The query day is mClickData, not today.
        calendar.setTime(mClickData);

        final String format = sdf.format(calendar.getTime());
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                // Blocking query on the worker thread; an empty result means no recordings, and
                // the window is told so on the UI thread.
                String s = playbackWindow.getCloudDayRecordeList(format);
                if (s.length() > 0) {
                    // A null parse result ends the task with no UI change.
                    RecordData recordData = gson.fromJson(s, RecordData.class);
                    if (recordData == null) return;
                    final List<RecordData.Data> dataList = recordData.getData();
                    final CloudVideoRecyclerViewAdapter adapter = new CloudVideoRecyclerViewAdapter(getContext(), recordData);
                    adapter.setCloudVideoListItemListener(PlaybackFragment.this);
                    // Fills mRecordTimeList from the cloud entries on the worker thread, with the
                    // same argument that getCloudVideoList passes.
                    mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, dataList, 1);
                    // Views are only touched on the UI thread, so the adapter swap and the play
                    // start are posted back.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // playback_cloud_date_rv is assigned by initCloudVideoListDialog,
                            // which must already have run.
                            playback_cloud_date_rv.setAdapter(adapter);
                            mPlaybackFragmentPre.starCloudRecordPlay(mGridViewPager, mSelecteWindowID, dataList, PlaybackFragment.this);
                        }
                    });
                }else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playbackWindow.noVideo();
                        }
                    });
                }

            }
        });

        // This runs right away on the UI thread while the worker may still be fetching, so the
        // bars receive the list now; segments the worker adds later are not pushed to the panels
        // again by this method.
        mRecordTimeList.clear();
        playback_ScalePanel.setRecordTime(mRecordTimeList);
        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
        playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));
        full_playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));

        // Cloud playback shows a single window, so the page counters are hidden.
        playback_pager_num.setVisibility(View.GONE);
        playback_full_pager_num.setVisibility(View.GONE);
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

        isPause = false;

    }

    /**
     * Day used for cloud list queries; it starts as the moment the fragment is created.
     */
    private Date mClickData = new Date();

    private TextView playback_cloud_date_tv;

    private RecyclerView playback_cloud_date_rv;

    private TextView playback_cloud_date_tv_null;

    private TextView playback_cloud_date_bt;

    private Gson gson = new Gson();

    /**
     * Created once by initCloudVideoListDialog and reused for every cloud list.
     */
    private Dialog cloudVideoListDialog;

    private void initCloudVideoListDialog() {
        // The guard makes repeat calls no-ops, so views and listeners are wired only once.
        if (cloudVideoListDialog != null) return;
        cloudVideoListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.cloud_video_date_recycleview_layout, null);
        playback_cloud_date_rv = view.findViewById(R.id.playback_cloud_date_rv);
        playback_cloud_date_tv = view.findViewById(R.id.playback_cloud_date_tv);
        playback_cloud_date_tv_null = view.findViewById(R.id.playback_cloud_date_tv_null);
        playback_cloud_date_tv_null.setText(UIUtils.getString(R.string.TK_CurrentDayNoRecord));
        playback_cloud_date_bt = view.findViewById(R.id.playback_cloud_date_bt);
        playback_cloud_date_bt.setText(UIUtils.getString(R.string.TK_SelectDate));
        // The select-date button's click is routed to this fragment's onClick.
        playback_cloud_date_bt.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        playback_cloud_date_rv.setLayoutManager(linearLayoutManager);
        cloudVideoListDialog.setContentView(view);
        // Set the dialog size.
        Window dialogWindow = cloudVideoListDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM); // Show the dialog at the bottom.
        /* Use the shorter screen side as the dialog width. */
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // Get screen size.
        // The shorter screen side is used as the width so the dialog fits both orientations;
        // 1920x1080 and 1080x1920 both give 1080.
        params.width = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        // 300dp is converted to pixels for the current density.
        params.height = UIUtils.dip2px(300);
        dialogWindow.setAttributes(params);

        cloudVideoListDialog.setCancelable(true);
    }

    /**
     * Picking a file stops the current cloud video before opening the new one; if the selected
     * window is missing the dialog stays open.
     */
    @Override
    public void onCloudVideoListItemListener(final String fileName) {
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow == null)
            return;
        playbackWindow.stopCloudVideo();
        playbackWindow.openCloudVideo(fileName);
        cloudVideoListDialog.dismiss();
    }

    /**
     * Delegates to the presenter with the activity, the cloud list view and the selected window so
     * it can act relative to fileName.
     */
    public void playNextOneVideo(String fileName) {
        mPlaybackFragmentPre.playNextOneVideo(getActivity(), playback_cloud_date_rv, mGridViewPager, mSelecteWindowID, fileName);
    }

    /**
     * Switch the control layout between local and cloud playback.
     *
     * @param visibility VISIBLE or GONE
     */
    private void changeCloudOrLocalUI(final int visibility) {

        // Each icon's parent LinearLayout is the group that gets moved between the two bottom
        // bars.
        LinearLayout luo_audio_open = (LinearLayout)playback_device_menu_list.getParent();
        LinearLayout luo_fish = (LinearLayout)playback_screen.getParent();
        LinearLayout luo_full_play = (LinearLayout)playback_stream.getParent();
        LinearLayout luo_date = (LinearLayout)playback_date.getParent();
        LinearLayout luo_live_playback = (LinearLayout)playback_seelecte_time.getParent();
        LinearLayout luo_panorama = (LinearLayout)playback_synchronize.getParent();
        LinearLayout separate_setting_button = (LinearLayout)playback_speed.getParent();
        LinearLayout luo_pan = (LinearLayout)playback_panorama_mode.getParent();
        LinearLayout luo_play_setting = (LinearLayout)playback_fish.getParent();
        LinearLayout luo_flow_control = (LinearLayout)playback_audio_open.getParent();
        LinearLayout luo_full_pager_play = (LinearLayout)playback_frame_play.getParent();
        LinearLayout luo_full_screen = (LinearLayout)playback_fullscreen.getParent();

        LinearLayout luo_full_screen_bt = (LinearLayout)playback_full_screen.getParent();
        LinearLayout luo_full_stream = (LinearLayout)playback_full_stream.getParent();
        LinearLayout luo_full_date = (LinearLayout)playback_full_time.getParent();
        LinearLayout luo_full_synchronize = (LinearLayout)playback_full_synchronize.getParent();
        LinearLayout luo_full_playback_speed = (LinearLayout)playback_full_speed.getParent();
        LinearLayout luo_full_spread_buttons = (LinearLayout)playback_full_panorama_mode.getParent();
        LinearLayout luo_full_display_mode = (LinearLayout)playback_full_fish.getParent();
        LinearLayout luo_full_pager_button = (LinearLayout)playback_full_frame_play.getParent();

        // GONE means cloud layout. The vertical container is emptied first, because addView throws
        // if a view still has a parent, and then four groups go into the horizontal bar.
        if (visibility == View.GONE) {
            ((LinearLayout) playback_Vertical_screen_bottom.getChildAt(0)).removeAllViews();
            playback_Vertical_screen_bottom.setVisibility(View.GONE);
            playback_horizontal_screen_bottom.setVisibility(View.VISIBLE);
            playback_horizontal_screen_bottom.addView(luo_audio_open);
            playback_horizontal_screen_bottom.addView(luo_date);
            playback_horizontal_screen_bottom.addView(luo_flow_control);
            playback_horizontal_screen_bottom.addView(luo_full_screen);
        }else {
            // The horizontal bar is emptied before refilling, for the same parent rule, and then
            // all twelve groups go back into the vertical container in their original order.
            playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
            playback_horizontal_screen_bottom.setVisibility(View.GONE);
            playback_horizontal_screen_bottom.removeAllViews();
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_audio_open);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_fish);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_full_play);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_date);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_live_playback);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_panorama);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(separate_setting_button);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_pan);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_play_setting);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_flow_control);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_full_pager_play);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_full_screen);
        }

        // Hides or shows the groups that have no use in cloud playback, including every
        // full-screen group except the play and page controls.
        luo_fish.setVisibility(visibility);
        luo_full_play.setVisibility(visibility);
        luo_live_playback.setVisibility(visibility);
        luo_panorama.setVisibility(visibility);
        separate_setting_button.setVisibility(visibility);
        luo_pan.setVisibility(visibility);
        luo_play_setting.setVisibility(visibility);
        luo_full_pager_play.setVisibility(visibility);

        luo_full_screen_bt.setVisibility(visibility);
        luo_full_stream.setVisibility(visibility);
        luo_full_date.setVisibility(visibility);
        luo_full_synchronize.setVisibility(visibility);
        luo_full_playback_speed.setVisibility(visibility);
        luo_full_spread_buttons.setVisibility(visibility);
        luo_full_display_mode.setVisibility(visibility);
        luo_full_pager_button.setVisibility(visibility);
    }

    /**
     * Loads the cloud records for mClickData and shows them in the list dialog; with isPlay true,
     * the first file also starts playing in playbackWindow.
     */
    private void getCloudVideoList(final VideoPlaybackWindow playbackWindow, final boolean isPlay) {
        recordDateList = null;
        m_WaitDialog.show();
        record_playback_select.dismiss();
        // Formatted on the UI thread before the worker starts.
        final String format = sdf.format(mClickData);
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                String s = playbackWindow.getCloudDayRecordeList(format);
                RecordData recordData = null;
                final CloudVideoRecyclerViewAdapter adapter;
                // An empty result becomes a RecordData with an empty list, so the dialog still
                // opens and shows the no-record text.
                if (s.length() > 0) {
                    recordData = gson.fromJson(s, RecordData.class);
                    // A null parse result leaves the adapter null.
                    if (recordData == null) {
                        adapter = null;
                    }else {
                        adapter = new CloudVideoRecyclerViewAdapter(getContext(), recordData);
                        adapter.setCloudVideoListItemListener(PlaybackFragment.this);
                    }
                }else {
                    recordData = new RecordData();
                    recordData.setData(new ArrayList<RecordData.Data>());
                    adapter = new CloudVideoRecyclerViewAdapter(getContext(), recordData);
                    adapter.setCloudVideoListItemListener(PlaybackFragment.this);
                }
                final RecordData finalRecordData = recordData;
                final CloudVideoRecyclerViewAdapter finalCloudVideoRecyclerViewAdapter = adapter;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no entries the empty text replaces the list, and the time bars keep
                        // whatever segments they had.
                        if (finalRecordData == null || finalRecordData.getData().size() <= 0) {
                            playback_cloud_date_tv_null.setVisibility(View.VISIBLE);
                            playback_cloud_date_rv.setVisibility(View.GONE);
                        }else {
                            // The segments are rebuilt here on the UI thread, so both bars show
                            // the loaded day.
                            mRecordTimeList.clear();
                            mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, finalRecordData.getData(), 1);
                            playback_ScalePanel.setRecordTime(mRecordTimeList);
                            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                            playback_cloud_date_tv_null.setVisibility(View.GONE);
                            playback_cloud_date_rv.setVisibility(View.VISIBLE);
                            // With isPlay set, the entry at index 0 is opened after any current
                            // cloud video is stopped.
                            if (isPlay) {
                                playbackWindow.stopCloudVideo();
                                playbackWindow.openCloudVideo(finalRecordData.getData().get(0).getFile_name());
                            }
                        }
                        // The adapter is refreshed and attached, the day is shown, and only then
                        // is the wait dialog cancelled.
                        finalCloudVideoRecyclerViewAdapter.notifyDataSetChanged();
                        playback_cloud_date_tv.setText(format);
                        playback_cloud_date_rv.setAdapter(finalCloudVideoRecyclerViewAdapter);
                        cloudVideoListDialog.show();
                        m_WaitDialog.canncel();
                    }
                });
            }
        });
    }

    /**
     * Callback of an implemented listener; nothing happens when it fires.
     */
    @Override
    public void onStartSeekTime() {

    }

}
