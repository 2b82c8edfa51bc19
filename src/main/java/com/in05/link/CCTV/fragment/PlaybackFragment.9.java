/*
 * Runs the playback screen. It switches the grid of VideoPlaybackWindow children between 1, 4, 9
 * and 16 windows and saves that choice, toggles the toolbar panels (split layout, stream,
 * fish-eye, sync, speed) in portrait and landscape, and appends a neighbouring day's records to
 * the timeline when the scale panel's hour changes. The selected window is always looked up as
 * mGridViewPager.getChildAt(mSelecteWindowID), and the same index picks the channel from mAdapter.
 * Grid layout, page dots and merging records are handed to the presenter. A set of boolean flags
 * records which panel is open, and each toggle clears the others so only one panel shows at a
 * time.
 */
package com.in05.link.CCTV.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  回放类Fragment
 */
public class PlaybackFragment extends Fragment
        implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener,
        CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

	/**
	 * Pager whose children are the playback windows; every method fetches the selected window from
	 * it by mSelecteWindowID and may get null.
	 */
	@BindView(R.id.playback_scroll_view)
	DraggableGridViewPager mGridViewPager;

	/**
	 * Presenter that lays out the grid (setScreenNum), draws page dots (setPointNum) and merges a
	 * day's records into the time list (setTimeStruct).
	 */
	private PlaybackFragmentPre mPlaybackFragmentPre;

	/**
	 * Portrait timeline; onChangeHour gives it and the full-screen panel the same record list so
	 * both show identical segments.
	 */
	@BindView(R.id.playback_ScalePanel)
	ScalePanel playback_ScalePanel;

	/**
	 * Full-screen timeline, kept in step with playback_ScalePanel.
	 */
	@BindView(R.id.full_playback_ScalePanel)
	ScalePanel full_playback_ScalePanel;

	/**
	 * Pool that runs the day-record fetch and JSON parse in onChangeHour, so the hour callback
	 * returns at once.
	 */
	private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

	/**
	 * Index of the selected window, used both as a pager child index and as an mAdapter item
	 * index, so the two must line up.
	 */
	private int mSelecteWindowID = 0;

	/**
	 * Formats the day key passed to getDayRecordList as year-month-day.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Channel adapter; onChangeHour returns early when it is empty, before getItem is called.
	 */
	private ArrayAdapter<DeviceInfo.Channels> mAdapter;

	/**
	 * Page number text, shown only in single-window mode; the dot row takes its place in
	 * multi-window modes.
	 */
	@BindView(R.id.playback_pager_num)
	TextView playback_pager_num;

	@BindView(R.id.playback_full_pager_num)
	TextView playback_full_pager_num;

	@BindView(R.id.playback_point)
	LinearLayout playback_point;

	@BindView(R.id.playback_full_point)
	LinearLayout playback_full_point;

	@BindView(R.id.playback_screen)
	ImageView playback_screen;

	@BindView(R.id.playback_full_screen)
	ImageView playback_full_screen;

	@BindView(R.id.playback_fish)
	ImageView playback_fish;

	@BindView(R.id.playback_full_fish)
	ImageView playback_full_fish;

	@BindView(R.id.playback_stream)
	ImageView playback_stream;

	@BindView(R.id.playback_full_stream)
	ImageView playback_full_stream;

	/**
	 * Portrait split-mode radio group; its checks arrive in onCheckedChanged and it is shown only
	 * while the layout panel is open.
	 */
	@BindView(R.id.playback_screen_bt)
	RadioGroup playback_screen_bt;

	/**
	 * Landscape split-mode radio group, shown by landscapeScreen and hidden when the stream panel
	 * opens.
	 */
	@BindView(R.id.playback_full_screen_bt)
	RadioGroup playback_full_screen_bt;

	/**
	 * 屏幕分屏布局
	 */
	@BindView(R.id.playback_screen_layout)
	RelativeLayout playback_screen_layout;

	/**
	 * 超码流布局
	 */
	@BindView(R.id.playback_qualitygroup)
	LinearLayout playback_qualitygroup;

	/**
	 * Landscape quality group, shown while isClickStream is true in landscape.
	 */
	@BindView(R.id.playback_full_qualitygroup)
	LinearLayout playback_full_qualitygroup;

	/**
	 * 鱼眼模式布局
	 */
	@BindView(R.id.live_fishmode)
	LinearLayout playback_fishmode;

	/**
	 * Landscape fish-eye panel; both landscape toggles hide it.
	 */
	@BindView(R.id.live_full_fish_layout)
	RelativeLayout playback_full_fish_layout;

	/**
	 * True while the split-layout panel is open; screenModel and landscapeScreen flip it, and
	 * getIsShowScreenLayout exposes it.
	 */
	private boolean ShowScreenLayout = false;
	/**
	 * True while the stream-quality panel is open; landscapeStreamLayout flips it and every other
	 * toggle clears it.
	 */
	private boolean isClickStream = false;

	/**
	 * 分屏模式：
	 * 1，4，9，16
	 * */
	private int mLastScreenMode = 4;
	/**
	 * Number of windows shown (1, 4, 9 or 16); the presenter instead receives the grid side, 1, 2,
	 * 3 or 4, so nine windows send 3.
	 */
	private int mScreenMode = 1;
	/**
	 * Read by showStreamModel so the portrait screen layout is not made visible while in
	 * landscape.
	 */
	public boolean mIsLand = false;
	/**
	 * 当前选中的页号
	 */
	private int mCurrentPager = 0;
	/**
	 * 保存的分屏模式
	 */
	private static int playBackSaveScreenMode = 0;

	/**
	 * Parses the JSON from getDayRecordList into RecordData.
	 */
	private Gson gson = new Gson();

	/**
	 * mAdapter对应的devInfo集合
	 */
	private static List<DeviceInfo> playbackDeviceInfoList;
	/**
	 * 回放日期的记录集合
	 */
	private List<RecordTimeSegment> mRecordTimeList;
	/**
	 * 是否鱼眼模式
	 */
	private boolean isOpenFish = false;
	/**
	 * 是否是双击模式
	 */
	private boolean isDoubleClick = false;
	/**
	 * 同步的布局
	 */
	@BindView(R.id.playback_synchronize_layout)
	LinearLayout playback_synchronize_layout;

	/**
	 * Landscape sync panel, hidden whenever the stream or layout panel opens.
	 */
	@BindView(R.id.playback_full_synchronize_layout)
	LinearLayout playback_full_synchronize_layout;

	/**
	 * 快进快退的布局
	 */
	@BindView(R.id.playback_advance_retreat_ui)
	LinearLayout playback_advance_retreat_ui;

	/**
	 * Landscape fast-forward/rewind panel, hidden alongside the sync panel.
	 */
	@BindView(R.id.playback_full_advance_retreat_ui)
	LinearLayout playback_full_advance_retreat_ui;

	/**
	 * 是否显示同步布局的ui
	 */
	private boolean isShowSynchronizeLayout = false;
	/**
	 * 是否显示快进，快退的布局
	 */
	private boolean isShowSpeedUi = false;
	/**
	 * 是否显示全景模式的布局
	 */
	private boolean isShowPanorama = false;


	/**
	 * 同步按钮
	 */
	@BindView(R.id.playback_synchronize)
	ImageView playback_synchronize;

	/**
	 * Landscape sync icon; reset to the plain drawable when another panel opens.
	 */
	@BindView(R.id.playback_full_synchronize)
	ImageView playback_full_synchronize;

	/**
	 *加速
	 */
	@BindView(R.id.playback_speed)
	ImageView playback_speed;

	/**
	 * Landscape speed icon, reset the same way as the sync icon.
	 */
	@BindView(R.id.playback_full_speed)
	ImageView playback_full_speed;

	/**
	 * 横屏右侧布局
	 */
	@BindView(R.id.playback_land_scop_right)
	LinearLayout playback_land_scop_right;
	/**
	 * While true, onChangeHour returns at once and the timeline is never extended with a
	 * neighbouring day.
	 */
	public boolean playLocalOrCloud = false;

	//监听小时的变化，实现时间段子段的更新
	@Override
	public void onChangeHour(Calendar pCalendar) {
		if (playLocalOrCloud){
			return;
		}
		// Hour of day from the timeline, 0 to 23; only 11 and 13 trigger a fetch below.
		final int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
		// Null when mSelecteWindowID is past the pager's children; checked after the adapter
		// guard.
		final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

		// getItem on an empty adapter would fail, so an empty channel list stops here.
		if(mAdapter.getCount() == 0){
			return;
		}

		DeviceInfo.Channels channels = mAdapter.getItem(mSelecteWindowID);
		if (channels == null || playbackWindow == null){
			return;
		}
		// Without an existing record list there is nothing to merge the new day into.
		if (mRecordTimeList == null){
			return;
		}
		// Only a window with status 13 gets the merge; the same status gates the fish-eye and
		// panorama resets elsewhere in this class.
		if (playbackWindow.getVideoStatus() == 13) {
			if (null != mRecordTimeList || mRecordTimeList.size() > 0) {
				// The day fetch, parse and both panel updates all run on the pool thread, not the
				// caller's thread.
				createNormalPoolProxy.execute(new Runnable() {
					@Override
					public void run() {
						// 11点时追加下一天的录像数据，13点时追加前一天的录像数据
						if(hour == 11){
							// Copies the year, month and day of pCalendar, then adds one day; a
							// lenient Calendar rolls the 31st of a 31-day month plus one over to
							// the 1st of the next month.
							Calendar instance = Calendar.getInstance();
							instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
							instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
							instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH)+1);
							Date date = instance.getTime();
							String format = sdf.format(date);

							// The window returns that day's records as a JSON string for the
							// formatted day.
							String dayRecordList = playbackWindow.getDayRecordList(format);
							// A null or empty string parses to null, which ends the task with no
							// change to the timeline.
							RecordData recordData = gson.fromJson(dayRecordList, RecordData.class);
							if (recordData == null){
								return;
							}
							List<RecordData.Data> data = recordData.getData();
							// Flag 1 marks the next day's data; the presenter is handed the same
							// list that is then pushed to both panels.
							mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 1);

							playback_ScalePanel.setRecordTime(mRecordTimeList);
							full_playback_ScalePanel.setRecordTime(mRecordTimeList);
						}else if(hour == 13){
							// Same construction as the branch above but one day back, so the 1st
							// rolls back to the last day of the previous month.
							Calendar instance = Calendar.getInstance();
							instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
							instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
							instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH)-1);
							Date date = instance.getTime();
							String format = sdf.format(date);

							String dayRecordList = playbackWindow.getDayRecordList(format);
							RecordData recordData = gson.fromJson(dayRecordList, RecordData.class);
							if (recordData == null){
								return;
							}
							List<RecordData.Data> data = recordData.getData();
							// Flag 0 marks the previous day's data, in contrast to 1 in the branch
							// above.
							mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 0);

							playback_ScalePanel.setRecordTime(mRecordTimeList);
							full_playback_ScalePanel.setRecordTime(mRecordTimeList);
						}
					}
				});
			}
		}
	}

	/**
	 * Last date picked in the calendar, updated by onRangeDate; it starts as the time the fragment
	 * was created.
	 */
	private Date mClickData = new Date();
	/**当前日历选择的日期*/
	@Override
	public void onRangeDate(Date date) {
		mClickData = date;
	}

	/**
	 * 全景模式与分屏模式的选择
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// While isDoubleClick is true every check change is ignored, so neither the mode nor the
		// saved preference changes.
		if (isDoubleClick) {
			return;
		}
		// Portrait and landscape ids map to the same actions: panorama buttons pass 10, 11, 12 or
		// 0 to the selected window, and split buttons set the window count.
		switch (checkedId) {
			case R.id.live_full_panorama_mode_view1://1
				setPanoramicMode(10, true);
				break;
			case R.id.live_full_panorama_mode_view2://2
				setPanoramicMode(11, true);
				break;
			case R.id.live_full_panorama_mode_view4://3
				setPanoramicMode(12, true);
				break;
			case R.id.live_full_panorama_mode_view5://4
				setPanoramicMode(0, true);
				break;
			case R.id.live_panorama_mode_view1://1
				setPanoramicMode(10, true);
				break;
			case R.id.live_panorama_mode_view2://2
				setPanoramicMode(11, true);
				break;
			case R.id.live_panorama_mode_view4://3
				setPanoramicMode(12, true);
				break;
			case R.id.live_panorama_mode_view5://4
				setPanoramicMode(0, true);
				break;
			// Each split case keeps the previous count in mLastScreenMode before changing
			// mScreenMode; single-window mode shows the page number and hides the dots.
			case R.id.playback_full_onescreen://全屏
				playback_full_pager_num.setVisibility(View.VISIBLE);
				playback_full_point.setVisibility(View.GONE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 1;
				mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter,
						playbackDeviceInfoList, 1, mSelecteWindowID);
				break;
			case R.id.playback_full_fourscreen:
				playback_full_pager_num.setVisibility(View.GONE);
				playback_full_point.setVisibility(View.VISIBLE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 4;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						2,
						mSelecteWindowID);
				break;
			case R.id.playback_full_ninescreen://3
				playback_full_pager_num.setVisibility(View.GONE);
				playback_full_point.setVisibility(View.VISIBLE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 9;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						3,
						mSelecteWindowID);
				break;
			case R.id.playback_full_sixteenscreen://4
				playback_full_pager_num.setVisibility(View.GONE);
				playback_full_point.setVisibility(View.VISIBLE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 16;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						4,
						mSelecteWindowID);
				break;
			case R.id.playback_fourscreen:
				mLastScreenMode = mScreenMode;
				mScreenMode = 4;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						2,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.VISIBLE);
				break;

			case R.id.playback_ninescreen://3
				mLastScreenMode = mScreenMode;
				mScreenMode = 9;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						3,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.VISIBLE);
				break;
			case R.id.playback_sixteenscreen://4
				mLastScreenMode = mScreenMode;
				mScreenMode = 16;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						4,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.VISIBLE);
				break;

			case R.id.playback_onescreen://全屏
				mLastScreenMode = mScreenMode;
				mScreenMode = 1;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						1,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.VISIBLE);
				playback_full_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.GONE);
				break;
		}

		// Runs after every case, panorama ones included, which save the unchanged count; the
		// static copy outlives this instance and the preference survives restarts.
		playBackSaveScreenMode = mScreenMode;

		SharedPreferences.Editor editor;
		editor = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).edit();
		editor.putInt("screenMode", mScreenMode);
		// commit writes synchronously, so the value is stored before the dots are redrawn.
		editor.commit();

		// Dots exist only for multi-window modes, so a single window skips redrawing them for
		// mCurrentPager.
		if (mScreenMode != 1){
			mPlaybackFragmentPre.setPointNum( playback_point,
					playback_full_point,
					mGridViewPager,
					this.getActivity(),
					mCurrentPager);
		}

	}

	/**
	 * Passes the mode to the selected window only when it exists and has status 13; otherwise the
	 * request is dropped without notice.
	 */
	private void setPanoramicMode(final int mode, boolean isPan) {
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow!= null && playbackWindow.getVideoStatus() == 13) {
			playbackWindow.setPanoramicMode(mode,isPan);
		}
	}

	/**
	 * Toggles the landscape stream panel, but only for a selected window with status 13 that is
	 * not paused and has a visible surface; otherwise nothing changes.
	 */
	private void landscapeStreamLayout() {
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow != null && playbackWindow.getVideoStatus() == 13 && !playbackWindow.getIsPause()
				&& playbackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
			// Fish-eye is switched off first, and the pager's copy of the flag is kept equal to
			// isOpenFish.
			if (isOpenFish) {
				playbackWindow.openFishEye(false);
				isOpenFish = false;
				mGridViewPager.isOpenFish = isOpenFish;
			}
			/**
			 * 当全景模式开启的时候
			 */
			if (isShowPanorama) {
				// Closes the panorama controls and resets the window to mode 0 with isPan false.
				closePanorama();
				playbackWindow.setPanoramicMode(0, false);
			}
			// Closing restores the right-hand column; opening hides it together with the layout,
			// sync and speed panels.
			if (isClickStream) {
				playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
				playback_full_qualitygroup.setVisibility(View.GONE);
				playback_land_scop_right.setVisibility(View.VISIBLE);
				isClickStream = false;
				setTextViewColor(7, false);
			} else {
				playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
				playback_full_qualitygroup.setVisibility(View.VISIBLE);
				playback_full_screen_bt.setVisibility(View.GONE);
				playback_land_scop_right.setVisibility(View.GONE);
				isClickStream = true;
				// Also puts the portrait toolbar into stream state, so both orientations agree on
				// isClickStream.
				showStreamModel();
				playback_screen_layout.setVisibility(View.GONE);
				isShowSynchronizeLayout = false;
				playback_full_synchronize_layout.setVisibility(View.GONE);
				playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
				playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
				playback_full_advance_retreat_ui.setVisibility(View.GONE);
				isShowSpeedUi = false;
				setTextViewColor(7, true);
			}
			// Whichever branch ran, the layout, fish-eye and speed icons are reset and the layout
			// panel is marked closed.
			playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
			playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
			playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
			playback_full_fish_layout.setVisibility(View.GONE);
			ShowScreenLayout = false;
		}
	}

	/**
	 * Opens the portrait stream panel, sets isClickStream, and resets the layout, fish-eye, sync
	 * and speed flags and their icons.
	 */
	private void  showStreamModel() {
		playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
		// In landscape the portrait screen layout is left as it was.
		if (!mIsLand) {
			playback_screen_layout.setVisibility(View.VISIBLE);
		}
		playback_screen_bt.setVisibility(View.GONE);
		playback_fishmode.setVisibility(View.GONE);
		isClickStream = true;
		showStreamType();
		ShowScreenLayout = false;
		playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
		ShowScreenLayout = false;
		playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
		isOpenFish = false;
		mGridViewPager.isOpenFish = isOpenFish;
		playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
		playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
		isShowSynchronizeLayout = false;
		playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
		playback_synchronize_layout.setVisibility(View.GONE);
		playback_advance_retreat_ui.setVisibility(View.GONE);
		playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
		isShowSpeedUi = false;
	}

	/**
	 * Toggles the landscape split-layout group; unlike the stream toggle it runs for any existing
	 * window, and only the fish-eye and panorama reset needs status 13.
	 */
	private void landscapeScreen() {
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow == null){
			return;
		}
		/**
		 * 如果是全景模式或者是鱼眼模式，那么变成普通模式
		 */
		if (playbackWindow.getVideoStatus() == 13) {
			if (isOpenFish) {
				isOpenFish = false;
				playbackWindow.openFishEye(false);
				mGridViewPager.isOpenFish = isOpenFish;
			}
			if (isShowPanorama) {
				closePanorama();
				playbackWindow.setPanoramicMode(0, false);
			}
		}
		// Closing restores the right-hand column; opening hides it along with the quality,
		// fish-eye, sync and speed panels.
		if (ShowScreenLayout) {
			playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
			playback_full_screen_bt.setVisibility(View.GONE);
			playback_land_scop_right.setVisibility(View.VISIBLE);
			ShowScreenLayout = false;
			setTextViewColor(6, false);
		} else {
			playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
			playback_full_screen_bt.setVisibility(View.VISIBLE);
			playback_land_scop_right.setVisibility(View.GONE);
			playback_full_qualitygroup.setVisibility(View.GONE);
			playback_full_fish_layout.setVisibility(View.GONE);
			playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
			playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
			ShowScreenLayout = true;
			isShowSynchronizeLayout = false;
			playback_full_synchronize_layout.setVisibility(View.GONE);
			playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
			playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
			playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
			playback_full_advance_retreat_ui.setVisibility(View.GONE);
			isShowSpeedUi = false;
			setTextViewColor(6, true);
		}
		// Either branch closes the stream panel, since the two panels share the same space.
		isClickStream = false;
		playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
	}

	/**
	 * 竖屏菜单
	 */
	public void screenModel() {
		// Portrait counterpart of landscapeScreen: same null guard and status-13 reset, then it
		// opens or closes the panel through showScreenModel or hideScreenModel.
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow == null){
			return;
		}
		/**
		 * 如果是全景模式或者是鱼眼模式，那么变成普通模式
		 */
		if (playbackWindow.getVideoStatus() == 13) {
			if (isOpenFish) {
				isOpenFish = false;
				playbackWindow.openFishEye(false);
				mGridViewPager.isOpenFish = isOpenFish;
			}
			if (isShowPanorama) {
				closePanorama();
				playbackWindow.setPanoramicMode(0, false);
			}
		}
		if (ShowScreenLayout) {
			hideScreenModel();
			setTextViewColor(0, false);
		} else {
			showScreenModel();
			setTextViewColor(0, true);
		}
	}

	/**
	 * Reports whether the split-layout panel is currently open.
	 */
	public boolean getIsShowScreenLayout(){
		return ShowScreenLayout;
	}

	/**
	 * Shows the split radio group and makes the timeline INVISIBLE, so it keeps its space, while
	 * closing the quality, fish-eye, sync and speed panels.
	 */
	private void showScreenModel() {
		playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
		playback_screen_bt.setVisibility(View.VISIBLE);
		playback_ScalePanel.setVisibility(View.INVISIBLE);
		ShowScreenLayout = true;
		playback_screen_layout.setVisibility(View.VISIBLE);
		playback_qualitygroup.setVisibility(View.GONE);
		playback_fishmode.setVisibility(View.GONE);
		ShowScreenLayout = true;
		isClickStream = false;
		isOpenFish = false;
		mGridViewPager.isOpenFish = isOpenFish;
		playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
		playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
		isShowSynchronizeLayout = false;
		playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
		playback_synchronize_layout.setVisibility(View.GONE);
		playback_advance_retreat_ui.setVisibility(View.GONE);
		playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
		isShowSpeedUi = false;
	}

	/**
	 * Hides the split radio group, shows the timeline again and clears the stream and fish-eye
	 * flags and icons.
	 */
	private void hideScreenModel(){
		playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
		playback_screen_bt.setVisibility(View.GONE);
		playback_ScalePanel.setVisibility(View.VISIBLE);
		ShowScreenLayout = false;
		playback_fishmode.setVisibility(View.GONE);
		ShowScreenLayout = false;
		isClickStream = false;
		isOpenFish = false;
		mGridViewPager.isOpenFish = isOpenFish;
		playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
		playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
	}

}
