package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.ExpandableListAdapter;
import com.in05.link.CCTV.adapter.FullPresetRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.PresetRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.ChildModel;
import com.in05.link.CCTV.bean.CurrentParam;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.FLAG;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.bean.MessageEvent;
import com.in05.link.CCTV.bean.PresetList;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live view screen: a paged grid of video windows plus the portrait and landscape toolbars, stream
 * settings list, PTZ/preset pages and favorites/alarm dialogs. Most actions target the window at
 * selecteWindow; list and UI work is handed to LiveFragmentPre.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

    /**
     * Static, so these device lists are shared by every instance of this fragment and outlive any
     * single one.
     */
    public static List<DeviceInfo> deviceInfoList;
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    private Dialog addFavoritesDialog;
    private Dialog alarmDialog;
    public List<List<ChildModel>> childStrings;
    private ExpandableListAdapter expandableListAdapter;
    private LinearLayout full_favorites_layout;
    private LinearLayout live_full_alarm_group;
    private RelativeLayout live_full_fish_layout;
    private TextView live_full_pager_num;
    private RadioGroup live_full_panorama_mode_layout;
    private ImageView live_full_play_stop;
    private RecyclerView live_full_preset_rv;
    private LinearLayout live_full_qualitygroup;
    private ImageView live_full_record;
    private RadioGroup live_full_screen_bt;
    private RecyclerView live_preset_rv;
    private List<List<ChildModel>> videoParam;
    /**
     * Layout mode of the grid; the landscape page counter is only toggled while this is 1.
     */
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private boolean isAudioOpen = false;
    private boolean isShow = false;
    private boolean isOpenFish = false;
    private boolean isShowFavorites = false;
    private boolean isAlarmPBVideo = false;
    private boolean isClikAlarmBt = false;
    private int mAlarmId = 1;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    private DraggableGridViewPager mDraggableGridViewPager;
    private LiveFragmentPre mLiveFragmentPre;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private LinearLayout live_land_scop_bottom;
    private LinearLayout live_land_scop_right;
    private LinearLayout live_ptz_camera_layout;
    private boolean isRecord = false;
    private boolean isptzOpen = false;
    private LinearLayout live_capture_and_rec;
    private ExpandableListView ex_list;
    private CurrentParam currentParam;
    private ImageView live_ptz_preset_vp_ptz;
    private ImageView live_ptz_preset_vp_preset;
    private ImageView live_full_ptz_preset_vp_ptz;
    private ImageView live_full_ptz_preset_vp_preset;
    private ImageView live_play_stop;
    private ImageView live_record;
    private boolean isClickStream = false;
    private RelativeLayout live_full_ptz_camera_layout;

    /**
     * Index of the focused window in mDraggableGridViewPager; playback, record, PTZ and preset
     * calls all resolve their window through it.
     */
    private int selecteWindow = 0;
    public boolean mIsLand = false;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();


    /**
     * Single tap in landscape toggles the overlay. isShow records whether the bottom bar is up;
     * each side panel is shown or hidden only if its own flag says it is open, so panels the user
     * never opened stay hidden.
     */
    private void landSingleClick() {
        if (mIsLand) {
            hideBottomUIMenu();
            if (isShow) {
                // A failed animation is swallowed so the bar is still hidden and isShow is still
                // cleared below.
                try {
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                    live_land_scop_bottom.startAnimation(animation);
                    live_land_scop_bottom.setVisibility(View.INVISIBLE);
                } catch (Exception e) {

                }
                isShow = false;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream || isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowFavorites){
                    full_favorites_layout.setVisibility(View.GONE);
                }
                if (isClikAlarmBt) {
                    live_full_alarm_group.setVisibility(View.GONE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.GONE);
                }
                // The right-side container is hidden only when none of the panel flags in this
                // condition is set.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.GONE);
                }
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.GONE);
                }

            } else {
                // The bar is made visible before the slide-in animation starts so the animation
                // has something to draw.
                live_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                live_land_scop_bottom.startAnimation(animation);
                isShow = true;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream || isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.VISIBLE);
                }
                if (isShowFavorites){
                    full_favorites_layout.setVisibility(View.VISIBLE);
                }
                if (isClikAlarmBt) {
                    live_full_alarm_group.setVisibility(View.VISIBLE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                if (isptzOpen) {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                }
                // The right-side container is shown only when none of the panel flags in this
                // condition is set.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isShowFavorites && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.VISIBLE);
                }
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * 显示alarm out dialog page
     */
    public void showAlarmOutDialog(int alarmId) {
        // The alarm id is stored before the dialog opens so the dialog's actions use this alarm.
        this.mAlarmId = alarmId;
        alarmDialog.show();
    }

    @Override
    public void showDialog(int windowId) {
        addFavoritesDialog.show();

    }

    @Override
    public void addDeviceToFavorites(int windowId, GroupInfoList groupInfoList) {
        // The focused window index is passed along with the window id from the caller.
        mLiveFragmentPre.addDeviceToFavorites(mDraggableGridViewPager, selecteWindow, groupInfoList, windowId);
    }

    public void setIsAlarmPB(boolean isPB) {
        isAlarmPBVideo = isPB;
    }

    /**
     * 关闭当前视频窗口的视频
     *
     * @param position 视频窗口的位置
     */
    @Override
    public void closeVideo(int position) {
        // The window is looked up by its child index; a position with no child is ignored.
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(position);
        if (mVideoPlayWindow == null) {
            return;
        }
        // Recording is stopped and both record icons reset before the stream stops, so the
        // recorder ends while the stream is still alive.
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;
        }
        //如果关闭该视频时  设备列表中该通道状态为 正在播放 则改变其状态
        if (mVideoPlayWindow.getChannelInfo() != null) {
            // 发订阅消息
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setFLAG(FLAG.REMOVE_CHANNEL);
            messageEvent.setChanneleID(mVideoPlayWindow.getChannelInfo().getID());
            messageEvent.setDeviceID(mVideoPlayWindow.getDeviceInfo().getID());
            EventBus.getDefault().post(messageEvent);
        }
        mVideoPlayWindow.stopVideo();

        // Audio is closed only if it was on, keeping isAudioOpen consistent with the player.
        if (isAudioOpen) {
            clossAudio();
        }
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));

        // The presenter updates the device lists before removeVedioUI() clears the window's UI.
        mLiveFragmentPre.closeVideo(saveDeviceInfoList, deviceInfoList, mVideoPlayWindow);
        mVideoPlayWindow.removeVedioUI();
    }

    @Override
    public void play(VideoPlayWindow mVideoPlayWindow) {

    }

    @Override
    public void stop(VideoPlayWindow mVideoPlayWindow) {

    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Group 0 chooses the stream; groups 1 to 3 pick resolution, frame rate and bitrate into
     * currentParam. Returning false leaves the list's default click handling in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (groupPosition == 0) {
            for (int i = 0; i < 4; i++) {
                if (groupPosition != 0) {
                    ex_list.collapseGroup(i);
                }
            }
            // Stream numbers start at 1, so child 0 maps to stream 1 and child 1 to stream 2.
            int newParam = childPosition + 1;
            List<List<ChildModel>> childModelList = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, newParam);
            // A null result keeps the current lists and adapter data unchanged.
            if (childModelList != null) {
                childStrings = childModelList;
                expandableListAdapter.setList(childModelList, currentParam, newParam);
            }


        } else {

            // Selection within a group behaves like a radio group: the tapped item toggles and all
            // others are cleared. Tapping an already checked item unchecks it and leaves
            // currentParam unchanged.
            for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
                if (i == childPosition) {
                    ChildModel childModel = childStrings.get(groupPosition).get(i);
                    if (childModel.isChecked()) {
                        childModel.setChecked(false);
                    } else {
                        childModel.setChecked(true);
                        if (groupPosition == 1) {
                            // Resolution names have the form width*height; the star is escaped
                            // because split takes a regex, so "1920*1080" gives width 1920 and
                            // height 1080. A name that is not numeric makes parseInt throw
                            // NumberFormatException.
                            String[] strings = childModel.getName().split("\\*");
                            currentParam.setWidth(Integer.parseInt(strings[0]));
                            currentParam.setHight(Integer.parseInt(strings[1]));
                        } else if (groupPosition == 2) {
                            // Frame rate and bitrate names must be plain integers.
                            currentParam.setFps(Integer.parseInt(childModel.getName()));
                        } else if (groupPosition == 3) {
                            currentParam.setBps(Integer.parseInt(childModel.getName()));
                        }
                    }

                } else {

                    childStrings.get(groupPosition).get(i).setChecked(false);

                }
            }


        }
        expandableListAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Delivered on the main thread, so the toolbar icons and the channel state can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {
            // REMOVE_CHANNEL clears the selection mark of the channel in the focused window; it
            // does nothing if that window is absent or has no channel.
            VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (mVideoPlayWindow == null || mVideoPlayWindow.getChannelInfo() == null){
                return;
            }
            mVideoPlayWindow.getChannelInfo().setIsSelect(false);
        }

    }

    private boolean isPlayBack = false;
    /**
     * Static, so the saved window id is shared by every instance of this fragment.
     */
    private static int mWindowId = -1;

    public void saveVideoWindowId(int windowId) {
        mWindowId = windowId;
    }

    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }


    @Override
    public void handleRoateMatrix(float[] textureTransform) {
        // The texture transform goes to the focused window only; nothing happens if no window is
        // at that index.
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (mVideoPlayWindow == null) {
            return;
        }
        mVideoPlayWindow.handleRoateMatrix(textureTransform);
    }

    /**
     * 设置当前选中的窗口 配合drag
     *
     * @param position
     */
    public void setCurrentWindow(final int position) {
        mDraggableGridViewPager.setCurrentItem(position);
    }


    /**
     * These helpers change the layout weight of one toolbar section to 3 or 4, which changes its
     * share of the row next to its siblings.
     */
    private void pztLayouWeightThree() {
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) live_ptz_camera_layout.getLayoutParams();
        params.weight = 3;//设置占比权重
        live_ptz_camera_layout.setLayoutParams(params);
    }

    private void pztLayouWeightFour() {
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) live_ptz_camera_layout.getLayoutParams();
        params.weight = 4;//设置占比权重
        live_ptz_camera_layout.setLayoutParams(params);
    }

    private void captureAndRecLayoutWeightFour() {
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        params.weight = 4;//设置占比权重
        live_capture_and_rec.setLayoutParams(params);
    }

    private void captureAndRecLayoutWeightThree() {
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        params.weight = 3;//设置占比权重
        live_capture_and_rec.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every PTZ touch drives the focused window; returning true consumes the event so this
        // view receives the rest of the gesture.
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        mLiveFragmentPre.ptzOnTouch(v, event, mVideoPlayWindow);
        viewPagerOnPageChangeListener.setView(v, mVideoPlayWindow);
        return true;
    }


    private ViewPagerOnPageChangeListener viewPagerOnPageChangeListener;

    /**
     * preset_ptz viewpager 状态栏选中状态  0 ptz , 1 preset
     *
     * @param page 0 ptz , 1 preset
     */
    @Override
    public void onPTZPresetPageSelected(int page) {
        // Page 0 is PTZ and page 1 is preset; only the indicator pair for the current orientation
        // is updated.
        if (page == 0) {
            if (mIsLand) {
                live_full_ptz_preset_vp_ptz.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_0_select));
                live_full_ptz_preset_vp_preset.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_1));

            } else {
                live_ptz_preset_vp_ptz.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_0_select));
                live_ptz_preset_vp_preset.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_1));

            }
        } else {
            if (mIsLand) {
                live_full_ptz_preset_vp_ptz.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_0));
                live_full_ptz_preset_vp_preset.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_1_select));

            } else {
                live_ptz_preset_vp_ptz.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_0));
                live_ptz_preset_vp_preset.setImageDrawable(getActivity().getDrawable(R.drawable.ptz_preset_viewpager_point_1_select));

            }
        }
    }

    private Dialog addPresetDialog;
    private EditText add_preset_et;
    private TextView add_preset_dialog, add_preset_cancel, add_preset_ok;

    /**
     * Builds the add-preset dialog once and reuses it. Its width is three quarters of the display
     * width, so 1080 px gives 810 px.
     */
    private void initAddPresetDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.add_preset, null);
        add_preset_et = (EditText) inflate.findViewById(R.id.add_preset_et);
        add_preset_dialog = (TextView) inflate.findViewById(R.id.add_preset_dialog);
        add_preset_dialog.setText(UIUtils.getString(R.string.TK_Preset));
        add_preset_cancel = (TextView) inflate.findViewById(R.id.add_preset_cancel);
        add_preset_cancel.setText(UIUtils.getString(R.string.TK_Close));
        add_preset_ok = (TextView) inflate.findViewById(R.id.add_preset_ok);
        add_preset_ok.setText(UIUtils.getString(R.string.TK_Save));

        addPresetDialog.setContentView(inflate);
        Window window = addPresetDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        window.setAttributes(wl);
        addPresetDialog.setCancelable(true);

    }

    /**
     * 获取preset数据 并设置为适配器显示通道preset列表
     *
     * @param presetData
     */
    public void setPresetData(PresetList presetData) {
        ((MainActivity) getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Headers are inflated against their RecyclerView with attach set to false so they
                // get its layout params without being added to it.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.preset_head_layout, live_preset_rv, false);
                View full_inflate = LayoutInflater.from(getContext()).inflate(R.layout.full_preset_head_layout, live_full_preset_rv, false);

                // Portrait and landscape adapters are both built from the same presetData, and
                // each call replaces both adapters.
                PresetRecyclerViewAdapter adapter = new PresetRecyclerViewAdapter(getContext(), presetData);
                FullPresetRecyclerViewAdapter full_adapter = new FullPresetRecyclerViewAdapter(getContext(), presetData);
                adapter.setPresetListener(LiveFragment.this);
                adapter.setHeadView(inflate);
                full_adapter.setPresetListener(LiveFragment.this);
                full_adapter.setHeadView(full_inflate);
                live_preset_rv.setAdapter(adapter);
                live_full_preset_rv.setAdapter(full_adapter);
            }
        });

    }

    @Override
    public int presetPTZCall(String deviceID, int channelID, int presetID) {
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        return mVideoPlayWindow.presetPTZCall(deviceID, channelID, presetID);
    }

    @Override
    public int presetPTZDelete(String deviceID, int channelID, int presetID) {
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        return mVideoPlayWindow.presetPTZDelete(deviceID, channelID, presetID);
    }

    @Override
    public int presetPTZSet(RecyclerView.Adapter adapter, PresetList presetList, String p_strDeviceId, int p_nchannelID) {
        // The default name is the preset label followed by the next free id taken from presetList.
        int addPresetNewID = mLiveFragmentPre.getAddPresetNewID(presetList);
        String title = UIUtils.getString(R.string.TK_Preset) + addPresetNewID;
        add_preset_et.setText(title);
        addPresetDialog.show();
        // The listeners are set again on every call so the buttons act on this call's adapter,
        // list, device and channel.
        add_preset_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPresetDialog.dismiss();
                add_preset_et.setText("");
            }
        });
        add_preset_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String preset_name = add_preset_et.getText().toString();
                // An empty name falls back to the default name, and the field is updated so the
                // adapter later reads the same text.
                if (preset_name.length() == 0) {
                    preset_name = UIUtils.getString(R.string.TK_Preset) + mLiveFragmentPre.getAddPresetNewID(presetList);
                    add_preset_et.setText(preset_name);
                }
                boolean hasSameName = mLiveFragmentPre.isHasSameName(preset_name, presetList);
                // A duplicate name returns silently and leaves the dialog open so the user can
                // pick another.
                if (hasSameName) {
                    return;
                }
                VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                int nRet = mVideoPlayWindow.presetPTZSet(p_strDeviceId, p_nchannelID, mLiveFragmentPre.getAddPresetNewID(presetList), preset_name);
                // The list is refreshed on a pool thread after a 500 ms pause, then posted to the
                // UI thread.
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            ((MainActivity) getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    int mPresetId = mLiveFragmentPre.getAddPresetNewID(presetList);
                                    // nRet 0 means the set succeeded; only then is the preset
                                    // added to whichever adapter type started the request. The
                                    // dialog closes either way.
                                    if (nRet == 0) {
                                        //成功  刷新界面
                                        if (adapter != null) {
                                            if (adapter instanceof PresetRecyclerViewAdapter) {
                                                ((PresetRecyclerViewAdapter) adapter).addPreset(p_strDeviceId, p_nchannelID, mPresetId, add_preset_et.getText().toString());
                                            } else {
                                                ((FullPresetRecyclerViewAdapter) adapter).addPreset(p_strDeviceId, p_nchannelID, mPresetId, add_preset_et.getText().toString());
                                            }

                                        }
                                    }
                                    addPresetDialog.dismiss();

                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Always 0; the device's own result is handled in the save button handler.
        return 0;
    }
}
