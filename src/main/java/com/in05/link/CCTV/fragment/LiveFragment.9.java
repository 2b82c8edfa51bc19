package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.ExpandableListAdapter;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.ChildModel;
import com.in05.link.CCTV.bean.CurrentParam;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {
    /**
     * 控件
     */
    private Dialog addFavoritesDialog;
    private EditText add_favorites_et;
    private Dialog dialog;
    private ExpandableListView ex_list;
    private ExpandableListAdapter expandableListAdapter;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private LinearLayout full_favorites_layout;
    private ImageView live_alarm;
    private LinearLayout live_alarm_group;
    private ImageView live_fish;
    private LinearLayout live_fishmode;
    private ImageView live_full_add_favorites;
    private ImageView live_full_alarm;
    private LinearLayout live_full_alarm_group;
    private ImageView live_full_fish;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout live_full_fishmode;
    private ImageView live_full_panorama_mode;
    private RadioGroup live_full_panorama_mode_layout;
    private ImageView live_full_panorama_mode_view6;
    private ImageView live_full_play_mode;
    private LinearLayout live_full_qualitygroup;
    private ImageView live_full_screen;
    private RadioGroup live_full_screen_bt;
    private ImageView live_full_stream;
    private LinearLayout live_land_scop_right;
    private ImageView live_panorama_mode;
    private RadioGroup live_panorama_mode_layout;
    private ImageView live_panorama_mode_view6;
    private ImageView live_play_mode;
    private LinearLayout live_qualitygroup;
    private ImageView live_screen;
    private RadioGroup live_screen_bt;
    private RelativeLayout live_screen_layout;
    public ImageView live_stream;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private DraggableGridViewPager mDraggableGridViewPager;
    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * 全局变量
     */
    public static List<DeviceInfo> deviceInfoList;
    public List<List<ChildModel>> childStrings;
    private CurrentParam currentParam;// 视频参数
    private GroupManager mGroupManager;
    private LiveFragmentPre mLiveFragmentPre;
    private int m_num;
    private List<List<ChildModel>> videoParam;
    /**
     * mScreenMode holds the grid layout in use; 1 means a single window, which panorama mode
     * requires.
     */
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;
    /**
     * Index of the selected play window in mDraggableGridViewPager; every per-window action works
     * on this child.
     */
    private int selecteWindow = 0;
    public boolean mIsLand = false;
    /**
     * The layout in use before panorama forced a single window is stored here.
     */
    private int mLastScreenMode = 4;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    private boolean isOpenFish = false;
    private List<GroupInfoList> groups = new ArrayList<>();
    private boolean isShowFavorites = false;
    public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType),
            UIUtils.getString(R.string.TK_Resolution),
            UIUtils.getString(R.string.TK_Frame),
            UIUtils.getString(R.string.TK_Bitrate),};
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;
    /**
     * Quality passed to the presenter when video parameters are read.
     */
    private int quality = 2;// 视频质量

    private WaitDialog m_WaitDialog = null;
    private boolean isShowPlayMode = false;

    /**
     * 带上当前设备ID返回结果并关闭页面
     */
    private void activityFinish(String deviceId, int resultCode) {
        // The result goes to the window that is currently selected; if no view exists at that
        // index, the page stays open.
        VideoPlayWindow mPlayView = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == mPlayView) {
            return;
        }
        // Any nonzero limit value blocks returning the device id, and the user is told they lack
        // the privilege.
        if (mPlayView.getDeviceHasLimit() != 0) {
            showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("currentDeviceId", deviceId);
        ((MainActivity) getActivity()).setResult(resultCode, intent);
        ((MainActivity) getActivity()).finish();
    }

    /**
     * 横屏时把设置对话框放在右侧，并保持隐藏系统栏
     */
    void horizontalScreenCustomer() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.RIGHT);
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        attributes.width = UIUtils.dip2px(250);
        // The height is the shorter display side, so the dialog fills the screen height in
        // landscape whichever way the display reports its size.
        attributes.height = defaultDisplay.getWidth() > defaultDisplay.getHeight() ? defaultDisplay.getHeight()
                : defaultDisplay.getWidth();
        window.setAttributes(attributes);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // 全屏沉浸式标志
                        int flags = Build.VERSION.SDK_INT >= 19 ? 5894 : 1799;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(flags);
                    }
                });
    }

    /**
     * 确认添加收藏分组
     */
    private void addFavoritesOK() {
        String name = add_favorites_et.getText().toString().trim();
        // After trim() the name has no leading or trailing spaces, so an input made only of spaces
        // gives an empty name and nothing is added.
        if (!name.equals("") && name.length() != 0) {
            String first = String.valueOf(name.charAt(0));
            String last = String.valueOf(name.charAt(name.length() - 1));
            if (!first.equals(" ") && !last.equals(" ")) {
                String groupList = mGroupManager.getGroupList();
                GroupInfoList groupInfo = new GroupInfoList();
                List objectList = mLiveFragmentPre.getObjectList(groupList, GroupInfoList.class);
                if (objectList != null) {
                    // 分组名已存在时不添加
                    for (int i = 0; i < objectList.size(); i++) {
                        if (((GroupInfoList) objectList.get(i)).getName().equals(name)) {
                            return;
                        }
                    }
                }
                // The new group is added to the shared list both adapters display, so both are
                // refreshed before the group is saved through the presenter.
                addFavoritesDialog.dismiss();
                groupInfo.setName(name);
                groups.add(groupInfo);
                recyclerViewAdapter.notifyDataSetChanged();
                fullRecyclerViewAdapter.notifyDataSetChanged();
                add_favorites_et.setText("");
                mLiveFragmentPre.addGroup(mDraggableGridViewPager, selecteWindow, mGroupManager, name);
            }
        }
    }

    private void customizeSure() {
        initWaitDialog();
        // The four groups match the four entries in groupStrings; collapsing them all resets the
        // list before the request runs.
        for (int i = 0; i < 4; i++) {
            ex_list.collapseGroup(i);
        }
        m_WaitDialog.show();

        // Each required value is checked in turn, so only the first missing one is reported, and
        // the wait dialog is closed before returning so it never stays on screen.
        if (currentParam.getHight() == 0 || currentParam.getWidth() == 0) {
            showToast(UIUtils.getString(R.string.TK_SetVideoResolution));
            m_WaitDialog.canncel();
            return;
        }
        if (currentParam.getBps() == 0) {
            showToast(UIUtils.getString(R.string.TK_SetVideoBitRate));
            m_WaitDialog.canncel();
            return;
        }
        if (currentParam.getFps() == 0) {
            showToast(UIUtils.getString(R.string.TK_SetVideoFrameRate));
            m_WaitDialog.canncel();
            return;
        }

        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                // This runs off the UI thread since setting parameters on the device may block; a
                // return of 0 means success and any other value is treated as failure.
                final int nRet = mLiveFragmentPre.setVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, childStrings);

                // The result is posted back to the UI thread because toasts and dialog changes
                // must not run on the pool thread; getActivity() returns null if the fragment has
                // detached before the call finishes.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (nRet == 0) {
                            showToast(UIUtils.getString(R.string.TK_SetVideoParamSuccess));
                        } else {
                            showToast(UIUtils.getString(R.string.TK_SetVideoParamFailed));
                        }
                        m_WaitDialog.canncel();
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * 视频质量设置
     */
    private void settingCustomize() {

        initWaitDialog();

        m_WaitDialog.show();

        if (currentParam == null) {
            currentParam = new CurrentParam();
        }
        if (expandableListAdapter == null) {
            expandableListAdapter = new ExpandableListAdapter(getActivity(), groupStrings, childStrings);
            ex_list.setAdapter(expandableListAdapter);
        }

        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                // videoParam is assigned on the pool thread and read in the posted runnable, which
                // only runs after the assignment, so the UI side sees the result of this request.
                videoParam = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, quality);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves childStrings and the adapter as they were, and the
                        // settings dialog is not shown.
                        if (videoParam == null) {
                            showToast(UIUtils.getString(R.string.TK_GetVideoCapFailed));
                            m_WaitDialog.canncel();
                        } else {
                            childStrings = videoParam;
                            expandableListAdapter.setList(videoParam, currentParam, quality);
                            expandableListAdapter.notifyDataSetChanged();
                            m_WaitDialog.canncel();
                            for (int i = 0; i < 4; i++) {
                                ex_list.collapseGroup(i);
                            }
                            dialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 全屏全景模式
     */
    private void fullPanoramaMode() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Panorama is not toggled when no window is selected or the window is in either of these
        // two states; the same guard is used for rotation.
        if (videoPlayWindow == null
                || videoPlayWindow.getVideoStatus() == 15
                || videoPlayWindow.getVideoStatus() == 11) {
            return;
        }
        // PTZ and fisheye are turned off first because they cannot be active together with
        // panorama mode.
        if (isptzOpen) {
            closePTZ();
        }
        if (isOpenFish) {
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }

        // Closing hands the rest of the reset to closePanorama and then brings back the landscape
        // right-hand bar that opening hid.
        if (isShowPanorama) {// 全景模式关闭
            closePanorama();
            videoPlayWindow.setPanoramicMode(0, false);
            live_land_scop_right.setVisibility(View.VISIBLE);
            // m_num is 10 in full-screen mode and 3 in window mode, and the same value is passed
            // to setTextViewColor.
            m_num = 10;
            setTextViewColor(10, false);
        } else {
            // Opening selects the first layout and first panorama option, resets every other
            // toolbar icon to its unselected image, hides the other panels, and clears their shown
            // flags so that only the panorama panel stays open.
            isShowPanorama = true;
            ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
            ((RadioButton) live_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
            live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_alarm_group.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            full_favorites_layout.setVisibility(View.GONE);
            mDraggableGridViewPager.isOpenPanorama = true;
            isShowFavorites = false;
            ShowScreenLayout = false;
            isClickStream = false;
            isShowPlayMode = false;
            isClikAlarmBt = false;
            videoPlayWindow.setPanoramicMode(10, true);
            setTextViewColor(10, true);
            m_num = 10;
        }
    }
    /**
     * 窗口模式全景模式
     */
    private void panoramaMode() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null
                || videoPlayWindow.getVideoStatus() == 15
                || videoPlayWindow.getVideoStatus() == 11) {
            return;
        }
        if (isptzOpen) {
            closePTZ();
        }
        if (isOpenFish) {
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        // Auto rotation is turned off before panorama is toggled either way, so it never keeps
        // running after a mode change.
        if (is_raote) {
            set_panorama_raote();
        }
        if (isShowPanorama) {// 全景模式关闭
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_screen_layout.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            isShowPanorama = false;
            mDraggableGridViewPager.isOpenPanorama = false;
            videoPlayWindow.setPanoramicMode(0, false);
            // The sensor listener is unregistered on close so motion input stops driving the view
            // once panorama is off.
            SunellSensorManager.getSunellSensorManager().unregisterSensor();
            setTextViewColor(3, false);
            m_num = 3;
        } else {// 全景模式打开
            // Panorama works on a single window: the current layout is saved in mLastScreenMode,
            // both layout groups are set to their first option, and the grid is rebuilt with one
            // screen.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, mScreenMode, selecteWindow);
            }
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));

            live_screen_layout.setVisibility(View.VISIBLE);
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_qualitygroup.setVisibility(View.GONE);
            live_alarm_group.setVisibility(View.GONE);
            captureAndRecLayoutWeightThree();
            // In landscape the screen layout has already been made visible just above; this repeat
            // call changes nothing in portrait.
            if (!mIsLand) {
                live_screen_layout.setVisibility(View.VISIBLE);
            }
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_alarm_group.setVisibility(View.GONE);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            mDraggableGridViewPager.isOpenPanorama = true;
            isClickStream = false;
            isShowPlayMode = false;
            isClikAlarmBt = false;
            ShowScreenLayout = false;
            isShowPanorama = true;
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            ((RadioButton) live_panorama_mode_layout.getChildAt(0)).setChecked(true);
            videoPlayWindow.setPanoramicMode(10, true);
            setTextViewColor(3, true);
            m_num = 3;
        }
    }

    /**
     * 切换全景自动旋转
     */
    private void set_panorama_raote() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow == null
                || videoPlayWindow.getVideoStatus() == 15
                || videoPlayWindow.getVideoStatus() == 11) {
            return;
        }
        // Each call flips is_raote and keeps both toolbar icons and the player's rotate setting (1
        // on, 0 off) in step with it.
        if (is_raote) {
            is_raote = false;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            videoPlayWindow.set_auto_rotate(0);
        } else {
            is_raote = true;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            videoPlayWindow.set_auto_rotate(1);
        }

    }


    /**
     * 关闭全景模式
     */
    private void closePanorama() {
        isShowPanorama = false;
        live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
        // closePanorama also stops auto rotation, so reopening panorama always starts with
        // rotation off.
        if (is_raote) {
            set_panorama_raote();
        }

    }

}
