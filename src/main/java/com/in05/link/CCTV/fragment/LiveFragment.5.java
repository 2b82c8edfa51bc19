package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;

/**
 * 直播界面
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener  , LiveFragmentInterface , VideoPlayWindow.LiveVideoPlayListener , RecyclerViewAdapter.ShowAddFavoritesDialogInterface , RecyclerViewAdapter.AddFavoritesInterface , FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface ,
        FullRecyclerViewAdapter.AddFavoritesInterface , DraggableGridViewPager.VideoControlInterface , ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener , SunellSensorManager.PanoramicPlay , View.OnTouchListener , ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener , PresetListener {

    private Dialog addFavoritesDialog;
    private AnimationDrawable animationDrawableBot;
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;
    private AnimationDrawable animationDrawableTop;
    private RelativeLayout delecte_window;
    private Dialog deviceMenuListDialog;
    private View deviceMenuListView;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
    private ImageView dialog_full_fishmode_180;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog_full_fishmode_column;
    private ImageView dialog_full_fishmode_h;
    private Dialog favoritesDialog;
    private Dialog fishModeDialog;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private TextView full_add_to_favorites;
    private RecyclerView full_favorites_group;
    private LinearLayout full_favorites_layout;
    private HorizontalScrollView live_Vertical_screen_bottom;
    private ImageView live_add_favorites;
    private LinearLayout live_add_favorites_lyout;
    private MarqueeMustView live_add_favorites_tv;
    private ImageView live_alarm;
    private RadioButton live_alarm_four;
    private LinearLayout live_alarm_group;
    private RadioButton live_alarm_one;
    private RadioGroup live_alarm_tabs_container;
    private RadioButton live_alarm_three;
    private RadioButton live_alarm_tow;
    private MarqueeMustView live_alarm_tv;
    private ImageView live_audio_open;//按钮 声音开启
    private MarqueeMustView live_audio_open_tv;
    private ImageView live_capture;//抓拍
    private LinearLayout live_capture_and_rec;
    private TextView live_customer;//自定义
    private ImageView live_device_intercom; //设备对讲
    private MarqueeMustView live_device_intercom_tv;//设备对讲
    private ImageView live_device_menu_list;//设备配置菜单
    private TextView live_device_menu_list_name;
    private MarqueeMustView live_device_menu_list_tv;
    private ImageView live_fish;//鱼眼
    private MarqueeMustView live_fish_tv;
    private LinearLayout live_fishmode;//鱼眼模式
    private ImageView live_fishmode_cruise;
    private ImageView live_fishmode_h;
    private ImageView live_fishmode_v;
    private ImageView live_fishshow_fish;//鱼眼图案
    private ImageView live_full_add_favorites;
    private LinearLayout live_full_add_favorites_layout;
    private MarqueeMustView live_full_add_favorites_tv;
    private ImageView live_full_alarm;
    private RadioButton live_full_alarm_four;
    private LinearLayout live_full_alarm_group;
    private RadioButton live_full_alarm_one;
    private RadioGroup live_full_alarm_tabs_container;
    private RadioButton live_full_alarm_three;
    private RadioButton live_full_alarm_tow;
    private MarqueeMustView live_full_alarm_tv;
    private ImageView live_full_audio_open;
    private MarqueeMustView live_full_audio_open_tv;
    private ImageView live_full_capture;//窗口抓拍
    private TextView live_full_customer;//自定义
    private ImageView live_full_device_intercom;    //设备对讲
    private MarqueeMustView live_full_device_intercom_tv;//设备对讲
    private ImageView live_full_device_menu_list;//全屏设备配置菜单
    private MarqueeMustView live_full_device_menu_list_tv;
    private ImageView live_full_fish;
    private RelativeLayout live_full_fish_layout;//全屏深视窗口
    private MarqueeMustView live_full_fish_tv;
    private LinearLayout live_full_fishmode;
    private ImageView live_full_fishmode_cruise;
    private ImageView live_full_fishmode_h;
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    private ImageView live_full_fishmode_v;
    private ImageView live_full_fishshow_fish;
    private ImageView live_full_fullscreen;//全屏
    private MarqueeMustView live_full_fullscreen_tv;
    private ImageView live_full_image_focus_add;
    private ImageView live_full_image_focus_reduce;
    private ImageView live_full_image_iris_add;
    private ImageView live_full_image_iris_reduce;
    private ImageView live_full_image_zoom_add;
    private ImageView live_full_image_zoom_reduce;
    private TextView live_full_pager_num ;//横屏界面页数
    private ImageView live_full_panorama_mode;
    private RadioGroup live_full_panorama_mode_layout;
    private MarqueeMustView live_full_panorama_mode_tv;
    private ImageView live_full_panorama_mode_view6;
    private ImageView live_full_play_mode;      //播放模式
    private MarqueeMustView live_full_play_mode_tv;
    private ImageView live_full_play_stop;
    private MarqueeMustView live_full_play_stop_tv;
    private LinearLayout live_full_point;
    private RecyclerView live_full_preset_rv;
    private ImageView live_full_ptz; //云控接口
    //横屏云台
    private ImageView live_full_ptz_bt_bottom;
    private ImageView live_full_ptz_bt_bottom_left;
    private ImageView live_full_ptz_bt_bottom_right;
    private ImageView live_full_ptz_bt_left;
    private ImageView live_full_ptz_bt_right;
    private ImageView live_full_ptz_bt_scan;
    private ImageView live_full_ptz_bt_top;
    private int m_num;
    private boolean isptzOpen = false;
    public boolean mIsLand = false;//用来标记横竖屏的实例变量
    private boolean isShow = false;
    private boolean isOpenIntercom = false;     //双向语音对讲

    // 10秒后自动隐藏横屏菜单
    CountDownTimer timer = new CountDownTimer(10000L, 1000L) {
        // onFinish runs on the main thread once the full 10000 ms has passed, ten ticks at 1000 ms
        // apiece. It hides the landscape menu through the same landSingleClick() path a user tap
        // takes, so both ways of closing the menu leave the same state.
        @Override
        public void onFinish() {
            LiveFragment.this.landSingleClick();
        }

        // Ticks are ignored; the 1000 ms interval does nothing but drive the countdown, and only
        // the end of it matters.
        @Override
        public void onTick(long millisUntilFinished) {}
    };

    /**
     * 根据窗口对讲状态刷新对讲按钮
     */
    private void IntercomState(VideoPlayWindow window) {
        // Keeps the intercom button in step with the given window's talk-back state. The icon is
        // always set on the portrait button live_device_intercom, even in landscape; only the
        // highlighted label index switches with orientation.
        if (window.getIsStartTalkBack()) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            isOpenIntercom = true;
            if (mIsLand) {
                // In landscape the intercom label is index 12 of tvList,
                // live_full_device_intercom_tv, since initView adds seven portrait labels (0 to 6)
                // and then seven landscape labels (7 to 13). m_num remembers which index was last
                // highlighted.
                setTextViewColor(12, true);
                m_num = 12;
            } else {
                // In portrait the intercom label is index 5 of tvList, live_device_intercom_tv,
                // the sixth label initView adds. Reordering the tvList.add calls in initView would
                // break both 5 and 12.
                setTextViewColor(5, true);
                m_num = 5;
            }
        } else {
            // Not talking back: the plain microphone icon goes back on and the same label, 12 or
            // 5, is switched off, so m_num holds the same index in both branches.
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
            isOpenIntercom = false;
            if (mIsLand) {
                setTextViewColor(12, false);
                m_num = 12;
            } else {
                setTextViewColor(5, false);
                m_num = 5;
            }
        }
    }

    /**
     * Cancels any pending countdown, then calls landSingleClick() at once, and re-arms the
     * 10-second timer only in landscape with the menu shown and the PTZ panel closed. Cancelling
     * first matters because CountDownTimer.start() on a running timer restarts it, and cancelling
     * keeps an earlier countdown from firing onFinish on top of the new one.
     */
    private void delayedHideMenu() {
        this.timer.cancel();
        landSingleClick();
        // The timer is left stopped while the PTZ panel is open, so the landscape menu is not
        // hidden under the user while they steer the camera. In portrait it never starts, because
        // auto-hide applies only to the landscape menu.
        if (mIsLand && isShow && !isptzOpen) {
            this.timer.start();
        }
    }

    /**
     * 绑定竖屏和横屏控件
     */
    private void initView(LinearLayout layout) {
        // Binds both the portrait and the landscape controls from one layout, so every landscape
        // view is looked up in the same inflated hierarchy as the portrait ones. It needs
        // getActivity() to be non-null, because the four Dialogs and several inflations use it, so
        // it may only be called while the fragment is attached.
        live_capture = (ImageView) layout.findViewById(R.id.live_capture);
        live_record = (ImageView) layout.findViewById(R.id.live_record);
        live_screen = (ImageView) layout.findViewById(R.id.live_screen);
        live_audio_open = (ImageView) layout.findViewById(R.id.live_audio_open);
        live_ptz = (ImageView) layout.findViewById(R.id.live_ptz);
        live_stream = (ImageView) layout.findViewById(R.id.live_stream);
        live_fullscreen = (ImageView) layout.findViewById(R.id.live_fullscreen);
        live_screen_bt = (RadioGroup) layout.findViewById(R.id.live_screen_bt);
        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
        mDraggableGridViewPager = (DraggableGridViewPager) layout.findViewById(R.id.live_scroll_view);
        // Marks the pager as the real-time view rather than playback; the same view class serves
        // both.
        mDraggableGridViewPager.setisRealOrPlayback(true);
        live_screen_layout = (RelativeLayout) layout.findViewById(R.id.live_screen_layout);
        live_qualitygroup = (LinearLayout) layout.findViewById(R.id.live_qualitygroup);
        live_viewgroup = (RelativeLayout) layout.findViewById(R.id.live_viewgroup);
        live_point = (LinearLayout) layout.findViewById(R.id.live_point);
        live_capture_and_rec = (LinearLayout) layout.findViewById(R.id.live_capture_and_rec);
        live_qualityHD = (TextView) layout.findViewById(R.id.live_qualityHD);
        live_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_qualityFluency = (TextView) layout.findViewById(R.id.live_qualityFluency);
        live_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_qualityMobile = (TextView) layout.findViewById(R.id.live_qualityMobile);
        live_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        live_pager_num = (TextView) layout.findViewById(R.id.live_pager_num);
        live_full_pager_num = (TextView) layout.findViewById(R.id.live_full_pager_num);
        // Both page counters start at "1/1" so they read sensibly before any window is added or
        // the page changes.
        live_pager_num.setText("1/1");
        live_full_pager_num.setText("1/1");
        live_Vertical_screen_bottom = (HorizontalScrollView) layout.findViewById(R.id.live_Vertical_screen_bottom);
        live_fish = (ImageView) layout.findViewById(R.id.live_fish);
        live_play_stop = (ImageView) layout.findViewById(R.id.live_play_stop);
        live_customer = (TextView) layout.findViewById(R.id.live_customer);
        live_customer.setText(UIUtils.getString(R.string.TK_Custom));
        live_fishmode = (LinearLayout) layout.findViewById(R.id.live_fishmode);
        live_fishmode_h = (ImageView) layout.findViewById(R.id.live_fishmode_h);
        live_fishmode_v = (ImageView) layout.findViewById(R.id.live_fishmode_v);
        live_fishmode_cruise = (ImageView) layout.findViewById(R.id.live_fishmode_cruise);
        live_fishshow_fish = (ImageView) layout.findViewById(R.id.live_fishshow_fish);
        live_panorama_mode = (ImageView) layout.findViewById(R.id.live_panorama_mode);
        live_panorama_mode_view6 = (ImageView) layout.findViewById(R.id.live_panorama_mode_view6);
        live_panorama_mode_layout = (RadioGroup) layout.findViewById(R.id.live_panorama_mode_layout);
        // The four dialogs are created once here with the shared fishDialogStyle and reused for
        // every open. Calling initView twice would replace them and leave any dialog already
        // showing without a reference.
        fishModeDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        favoritesDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        deviceMenuListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        addFavoritesDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        live_add_favorites = (ImageView) layout.findViewById(R.id.live_add_favorites);
        live_add_favorites_lyout = (LinearLayout) layout.findViewById(R.id.live_add_favorites_lyout);
        live_alarm = (ImageView) layout.findViewById(R.id.live_alarm);
        live_alarm_group = (LinearLayout) layout.findViewById(R.id.live_alarm_group);
        live_alarm_tabs_container = (RadioGroup) layout.findViewById(R.id.live_alarm_tabs_container);
        live_alarm_one = (RadioButton) layout.findViewById(R.id.live_alarm_one);
        live_alarm_tow = (RadioButton) layout.findViewById(R.id.live_alarm_tow);
        live_alarm_three = (RadioButton) layout.findViewById(R.id.live_alarm_three);
        live_alarm_four = (RadioButton) layout.findViewById(R.id.live_alarm_four);
        live_device_menu_list = (ImageView) layout.findViewById(R.id.live_device_menu_list);
        // 设备配置菜单弹窗布局
        deviceMenuListView = LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout, null);
        live_device_menu_list_name = (TextView) deviceMenuListView.findViewById(R.id.live_device_menu_list_name);
        live_menu_faceDataBase = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        live_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        live_menu_faceSearch = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        live_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        live_menu_deiviceEdte = (Button) deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        live_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        live_menu_configuration = (Button) deviceMenuListView.findViewById(R.id.live_menu_configuration);
        live_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        live_menu_live = (Button) deviceMenuListView.findViewById(R.id.live_menu_live);
        live_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        live_menu_playback = (Button) deviceMenuListView.findViewById(R.id.live_menu_playback);
        live_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        live_real_time_mode = (TextView) layout.findViewById(R.id.live_real_time_mode);
        live_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_smoooth_mode = (TextView) layout.findViewById(R.id.live_smoooth_mode);
        live_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_play_mode = (ImageView) layout.findViewById(R.id.live_play_mode);
        live_screen_tv = (MarqueeMustView) layout.findViewById(R.id.live_screen_tv);
        live_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_stream_tv = (MarqueeMustView) layout.findViewById(R.id.live_stream_tv);
        live_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_ptz_tv = (MarqueeMustView) layout.findViewById(R.id.live_ptz_tv);
        live_ptz_tv.setText(UIUtils.getString(R.string.TK_PTZ));
        live_panorama_mode_tv = (MarqueeMustView) layout.findViewById(R.id.live_panorama_mode_tv);
        live_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_fish_tv = (MarqueeMustView) layout.findViewById(R.id.live_fish_tv);
        live_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_alarm_tv = (MarqueeMustView) layout.findViewById(R.id.live_alarm_tv);
        live_alarm_tv.setText(UIUtils.getString(R.string.TK_AlarmIO));
        live_audio_open_tv = (MarqueeMustView) layout.findViewById(R.id.live_audio_open_tv);
        live_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_add_favorites_tv = (MarqueeMustView) layout.findViewById(R.id.live_add_favorites_tv);
        live_add_favorites_tv.setText(UIUtils.getString(R.string.TK_Favorites));
        live_fullscreen_tv = (MarqueeMustView) layout.findViewById(R.id.live_fullscreen_tv);
        live_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));
        live_play_mode_tv = (MarqueeMustView) layout.findViewById(R.id.live_play_mode_tv);
        live_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_device_menu_list_tv = (MarqueeMustView) layout.findViewById(R.id.live_device_menu_list_tv);
        live_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));
        live_device_intercom = (ImageView) layout.findViewById(R.id.live_device_intercom);
        live_device_intercom_tv = (MarqueeMustView) layout.findViewById(R.id.live_device_intercom_tv);
        live_device_intercom_tv.setText(UIUtils.getString(R.string.TK_Voice));
        // tvList order fixes the indexes that setTextViewColor takes: 0 screen, 1 stream, 2 play
        // mode, 3 panorama, 4 fish, 5 intercom, 6 alarm, then 7 to 13 for the landscape labels in
        // the same order. Only labels that can show a selected colour go in; the PTZ, audio,
        // favourites and fullscreen labels do not.
        tvList.add(live_screen_tv);
        tvList.add(live_stream_tv);
        tvList.add(live_play_mode_tv);
        tvList.add(live_panorama_mode_tv);
        tvList.add(live_fish_tv);
        tvList.add(live_device_intercom_tv);
        tvList.add(live_alarm_tv);
        live_full_screen_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_screen_tv);
        live_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_full_stream_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_stream_tv);
        live_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_full_ptz_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_ptz_tv);
        live_full_ptz_tv.setText(UIUtils.getString(R.string.TK_PTZ));
        live_full_panorama_mode_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_panorama_mode_tv);
        live_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_full_fish_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_fish_tv);
        live_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_full_alarm_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_alarm_tv);
        live_full_alarm_tv.setText(UIUtils.getString(R.string.TK_AlarmIO));
        live_full_add_favorites_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_add_favorites_tv);
        live_full_add_favorites_tv.setText(UIUtils.getString(R.string.TK_Favorites));
        live_full_play_stop_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_play_stop_tv);
        live_full_play_stop_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        live_full_fullscreen_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_fullscreen_tv);
        live_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        live_full_audio_open_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_audio_open_tv);
        live_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_full_play_mode = (ImageView) layout.findViewById(R.id.live_full_play_mode);
        live_full_play_mode_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_play_mode_tv);
        live_full_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_full_real_time_mode = (TextView) layout.findViewById(R.id.live_full_real_time_mode);
        live_full_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_full_smoooth_mode = (TextView) layout.findViewById(R.id.live_full_smoooth_mode);
        live_full_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_full_device_menu_list_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_device_menu_list_tv);
        live_full_device_menu_list_tv.setText(UIUtils.getString(R.string.TK_DeviceConfigure));
        live_full_device_intercom = (ImageView) layout.findViewById(R.id.live_full_device_intercom);
        live_full_device_intercom_tv = (MarqueeMustView) layout.findViewById(R.id.live_full_device_intercom_tv);
        live_full_device_intercom_tv.setText(UIUtils.getString(R.string.TK_Voice));
        // Landscape labels are appended in the same order as the portrait ones, so the landscape
        // index of any label is its portrait index plus 7, for example intercom 5 becomes 12.
        tvList.add(live_full_screen_tv);
        tvList.add(live_full_stream_tv);
        tvList.add(live_full_play_mode_tv);
        tvList.add(live_full_panorama_mode_tv);
        tvList.add(live_full_fish_tv);
        tvList.add(live_full_device_intercom_tv);
        tvList.add(live_full_alarm_tv);
        // 是否显示按钮文字
        if (MyApplication.getContext().getSharedPreferences("ShowText", MyApplication.getContext().MODE_PRIVATE).getBoolean("isShowText", true)) {
            live_screen_tv.setVisibility(View.VISIBLE);
            live_stream_tv.setVisibility(View.VISIBLE);
            live_ptz_tv.setVisibility(View.VISIBLE);
            live_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_fish_tv.setVisibility(View.VISIBLE);
            live_alarm_tv.setVisibility(View.VISIBLE);
            live_audio_open_tv.setVisibility(View.VISIBLE);
            live_add_favorites_tv.setVisibility(View.VISIBLE);
            live_play_mode_tv.setVisibility(View.VISIBLE);
            live_device_menu_list_tv.setVisibility(View.VISIBLE);
            live_device_intercom_tv.setVisibility(View.VISIBLE);
            live_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_screen_tv.setVisibility(View.VISIBLE);
            live_full_stream_tv.setVisibility(View.VISIBLE);
            live_full_ptz_tv.setVisibility(View.VISIBLE);
            live_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_full_fish_tv.setVisibility(View.VISIBLE);
            live_full_alarm_tv.setVisibility(View.VISIBLE);
            live_full_add_favorites_tv.setVisibility(View.VISIBLE);
            live_full_play_stop_tv.setVisibility(View.VISIBLE);
            live_full_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_audio_open_tv.setVisibility(View.VISIBLE);
            live_full_play_mode_tv.setVisibility(View.VISIBLE);
            live_full_device_menu_list_tv.setVisibility(View.VISIBLE);
            live_full_device_intercom_tv.setVisibility(View.VISIBLE);
        }
        live_land_scop_right = (LinearLayout) layout.findViewById(R.id.live_land_scop_right);
        live_full_capture = (ImageView) layout.findViewById(R.id.live_full_capture);
        live_full_record = (ImageView) layout.findViewById(R.id.live_full_record);
        live_full_screen_bt = (RadioGroup) layout.findViewById(R.id.live_full_screen_bt);
        live_full_qualitygroup = (LinearLayout) layout.findViewById(R.id.live_full_qualitygroup);
        live_full_qualityHD = (TextView) layout.findViewById(R.id.live_full_qualityHD);
        live_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_full_qualityFluency = (TextView) layout.findViewById(R.id.live_full_qualityFluency);
        live_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_full_qualityMobile = (TextView) layout.findViewById(R.id.live_full_qualityMobile);
        // Unlike its portrait twin, the landscape "mobile" quality label gets no text here, so it
        // shows whatever the layout defines.
        live_land_scop_bottom = (LinearLayout) layout.findViewById(R.id.live_land_scop_bottom);
        live_full_screen = (ImageView) layout.findViewById(R.id.live_full_screen);
        live_full_audio_open = (ImageView) layout.findViewById(R.id.live_full_audio_open);
        live_full_ptz = (ImageView) layout.findViewById(R.id.live_full_ptz);
        live_full_stream = (ImageView) layout.findViewById(R.id.live_full_stream);
        live_full_fullscreen = (ImageView) layout.findViewById(R.id.live_full_fullscreen);
        live_full_play_stop = (ImageView) layout.findViewById(R.id.live_full_play_stop);
        live_full_point = (LinearLayout) layout.findViewById(R.id.live_full_point);
        live_full_add_favorites = (ImageView) layout.findViewById(R.id.live_full_add_favorites);
        live_full_add_favorites_layout = (LinearLayout) layout.findViewById(R.id.live_full_add_favorites_layout);
        full_favorites_layout = (LinearLayout) layout.findViewById(R.id.full_favorites_layout);
        full_add_to_favorites = (TextView) full_favorites_layout.findViewById(R.id.full_add_to_favorites);
        full_add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        // 全屏收藏夹列表
        full_favorites_group = (RecyclerView) layout.findViewById(R.id.full_favorites_group);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        full_favorites_group.setLayoutManager(manager);
        // The fullscreen favourites adapter shares the groups list and reports back through this
        // fragment, both to show the add-favourites dialog and to add to favourites.
        fullRecyclerViewAdapter = new FullRecyclerViewAdapter(getActivity(), groups);
        fullRecyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        fullRecyclerViewAdapter.setAddFavoritesInterface(this);
        full_favorites_group.setAdapter(fullRecyclerViewAdapter);
        // The header is inflated against full_favorites_group with attachToRoot false, so it takes
        // the RecyclerView's layout params without being added twice. The adapter shows it as the
        // "Add" row.
        View headView = LayoutInflater.from(getActivity())
                .inflate(R.layout.full_item_head_layout, full_favorites_group, false);
        ((TextView) headView.findViewById(R.id.full_add_favorites_tx)).setText(UIUtils.getString(R.string.TK_Add));
        fullRecyclerViewAdapter.setHeadView(headView);
        live_full_fish = (ImageView) layout.findViewById(R.id.live_full_fish);
        live_full_fish_layout = (RelativeLayout) layout.findViewById(R.id.live_full_fish_layout);
        live_full_fishmode = (LinearLayout) layout.findViewById(R.id.live_full_fishmode);
        live_full_fishmode_h_dialog1 = (LinearLayout) layout.findViewById(R.id.live_full_fishmode_h_dialog1);
        live_full_fishmode_h_dialog2 = (LinearLayout) layout.findViewById(R.id.live_full_fishmode_h_dialog2);
        live_full_fishmode_h = (ImageView) layout.findViewById(R.id.live_full_fishmode_h);
        live_full_fishmode_v = (ImageView) layout.findViewById(R.id.live_full_fishmode_v);
        live_full_fishmode_cruise = (ImageView) layout.findViewById(R.id.live_full_fishmode_cruise);
        live_full_fishshow_fish = (ImageView) layout.findViewById(R.id.live_full_fishshow_fish);
        dialog_full_fishmode_h = (ImageView) layout.findViewById(R.id.dialog_full_fishmode_h);
        dialog_full_fishmode_column = (ImageView) layout.findViewById(R.id.dialog_full_fishmode_column);
        dialog_full_fishmode_180 = (ImageView) layout.findViewById(R.id.dialog_full_fishmode_180);
        dialog_full_fishmode_90 = (ImageView) layout.findViewById(R.id.dialog_full_fishmode_90);
        dialog2_full_fishmode_h = (ImageView) layout.findViewById(R.id.dialog2_full_fishmode_h);
        dialog2_full_fishmode_panorama = (ImageView) layout.findViewById(R.id.dialog2_full_fishmode_panorama);
        live_full_alarm = (ImageView) layout.findViewById(R.id.live_full_alarm);
        live_full_panorama_mode = (ImageView) layout.findViewById(R.id.live_full_panorama_mode);
        live_full_panorama_mode_view6 = (ImageView) layout.findViewById(R.id.live_full_panorama_mode_view6);
        live_full_panorama_mode_layout = (RadioGroup) layout.findViewById(R.id.live_full_panorama_mode_layout);
        live_full_alarm_group = (LinearLayout) layout.findViewById(R.id.live_full_alarm_group);
        live_full_alarm_tabs_container = (RadioGroup) layout.findViewById(R.id.live_full_alarm_tabs_container);
        live_full_alarm_one = (RadioButton) layout.findViewById(R.id.live_full_alarm_one);
        live_full_alarm_tow = (RadioButton) layout.findViewById(R.id.live_full_alarm_tow);
        live_full_alarm_three = (RadioButton) layout.findViewById(R.id.live_full_alarm_three);
        live_full_alarm_four = (RadioButton) layout.findViewById(R.id.live_full_alarm_four);
        live_full_customer = (TextView) layout.findViewById(R.id.live_full_customer);
        // The landscape custom label is made visible outright, whatever the "isShowText"
        // preference says.
        live_full_customer.setVisibility(View.VISIBLE);
        live_full_customer.setText(UIUtils.getString(R.string.TK_Custom));
        live_full_device_menu_list = (ImageView) layout.findViewById(R.id.live_full_device_menu_list);
        delecte_window = (RelativeLayout) layout.findViewById(R.id.delecte_window);
        // The pager gets the delete area as the drop target, so a window dragged onto
        // delecte_window can be removed.
        mDraggableGridViewPager.setRemoveWindowView(delecte_window);
        //竖屏摇杆
        live_ptz_img_layout = (RelativeLayout) layout.findViewById(R.id.live_ptz_img_layout);
        live_ptz_img_top = (ImageView) layout.findViewById(R.id.live_ptz_img_top);
        live_ptz_img_bot = (ImageView) layout.findViewById(R.id.live_ptz_img_bot);
        live_ptz_img_left = (ImageView) layout.findViewById(R.id.live_ptz_img_left);
        live_ptz_img_right = (ImageView) layout.findViewById(R.id.live_ptz_img_right);
        // All four joystick arrows share the ptz_animlist drawable, and the casts below assume
        // that resource is an animation-list. Each getDrawable() is cast straight to
        // AnimationDrawable, so a different resource type would throw ClassCastException.
        live_ptz_img_top.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_bot.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_left.setImageResource(R.drawable.ptz_animlist);
        live_ptz_img_right.setImageResource(R.drawable.ptz_animlist);
        animationDrawableTop = (AnimationDrawable) live_ptz_img_top.getDrawable();
        animationDrawableBot = (AnimationDrawable) live_ptz_img_bot.getDrawable();
        animationDrawableLeft = (AnimationDrawable) live_ptz_img_left.getDrawable();
        animationDrawableRight = (AnimationDrawable) live_ptz_img_right.getDrawable();
        player_landscape_screen = (ImageView) layout.findViewById(R.id.player_landscape_screen);
        //云台预置点
        live_ptz_camera_layout = (LinearLayout) layout.findViewById(R.id.live_ptz_camera_layout);
        live_full_ptz_camera_layout = (RelativeLayout) layout.findViewById(R.id.live_full_ptz_camera_layout);
        live_ptz_preset_vp = (ViewPager) layout.findViewById(R.id.live_ptz_preset_vp);
        // The PTZ and preset pages are inflated without a parent, because initPTZPreset hands them
        // to the ViewPagers, which attach them as pages.
        LinearLayout ptzLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_ptz_layout, null);
        LinearLayout presetLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.live_preset_layout, null);
        // The page-indicator icons belong to the main layout, while the PTZ buttons are looked up
        // in ptzLayout, since they live on the pager page and not in the main hierarchy.
        live_ptz_preset_vp_ptz = (ImageView) layout.findViewById(R.id.live_ptz_preset_vp_ptz);
        live_ptz_preset_vp_preset = (ImageView) layout.findViewById(R.id.live_ptz_preset_vp_preset);
        live_ptz_bt_top = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_top);
        live_ptz_bt_top_right = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_top_right);
        live_ptz_bt_right = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_right);
        live_ptz_bt_bottom_right = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_bottom_right);
        live_ptz_bt_bottom = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_bottom);
        live_ptz_bt_bottom_left = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_bottom_left);
        live_ptz_bt_left = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_left);
        live_ptz_bt_top_left = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_top_left);
        live_ptz_bt_scan = (ImageView) ptzLayout.findViewById(R.id.live_ptz_bt_scan);
        live_image_zoom_add = (ImageView) ptzLayout.findViewById(R.id.live_image_zoom_add);
        live_image_zoom_reduce = (ImageView) ptzLayout.findViewById(R.id.live_image_zoom_reduce);
        live_image_iris_add = (ImageView) ptzLayout.findViewById(R.id.live_image_iris_add);
        live_image_iris_reduce = (ImageView) ptzLayout.findViewById(R.id.live_image_iris_reduce);
        live_image_focus_add = (ImageView) ptzLayout.findViewById(R.id.live_image_focus_add);
        live_image_focus_reduce = (ImageView) ptzLayout.findViewById(R.id.live_image_focus_reduce);
        live_preset_rv = (RecyclerView) presetLayout.findViewById(R.id.live_preset_rv);
        // Portrait presets appear as a three-column grid, while the landscape presets below form a
        // single vertical list.
        live_preset_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        //横屏云台
        live_full_ptz_preset_vp = (ViewPager) layout.findViewById(R.id.live_full_ptz_preset_vp);
        RelativeLayout fullPtzLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.live_full_ptz_layout, null);
        RelativeLayout fullPresetLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.live_full_preset_layout, null);
        live_full_ptz_preset_vp_ptz = (ImageView) layout.findViewById(R.id.live_full_ptz_preset_vp_ptz);
        live_full_ptz_preset_vp_preset = (ImageView) layout.findViewById(R.id.live_full_ptz_preset_vp_preset);
        // initPTZPreset runs before the landscape PTZ buttons are looked up, so any use it makes
        // of live_full_ptz_bt_* fields will see them still unset or left over from an earlier
        // bind.
        initPTZPreset(ptzLayout, presetLayout, fullPtzLayout, fullPresetLayout);
        live_full_ptz_bt_top = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_top);
        live_full_ptz_bt_top_right = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_top_right);
        live_full_ptz_bt_right = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_right);
        live_full_ptz_bt_bottom_right = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_bottom_right);
        live_full_ptz_bt_bottom = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_bottom);
        live_full_ptz_bt_bottom_left = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_bottom_left);
        live_full_ptz_bt_left = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_left);
        live_full_ptz_bt_top_left = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_top_left);
        live_full_ptz_bt_scan = (ImageView) fullPtzLayout.findViewById(R.id.live_full_ptz_bt_scan);
        live_full_image_zoom_add = (ImageView) fullPtzLayout.findViewById(R.id.live_full_image_zoom_add);
        live_full_image_zoom_reduce = (ImageView) fullPtzLayout.findViewById(R.id.live_full_image_zoom_reduce);
        live_full_image_iris_add = (ImageView) fullPtzLayout.findViewById(R.id.live_full_image_iris_add);
        live_full_image_iris_reduce = (ImageView) fullPtzLayout.findViewById(R.id.live_full_image_iris_reduce);
        live_full_image_focus_add = (ImageView) fullPtzLayout.findViewById(R.id.live_full_image_focus_add);
        live_full_image_focus_reduce = (ImageView) fullPtzLayout.findViewById(R.id.live_full_image_focus_reduce);
        live_full_preset_rv = (RecyclerView) fullPresetLayout.findViewById(R.id.live_full_preset_rv);
        live_full_preset_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }
}
