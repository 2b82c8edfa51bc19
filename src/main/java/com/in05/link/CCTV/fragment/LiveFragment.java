/*
 * Runs the live-view screen: a paged grid of VideoPlayWindow views fed by an ArrayAdapter of
 * channels taken from the static deviceInfoList, with one toolbar for portrait and a copy of it
 * for the landscape overlay. Most actions fetch the selected window through
 * getChildAt(selecteWindow) and pass the device work to the LiveFragmentPre presenter. Boolean
 * flags record which option panel is open, and opening one mostly clears the others. The two
 * orientation setters rebuild the views from those flags. onCreateView builds the views and
 * listeners, onResume fills the adapter and starts playback, onPause closes the videos, and slow
 * calls run on a thread pool.
 */
package com.in05.link.CCTV.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.ExpandableListAdapter;
import com.in05.link.CCTV.adapter.FullPresetRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.MYViewPagerAdapter;
import com.in05.link.CCTV.adapter.PresetRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.ChildModel;
import com.in05.link.CCTV.bean.CurrentParam;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.FLAG;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.bean.MessageEvent;
import com.in05.link.CCTV.bean.PresetList;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the grid, both favorites adapters, the preset lists, the preset pagers,
 * the sensor manager and the PTZ buttons. Those views therefore call straight into the methods
 * below, with no separate listener objects in between.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface,
    DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay,
    View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

        /**
         * Equals the literal 2 that the double-click listener puts in msg.what and that the
         * handler built in initHandler tests. Neither place refers to this constant by name.
         */
        public static final int MESSAGE_DOUBLETAP = 2;

        /**
         * Window counts per page for the six split layouts. Elsewhere mScreenMode is compared with
         * the literals 1, 4, 6, 8, 9 and 16, not with these names.
         */
        public static final int SCREENONE = 1;
        public static final int SCREENFOUR = 4;
        public static final int SCREENSIX = 6;
        public static final int SCREENEIGHT = 8;
        public static final int SCREENNINE = 9;
        public static final int SCREENSIXTEEN = 16;
        /**
         * Static, so it outlives this fragment instance. Each entry normally carries one channel.
         * setDeviceInfo pads the list with entries whose channel list holds a single null, and
         * onResume flattens every channel, nulls included, into mAdapter, so each null becomes an
         * empty grid cell.
         */
        public static List<DeviceInfo> deviceInfoList;
    /**
     * Created on first use in settingCustomize and reused after that. onChildClick relies on it
     * existing, which holds because the expandable list is only shown after settingCustomize has
     * run.
     */
    private ExpandableListAdapter expandableListAdapter;
    private TextView live_pager_num;
    /**
     * True while the alarm-output tab row is open. alarmOutUI toggles it, and almost every other
     * panel opener clears it.
     */
    private boolean isClikAlarmBt = false;
    /**
     * Alarm output number, 1 to 4, chosen by showAlarmOutDialog. The open and close buttons of
     * alarmDialog read it when they call controlAlarmOutPut.
     */
    private int mAlarmId = 1;
    private TextView alarm_out_open, alarm_out_close;
    /**
     * Single wait dialog, created on demand by initWaitDialog. It is shown before device calls and
     * cancelled by their result paths; for an alarm output switch it stays up until ioAlarm
     * reports the outcome.
     */
    private WaitDialog m_WaitDialog = null;
    /**
     * Index in tvList of the label last highlighted or cleared. Portrait labels sit at 0 to 6 and
     * their landscape twins at 7 to 13, so the orientation setters add or subtract 7 to move the
     * highlight; for example, stream 1 becomes 8.
     */
    private int m_num;
    /**
     * Lets setDeviceInfo merge only once per visible period. onPause clears it, so the next list
     * handed in after returning is merged again.
     */
    private boolean isSetDeviceInfo = false;
    /**
     * Holds the isSelect value of the last setTextViewColor call. When it is true, the orientation
     * setters re-highlight the twin of the label at m_num.
     */
    private boolean isSelecte = false;
    /**
     * Mirrors whether talk-back is running on the selected window. intercom() flips it,
     * IntercomState reloads it from a window, and openAudio uses it to stop talk-back before audio
     * starts.
     */
    private boolean isOpenIntercom = false;
    /**
     * Guards onCheckedChanged. It stays false until onResume runs, so the radio checked by default
     * in initView does not rebuild the grid before the devices are loaded.
     */
    boolean m_bNu = false;
        /**
         * Grant that runs intercom() once RECORD_AUDIO is granted for the intercom buttons.
         * onClick stores it in mPermissionAsked before asking, so the answer is routed to this
         * grant.
         */
        private PermissionUtils.PermissionGrant mPermissionIntercom = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                intercom();
            }
        };

        /**
         * The alarm dialog passes the literals 1 and 0 to controlAlarmOutPut instead of these
         * names.
         */
        private static final int ALARM_CLOSE = 0;
        private static final int ALARM_OPEN = 1;

        /**
         * Inflated in initView and attached to deviceMenuListDialog by initDeviceMenuListDialog,
         * so initView must run first. Its buttons are looked up in this view, not in the fragment
         * layout.
         */
        private View deviceMenuListView;
        private Dialog deviceMenuListDialog;
        private TextView ex_list_title;
        private ExpandableListView ex_list;
        private Button ex_list_sure;
        /**
         * Option rows of the custom stream dialog, one inner list per entry of groupStrings.
         * Filled from the presenter's getVideoParam; onChildClick toggles their checked state and
         * customizeSure sends them to setVideoParam.
         */
        public List<List<ChildModel>> childStrings;
        
        /**
         * captureButton plays it on every snapshot, starting it only when it is not already
         * playing.
         */
        private MediaPlayerManager mediaPlayerManager;
        /**
         * One listener shared by both PTZ/preset pagers. onTouch also hands it the touched button
         * and the selected window.
         */
        private ViewPagerOnPageChangeListener viewPagerOnPageChangeListener;
        /**
         * True while the split-layout radio row is shown. screenModel and landscapeScreen toggle
         * it, and the other panel openers reset it to false.
         */
        private boolean ShowScreenLayout = false; // 控制视频头部分和底部部分布局显示和隐藏的标志位
        private boolean isRecord = false; // 控制录像按钮的标志位
        private boolean isAudioOpen = false; // 控制音频按钮的标志位
        private boolean isptzOpen = false; // 控制云台按钮的标志位
        /**
         * Shares the quality row with isShowPlayMode. showStreamModule and landscapeStreamLayout
         * set both flags true, and the stream and play-mode cases in onClick then clear the flag
         * belonging to the other button.
         */
        private boolean isClickStream = false; // 控制流畅模式高清模式按钮的标志位
        /**
         * Index among all grid children, not within the page. In 4-window mode the first window of
         * page 2 (counting from 0) is 8, because onPageSelected computes mScreenMode * position.
         */
        private int selecteWindow = 0; // 保存点选的窗口位置
        /**
         * Previous selection, -1 until the first change. focuseWindow moves the highlight away
         * from it, and intercom() stops any talk-back still running on it.
         */
        private int lastSelecteWindow = -1;
        private boolean isClickFullScreen = false; // 控制横屏全屏显示的标志位
        private boolean isOpenFish = false; // 控制鱼眼模式按钮的标志位
        /**
         * Holds the value last passed to setFishDisplayMode: 1, 2, 3, 5, 7 or 8.
         * dialogFishModeLoyout uses it to pick the icon row, and closeFishEyeUI sets it back to 1.
         */
        private int currentFishMode = 1; // 当前鱼眼模式
        private boolean isCruise = false; // 控制鱼眼巡航按钮的标志位
        private boolean isOpen;
        /**
         * One list handed to both RecyclerViewAdapter and FullRecyclerViewAdapter.
         * refreshRecycleView clears and refills it in place, so both adapters show the same groups
         * after one notify each.
         */
        private List<GroupInfoList> groups = new ArrayList<GroupInfoList>();
        /**
         * Set by refreshRecycleView and read by addFavoritesOK.
         */
        private GroupManager mGroupManager;
        /**
         * Written by the pool thread in settingCustomize and read in the runnable it posts to the
         * UI thread. A null value there means the capability query failed.
         */
        private List<List<ChildModel>> videoParam;
        /**
         * Items are channels, with null entries for empty cells. getView ignores the item and only
         * creates or reuses a VideoPlayWindow; the streams are attached to the windows by the
         * presenter.
         */
        private ArrayAdapter<DeviceInfo.Channels> mAdapter;
        private boolean isShowFavorites = false;
        private boolean isAlarmPBVideo = false;
    /**
     * Titles of the four groups of the custom dialog. Their order fixes the meaning of
     * groupPosition in onChildClick: 0 stream type, 1 resolution, 2 frame rate, 3 bitrate.
     */
    public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType), UIUtils.getString(R.string.TK_Resolution), UIUtils.getString(R.string.TK_Frame), UIUtils.getString(R.string.TK_Bitrate)};

    /**
     * Values picked in the custom dialog. Created on demand in settingCustomize and filled by
     * getVideoParam and onChildClick. customizeSure checks it for zero width, height, bitrate and
     * frame rate before sending.
     */
    private CurrentParam currentParam;
