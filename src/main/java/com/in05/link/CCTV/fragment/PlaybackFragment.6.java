/*
 * Drives the playback toolbar of a video grid, where speed controls, panorama, the synchronize
 * panel and the layout chooser are each a toggle backed by a boolean flag. Every handler works on
 * the window at mSelecteWindowID inside mGridViewPager. Before opening one overlay, it closes the
 * fisheye, panorama or speed overlay that is already open, so only one shows at a time. The flags
 * are shared by the normal and full-screen variants, so each variant also updates the other's
 * icons. The time picker hands a chosen moment to the presenter, and for evening picks it appends
 * the next day's recordings to the timeline shown in both scale panels.
 */
package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.pickerview.builder.TimePickerBuilder;
import com.in05.link.CCTV.view.pickerview.listener.OnTimeSelectChangeListener;
import com.in05.link.CCTV.view.pickerview.listener.OnTimeSelectListener;
import com.in05.link.CCTV.view.pickerview.view.TimePickerView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener,
        CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    /**
     * Holds one VideoPlaybackWindow per child. Every handler casts the child at mSelecteWindowID,
     * so the children must be of that type.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    /**
     * Child index of the selected window in mGridViewPager. It starts at the first window, and the
     * presenter receives it when the grid or the play position changes.
     */
    private int mSelecteWindowID = 0;


    /**
     * Static, so it is shared by every instance of this fragment. It is passed to the presenter
     * whenever the screen count is rebuilt.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;

    /**
     * Passed unchanged to the presenter together with the device list when the number of windows
     * changes.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    private PlaybackFragmentPre mPlaybackFragmentPre;


    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;


    /**
     * Uses the live_ layout ids under playback names. Either set of fisheye panels is hidden
     * whenever another overlay opens.
     */
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;

    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;

    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;

    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;

    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;


    /**
     * The full-screen timeline. It always receives the same record list as playback_ScalePanel, so
     * the two timelines stay in step.
     */
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;

    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;


    @BindView(R.id.playback_stream)
    ImageView playback_stream;

    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;


    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    /**
     * Panorama options. panoramaMode checks the first option each time panorama opens.
     */
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    /**
     * Auto-rotate icon. set_panorama_raote switches it and its full-screen twin together.
     */
    @BindView(R.id.live_panorama_mode_view6)
    ImageView playback_panorama_mode_view6;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;

    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;

    @BindView(R.id.playback_screen)
    ImageView playback_screen;

    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    /**
     * Screen-count choices. panoramaMode checks child 0 in this group and in its full-screen twin
     * when it forces single-window mode.
     */
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.playback_fish)
    ImageView playback_fish;

    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;


    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;


    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;

    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;

    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;

    @BindView(R.id.playback_speed)
    ImageView playback_speed;

    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;

    /**
     * True while the layout chooser is open. Every overlay that opens resets it to false.
     */
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    /**
     * Screen mode in force before panoramaMode switched to one window. For example, leaving a mode
     * of 4 stores 4 here and sets mScreenMode to 1.
     */
    private int mLastScreenMode = 4;
    private int mScreenMode = 1;
    /**
     * Fisheye state. Each change is copied to mGridViewPager.isOpenFish so the pager sees the same
     * value.
     */
    private boolean isOpenFish = false;
    /**
     * Set once a picked time passes the time-picker guard.
     */
    private boolean isSelectedTime = false;
    private boolean isShowSynchronizeLayout = false;
    /**
     * Handed to the presenter with every time-picker seek.
     */
    private boolean isSynchronize = false;

    private boolean isShowSpeedUi = false;
    /**
     * Mirrored into mGridViewPager.isOpenPanorama whenever panoramaMode changes it.
     */
    private boolean isShowPanorama = false;
    /**
     * Auto-rotate toggle state. panoramaMode turns rotation off through set_panorama_raote before
     * panorama changes.
     */
    private boolean is_raote = false;

    /**
     * Built by initTimePicker. The presenter also receives it during a seek.
     */
    private TimePickerView pvTime;

    /**
     * Produces the date-only key used to look up a day's recordings. The seconds and time of day
     * are dropped.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Gson gson = new Gson();

    /**
     * Record segments behind both timelines. The presenter builds and extends this list in place,
     * and the same instance is handed to both scale panels.
     */
    private List<RecordTimeSegment> mRecordTimeList;


    //全屏显示下,点击加速
    private void fullScreenSpeedUI() {
        // Acts only when the selected window has video status 13, is not paused and its surface
        // visibility value is 0. The same guard applies to closing, so the panel cannot be toggled
        // off this way once the status changes.
        VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() != 13 || mVideoPlaybackWindow.getIsPause()
                || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
            return;

        //关闭鱼眼
        if (isOpenFish) {
            // Fisheye and panorama are closed first so the speed controls never overlap them on
            // the video.
            mVideoPlaybackWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            mVideoPlaybackWindow.setPanoramicMode(0, false);
        }

        // Close branch: hides the full-screen speed controls and restores the unselected icon.
        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
            isShowSpeedUi = false;
            setTextViewColor(9, false);
        } else {

            // Open branch: resets the stream, sync, layout and fish icons and hides their panels,
            // so the speed controls are the only open overlay.
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.GONE);
            //布局
            playback_screen_layout.setVisibility(View.GONE);
            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fish_layout.setVisibility(View.GONE);
            // Clears every other overlay flag so the next toggle of those overlays starts from the
            // closed state.
            ShowScreenLayout = false;
            mGridViewPager.isOpenFish = false;
            isClickStream = false;
            isShowSynchronizeLayout = false;
            isShowSpeedUi = true;
            setTextViewColor(9, true);
        }
    }

    private void panoramaMode() {
        VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Unlike the full-screen handlers, this guard only rejects status 15 rather than requiring
        // 13, so panorama can toggle in more states.
        if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == 15 || mVideoPlaybackWindow.getIsPause()
                || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
            return;

        if (isOpenFish) {
            mVideoPlaybackWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
        }
        // With isShowSpeedUi true, fullScreenSpeedUI takes its close branch, which hides the speed
        // controls before panorama appears.
        if (isShowSpeedUi) {
            fullScreenSpeedUI();
        }
        // Stops auto-rotation before panorama is switched, so rotation is never left running when
        // panorama closes or restarts.
        if (is_raote) {
            set_panorama_raote();
        }

        // Close branch: brings the timeline back and sets the window's panoramic mode to 0 with
        // panorama turned off.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);
            isShowPanorama = false;
            mGridViewPager.isOpenPanorama = false;
            mVideoPlaybackWindow.setPanoramicMode(0, false);
            setTextViewColor(4, false);
        } else {
            // Panorama runs only in single-window mode. For example, from mode 4 it stores 4, sets
            // mode 1, checks the first button in both groups, and has the presenter rebuild the
            // grid.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);


                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);

                //对窗口数量进行判断
                mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
            }
            // Marks panorama as selected and returns the other normal-mode icons to their
            // unselected form.
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));

            playback_synchronize_layout.setVisibility(View.GONE);
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            // Hides the timeline while the panorama options take its place.
            playback_ScalePanel.setVisibility(View.GONE);

            playback_advance_retreat_ui.setVisibility(View.GONE);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
            mGridViewPager.isOpenPanorama = true;
            isClickStream = false;
            //布局
            ShowScreenLayout = false;
            isShowPanorama = true;
            isShowSynchronizeLayout = false;
            isShowSpeedUi = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));

            ((RadioButton) playback_panorama_mode_layout.getChildAt(0)).setChecked(true);
            // Checks the first panorama option and puts the window in panoramic mode 10, matching
            // that default choice.
            mVideoPlaybackWindow.setPanoramicMode(10, true);
            setTextViewColor(4, true);
        }
    }

    private void set_panorama_raote() {
        VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Skips windows with status 15 or 11. Unlike the other handlers, it does not check pause
        // or surface visibility.
        if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == 15 || mVideoPlaybackWindow.getVideoStatus() == 11)
            return;

        // Toggles rotation, keeping the normal and full-screen icons in step. set_auto_rotate
        // receives 1 to start and 0 to stop.
        if (is_raote) {
            is_raote = false;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            mVideoPlaybackWindow.set_auto_rotate(0);
        } else {
            is_raote = true;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            mVideoPlaybackWindow.set_auto_rotate(1);
        }

    }

    //加速
    private void SpeedUI() {
        // The close branch needs no window check, so the speed controls can always be hidden, even
        // after playback stops.
        if (isShowSpeedUi) {
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(3, false);
        } else {

            VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            // Opening requires a window whose status is not 15, that is not paused and whose
            // surface visibility value is 0.
            if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == 15 || mVideoPlaybackWindow.getIsPause()
                    || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
                return;

            if (isOpenFish) {
                isOpenFish = false;
                mVideoPlaybackWindow.openFishEye(false);
                mGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                closePanorama();
                mVideoPlaybackWindow.setPanoramicMode(0, false);
            }

            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            isShowSpeedUi = true;

            //关闭布局
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the timeline's space in the layout while the speed
            // controls cover it.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout = false;
            // Made visible here, whereas fullScreenSpeedUI hides the same container.
            playback_screen_layout.setVisibility(View.VISIBLE);

            //关闭清晰度
            playback_qualitygroup.setVisibility(View.GONE);
            //定焦
            playback_fishmode.setVisibility(View.GONE);

            isClickStream = false;
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            setTextViewColor(3, true);

        }
    }


    // 全屏下 点击同步异步
    private void fullSynchronizeAndAsynchronous() {
        // Close branch: also restores the landscape right-hand column and resets both sync icons,
        // so either orientation shows the closed state.
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_land_scop_right.setVisibility(View.VISIBLE);
            setTextViewColor(8, false);
        } else {
            VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            // Opening follows the same guard as fullScreenSpeedUI: status 13, not paused and
            // surface visibility value 0.
            if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() != 13 || mVideoPlaybackWindow.getIsPause()
                    || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
                return;
            //关闭鱼眼

            if (isOpenFish) {
                // In full screen, closing fisheye also hides both full-screen fish panels, not
                // just the flag and the window effect.
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                mVideoPlaybackWindow.openFishEye(false);
                isOpenFish = false;
                mGridViewPager.isOpenFish = false;
            }
            //关闭全景
            if (isShowPanorama) {

                closePanorama();
                mVideoPlaybackWindow.setPanoramicMode(0, false);
            }

            // fullScreenSpeedUI takes its close branch here because isShowSpeedUi is true.
            if (isShowSpeedUi) {
                fullScreenSpeedUI();
            }

            isShowSynchronizeLayout = true;
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
            // Both the full-screen and the normal sync icons show the selected state, so returning
            // to normal mode stays consistent.
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            // The right-hand column is hidden while the sync panel occupies that area.
            playback_land_scop_right.setVisibility(View.GONE);

            //关闭布局
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            ShowScreenLayout = false;

            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
            isClickStream = false;
            setTextViewColor(8, true);
        }
    }


    // 点击同步异步
    private void synchronizeAndAsynchronous() {
        // Close branch: hides the panel, brings the timeline back, and resets the icons in both
        // modes.
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(2, false);
        } else {

            VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            // Opening requires a status other than 15, no pause and a surface visibility value of
            // 0.
            if (mVideoPlaybackWindow.getVideoStatus() == 15 || mVideoPlaybackWindow.getIsPause()
                    || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
                return;

            if (isOpenFish) {
                isOpenFish = false;
                mVideoPlaybackWindow.openFishEye(false);
                mGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                closePanorama();
                mVideoPlaybackWindow.setPanoramicMode(0, false);
            }

            if (isShowSpeedUi) {
                // With isShowSpeedUi true, SpeedUI takes its close branch, which needs no window
                // check.
                this.SpeedUI();
            }

            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            ShowScreenLayout = false;
            playback_fishmode.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            // The timeline is made INVISIBLE so the sync panel shows in its place without
            // reflowing the layout.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout = false;
            isClickStream = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            isShowSynchronizeLayout = true;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));

            // Sets the full-screen icon here as well, because the two modes share the
            // isShowSynchronizeLayout flag.
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);

            setTextViewColor(2, true);
        }
    }

    /**
     * Builds the time-picker dialog once and keeps it in pvTime. The six true flags turn on every
     * picker column.
     */
    private void initTimePicker() {
        //选中事件回调
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Log.i("pvTime", "onTimeSelect");

                VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // A pick is ignored unless the selected window has status 13 and is not paused.
                if (null == mVideoPlaybackWindow || 13 != mVideoPlaybackWindow.getVideoStatus()
                        || mVideoPlaybackWindow.getIsPause())
                    return;
                isSelectedTime = true;
                Calendar mSelectedCalendar = Calendar.getInstance();
                mSelectedCalendar.setTime(date);

                // Only the hour is read. It decides whether the next day's recordings are loaded
                // after the seek.
                int hourOfDay = mSelectedCalendar.get(Calendar.HOUR_OF_DAY);


                // The presenter seeks the selected window to the picked moment using the current
                // record list and both timeline inputs.
                mPlaybackFragmentPre.selectedTimePlay(PlaybackFragment.this, mGridViewPager, mSelecteWindowID, date, mRecordTimeList, pvTime, playback_ScalePanel, isSynchronize);
                // Evening picks load the next day too, so a timeline running past midnight has
                // segments. For example, a pick at 20:30 gives hour 20, which is at least 18, so
                // the following day is fetched.
                if (hourOfDay >= 18) {
                    //判断是否跨天了
                    Calendar mNextDayCalendar = Calendar.getInstance();
                    mNextDayCalendar.set(Calendar.YEAR, mSelectedCalendar.get(Calendar.YEAR));
                    mNextDayCalendar.set(Calendar.MONTH, mSelectedCalendar.get(Calendar.MONTH));
                    /*这种写法 可有效的避免月份或年份中天数出现大于实际天数问题*/
                    mNextDayCalendar.set(Calendar.DAY_OF_MONTH, mSelectedCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                    Date mNextDayDate = mNextDayCalendar.getTime();

                    // The window returns that day's recordings as JSON, keyed by the yyyy-MM-dd
                    // string.
                    String mNextDayRecordList = mVideoPlaybackWindow.getDayRecordList(sdf.format(mNextDayDate));
                    RecordData mNextRecordData = gson.fromJson(mNextDayRecordList, RecordData.class);
                    // Gson yields null for null or empty input. The timeline then keeps only the
                    // segments already in mRecordTimeList.
                    if (mNextRecordData == null)
                        return;

                    List<RecordData.Data> mNextDataList = mNextRecordData.getData();
                    // Appends the next day's entries to the same list instance. The 1 is passed
                    // unchanged to the presenter.
                    mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, mNextDataList, 1);
                    // Both panels get the extended list so the normal and full-screen timelines
                    // match.
                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setTitleText(UIUtils.getString(R.string.TK_TimeSelect))
                .setCancelColor(UIUtils.getColor(R.color.mn_calendar_color_event_bg))
                .setSubmitColor(UIUtils.getColor(R.color.playback_timeline_color))
                .build();

        // The dialog exists because isDialog(true) was set; the null check covers a builder that
        // returns none.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Sizes the picker to full width minus 30-pixel margins on each side, with its height
            // following its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            params.leftMargin = 30;
            params.rightMargin = 30;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Centers the dialog window on screen to match the centered container.
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }

    }

}
