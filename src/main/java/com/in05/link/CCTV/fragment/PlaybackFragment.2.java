/*
 * Hosts the multi-window video playback screen: it keeps the per-window device list, builds the
 * labels and dialogs, and prepares the player when the view is created. setDeviceInfoList merges
 * an incoming device list with state held in static fields, so the window layout survives when the
 * fragment is recreated. onCreateView inflates and binds the layout, then runs the init steps in a
 * fixed order, because initView creates objects that later steps use. It then switches the grid to
 * playback mode, creates the media player manager, restores the saved screen count and registers
 * for EventBus events.
 */
package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.WaitDialog;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;
import com.in05.link.CCTV.view.phasedseekbar.SimplePhasedAdapter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaybackFragment extends Fragment implements View.OnClickListener,PlaybackFragmentInterface, ScalePanel.OnValueChangeListener , OnCalendarRangeChooseListener,
		RadioGroup.OnCheckedChangeListener , VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener,
		CloudVideoRecyclerViewAdapter.CloudVideoListItemListener{

	/**
	 * Static, so it outlives any one fragment instance; it holds one entry per video window, and
	 * entries may be padded with placeholders whose channel list holds a single null.
	 */
	private static List<DeviceInfo> playbackDeviceInfoList;
	/**
	 * Copy of the list last passed to setDeviceInfoList; its channel count is compared with the
	 * next input's count to tell whether devices were added.
	 */
	private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();
	/**
	 * Zero means no saved screen count, and setDeviceInfoList then adopts the incoming list as it
	 * is; a nonzero value is the window count the list gets padded to.
	 */
	private static int playBackSaveScreenMode = 0;
	/**
	 * -1 means no target window; any other value is used as an index into playbackDeviceInfoList
	 * when exactly one new device remains to be placed.
	 */
	private static int playBackWindowId = -1;
	/**
	 * Overwritten in onCreateView from the "pb_ScreenMode" preferences, default 1.
	 */
	private int mScreenMode = 1;//屏幕个数

	/**
	 * Reset to false each time the view is created.
	 */
	private boolean isRecord = false;

	@BindView(R.id.playback_device_menu_list_tv)
	MarqueeMustView playback_device_menu_list_tv;
	@BindView(R.id.playback_scroll_view)
	DraggableGridViewPager mGridViewPager;
	/**
	 * Looked up inside deviceMenuListView in initView rather than bound by ButterKnife, since that
	 * view is inflated separately for a dialog.
	 */
	private Button playback_menu_faceDataBase, playback_menu_faceSearch, playback_menu_deiviceEdte, playback_menu_configuration,
			playback_menu_live, playback_menu_playback;
	private TextView playback_device_menu_list_name;
	/**
	 * Both are created in initView and joined in initDeviceMenuListDialog, so initView must run
	 * first.
	 */
	private Dialog deviceMenuListDialog;
	private View deviceMenuListView;
	@BindView(R.id.playback_date_tv)
	MarqueeMustView playback_date_tv;
	@BindView(R.id.playback_panorama_mode_tv)
	MarqueeMustView playback_panorama_mode_tv;
	@BindView(R.id.playback_fish_tv)
	MarqueeMustView playback_fish_tv;
	@BindView(R.id.playback_fullscreen_tv)
	MarqueeMustView playback_fullscreen_tv;
	@BindView(R.id.live_panorama_mode_view_vr)
	RadioButton playback_panorama_mode_view_vr;
	@BindView(R.id.live_panorama_mode_view_gravity)
	RadioButton playback_panorama_mode_view_gravity;
	@BindView(R.id.playback_asynchronous_play)
	TextView playback_asynchronous_play;
	@BindView(R.id.playback_audio_open_tv)
	MarqueeMustView playback_audio_open_tv;
	@BindView(R.id.playback_frame_play_tv)
	MarqueeMustView playback_frame_play_tv;

	@BindView(R.id.playback_qualityFluency)
	TextView playback_qualityFluency;

	@BindView(R.id.live_full_qualityHD)
	TextView playback_full_qualityHD;
	@BindView(R.id.live_full_qualityFluency)
	TextView playback_full_qualityFluency;


	@BindView(R.id.playback_pager_num)
	TextView playback_pager_num;//页数显示
	@BindView(R.id.playback_full_pager_num)
	TextView playback_full_pager_num;//页数显示
	@BindView(R.id.playback_psb_hor)
	PhasedSeekBar playback_psb_hor;
	@BindView(R.id.delecte_window)
	RelativeLayout delecte_window;

	//全屏下的标题栏弹出的内容
	@BindView(R.id.playback_full_screen_tv)
	MarqueeMustView playback_full_screen_tv;
	@BindView(R.id.playback_full_stream_tv)
	MarqueeMustView playback_full_stream_tv;
	@BindView(R.id.playback_full_play_tv)
	MarqueeMustView playback_full_play_tv;
	@BindView(R.id.playback_full_date_tv)
	MarqueeMustView playback_full_date_tv;
	@BindView(R.id.playback_full_time_tv)
	MarqueeMustView playback_full_time_tv;
	@BindView(R.id.playback_full_panorama_mode_tv)
	MarqueeMustView playback_full_panorama_mode_tv;
	@BindView(R.id.playback_full_fish_tv)
	MarqueeMustView playback_full_fish_tv;
	@BindView(R.id.playback_full_synchronize_tv)
	MarqueeMustView playback_full_synchronize_tv;
	@BindView(R.id.playback_full_synchronize_play)
	TextView playback_full_synchronize_play;
	@BindView(R.id.playback_full_asynchronous_play)
	TextView playback_full_asynchronous_play;
	@BindView(R.id.live_full_panorama_mode_view_vr)
	RadioButton playback_full_panorama_mode_view_vr;
	@BindView(R.id.live_full_panorama_mode_view_gravity)
	RadioButton playback_full_panorama_mode_view_gravity;
	@BindView(R.id.playback_full_speed_tv)
	MarqueeMustView playback_full_speed_tv;//回放倍速
	@BindView(R.id.playback_full_frame_play_tv)
	MarqueeMustView playback_full_frame_play_tv;
	@BindView(R.id.playback_full_audio_open_tv)
	MarqueeMustView playback_full_audio_open_tv;
	@BindView(R.id.playback_full_fullscreen_tv)
	MarqueeMustView playback_full_fullscreen_tv;
	@BindView(R.id.playback_full_device_menu_list_tv)
	MarqueeMustView playback_full_device_menu_list_tv;

	@BindView(R.id.playback_full_psb_hor)
	PhasedSeekBar playback_full_psb_hor;

	private Dialog fishModeDialog;

	private Dialog record_playback_select;

	private WaitDialog m_WaitDialog;
	private MediaPlayerManager mediaPlayerManager;

	/**
	 * Filled in initView with six toolbar labels for the normal layout followed by the same six
	 * for fullscreen.
	 */
	private List<MarqueeMustView> tvList = new ArrayList<>();
	@BindView(R.id.playback_local)
	TextView playback_local;
	@BindView(R.id.playback_cloud)
	TextView playback_cloud;
	/**
	 * Per-instance flag: only the first call to setDeviceInfoList on a fragment instance does
	 * anything, and later calls are ignored.
	 */
	private boolean isSetDeviceInfo = false;

	/**
	 * Merges deviceInfoList into the static window list. A device with null channels counts as one
	 * window, and any other device counts as one window per channel. The merging logic runs only
	 * when the video-add flag is set and the go-to type is 2. In that case it decides between
	 * adopting the input, padding the list to the saved screen count, or dropping one new device
	 * into the window at playBackWindowId. On every other path the input list simply replaces the
	 * window list.
	 */
	public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
		if (!isSetDeviceInfo) {
			isSetDeviceInfo = true;
			// Snapshot taken before deviceInfoList is shrunk by the duplicate removal below; the
			// snapshot is what gets adopted or saved.
			List<DeviceInfo> deciceInfoList = new ArrayList<>();
			deciceInfoList.addAll(deviceInfoList);
			int saveDeviceInfoCount = 0, newDeviceInfoCount = 0;
			// If this guard fails, both counts stay 0, so the equality test below holds and
			// control reaches the flag check again.
			if (playbackSaveDeviceInfoList != null && deviceInfoList != null && playbackDeviceInfoList != null
					&& CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
				// Example: saved [A with 2 channels, B with null channels] gives
				// saveDeviceInfoCount = 3.
				for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
					DeviceInfo deviceInfo = playbackSaveDeviceInfoList.get(i);
					if (deviceInfo != null) {
						List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
						if (channels == null) {
							saveDeviceInfoCount++;
						} else {
							saveDeviceInfoCount += channels.size();
						}
					}
				}
				for (int i = 0; i < deviceInfoList.size(); i++) {
					DeviceInfo deviceInfo = deviceInfoList.get(i);
					if (deviceInfo != null) {
						List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
						if (channels == null) {
							newDeviceInfoCount++;
						} else {
							newDeviceInfoCount += channels.size();
						}
					}
				}
				//对playbackDeviceInfoList进行拆分
				List<DeviceInfo> newList = new ArrayList<>();
				// Splits every device with more than one channel into one entry per channel,
				// copying the connection fields into each. Example: a device with 4 channels
				// becomes 4 entries, each with a one-item channel list. Devices with one channel
				// or with null channels are not added to newList.
				for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
					DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
					if (deviceInfo != null) {
						List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
						if (channels != null && channels.size() > 1) {
							for (int j = 0; j < channels.size(); j++) {
								DeviceInfo deviceInfo1 = new DeviceInfo();
								deviceInfo1.setNickName(deviceInfo.getNickName());
								deviceInfo1.setDeviceType(deviceInfo.getDeviceType());
								deviceInfo1.setStatus(deviceInfo.getStatus());
								deviceInfo1.setID(deviceInfo.getID());
								deviceInfo1.setAddress(deviceInfo.getAddress());
								deviceInfo1.setLocalPort(deviceInfo.getLocalPort());
								deviceInfo1.setNetLinkType(deviceInfo.getNetLinkType());
								deviceInfo1.setPassword(deviceInfo.getPassword());
								deviceInfo1.setUser(deviceInfo.getUser());
								List<DeviceInfo.Channels> newChannels = new ArrayList<>();
								newChannels.add(channels.get(j));
								deviceInfo1.setChannels(newChannels);
								newList.add(deviceInfo1);
							}
						}
					}
				}
				// The current list is replaced only when at least one device was split.
				if (newList.size() > 0)
					playbackDeviceInfoList = newList;
			}
			// Continues when the new count equals the saved count or exceeds it by exactly one.
			// Example: saved 3 and new 4 enters this branch; saved 3 and new 5 goes to the plain
			// assignment at the bottom.
			if ((newDeviceInfoCount > saveDeviceInfoCount && newDeviceInfoCount - saveDeviceInfoCount == 1)
					|| saveDeviceInfoCount == newDeviceInfoCount) {//实时回放添加只用处理这种情况
				if (CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
					if (playbackDeviceInfoList != null) {
						// Counts the windows the current list already fills, using the same rule
						// as above.
						int liveDeviceInfoCount = 0;
						for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
							DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
							if (deviceInfo != null) {
								List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
								if (channels == null) {
									liveDeviceInfoCount++;
								} else {
									liveDeviceInfoCount += channels.size();
								}
							}
						}
						// With no saved screen count the input is adopted, and the early return
						// skips the save at the end, so playbackSaveDeviceInfoList keeps its old
						// contents.
						if (playBackSaveScreenMode == 0) {
							playbackDeviceInfoList = deviceInfoList;
							return;
						} else {
							// Grows the saved screen count so it is never below the number of
							// filled windows. Example: 5 filled windows with a saved mode of 4
							// sets the mode to 5.
							if (liveDeviceInfoCount > playBackSaveScreenMode) {
								if (liveDeviceInfoCount == 0 || liveDeviceInfoCount == 1) {
									playBackSaveScreenMode = 1;
								} else if (liveDeviceInfoCount > 1) {
									playBackSaveScreenMode = liveDeviceInfoCount;
								}
							}
							// Appends placeholder entries until the list length reaches the screen
							// count. Example: 2 filled windows with a mode of 4 appends 2
							// placeholders, each holding a channel list that contains only null.
							for (int i = liveDeviceInfoCount; i < playBackSaveScreenMode; i++) {
								DeviceInfo deviceInfo = new DeviceInfo();
								List<DeviceInfo.Channels> channelsList = new ArrayList<>();
								channelsList.add(null);
								deviceInfo.setChannels(channelsList);
								playbackDeviceInfoList.add(deviceInfo);
							}
							// Every comparison overwrites this flag, so after the loops it
							// reflects only the last entry compared; entries whose ID is "-1" are
							// skipped and leave it unchanged.
							boolean isRepeat = true;
							for (int i = 0; i < deviceInfoList.size(); i++) {
								DeviceInfo deviceInfo = deviceInfoList.get(i);
								for (int j = 0; j < playbackDeviceInfoList.size(); j++) {
									DeviceInfo playbackDeviceInfo = playbackDeviceInfoList.get(j);
									if (!playbackDeviceInfo.getID().equals("-1") && playbackDeviceInfo != null && playbackDeviceInfo.getChannels() != null) {
										// An incoming device counts as already shown when both its
										// device ID and its first channel ID match an entry. It is
										// then removed, and i is decremented so that the element
										// shifted into slot i is not skipped; any exception from
										// the removal is swallowed.
										if (playbackDeviceInfo.getID().equals(deviceInfo.getID())
												&& playbackDeviceInfo.getChannels().get(0).getID() == deviceInfo.getChannels().get(0).getID()) {
											try {
												deviceInfoList.remove(i);
												i--;
											} catch (Exception e) {
											}
											isRepeat = true;
										} else {
											isRepeat = false;
										}
									}
								}
							}
							// Adopts the snapshot and returns, skipping the save, in two cases.
							// One is when nothing was removed: size equals the count only when
							// every incoming entry had at most one channel. The other is when the
							// counts were equal and the last comparison did not match.
							if (deviceInfoList.size() == newDeviceInfoCount || (saveDeviceInfoCount == newDeviceInfoCount && !isRepeat)) {
								playbackDeviceInfoList = deciceInfoList;
								return;
							} else if (deviceInfoList.size() == 1 && playBackWindowId != -1) {
								DeviceInfo deviceInfo = deviceInfoList.get(0);
								DeviceInfo tempDeviceInfo = playbackDeviceInfoList.get(playBackWindowId);
								tempDeviceInfo.setNickName(deviceInfo.getNickName());
								tempDeviceInfo.setDeviceType(deviceInfo.getDeviceType());
								tempDeviceInfo.setStatus(deviceInfo.getStatus());
								tempDeviceInfo.setID(deviceInfo.getID());
								tempDeviceInfo.setAddress(deviceInfo.getAddress());
								tempDeviceInfo.setLocalPort(deviceInfo.getLocalPort());
								tempDeviceInfo.setNetLinkType(deviceInfo.getNetLinkType());
								tempDeviceInfo.setPassword(deviceInfo.getPassword());
								tempDeviceInfo.setUser(deviceInfo.getUser());
								tempDeviceInfo.setChannels(deviceInfo.getChannels());
							}
						}
					}
				} else {
					// The caller's list object itself becomes the window list, without a copy.
					playbackDeviceInfoList = deviceInfoList;
				}
			} else {
				playbackDeviceInfoList = deviceInfoList;
			}
			// Reached only on paths without an early return; the next call compares against this
			// input.
			playbackSaveDeviceInfoList.clear();
			playbackSaveDeviceInfoList.addAll(deciceInfoList);
		}
	}

	/**
	 * The order of steps matters. ButterKnife binding comes before the init calls, which use bound
	 * views. initView creates the device menu dialog and its view before initDeviceMenuListDialog
	 * uses them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle saveInstanceState) {
		// The cast requires the layout's root to be a RelativeLayout.
		RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.playback_fragment,container, false);// 关联布局文件
		record_playback_select = new Dialog(getActivity(), R.style.DialogStyle);
		ButterKnife.bind(this,view);
		initHandler();
		initView();
		initDialog();
		initViewListener();
		initData();
		initDeviceMenuListDialog();
		startListener();
		initTimePicker();
		initCloudVideoListDialog();
		//设置为回放模式
		mGridViewPager.setisRealOrPlayback(false);
		// A new manager is created and initialised on every view creation.
		mediaPlayerManager = new MediaPlayerManager(getActivity());
		mediaPlayerManager.initMediaPlayer();

		isRecord = false;
		// The stored screen count falls back to 1 when nothing has been saved.
		mScreenMode = MyApplication.getContext().getSharedPreferences("pb_ScreenMode",Context.MODE_PRIVATE)
				.getInt("screenMode",1);
		// The check prevents a second registration, because EventBus rejects registering a
		// subscriber that is already registered.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Shows the device menu as a dialog pinned to the bottom of the screen, as wide as the display
	 * and 220 dp tall, and lets it be cancelled. It depends on initView having created
	 * deviceMenuListDialog and deviceMenuListView.
	 */
	private void initDeviceMenuListDialog() {
		deviceMenuListDialog.setContentView(deviceMenuListView);
		Window dialogWindow = deviceMenuListDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		lp.height = UIUtils.dip2px(220);
		dialogWindow.setAttributes(lp);
		deviceMenuListDialog.setCancelable(true);
	}

	/**
	 * Sets the localized text of every toolbar label in both the normal and fullscreen bars. It
	 * creates the fish-eye, wait and device-menu dialogs, sets up both speed seek bars and
	 * collects the labels into tvList. Labels are shown when the "ShowText" preference allows it,
	 * and the panorama radio buttons are always hidden.
	 */
	private void initView() {
		// Both page indicators start at one page of one until the grid reports otherwise.
		playback_pager_num.setText(1 + "/" + 1);
		playback_full_pager_num.setText(1+"/"+1);
		// The first option of the screen-switch group is checked by default.
		RadioButton rb_const_tb = (RadioButton) playback_screen_bt
				.getChildAt(0);
		rb_const_tb.setChecked(true);
		playback_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
		playback_asynchronous_play.setText(UIUtils.getString(R.string.TK_Sync));
		playback_full_asynchronous_play.setText(UIUtils.getString(R.string.TK_Sync));
		playback_synchronize_play.setText(UIUtils.getString(R.string.TK_Async));
		playback_full_synchronize_play.setText(UIUtils.getString(R.string.TK_Async));
		playback_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
		playback_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));

		// The fish-eye dialog and the wait dialog shown while querying are created once per view
		// creation.
		fishModeDialog = new Dialog(getActivity(),R.style.fishDialogStyle);
		m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Querying);

		deviceMenuListDialog = new Dialog(getActivity(),
				R.style.fishDialogStyle);
		// Inflated with no parent, so the view gets its layout parameters only when it is set as
		// the dialog's content.
		deviceMenuListView = LayoutInflater.from(getActivity()).inflate(
				R.layout.device_menu_list_layout, null);
		playback_device_menu_list_name = (TextView) deviceMenuListView
				.findViewById(R.id.live_device_menu_list_name);
		playback_menu_faceDataBase = (Button) deviceMenuListView
				.findViewById(R.id.live_menu_faceDataBase);
		playback_menu_faceDataBase.setText(UIUtils
				.getString(R.string.TK_FaceDatabase));
		playback_menu_faceSearch = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
		playback_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
		playback_menu_deiviceEdte = (Button) deviceMenuListView
				.findViewById(R.id.live_menu_deiviceEdte);
		playback_menu_deiviceEdte.setText(UIUtils
				.getString(R.string.TK_EditDevice));
		playback_menu_configuration = (Button) deviceMenuListView
				.findViewById(R.id.live_menu_configuration);
		playback_menu_configuration.setText((UIUtils
				.getString(R.string.TK_ConfigurationMaintenance)));
		playback_menu_live = (Button) deviceMenuListView
				.findViewById(R.id.live_menu_live);
		playback_menu_live.setText((UIUtils.getString(R.string.TK_Live)));
		playback_menu_playback = (Button) deviceMenuListView
				.findViewById(R.id.live_menu_playback);
		playback_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
		playback_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
		playback_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
		playback_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
		playback_seelecte_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
		playback_synchronize_tv.setText(UIUtils.getString(R.string.TK_SyncAsyncPlay));
		playback_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
		playback_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));//全景
		playback_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));//鱼眼
		playback_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
		playback_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));

		playback_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
		playback_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
		playback_full_play_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
		playback_full_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
		playback_full_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
		playback_full_synchronize_tv.setText(UIUtils.getString(R.string.TK_SyncAsyncPlay));
		playback_full_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
		playback_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));//全景
		playback_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));//鱼眼
		playback_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
		playback_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
		playback_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));



		playback_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
		playback_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));

		/*******************拖拽删除窗口相关***********************/
		mGridViewPager.setRemoveWindowView(delecte_window);

		// Two phases, each with its own drawable selector; this fragment gets the phase callbacks,
		// and the bar starts at phase 0.
		playback_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[] {
				R.drawable.toolbar_seep_1_selector,
				R.drawable.toolbar_seep_2_selector }));
		playback_psb_hor.setListener(this);
		playback_psb_hor.setPosition(0);

		// The fullscreen speed bar is set up the same way, so both bars start at the same phase.
		playback_full_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[] {
				R.drawable.toolbar_seep_1_selector,
				R.drawable.toolbar_seep_2_selector }));
		playback_full_psb_hor.setListener(this);
		playback_full_psb_hor.setPosition(0);

		tvList.add(playback_screen_tv);
		tvList.add(playback_stream_tv);
		tvList.add(playback_synchronize_tv);
		tvList.add(playback_speed_tv);
		tvList.add(playback_panorama_mode_tv);
		tvList.add(playback_fish_tv);

		tvList.add(playback_full_screen_tv);
		tvList.add(playback_full_stream_tv);
		tvList.add(playback_full_synchronize_tv);
		tvList.add(playback_full_speed_tv);
		tvList.add(playback_full_panorama_mode_tv);
		tvList.add(playback_full_fish_tv);
		// Defaults to true. When the preference is false, these labels keep whatever visibility
		// the layout gives them.
		boolean isShowText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE)
				.getBoolean("isShowText", true);
		if (isShowText) {
			playback_screen_tv.setVisibility(View.VISIBLE);
			playback_stream_tv.setVisibility(View.VISIBLE);
			playback_synchronize_tv.setVisibility(View.VISIBLE);
			playback_speed_tv.setVisibility(View.VISIBLE);
			playback_panorama_mode_tv.setVisibility(View.VISIBLE);
			playback_fish_tv.setVisibility(View.VISIBLE);
			playback_date_tv.setVisibility(View.VISIBLE);
			playback_seelecte_time_tv.setVisibility(View.VISIBLE);
			playback_audio_open_tv.setVisibility(View.VISIBLE);
			playback_fullscreen_tv.setVisibility(View.VISIBLE);
			playback_device_menu_list_tv.setVisibility(View.VISIBLE);
			playback_frame_play_tv.setVisibility(View.VISIBLE);
			playback_full_screen_tv.setVisibility(View.VISIBLE);
			playback_full_stream_tv.setVisibility(View.VISIBLE);
			playback_full_synchronize_tv.setVisibility(View.VISIBLE);
			playback_full_speed_tv.setVisibility(View.VISIBLE);
			playback_full_panorama_mode_tv.setVisibility(View.VISIBLE);
			playback_full_fish_tv.setVisibility(View.VISIBLE);
			playback_full_play_tv.setVisibility(View.VISIBLE);
			playback_full_date_tv.setVisibility(View.VISIBLE);
			playback_full_time_tv.setVisibility(View.VISIBLE);
			playback_full_audio_open_tv.setVisibility(View.VISIBLE);
			playback_full_fullscreen_tv.setVisibility(View.VISIBLE);
			playback_full_device_menu_list_tv.setVisibility(View.VISIBLE);
			playback_full_frame_play_tv.setVisibility(View.VISIBLE);
		}
		// The VR and gravity options are hidden whatever the preference says.
		playback_panorama_mode_view_vr.setVisibility(View.GONE);
		playback_panorama_mode_view_gravity.setVisibility(View.GONE);
		playback_full_panorama_mode_view_vr.setVisibility(View.GONE);
		playback_full_panorama_mode_view_gravity.setVisibility(View.GONE);
		playback_frame_play_tv.setText(UIUtils.getString(R.string.TK_FramePlay));
		playback_full_frame_play_tv.setText(UIUtils.getString(R.string.TK_FramePlay));
		playback_local.setText(UIUtils.getString(R.string.TK_LocalVideo));
		playback_cloud.setText(UIUtils.getString(R.string.TK_CloudVideo));
	}
}
