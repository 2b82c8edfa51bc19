/*
 * Plays back recorded camera video in a paged grid of VideoPlaybackWindow tiles hosted by a
 * DraggableGridViewPager, with a normal toolbar and a full-screen toolbar that mirror each other.
 * initViewListener gives each ScalePanel timeline its own Calendar and makes this fragment the
 * click or checked-change listener for every toolbar view. It then installs page, click,
 * double-click, long-press and rearrange handlers on the grid. Those handlers share the selection
 * fields and the recording, audio and pause flags, and they pass every selection change to the
 * PlaybackFragmentPre presenter so the focus frame moves. Toolbar icons are always set in pairs so
 * both layouts show the same state.
 */
package com.in05.link.CCTV.fragment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance is the callback for clicks, timeline value changes, calendar range choice, radio
 * checks, fisheye mode hiding, grid video control, the phased seek bar and cloud list items, so
 * every widget reports back to the same selection and flag fields.
 */
public class PlaybackFragment extends Fragment
        implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener,
        VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener,
        CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_fishshow_fish)
    ImageView playback_fishshow_fish;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_date)
    ImageView playback_date;
    @BindView(R.id.playback_capture)
    ImageView playback_capture;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_asynchronous_play)
    TextView playback_asynchronous_play;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
    @BindView(R.id.playback_cloud)
    TextView playback_cloud;
    @BindView(R.id.playback_device_menu_list)
    ImageView playback_device_menu_list;
    @BindView(R.id.playback_frame_play)
    ImageView playback_frame_play;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    /**
     * 全屏画面
     */
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_full_fishshow_fish)
    ImageView playback_full_fishshow_fish;
    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    @BindView(R.id.playback_full_asynchronous_play)
    TextView playback_full_asynchronous_play;
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    @BindView(R.id.live_full_capture)
    ImageView playback_full_capture;
    @BindView(R.id.playback_full_date)
    ImageView playback_full_date;
    @BindView(R.id.playback_full_device_menu_list)
    ImageView playback_full_device_menu_list;
    @BindView(R.id.playback_full_frame_play)
    ImageView playback_full_frame_play;
    @BindView(R.id.playback_full_fullscreen)
    ImageView playback_full_fullscreen;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;
    /**
     * Presenter that moves the focus frame between windows and handles page switches; the grid
     * handlers delegate to it after updating the selection fields.
     */
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private Button playback_menu_configuration;
    /**
     * Record segments shown on both timelines. The list is created lazily and then cleared and
     * reused rather than replaced, so both ScalePanels are handed the same list instance.
     */
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * One Channels entry per grid tile. The handlers use the same index for mAdapter.getItem and
     * mGridViewPager.getChildAt, so the adapter position and the tile index must stay aligned,
     * including after a rearrange.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * The normal and full-screen timelines each get their own Calendar. The rearrange handler
     * reads mNormalCalendar as the time at which moved windows restart.
     */
    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    /**
     * Receives the message posted by the double-click listener, so that work runs when the handler
     * processes it rather than inside the touch callback.
     */
    private Handler handler;

    /**
     * Wires every toolbar view and grid callback to this fragment. It must be called once, after
     * view binding and after the dialog views and mAdapter exist, because the page and click
     * handlers read mAdapter directly.
     */
    private void initViewListener() {

        // Each panel is given its Calendar before it is asked to report changes, so the first
        // onValueChange already sees a calendar set on the panel.
        mNormalCalendar = Calendar.getInstance();
        playback_ScalePanel.setCalendar(mNormalCalendar);

        mFullCalendar = Calendar.getInstance();
        full_playback_ScalePanel.setCalendar(mFullCalendar);

        // Both timelines report to the same onValueChange, so that callback must tell the normal
        // panel from the full-screen panel by its argument.
        playback_ScalePanel.setOnValueChangeListener(this);
        full_playback_ScalePanel.setOnValueChangeListener(this);

        playback_date.setOnClickListener(this);
        playback_capture.setOnClickListener(this);
        playback_screen.setOnClickListener(this);
        playback_stream.setOnClickListener(this);
        playback_play.setOnClickListener(this);
        playback_record.setOnClickListener(this);
        playback_audio_open.setOnClickListener(this);
        // Screen-split and panorama radio groups use onCheckedChanged instead of onClick, so both
        // callback types in this class must handle views from both layouts.
        playback_screen_bt.setOnCheckedChangeListener(this);
        playback_qualityHD.setOnClickListener(this);
        playback_qualityFluency.setOnClickListener(this);
        playback_qualityMobile.setOnClickListener(this);
        playback_fullscreen.setOnClickListener(this);
        playback_fish.setOnClickListener(this);
        playback_seelecte_time.setOnClickListener(this);
        playback_synchronize.setOnClickListener(this);
        playback_asynchronous_play.setOnClickListener(this);
        playback_synchronize_play.setOnClickListener(this);
        playback_fishmode_h.setOnClickListener(this);
        playback_fishmode_v.setOnClickListener(this);
        playback_fishmode_cruise.setOnClickListener(this);
        playback_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        playback_speed.setOnClickListener(this);
        playback_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_view6.setOnClickListener(this);
        playback_full_panorama_mode_view6.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        //设备列表页面
        playback_menu_faceDataBase.setOnClickListener(this);
        playback_menu_faceSearch.setOnClickListener(this);
        playback_menu_deiviceEdte.setOnClickListener(this);
        playback_menu_configuration.setOnClickListener(this);
        playback_menu_live.setOnClickListener(this);
        playback_menu_playback.setOnClickListener(this);
        playback_local.setOnClickListener(this);
        playback_cloud.setOnClickListener(this);
        //        全屏播放
        playback_full_capture.setOnClickListener(this);
        playback_full_record.setOnClickListener(this);
        playback_full_screen_bt.setOnCheckedChangeListener(this);
        playback_full_panorama_mode_layout.setOnCheckedChangeListener(this);
        playback_full_qualityHD.setOnClickListener(this);
        playback_full_qualityFluency.setOnClickListener(this);
        playback_full_qualityMobile.setOnClickListener(this);
        playback_full_screen.setOnClickListener(this);
        playback_full_audio_open.setOnClickListener(this);
        playback_full_play.setOnClickListener(this);
        playback_full_date.setOnClickListener(this);
        playback_full_time.setOnClickListener(this);
        playback_full_stream.setOnClickListener(this);
        playback_full_fullscreen.setOnClickListener(this);
        playback_full_fish.setOnClickListener(this);
        playback_full_fishmode_h.setOnClickListener(this);
        playback_full_fishmode_v.setOnClickListener(this);
        playback_full_fishmode_cruise.setOnClickListener(this);
        playback_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        playback_full_synchronize.setOnClickListener(this);
        playback_full_synchronize_play.setOnClickListener(this);
        playback_full_asynchronous_play.setOnClickListener(this);
        playback_full_speed.setOnClickListener(this);
        playback_frame_play.setOnClickListener(this);
        playback_full_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);
        playback_device_menu_list.setOnClickListener(this);
        playback_full_device_menu_list.setOnClickListener(this);

        //逐帧播放
        playback_frame_play.setOnClickListener(this);
        playback_full_frame_play.setOnClickListener(this);

        //设置录像响应的播放时间回调
        mGridViewPager.setVideoControlInterface(this);
        // Page changes drive the pager text, the page dots, the default selection and the
        // per-window toolbar state.
        mGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // When playLocalOrCloud is true, a page change touches neither the pager text, the
                // selection nor the toolbar.
                if (true == playLocalOrCloud) {
                    return;
                }
                Log.d("ContentValues", "onPageSelected: position = " + position);
                int total = mAdapter.getCount();
                /** 页码数 */
                playback_pager_num.setText((position + 1) + "/" + total / mScreenMode);
                playback_full_pager_num.setText((position + 1) + "/" + total / mScreenMode);

                // Compares the selected window index with the page number. With one window per
                // page the two coincide after a selection, so the rest of the refresh is skipped.
                if (mSelecteWindowID == position) {
                    return;
                }
                // The presenter receives both the old and the new page, so the previous page must
                // be saved before mCurrentPager is overwritten.
                mLastPager = mCurrentPager;
                mCurrentPager = position;

                // Outside double-click mode the selection jumps to the first tile of the new page.
                // For example, page 2 with mScreenMode 4 selects window 8.
                if (false == isDoubleClick) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mCurrentPager * mScreenMode;
                }
                /** 移动点状态设置 */
                if (1 != mScreenMode){
                    for (int i = 0; i < playback_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) playback_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) playback_full_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) playback_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) playback_full_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }

                // The tile for the newly selected window; getChildAt returns null when there is no
                // child at that index.
                VideoPlaybackWindow childAtTemp = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // The record icons are reset only when the new window is not recording; if it is
                // recording, the icons and isRecord keep their previous values.
                if (null != childAtTemp && false == childAtTemp.getIsRecord()) {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }

                // The timeline is emptied for the new window, so no stale segments from the
                // previous window remain; segments for the new window are loaded elsewhere.
                if (null != childAtTemp.getChannelInfo()) {
                    if (null == mRecordTimeList) {
                        mRecordTimeList = new ArrayList<>();
                    }
                    mRecordTimeList.clear();
                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                }
                // Called before focuseWindow so the presenter can handle the page switch with both
                // page numbers before the focus frame moves.
                mPlaybackFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mLastPager, mGridViewPager, mAdapter);

                showStreamType();
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                // After a page change the play buttons always show the pause icon, whatever the
                // window's own pause state is.
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                /** 保存音频选择状态 */
                if (isAudioOpen && false == childAtTemp.getIsOpenAudio()) {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }
                /** 当为动点时，实时更新界面动点速率 */
                if (isShowSpeedUi) {
                    if (0 == childAtTemp.getRate()) {
                        playback_full_psb_hor.setPosition(childAtTemp.getRateUIPosition());
                        playback_psb_hor.setPosition(childAtTemp.getRateUIPosition());
                        int count = playback_advance_retreat_tv.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView tv = (TextView) playback_advance_retreat_tv.getChildAt(i);
                            TextView tv_full = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
                            if (i == childAtTemp.getRateUIPosition()) {
                                tv.setVisibility(View.INVISIBLE);
                                tv_full.setVisibility(View.INVISIBLE);
                            } else {
                                tv.setVisibility(View.VISIBLE);
                                tv_full.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });
        //单击
        mGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a slot with no channel does nothing, not even landLingleClick.
                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (null == item) {
                    return;
                }
                // Runs before the selection fields change, so it still sees the previous
                // selection.
                landLingleClick();
                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;
                /** 获取小屏幕 */
                VideoPlaybackWindow mVideoWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
                if (null == mVideoWindow) {
                    return;
                }
                // Tapping the tile that is already selected stops here, so the focus frame and
                // toolbar are not refreshed again.
                if (mSelecteWindowID == lastSelecteWindow) {
                    return;
                }
                /** 更新视频选中框 */
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);

                // The day's record list is read and applied on the normal worker pool, off the
                // click thread. mSelecteWindowID is read when the task runs, not when it is
                // queued.
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        String dayRecordeList = mVideoWindow.getDayRecordeList();
                        // "A~B" yields start A and end B; a single part "A" is used as both start
                        // and end; parts after the second are ignored. split drops trailing empty
                        // strings, so the length is 0 only when the string holds nothing but "~"
                        // separators, such as "~"; then the timelines are cleared.
                        String[] split = dayRecordeList.split("~");
                        if (0 == split.length) {
                            if (null == mRecordTimeList) {
                                mRecordTimeList = new ArrayList<>();
                            }
                            mRecordTimeList.clear();
                            playback_ScalePanel.setRecordTime(mRecordTimeList);
                            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                        } else if (1 == split.length) {
                            setDayRecord(split[0], split[0], mRecordTimeList, false, mSelecteWindowID);
                        } else {
                            setDayRecord(split[0], split[1], mRecordTimeList, false, mSelecteWindowID);
                        }
                    }
                });
                /** 根据录像状态更新UI */
                if (mVideoWindow.getIsRecord()) {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                    isRecord = true;
                } else {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }
                /** 根据音频状态更新UI */
                if (mVideoWindow.getIsOpenAudio()) {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                    isAudioOpen = true;
                } else {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }
                /** 根据暂停状态更新UI */
                if (mVideoWindow.getIsPause()) {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                    isPause = true;
                } else {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }
                // If the stream panel is open, it is redrawn for the newly selected window.
                if (isClickStream) {
                    showStreamModel();
                }
                // Only for windows whose getVideoStatus() returns 13 are the seek bar and the
                // label rows synced to the window's rate position, using the same hide-one rule as
                // the page handler.
                if (13 == mVideoWindow.getVideoStatus()) {
                    int rateUIPosition = mVideoWindow.getRateUIPosition();
                    playback_full_psb_hor.setPosition(rateUIPosition);
                    playback_psb_hor.setPosition(rateUIPosition);
                    int count = playback_advance_retreat_tv.getChildCount();
                    for (int i = 0; i < count; i++) {
                        TextView tv = (TextView) playback_advance_retreat_tv.getChildAt(i);
                        TextView tv_full = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
                        if (i == rateUIPosition) {
                            tv.setVisibility(View.INVISIBLE);
                            tv_full.setVisibility(View.INVISIBLE);
                        } else {
                            tv.setVisibility(View.VISIBLE);
                            tv_full.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Checked last, after the selection and toolbar state are final, so the result
                // applies to the new window.
                isSupportVideoSpeed();
            }
        });
        //双击
        mGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Only a message with what = 2 is sent; whatever the double tap does is decided by
                // the handler.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        //长按设备
        mGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // When playLocalOrCloud is true, or the slot is empty, the press is consumed
                // without changing the selection.
                if (true == playLocalOrCloud) {
                    return true;
                }

                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (null == item) {
                    return true;
                }
                // Unlike a single tap, a long press moves only the focus frame; the toolbar and
                // the timeline are not refreshed.
                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                return true;
            }
        });
        // Called when a tile is dragged from oldIndex to newIndex; the adapter order is updated to
        // match the grid and both affected windows restart.
        mGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {

                // When playLocalOrCloud is true, a drag changes neither the selection nor the
                // adapter order.
                if (true == playLocalOrCloud) {
                    return;
                }

                Log.d("ContentValues", "oldIndex = " + oldIndex + " newIndex = " + newIndex);
                DeviceInfo.Channels item = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels item2 = mAdapter.getItem(newIndex);
                // If the dragged slot holds a channel, the selection follows it to newIndex. If it
                // is empty but the target holds a channel, the selection moves up by one, for
                // example from 3 to 4. If both are empty, the selection stays.
                if (null != item) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = newIndex;

                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                } else if (null == item && null != item2) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mSelecteWindowID + 1;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }

                // Turning off automatic notification keeps remove and insert from each refreshing
                // the grid. The single notifyDataSetChanged afterwards refreshes once, and
                // ArrayAdapter also turns automatic notification back on there.
                mAdapter.setNotifyOnChange(false);

                // Moves the entry instead of swapping it: [A, B, C, D] with oldIndex 0 and
                // newIndex 2 becomes [B, C, A, D], so the entries in between shift by one.
                DeviceInfo.Channels pptInfo = mAdapter.getItem(oldIndex);
                mAdapter.remove(pptInfo);
                mAdapter.insert(pptInfo, newIndex);
                mAdapter.notifyDataSetChanged();

                // The focus is set again on newIndex after the refresh, because the adapter change
                // can redraw the tiles.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, newIndex);

                // Both tiles restart at the time of the normal timeline, formatted by
                // simpleDateFormat. Only the tile at newIndex resets the play icons and clears
                // isPause, since that is where the dragged channel now sits.
                VideoPlaybackWindow childAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(newIndex);
                VideoPlaybackWindow childAt1 = (VideoPlaybackWindow) mGridViewPager.getChildAt(oldIndex);
                if (null != childAt) {
                    Date time = mNormalCalendar.getTime();
                    childAt.rearrangeResetVideo(simpleDateFormat.format(time));
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }
                if (null != childAt1) {
                    Date time = mNormalCalendar.getTime();
                    childAt1.rearrangeResetVideo(simpleDateFormat.format(time));
                }
            }
        });
    }


}
