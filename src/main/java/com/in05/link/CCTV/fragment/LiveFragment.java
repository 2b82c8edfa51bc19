package com.in05.link.CCTV.fragment;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.ExpandableListAdapter;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.ChildModel;
import com.in05.link.CCTV.bean.CurrentParam;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;
import com.in05.link.CCTV.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-view screen. It shows a pager of video windows and drives portrait and landscape control
 * bars (PTZ, presets, fisheye, alarm output, quality, favorites, intercom) that mirror each other.
 * Most controls exist twice: a plain "live_" view for portrait and a "live_full_" view for
 * landscape. Any state change has to update both so they stay in step.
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
         * Message code for a double tap. Handlers that share a message queue must not reuse this
         * value for another message.
         */
        public static final int MESSAGE_DOUBLETAP = 2;

        /**
         * Split-screen modes. Each value equals the number of video windows on one page, so a mode
         * can be used directly as a window count.
         */
        public static final int SCREENONE = 1;
        public static final int SCREENFOUR = 4;
        public static final int SCREENSIX = 6;
        public static final int SCREENEIGHT = 8;
        public static final int SCREENNINE = 9;
        public static final int SCREENSIXTEEN = 16;
        /**
         * Static, so it is shared by every instance of this fragment and outlives any one of them.
         * Recreating the fragment does not clear it.
         */
        public static List<DeviceInfo> deviceInfoList;
    private ExpandableListAdapter expandableListAdapter;
    private TextView live_pager_num;
    private boolean isClikAlarmBt = false;
    /**
     * Starts at 1, the first alarm-output tab. It is not ALARM_OPEN, which is a separate on/off
     * state.
     */
    private int mAlarmId = 1;
    private TextView alarm_out_open, alarm_out_close;
    private WaitDialog m_WaitDialog = null;
    private int m_num;
    private boolean isSetDeviceInfo = false;
    private boolean isSelecte = false;
    private boolean isOpenIntercom = false;
    boolean m_bNu = false;
        /**
         * Runs only after the audio-recording permission is granted, so intercom() never starts
         * without it. If the permission is denied, nothing is called.
         */
        private PermissionUtils.PermissionGrant mPermissionIntercom = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                intercom();
            }
        };

        /**
         * Alarm-output states sent for the selected output: 0 closes it, 1 opens it.
         */
        private static final int ALARM_CLOSE = 0;
        private static final int ALARM_OPEN = 1;

        private View deviceMenuListView;
        private Dialog deviceMenuListDialog;
        private TextView ex_list_title;
        private ExpandableListView ex_list;
        private Button ex_list_sure;
        public List<List<ChildModel>> childStrings;
        
        private MediaPlayerManager mediaPlayerManager;
        private ViewPagerOnPageChangeListener viewPagerOnPageChangeListener;
        private boolean ShowScreenLayout = false; // 控制视频头部分和底部部分布局显示和隐藏的标志位
        private boolean isRecord = false; // 控制录像按钮的标志位
        private boolean isAudioOpen = false; // 控制音频按钮的标志位
        private boolean isptzOpen = false; // 控制云台按钮的标志位
        private boolean isClickStream = false; // 控制流畅模式高清模式按钮的标志位
        /**
         * The index of the window the user picked, starting at the first window. lastSelecteWindow
         * starts at -1, which is not a valid index, so the first selection always counts as a
         * change.
         */
        private int selecteWindow = 0; // 保存点选的窗口位置
        private int lastSelecteWindow = -1;
        private boolean isClickFullScreen = false; // 控制横屏全屏显示的标志位
        private boolean isOpenFish = false; // 控制鱼眼模式按钮的标志位
        /**
         * Fisheye mode value used until the user picks another. Its number follows whatever the
         * player layer defines.
         */
        private int currentFishMode = 1; // 当前鱼眼模式
        private boolean isCruise = false; // 控制鱼眼巡航按钮的标志位
        private boolean isOpen;
        private List<GroupInfoList> groups = new ArrayList<GroupInfoList>();
        private GroupManager mGroupManager;
        private List<List<ChildModel>> videoParam;
        private ArrayAdapter<DeviceInfo.Channels> mAdapter;
        private boolean isShowFavorites = false;
        private boolean isAlarmPBVideo = false;
    /**
     * The four labels are read once, when the fragment object is built. A later change of locale
     * is not reflected until a new instance is created. The list order is the group order shown in
     * the stream-parameter list.
     */
    public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType), UIUtils.getString(R.string.TK_Resolution), UIUtils.getString(R.string.TK_Frame), UIUtils.getString(R.string.TK_Bitrate)};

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
        private boolean isShow = false;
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

        private boolean is_raote = false;
        private LinearLayout live_capture_and_rec;
        private MarqueeMustView live_audio_open_tv, live_fullscreen_tv, live_stream_tv;

    private List<MarqueeMustView> tvList = new ArrayList<MarqueeMustView>();
    private MarqueeMustView live_full_audio_open_tv, live_full_fullscreen_tv, live_full_stream_tv;
    private MarqueeMustView live_ptz_tv, live_alarm_tv, live_fish_tv, live_screen_tv, live_device_intercom_tv, live_device_menu_list_tv;
    private MarqueeMustView live_full_ptz_tv, live_full_alarm_tv, live_full_fish_tv, live_full_screen_tv, live_full_device_intercom_tv, live_full_device_menu_list_tv;
    /**
     * The value matches QUALITY_HD, QUALITY_FLUENCY and QUALITY_MOBILE below, and it starts as
     * Fluency. Those three are static but not final, so code elsewhere could reassign them.
     */
    private int quality = 2;//1:HD 2:Fluency 3:Mobile
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;

        private RadioGroup live_screen_bt,live_full_screen_bt;

    /**
     * RECORD_AUDIO is the only permission requested here. Both the audio button and the intercom
     * depend on it.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

        /**
         * Starts as a single window. mLastScreenMode starts at 4 so that leaving single view has a
         * four-window layout to return to.
         */
        private int mScreenMode = 1; // 布局分屏模式的标志位
    private ImageView live_play_stop;
    private ImageView live_play_mode;
    private MarqueeMustView live_play_mode_tv;

        private boolean isShowPlayMode = false;
        private boolean isPlayBack = false;
        private DraggableGridViewPager mDraggableGridViewPager;
        /**
         * The pool is created together with each fragment instance, not lazily, so it exists
         * before any view is set up.
         */
        private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
        private boolean isInBackground = false;
        private ImageView live_fish, live_alarm;
        private ImageView live_full_alarm;
    private ImageView player_landscape_screen;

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
         * Static, so the chosen split mode survives when the fragment is recreated, for example on
         * rotation. It starts at single-window view.
         */
        private static int saveScreenMode = 1;
        private ImageView live_capture, live_full_capture;
        private ImageView live_record, live_full_record;
        private TextView live_customer, live_full_customer;
        /**
         * True while in landscape. mClickLand and mClickPort start as true, which lets the first
         * switch in either direction go through.
         */
        public boolean mIsLand = false;
        private boolean mClickLand = true, mClickPort = true;
        private int mLastScreenMode = 4;
        private int mCurrentPager = 0;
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
         * Static copy of the device list, shared by all instances. Data written here stays until
         * it is replaced.
         */
        private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();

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
     * Static window id, shared across instances. -1 means no window has been recorded yet.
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

    /**
     * Runs only after the audio-recording permission is granted. It then goes on to audioButton().
     * Without the grant, audio is not toggled.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                audioButton();

            }
        };

    private LinearLayout live_full_fishmode;

        private Dialog alarmDialog;
        private ImageView live_full_audio_open;
        private ImageView live_audio_open;
        private ImageView live_full_fish;
        private RelativeLayout live_full_fish_layout;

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
     * One frame animation for each PTZ direction arrow. The runnable above stops them through
     * closePtzAnimate().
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

    private Handler mHandler;
    private Button live_menu_live;
    private Button live_menu_playback;
    private Button live_menu_configuration;
    private Button live_menu_deiviceEdte;
    private Button live_menu_faceSearch;
    private Button live_menu_faceDataBase;

    private ImageView live_full_screen;
    private LinearLayout full_favorites_layout;
}
