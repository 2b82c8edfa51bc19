/*
 * Holds the views and state of a video playback screen, and is itself the listener for its clicks,
 * scale-panel changes, calendar range picks, radio-group checks, fisheye hiding, grid video
 * control, phased seek-bar events and cloud video list items, so all of these callbacks meet in
 * one object and share its fields. Most toolbar controls are declared twice, once under a normal
 * id and once under a "full" id. Static fields keep device lists, a screen mode and a window id
 * beyond a single fragment instance. The callback at the end links the RECORD_AUDIO grant back to
 * the audio toggle.
 */
package com.in05.link.CCTV.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordDateList;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.WaitDialog;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;
import com.in05.link.CCTV.view.pickerview.view.TimePickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 控制CCTV的框架界面
*/
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {
    /**
     * Public and constant, so other classes can read it without an instance; its value 2 differs
     * from OPEN_VIDEO_SUCCESS (100), so the two never collide.
     */
    public static final int MESSAGE_DOUBLETAP = 2;
    /**
     * Each screen-mode value equals the window count in its name and is a square: 1 = 1x1, 4 =
     * 2x2, 9 = 3x3, 16 = 4x4. mScreenMode and mLastScreenMode are initialised from these
     * constants.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;

    /**
     * Stream-quality codes 1 to 3; they are static but not final, so an assignment to one of them
     * would change it for every instance at once.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;
    private View deviceMenuListView;

    private Dialog deviceMenuListDialog;
    /**
     * Holds only RECORD_AUDIO, the permission whose grant is answered by mPermissionGrant at the
     * end of the class; being static, one array serves every instance.
     */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO};

    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup; //视频窗口的父布局

    /**
     * Bound from the playback_scroll_view id as a DraggableGridViewPager, whose
     * VideoControlInterface this fragment implements.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager; //视频播放窗口的实例

    @BindView(R.id.delecte_window)
    RelativeLayout delecte_window; //删除播放窗口

    @BindView(R.id.playback_frame_play)
    ImageView playback_frame_play; //单帧播放

    /**
     * One ScalePanel for the full layout and one for the normal layout; this class implements
     * ScalePanel.OnValueChangeListener, so either panel can report to the same handler.
     */
    @BindView(R.id.full_playback_ScalePanel)  //全屏画面缩放
    ScalePanel full_playback_ScalePanel;

    @BindView(R.id.playback_ScalePanel)  //画面缩放
    ScalePanel playback_ScalePanel;

    @BindView(R.id.playback_point)  //播放工具栏；
    LinearLayout playback_point;

    @BindView(R.id.playback_full_point)  //全屏播放工具栏；
    LinearLayout playback_full_point;

    /**
     * Normal and full PhasedSeekBar; this class implements PhasedListener from the same
     * phasedseekbar package.
     */
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;

    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;

    @BindView(R.id.playback_stream)
    ImageView playback_stream;

    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;

    @BindView(R.id.playback_stream_tv) //码流
    MarqueeMustView playback_stream_tv;

    @BindView(R.id.playback_full_stream_tv) //横屏全屏码流
            MarqueeMustView playback_full_stream_tv;

    @BindView(R.id.playback_frame_play_tv) //单帧播放
    MarqueeMustView playback_frame_play_tv;

    @BindView(R.id.playback_full_frame_play_tv) //横屏全屏单帧播放
            MarqueeMustView playback_full_frame_play_tv;

    @BindView(R.id.playback_full_frame_play) //横屏全屏单帧播放
            ImageView playback_full_frame_play;

    @BindView(R.id.playback_asynchronous_play) //异步播放
            TextView playback_asynchronous_play;

    @BindView(R.id.playback_full_asynchronous_play) //横屏异步播放
            TextView playback_full_asynchronous_play;

    @BindView(R.id.playback_audio_open) //声音
            ImageView playback_audio_open;

    @BindView(R.id.playback_full_audio_open) //横屏全屏声音
            ImageView playback_full_audio_open;

    @BindView(R.id.playback_audio_open_tv) //声音
            MarqueeMustView playback_audio_open_tv;

    @BindView(R.id.playback_full_audio_open_tv) //横屏声音
            MarqueeMustView playback_full_audio_open_tv;

    @BindView(R.id.playback_record) //录像
            ImageView playback_record;

    @BindView(R.id.live_full_record) //横屏全屏录像
            ImageView playback_full_record;

    @BindView(R.id.playback_speed) //播放倍速
            ImageView playback_speed;

    @BindView(R.id.playback_full_speed) //横屏全屏播放倍速
            ImageView playback_full_speed;

    @BindView(R.id.playback_speed_tv) //播放倍速
            MarqueeMustView playback_speed_tv;

    @BindView(R.id.playback_full_speed_tv) //横屏全屏播放倍速
            MarqueeMustView playback_full_speed_tv;

    @BindView(R.id.playback_fish) //鱼眼
            ImageView playback_fish;

    @BindView(R.id.playback_full_fish) //横屏全屏鱼眼
            ImageView playback_full_fish;

    @BindView(R.id.playback_fish_tv) //鱼眼
            MarqueeMustView playback_fish_tv;

    @BindView(R.id.playback_full_fish_tv) //横屏全屏鱼眼
            MarqueeMustView playback_full_fish_tv;

    @BindView(R.id.live_full_fish_layout) //横屏全屏鱼眼模式
            RelativeLayout playback_full_fish_layout;

    @BindView(R.id.live_fishmode) //鱼眼模式
            LinearLayout playback_fishmode;
    /**
     * Unlike the full-screen fisheye dialog layouts below, these two are plain private fields, so
     * ButterKnife never fills them and they stay null until assigned by code.
     */
    private LinearLayout playback_fishmode_h_dialog1;
    private LinearLayout playback_fishmode_h_dialog2;

    @BindView(R.id.live_full_fishmode) //横屏全屏鱼眼
            LinearLayout playback_full_fishmode;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;

    @BindView(R.id.live_fishmode_v) //鱼眼模式
            ImageView playback_fishmode_v;

    @BindView(R.id.live_full_fishmode_v) //横屏全屏鱼眼
            ImageView playback_full_fishmode_v;

    @BindView(R.id.live_fishmode_h) //鱼眼模式
            ImageView playback_fishmode_h;
    @BindView(R.id.live_full_fishmode_h) //横屏全屏鱼眼
            ImageView playback_full_fishmode_h;
    /**
     * The four normal-screen fisheye mode images and fishModeDialog are not bound either, and
     * start null.
     */
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_fishmode_180;
    private Dialog fishModeDialog;

    /**
     * The four full-screen fisheye mode images are bound by id, in contrast to their
     * dialog_fishmode_* counterparts above.
     */
    @BindView(R.id.dialog_full_fishmode_column) //鱼眼横屏列表
            ImageView dialog_full_fishmode_column;

    @BindView(R.id.dialog_full_fishmode_h) //鱼眼横屏列表
            ImageView dialog_full_fishmode_h;

    @BindView(R.id.dialog_full_fishmode_90) //鱼眼横屏列表
            ImageView dialog_full_fishmode_90;

    @BindView(R.id.dialog_full_fishmode_180) //鱼眼横屏列表
            ImageView dialog_full_fishmode_180;

    /**
     * dialog2_full_fishmode_h and dialog2_full_fishmode_panorama are bound, while
     * dialog2_fishmode_h and dialog2_fishmode_panorama beside them are private and unbound.
     */
    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_fishmode_h;

    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    private ImageView dialog2_fishmode_panorama;

    @BindView(R.id.live_fishmode_cruise) //鱼眼巡航
            ImageView playback_fishmode_cruise;

    @BindView(R.id.live_full_fishmode_cruise) //横屏全屏鱼眼巡航
            ImageView playback_full_fishmode_cruise;

    @BindView(R.id.live_fishshow_fish) //鱼眼拼接
            ImageView playback_fishshow_fish;

    @BindView(R.id.live_full_fishshow_fish) //鱼眼拼接
            ImageView playback_full_fishshow_fish;

    @BindView(R.id.playback_screen_layout) // 播放模式
            RelativeLayout playback_screen_layout;

    @BindView(R.id.playback_screen) // 播放屏幕模式
            ImageView playback_screen;

    @BindView(R.id.playback_full_screen) // 横屏全屏播放屏幕模式
            ImageView playback_full_screen;

    @BindView(R.id.playback_screen_tv) // 播放屏幕模式
            MarqueeMustView playback_screen_tv;

    @BindView(R.id.playback_full_screen_tv) // 横屏全屏播放屏幕模式
            MarqueeMustView playback_full_screen_tv;

    /**
     * Normal and full RadioGroups for screen mode; onCheckedChanged from
     * RadioGroup.OnCheckedChangeListener receives the group itself, so one handler in this class
     * can tell the two apart.
     */
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;

    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.playback_pager_num) //竖屏当前翻页
            TextView playback_pager_num;

    @BindView(R.id.playback_full_pager_num) //横屏当前翻页
            TextView playback_full_pager_num;

    @BindView(R.id.playback_date) //选择竖屏日期
            ImageView playback_date;

    @BindView(R.id.playback_full_date) //选择横屏日期
            ImageView playback_full_date;

    @BindView(R.id.playback_seelecte_time) //选择时间
            ImageView playback_seelecte_time;

    @BindView(R.id.playback_full_time) //选择横屏时间
            ImageView playback_full_time;

    @BindView(R.id.playback_synchronize_tv) //同步竖屏设置
            MarqueeMustView playback_synchronize_tv;

    @BindView(R.id.playback_full_synchronize_tv) //同步横屏设置
            MarqueeMustView playback_full_synchronize_tv;

    @BindView(R.id.playback_synchronize) //同步竖屏设置
            ImageView playback_synchronize;

    @BindView(R.id.playback_full_synchronize) //同步横屏设置
            ImageView playback_full_synchronize;

    @BindView(R.id.playback_synchronize_play) //竖屏同步播放
            TextView playback_synchronize_play;

    @BindView(R.id.playback_full_synchronize_play) //横屏同步播放
            TextView playback_full_synchronize_play;

    @BindView(R.id.playback_date_tv) //选择日期文字
            MarqueeMustView playback_date_tv;

    @BindView(R.id.playback_full_date_tv) //横屏选择日期文字
            MarqueeMustView playback_full_date_tv;

    @BindView(R.id.playback_seelecte_time_tv) //选择时间文字
            MarqueeMustView playback_seelecte_time_tv;

    @BindView(R.id.playback_full_time_tv) //横屏选择时间文字
            MarqueeMustView playback_full_time_tv;

    @BindView(R.id.playback_synchronize_layout) //竖屏同步播放工具
            LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_full_synchronize_layout) //横屏同步播放工具
            LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_local_cloud_layout) //本地和云服在播放工具
            LinearLayout playback_local_cloud_layout;
    @BindView(R.id.playback_device_menu_list) // 设备列表
            ImageView playback_device_menu_list;
    @BindView(R.id.playback_full_device_menu_list) //横屏全屏设备列表
            ImageView playback_full_device_menu_list;
    @BindView(R.id.playback_device_menu_list_tv) // 设备列表
            MarqueeMustView playback_device_menu_list_tv;
    @BindView(R.id.playback_full_device_menu_list_tv) //横屏全屏设备列表
            MarqueeMustView playback_full_device_menu_list_tv;
    /**
     * Private and unbound, so null until assigned by code.
     */
    private TextView playback_device_menu_list_name;

    @BindView(R.id.playback_full_fullscreen) //横屏全屏幕按钮
            ImageView playback_full_fullscreen;

    @BindView(R.id.playback_fullscreen) //竖屏全屏幕按钮
            ImageView playback_fullscreen;

    @BindView(R.id.playback_local) // 本地
            TextView playback_local;
    @BindView(R.id.playback_cloud) // 云服
            TextView playback_cloud;

    @BindView(R.id.playback_full_fullscreen_tv) //横屏全屏幕按钮文字
            MarqueeMustView playback_full_fullscreen_tv;

    @BindView(R.id.playback_fullscreen_tv) //竖屏全屏幕按钮文字
            MarqueeMustView playback_fullscreen_tv;

    @BindView(R.id.playback_full_play) //横屏全屏播放
            ImageView playback_full_play;

    @BindView(R.id.playback_full_play_tv) //横屏全屏播放文字
            MarqueeMustView playback_full_play_tv;

    @BindView(R.id.playback_play) //播放
            ImageView playback_play;

    @BindView(R.id.playback_advance_retreat_tv) //竖屏快进倒退
            LinearLayout playback_advance_retreat_tv;

    @BindView(R.id.playback_full_advance_retreat_tv) //横屏全屏快进倒退
            LinearLayout playback_full_advance_retreat_tv;

    @BindView(R.id.playback_advance_retreat_ui) //竖屏快进倒退
            LinearLayout playback_advance_retreat_ui;

    @BindView(R.id.playback_full_advance_retreat_ui) //横屏全屏快进倒退
            LinearLayout playback_full_advance_retreat_ui;

    @BindView(R.id.playback_full_advance_retreat_tv_4)
    TextView playback_full_advance_retreat_tv_4;

    @BindView(R.id.playback_full_advance_retreat_tv_3)
    TextView playback_full_advance_retreat_tv_3;

    @BindView(R.id.playback_advance_retreat_tv_4) // 快进倒退
            TextView playback_advance_retreat_tv_4;

    @BindView(R.id.playback_advance_retreat_tv_3) // 快进倒退
            TextView playback_advance_retreat_tv_3;

    @BindView(R.id.playback_qualityHD) // 视频流质量
            TextView playback_qualityHD;
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;
    /**
     * Adapter of DeviceInfo.Channels items; it is not a view binding and starts null.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;

    @BindView(R.id.live_full_qualityHD) // 视频流质量
            TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;
    @BindView(R.id.playback_full_qualitygroup) // 视频流质量组
            LinearLayout playback_full_qualitygroup;

    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;

    @BindView(R.id.playback_horizontal_screen_bottom)
    LinearLayout playback_horizontal_screen_bottom;  //横屏预览工具

    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;  //横屏底部工具

    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;  //横屏右边工具

    @BindView(R.id.live_panorama_mode_view_gravity)
    RadioButton playback_panorama_mode_view_gravity; //全景 gravity
    @BindView(R.id.live_panorama_mode_view_vr)
    RadioButton playback_panorama_mode_view_vr; //全景 vr

    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout; // 全景模式选择竖屏

    @BindView(R.id.live_panorama_mode_view6)
    ImageView playback_panorama_mode_view6; //6屏模式竖屏

    @BindView(R.id.live_full_panorama_mode_view_gravity)
    RadioButton playback_full_panorama_mode_view_gravity; //全景 gravity 横屏
    @BindView(R.id.live_full_panorama_mode_view_vr)
    RadioButton playback_full_panorama_mode_view_vr; //全景 vr 横屏
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout; // 全景模式选择
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6; //6屏模式横屏

    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;  //竖屏全景模式按钮

    @BindView(R.id.playback_panorama_mode_tv)
    MarqueeMustView playback_panorama_mode_tv;   //竖屏全景模式

    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;  //横屏全景模式按钮

    @BindView(R.id.playback_full_panorama_mode_tv)
    MarqueeMustView playback_full_panorama_mode_tv;   //横屏全景模式

    @BindView(R.id.playback_capture)
    ImageView playback_capture;  //截图

    @BindView(R.id.live_full_capture)
    ImageView playback_full_capture;  //横屏全屏截图

    @BindView(R.id.playback_capture_and_rec)
    LinearLayout playback_capture_and_rec;  //面板

    /**
     * The wait dialog, toast, handler and orientation listener all start null and must be assigned
     * before first use.
     */
    private WaitDialog m_WaitDialog;
    private Toast toast;
    private Handler handler;
    /**
     * An Android OrientationEventListener reports only after enable() and keeps reporting until
     * disable(), so enabling it has to be paired with disabling it.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Two Calendar fields, one normal and one full by name; both start null.
     */
    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    // 报警回放视频时间
    private String mAlarmPBVideoTime;

    /**
     * Public constant 100, distinct from MESSAGE_DOUBLETAP's 2.
     */
    public final static int OPEN_VIDEO_SUCCESS = 100;

    private PlaybackFragmentPre mPlaybackFragmentPre;
    /**
     * Obtained from ThreadPoolProxyFactory when the fragment object is constructed, before any
     * view exists, so work can be handed to it from the first callback.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();


    /**
     * Starts null; nothing is created here for it.
     */
    private TimePickerView pvTime; //选择日期
    /**
     * Both window indices start at 0, the first window, whereas playBackWindowId starts at -1.
     */
    private int mSelecteWindowID = 0;
    private int lastSelecteWindow = 0;

    //把日期格式转化
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to the moment the fragment object is created, so a date is present before any pick.
     */
    private Date mClickData = new Date();
    /**
     * The pattern gives a four-digit year, two-digit month and day, then 24-hour hours, minutes
     * and seconds; sdf above keeps only the date part. SimpleDateFormat keeps working state inside
     * the instance and is not synchronized, so neither formatter should be used by the pool's
     * threads and the UI thread at the same time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Public static, so it is shared by all instances, readable from any class, and kept for as
     * long as the process lives, independent of this fragment's lifecycle.
     */
    public static RecordDateList recordDateList;
    /**
     * Starts null, unlike mChooseDataList below, which starts as an empty list.
     */
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * One Gson instance, created with the fragment and reused for every conversion.
     */
    private Gson gson = new Gson();
    private List<RecordData.Data> mChooseDataList = new ArrayList<>();

    /**
     * These boolean flags start false.
     */
    private boolean mIsScaleThreadRun = false; //记录缩放多线程是否在运行
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isAudioOpen = false;
    /**
     * Has no initialiser, so it starts false under Java's default for boolean fields.
     */
    private boolean isPlayBack;

    /**
     * The two modes start out different: mScreenMode is 1 (SCREENONE) and mLastScreenMode is 4
     * (SCREENFOUR).
     */
    private int mLastScreenMode = SCREENFOUR;     //记录上次打开的屏幕模式
    private int mScreenMode = SCREENONE;
    private MediaPlayerManager mediaPlayerManager;
    private boolean isPause = false; //暂停
    private boolean isRecord = false; //录像
    private boolean isClickFullScreen = false;  //判断控件点击来源是否为全屏幕
    /**
     * Public, so code outside this class can read or change it.
     */
    public boolean mIsLand = false;  //是否是横屏模式
    /**
     * Both start true, so both directions are allowed from the start.
     */
    private boolean mClickLand = true;  //是否可以点击竖屏改成横屏
    private boolean mClickPort = true;  //是否可以点击横屏改成竖屏

    /**
     * Current and last pager indices both start at page 0.
     */
    private int mCurrentPager = 0;
    private int mLastPager = 0;
    private boolean isInBackground = false; //判断是否在后台
    /**
     * All three timestamps start at 0, so on the first event any gap measured against a current
     * clock reading equals that reading itself, far larger than any short interval.
     */
    private long mLastOperateTime = 0; //记录操作的时间
    private long mLastClickTime = 0; //记录点击的时间
    private long mLastClickOperateTime = 0; //记录操作的时间，标志点击时间和操作时间相差不大

    private boolean isShowScalePanel = false; //为了做全视屏的缩放功能
    private boolean isOpenFish = false; //是否打开鱼眼

    /**
     * Fisheye mode starts at 1, and isCruise starts false.
     */
    private int currentFishMode = 1;   //记录当前鱼眼模式
    private boolean isCruise = false;

    /**
     * playbackDeviceInfoList starts null while playbackSaveDeviceInfoList starts empty. Both are
     * static, so every instance sees the same lists and they outlive a single fragment.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();
    /**
     * The starting value 0 matches none of the SCREEN constants (1, 4, 9, 16), and -1 is below
     * mSelecteWindowID's starting value of 0, so neither can be taken for a real saved mode or
     * window.
     */
    private static int playBackSaveScreenMode = 0;
    private static int playBackWindowId = -1;

    /**
     * isOK starts true, while the other flags in this group start false.
     */
    private boolean isOK = true;
    private boolean isSelectedTime = false;
    private boolean isAlarmPBVideo = false; // 是否从报警消息界面跳转过来回放

    private boolean isDoubleClick = false;
    private boolean isShowSynchronizeLayout = false;
    private boolean isSynchronize = false;

    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false; //全景模式
    private boolean is_raote = false;

    /**
     * An empty list, created together with the object, so it is never null.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private boolean isSetDeviceInfo = false;

    /**
     * The cloud video dialog, its list view and its text views are private and unbound, and start
     * null.
     */
    private TextView playback_cloud_date_tv;
    private Dialog cloudVideoListDialog;
    private RecyclerView playback_cloud_date_rv;
    private TextView playback_cloud_date_bt;
    private TextView playback_cloud_date_tv_null;
    /**
     * Public, so code outside the fragment can read or switch the mode; it starts false.
     */
    public  boolean playLocalOrCloud = false; // 当前播放的模式 false是本地,true是云服
    private boolean isShowLocalCloudButten = false; //是否显示本地，云服播放工具栏

    /**
     * The record/playback menu dialog and its six buttons are private and unbound, and stay null
     * until assigned.
     */
    private Dialog record_playback_select;
    private Button playback_menu_live;
    private Button playback_menu_configuration;
    private Button playback_menu_playback;
    private Button playback_menu_faceSearch;
    private Button playback_menu_faceDataBase;
    private Button playback_menu_deiviceEdte;
    /**
     * Starts null until a playback start time is received.
     */
    private TimeStruct currentVideoTime; //接收回放视频的初始时间

    // 录音权限获得后重新执行声音开关
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Ignores requestCode, so a grant for any request code delivered to this callback runs the
        // same toggle.
        @Override
        public void onPermissionGranted(int requestCode) {
            // Runs only after the grant, so the audio toggle is retried with recording already
            // allowed.
            audioButton( );
        }
    };

}
