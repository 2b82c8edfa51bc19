package com.in05.link.CCTV.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * description:实时视频
 */

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay,View.OnTouchListener,ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener,PresetListener {
    private RadioGroup live_full_panorama_mode_layout;
    private LinearLayout live_capture_and_rec;
    private LinearLayout full_favorites_layout;
    private int mCurrentPager = 0;
    private static int saveScreenMode = 1;
    private DraggableGridViewPager mDraggableGridViewPager;
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private TextView live_pager_num;
    private int mScreenMode = 1;
    public static List<DeviceInfo> deviceInfoList;
    private boolean ShowScreenLayout = false;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private LiveFragmentPre mLiveFragmentPre;
    private boolean isRecord = false;
    private int selecteWindow = 0;
    private Handler mHandler;
    private OrientationEventListener mOrientationListener;

    //云台操作结束后收起云台动画
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closePtzAnimate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };
    private LinearLayout live_ptz_camera_layout;
    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;
    private ImageView live_ptz,live_full_ptz;
    private MarqueeMustView live_ptz_tv,live_full_ptz_tv;

    private ImageView live_record,live_full_record;
    private ImageView live_audio_open,live_full_audio_open;
    private boolean isOpen;
    private Toast toast;
    private ImageView live_play_stop,live_full_play_stop;
    private Button live_menu_live,live_menu_playback;
    public boolean mIsLand = false;
    private int mLastScreenMode = 4;

    private LinearLayout live_point,live_full_point;//分割按钮下面的点
    private LinearLayout live_full_qualitygroup;//全屏时存放4、9、16分割双向按钮(横屏左上角)
    private LinearLayout live_full_alarm_group;//全屏时存放IO1、IO2(横屏左上角)按钮
    private RelativeLayout live_full_ptz_camera_layout;//全屏状态下存放云台的固定模板按钮值得布局
    private LinearLayout live_land_scop_right;//全屏状态下右侧布局
    private TextView live_full_pager_num;
    private boolean isDoubleClick = false;
    private boolean isInBackground = false;
    private LinearLayout live_full_fishmode;//鱼眼视图1/4分割下的显示布局
    private LinearLayout live_full_fishmode_h_dialog1;//鱼眼视图横屏下的显示布局

    private boolean isOpenFish = false;
    private LinearLayout live_full_fishmode_h_dialog2;//鱼眼视图横屏下的显示布局

    private boolean isShowFavorites = false;//收藏夹工具是否显示;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;//全景功能按键组件是否显示;
    private WaitDialog m_WaitDialog = null;//ActivityLoading框

    private boolean isShowPlayMode = false;//是否显示播放模式布局。(全屏状态)

    private boolean isOpenIntercom = false;//打开喊话是否成功

    boolean m_bNu = false;

    /**
     * Resets the PTZ UI for the current orientation, then stops PTZ on the selected window. It
     * also drops any pending collapse runnable so it cannot fire again after the panel is already
     * closed.
     */
    private void closePTZ(){
        live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz));
        live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_ptz));
        live_ptz_tv.setTextColor(Color.parseColor("#000000"));
        live_full_ptz_tv.setTextColor(Color.parseColor("#ffffff"));
        if (!mIsLand){//竖屏下应做的事============
            live_capture_and_rec.setVisibility(View.VISIBLE);
            live_ptz_camera_layout.setVisibility(View.GONE);
        }else {//横屏下应做的事================
            live_full_ptz_camera_layout.setVisibility(View.GONE);
            if (ShowScreenLayout)
                live_full_qualitygroup.setVisibility(View.VISIBLE);
            if (isShowPanorama)
                live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            if (isShowFavorites)
                full_favorites_layout.setVisibility(View.VISIBLE);
            if (isClikAlarmBt)
                live_full_alarm_group.setVisibility(View.VISIBLE);
            // The right-hand landscape panel is restored only when no other landscape panel
            // (split, panorama, favorites, alarm, play mode) was left visible, so two panels never
            // overlap.
            if (!ShowScreenLayout && !isShowPanorama && !isShowFavorites && !isClikAlarmBt && !isShowPlayMode)
                live_land_scop_right.setVisibility(View.VISIBLE);
        }
        isptzOpen = false;
        mDraggableGridViewPager.isOpenPTZ = false;
        // Stops PTZ on selecteWindow, so this must run before selecteWindow changes.
        mLiveFragmentPre.stopPTZ(mDraggableGridViewPager,selecteWindow);
        // The runnable is removed before closePtzAnimate() is called directly, so the animation is
        // not run a second time by a queued post.
        mHandler.removeCallbacks(runnable);
        closePtzAnimate();
    }
    //点击音频Button
    private void audioButton(){
        if (isAudioOpen) {
            clossAudio();
        } else {
            for (int index = 0; index < mDraggableGridViewPager.getChildCount(); index++) {
                VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(index);
                if (childAt != null && childAt.getIsOpenAudio()) {
                    childAt.stopAudio();
                }
            }
            openAudio();
        }
    }

    private void openAudio() {
        // An open intercom goes through intercom() first, so audio is not opened while
        // isOpenIntercom is still set by this path.
        if (isOpenIntercom)
            intercom();
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mLiveFragmentPre.openAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = true;
    }

    private void clossAudio() {
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mLiveFragmentPre.closeAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = false;
    }

    //切换分屏模式(4/9/16)
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A change fired while a double-click is in progress, or before m_bNu is set, is ignored
        // entirely, and nothing is persisted.
        if (isDoubleClick) return;//如果双击状态，不执行
        if (!m_bNu)return;
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // If no window exists at selecteWindow, the method returns before switching, so neither
        // the mode nor the preference changes.
        if (childAt == null) return;
        switch (checkedId) {
            case R.id.live_onescreen://1分屏
                // The previous mode is saved before every overwrite so it can be restored later.
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                // The last two numbers are the columns and rows of the grid, and mScreenMode must
                // equal their product: 1x1=1, 2x2=4, 3x2=6, 4x2=8, 3x3=9, 4x4=16.
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, 1, selecteWindow);
                live_pager_num.setVisibility(View.VISIBLE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.GONE);
                break;

            case R.id.live_sixteenscreen://16分屏
                mLastScreenMode = mScreenMode;
                mScreenMode = 16;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, 4, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_ninescreen://九分屏
                mLastScreenMode = mScreenMode;
                mScreenMode = 9;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, 3, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_eightscreen://8分屏切换
                mLastScreenMode = mScreenMode;
                mScreenMode = 8;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, 2, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_sixscreen://六分屏
                mLastScreenMode = mScreenMode;
                mScreenMode = 6;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, 2, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_fourscreen://四分屏
                mLastScreenMode = mScreenMode;
                mScreenMode = 4;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 2, 2, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_onescreen://1分屏全屏
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.VISIBLE);
                live_full_point.setVisibility(View.GONE);
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, 1, selecteWindow);
                break;
            case R.id.live_full_sixteenscreen://16分屏全屏
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                mLastScreenMode = mScreenMode;
                mScreenMode = 16;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, 4, selecteWindow);
                break;
            case R.id.live_full_ninescreen://九分屏
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                mLastScreenMode = mScreenMode;
                mScreenMode = 9;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, 3, selecteWindow);
                break;
            case R.id.live_full_sixscreen://六分屏
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                mLastScreenMode = mScreenMode;
                mScreenMode = 6;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 3, 2, selecteWindow);
                break;
            case R.id.live_full_fourscreen://四分屏
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                mLastScreenMode = mScreenMode;
                mScreenMode = 4;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 2, 2, selecteWindow);
                break;
            case R.id.live_full_eightscreen://8分屏切换
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                mLastScreenMode = mScreenMode;
                mScreenMode = 8;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 4, 2, selecteWindow);
                break;
            // Panorama cases leave mScreenMode unchanged. The current value is still written to
            // the preferences below.
            case R.id.live_panorama_mode_view1:
                // Gravity and VR rotation are switched off before a fixed panorama mode is
                // applied, so sensor input no longer drives the view.
                closeVRAndGravity(childAt);
                setPanoramicMode(10,true);
                break;
            case R.id.live_panorama_mode_view2:
                closeVRAndGravity(childAt);
                setPanoramicMode(11,true);
                break;
            case R.id.live_panorama_mode_view4:
                closeVRAndGravity(childAt);
                setPanoramicMode(12,true);
                break;
            case R.id.live_panorama_mode_view5:
                closeVRAndGravity(childAt);
                setPanoramicMode(0,true);
                break;
            // Gravity mode only enables rotation and registers this fragment as the sensor
            // listener. It does not change the panoramic mode.
            case R.id.live_panorama_mode_view_gravity://小陀螺
                childAt.handleRoateGravity(1);
                    SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                    SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(LiveFragment.this);
                break;
            case R.id.live_panorama_mode_view_vr://VR小陀螺
                // VR registers the sensor and forces panoramic mode 11 before enabling VR rotation
                // on the window.
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(LiveFragment.this);
                setPanoramicMode(11,true);
                childAt.handleRoateVR(1);
                break;
            case R.id.live_full_panorama_mode_view1:
                closeVRAndGravity(childAt);
                setPanoramicMode(10,true);
                break;
            case R.id.live_full_panorama_mode_view2:
                closeVRAndGravity(childAt);
                setPanoramicMode(11,true);
                break;
            case R.id.live_full_panorama_mode_view4:
                closeVRAndGravity(childAt);
                setPanoramicMode(12,true);
                break;
            case R.id.live_full_panorama_mode_view5:
                closeVRAndGravity(childAt);
                setPanoramicMode(0,true);
                break;
            case R.id.live_full_panorama_mode_view_gravity://小陀螺
                childAt.handleRoateGravity(1);
                    SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                    SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(LiveFragment.this);
                break;
            case R.id.live_full_panorama_mode_view_vr://VR小陀螺
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(LiveFragment.this);
                setPanoramicMode(11,true);
                childAt.handleRoateVR(1);
                break;
        }
        // The static copy outlives this instance. The preference is written with commit(), which
        // is synchronous, so the value is on disk before the method returns.
        saveScreenMode = mScreenMode;
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("screenMode", mScreenMode);
        editor.commit();

        // Page dots are only refreshed in multi-window layouts. In 1-window mode the dots are
        // hidden and the page counter text is used instead.
        if (mScreenMode != 1)
            mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
    }

    /**
     * Passing 0 turns both rotation modes off on the given window.
     */
    private void closeVRAndGravity(VideoPlayWindow windows){
        windows.handleRoateGravity(0);
        windows.handleRoateVR(0);
    }

    /**
     * 设置全景视频模式，仅在当前窗口播放中时生效
     * */
    private void setPanoramicMode(int panoramicMode,boolean isChecke){
        VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (childAt != null && childAt.getVideoStatus() == 13){
            childAt.setPanoramicMode(panoramicMode,isChecke);
        }
    }


    @Override
    public void Screen(int pagerNum) {    //切换分屏触发
        live_pager_num.setText(pagerNum + "/" + (mAdapter.getCount() / mScreenMode));
        live_full_pager_num.setText(pagerNum + "/" + (mAdapter.getCount() / mScreenMode));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
            if (childAt == null) return;
            VideoPlayWindow videoPlayWindow = childAt;
            videoPlayWindow.setWindowId(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        isInBackground = false;
        // Resets the instance state to 1-window mode and the first window. The static
        // saveScreenMode is not touched.
        mScreenMode = 1;
        selecteWindow = 0;
        tvList.clear();
        if (isptzOpen)
            closePTZ();
        mHandler = null;
    }

    @Override
    public void refreshRecordstatu(int windowId) {
        //录制完成，停止录制，刷新底部Button
        if (isRecord){
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, windowId);
            isRecord = false;
            mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager,false,windowId);
        }
        VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(windowId);
        if (childAt != null && childAt.getIsRecord()){
            childAt.stopRecord();
        }
    }

    /**
     * Reloads the device list into the pager and refreshes the page label, menu highlight,
     * surfaces and pause icons.
     */
    public void devicePlayList() {
        mLiveFragmentPre.devicePlayList(deviceInfoList, mDraggableGridViewPager, mScreenMode, selecteWindow, mCurrentPager,this);
        // With no channels, the label reads "1/0".
        if (mAdapter.getCount() == 0) {
            live_pager_num.setText("1" + "/" + mAdapter.getCount());
            live_full_pager_num.setText("1" + "/" + mAdapter.getCount());
        } else {
            int pageNum = mScreenMode;
            // Page count rounds up. For example, 10 channels in 4-window mode give 10/4=2 with
            // remainder 2, so 3 pages. 8 channels give exactly 2.
            int count = (mAdapter.getCount() % pageNum == 0) ? (mAdapter.getCount() / pageNum) : (mAdapter.getCount() / pageNum) + 1;
            if (mAdapter.getCount() % pageNum == 0){
                live_pager_num.setText((mCurrentPager+1) + "/" + count);
                live_full_pager_num.setText((mCurrentPager+1) + "/" + count);
            }else {
                live_pager_num.setText((mCurrentPager+1) + "/" + count);
                live_full_pager_num.setText((mCurrentPager+1) + "/" + count);
            }
        }
        live_menu_live.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.device_live_selected), null, null);
        live_menu_live.setTextColor(getResources().getColor(R.color.playback_timeline_color));
        live_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.device_playback), null, null);
        live_menu_playback.setTextColor(Color.BLACK);
        mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
    }

    /**
     * A single Toast is reused, so a new message replaces the one on screen instead of queuing
     * behind it.
     */
    private void showToast(String str) {
        if (toast != null) {
            toast.setText(str);
        } else {
            toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial only shows a message. The result is still forwarded to PermissionUtils, which
        // decides whether mPermissionGrant is called and audio is toggled.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //授权失败
            Toast.makeText(getActivity(), UIUtils.getString(R.string.TK_FailToOpenPermission), Toast.LENGTH_LONG).show();
        }
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    /*
    * 隐藏鱼眼界面
    * */
    @Override
    public void hideFishMode(int windowId) {
        if (mIsLand){
            if (windowId == selecteWindow && isOpenFish){
                delayedHideMenu();
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            }else if (windowId == selecteWindow && isShowPanorama){
                delayedHideMenu();
            }
        }
    }

    /**
     * 回调预览成功
     * @param windowId
     */
    @Override
    public void openVideoSuccec(int windowId) {
        if (selecteWindow == windowId){
            VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (childAt != null){
                childAt.getVideoStatus();
            }
        }

    }

    @Override
    public void ioAlarm(int code) {
        if (code == 113){
            showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
        }else if (code == 114){
            showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
        }else if (code == 115 || code == 116) {
            if (isOpen){
                showToast(UIUtils.getString(R.string.TK_Open));
            }else
                showToast(UIUtils.getString(R.string.TK_Close));
        }
        m_WaitDialog.canncel();
    }

    @Override
    public void isDownOrMove(boolean isDownOrMove) {
        // Touching or moving in landscape restarts the auto-hide of the full-screen menu.
        if (isDownOrMove && mIsLand)
            delayedHideMenu();
    }

}