/*---------------------------------------ptz-------------------------------------------------*/
        private ImageView live_ptz, live_full_ptz;
        private ImageView live_ptz_bt_top, live_ptz_bt_bottom, live_ptz_bt_left, live_ptz_bt_right, live_ptz_bt_top_left, live_ptz_bt_top_right, live_ptz_bt_bottom_left, live_ptz_bt_bottom_right;
        private ImageView live_ptz_bt_scan, live_full_ptz_bt_scan;
        private ImageView live_full_ptz_bt_top, live_full_ptz_bt_bottom, live_full_ptz_bt_left, live_full_ptz_bt_right, live_full_ptz_bt_top_left, live_full_ptz_bt_top_right, live_full_ptz_bt_bottom_left, live_full_ptz_bt_bottom_right;
        private LinearLayout live_ptz_camera_layout;
        private RelativeLayout live_full_ptz_camera_layout;
        private ImageView live_ptz_img_top, live_ptz_img_bot, live_ptz_img_left, live_ptz_img_right;
        private RelativeLayout live_ptz_img_layout;
        private LinearLayout live_point, live_full_point;
        private ViewPager live_ptz_preset_vp, live_full_ptz_preset_vp;
    private ImageView live_ptz_preset_vp_ptz, live_full_ptz_preset_vp_ptz, live_full_ptz_preset_vp_preset, live_ptz_preset_vp_preset;
        private RecyclerView live_preset_rv;
        /**
         * True while the landscape bottom bar is shown. landSingleClick flips it, and both
         * orientation setters reset it to false.
         */
        private boolean isShow = false;
    /**
     * Tells which button opened the shared quality row: true after the play-mode button, false
     * after the stream button. It picks the highlighted icon and label, and whether quality or
     * play-mode options are shown.
     */
    private boolean isShow1 = false;
        private RelativeLayout live_screen_layout, live_viewgroup, delecte_window;
        private boolean isShowPanorama = false;
        private TextView live_smoooth_mode, live_real_time_mode;
        private TextView live_full_smoooth_mode, live_full_real_time_mode;
        private TextView live_qualityHD, live_qualityFluency, live_qualityMobile;
        private LinearLayout live_qualitygroup;
        private TextView live_full_qualityHD, live_full_qualityFluency, live_full_qualityMobile;
        private LinearLayout live_full_qualitygroup;
    public ImageView live_stream;
        private ImageView live_full_stream;
        private ImageView live_fullscreen;
        private ImageView live_full_fullscreen;

        /**
         * True while panorama auto-rotation is on. set_panorama_raote toggles it, and
         * closePanorama and panoramaMode turn it off.
         */
        private boolean is_raote = false;
        private LinearLayout live_capture_and_rec;
        private MarqueeMustView live_audio_open_tv, live_fullscreen_tv, live_stream_tv;

    /**
     * Fourteen labels in a fixed order used by setTextViewColor: 0 screen, 1 stream, 2 play mode,
     * 3 panorama, 4 fisheye, 5 intercom, 6 alarm for portrait, then the landscape twins at 7 to 13
     * in the same order.
     */
    private List<MarqueeMustView> tvList = new ArrayList<MarqueeMustView>();
    private MarqueeMustView live_full_audio_open_tv, live_full_fullscreen_tv, live_full_stream_tv;
    private MarqueeMustView live_ptz_tv, live_alarm_tv, live_fish_tv, live_screen_tv, live_device_intercom_tv, live_device_menu_list_tv;
    private MarqueeMustView live_full_ptz_tv, live_full_alarm_tv, live_full_fish_tv, live_full_screen_tv, live_full_device_intercom_tv, live_full_device_menu_list_tv;
    private int quality = 2;//1:HD 2:Fluency 3:Mobile
    /**
     * Values passed to setVideoQuality. setQualityHD, setQualityFluency and setQualityMobile write
     * the same number into quality, but only when the call returns 0.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;

        private RadioGroup live_screen_bt,live_full_screen_bt;

    /**
     * Only RECORD_AUDIO, requested before both audio and intercom start.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

        private int mScreenMode = 1; // 布局分屏模式的标志位
    private ImageView live_play_stop;
    private ImageView live_play_mode;
    private MarqueeMustView live_play_mode_tv;

        /**
         * True while the quality row shows the play-mode options, real-time and smooth. isShow1
         * tells which set of options is visible.
         */
        private boolean isShowPlayMode = false;
        /**
         * When true, onResume does not start live playback. Set from outside through
         * setIsPlayBack.
         */
        private boolean isPlayBack = false;
        private DraggableGridViewPager mDraggableGridViewPager;
        /**
         * Background executor for device calls: capability query, parameter set, alarm output
         * count, and the delay before a preset list update.
         */
        private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
        /**
         * Set by onPause. onResume then only calls resetSurface and skips rebuilding the adapter
         * and restarting playback.
         */
        private boolean isInBackground = false;
        private ImageView live_fish, live_alarm;
        private ImageView live_full_alarm;
    private ImageView player_landscape_screen;

        /**
         * Reused by showToast, so a new message replaces the text of the one on screen instead of
         * queueing behind it.
         */
        private Toast toast;

        // 超时后执行横屏单击处理
        CountDownTimer timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                landSingleClick();
            }
        };

        // 在UI线程关闭云台动画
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

        private LinearLayout live_land_scop_right, live_land_scop_bottom;
        /**
         * Static, so it survives recreation of the fragment. onCheckedChanged copies mScreenMode
         * into it, and setDeviceInfo raises it to the next layout large enough for the devices.
         */
        private static int saveScreenMode = 1;
        private ImageView live_capture, live_full_capture;
        private ImageView live_record, live_full_record;
        private TextView live_customer, live_full_customer;
        public boolean mIsLand = false;
        /**
         * Used by the orientation listener after a full-screen button forced the orientation. It
         * makes the listener wait until the device is held that way before rotating by sensor
         * again.
         */
        private boolean mClickLand = true, mClickPort = true;
        /**
         * Layout to return to on double-tap, and the layout remembered when PTZ, fisheye or
         * panorama force a single window. Starts at 4.
         */
        private int mLastScreenMode = 4;
        /**
         * Current page of the grid, set in onPageSelected and passed to the presenter for focus,
         * dots and surface reset.
         */
        private int mCurrentPager = 0;
        /**
         * True while the double-tap handler rebuilds the grid. During that time onCheckedChanged
         * returns at once and onPageSelected keeps selecteWindow, so the radios the handler checks
         * do not cause a second rebuild.
         */
        private boolean isDoubleClick = false;

        private LiveFragmentPre mLiveFragmentPre;
        private HorizontalScrollView live_Vertical_screen_bottom;

        private ImageView live_device_intercom; // 对讲
        private ImageView live_device_menu_list; // 设备菜单列表
        private ImageView live_fishmode_h;
        private ImageView live_fishmode_cruise;
        private ImageView live_fishmode_v;

        private ImageView live_full_device_intercom;
        private ImageView live_full_device_menu_list;
        private TextView live_device_menu_list_name;
        private ImageView live_full_play_stop;

        private ImageView live_full_fishmode_h;
        private ImageView live_full_fishmode_cruise;
        private ImageView live_full_fishmode_v;

        private RecyclerView live_full_preset_rv;
        private ImageView live_full_panorama_mode;
        private RadioGroup live_full_panorama_mode_layout;
        private MarqueeMustView live_full_panorama_mode_tv;
        private ImageView live_panorama_mode;
        private RadioGroup live_panorama_mode_layout;
        private MarqueeMustView live_panorama_mode_tv;

        private ImageView live_full_panorama_mode_view6;
        private ImageView live_panorama_mode_view6;
        private OrientationEventListener mOrientationListener;

        /**
         * Static copy of the last list passed to setDeviceInfo. Its channel count is compared with
         * the next list to spot one added device, and closeVideo passes it to the presenter.
         */
        private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();

        /**
         * Custom stream-parameter dialog. horizontalScreenCustomer and verticalScreenCustomer
         * resize it, and the orientation listener calls them while it is showing.
         */
        private Dialog dialog;
        private Dialog fishModeDialog;
        private Dialog favoritesDialog;
        private ImageView dialog_fishmode_180;
        private ImageView dialog_fishmode_90;
        private ImageView dialog_fishmode_column;
        private ImageView dialog_fishmode_h;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
        private ImageView dialog_full_fishmode_180;
        private ImageView dialog_full_fishmode_90;
        private ImageView dialog_full_fishmode_column;
        private ImageView dialog_full_fishmode_h;

    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
        private LinearLayout live_fishmode;

        private LinearLayout live_fishmode_h_dialog1, live_fishmode_h_dialog2;
        private LinearLayout live_full_fishmode_h_dialog1, live_full_fishmode_h_dialog2;
        private ImageView live_fishshow_fish, live_full_fishshow_fish;

    /**
     * Static target window for setDeviceInfo: when one new device arrives, it is copied into this
     * slot. -1 means no slot is set. saveVideoWindowId sets it, and an index past the end of the
     * list falls back to 0.
     */
    private static int mWindowId = -1;

        private LinearLayout live_alarm_group;
        private LinearLayout live_full_alarm_group;
        private RadioGroup live_alarm_tabs_container;
        private RadioButton live_alarm_one;
        private RadioButton  live_alarm_tow;
        private RadioButton  live_alarm_three;
        private RadioButton  live_alarm_four;

        private RadioGroup live_full_alarm_tabs_container;
        private RadioButton live_full_alarm_one;
        private RadioButton live_full_alarm_tow;
        private RadioButton live_full_alarm_three;
        private RadioButton live_full_alarm_four;

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                audioButton();

            }
        };
    /** The grant of the last permission request (audio or intercom), which its answer goes to. */
    private PermissionUtils.PermissionGrant mPermissionAsked = mPermissionGrant;

    private LinearLayout live_full_fishmode;

        private Dialog alarmDialog;
        private ImageView live_full_audio_open;
        private ImageView live_audio_open;
        private ImageView live_full_fish;
        private RelativeLayout live_full_fish_layout;

        /**
         * Portrait favorites adapter. It is notified after groups changes, because both adapters
         * read that list.
         */
        private RecyclerViewAdapter recyclerViewAdapter;

        private LinearLayout live_full_add_favorites_layout;
        private FullRecyclerViewAdapter fullRecyclerViewAdapter;
        private LinearLayout live_add_favorites_lyout;
        private Dialog addFavoritesDialog;
        private TextView add_favorites_dialog;
        private TextView add_favorites_cancel;
        private EditText add_favorites_et;
        private TextView add_favorites_ok;
        private Dialog addPresetDialog;
        private TextView add_preset_dialog;
        private TextView add_preset_cancel;
        private EditText add_preset_et;
        private TextView add_preset_ok;

    private RecyclerView live_favorites_group;
    private RecyclerView full_favorites_group;
    private MarqueeMustView live_add_favorites_tv, live_full_add_favorites_tv;
    private ImageView live_add_favorites, live_full_add_favorites;

    private ImageView live_image_zoom_reduce, live_image_zoom_add;
    private ImageView live_full_image_zoom_reduce, live_full_image_zoom_add;
    private ImageView live_image_focus_reduce, live_image_focus_add;
    private ImageView live_full_image_focus_reduce, live_full_image_focus_add;
    private ImageView live_image_iris_reduce, live_image_iris_add;
    private ImageView live_full_image_iris_reduce, live_full_image_iris_add;

    /**
     * Frames of the four arrow images shown briefly when PTZ opens. ptzButton starts them and
     * closePtzAnimate stops them.
     */
    private AnimationDrawable animationDrawableTop;
    private AnimationDrawable animationDrawableBot;
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;

    private ImageView live_full_play_mode;
    private MarqueeMustView live_full_play_stop_tv, live_full_play_mode_tv;
    private ImageView live_screen;
    private TextView add_to_favorites;
    private TextView full_add_to_favorites;

    private TextView live_full_pager_num;

    /**
     * Created in initHandler on the UI thread, so its messages and posted runnables run there.
     * onDestroy clears its queue and then sets it to null.
     */
    private Handler mHandler;
    private Button live_menu_live;
    private Button live_menu_playback;
    private Button live_menu_configuration;
    private Button live_menu_deiviceEdte;
    private Button live_menu_faceSearch;
    private Button live_menu_faceDataBase;

    private ImageView live_full_screen;
    private LinearLayout full_favorites_layout;

    /**
     * Merges a new device list into deviceInfoList. When CommUtils reports getVideoAdd() with
     * getGoToVideoType() == 1 and the new list has the same number of channels or one more, a
     * single added device is copied into the slot saved by saveVideoWindowId and the grid is
     * padded to fill its layout. Otherwise the new list replaces the old one. The merge runs once
     * until onPause clears isSetDeviceInfo.
     */
    public void setDeviceInfo(List<DeviceInfo> list) {
        if (!isSetDeviceInfo) {
            isSetDeviceInfo = true;
            // This copy is taken first because the loop further down removes devices that are
            // already shown from list itself.
            List<DeviceInfo> saveDeviceInfoListTemp = new ArrayList<>();
            saveDeviceInfoListTemp.addAll(list);
            //如果有分屏之后新加的设备
            int count = 0;//新分屏之前多少个设备
            int count2 = 0;//新分屏之后多少个设备

            // The counts are only taken in this mode; otherwise count and count2 stay 0, the
            // equality test below passes, and the else branches simply take list. A device without
            // a channel list counts as one channel.
            if (saveDeviceInfoList != null && list != null && deviceInfoList != null && CommUtils.getInstant().getVideoAdd()
                    && CommUtils.getInstant().getGoToVideoType() == 1) {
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
                // Rebuilds the current list with one entry per channel, copying the device fields
                // into each. Only devices with more than one channel add entries, and the rebuilt
                // list replaces the current one only when it is not empty. Example: one device
                // with 3 channels becomes three entries.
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
                if (listtttt.size() > 0) {
                    deviceInfoList = listtttt;
                }
            }
            // Goes on when the new list has the same channel count as the last one or exactly one
            // more. A larger jump falls through to replacing deviceInfoList with list.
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
                        // A stored layout of 0 gives nothing to size against, so the new list is
                        // used as it is and the snapshot is not saved.
                        if (saveScreenMode == 0) {
                            deviceInfoList = list;
                            return;
                        }
                        // Grows the layout to fit num channels: 2 to 4 gives 4, 5 to 9 gives 9, 10
                        // to 16 gives 16. Above 16 it rounds up to a multiple of the current
                        // layout; for example, num 20 with 16 gives (20/16+1)*16 = 32, while 32
                        // stays 32. Layouts 6 and 8 are never chosen here.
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
                        // Pads the list with empty devices, each with a channel list holding a
                        // single null, until it has saveScreenMode entries. For example, 3
                        // channels in a 4 layout add one entry. onResume turns each of these into
                        // a null adapter item, which is an empty cell.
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
                        // Removes from list each new device that is already shown, matched on
                        // device ID and first channel ID, so only new devices remain.
                        // isHaveNewChannels ends up holding the result of the last comparison
                        // made.
                        for (int i = 0; i < list.size(); i++) {
                            DeviceInfo newChannels = list.get(i);

                            for (int k = 0; k < deviceInfoList.size(); k++) {
                                DeviceInfo oldChannels = deviceInfoList.get(k);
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

                        // If nothing was removed, or the counts are equal and the last comparison
                        // found no match, the incoming list is taken whole. The method then
                        // returns without saving the snapshot.
                        if (list.size() == count2 || (((count == count2) && !isHaveNewChannels))) {
                            deviceInfoList = saveDeviceInfoListTemp;
                            return;
                        }
                        // Exactly one new device and a saved slot: the device's fields and
                        // channels are copied into the existing entry at mWindowId, so the rest of
                        // the grid keeps its order.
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
            // Stores the unedited incoming list for the channel count of the next call.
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
        // The root must be a LinearLayout, because initView takes one.
        View view = inflater.inflate(R.layout.live_fragment, container, false);
        LinearLayout v = (LinearLayout) view;
        // initView comes first because it creates fishModeDialog, favoritesDialog,
        // deviceMenuListDialog and addFavoritesDialog, and, through initPTZPreset,
        // addPresetDialog. The init calls below fill these dialogs.
        initView(v);
        initHandler();
        initData();
        initDialog();
        initFavoritesDialog();
        initDeviceMenuListDialog();
        initAddFavoritesDialog();
        initAddPresetDialog();
        initCustomerDialog();
        // initCustomerDialog and initAddFavoritesDialog must come before this call, because
        // initListener attaches listeners to ex_list, ex_list_sure and the favorites dialog
        // buttons those methods look up.
        initListener();
        startListener();
        initAlarmDailog();
        // captureButton plays this on each snapshot.
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        isRecord = false;
        selecteWindow = 0;
        // Restores the layout saved by onCheckedChanged, defaulting to 1. Nothing is rebuilt here;
        // onResume uses the value when it chooses a radio.
        mScreenMode = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", MyApplication.getContext().MODE_PRIVATE).getInt("screenMode",1);

        // Checked first because EventBus rejects a second registration of the same subscriber.
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Builds the two-button dialog that switches one alarm output. The output number comes from
     * mAlarmId, which showAlarmOutDialog sets just before the dialog opens.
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
                // isOpen tells ioAlarm which success text to show when the device answers.
                isOpen = true;
                m_WaitDialog.show();
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // 13: the window is currently playing
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    // 1 switches the output on and 0 switches it off. A -1 return fails at once;
                    // otherwise the wait dialog stays until ioAlarm cancels it.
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
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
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
        // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge.
        lp.y = 20;
        window.setAttributes(lp);

    }

    /**
     * Makes one wait dialog and keeps it for every later operation.
     */
    private void initWaitDialog() {
        if (m_WaitDialog == null) {
            m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Operating);
        }
    }

    /**
     * Fills fishModeDialog, which initView created, with two icon rows: the first holds four
     * display modes and the second holds two. dialogFishModeLoyout decides which row shows. The
     * dialog spans the screen width and is 120 dp tall at the bottom.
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
        // After a return from the background, or with no device list, only the surfaces are reset.
        // Otherwise the adapter is rebuilt from deviceInfoList, playback starts unless a playback
        // view is active, and a layout radio is checked; because m_bNu is now true, checking it
        // runs onCheckedChanged.
        if (isInBackground || deviceInfoList == null) {
            mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        } else {
            try {
                mAdapter.clear();
                // Every channel becomes one adapter item, empty nulls included, so item positions
                // match window positions.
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
                if (!isAlarmPBVideo && !isPlayBack) {
                    devicePlayList();
                }
                int deviceNum = deviceInfoList.size();
                // With an empty list the saved mode decides. Mode 1 calls setScreenNum directly;
                // every other mode checks its radio, and that radio's change event does the
                // rebuild.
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
                    // When the CommUtils preview flag is set, the smallest layout that holds all
                    // devices is chosen: 5 devices check the 6-window radio at index 2, and 12
                    // devices check the 16-window radio. Otherwise a single window is used.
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
        // Cleared only after the branch, so the test at the top saw the value onPause left.
        isInBackground = false;

    }

    @Override
    public void onDestroyView() {
        // Resets the layout to one window, unregisters from EventBus and shuts PTZ for the view
        // that is being destroyed.
        super.onDestroyView();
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
        // Clears the flag so the next list is merged again and marks the fragment as in the
        // background. It then stops every live feature on the selected window and closes all
        // videos through the presenter. With no selected window, it returns before closing
        // anything.
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlayWindow windows = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (windows == null) {
            return;
        }
        if (isptzOpen) {
            closePTZ();
        }
        if (isOpenFish) {
            closeFishEyeUI(windows);
        }
        // panoramaMode turns portrait panorama off and clears the flag. Setting the flag back to
        // true makes fullPanoramaMode take its closing branch as well, so the landscape views are
        // reset too.
        if (isShowPanorama) {
            panoramaMode();
            isShowPanorama = true;
            fullPanoramaMode();
        }
        // For audio, only the icons and the flag are reset here; closeAllVedio below handles the
        // windows.
        if (windows.getIsOpenAudio()) {
            live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
            live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
            isAudioOpen = false;
        }
        // intercom() takes its stop branch because the flag is set.
        if (isOpenIntercom) {
            intercom();
            isOpenIntercom = false;
        }
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        mLiveFragmentPre.closeAllVedio(mDraggableGridViewPager);

    }

    /**
     * Creates the presenter and an adapter whose getView only makes windows. The resource id 0 is
     * never inflated because getView is overridden, and a recycled convertView is returned
     * unchanged.
     */
    private void initData() {
        mLiveFragmentPre = new LiveFragmentPre(getActivity(), this);
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VideoPlayWindow videoPlayWindow = null;
                if (convertView == null) {
                    videoPlayWindow = new VideoPlayWindow(getActivity());
                    // Each new window receives the fragment's handler.
                    videoPlayWindow.setHandler(mHandler);
                    convertView = videoPlayWindow;

                }

                return convertView;
            }
        };
        mDraggableGridViewPager.setAdapter(mAdapter);
    }

    // A message with what == 2 toggles the selected window between single-window and split-screen layout.
    private void initHandler(){
        // Built without a Looper argument, so it binds to the thread running onCreateView, which
        // is the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    // Set first so that the radios checked below neither trigger onCheckedChanged
                    // nor let onPageSelected move the selection.
                    isDoubleClick = true;
                    VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                    if (window != null&&window.getDeviceInfo() != null){
                        // A window whose stream has not started is left alone.
                        if (window.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
                            isDoubleClick = false;
                            return;
                        }
                        IntercomState(window);
                    }else {
                        return;
                    }
                    // Swaps the current and remembered layouts. From 1 with a remembered 4, the
                    // grid goes to 4 and remembers 1; from 9, it goes to 1 and remembers 9. The
                    // radio for the new layout is checked in both toolbars.
                    if (mScreenMode == 1) {
                        mScreenMode = mLastScreenMode;
                        mLastScreenMode = 1;
                        if (mScreenMode == 4) {
                            ((RadioButton) live_full_screen_bt.getChildAt(1)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        } else if (mScreenMode == 6) {
                            ((RadioButton) live_full_screen_bt.getChildAt(2)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        } else if (mScreenMode == 8) {
                            ((RadioButton) live_full_screen_bt.getChildAt(3)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        } else if (mScreenMode == 9) {
                            ((RadioButton) live_full_screen_bt.getChildAt(4)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(4)).setChecked(true);
                        } else if (mScreenMode == 16) {
                            ((RadioButton) live_full_screen_bt.getChildAt(5)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(5)).setChecked(true);
                        }
                        if (mIsLand) {
                            live_full_point.setVisibility(View.VISIBLE);
                            live_full_pager_num.setVisibility(View.GONE);
                        }

                    } else {
                        int index = mScreenMode;
                        ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                        mLastScreenMode =index;
                        mScreenMode = 1;
                        if (mIsLand) {
                            live_full_point.setVisibility(View.GONE);
                            live_full_pager_num.setVisibility(View.VISIBLE);
                        }
                    }
                    // videoWindowDouble gets columns and rows: 6 is 3 by 2, 8 is 4 by 2, and the
                    // square layouts use the square root, so 1, 4, 9 and 16 give 1, 2, 3 and 4.
                    if (mScreenMode == 6) {
                        mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, 3, 2, selecteWindow, deviceInfoList);
                    } else if (mScreenMode == 8) {
                        mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, 4, 2, selecteWindow, deviceInfoList);

                    } else {
                        mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, (int) Math.sqrt(mScreenMode), (int) Math.sqrt(mScreenMode), selecteWindow, deviceInfoList);

                    }
                    if (mScreenMode != 1) {
                        mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                    }
                    if (mIsLand) {
                        if (mScreenMode != 1) {
                            live_full_point.setVisibility(View.VISIBLE);
                            live_full_pager_num.setVisibility(View.GONE);
                        } else {
                            live_full_point.setVisibility(View.GONE);
                            live_full_pager_num.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mScreenMode != 1) {
                            live_point.setVisibility(View.VISIBLE);
                            live_pager_num.setVisibility(View.GONE);
                        } else {
                            live_point.setVisibility(View.GONE);
                            live_pager_num.setVisibility(View.VISIBLE);
                        }
                    }
                    live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    // Cleared last, after all radios have been changed.
                    isDoubleClick = false;
                }
            }
        };

    }

    /**
     * Routes clicks to onClick and radio changes to onCheckedChanged for both toolbars. The PTZ,
     * zoom, iris and focus buttons get touch listeners instead, so onTouch sees both the press and
     * the release. It also installs the grid's page, click, long-click, double-click and rearrange
     * handlers.
     */
    private void initListener() {
        live_screen_bt.setOnCheckedChangeListener(this);
        live_capture.setOnClickListener(this);
        live_record.setOnClickListener(this);
        live_screen.setOnClickListener(this);
        live_audio_open.setOnClickListener(this);
        live_ptz.setOnClickListener(this);
        live_fullscreen.setOnClickListener(this);
        live_screen_bt.setOnClickListener(this);
        live_stream.setOnClickListener(this);
        live_qualityHD.setOnClickListener(this);
        live_qualityFluency.setOnClickListener(this);
        live_qualityMobile.setOnClickListener(this);
        live_play_stop.setOnClickListener(this);
        live_fish.setOnClickListener(this);
        live_fishmode_h.setOnClickListener(this);
        live_fishmode_v.setOnClickListener(this);
        live_fishmode_cruise.setOnClickListener(this);
        live_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        live_add_favorites.setOnClickListener(this);
        add_favorites_cancel.setOnClickListener(this);
        add_favorites_ok.setOnClickListener(this);
        live_customer.setOnClickListener(this);
        ex_list.setOnChildClickListener(this);
        ex_list.setOnGroupClickListener(this);
        ex_list_sure.setOnClickListener(this);

        live_alarm.setOnClickListener(this);
        live_alarm_one.setOnClickListener(this);
        live_alarm_tow.setOnClickListener(this);
        live_alarm_three.setOnClickListener(this);
        live_alarm_four.setOnClickListener(this);
        live_panorama_mode.setOnClickListener(this);
        live_panorama_mode_view6.setOnClickListener(this);
        live_panorama_mode_layout.setOnCheckedChangeListener(this);

        // menu event
        live_device_menu_list.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_faceDataBase.setOnClickListener(this);
        live_menu_faceSearch.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);

        live_menu_configuration.setOnClickListener(this);
        live_menu_live.setOnClickListener(this);
        live_menu_playback.setOnClickListener(this);

        // play mode event
        live_real_time_mode.setOnClickListener(this);
        live_smoooth_mode.setOnClickListener(this);
        live_play_mode.setOnClickListener(this);
        live_device_intercom.setOnClickListener(this);

        live_full_capture.setOnClickListener(this);
        live_full_record.setOnClickListener(this);
        live_full_screen.setOnClickListener(this);
        live_full_audio_open.setOnClickListener(this);
        live_full_ptz.setOnClickListener(this);
        live_full_stream.setOnClickListener(this);
        live_full_fullscreen.setOnClickListener(this);
        live_full_screen_bt.setOnCheckedChangeListener(this);
        live_full_qualityHD.setOnClickListener(this);
        live_full_qualityFluency.setOnClickListener(this);
        live_full_qualityMobile.setOnClickListener(this);
        live_full_fish.setOnClickListener(this);
        live_full_play_stop.setOnClickListener(this);
        live_full_customer.setOnClickListener(this);
        live_full_fishmode_h.setOnClickListener(this);
        live_full_fishmode_v.setOnClickListener(this);
        live_full_fishmode_cruise.setOnClickListener(this);
        live_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        live_full_add_favorites.setOnClickListener(this);

        // full panorama event
        live_full_panorama_mode.setOnClickListener(this);
        live_full_panorama_mode_view6.setOnClickListener(this);
        live_full_panorama_mode_layout.setOnCheckedChangeListener(this);

        // full alarm event
        live_full_alarm.setOnClickListener(this);
        live_full_alarm_one.setOnClickListener(this);
        live_full_alarm_tow.setOnClickListener(this);
        live_full_alarm_three.setOnClickListener(this);
        live_full_alarm_four.setOnClickListener(this);

        // full play mode event
        live_full_real_time_mode.setOnClickListener(this);
        live_full_smoooth_mode.setOnClickListener(this);
        live_full_play_mode.setOnClickListener(this);
        live_full_device_menu_list.setOnClickListener(this);

        // full screen player event
        player_landscape_screen.setOnClickListener(this);
        live_full_device_intercom.setOnClickListener(this);

    // The grid calls back through DraggableGridViewPager.VideoControlInterface, which this class
    // implements.
    mDraggableGridViewPager.setVideoControlInterface(this);

        // ptz event
         live_ptz_bt_top.setOnTouchListener(this);
         live_ptz_bt_top_right.setOnTouchListener(this);
         live_ptz_bt_right.setOnTouchListener(this);
         live_ptz_bt_bottom_right.setOnTouchListener(this);
         live_ptz_bt_bottom.setOnTouchListener(this);
         live_ptz_bt_bottom_left.setOnTouchListener(this);
         live_ptz_bt_left.setOnTouchListener(this);
         live_ptz_bt_top_left.setOnTouchListener(this);
         live_ptz_bt_scan.setOnTouchListener(this);
        live_image_zoom_add.setOnTouchListener(this);
        live_image_zoom_reduce.setOnTouchListener(this);
        live_image_iris_add.setOnTouchListener(this);
        live_image_iris_reduce.setOnTouchListener(this);
        live_image_focus_add.setOnTouchListener(this);
        live_image_focus_reduce.setOnTouchListener(this);

         live_full_ptz_bt_top.setOnTouchListener(this);
         live_full_ptz_bt_top_right.setOnTouchListener(this);
         live_full_ptz_bt_right.setOnTouchListener(this);
         live_full_ptz_bt_bottom_right.setOnTouchListener(this);
         live_full_ptz_bt_bottom.setOnTouchListener(this);
         live_full_ptz_bt_bottom_left.setOnTouchListener(this);
         live_full_ptz_bt_left.setOnTouchListener(this);
         live_full_ptz_bt_top_left.setOnTouchListener(this);
         live_full_ptz_bt_scan.setOnTouchListener(this);
        live_full_image_zoom_add.setOnTouchListener(this);
        live_full_image_zoom_reduce.setOnTouchListener(this);
        live_full_image_iris_add.setOnTouchListener(this);
        live_full_image_iris_reduce.setOnTouchListener(this);
        live_full_image_focus_add.setOnTouchListener(this);
        live_full_image_focus_reduce.setOnTouchListener(this);

        mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page moves the selection to the page's first window, so page 2 in
                // 4-window mode gives window 8, unless a double-tap rebuild is under way. The
                // dots, the page text, the focus and the toolbar icons are then brought in line
                // with that window.
                mCurrentPager = position;
                if (!isDoubleClick) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = mScreenMode * position;
                }
                // Only multi-window layouts show dots. The dot at the current page index gets the
                // focused image in both toolbars.
                if (mScreenMode != 1) {
                    for (int i = 0; i < live_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }
                mLiveFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mDraggableGridViewPager, mAdapter);
                int totalPager = mAdapter.getCount();
                // Integer division: 10 items in 4-window mode show x/2. The adapter is normally
                // padded to a whole number of pages.
                live_pager_num.setText((position+1) + "/" + totalPager / mScreenMode);
                live_full_pager_num.setText((position+1) + "/" + totalPager / mScreenMode);
                VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (null != currentWindow) {
                    // Only switches the record icon off; a window that is recording does not
                    // switch it on here.
                    if (!currentWindow.getIsRecord()) {
                        live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }
                }
                showStreamType();
                mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                // Audio is tracked for one window only, so if the new window is not playing audio
                // the icon and the flag go to off.
                if(isAudioOpen==true && null != currentWindow) {
                    if (!currentWindow.getIsOpenAudio()) {
                        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                        isAudioOpen = false;
                    }
                }
                //切换 播放模式
                if(isShowPlayMode && null != currentWindow) {
                    // Play mode 1 is real-time and 0 is smooth, matching the buttons in onClick.
                    // The active mode is drawn in the highlight colour #00bcd4.
                    live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
               Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });

        mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                 // A null item is an empty cell, which cannot be selected.
                 if(mAdapter.getItem(position) == null)
                        return;

                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    // Runs before the same-window check, so tapping the window that is already
                    // selected still toggles the landscape bar.
                    delayedHideMenu();
                    if (selecteWindow == lastSelecteWindow)
                        return;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                    VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                    if (null != currentWindow) {
                        if (currentWindow.getIsRecord()) {
                            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                            isRecord = true;
                        } else {
                            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                            isRecord = false;
                        }
                        // Audio on shows toolbar_audio and audio off shows toolbar_audio_selected,
                        // the same pairing that openAudio and clossAudio use.
                        if (currentWindow.getIsOpenAudio()) {
                            live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                            live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                            isAudioOpen = true;
                        } else {
                            live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                            live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                            isAudioOpen = false;
                        }
                        IntercomState(currentWindow);
                        if (currentWindow.getIsOpenPTZ()) {
                            live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                            live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                            isptzOpen = true;
                            // The grid keeps its own PTZ, fisheye and panorama flags, which are
                            // kept in step with the fragment's.
                            mDraggableGridViewPager.isOpenPTZ = true;
                        } else {
                            live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz));
                            live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_ptz));
                            isptzOpen = false;
                            mDraggableGridViewPager.isOpenPTZ = false;
                        }

                        // show play_stop button state change
                        if (currentWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                        } else if (currentWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED) {
                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                        }

                        // leave fish eye mode when the newly selected window is playing
                        if (currentWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED && isOpenFish) {
                            currentWindow.openFishEye(false);
                            isOpenFish = false;
                            mDraggableGridViewPager.isOpenFish = false;
                        }

                        // fix stream type when click each window
                        if (isClickStream) {
                            showStreamModule();
                        }
                     //隐藏/显示 播放方式
                        if(isShowPlayMode){
                            live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                        }
                    }

            }
        });
        mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on a real cell selects and focuses it without touching the toolbar.
                // Returning true reports the press as handled.
                if (mAdapter.getItem(position) != null)
                {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }
                return true;
            }
        });

        mDraggableGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Queues message 2 instead of acting inline, so the rebuild in initHandler runs
                // after the current touch event has returned.
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });

        mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int start, int end) {
                // Swaps the adapter items at start and end after a drag. The selection follows a
                // dragged channel to end; dragging an empty cell onto a channel moves the
                // selection one place forward.
                DeviceInfo.Channels startItem = (DeviceInfo.Channels) mAdapter.getItem(start);
                DeviceInfo.Channels endItem = (DeviceInfo.Channels) mAdapter.getItem(end);
                if (startItem != null) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = end;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                } else if (startItem == null && endItem != null) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = selecteWindow + 1;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }

                // Notifications are held off, so the four edits below cause a single refresh at
                // notifyDataSetChanged.
                mAdapter.setNotifyOnChange(false);
                DeviceInfo.Channels startValue = (DeviceInfo.Channels) mAdapter.getItem(start);
                DeviceInfo.Channels endValue = (DeviceInfo.Channels) mAdapter.getItem(end);
                // Removing start and inserting at end shifts the old end item by one place, so it
                // is taken from end+1 or end-1 and put at start. For [A,B,C,D] with start 0 and
                // end 2: [B,C,D], then [B,C,A,D], then C is removed and reinserted at 0, giving
                // [C,B,A,D].
                mAdapter.remove(startValue);
                mAdapter.insert(startValue, end);
                if (start > end) {
                    mAdapter.remove(mAdapter.getItem(end + 1));
                    mAdapter.insert(endValue, start);
                }
                else
                {
                    mAdapter.remove(mAdapter.getItem(end - 1));
                    mAdapter.insert(endValue, start);
                }

                mAdapter.notifyDataSetChanged();
                VideoPlayWindow endArrange = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(end);
                VideoPlayWindow startArrange = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(start);
                // Both moved windows restart their video after the swap, and the play/stop icons
                // return to the playing state.
                endArrange.rearrangeResetVideo();
                startArrange.rearrangeResetVideo();
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            }
        });

    }

    /**
     * 根据窗口对讲状态刷新对讲按钮
     */
    private void IntercomState(VideoPlayWindow window) {
        // Only the portrait icon is set here. The label is 12 in landscape and 5 in portrait, and
        // m_num keeps it for the orientation setters.
        if (window.getIsStartTalkBack()) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            isOpenIntercom = true;
            if (mIsLand) {
                setTextViewColor(12, true);
                m_num = 12;
            } else {
                setTextViewColor(5, true);
                m_num = 5;
            }
        } else {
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

    private void delayedHideMenu() {
        // Cancelled first so that a running countdown cannot hide the bar partway through the
        // toggle below.
        this.timer.cancel();
        landSingleClick();
        // The bar auto-hides after 10 s only in landscape, only when it is now shown, and only
        // when PTZ is closed, because landSingleClick would also hide the PTZ panel.
        if (mIsLand && isShow && !isptzOpen) {
            this.timer.start();
        }
    }

    /**
     * 绑定竖屏和横屏控件
     */
    private void initView(LinearLayout layout) {
        live_capture = (ImageView) layout.findViewById(R.id.live_capture);
        live_record = (ImageView) layout.findViewById(R.id.live_record);
        live_screen = (ImageView) layout.findViewById(R.id.live_screen);
        live_audio_open = (ImageView) layout.findViewById(R.id.live_audio_open);
        live_ptz = (ImageView) layout.findViewById(R.id.live_ptz);
        live_stream = (ImageView) layout.findViewById(R.id.live_stream);
        live_fullscreen = (ImageView) layout.findViewById(R.id.live_fullscreen);
        // The first radio is checked right after lookup, while m_bNu is still false, so
        // onCheckedChanged ignores it.
        live_screen_bt = (RadioGroup) layout.findViewById(R.id.live_screen_bt);
        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
        mDraggableGridViewPager = (DraggableGridViewPager) layout.findViewById(R.id.live_scroll_view);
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
        // These dialogs are created here, before the init methods that fill them run.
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
        // Portrait labels are added first, at 0 to 6, and the landscape twins follow at 7 to 13.
        // setTextViewColor and m_num rely on this order.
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
        tvList.add(live_full_screen_tv);
        tvList.add(live_full_stream_tv);
        tvList.add(live_full_play_mode_tv);
        tvList.add(live_full_panorama_mode_tv);
        tvList.add(live_full_fish_tv);
        tvList.add(live_full_device_intercom_tv);
        tvList.add(live_full_alarm_tv);
        // 是否显示按钮文字
        if (MyApplication.getContext().getSharedPreferences("ShowText", MyApplication.getContext().MODE_PRIVATE).getBoolean("isShowText", true)) {
            // When the preference is false, the labels keep the visibility the layout gives them.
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
        // Both favorites adapters share the groups list, so refreshing it once serves both.
        fullRecyclerViewAdapter = new FullRecyclerViewAdapter(getActivity(), groups);
        fullRecyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        fullRecyclerViewAdapter.setAddFavoritesInterface(this);
        full_favorites_group.setAdapter(fullRecyclerViewAdapter);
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
        live_full_customer.setVisibility(View.VISIBLE);
        live_full_customer.setText(UIUtils.getString(R.string.TK_Custom));
        live_full_device_menu_list = (ImageView) layout.findViewById(R.id.live_full_device_menu_list);
        delecte_window = (RelativeLayout) layout.findViewById(R.id.delecte_window);
        mDraggableGridViewPager.setRemoveWindowView(delecte_window);
        //竖屏摇杆
        live_ptz_img_layout = (RelativeLayout) layout.findViewById(R.id.live_ptz_img_layout);
        live_ptz_img_top = (ImageView) layout.findViewById(R.id.live_ptz_img_top);
        live_ptz_img_bot = (ImageView) layout.findViewById(R.id.live_ptz_img_bot);
        live_ptz_img_left = (ImageView) layout.findViewById(R.id.live_ptz_img_left);
        live_ptz_img_right = (ImageView) layout.findViewById(R.id.live_ptz_img_right);
        // All four arrow images use the same animation-list. Each getDrawable is cast to
        // AnimationDrawable so that ptzButton can start it and closePtzAnimate can stop it.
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
        // The PTZ and preset layouts are inflated without a parent because they become pages of
        // the preset ViewPagers in initPTZPreset. Their buttons are therefore found in these
        // views, not in layout.
        LinearLayout ptzLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_ptz_layout, null);
        LinearLayout presetLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.live_preset_layout, null);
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
        // The portrait preset list is a three-column grid; the landscape list below is a single
        // vertical column.
        live_preset_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        //横屏云台
        live_full_ptz_preset_vp = (ViewPager) layout.findViewById(R.id.live_full_ptz_preset_vp);
        RelativeLayout fullPtzLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.live_full_ptz_layout, null);
        RelativeLayout fullPresetLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.live_full_preset_layout, null);
        live_full_ptz_preset_vp_ptz = (ImageView) layout.findViewById(R.id.live_full_ptz_preset_vp_ptz);
        live_full_ptz_preset_vp_preset = (ImageView) layout.findViewById(R.id.live_full_ptz_preset_vp_preset);
        // Called before the landscape buttons are looked up. This works because those lookups read
        // the detached views passed in here.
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

    /**
     * Sets up two ViewPagers, portrait and landscape, each with the PTZ controls as page 0 and the
     * preset list as page 1. Both share one page listener that calls onPTZPresetPageSelected. It
     * also creates addPresetDialog, which initAddPresetDialog fills later.
     */
    private void initPTZPreset(LinearLayout vertical_scrren, LinearLayout vertical_scrren_land, RelativeLayout full_vertical_scrren, RelativeLayout full_vertical_scrren_land) {
        addPresetDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        ArrayList<View> vertical_screen_list = new ArrayList<>();
        ArrayList<View> full_screen_list = new ArrayList<>();
        vertical_screen_list.add(vertical_scrren);
        vertical_screen_list.add(vertical_scrren_land);
        full_screen_list.add(full_vertical_scrren);
        full_screen_list.add(full_vertical_scrren_land);
        MYViewPagerAdapter vertical_pagerAdapter = new MYViewPagerAdapter();
        MYViewPagerAdapter full_pagerAdapter = new MYViewPagerAdapter();
        vertical_pagerAdapter.setViews(vertical_screen_list);
        full_pagerAdapter.setViews(full_screen_list);
        live_ptz_preset_vp.setAdapter(vertical_pagerAdapter);
        live_full_ptz_preset_vp.setAdapter(full_pagerAdapter);
        viewPagerOnPageChangeListener = new ViewPagerOnPageChangeListener();
        viewPagerOnPageChangeListener.setonPTZPresetPageSelecteListener(this);
        live_ptz_preset_vp.addOnPageChangeListener(viewPagerOnPageChangeListener);
        live_full_ptz_preset_vp.addOnPageChangeListener(viewPagerOnPageChangeListener);
    }

    /**
     * Highlights the label at position in #00bcd4 and resets every other tvList label: 0 to 6 to
     * black for the portrait bar, 7 and up to white for the landscape overlay. Example: (8, true)
     * colours the landscape stream label and resets the other thirteen. Passing -1 resets them
     * all.
     */
    private void setTextViewColor(int position, boolean isSelect) {
        isSelecte = isSelect;
        if (tvList != null) {
            for (int i = 0; i < tvList.size(); i++) {
                if (i > 6) {
                    if (position == i && isSelect) {
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    } else {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    if (position == i && isSelect) {
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    } else {
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }
        // The PTZ labels are not in tvList, so they are reset here by hand. Positions 3 and 4
        // (panorama and fisheye) turn the portrait PTZ label black, and 10 or 11 turn the
        // landscape one white.
        if (position != 3 && position != 4) {
            if (position == 10 || position == 11) {
                live_full_ptz_tv.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            live_ptz_tv.setTextColor(Color.parseColor("#000000"));
        }
        // -1 is what fullAddFavorites passes, so that call keeps its landscape favorites label
        // highlighted; every other call resets that label to white.
        if (position != -1){
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Builds the portrait favorites sheet: a horizontal list of groups with an add header, pinned
     * to the bottom, full width and 200 dp tall. groups is cleared here and refilled by
     * refreshRecycleView before each show.
     */
    private void initFavoritesDialog() {
        View favorites = LayoutInflater.from(getActivity()).inflate(R.layout.favorites_layout, null);
        live_favorites_group = favorites.findViewById(R.id.favorites_group);
        add_to_favorites = favorites.findViewById(R.id.add_to_favorites);
        add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        live_favorites_group.setLayoutManager(linearLayoutManager);
        groups.clear();
        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), groups);
        recyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        recyclerViewAdapter.setAddFavoritesInterface(this);
        live_favorites_group.setAdapter(recyclerViewAdapter);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_layout, live_favorites_group, false);
        final TextView headView_title = headView.findViewById(R.id.add_favorites_tx);
        headView_title.setText(UIUtils.getString(R.string.TK_AddFavorite));
        recyclerViewAdapter.setHeadView(headView);
        favoritesDialog.setContentView(favorites);
        Window window = favoritesDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = UIUtils.dip2px(200);
        window.setAttributes(layoutParams);
        favoritesDialog.setCancelable(true);
    }

    /**
     * Name dialog for a new favorites group, three quarters of the screen width (810 px on a 1080
     * px wide display). addFavoritesOK reads its text.
     */
    private void initAddFavoritesDialog() {
        View favorites = LayoutInflater.from(getActivity()).inflate(R.layout.add_favorites, null);
        add_favorites_et = favorites.findViewById(R.id.add_favorites_et);
        add_favorites_dialog = favorites.findViewById(R.id.add_favorites_dialog);
        add_favorites_dialog.setText(UIUtils.getString(R.string.TK_AddFavorite));
        add_favorites_cancel = favorites.findViewById(R.id.add_favorites_cancel);
        add_favorites_cancel.setText(UIUtils.getString(R.string.TK_Close));
        add_favorites_ok = favorites.findViewById(R.id.add_favorites_ok);
        add_favorites_ok.setText(UIUtils.getString(R.string.TK_Save));
        addFavoritesDialog.setContentView(favorites);
        Window window = addFavoritesDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        window.setAttributes(layoutParams);
        addFavoritesDialog.setCancelable(true);
    }

    /**
     * Attaches the menu view inflated in initView to its dialog as a full-width, 220 dp tall
     * bottom sheet.
     */
    private void initDeviceMenuListDialog() {
        deviceMenuListDialog.setContentView(deviceMenuListView);
        Window window = deviceMenuListDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = UIUtils.dip2px(220);
        window.setAttributes(layoutParams);
        deviceMenuListDialog.setCancelable(true);
    }

    /**
     * Disables any earlier orientation listener so that two never run at once. The new listener
     * maps sensor angles to portrait or landscape and switches the layout, ignoring angles that
     * fall between the bands.
     */
    private final void startListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = new OrientationEventListener(getActivity()) {

            @Override
            public void onOrientationChanged(int rotation) {
                // Sensor events can arrive after detach, when there is no activity to rotate.
                if (getActivity() == null) {
                    return;
                }
                // The lock button sets this flag, and rotation is ignored while it is set.
                if(CommUtils.getInstant().getIsStopRotation()){
                    return;
                }

                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat.
                if (rotation == -1) {
                    return;
                }
                // Portrait band: 1 to 30, or 330 and up. Landscape band: 230 to 300, or 61 to 90.
                // Angles in the gaps, such as 45, 180 or 315, change nothing, so readings near a
                // boundary do not flip the layout back and forth.
                if ((rotation > 0 && rotation <= 30) || (rotation >= 330)) {
                    //竖屏
                    if (isClickFullScreen) {
                        // After the full-screen button forced landscape, mIsLand is true and
                        // mClickLand false, so portrait readings return here. The first landscape
                        // reading then sets mClickLand and clears isClickFullScreen, and from then
                        // on the sensor drives rotation again.
                        if (!mIsLand || mClickLand) {
                            mClickPort = true;
                            isClickFullScreen = false;
                            mIsLand = false;
                        } else {
                            return;
                        }
                    } else {
                        if (mIsLand) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;
                            // An open custom dialog is laid out again for the new orientation.
                            if(dialog.isShowing()){
                                verticalScreenCustomer();
                            }
                        }
                    }
                } else if (((rotation >= 230 && rotation <= 300) || ((rotation > 60) && (rotation <= 90)))) {
                    //横屏
                    if (isClickFullScreen) {
                        // With isClickFullScreen set, a landscape reading only records the state:
                        // mClickLand becomes true, the flag is cleared and mIsLand is set. No
                        // rotation is requested here.
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            isClickFullScreen = false;
                            mIsLand = true;
                        } else {
                            return;
                        }
                    } else {
                        if (!mIsLand) {
                            // Chooses the landscape side from the angle: 270 gives
                            // SCREEN_ORIENTATION_LANDSCAPE and 75 gives REVERSE_LANDSCAPE.
                            if ((rotation >= 230 && rotation <= 310)) {//两个横屏 角度限定
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (rotation > 30 && rotation <= 90 ) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                            if(dialog.isShowing()){
                                horizontalScreenCustomer();
                            }
                        }
                    }
                }

            }
        };
        // On devices without a usable sensor, the listener stays disabled.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }


    /**
     * Hides the system bars for the landscape overlay. On API 19 and up, the sticky immersive
     * flags keep the status and navigation bars hidden, and a swipe shows them only briefly.
     * Exceptions, for example when no activity is attached, are swallowed.
     */
    public void hideBottomUIMenu() {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Passes View.VISIBLE, which is 0, so every system UI flag set by hideBottomUIMenu is cleared.
     * Both branches do the same thing.
     */
    protected void showBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);

        }
    }

    /**
     * Switches to the landscape overlay. It hides the portrait toolbar, sets the full-screen
     * window flags, and then redraws each landscape panel from the flags the portrait side left.
     * Each panel check can hide live_land_scop_right, and the block near the end makes the final
     * call.
     */
    private void setOrientationLandScape() {
        player_landscape_screen.setVisibility(View.VISIBLE);
        hideBottomUIMenu();
        mDraggableGridViewPager.isScroll = false;
        if(isptzOpen || isOpenFish){
            live_land_scop_bottom.setVisibility(View.VISIBLE);
        }
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.VISIBLE);
        if (mScreenMode == 1) {
            live_full_point.setVisibility(View.GONE);
            live_full_pager_num.setVisibility(View.VISIBLE);
        } else {
            live_full_point.setVisibility(View.VISIBLE);
            live_full_pager_num.setVisibility(View.GONE);
        }
        favoritesDialog.dismiss();
        live_capture_and_rec.setVisibility(View.GONE);
        live_Vertical_screen_bottom.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_viewgroup.setVisibility(View.GONE);
        live_pager_num.setVisibility(View.GONE);
        live_panorama_mode_layout.setVisibility(View.GONE);
        live_ptz_camera_layout.setVisibility(View.GONE);
        // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // under the system bars. setOrientationPortrait clears both.
        WindowManager.LayoutParams wlp = getActivity().getWindow().getAttributes();
        wlp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(wlp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mIsLand = true;
        // Setting mClickLand to false arms the orientation listener's check after a rotation
        // forced by a button.
        mClickLand = false;
        // isShow false makes the delayedHideMenu call at the end show the bar and start its
        // countdown.
        isShow = false;
        if (ShowScreenLayout) {
            live_full_screen_bt.setVisibility(View.VISIBLE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_screen_bt.setVisibility(View.GONE);
        }
        if (isShowFavorites) {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
        } else {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        }
        // isShow1 false means the row was opened from the stream button, so the quality options
        // show. The next block covers a row opened from the play-mode button.
        if (isClickStream && !isShow1) {
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_qualityHD.setVisibility(View.VISIBLE);
            live_full_qualityFluency.setVisibility(View.VISIBLE);
            live_full_customer.setVisibility(View.VISIBLE);
            live_full_real_time_mode.setVisibility(View.GONE);
            live_full_smoooth_mode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_qualitygroup.setVisibility(View.GONE);
        }
        if (isShowPlayMode && isShow1){
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_qualityHD.setVisibility(View.GONE);
            live_full_qualityFluency.setVisibility(View.GONE);
            live_full_customer.setVisibility(View.GONE);
            live_full_real_time_mode.setVisibility(View.VISIBLE);
            live_full_smoooth_mode.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        } else {
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        }
        if (isOpenFish) {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeDialog.dismiss();
        } else {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }
        if (isShowPanorama) {
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            // Copies the checked panorama radio from the portrait group to the landscape one,
            // looping over six children of each group.
            for (int i = 0; i < 6; i++) {
                if (((RadioButton) live_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) live_full_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        if (isptzOpen){
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
        } else {
            live_full_ptz_camera_layout.setVisibility(View.GONE);
        }

        if (isOpenIntercom){
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        } else {
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_mic_2x));
        }

        // Decides the right-hand button column last: it is shown only when no option panel is
        // open.
        if (ShowScreenLayout || isClickStream || isOpenFish || isClikAlarmBt || isShowPanorama || isShowPlayMode || isptzOpen){
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }

        if (isClikAlarmBt){
            live_full_alarm_group.setVisibility(View.VISIBLE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        } else {
            live_full_alarm_group.setVisibility(View.GONE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        }
        // Mirrors the portrait layout radio. Checking a different landscape radio runs
        // onCheckedChanged, which applies that layout again and saves it.
        for (int i = 0;i<6;i++){
            if (((RadioButton)live_screen_bt.getChildAt(i)).isChecked()){
                ((RadioButton) live_full_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // Moves the highlight to the landscape twin by adding 7; for example, fisheye 4 becomes
        // 11.
        if (isSelecte){
            setTextViewColor(m_num += 7,true);
        }
        delayedHideMenu();
        ((MainActivity) getActivity()).hideTabSlid(true);
    }

    /**
     * Returns from the landscape overlay. It hides all landscape panels, shows the portrait
     * toolbar and clears the full-screen window flags, then redraws each portrait panel from the
     * shared flags. The favorites panel exists only in landscape, so it is closed outright.
     */
    private void setOrientationPortrait() {
        showBottomUIMenu();

        player_landscape_screen.setVisibility(View.GONE);
        mDraggableGridViewPager.isScroll = false;
        live_land_scop_bottom.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        live_full_point.setVisibility(View.GONE);
        live_full_alarm_group.setVisibility(View.GONE);
        isShowFavorites = false;
        live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        full_favorites_layout.setVisibility(View.GONE);
        live_full_pager_num.setVisibility(View.GONE);
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_capture_and_rec.setVisibility(View.VISIBLE);
        live_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_viewgroup.setVisibility(View.VISIBLE);
        if (mScreenMode == 1) {
            live_point.setVisibility(View.GONE);
            live_pager_num.setVisibility(View.VISIBLE);
        } else {
            live_point.setVisibility(View.VISIBLE);
            live_pager_num.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        // Clears exactly the two flags that setOrientationLandScape added.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = false;
        mClickLand = false;
        isShow = false;
        if (ShowScreenLayout) {
            live_screen_bt.setVisibility(View.VISIBLE);
            live_qualitygroup.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_screen_bt.setVisibility(View.GONE);
        }
        if (isShowPanorama) {
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                if (((RadioButton) live_full_panorama_mode_layout.getChildAt(i)).isChecked())
                    ((RadioButton) live_panorama_mode_layout.getChildAt(i)).setChecked(true);
            }
        } else {
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }
        // The quality row shows the quality options when the stream button opened it. The
        // play-mode block after it swaps in the real-time and smooth options when isShow1 is set.
        if (isClickStream) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_qualityHD.setVisibility(View.VISIBLE);
            live_qualityFluency.setVisibility(View.VISIBLE);
            live_customer.setVisibility(View.VISIBLE);
            live_real_time_mode.setVisibility(View.GONE);
            live_smoooth_mode.setVisibility(View.GONE);
        } else if (!isClickStream && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_qualitygroup.setVisibility(View.GONE);
        }
        if (isShowPlayMode && isShow1) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_qualityHD.setVisibility(View.GONE);
            live_qualityFluency.setVisibility(View.GONE);
            live_customer.setVisibility(View.GONE);
            live_real_time_mode.setVisibility(View.VISIBLE);
            live_smoooth_mode.setVisibility(View.VISIBLE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else if (!isClickStream && !isShowPlayMode) {
            live_qualitygroup.setVisibility(View.GONE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        }
        if (isOpenFish) {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_fishmode.setVisibility(View.VISIBLE);
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_fishmode.setVisibility(View.GONE);
        }
        // When any panel row is open, the capture row and PTZ panel weights drop from 4 to 3 and
        // live_screen_layout, which holds the panels, is shown.
        if (isOpenFish || isClickStream || ShowScreenLayout || isClikAlarmBt || isShowPanorama || isShowPlayMode) {
            captureAndRecLayoutWeightThree();
            pztLayouWeightThree();
            live_screen_layout.setVisibility(View.VISIBLE);
        } else {
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
            Log.e("ContentValues", "setOrientationPortrait2: " + UIUtils.px2dp(live_capture_and_rec.getMeasuredHeight()));
            live_screen_layout.setVisibility(View.GONE);
        }
        if (isClikAlarmBt) {
            live_alarm_group.setVisibility(View.VISIBLE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        } else {
            live_alarm_group.setVisibility(View.GONE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        }
        // The PTZ panel takes the place of the capture and record row.
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
        }
        if (isOpenIntercom) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        } else {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
        }
        for (int i = 0; i < 6; i++) {
            if (((RadioButton) live_full_screen_bt.getChildAt(i)).isChecked())
                ((RadioButton) live_screen_bt.getChildAt(i)).setChecked(true);
        }
        // Moves the highlight back to the portrait label by subtracting 7; for example, 8 becomes
        // 1.
        if (isSelecte) {
            setTextViewColor(m_num -= 7, true);
        }
        ((MainActivity) getActivity()).hideTabSlid(false);
    }

    @Override
    public void onClick(View v) {
        // Handles every toolbar, menu and dialog button of both orientations, matched by view id.
        // The selected window is looked up once here and shared by the cases.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        switch (v.getId()) {
            case R.id.live_device_menu_list:// 设备菜单列表
                if (videoPlayWindow != null && videoPlayWindow.getDeviceInfo() != null) {
                    live_device_menu_list_name.setText(videoPlayWindow.getDeviceInfo().getNickName());
                }
                // The face database and face search entries appear only for windows whose
                // getIsFaceDevice() returns 1.
                if (videoPlayWindow != null && videoPlayWindow.getDeviceInfo() != null) {
                    live_menu_configuration.setAlpha(1f);
                    live_menu_configuration.setClickable(true);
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
            case R.id.live_full_device_menu_list:
                if (videoPlayWindow != null && videoPlayWindow.getDeviceInfo() != null) {
                    live_device_menu_list_name.setText(videoPlayWindow.getDeviceInfo().getNickName());
                }
                deviceMenuListDialog.show();
                break;
            // Calls MainActivity.setTitleClick with 0 for the live entry and 1 for the playback
            // entry, matching the button labels.
            case R.id.live_menu_live:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;
            // These four close the activity with the device ID and a result code: 6 for face
            // search, 5 for face database, 8 for configuration and 7 for device edit.
            case R.id.live_menu_faceSearch:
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
                // Audio needs a playing window. RECORD_AUDIO is requested first, the grant runs
                // audioButton, and mPermissionAsked records which grant the answer belongs to.
                if (selectedChild != null && selectedChild.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    mPermissionAsked = mPermissionGrant;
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
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.live_play_mode:
                // isShow1 true marks the row as opened from the play-mode button.
                isShow1 = true;
                // If the row is already open for quality, it switches to play mode in place and
                // label 2 is highlighted. Otherwise streamModule toggles the row open or shut.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 2;
                    setTextViewColor(m_num, true);
                } else {
                    streamModule();
                }
                // Whatever happened above, the row is left showing the play-mode options rather
                // than the quality options.
                isClickStream = false;
                live_qualityHD.setVisibility(View.GONE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_customer.setVisibility(View.GONE);
                live_real_time_mode.setVisibility(View.VISIBLE);
                live_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_play_mode:
                // Landscape copy of the case above, using label 9 and landscapeStreamLayout.
                isShow1 = true;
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
                // Mirror of the play-mode case: an open play-mode row switches to quality in
                // place, label 1 is highlighted, and showStreamType refreshes the options.
                // Otherwise streamModule toggles the row.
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
                // Landscape copy of the case above, using label 8 and landscapeStreamLayout.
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


            case R.id.live_smoooth_mode:
                // 0 selects smooth playback. The labels in both toolbars are then coloured from
                // getPlayMode(), the value the window reports, not from the value just requested.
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
                // 1 selects real-time playback, with the same recolouring from the window's
                // reported mode.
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
                // Portrait panorama is switched off first; ptzButton itself closes fisheye.
                if (isShowPanorama) {
                    panoramaMode();
                }
                ptzButton();
                break;
            case R.id.live_full_ptz:
                // In landscape, fisheye and landscape panorama are closed before PTZ is toggled.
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
                // The grid's isScroll flag is set before play is toggled; the orientation setters
                // put it back to false.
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
                // Talk-back also needs RECORD_AUDIO; intercom() runs from mPermissionIntercom once
                // permission is granted.
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    mPermissionAsked = mPermissionIntercom;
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
                // The dialog is positioned for the current orientation before the parameters are
                // fetched and the dialog is shown.
                verticalScreenCustomer();
                settingCustomize();
                break;
            case R.id.live_full_customer:
                horizontalScreenCustomer();
                settingCustomize();
                break;

            // 在竖屏界面添加收藏
            case R.id.live_add_favorites:
                // Reloads groups from storage before showing, so the sheet lists the current
                // groups.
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
                // Portrait shows the fisheye mode dialog. Landscape instead hides the mode row and
                // shows the matching inline row.
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            // 全屏开启鱼眼弹窗
            case R.id.live_full_fishshow_fish:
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
                // Toggles the rotation lock kept in CommUtils, which makes the orientation
                // listener return early. Locking sets isShow first, so delayedHideMenu hides the
                // landscape bar.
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
                // isClickFullScreen makes the orientation listener wait until the device is
                // actually turned to landscape before rotating by sensor again.
                isClickFullScreen = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.live_full_fullscreen:// 点击取消全屏
                // Leaving full screen also lifts the rotation lock.
                CommUtils.getInstant().setIsStopRotation(false);
                player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                isClickFullScreen = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;

            case R.id.live_full_alarm_one:
            case R.id.live_alarm_one:
                // Each button opens the output dialog for output 1, 2, 3 or 4.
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
                // Turns on gravity rotation for the window and registers this fragment with the
                // sensor manager, whose readings arrive in handleRoateMatrix.
                videoPlayWindow.handleRoateGravity(1);
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                break;
            case R.id.live_panorama_mode_view6://旋转
            case R.id.live_full_panorama_mode_view6:
                // Both rotate buttons toggle panorama auto-rotation.
                set_panorama_raote();
                break;

        }

    }

    /**
     * 对讲
     */
    private void intercom() {
        // Toggles talk-back on the selected window. Before starting, it stops talk-back still
        // running on the previously selected window and closes audio, so only one of them runs at
        // a time.
        VideoPlayWindow temp = null;
        if (lastSelecteWindow != -1){
            temp = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(lastSelecteWindow);
        }
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // The flag is cleared before stopTalkBack is called. If that call returns -1, the icons
        // are left as they were.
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
            if (null != temp)
                if (temp.getIsStartTalkBack())
                    temp.stopTalkBack();
            // Talk-back and audio exclude each other: audio is closed here, and openAudio stops
            // talk-back.
            if (isAudioOpen) {
                clossAudio();
            }

            // On -1 the flag stays false and the icons stay unchanged.
            if (videoPlayWindow.startTalkBack() == -1) {
                return;
            }
            isOpenIntercom = true;
            live_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
            live_full_device_intercom.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toolbar_mic_selected_2x));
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
     * 带上当前设备ID返回结果并关闭页面
     */
    private void activityFinish(String deviceId, int resultCode) {
        VideoPlayWindow mPlayView = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == mPlayView) {
            return;
        }
        // Any nonzero getDeviceHasLimit() blocks the jump and shows a no-privilege toast.
        if (mPlayView.getDeviceHasLimit() != 0) {
            showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            return;
        }
        // The caller receives the device ID under "currentDeviceId", with the result code chosen
        // in onClick.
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
        // 250 dp wide, on the right. The height is the shorter display side, for example 1080 on a
        // 1920 by 1080 screen.
        attributes.width = UIUtils.dip2px(250);
        attributes.height = defaultDisplay.getWidth() > defaultDisplay.getHeight() ? defaultDisplay.getHeight()
                : defaultDisplay.getWidth();
        window.setAttributes(attributes);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Re-applies the immersive flags every time the system UI visibility changes, so the bars
        // hide again while the dialog is open.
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
        // The name is trimmed, so both empty and blank input stop here.
        String name = add_favorites_et.getText().toString().trim();
        if (!name.equals("") && name.length() != 0) {
            String first = String.valueOf(name.charAt(0));
            String last = String.valueOf(name.charAt(name.length() - 1));
            if (!first.equals(" ") && !last.equals(" ")) {
                // mGroupManager is set by refreshRecycleView when a favorites list opens, and this
                // dialog is opened from those lists.
                String groupList = mGroupManager.getGroupList();
                GroupInfoList groupInfo = new GroupInfoList();
                List objectList = mLiveFragmentPre.getObjectList(groupList, GroupInfoList.class);
                if (objectList != null) {
                    // 分组名已存在时不添加
                    for (int i = 0; i < objectList.size(); i++) {
                        if (((GroupInfoList) objectList.get(i)).getName().equals(name)) {
                            // Returns with the dialog still open, so the name can be changed.
                            return;
                        }
                    }
                }
                addFavoritesDialog.dismiss();
                groupInfo.setName(name);
                // The new group goes into the list shared by both adapters, and the presenter
                // saves it with the selected window.
                groups.add(groupInfo);
                recyclerViewAdapter.notifyDataSetChanged();
                fullRecyclerViewAdapter.notifyDataSetChanged();
                add_favorites_et.setText("");
                mLiveFragmentPre.addGroup(mDraggableGridViewPager, selecteWindow, mGroupManager, name);
            }
        }
    }

    /**
     * Checks and sends the parameters chosen in the custom dialog. Resolution, bitrate and frame
     * rate are checked in that order; the first zero shows its toast, cancels the wait dialog and
     * stops. Otherwise setVideoParam runs on the pool thread with the selected window and
     * childStrings, and a return of 0 means success.
     */
    private void customizeSure() {
        initWaitDialog();
        for (int i = 0; i < 4; i++) {
            ex_list.collapseGroup(i);
        }
        m_WaitDialog.show();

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
                final int nRet = mLiveFragmentPre.setVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, childStrings);

                // The result is posted back to the UI thread because toasts and dialog changes
                // must not run on the pool thread; getActivity() returns null if the fragment has
                // detached before the call finishes, and then nothing is posted.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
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

        // currentParam and the list adapter are created on first use and then kept.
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
                // Queries the window's stream capabilities for the current quality off the UI
                // thread. The result reaches the posted runnable through the videoParam field.
                videoParam = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, quality);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // null means the query failed: the failure toast shows and the dialog
                        // stays closed. Otherwise all four groups are collapsed and the dialog
                        // opens.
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
        // Needs a window whose stream has started and is not stopped.
        if (videoPlayWindow == null
                || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED
                || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
            return;
        }
        // PTZ and fisheye are switched off first, so that panorama is the only mode left on.
        if (isptzOpen) {
            closePTZ();
        }
        if (isOpenFish) {
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }

        if (isShowPanorama) {// 全景模式关闭
            closePanorama();
            videoPlayWindow.setPanoramicMode(0, false);
            live_land_scop_right.setVisibility(View.VISIBLE);
            m_num = 10;
            setTextViewColor(10, false);
        } else {
            // Opening checks the single-window radio and the first panorama radio, which can run
            // onCheckedChanged. Every other landscape panel is closed with its flag cleared, and
            // mode 10 is set on the window.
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
                || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED
                || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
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
        // Auto-rotation is stopped before panorama changes state.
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
            // The motion sensor is released together with the mode.
            SunellSensorManager.getSunellSensorManager().unregisterSensor();
            setTextViewColor(3, false);
            m_num = 3;
        } else {// 全景模式打开
            // Panorama is shown in a single window: the current layout is kept in mLastScreenMode
            // and the grid is rebuilt as 1 by 1.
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
            // 10 is also the mode that the first panorama radio sets in onCheckedChanged.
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
        // Ignored unless the selected window has a started, unstopped stream.
        if (videoPlayWindow == null
                || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED
                || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
            return;
        }
        if (is_raote) {
            is_raote = false;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            // 0 stops auto-rotation and 1 starts it; the icons in both toolbars follow.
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
        // Resets only the flags, icons, sensor and rotation. Every caller follows up with
        // setPanoramicMode(0, false) on the window.
        isShowPanorama = false;
        live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
        SunellSensorManager.getSunellSensorManager().unregisterSensor();
        if (is_raote) {
            set_panorama_raote();
        }

    }

    /**
     * Toggles the alarm-output tab row for a playing window. The number of outputs is read on the
     * pool thread, and the UI is then updated through runOnUiThread.
     */
    private void alarmOutUI() {
        VideoPlayWindow playWindow = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(selecteWindow);

        if(playWindow==null){
            return;
        }
        if (playWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED ) {
        }else if (playWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
        }else if (playWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    // The device query runs here, off the UI thread.
                    int deviceAlarmNum = playWindow.getDeviceAlarmNum();
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (deviceAlarmNum > 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closing: the row goes away and whatever it hid comes back. That
                                // is the PTZ panel if PTZ is on; otherwise the right column in
                                // landscape or the capture row in portrait.
                                if (isClikAlarmBt) {
                                    live_alarm_group.setVisibility(View.GONE);
                                    live_screen_layout.setVisibility(View.GONE);
                                    if (mIsLand) {
                                        if (isptzOpen) {
                                            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                                            live_land_scop_right.setVisibility(View.GONE);
                                        } else {
                                            live_land_scop_right.setVisibility(View.VISIBLE);
                                        }
                                        setTextViewColor(11, false);
                                        m_num = 11;
                                    } else {
                                        if (isptzOpen) {
                                            live_ptz_camera_layout.setVisibility(View.VISIBLE);
                                            live_capture_and_rec.setVisibility(View.GONE);
                                            captureAndRecLayoutWeightFour();
                                            pztLayouWeightFour();
                                        } else {
                                            live_ptz_camera_layout.setVisibility(View.GONE);
                                            live_capture_and_rec.setVisibility(View.VISIBLE);
                                            captureAndRecLayoutWeightFour();
                                            pztLayouWeightFour();
                                        }
                                        setTextViewColor(5, false);
                                        m_num = 11;
                                    }
                                    live_full_alarm_group.setVisibility(View.GONE);
                                    isClikAlarmBt = false;
                                    live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                                    live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
                                } else {
                                    // Opening: fisheye and panorama are closed first, so only this
                                    // panel is active.
                                    if (isOpenFish) {//将布局与UI还原成普通模式
                                        closeFishEyeUI(playWindow);
                                        playWindow.openFishEye(false);
                                        isOpenFish = false;
                                        mDraggableGridViewPager.isOpenFish=false;
                                    }
                                    if (isShowPanorama) {//将全景的UI恢复
                                        closePanorama();
                                        playWindow.setPanoramicMode(0,false);
                                    }

                                    // The first deviceAlarmNum tabs get their normal icons and
                                    // become clickable; the rest get greyed icons and are
                                    // disabled. Example: 2 outputs enable tabs 1 and 2 and grey
                                    // out 3 and 4.
                                    for (int m = 0; m < 4; m++) {
                                        RadioButton halfM = (RadioButton) live_alarm_tabs_container.getChildAt(m);
                                        RadioButton fullM = (RadioButton) live_full_alarm_tabs_container.getChildAt(m);

                                        if (deviceAlarmNum == 4) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_four_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_four_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            }
                                        } else if (deviceAlarmNum == 3) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            }
                                        } else if (deviceAlarmNum == 2) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            }
                                        } else if (deviceAlarmNum == 1) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            }
                                        }
                                    }
                                    // Landscape closes every other landscape panel before showing
                                    // the alarm row. Portrait hides the stream row and shows the
                                    // alarm row inside live_screen_layout.
                                    if (mIsLand) {
                                        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                                        live_full_screen_bt.setVisibility(View.GONE);
                                        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                                        live_full_qualitygroup.setVisibility(View.GONE);
                                        live_full_fishmode.setVisibility(View.GONE);
                                        live_land_scop_right.setVisibility(View.GONE);
                                        live_full_ptz_camera_layout.setVisibility(View.GONE);
                                        live_full_alarm_group.setVisibility(View.VISIBLE);
                                        ShowScreenLayout = false;
                                        isClickStream = false;
                                        isShowPlayMode=false;
                                        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                                        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                                        live_full_fishmode.setVisibility(View.GONE);
                                        live_full_fish_layout.setVisibility(View.GONE);
                                        live_full_screen_bt.setVisibility(View.GONE);
                                        live_full_qualitygroup.setVisibility(View.GONE);
                                        playWindow.openFishEye(false);
                                        isOpenFish = false;
                                        mDraggableGridViewPager.isOpenFish=false;
                                        isShowFavorites = false;
                                        live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
                                        full_favorites_layout.setVisibility(View.GONE);
                                    } else {
                                        hideStreamModule();
                                        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                                        live_screen_layout.setVisibility(View.VISIBLE);
                                        live_alarm_group.setVisibility(View.VISIBLE);
                                        live_screen_bt.setVisibility(View.GONE);
                                        ShowScreenLayout = false;
                                    }
                                    isClikAlarmBt = true;
                                    live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                    live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                    captureAndRecLayoutWeightThree();
                                    pztLayouWeightThree();
                                    // The alarm label is 13 in landscape and 6 in portrait.
                                    if (mIsLand) {
                                        m_num = 13;
                                        setTextViewColor(13, true);
                                    } else {
                                        m_num = 6;
                                        setTextViewColor(6, true);
                                    }
                                }
                            }
                        });
                    }else{//设备报警数为0的情况
                        // A device with no outputs never shows the row; the flag and the icons go
                        // to off.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                live_alarm_group.setVisibility(View.GONE);
                                live_full_alarm_group.setVisibility(View.GONE);
                                isClikAlarmBt=false;
                                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                                live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * 初始化自定义弹窗
     */
    private void initCustomerDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.ex_list_item, null);
        dialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        ex_list = view.findViewById(R.id.ex_list);
        ex_list_sure = view.findViewById(R.id.ex_list_sure);
        ex_list_sure.setText(UIUtils.getString(R.string.TK_OK));
        ex_list_title = view.findViewById(R.id.ex_list_title);
        ex_list_title.setText(UIUtils.getString(R.string.TK_Custom));
        dialog.setContentView(view);
        // Sized for portrait here; horizontalScreenCustomer and verticalScreenCustomer resize it
        // on rotation.
        verticalScreenCustomer();
        dialog.setCancelable(true);
    }

    /**
     * Pins the custom dialog to the bottom, 300 dp tall. Its width is the shorter display side, so
     * it fits whichever way the display reports its size.
     */
    private void verticalScreenCustomer() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = (d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth()); // 宽度
        lp.height = UIUtils.dip2px(300);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Toggles the landscape favorites panel. Groups are reloaded first, fisheye and panorama on a
     * playing window are switched off, and every other landscape panel is closed at the end.
     */
    private void fullAddFavorites() {
        refreshRecycleView();
        fullRecyclerViewAdapter.notifyDataSetChanged();
        final VideoPlayWindow videoWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null != videoWindow && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
            if (isOpenFish) {
                videoWindow.openFishEye(false);
                mDraggableGridViewPager.isOpenFish = false;
                isOpenFish = false;
            }
            if (isShowPanorama) {
                fullPanoramaMode();
            }
        }
        if (isShowFavorites) { //关闭收藏夹
            isShowFavorites = false;
            full_favorites_layout.setVisibility(View.GONE);
            // Closing restores the PTZ panel when PTZ is on, and otherwise the right-hand column.
            if (isptzOpen) {
                live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                live_land_scop_right.setVisibility(View.GONE);
            } else {
                live_land_scop_right.setVisibility(View.VISIBLE);
            }

            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        } else { //打开收藏夹
            full_favorites_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_ptz_camera_layout.setVisibility(View.GONE);
            isShowFavorites = true;

            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#00bcd4"));
            // -1 resets all tvList labels while leaving the favorites label in its highlight
            // colour; see setTextViewColor.
            setTextViewColor(-1, false);
        }
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_fish_layout.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
    }

    /**
     * Reloads groups in place from the JSON string kept by GroupManager, which Gson parses into a
     * list of GroupInfoList. A null result, such as from an empty string, leaves groups empty. It
     * also sets mGroupManager, which addFavoritesOK uses.
     */
    private void refreshRecycleView() {
        groups.clear();
        mGroupManager = GroupManager.getInstanst();
        String mGrouplist = mGroupManager.getGroupList();
        Gson gson = new Gson();
        List<GroupInfoList> list = gson.fromJson(mGrouplist, (new TypeToken<List<GroupInfoList>>() {
        }).getType());
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            GroupInfoList Ginfo = list.get(i);
            // The first group is shown under the localized my-favorites name when its stored name
            // is empty.
            if (i == 0) {
                if ("".equals(Ginfo.getName())) {
                    Ginfo.setName(UIUtils.getString(R.string.TK_MyFavorite));
                }
            }
            groups.add(Ginfo);
        }
    }

    /**
     * Toggles play on the selected window. Fisheye, panorama, audio and PTZ are first switched off
     * through their own toggles, which take their closing branch because the flag is set.
     */
    private void playAndStop() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow) {
            return;
        }
        if (isOpenFish) {
            openFishMode();
        }
        if (isShowPanorama) {
            panoramaMode();
        }
        if(isAudioOpen) {
            clossAudio();
        }
        if (isptzOpen) {
            ptzButton();
        }
        // 13: playing, 15: stopped
        if (videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
            // A playing window is stopped and its record icons go to off; a stopped window starts
            // again. Windows in any other state are left alone.
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            isRecord = false;
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            videoPlayWindow.stopVideo();
        } else if (videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            videoPlayWindow.openVideo();
        }
    }

    /**
     * Landscape fisheye toggle; the guard comes down to requiring a playing window. Opening forces
     * one window, selects horizontal mode through fishModeH and shows the inline mode row, while
     * closing brings back the right column. Both paths close the other landscape panels.
     */
    private void fullOpenFishMode() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED || videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
            return;
        }
        if (isptzOpen) {
            closePTZ();
        }
        if (isShowPanorama) {
            closePanorama();
            videoPlayWindow.setPanoramicMode(0, false);
        }

        if (isOpenFish) {
            // 关闭鱼眼模式
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.VISIBLE);
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            setTextViewColor(11, false);
            m_num = 11;
        } else {
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, mScreenMode, selecteWindow);
            }
            fishModeH();
            // 打开鱼眼模式
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
            videoPlayWindow.openFishEye(true);
            isOpenFish = true;
            mDraggableGridViewPager.isOpenFish = true;
            setTextViewColor(11, true);
            m_num = 11;
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        full_favorites_layout.setVisibility(View.GONE);
        isShowFavorites = false;
        live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
    }

    /**
     * Second-row panorama button of a playing window: highlights the icon, asks the window for
     * display mode 7 and records that mode.
     */
    private void dialog2FishmodePanorama() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        fishModeSeven();
        videoPlayWindow.setFishDisplayMode(7);
        currentFishMode = 7;
    }

    /**
     * Second-row fisheye button of a playing window: highlights the icon, sets display mode 2 and
     * records it.
     */
    private void dialog2FishmodeH() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        fishModeTwo();
        videoPlayWindow.setFishDisplayMode(2);
        currentFishMode = 2;
    }

    /**
     * First-row 90 button of a playing window: highlights the icon, sets display mode 8 and
     * records it.
     */
    private void dialogFishMode90() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        fishModeEight();
        videoPlayWindow.setFishDisplayMode(8);
        currentFishMode = 8;
    }

    /**
     * First-row 180 button of a playing window: highlights the icon, sets display mode 5 and
     * records it.
     */
    private void dialogFishMode180() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        fishModeFive();
        videoPlayWindow.setFishDisplayMode(5);
        currentFishMode = 5;

    }

    /**
     * First-row column button of a playing window: highlights the icon, sets display mode 3 and
     * records it.
     */
    private void dialogFishModeColumn() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        fishModeThree();
        videoPlayWindow.setFishDisplayMode(3);
        currentFishMode = 3;

    }

    /**
     * First-row fisheye button of a playing window: highlights the icon, sets display mode 1 and
     * records it.
     */
    private void dialogFishModeH() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        fishModeOne();
        videoPlayWindow.setFishDisplayMode(1);
        currentFishMode = 1;
    }

    /**
     * Shows the icon row that holds currentFishMode, with modes 1, 3, 5 and 8 in the first row and
     * 2 and 7 in the second, and highlights the current mode's icon.
     */
    private void dialogFishModeLoyout() {
        switch (currentFishMode) {
            case 1: //h
                live_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_fishmode_h_dialog2.setVisibility(View.GONE);
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeOne();
                break;
            case 2://fish+panorama
                live_fishmode_h_dialog1.setVisibility(View.GONE);
                live_fishmode_h_dialog2.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
                fishModeTwo();
                break;
            case 3: //column
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeThree();
                break;
            case 5: //180
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeFive();
                break;
            case 7: //panorama
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
                fishModeSeven();
                break;
            case 8: //90
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeEight();
                break;
        }
    }

    /**
     * Highlights the panorama icon of the second row, in both the dialog and the landscape copy.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));

        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    /**
     * Highlights the fisheye icon of the second row, in both copies.
     */
    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));

        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * Highlights the 90 icon of the first row, in both copies.
     */
    private void fishModeEight() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
    }

    /**
     * Highlights the 180 icon of the first row, in both copies.
     */
    private void fishModeFive() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    /**
     * Highlights the column icon of the first row, in both copies.
     */
    private void fishModeThree() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    /**
     * Highlights the fisheye icon of the first row, in both copies.
     */
    private void fishModeOne(){
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    /**
     * Inline vertical button. The icons switch at once, mode 2 is sent only to a playing window,
     * and currentFishMode becomes 2 either way.
     */
    private void fishModeV(){
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null&&videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED){
            videoPlayWindow.setFishDisplayMode(2);//v mode
        }
        currentFishMode = 2;
    }

    /**
     * Inline horizontal button. The icons switch at once, mode 1 is sent only to a playing window,
     * and currentFishMode becomes 1 either way.
     */
    private void fishModeH(){
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null&&videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED){
            videoPlayWindow.setFishDisplayMode(1);//h mode
        }
        currentFishMode = 1;
    }

    /**
     * Toggles fisheye cruise on a playing window. Switching it on also needs fisheye to be open;
     * switching it off does not.
     */
    private void setCruise(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null&&videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED){
            if(isCruise){
                videoPlayWindow.setCruise(false);
                isCruise = false;
                live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            }else{
                if(isOpenFish){
                    videoPlayWindow.setCruise(true);//open cruise
                    isCruise = true;
                    live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                    live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                }
            }
        }
    }

    /**
     * Portrait fisheye toggle for a playing window. Opening closes PTZ, forces one window, closes
     * the alarm row and marks panorama off; closing goes through closeFishEyeUI. Both paths clear
     * the split, stream and play-mode panels.
     */
    public void openFishMode(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null && videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED && videoPlayWindow.getVideoStatus() !=VideoPlayWindow.STATUS_INITED){
            if(isptzOpen){
                closePTZ();
            }
            if(isOpenFish){
                closeFishEyeUI(videoPlayWindow);
                setTextViewColor(4,false);
                m_num = 4;
            }else {
                if(mScreenMode!=1){
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton)live_screen_bt.getChildAt(0)).setChecked(true);
                    mLiveFragmentPre.setScreenNum(mDraggableGridViewPager,mAdapter,deviceInfoList, mScreenMode,mScreenMode,selecteWindow);
                }

                live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                captureAndRecLayoutWeightThree();
                live_screen_layout.setVisibility(View.VISIBLE);
                live_screen_bt.setVisibility(View.GONE);
                live_qualitygroup.setVisibility(View.GONE);
                live_fishmode.setVisibility(View.VISIBLE);

                isClikAlarmBt = false;
                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                live_alarm_group.setVisibility(View.GONE);

                videoPlayWindow.openFishEye(true);
                isOpenFish = true;
                mDraggableGridViewPager.isOpenFish = true;

                isShowPanorama = false;
                mDraggableGridViewPager.isOpenPanorama = false;
                live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
                live_panorama_mode_layout.setVisibility(View.GONE);

                setTextViewColor(4,true);
                m_num = 4;
            }
            ShowScreenLayout =false; //fullscreen layout flage
            isClickStream = false;//stream flage
            isShowPlayMode = false;//play mode flage
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));//quality image
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));//fullscreen layout image
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        }
    }

    /**
     * Turns fisheye off on the given window and restores the portrait UI: horizontal mode icons as
     * the default, rows hidden, capture row weight 4, cruise off, alarm row closed and
     * currentFishMode back to 1.
     */
    private void closeFishEyeUI(VideoPlayWindow videoPlayWindow){
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);//default mode h
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);//default mode h
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);//default mode h
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);//default mode h
        live_fishmode.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_screen_bt.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        captureAndRecLayoutWeightFour();
        videoPlayWindow.openFishEye(false);
        videoPlayWindow.setCruise(false);
        isCruise = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mDraggableGridViewPager.isOpenFish = false;

        setTextViewColor(4,false);
        setTextViewColor(10, false);
    }

    public boolean getIsOpenFish(){
        return isOpenFish;
    }

    /**
     * Takes a snapshot of a playing window through the presenter; a return of 0 means success.
     */
    private void captureButton(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null && videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED && videoPlayWindow.getVideoStatus() !=VideoPlayWindow.STATUS_INITED){
            if(!mediaPlayerManager.isPlaying()){
                mediaPlayerManager.play();
            }
            if (mLiveFragmentPre.capture(mDraggableGridViewPager, selecteWindow)!= 0){
                showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
            }else{
                showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
            }
        }
    }

    /**
     * Asks the presenter to switch the selected window to stream 3. Only a return of 0 stores
     * quality and moves the highlight; otherwise a failure toast shows. If audio was on, it is
     * closed in either case.
     */
    private void setQualityMobile(){
        int i = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_MOBILE);
        if( i ==0){
            quality =3;
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.BLACK);
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if(isAudioOpen == true){//if open audio ，turn it off
            clossAudio();
        }
    }

    /**
     * Same as setQualityMobile, with stream 2.
     */
    private void setQualityFluency(){
        int i = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_FLUENCY);
        if( i ==0){
            quality =2;
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityMobile.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityMobile.setTextColor(Color.BLACK);
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if(isAudioOpen == true){//if openaudio ，turn it off
            clossAudio();
        }

    }

    /**
     * Same as setQualityMobile, with stream 1.
     */
    private void setQualityHD(){
        int i = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_HD);
        if( i ==0){
            quality =1;
            live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.BLACK);
            live_qualityMobile.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.BLACK);
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if(isAudioOpen == true){//if openaudio ，turn it off
            clossAudio();
        }

    }

    /**
     * Landscape toggle of the quality/play-mode row for a playing window. If either flag is set,
     * the row closes and the PTZ panel or right column returns. Otherwise both flags are set, the
     * icon of the opening button is highlighted (stream when isShow1 is false, play mode when
     * true), and showStreamType fills in the options.
     */
    private void landscapeStreamLayout(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null && videoPlayWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED && videoPlayWindow.getVideoStatus() !=VideoPlayWindow.STATUS_INITED){
            if(isOpenFish){
                videoPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if(isShowPanorama){
                fullPanoramaMode();
            }
            if(isClickStream || isShowPlayMode){
                if(isClickStream){
                    m_num = 8;
                    setTextViewColor(8,false);
                }
                if(isShowPlayMode){
                    m_num = 9;
                    setTextViewColor(9,false);
                }
                live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);//fish mode layout
                live_full_ptz_camera_layout.setVisibility(View.GONE);
                if(isptzOpen){//ptz open
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                }else {
                    live_land_scop_right.setVisibility(View.VISIBLE);
                }
                isClickStream = false;
                isShowPlayMode = false;
            }else {
                if(!isShow1 && !isShowPlayMode){
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    m_num = 8;
                    setTextViewColor(8,true);
                }
                if(isShow1 &&!isClickStream){
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 9;
                    setTextViewColor(9,true);
                }

                live_full_qualitygroup.setVisibility(View.VISIBLE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);//fish mode layout
                live_land_scop_right.setVisibility(View.GONE);
                live_full_ptz_camera_layout.setVisibility(View.GONE);
                isClickStream = true;
                isShowPlayMode = true;
                showStreamType();
            }

            // Both paths close the alarm, split, fisheye and favorites panels.
            live_full_alarm_group.setVisibility(View.GONE);
            isClikAlarmBt = false;
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_fish_layout.setVisibility(View.GONE);
            full_favorites_layout.setVisibility(View.GONE);
            isShowFavorites = false;
            ShowScreenLayout = false;
        }
    }

    /**
     * Landscape toggle of the split-layout row. Fisheye and panorama are closed first, the other
     * landscape panels are cleared afterwards, and label 7 follows the state.
     */
    private void landscapeScreen(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow==null){
            return;
        }
        if(isOpenFish){
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        if(isShowPanorama){
            closePanorama();
            videoPlayWindow.setPanoramicMode(0,false);
        }
        if(ShowScreenLayout){
            hideLandscapeScreen();
            setTextViewColor(7,false);
            m_num = 7;
        }else {
            showLandscapeScreen();
            setTextViewColor(7,true);
            m_num = 7;

        }
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        full_favorites_layout.setVisibility(View.GONE);
        isShowPlayMode = false;
        isShowFavorites = false;
    }

    /**
     * Shows the layout radios in place of the right column and PTZ panel, and clears the stream
     * flags.
     */
    private void showLandscapeScreen(){
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_full_screen_bt.setVisibility(View.VISIBLE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        ShowScreenLayout = true;//change fullscreen flage
        isClickStream = false;//quality flage
        isShowPlayMode = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }

    /**
     * Hides the radios and brings back the PTZ panel or the right column.
     */
    private void hideLandscapeScreen(){
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_screen_bt.setVisibility(View.GONE);
        if(isptzOpen){
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
        }else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }
        ShowScreenLayout = false;//fullscreen layout flage
        isClickStream = false;//quality flage
        isShowPlayMode = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }


    /**
     * Portrait toggle of the split-layout row. On a playing window, fisheye and panorama are
     * turned off on the window first; label 0 follows the state.
     */
    public void screenModel() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null) {
            return;
        }
        if (window.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
            if (isOpenFish) {
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
                window.openFishEye(false);
            }
            if (isShowPanorama) {
                isShowPanorama = false;
                mDraggableGridViewPager.isOpenPanorama = false;
                window.setPanoramicMode(0, false);
            }
        }
        if (ShowScreenLayout) {   // 打开状态就关闭
            hideScreenModel();
            setTextViewColor(0, false);
            m_num = 0;
        } else {
            showScreenModel();//打开
            setTextViewColor(0, true);
            m_num = 0;
        }
    }

    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    /**
     * Closes the portrait panel area and resets the fisheye, stream and alarm flags and icons.
     * When PTZ is on, its panel keeps the place of the capture row.
     */
    private void hideScreenModel() {
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_screen_bt.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }

    /**
     * Shows the layout radios in the panel area with weights of 3, and clears every other portrait
     * panel flag, panorama included.
     */
    private void showScreenModel() {
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_screen_bt.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_qualitygroup.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        captureAndRecLayoutWeightThree();
        pztLayouWeightThree();
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));   // 报警
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));   // 鱼眼
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));   // 流
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        isShowPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));   // 全景
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Portrait toggle of the shared quality/play-mode row for a started, unstopped window. With
     * both flags clear, the row opens, both flags become true and isShow1 picks label 1 or 2. When
     * closing with isClickStream set, isShowPlayMode is cleared first so label 1 is the one reset;
     * with only isShowPlayMode set, label 2 is reset.
     */
    public void streamModule() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null || window.getVideoStatus() == VideoPlayWindow.STATUS_STOPED || window.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
            return;
        }
        if (isOpenFish) {
            window.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            window.setPanoramicMode(0, false);
        }
        if (isClickStream == false && !isShowPlayMode) {
            showStreamModule();// 打开流
            if (isClickStream && !isShow1) {
                m_num = 1;
                setTextViewColor(1, true);
            }
            if (isShowPlayMode && isShow1) {
                m_num = 2;
                setTextViewColor(2, true);
            }
        } else {
            if (isClickStream) {   // 点击流
                isShowPlayMode = false;
            }
            if (isClickStream && !isShowPlayMode) {
                m_num = 1;
                setTextViewColor(1, false);
            }
            if (!isClickStream && isShowPlayMode) {
                m_num = 2;
                setTextViewColor(2, false);

            }
            hideStreamModule(); // 隐藏流
        }
        // After opening, the real-time and smooth labels are coloured from the window's play mode.
        if (isShowPlayMode) {
            live_real_time_mode.setTextColor(window.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
            live_smoooth_mode.setTextColor(window.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
        }
    }

    public boolean getIsClickStream() {  // 是否打开流的按钮
        return isClickStream;
    }

    /**
     * Opens the row: highlights the icon of the button that opened it, closes the split, fisheye,
     * alarm and panorama panels, and sets both row flags. isClickStream is set before
     * showStreamType is called, because that method does nothing without it.
     */
    private void showStreamModule() {
        if (!isShow1 && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        }
        if (isShow1 && !isClickStream) {
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        }
        live_qualitygroup.setVisibility(View.VISIBLE);  // 显示流
        if (!mIsLand) {
            live_screen_layout.setVisibility(View.VISIBLE);//显示屏
        }
        live_screen_bt.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        captureAndRecLayoutWeightThree();
        pztLayouWeightThree();
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        ShowScreenLayout = false;
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowPanorama = false;
        isClickStream = true;
        showStreamType();
        isShowPlayMode = true;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Closes the row and the panel area, restores the PTZ panel or the capture row with weights of
     * 4, and clears the fisheye, alarm and both row flags.
     */
    private void hideStreamModule() {
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        live_qualitygroup.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        }
        isClickStream = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        isShowPlayMode = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    private void showStreamType() {   // 按码流数量显示清晰度选项，并标出当前清晰度
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Acts only for a playing window while the quality row is open. The window's stream count
        // decides how many options show, 1, 2 or 3, in the order HD, fluency, mobile.
        if (window.getVideoStatus() == VideoPlayWindow.STATUS_OPENED && isClickStream) {
            int streamNumber = window.getStreamNumber();
            if (streamNumber == 1) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
            } else if (streamNumber == 2) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
            } else if (streamNumber == 3) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.VISIBLE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.VISIBLE);
            }
            // Highlights the window's current quality (1 HD, 2 fluency, 3 mobile) and stores it in
            // the field. Any other value clears all highlights and leaves the field alone.
            int quality = window.getQuality();
            if (quality == 2) {   // 流畅
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                this.quality = 2;
            } else if (quality == 1) { //高清 1
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                this.quality = 1;
            } else if (quality == 3) {  // 全高清
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
                this.quality = 3;
            } else {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Starts or stops recording on a playing window. The icons change first, then the presenter
     * acts, and showRecordIcon updates the recording mark on the window.
     */
    public void recordeButton() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null || window.getVideoStatus() != VideoPlayWindow.STATUS_OPENED || window.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
            return;
        }
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;
        } else {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
            mLiveFragmentPre.starRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = true;
        }
        mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
    }

    public boolean getIsRecord() {//录制
        return isRecord;
    }

    public boolean getIsOpenPTZ() {
        return isptzOpen;
    }

    /**
     * Public entry point to closePTZ.
     */
    public void closPTZ() {
        closePTZ();
    }

    /**
     * Toggles PTZ on a playing window. Fisheye is closed first, and opening forces one window.
     * startPTZ returns 0 on success or -2 for no privilege; any other result changes nothing.
     */
    private void ptzButton() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null || window.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return;
        }
        if (isOpenFish) {//fish eye is open
            window.openFishEye(false);
            live_screen_layout.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            mDraggableGridViewPager.isOpenPanorama = false;
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            hideStreamModule();
            setTextViewColor(4, false);
            m_num = 4;
        }
        if (isptzOpen) {//click is close  ptz
            closePTZ();//close ptz
        } else {//click is open  ptz
            if (mScreenMode != 1) {//open ptz  set 1 screen num
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, mScreenMode, selecteWindow);//set 1 screen num
            }
            int startPTZ = mLiveFragmentPre.startPTZ(mDraggableGridViewPager, mAdapter, selecteWindow);//open ptz  success :0   no privilege:-2
            if (startPTZ == 0) {
                // The arrow hints play for 3.6 s, until runnable stops them on the UI thread.
                live_ptz_img_layout.setVisibility(View.VISIBLE);
                animationDrawableTop.start();
                animationDrawableBot.start();
                animationDrawableLeft.start();
                animationDrawableRight.start();
                mHandler.postDelayed(runnable, 3600);
                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                if (!mIsLand) {
                    live_capture_and_rec.setVisibility(View.GONE);
                    live_ptz_camera_layout.setVisibility(View.VISIBLE);
                } else {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                    live_full_qualitygroup.setVisibility(View.GONE);
                    full_favorites_layout.setVisibility(View.GONE);
                    live_full_fish_layout.setVisibility(View.GONE);
                    live_full_alarm_group.setVisibility(View.GONE);
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                // Weights are 4 when no other panel row is open, and 3 otherwise.
                if (!isClickStream && !ShowScreenLayout && !isClikAlarmBt && !isShowPlayMode) {
                    pztLayouWeightFour();
                    captureAndRecLayoutWeightFour();
                } else {
                    pztLayouWeightThree();
                    captureAndRecLayoutWeightThree();
                }
                isptzOpen = true;
                mDraggableGridViewPager.isOpenPTZ = true;
                live_ptz_tv.setTextColor(Color.parseColor("#00bcd4"));
                live_full_ptz_tv.setTextColor(Color.parseColor("#00bcd4"));
            } else if (startPTZ == -2) {
                showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            }
        }
    }

    /**
     * Hides the arrow hints and stops their animations.
     */
    private void closePtzAnimate() {
        live_ptz_img_layout.setVisibility(View.GONE);
        animationDrawableTop.stop();
        animationDrawableBot.stop();
        animationDrawableLeft.stop();
        animationDrawableRight.stop();
    }

    /**
     * Switches PTZ off on the selected window and restores the UI. In landscape, every panel that
     * opening PTZ hid is shown again according to its flag, and the right column returns only when
     * none is open. The pending hint runnable is removed so that it cannot run later.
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
                live_full_screen_bt.setVisibility(View.VISIBLE);
            if (isClickStream || isShowPlayMode)
                live_full_qualitygroup.setVisibility(View.VISIBLE);
            if (isShowPanorama)
                live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            if (isShowFavorites)
                full_favorites_layout.setVisibility(View.VISIBLE);
            if (isClikAlarmBt)
                live_full_alarm_group.setVisibility(View.VISIBLE);
            if (!ShowScreenLayout && !isShowPanorama && !isShowFavorites && !isClikAlarmBt && !isShowPlayMode)
                live_land_scop_right.setVisibility(View.VISIBLE);
        }
        isptzOpen = false;
        mDraggableGridViewPager.isOpenPTZ = false;
        mLiveFragmentPre.stopPTZ(mDraggableGridViewPager,selecteWindow);
        mHandler.removeCallbacks(runnable);
        closePtzAnimate();
    }
    //点击音频Button
    private void audioButton(){
        if (isAudioOpen) {
            clossAudio();
        } else {
            // Only one window plays audio at a time, so any window with audio on is stopped before
            // the selected one opens audio.
            for (int index = 0; index < mDraggableGridViewPager.getChildCount(); index++) {
                VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(index);
                if (childAt != null && childAt.getIsOpenAudio()) {
                    childAt.stopAudio();
                }
            }
            openAudio();
        }
    }

    /**
     * Stops talk-back first, keeping the two exclusive, then has the presenter open audio on the
     * selected window.
     */
    private void openAudio() {
        if (isOpenIntercom)
            intercom();
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mLiveFragmentPre.openAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = true;
    }

    /**
     * Has the presenter close audio on the selected window and shows the off icon.
     */
    private void clossAudio() {
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mLiveFragmentPre.closeAudio(mDraggableGridViewPager, mAdapter, selecteWindow);
        isAudioOpen = false;
    }

    //切换分屏模式(4/9/16)
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignored during a double-tap rebuild, before onResume has enabled it, and when no window
        // is selected.
        if (isDoubleClick) return;//如果双击状态，不执行
        if (!m_bNu)return;
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (childAt == null) return;
        switch (checkedId) {
            // Each layout radio stores the old mode in mLastScreenMode and rebuilds the grid with
            // columns and rows: 1 by 1 for 1, 4 by 4 for 16, 3 by 3 for 9, 4 by 2 for 8, 3 by 2
            // for 6, and 2 by 2 for 4.
            case R.id.live_onescreen://1分屏
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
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
            // The landscape radios do the same and also switch the landscape page dots and page
            // number.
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
            // Panorama radios clear VR and gravity rotation, then set mode 10, 11, 12 or 0 for
            // views 1, 2, 4 and 5, which takes effect only on a playing window.
            case R.id.live_panorama_mode_view1:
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
            // Gravity and VR register this fragment with the sensor manager, whose readings arrive
            // in handleRoateMatrix; VR also sets mode 11.
            case R.id.live_panorama_mode_view_gravity://小陀螺
                childAt.handleRoateGravity(1);
                    SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                    SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(LiveFragment.this);
                break;
            case R.id.live_panorama_mode_view_vr://VR小陀螺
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
        // Runs for every radio, panorama ones included. The current layout is saved in
        // saveScreenMode and in the preferences file, and commit writes the file synchronously.
        saveScreenMode = mScreenMode;
        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("screenMode", mScreenMode);
        editor.commit();

        if (mScreenMode != 1)
            mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
    }

    /**
     * Passing 0 turns off both sensor-driven rotations on the window.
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
        if (childAt != null && childAt.getVideoStatus() == VideoPlayWindow.STATUS_OPENED){
            childAt.setPanoramicMode(panoramicMode,isChecke);
        }
    }


    @Override
    public void Screen(int pagerNum) {    //切换分屏触发
        // Page count is items divided by windows per page; for example, 16 items in 4-window mode
        // give x/4.
        live_pager_num.setText(pagerNum + "/" + (mAdapter.getCount() / mScreenMode));
        live_full_pager_num.setText(pagerNum + "/" + (mAdapter.getCount() / mScreenMode));
        int count = mAdapter.getCount();
        // Gives each window its position as its window ID, stopping at the first position that has
        // no child.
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
        // Drops pending handler messages and runnables, including the PTZ hint runnable, before
        // the handler is set to null, and turns off the orientation listener.
        mHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        isInBackground = false;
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
        // The window is also stopped directly, which covers a window that is recording while the
        // fragment's flag is off.
        VideoPlayWindow childAt = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(windowId);
        if (childAt != null && childAt.getIsRecord()){
            childAt.stopRecord();
        }
    }

    /**
     * Has the presenter start the windows for deviceInfoList, then shows the page number,
     * highlights the live entry of the device menu and resets the surfaces.
     */
    public void devicePlayList() {
        mLiveFragmentPre.devicePlayList(deviceInfoList, mDraggableGridViewPager, mScreenMode, selecteWindow, mCurrentPager,this);
        if (mAdapter.getCount() == 0) {
            live_pager_num.setText("1" + "/" + mAdapter.getCount());
            live_full_pager_num.setText("1" + "/" + mAdapter.getCount());
        } else {
            int pageNum = mScreenMode;
            // Pages round up: 10 items in 4-window mode give 3 pages, shown as 1/3 on the first
            // page.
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
     * Reuses one Toast; the first call creates it with the activity context.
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
        // decides whether the grant asked for (audio or intercom) is called.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //授权失败
            Toast.makeText(getActivity(), UIUtils.getString(R.string.TK_FailToOpenPermission), Toast.LENGTH_LONG).show();
        }
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionAsked);
    }

    /*
    * 隐藏鱼眼界面
    * */
    @Override
    public void hideFishMode(int windowId) {
        // Acts only in landscape and only for the selected window. With fisheye on, it toggles the
        // bar and shows the mode row with both sub rows hidden; with panorama on, it only toggles
        // the bar.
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
        // Result of an alarm output switch: 113 shows open failed, 114 shows close failed, and 115
        // or 116 shows the Open or Close text depending on isOpen. The wait dialog is cancelled
        // for every code.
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
        // Touches on the landscape video go through delayedHideMenu, which toggles the bar and
        // restarts its countdown.
        if (isDownOrMove && mIsLand)
            delayedHideMenu();
    }


    /**
     * Acts only in landscape: toggles the bottom bar with its slide animation, and every open
     * panel along with it. The system bars are hidden again each time. The right column is hidden
     * only when no panel is open, and shown only when no panel, favorites included, is open.
     */
    private void landSingleClick() {
        if (mIsLand) {
            hideBottomUIMenu();
            if (isShow) {
                try {
                    // Loading the animation can throw when the fragment has no activity, and the
                    // exception is ignored.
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
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama && !isShowPlayMode && !isptzOpen) {
                    live_land_scop_right.setVisibility(View.GONE);
                }
                // In single-window mode, the page number hides and shows together with the bar.
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.GONE);
                }

            } else {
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
        // Stores the output number, 1 to 4, before showing the dialog whose buttons read it.
        this.mAlarmId = alarmId;
        alarmDialog.show();
    }

    @Override
    public void showDialog(int windowId) {
        // Adapter callback from the add header; windowId is not used.
        addFavoritesDialog.show();

    }

    @Override
    public void addDeviceToFavorites(int windowId, GroupInfoList groupInfoList) {
        // Adapter callback: passes the chosen group, the selected window and windowId to the
        // presenter's addDeviceToFavorites.
        mLiveFragmentPre.addDeviceToFavorites(mDraggableGridViewPager, selecteWindow, groupInfoList, windowId);
    }

    /**
     * When true, onResume skips starting live playback.
     */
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
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(position);
        if (mVideoPlayWindow == null) {
            return;
        }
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
            // The REMOVE_CHANNEL event carries the channel and device IDs; this fragment's own
            // Event handler receives it as well.
            messageEvent.setFLAG(FLAG.REMOVE_CHANNEL);
            messageEvent.setChanneleID(mVideoPlayWindow.getChannelInfo().getID());
            messageEvent.setDeviceID(mVideoPlayWindow.getDeviceInfo().getID());
            EventBus.getDefault().post(messageEvent);
        }
        mVideoPlayWindow.stopVideo();

        if (isAudioOpen) {
            clossAudio();
        }
        live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));

        // Passes both device lists and the window to the presenter's closeVideo, and then the
        // window clears its video UI.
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
        // Returning false lets the list expand and collapse groups itself.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Handles picks in the custom dialog. A stream-type pick reloads the choices of the other
        // groups. Resolution, frame rate and bitrate each act as a single choice within their
        // group and write into currentParam.
        if (groupPosition == 0) {
            for (int i = 0; i < 4; i++) {
                if (i != 0) {
                    ex_list.collapseGroup(i);
                }
            }
            // Child position 0 is stream 1, so the presenter is asked again for that stream's
            // options, synchronously on the UI thread; the other groups are collapsed first.
            int newParam = childPosition + 1;
            List<List<ChildModel>> childModelList = mLiveFragmentPre.getVideoParam(mDraggableGridViewPager, selecteWindow, currentParam, newParam);
            if (childModelList != null) {
                childStrings = childModelList;
                expandableListAdapter.setList(childModelList, currentParam, newParam);
            }


        } else {

            for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
                if (i == childPosition) {
                    ChildModel childModel = childStrings.get(groupPosition).get(i);
                    // Tapping a checked item unchecks it without changing currentParam. Tapping
                    // another item checks it, and the rest of the group is unchecked.
                    if (childModel.isChecked()) {
                        childModel.setChecked(false);
                    } else {
                        childModel.setChecked(true);
                        if (groupPosition == 1) {
                            // Resolution names have the form width*height, so "1920*1080" sets
                            // width 1920 and height 1080. Frame rate and bitrate names are plain
                            // integers.
                            String[] strings = childModel.getName().split("\\*");
                            currentParam.setWidth(Integer.parseInt(strings[0]));
                            currentParam.setHight(Integer.parseInt(strings[1]));
                        } else if (groupPosition == 2) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Delivered on the main thread. OPEN_VIDEO shows the pause icons; REMOVE_CHANNEL marks the
        // selected window's channel as unselected.
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {
            VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (mVideoPlayWindow == null || mVideoPlayWindow.getChannelInfo() == null){
                return;
            }
            mVideoPlayWindow.getChannelInfo().setIsSelect(false);
        }

    }

    /**
     * Sets the static slot that setDeviceInfo fills with a single new device.
     */
    public void saveVideoWindowId(int windowId) {
        mWindowId = windowId;
    }

    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }


    @Override
    public void handleRoateMatrix(float[] textureTransform) {
        // Sensor callback: passes the rotation matrix to the selected window, if there is one.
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
     * The PTZ panel sits in a LinearLayout, so its params cast to LinearLayout.LayoutParams.
     * Weight 3 goes with an open panel row, and pztLayouWeightFour sets 4 for none.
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

    /**
     * Same for the capture and record row: weight 4 with no panel row open, and
     * captureAndRecLayoutWeightThree sets 3.
     */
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
        // Serves all PTZ, zoom, iris and focus buttons. The event goes to the presenter with the
        // selected window, and the pager listener gets the view and the window. Returning true
        // consumes the event, so the button keeps receiving the whole gesture.
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        mLiveFragmentPre.ptzOnTouch(v, event, mVideoPlayWindow);
        viewPagerOnPageChangeListener.setView(v, mVideoPlayWindow);
        return true;
    }

    /**
     * preset_ptz viewpager 状态栏选中状态  0 ptz , 1 preset
     *
     * @param page 0 ptz , 1 preset
     */
    @Override
    public void onPTZPresetPageSelected(int page) {
        // Only the indicator of the current orientation is updated.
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

    /**
     * Name dialog for a new preset, three quarters of the screen width. Its buttons get their
     * listeners in presetPTZSet.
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
                // The adapters are built on the UI thread. Each call makes new portrait and
                // landscape adapters with fresh header views.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.preset_head_layout, live_preset_rv, false);
                View full_inflate = LayoutInflater.from(getContext()).inflate(R.layout.full_preset_head_layout, live_full_preset_rv, false);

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
        // Forwards the preset call request to the selected window and returns its code to the list
        // adapter.
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        return mVideoPlayWindow.presetPTZCall(deviceID, channelID, presetID);
    }

    @Override
    public int presetPTZDelete(String deviceID, int channelID, int presetID) {
        // Forwards the preset delete request to the selected window and returns its code.
        VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        return mVideoPlayWindow.presetPTZDelete(deviceID, channelID, presetID);
    }

    @Override
    public int presetPTZSet(RecyclerView.Adapter adapter, PresetList presetList, String p_strDeviceId, int p_nchannelID) {
        // Opens the add-preset dialog with a default name, made of the localized preset word plus
        // the next free ID from the presenter, and returns 0 at once. The result of the save is
        // handled later in the OK listener.
        int addPresetNewID = mLiveFragmentPre.getAddPresetNewID(presetList);
        String title = UIUtils.getString(R.string.TK_Preset) + addPresetNewID;
        add_preset_et.setText(title);
        addPresetDialog.show();
        // The listeners are set again on every call, so they use this call's adapter and
        // presetList.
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
                // An empty name falls back to the default name. A name already in the list makes
                // the listener return with the dialog still open.
                if (preset_name.length() == 0) {
                    preset_name = UIUtils.getString(R.string.TK_Preset) + mLiveFragmentPre.getAddPresetNewID(presetList);
                    add_preset_et.setText(preset_name);
                }
                boolean hasSameName = mLiveFragmentPre.isHasSameName(preset_name, presetList);
                if (hasSameName) {
                    return;
                }
                VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // The set request runs on the UI thread. Its result is applied after a 500 ms
                // pause on the pool thread, back on the UI thread.
                int nRet = mVideoPlayWindow.presetPTZSet(p_strDeviceId, p_nchannelID, mLiveFragmentPre.getAddPresetNewID(presetList), preset_name);
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            ((MainActivity) getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    int mPresetId = mLiveFragmentPre.getAddPresetNewID(presetList);
                                    // On success the preset is added to whichever adapter asked,
                                    // portrait or landscape, under the name in the edit box. The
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

        return 0;
    }
}
