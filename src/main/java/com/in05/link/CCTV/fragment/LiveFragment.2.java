package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Live-view screen: hosts the paged grid of VideoPlayWindow cells and routes toolbar, dialog,
 * list, sensor and preset callbacks to them. Device lists are kept in static fields, so they
 * outlive one instance of the fragment.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

    private LinearLayout live_add_favorites_lyout;
    private RadioGroup live_screen_bt;
    private DraggableGridViewPager mDraggableGridViewPager;
    private TextView live_pager_num;
    private LinearLayout live_point;
    private ImageView live_play_stop;
    private ImageView live_audio_open;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    public static List<DeviceInfo> deviceInfoList;
    //记录上一次有多少屏幕
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    /**
     * Static split size carried between visits. Zero makes setDeviceInfo take the incoming list
     * unchanged and return early.
     */
    private static int saveScreenMode = 1;

    private int mScreenMode = 1;
    private MediaPlayerManager mediaPlayerManager;
    private LiveFragmentPre mLiveFragmentPre;
    private boolean isRecord = false;//是否开始录像
    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;
    private int selecteWindow = 0;
    private int mCurrentPager = 0;
    private boolean isInBackground = false;
    private boolean isOpenFish = false;
    /**
     * Target cell for a single newly added device; -1 means no cell was chosen. Static, so it
     * outlives this instance.
     */
    private static int mWindowId = -1;
    private LinearLayout live_full_add_favorites_layout;
    private TextView live_full_pager_num;
    private ImageView live_full_audio_open;
    private ImageView live_full_play_stop;
    private boolean isAlarmPBVideo = false;
    private LinearLayout live_fishmode_h_dialog1;
    private LinearLayout live_fishmode_h_dialog2;
    private Dialog fishModeDialog;
    private int mAlarmId = 1;
    private Dialog alarmDialog;
    private TextView alarm_out_open;
    private TextView alarm_out_close;
    private boolean isOpen = false;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    private boolean isShowPanorama = false;
    private WaitDialog m_WaitDialog = null;
    private boolean isPlayBack = false;//判断是否播放录像或者播放图片
    private boolean isSetDeviceInfo = false;//判断是否执行setDeviceInfo方法
    private boolean isOpenIntercom = false;
    private Handler mHandler;
    /**
     * Set true on both branches of the device-count check in onResume.
     */
    boolean m_bNu = false;

    /**
     * Merges a new device list into the grid. It runs only once until onPause clears
     * isSetDeviceInfo. On the merge path the incoming list itself is modified: entries already
     * shown are removed from it.
     */
    public void setDeviceInfo(List<DeviceInfo> list) {
        if (!isSetDeviceInfo) {
            isSetDeviceInfo = true;
            // Snapshot taken before list can shrink below; it becomes the next saveDeviceInfoList
            // and is the fallback grid content.
            List<DeviceInfo> saveDeviceInfoListTemp = new ArrayList<>();
            saveDeviceInfoListTemp.addAll(list);
            //如果有分屏之后新加的设备
            int count = 0;//新分屏之前多少个设备
            int count2 = 0;//新分屏之后多少个设备

            // Only on the add-to-video path with go-to type 1. Otherwise count and count2 stay 0,
            // the equality test below passes, and the inner check falls through to plain
            // assignment.
            if (saveDeviceInfoList != null && list != null && deviceInfoList != null && CommUtils.getInstant().getVideoAdd()
                    && CommUtils.getInstant().getGoToVideoType() == 1) {
                // A device with no channel list counts as one cell. Example: devices with 4, null
                // and 2 channels give count 7.
                for (int i = 0; i < saveDeviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo = saveDeviceInfoList.get(i);
                    if (deviceInfo != null) {
                        List<DeviceInfo.Channels> list1 = deviceInfo.getChannels();
                        if (list1 == null) {
                            count++;
                        } else {
                            count += list1.size();
                        }
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    DeviceInfo deviceInfo = list.get(i);
                    if (deviceInfo != null) {
                        List<DeviceInfo.Channels> list2 = deviceInfo.getChannels();
                        if (list2 == null) {
                            count2++;
                        } else {
                            count2 += list2.size();
                        }
                    }
                }
                // Splits every multi-channel device into one single-channel copy per channel, so
                // each grid cell holds exactly one channel. Single-channel and channel-less
                // devices are not copied, so they drop out of the rebuilt list.
                List<DeviceInfo> listtttt = new ArrayList<>();
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                    if (deviceInfo != null) {
                        List<DeviceInfo.Channels> channelsList = deviceInfo.getChannels();
                        if (channelsList != null && channelsList.size() > 1) {
                            for (int j = 0; j < channelsList.size(); j++) {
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
                                List<DeviceInfo.Channels> tempChannels = new ArrayList<>();
                                DeviceInfo.Channels temp = channelsList.get(j);
                                tempChannels.add(temp);
                                deviceInfo1.setChannels(tempChannels);
                                listtttt.add(deviceInfo1);

                            }
                        }
                    }
                }
                // Keeps the old list when nothing was split, rather than emptying the grid.
                if (listtttt.size() > 0) {
                    deviceInfoList = listtttt;
                }
            }
            // Merging happens only when the total is unchanged or grew by exactly one channel. Any
            // larger or negative change replaces the grid outright.
            if ((count2 > count && (count2 - count) == 1) || count == count2) {
                if (CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 1) {
                    if (deviceInfoList != null) {
                        int num = 0;
                        for (int j = 0; j < deviceInfoList.size(); j++) {
                            DeviceInfo deviceInfo = deviceInfoList.get(j);
                            if (deviceInfo != null) {
                                List<DeviceInfo.Channels> list1 = deviceInfo.getChannels();
                                if (list1 == null) {
                                    num++;
                                } else {
                                    num += list1.size();
                                }

                            }
                        }
                        if (saveScreenMode == 0) {
                            deviceInfoList = list;
                            return;
                        }
                        // Grows the split to fit num cells. 2..4 gives 4, 5..9 gives 9, 10..16
                        // gives 16. Above 16 it rounds up to a multiple of the current mode: with
                        // mode 16 and num 20, (20/16+1)*16 = 32.
                        if (num > saveScreenMode) {
                            if (num != 1 && num != 0) {
                                if (num > 1 && num <= 4) {
                                    saveScreenMode = 4;
                                } else if (num > 4 && num <= 9) {
                                    saveScreenMode = 9;
                                } else if (num > 9 && num <= 16) {
                                    saveScreenMode = 16;
                                } else {
                                    if ((num % saveScreenMode) == 0) {
                                        saveScreenMode = num;
                                    } else {
                                        saveScreenMode = (num / saveScreenMode + 1) * saveScreenMode;
                                    }
                                }
                            } else {
                                saveScreenMode = 1;
                            }
                        }
                        // Pads with placeholder devices whose only channel is null, so the list
                        // size equals the split size. These are skipped later by the null
                        // first-channel check.
                        for (int j = num; j < saveScreenMode; j++) {
                            DeviceInfo deviceInfo;
                            deviceInfo = new DeviceInfo();
                            List<DeviceInfo.Channels> list1 = new ArrayList<>();
                            list1.add(null);
                            deviceInfo.setChannels(list1);
                            deviceInfoList.add(deviceInfo);

                        }
                        //需要遍历判断最新的newChannels集合中是否有新加的数据
                        boolean isHaveNewChannels = true;
                        // Removes from list every device whose ID and first channel ID match a
                        // shown cell. After the loop, list holds only additions. i-- keeps the
                        // index valid after removal.
                        for (int i = 0; i < list.size(); i++) {
                            DeviceInfo newChannels = list.get(i);

                            for (int k = 0; k < deviceInfoList.size(); k++) {
                                DeviceInfo oldChannels = deviceInfoList.get(k);
                                // Called on every cell, so the padding added above must return a
                                // non-null ID here.
                                if (!oldChannels.getID().equals("-1")) {
                                    if (oldChannels != null && oldChannels.getChannels() != null && oldChannels.getChannels().get(0) != null && newChannels.getChannels().get(0) != null) {
                                        if (oldChannels.getID().equals(newChannels.getID()) && oldChannels.getChannels().get(0).getID() == newChannels.getChannels().get(0).getID()) {

                                            try {
                                                list.remove(i);
                                                i--;
                                                isHaveNewChannels = true;
                                            } catch (Exception ignored) {
                                            }
                                        } else {
                                            isHaveNewChannels = false;
                                        }
                                    }
                                }
                            }
                        }

                        // Nothing was removed, or the totals match and the last comparison found
                        // no match: restore the snapshot rather than merge.
                        if (list.size() == count2 || (((count == count2) && !isHaveNewChannels))) {
                            deviceInfoList = saveDeviceInfoListTemp;
                            return;
                        }
                        // Exactly one new device goes into the remembered cell, copied field by
                        // field so the cell object keeps its place. An index past the end falls
                        // back to cell 0.
                        if (list.size() == 1 && mWindowId != -1) {
                            if (deviceInfoList.size() <= mWindowId) {
                                mWindowId = 0;
                            }
                            DeviceInfo source = list.get(0);
                            DeviceInfo target = deviceInfoList.get(mWindowId);
                            target.setNickName(source.getNickName());
                            target.setDeviceType(source.getDeviceType());
                            target.setStatus(source.getStatus());
                            target.setID(source.getID());
                            target.setAddress(source.getAddress());
                            target.setLocalPort(source.getLocalPort());
                            target.setNetLinkType(source.getNetLinkType());
                            target.setPassword(source.getPassword());
                            target.setUser(source.getUser());
                            target.setChannels(source.getChannels());
                        } else {
                            deviceInfoList = saveDeviceInfoListTemp;
                        }

                    }
                } else {
                    deviceInfoList = list;
                }

            } else {
                deviceInfoList = list;
            }
            // Clear then addAll, not reassign, because the static list object is shared across
            // instances.
            saveDeviceInfoList.clear();
            saveDeviceInfoList.addAll(saveDeviceInfoListTemp);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment, container, false);
        LinearLayout v = (LinearLayout) view;
        initView(v);
        initHandler();
        initData();
        initDialog();
        initFavoritesDialog();
        initDeviceMenuListDialog();
        initAddFavoritesDialog();
        initAddPresetDialog();
        initCustomerDialog();
        initListener();
        startListener();
        initAlarmDailog();
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        isRecord = false;
        selecteWindow = 0;
        // The split mode persists across launches; 1 is the default when nothing is stored.
        mScreenMode = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", MyApplication.getContext().MODE_PRIVATE).getInt("screenMode",1);

        // Guards against double registration when the view is recreated; the matching unregister
        // is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Bottom dialog for switching alarm output mAlarmId on (1) or off (0) on the selected window.
     * The wait dialog is shown first; it is cancelled here only on a -1 result, otherwise it is
     * left for a later callback.
     */
    private void initAlarmDailog() {
        alarmDialog = new Dialog(getActivity(), R.style.AlarmOutDailogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        alarm_out_open = (TextView) view.findViewById(R.id.alarm_open);
        alarm_out_open.setText(UIUtils.getString(R.string.TK_Open));
        alarm_out_close = (TextView) view.findViewById(R.id.alarm_close);
        alarm_out_close.setText(UIUtils.getString(R.string.TK_Close));
        alarm_out_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initWaitDialog();
                isOpen = true;
                m_WaitDialog.show();
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // 13: the window is currently playing
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == 13) {
                    int ret = videoPlayWindow.controlAlarmOutPut(mAlarmId, 1);
                    if (ret == -1) {
                        showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
                        m_WaitDialog.canncel();
                    }
                }
                alarmDialog.dismiss();
            }
        });
        alarm_out_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initWaitDialog();
                isOpen = false;
                m_WaitDialog.show();
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == 13) {
                    int ret = videoPlayWindow.controlAlarmOutPut(mAlarmId, 0);
                    if (ret == -1) {
                        showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
                        m_WaitDialog.canncel();
                    }
                }
                alarmDialog.dismiss();
            }
        });
        alarmDialog.setContentView(view);
        Window window = alarmDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Lifts the dialog 20 px off the bottom edge.
        lp.y = 20;
        window.setAttributes(lp);

    }

    /**
     * Lazily created once and reused by both alarm buttons.
     */
    private void initWaitDialog() {
        if (m_WaitDialog == null) {
            m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Operating);
        }
    }

    /**
     * fishModeDialog must already exist before this runs, since setContentView is called on it
     * here.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        live_fishmode_h_dialog1 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        live_fishmode_h_dialog2 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(view);
        Window win = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        // Full display width, 120 dp tall, anchored to the bottom.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = UIUtils.dip2px(120);
        win.setAttributes(lp);
        fishModeDialog.setCancelable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        live_add_favorites_lyout.setVisibility(View.VISIBLE);
        live_full_add_favorites_layout.setVisibility(View.VISIBLE);
        // After the app returns from the background, or with no device list, the presenter
        // restores the previous surface layout instead of rebuilding from deviceInfoList.
        if (isInBackground || deviceInfoList == null) {
            mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        } else {
            try {
                // Rebuilds the adapter with one item per channel, so the grid holds one cell per
                // channel, not per device.
                mAdapter.clear();
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfoSP = deviceInfoList.get(i);
                    List<DeviceInfo.Channels> channelsList = deviceInfoSP.getChannels();
                    if (channelsList != null) {
                        int number = channelsList.size();
                        for (int j = 0; j < number; j++) {
                            mAdapter.add(deviceInfoSP.getChannels().get(j));
                        }
                    }

                }
                // Live streams are not started while alarm or recorded playback is showing.
                if (!isAlarmPBVideo && !isPlayBack) {
                    devicePlayList();
                }
                int deviceNum = deviceInfoList.size();
                // No devices: keep the stored mode. Single-screen mode is applied directly; other
                // modes just check the matching radio button, which drives the layout through
                // onCheckedChanged.
                if (deviceNum == 0) {
                    m_bNu = true;
                    if (mScreenMode == 1) {
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, 1, selecteWindow);
                    } else if (mScreenMode == 4) {
                        ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);

                    } else if (mScreenMode == 6) {
                        ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 8) {
                        ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 9) {
                        ((RadioButton) live_screen_bt.getChildAt(4)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    } else if (mScreenMode == 16) {
                        ((RadioButton) live_screen_bt.getChildAt(5)).setChecked(true);
                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }
                } else {
                    m_bNu = true;
                    // When opened from preview, the smallest split that fits deviceNum is chosen:
                    // 1, 4, 6, 8, 9 or 16 cells.
                    if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                        if (deviceNum == 1 || deviceNum == 0) {
                            ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);

                        } else if (deviceNum > 1 && deviceNum <= 4) {
                            ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        } else if (deviceNum > 4 && deviceNum <= 6) {
                            ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        } else if (deviceNum > 6 && deviceNum <= 8) {
                            ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        } else if (deviceNum > 8 && deviceNum <= 9) {
                            ((RadioButton) live_screen_bt.getChildAt(4)).setChecked(true);
                        } else if (deviceNum > 9) {
                            ((RadioButton) live_screen_bt.getChildAt(5)).setChecked(true);
                        }
                    } else {
                        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        isInBackground = false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mode is reset to 1 here; onCreateView reloads the stored value when the view is
        // rebuilt.
        isInBackground = false;
        mScreenMode = 1;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        closePTZ();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-arms setDeviceInfo for the next visit, and marks background so onResume restores
        // rather than rebuilds.
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlayWindow windows = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Without a selected window, PTZ, fisheye, audio and intercom state are left as they are
        // and the videos are not closed.
        if (windows == null) {
            return;
        }
        if (isptzOpen) {
            closePTZ();
        }
        if (isOpenFish) {
            closeFishEyeUI(windows);
        }
        if (isShowPanorama) {
            // panoramaMode toggles the flag, so it is set true again before fullPanoramaMode so
            // that the full-screen view toggles as well.
            panoramaMode();
            isShowPanorama = true;
            fullPanoramaMode();
        }
        if (windows.getIsOpenAudio()) {
            live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
            live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
            isAudioOpen = false;
        }
        if (isOpenIntercom) {
            intercom();
            isOpenIntercom = false;
        }
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        // Streams are stopped last, after the per-window modes have been closed.
        mLiveFragmentPre.closeAllVedio(mDraggableGridViewPager);

    }

    private void initData() {
        mLiveFragmentPre = new LiveFragmentPre(getActivity(), this);
        // Every cell is a VideoPlayWindow. Recycled views are returned unchanged, so cell content
        // is not bound from position here.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VideoPlayWindow videoPlayWindow = null;
                if (convertView == null) {
                    videoPlayWindow = new VideoPlayWindow(getActivity());
                    videoPlayWindow.setHandler(mHandler);
                    convertView = videoPlayWindow;

                }

                return convertView;
            }
        };
        mDraggableGridViewPager.setAdapter(mAdapter);
    }

}
