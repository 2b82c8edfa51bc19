package com.in05.link.CCTV.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;

/**
 * Hosts the live-view screen. It serves as the click, touch and list listener for both the
 * portrait and the full-screen (landscape) toolbars. Most portrait controls have a "live_full_"
 * twin, and the handlers keep the two in step.
 */
public class LiveFragment extends Fragment
        implements
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        LiveFragmentInterface,
        VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener,
        ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

    /**
     * Both the audio button and the intercom button request only this permission. The callback
     * passed alongside it decides which feature starts once it is granted.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * 设备菜单列表弹窗信息
     */
    private Button live_menu_configuration;
    private Button live_menu_faceDataBase;
    private Button live_menu_faceSearch;
    private TextView live_device_menu_list_name;
    /**
     * 快捷按钮
     */
    private ImageView live_play_mode;
    private ImageView live_full_play_mode;
    private ImageView live_full_stream;
    public ImageView live_stream;
    private ImageView live_full_device_intercom;
    private ImageView live_device_intercom;
    private TextView live_qualityHD;
    private TextView live_qualityFluency;
    private TextView live_qualityMobile;
    private TextView live_customer;
    private TextView live_full_qualityHD;
    private TextView live_full_qualityFluency;
    private TextView live_full_qualityMobile;
    private TextView live_full_customer;
    private TextView live_full_smoooth_mode;
    private TextView live_smoooth_mode;
    private TextView live_real_time_mode;
    private TextView live_full_real_time_mode;
    private LinearLayout live_qualitygroup;
    private LinearLayout live_full_qualitygroup;
    private LinearLayout live_full_fishmode;
    private boolean isAudioOpen = false;
    private boolean isClickStream = false;
    /**
     * Index of the selected child in mDraggableGridViewPager. Every toolbar action reads the
     * window at this index when it runs.
     */
    private int selecteWindow = 0;
    /**
     * Stays -1 until some earlier selection exists. intercom() treats -1 as "no previous window"
     * and skips stopping its talk-back.
     */
    private int lastSelecteWindow = -1;
    private boolean isClickFullScreen = false;
    public boolean mIsLand = false;
    private boolean isShow = false;
    private DraggableGridViewPager mDraggableGridViewPager;
    private OrientationEventListener mOrientationListener;
    private ImageView player_landscape_screen;
    private boolean isOpenFish = false;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    private boolean isShow1 = false;

    /**
     * 设备菜单列表
     */
    private Dialog deviceMenuListDialog;
    /**
     * 对讲功能
     */
    private boolean isOpenIntercom = false;

    /**
     * 收藏
     */
    private Dialog favoritesDialog;
    private RecyclerViewAdapter recyclerViewAdapter;
    private Dialog addFavoritesDialog;

    /**
     * 更多鱼眼模式
     */
    private Dialog fishModeDialog;

    /**
     * 当前选中文字颜色
     */
    private int m_num;

    @Override
    public void onClick(View v) {
        // Fetched once before the switch, so every case acts on the window selected at click time.
        // It may be null when no child exists at that index. Only some cases check for that.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        switch (v.getId()) {
            case R.id.live_device_menu_list:// 设备菜单列表
                if (videoPlayWindow != null && videoPlayWindow.getDeviceInfo() != null) {
                    live_device_menu_list_name.setText(videoPlayWindow.getDeviceInfo().getNickName());
                }
                // Configuration and the face entries are updated only when the window has a
                // device. Without one, the dialog keeps whatever state these buttons were last
                // given.
                if (videoPlayWindow.getDeviceInfo() != null) {
                    live_menu_configuration.setAlpha(1f);
                    live_menu_configuration.setClickable(true);
                    // The face database and face search entries are shown only when
                    // getIsFaceDevice() returns exactly 1. Any other value hides them.
                    if (videoPlayWindow.getIsFaceDevice() == 1) {
                        live_menu_faceDataBase.setVisibility(View.VISIBLE);
                        live_menu_faceSearch.setVisibility(View.VISIBLE);
                    } else {
                        live_menu_faceDataBase.setVisibility(View.GONE);
                        live_menu_faceSearch.setVisibility(View.GONE);
                    }
                }
                deviceMenuListDialog.show();
                break;
            // The full-screen menu updates only the device name. It leaves configuration and face
            // button visibility as the portrait path last set them.
            case R.id.live_full_device_menu_list:
                if (videoPlayWindow != null && videoPlayWindow.getDeviceInfo() != null) {
                    live_device_menu_list_name.setText(videoPlayWindow.getDeviceInfo().getNickName());
                }
                deviceMenuListDialog.show();
                break;
            case R.id.live_menu_live:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;
            case R.id.live_menu_faceSearch:
                // The face, configuration and edit entries pass the current device ID with a
                // distinct code: 6, 5, 8 or 7. These cases read getDeviceInfo() without a check.
                activityFinish(videoPlayWindow.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_faceDataBase:
                activityFinish(videoPlayWindow.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_configuration:
                activityFinish(videoPlayWindow.getDeviceInfo().getID(), 8);
                break;
            case R.id.live_menu_deiviceEdte:
                activityFinish(videoPlayWindow.getDeviceInfo().getID(), 7);
                break;

            // 快捷方式
            case R.id.live_audio_open:
            case R.id.live_full_audio_open:
                VideoPlayWindow selectedChild = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // Audio is requested only when the selected window reports status 13. In any other
                // status, the click does nothing.
                if (selectedChild != null && selectedChild.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.live_record:
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.live_capture:
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.live_screen:
                screenModel();
                break;
            case R.id.live_full_screen:
                // The system UI is hidden before the landscape layout is applied, so the layout
                // measures against the full screen.
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.live_play_mode:
                isShow1 = true;
                // A first tap while the quality group is visible switches the panel to play-mode
                // selection. A second tap, or a tap while the group is hidden, falls through to
                // streamModule(). isShowPlayMode tracks which of the two the panel currently
                // shows.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 2;
                    setTextViewColor(m_num, true);
                } else {
                    streamModule();
                }
                // Clearing isClickStream means the next stream tap is treated as a first tap
                // again. The stream and play-mode buttons therefore toggle against each other.
                isClickStream = false;
                // In play-mode view, only the real-time and smooth choices stay visible. The four
                // quality choices are hidden.
                live_qualityHD.setVisibility(View.GONE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_customer.setVisibility(View.GONE);
                live_real_time_mode.setVisibility(View.VISIBLE);
                live_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_play_mode:
                isShow1 = true;
                // Landscape version of the play-mode toggle. It uses the full-screen views and
                // selector 9 instead of 2.
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 9;
                    setTextViewColor(m_num, true);
                } else {
                    landscapeStreamLayout();
                }
                isClickStream = false;
                live_full_qualityHD.setVisibility(View.GONE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
                live_full_customer.setVisibility(View.GONE);
                live_full_real_time_mode.setVisibility(View.VISIBLE);
                live_full_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.live_stream:
                isShow1 = false;
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_customer.setVisibility(View.VISIBLE);
                // A first stream tap while the group is visible highlights the stream icon and
                // opens the stream type list. Otherwise streamModule() runs. isShowPlayMode is
                // reset below, so the next play-mode tap counts as a first tap.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
                    m_num = 1;
                    setTextViewColor(m_num, true);
                    showStreamType();
                } else {
                    streamModule();
                }
                isShowPlayMode = false;
                live_real_time_mode.setVisibility(View.GONE);
                live_smoooth_mode.setVisibility(View.GONE);
                break;
            case R.id.live_full_stream:
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_customer.setVisibility(View.VISIBLE);
                isShow1 = false;
                // Landscape version of the stream toggle. It uses selector 8 and
                // landscapeStreamLayout() instead of streamModule().
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                    m_num = 8;
                    setTextViewColor(m_num, true);
                    showStreamType();
                } else {
                    landscapeStreamLayout();
                }
                isShowPlayMode = false;
                live_full_real_time_mode.setVisibility(View.GONE);
                live_full_smoooth_mode.setVisibility(View.GONE);
                break;


            // Play mode 0 is smooth and 1 is real time. After setting the mode, all four labels
            // are recoloured from getPlayMode(), so the portrait and landscape labels agree. The
            // highlight follows the value the window reports, not the one just requested.
            case R.id.live_smoooth_mode:
                videoPlayWindow.setPlayMode(0);
                live_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_smoooth_mode:
                videoPlayWindow.setPlayMode(0);
                live_full_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_real_time_mode:
                videoPlayWindow.setPlayMode(1);
                live_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_real_time_mode:
                videoPlayWindow.setPlayMode(1);
                live_full_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(videoPlayWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(videoPlayWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;

            case R.id.live_ptz:
                // Panorama is toggled off before PTZ opens. In landscape, the fisheye UI is closed
                // first as well, so the PTZ controls do not overlap another mode's controls.
                if (isShowPanorama) {
                    panoramaMode();
                }
                ptzButton();
                break;
            case R.id.live_full_ptz:
                if (isOpenFish) {
                    closeFishEyeUI(videoPlayWindow);
                }
                if (isShowPanorama) {
                    fullPanoramaMode();
                }
                ptzButton();
                break;
            case R.id.live_fish:
                openFishMode();
                break;
            case R.id.live_full_fish:
                fullOpenFishMode();
                break;
            case R.id.live_panorama_mode:
                panoramaMode();
                break;
            case R.id.live_full_panorama_mode:
                fullPanoramaMode();
                break;
            case R.id.live_play_stop:
                // Scrolling of the grid is re-enabled before play or stop is toggled.
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            case R.id.live_full_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;

            // 对讲
            case R.id.live_device_intercom:
            case R.id.live_full_device_intercom:
                // Talk-back permission is requested only for a non-null window in status 13.
                // intercom() then runs from mPermissionIntercom once the permission is granted.
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == 13) {
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionIntercom, requestPermissions);
                }
                break;

            // 流类型
            case R.id.live_qualityMobile:
            case R.id.live_full_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_qualityFluency:
            case R.id.live_full_qualityFluency:
                setQualityFluency();
                break;
            case R.id.live_qualityHD:
            case R.id.live_full_qualityHD:
                setQualityHD();
                break;
            case R.id.live_customer:
                // The custom quality entry first applies the layout for its own orientation, then
                // runs the shared customise step.
                verticalScreenCustomer();
                settingCustomize();
                break;
            case R.id.live_full_customer:
                horizontalScreenCustomer();
                settingCustomize();
                break;

            // 在竖屏界面添加收藏
            case R.id.live_add_favorites:
                // The favourites list is rebuilt and the adapter notified before the dialog shows,
                // so the dialog never shows stale entries.
                refreshRecycleView();
                recyclerViewAdapter.notifyDataSetChanged();
                favoritesDialog.show();
                break;
            // 在全屏界面添加收藏
            case R.id.live_full_add_favorites:
                fullAddFavorites();
                break;
            // 添加收藏确定
            case R.id.add_favorites_ok:
                addFavoritesOK();
                break;
            // 添加收藏取消
            case R.id.add_favorites_cancel:
                addFavoritesDialog.dismiss();
                break;
            // 收藏列表确定自定义
            case R.id.ex_list_sure:
                customizeSure();
                break;
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_cruise:
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;

            // 竖屏开启鱼眼弹窗
            case R.id.live_fishshow_fish:
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            // 全屏开启鱼眼弹窗
            case R.id.live_full_fishshow_fish:
                // In landscape, the inline fisheye bar is hidden and no dialog is shown. The
                // portrait path shows fishModeDialog instead.
                live_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            // 鱼眼模式
            case R.id.dialog_fishmode_90:
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_180:
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_column:
            case R.id.dialog_full_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
            case R.id.dialog_full_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog2_fishmode_panorama:
            case R.id.dialog2_full_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
            case R.id.dialog2_full_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.player_landscape_screen:// 锁屏
                // Toggles rotation lock. Unlocking re-enables the orientation listener. Locking
                // sets isShow and schedules the menu to hide, and the orientation listener is left
                // as it was.
                if (CommUtils.getInstant().getIsStopRotation()) {
                    mOrientationListener.enable();
                    CommUtils.getInstant().setIsStopRotation(false);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                } else {
                    isShow = true;
                    delayedHideMenu();
                    CommUtils.getInstant().setIsStopRotation(true);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_off_normal));
                }
                break;
            case R.id.live_fullscreen:// 点击全屏
                // The orientation is forced before the landscape layout is applied.
                // isClickFullScreen marks that the change came from this button and not from the
                // sensor.
                isClickFullScreen = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.live_full_fullscreen:// 点击取消全屏
                // Leaving full screen always clears the rotation lock and resets its icon, so
                // portrait never starts out locked.
                CommUtils.getInstant().setIsStopRotation(false);
                player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                isClickFullScreen = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;

            case R.id.live_full_alarm_one:
            case R.id.live_alarm_one:
                // Each alarm button, portrait or landscape, passes its output number, 1 to 4.
                showAlarmOutDialog(1);
                break;
            case R.id.live_full_alarm_tow:
            case R.id.live_alarm_tow:
                showAlarmOutDialog(2);
                break;
            case R.id.live_full_alarm_three:
            case R.id.live_alarm_three:
                showAlarmOutDialog(3);
                break;
            case R.id.live_full_alarm_four:
            case R.id.live_alarm_four:
                showAlarmOutDialog(4);
                break;
            case R.id.live_alarm:
                alarmOutUI();
                break;
            case R.id.live_full_alarm:
                alarmOutUI();
                break;

            // 开启重力感应旋转
            case R.id.live_panorama_mode_view_gravity:
                // Gravity rotation first switches the window into mode 1. It then registers the
                // sensor and sets this fragment as the panoramic play listener.
                videoPlayWindow.handleRoateGravity(1);
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                break;
            case R.id.live_panorama_mode_view6://旋转
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;

        }

    }

    /**
     * 对讲
     */
    private void intercom() {
        // The previously selected window, if any. Its talk-back is stopped before a new one
        // starts, so that two windows never talk back at once.
        VideoPlayWindow temp = null;
        if (lastSelecteWindow != -1){
            temp = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(lastSelecteWindow);
        }
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Turning talk-back off clears the flag before calling stopTalkBack. On -1, the method
        // returns with the flag already false and the icons still showing "on".
        if (isOpenIntercom) {
            isOpenIntercom = false;
            if (videoPlayWindow.stopTalkBack() == -1) {
                return;
            }
            live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_2x));
            live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.full_toolbar_mic_2x));
            if (mIsLand) {
                setTextViewColor(12, false);
                m_num = 12;
            } else {
                setTextViewColor(5, false);
                m_num = 5;
            }
        } else {
            // Before talk-back starts, the previous window's session is stopped and open audio is
            // closed. The same microphone permission covers both features.
            if (null != temp)
                if (temp.getIsStartTalkBack())
                    temp.stopTalkBack();
            if (isAudioOpen) {
                clossAudio();
            }

            // The flag and icons change only after startTalkBack succeeds. A result of -1 leaves
            // the state off.
            if (videoPlayWindow.startTalkBack() == -1) {
                return;
            }
            isOpenIntercom = true;
            live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            // The selector follows the current orientation: 12 in landscape and 5 in portrait. The
            // boolean tells setTextViewColor whether the control is active.
            if (mIsLand) {
                setTextViewColor(12, true);
                m_num = 12;
            } else {
                setTextViewColor(5, true);
                m_num = 5;
            }
        }

    }

    /**
     * 对讲权限 声音权限 方法回调
     */
    private PermissionUtils.PermissionGrant mPermissionIntercom = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Runs only after the permission requested in onClick is granted.
            intercom();
        }
    };
    /**
     * 设置声音权限 方法回调
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Runs only after the permission is granted, and only for the audio buttons.
            audioButton();
        }
    };

}
