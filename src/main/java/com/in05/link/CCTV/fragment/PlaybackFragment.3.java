/*
 * Lays out video playback windows in a draggable grid pager and switches between one window and 4,
 * 9 or 16 windows. Every window the adapter creates is given the fragment's Handler. Message 2
 * from a window toggles the layout on double click, and message 100 advances the time scale and
 * refreshes the speed buttons. mScreenMode and mLastScreenMode form a two-slot state that the
 * double-click swap reads and writes, and the portrait and landscape RadioGroups are kept checked
 * to match it. Windows take whatever handler is set when they are created, so initHandler has to
 * run before the grid first builds its views.
 */
package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.DeviceVersionSuppor;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    /**
     * Static, so every instance of this fragment shares it; it is passed to the presenter on each
     * layout toggle.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    // 当前选中的窗口
    private int mSelecteWindowID = 0;
    // 上一次的状态
    private int mLastScreenMode = 4;
    // 默认为单个窗口
    private int mScreenMode = 1;
    /**
     * The grid's children are VideoPlaybackWindow instances, and mSelecteWindowID is used directly
     * as a child index when a window is looked up.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    private PlaybackFragmentPre mPlaybackFragmentPre;

    /**
     * Holds one entry per window; initData seeds it with a single null item, which gives the
     * one-window layout that mScreenMode starts in.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    /**
     * Page numbers are shown only in single-window mode; the point layouts take their place when
     * several windows are shown.
     */
    @BindView(R.id.playback_pager_num)TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)TextView playback_full_pager_num;
    /**
     * The speed icons are dimmed to 0.3 alpha and made unclickable by isSupportVideoSpeed whenever
     * the selected window cannot change speed.
     */
    @BindView(R.id.playback_full_speed)ImageView playback_full_speed;
    @BindView(R.id.playback_speed)ImageView playback_speed;
    // 判断是否横竖屏

    public boolean mIsLand = false;
    /**
     * Passed to setPointNum when the page dots are rebuilt; nothing shown here changes it.
     */
    private int mCurrentPager = 0;
    private Handler handler;
    private Dialog fishModeDialog;
    private LinearLayout playback_fishmode_h_dialog1;
    private LinearLayout playback_fishmode_h_dialog2;

    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;

    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;

    private boolean isShowScalePanel = false;
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * True only while a double click is being applied; it is cleared again on the status-11 early
     * return and after videoPlay.
     */
    private boolean isDoubleClick = false;

    /**
     * While this is false, both handler branches act; when true, double clicks are ignored and
     * message 100 only restarts the scale thread.
     */
    public boolean playLocalOrCloud = false;  // 表示目前是否正在播放本地录像或者云录像。默认播放本地录像！

    /**
     * fishModeDialog must already be constructed before this runs, because the inflated view is
     * set straight into it. The first option row holds four choices and the second holds two.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);

        playback_fishmode_h_dialog1 = view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);

        playback_fishmode_h_dialog2 = view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);

        fishModeDialog.setContentView(view);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The dialog spans the full display width, is 120 dp tall and is anchored to the bottom,
        // so it sits as a strip above the bottom edge.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);
        fishModeDialog.setCancelable(true);


    }


    /**
     * Runs on the thread that creates it; windows post their events here, so layout changes and
     * scale updates happen on that thread.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:   // 双击窗口
                        if (!playLocalOrCloud) {
                            isDoubleClick = true;
                            // Only the currently selected window is considered; a window with no
                            // device bound leaves the layout unchanged and isDoubleClick stays
                            // true.
                            VideoPlaybackWindow clickWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                            if (clickWindow != null && clickWindow.getDeviceInfo() != null) {
                                // A window in status 11 rejects the toggle and clears
                                // isDoubleClick before returning.
                                if (clickWindow.getVideoStatus() == 11) {   // 该状态下双击不响应
                                    isDoubleClick = false;
                                    return;
                                }
                                isShowScalePanel = true;
                                // The swap goes like this: in single mode with last = 4, the mode
                                // becomes 4 and last becomes 1. A second double click sees mode 4,
                                // saves 4 as last and returns to 1. Radio child indexes 0, 1, 2
                                // and 3 map to 1, 4, 9 and 16 windows.
                                if (mScreenMode == 1) {
                                    int mTempScreenMode = mLastScreenMode;
                                    // If the stored mode is 1, none of the branches below checks a
                                    // button, so the radio groups keep their old selection.
                                    mScreenMode = mTempScreenMode;   // mTempScreenMode不一定为1
                                    mLastScreenMode = 1;

                                    //设置底部按钮选中状态
                                    if (mScreenMode == 4) {
                                        RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(1);
                                        radioButton.setChecked(true);

                                        RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(1);
                                        radioButton2.setChecked(true);
                                    } else if (mScreenMode == 9) {
                                        RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(2);
                                        radioButton.setChecked(true);
                                        RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(2);
                                        radioButton2.setChecked(true);
                                    } else if (mScreenMode == 16) {
                                        RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(3);
                                        radioButton.setChecked(true);
                                        RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(3);
                                        radioButton2.setChecked(true);
                                    }
                                } else {
                                    int mTempScreenMode = mScreenMode;
                                    // 底部按钮切换到单个窗口
                                    RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(0);
                                    radioButton.setChecked(true);

                                    RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(0);
                                    radioButton2.setChecked(true);
                                    mLastScreenMode = mTempScreenMode;
                                    mScreenMode = 1;
                                }
                                // The presenter rebuilds the grid from both the new and the
                                // previous mode and from the selected window index.
                                mPlaybackFragmentPre.videoWindowDouble(mGridViewPager, mAdapter, mScreenMode,
                                        mLastScreenMode, mSelecteWindowID, playbackDeviceInfoList);
                                // Page dots are recalculated only for multi-window layouts,
                                // because single mode shows the page number text instead.
                                if (mScreenMode != 1) {
                                    mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point,
                                            mGridViewPager, getActivity(), mCurrentPager);
                                }
                                // 多窗口显示分页圆点，单窗口显示页码
                                if (mIsLand) {
                                    // In landscape the full_* views are the visible set, so only
                                    // they are toggled here; the portrait set keeps its old
                                    // visibility.
                                    if (mScreenMode != 1) {
                                        playback_full_point.setVisibility(View.VISIBLE);
                                        playback_full_pager_num.setVisibility(View.GONE);
                                    } else {
                                        playback_full_point.setVisibility(View.GONE);
                                        playback_full_pager_num.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (mScreenMode != 1) {
                                        playback_point.setVisibility(View.VISIBLE);
                                        playback_pager_num.setVisibility(View.GONE);
                                    } else {
                                        playback_point.setVisibility(View.GONE);
                                        playback_pager_num.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Playback restarts only after the layout and indicators have been
                                // updated.
                                videoPlay();
                                isDoubleClick = false;
                            }
                        }

                        break;
                    case 100:   // 底部刻度自动向前走
                        if (!playLocalOrCloud) {  // 本地录像模式
                            isSupportVideoSpeed();
                            // The payload is split on "~" and fields 0, 1 and 3 are used. For
                            // example, "a~b~c~5" calls setDayRecord(a, b, list, true, 5). Fewer
                            // than four fields throws an index exception, and a non-integer fourth
                            // field throws NumberFormatException.
                            String dateTime = (String) msg.obj;
                            if (dateTime != null) {
                                String[] tempDate = dateTime.split("~");
                                setDayRecord(tempDate[0], tempDate[1], mRecordTimeList, true, Integer.parseInt(tempDate[3]));
                            }
                        }

                        // Called on every 100 message, in either mode, so the scale keeps
                        // advancing as long as these messages arrive.
                        startUpdateScalePanleThread();

                        break;
                }
            }
        };
    }

    /**
     * Enables both speed icons only when the selected window is in status 13 and its support JSON
     * parses with videoSpeed true. A missing window or any other status dims both icons and makes
     * them unclickable.
     */
    private void isSupportVideoSpeed() {
        VideoPlaybackWindow clickWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (clickWindow != null) {
            if (clickWindow.getVideoStatus() == 13) {
                String is_Suppert = clickWindow.getDeviceIsSuppert();
                DeviceVersionSuppor fromJson = CommUtils.getInstant().getGson().fromJson(is_Suppert, DeviceVersionSuppor.class);
                // Gson returns null for a null or empty string; the icons then keep whatever state
                // they had before.
                if (fromJson == null) {
                    return;
                }
                if (!fromJson.getVideoSpeed()) {
                    //让它变为灰色且不可点击
                    playback_speed.setClickable(false);
                    playback_speed.setAlpha(0.3f);
                    playback_full_speed.setAlpha(0.3f);
                    playback_full_speed.setClickable(false);
                } else {
                    playback_speed.setClickable(true);
                    playback_speed.setAlpha(1f);
                    playback_full_speed.setAlpha(1f);
                    playback_full_speed.setClickable(true);
                }
            } else {
                //播放失败将图标设置为不可点击
                playback_speed.setClickable(false);
                playback_speed.setAlpha(0.3f);
                playback_full_speed.setAlpha(0.3f);
                playback_full_speed.setClickable(false);
            }
        } else {
            //播放失败将图标设置为不可点击
            playback_speed.setClickable(false);
            playback_speed.setAlpha(0.3f);
            playback_full_speed.setAlpha(0.3f);
            playback_full_speed.setClickable(false);
        }


    }


    /**
     * Creates the presenter and an adapter whose item layout resource is 0. The adapter never
     * inflates that resource, because getView builds the windows itself.
     */
    private void initData() {
        mPlaybackFragmentPre = new PlaybackFragmentPre(getActivity(), this);
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused convertView keeps the window id and handler it was created with, so its
                // id can differ from the position it is now shown at.
                if (convertView == null) {

                    // 没有可复用的视图时创建回放窗口
                    convertView = new VideoPlaybackWindow(getActivity());
                    VideoPlaybackWindow liveWindow = (VideoPlaybackWindow) convertView;
                    // The window id is the adapter position at the time the window is created.
                    liveWindow.setWindowId(position);
                    liveWindow.setHandler(handler);
                }
                return convertView;
            }
        };

        // A null channel stands for one empty window until the presenter fills in devices.
        mAdapter.add(null);
        mGridViewPager.setAdapter(mAdapter);
    }


}
