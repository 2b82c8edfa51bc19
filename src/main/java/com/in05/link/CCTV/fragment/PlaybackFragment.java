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
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.DeviceVersionSuppor;
import com.in05.link.CCTV.bean.FLAG;
import com.in05.link.CCTV.bean.MessageEvent;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordDateList;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.calendar.MNCalendarVertical;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.WaitDialog;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;
import com.in05.link.CCTV.view.phasedseekbar.SimplePhasedAdapter;
import com.in05.link.CCTV.view.pickerview.builder.TimePickerBuilder;
import com.in05.link.CCTV.view.pickerview.listener.OnTimeSelectChangeListener;
import com.in05.link.CCTV.view.pickerview.listener.OnTimeSelectListener;
import com.in05.link.CCTV.view.pickerview.view.TimePickerView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
									if (playbackDeviceInfo != null && playbackDeviceInfo.getID() != null && !playbackDeviceInfo.getID().equals("-1") && playbackDeviceInfo.getChannels() != null) {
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

    /**
     * fishModeDialog must already be constructed before this runs, because the inflated view is
     * set straight into it. The first option row holds four choices and the second holds two.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);

        playback_fishmode_h_dialog1 = view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);

        playback_fishmode_h_dialog2 = view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);

        fishModeDialog.setContentView(view);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The dialog spans the full display width, is 120 dp tall and is anchored to the bottom,
        // so it sits as a strip above the bottom edge.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);
        fishModeDialog.setCancelable(true);


    }


    /**
     * Runs on the thread that creates it; windows post their events here, so layout changes and
     * scale updates happen on that thread.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:   // 双击窗口
                        if (!playLocalOrCloud) {
                            isDoubleClick = true;
                            // Only the currently selected window is considered; a window with no
                            // device bound leaves the layout unchanged and isDoubleClick stays
                            // true.
                            VideoPlaybackWindow clickWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                            if (clickWindow != null && clickWindow.getDeviceInfo() != null) {
                                // A window in status 11 rejects the toggle and clears
                                // isDoubleClick before returning.
                                if (clickWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_INITED) {   // 该状态下双击不响应
                                    isDoubleClick = false;
                                    return;
                                }
                                isShowScalePanel = true;
                                // The swap goes like this: in single mode with last = 4, the mode
                                // becomes 4 and last becomes 1. A second double click sees mode 4,
                                // saves 4 as last and returns to 1. Radio child indexes 0, 1, 2
                                // and 3 map to 1, 4, 9 and 16 windows.
                                if (mScreenMode == 1) {
                                    int mTempScreenMode = mLastScreenMode;
                                    // If the stored mode is 1, none of the branches below checks a
                                    // button, so the radio groups keep their old selection.
                                    mScreenMode = mTempScreenMode;   // mTempScreenMode不一定为1
                                    mLastScreenMode = 1;

                                    //设置底部按钮选中状态
                                    if (mScreenMode == 4) {
                                        RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(1);
                                        radioButton.setChecked(true);

                                        RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(1);
                                        radioButton2.setChecked(true);
                                    } else if (mScreenMode == 9) {
                                        RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(2);
                                        radioButton.setChecked(true);
                                        RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(2);
                                        radioButton2.setChecked(true);
                                    } else if (mScreenMode == 16) {
                                        RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(3);
                                        radioButton.setChecked(true);
                                        RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(3);
                                        radioButton2.setChecked(true);
                                    }
                                } else {
                                    int mTempScreenMode = mScreenMode;
                                    // 底部按钮切换到单个窗口
                                    RadioButton radioButton = (RadioButton) playback_full_screen_bt.getChildAt(0);
                                    radioButton.setChecked(true);

                                    RadioButton radioButton2 = (RadioButton) playback_screen_bt.getChildAt(0);
                                    radioButton2.setChecked(true);
                                    mLastScreenMode = mTempScreenMode;
                                    mScreenMode = 1;
                                }
                                // The presenter rebuilds the grid from both the new and the
                                // previous mode and from the selected window index.
                                mPlaybackFragmentPre.videoWindowDouble(mGridViewPager, mAdapter, mScreenMode,
                                        mLastScreenMode, mSelecteWindowID, playbackDeviceInfoList);
                                // Page dots are recalculated only for multi-window layouts,
                                // because single mode shows the page number text instead.
                                if (mScreenMode != 1) {
                                    mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point,
                                            mGridViewPager, getActivity(), mCurrentPager);
                                }
                                // 多窗口显示分页圆点，单窗口显示页码
                                if (mIsLand) {
                                    // In landscape the full_* views are the visible set, so only
                                    // they are toggled here; the portrait set keeps its old
                                    // visibility.
                                    if (mScreenMode != 1) {
                                        playback_full_point.setVisibility(View.VISIBLE);
                                        playback_full_pager_num.setVisibility(View.GONE);
                                    } else {
                                        playback_full_point.setVisibility(View.GONE);
                                        playback_full_pager_num.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (mScreenMode != 1) {
                                        playback_point.setVisibility(View.VISIBLE);
                                        playback_pager_num.setVisibility(View.GONE);
                                    } else {
                                        playback_point.setVisibility(View.GONE);
                                        playback_pager_num.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Playback restarts only after the layout and indicators have been
                                // updated.
                                videoPlay();
                                isDoubleClick = false;
                            }
                        }

                        break;
                    case 100:   // 底部刻度自动向前走
                        if (!playLocalOrCloud) {  // 本地录像模式
                            isSupportVideoSpeed();
                            // The payload is split on "~" and fields 0, 1 and 3 are used. For
                            // example, "a~b~c~5" calls setDayRecord(a, b, list, true, 5). Fewer
                            // than four fields throws an index exception, and a non-integer fourth
                            // field throws NumberFormatException.
                            String dateTime = (String) msg.obj;
                            if (dateTime != null) {
                                String[] tempDate = dateTime.split("~");
                                setDayRecord(tempDate[0], tempDate[1], mRecordTimeList, true, Integer.parseInt(tempDate[3]));
                            }
                        }

                        // Called on every 100 message, in either mode, so the scale keeps
                        // advancing as long as these messages arrive.
                        startUpdateScalePanleThread();

                        break;
                }
            }
        };
    }

    /**
     * Enables both speed icons only when the selected window is in status 13 and its support JSON
     * parses with videoSpeed true. A missing window or any other status dims both icons and makes
     * them unclickable.
     */
    private void isSupportVideoSpeed() {
        VideoPlaybackWindow clickWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (clickWindow != null) {
            if (clickWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                String is_Suppert = clickWindow.getDeviceIsSuppert();
                DeviceVersionSuppor fromJson = CommUtils.getInstant().getGson().fromJson(is_Suppert, DeviceVersionSuppor.class);
                // Gson returns null for a null or empty string; the icons then keep whatever state
                // they had before.
                if (fromJson == null) {
                    return;
                }
                if (!fromJson.getVideoSpeed()) {
                    //让它变为灰色且不可点击
                    playback_speed.setClickable(false);
                    playback_speed.setAlpha(0.3f);
                    playback_full_speed.setAlpha(0.3f);
                    playback_full_speed.setClickable(false);
                } else {
                    playback_speed.setClickable(true);
                    playback_speed.setAlpha(1f);
                    playback_full_speed.setAlpha(1f);
                    playback_full_speed.setClickable(true);
                }
            } else {
                //播放失败将图标设置为不可点击
                playback_speed.setClickable(false);
                playback_speed.setAlpha(0.3f);
                playback_full_speed.setAlpha(0.3f);
                playback_full_speed.setClickable(false);
            }
        } else {
            //播放失败将图标设置为不可点击
            playback_speed.setClickable(false);
            playback_speed.setAlpha(0.3f);
            playback_full_speed.setAlpha(0.3f);
            playback_full_speed.setClickable(false);
        }


    }


    /**
     * Creates the presenter and an adapter whose item layout resource is 0. The adapter never
     * inflates that resource, because getView builds the windows itself.
     */
    private void initData() {
        mPlaybackFragmentPre = new PlaybackFragmentPre(getActivity(), this);
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused convertView keeps the window id and handler it was created with, so its
                // id can differ from the position it is now shown at.
                if (convertView == null) {

                    // 没有可复用的视图时创建回放窗口
                    convertView = new VideoPlaybackWindow(getActivity());
                    VideoPlaybackWindow liveWindow = (VideoPlaybackWindow) convertView;
                    // The window id is the adapter position at the time the window is created.
                    liveWindow.setWindowId(position);
                    liveWindow.setHandler(handler);
                }
                return convertView;
            }
        };

        // A null channel stands for one empty window until the presenter fills in devices.
        mAdapter.add(null);
        mGridViewPager.setAdapter(mAdapter);
    }

    /**
     * Wires every toolbar view and grid callback to this fragment. It must be called once, after
     * view binding and after the dialog views and mAdapter exist, because the page and click
     * handlers read mAdapter directly.
     */
    private void initViewListener() {

        // Each panel is given its Calendar before it is asked to report changes, so the first
        // onValueChange already sees a calendar set on the panel.
        mNormalCalendar = Calendar.getInstance();
        playback_ScalePanel.setCalendar(mNormalCalendar);

        mFullCalendar = Calendar.getInstance();
        full_playback_ScalePanel.setCalendar(mFullCalendar);

        // Both timelines report to the same onValueChange, so that callback must tell the normal
        // panel from the full-screen panel by its argument.
        playback_ScalePanel.setOnValueChangeListener(this);
        full_playback_ScalePanel.setOnValueChangeListener(this);

        playback_date.setOnClickListener(this);
        playback_capture.setOnClickListener(this);
        playback_screen.setOnClickListener(this);
        playback_stream.setOnClickListener(this);
        playback_play.setOnClickListener(this);
        playback_record.setOnClickListener(this);
        playback_audio_open.setOnClickListener(this);
        // Screen-split and panorama radio groups use onCheckedChanged instead of onClick, so both
        // callback types in this class must handle views from both layouts.
        playback_screen_bt.setOnCheckedChangeListener(this);
        playback_qualityHD.setOnClickListener(this);
        playback_qualityFluency.setOnClickListener(this);
        playback_qualityMobile.setOnClickListener(this);
        playback_fullscreen.setOnClickListener(this);
        playback_fish.setOnClickListener(this);
        playback_seelecte_time.setOnClickListener(this);
        playback_synchronize.setOnClickListener(this);
        playback_asynchronous_play.setOnClickListener(this);
        playback_synchronize_play.setOnClickListener(this);
        playback_fishmode_h.setOnClickListener(this);
        playback_fishmode_v.setOnClickListener(this);
        playback_fishmode_cruise.setOnClickListener(this);
        playback_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        playback_speed.setOnClickListener(this);
        playback_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_view6.setOnClickListener(this);
        playback_full_panorama_mode_view6.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        //设备列表页面
        playback_menu_faceDataBase.setOnClickListener(this);
        playback_menu_faceSearch.setOnClickListener(this);
        playback_menu_deiviceEdte.setOnClickListener(this);
        playback_menu_configuration.setOnClickListener(this);
        playback_menu_live.setOnClickListener(this);
        playback_menu_playback.setOnClickListener(this);
        playback_local.setOnClickListener(this);
        playback_cloud.setOnClickListener(this);
        //        全屏播放
        playback_full_capture.setOnClickListener(this);
        playback_full_record.setOnClickListener(this);
        playback_full_screen_bt.setOnCheckedChangeListener(this);
        playback_full_panorama_mode_layout.setOnCheckedChangeListener(this);
        playback_full_qualityHD.setOnClickListener(this);
        playback_full_qualityFluency.setOnClickListener(this);
        playback_full_qualityMobile.setOnClickListener(this);
        playback_full_screen.setOnClickListener(this);
        playback_full_audio_open.setOnClickListener(this);
        playback_full_play.setOnClickListener(this);
        playback_full_date.setOnClickListener(this);
        playback_full_time.setOnClickListener(this);
        playback_full_stream.setOnClickListener(this);
        playback_full_fullscreen.setOnClickListener(this);
        playback_full_fish.setOnClickListener(this);
        playback_full_fishmode_h.setOnClickListener(this);
        playback_full_fishmode_v.setOnClickListener(this);
        playback_full_fishmode_cruise.setOnClickListener(this);
        playback_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        playback_full_synchronize.setOnClickListener(this);
        playback_full_synchronize_play.setOnClickListener(this);
        playback_full_asynchronous_play.setOnClickListener(this);
        playback_full_speed.setOnClickListener(this);
        playback_frame_play.setOnClickListener(this);
        playback_full_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);
        playback_device_menu_list.setOnClickListener(this);
        playback_full_device_menu_list.setOnClickListener(this);

        //逐帧播放
        playback_frame_play.setOnClickListener(this);
        playback_full_frame_play.setOnClickListener(this);

        //设置录像响应的播放时间回调
        mGridViewPager.setVideoControlInterface(this);
        // Page changes drive the pager text, the page dots, the default selection and the
        // per-window toolbar state.
        mGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // When playLocalOrCloud is true, a page change touches neither the pager text, the
                // selection nor the toolbar.
                if (true == playLocalOrCloud) {
                    return;
                }
                Log.d("ContentValues", "onPageSelected: position = " + position);
                int total = mAdapter.getCount();
                /** 页码数 */
                playback_pager_num.setText((position + 1) + "/" + total / mScreenMode);
                playback_full_pager_num.setText((position + 1) + "/" + total / mScreenMode);

                // Compares the current page with the new page number. When the page has not
                // changed, the rest of the refresh is skipped.
                if (mCurrentPager == position) {
                    return;
                }
                // The presenter receives both the old and the new page, so the previous page must
                // be saved before mCurrentPager is overwritten.
                mLastPager = mCurrentPager;
                mCurrentPager = position;

                // Outside double-click mode the selection jumps to the first tile of the new page.
                // For example, page 2 with mScreenMode 4 selects window 8.
                if (false == isDoubleClick) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mCurrentPager * mScreenMode;
                }
                /** 移动点状态设置 */
                if (1 != mScreenMode){
                    for (int i = 0; i < playback_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) playback_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) playback_full_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) playback_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) playback_full_point.getChildAt(i))
                                    .setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }

                // The tile for the newly selected window; getChildAt returns null when there is no
                // child at that index.
                VideoPlaybackWindow childAtTemp = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // The record icons are reset only when the new window is not recording; if it is
                // recording, the icons and isRecord keep their previous values.
                if (null != childAtTemp && false == childAtTemp.getIsRecord()) {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }

                // The timeline is emptied for the new window, so no stale segments from the
                // previous window remain; segments for the new window are loaded elsewhere.
                if (null != childAtTemp && null != childAtTemp.getChannelInfo()) {
                    if (null == mRecordTimeList) {
                        mRecordTimeList = new ArrayList<>();
                    }
                    mRecordTimeList.clear();
                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                }
                // Called before focuseWindow so the presenter can handle the page switch with both
                // page numbers before the focus frame moves.
                mPlaybackFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mLastPager, mGridViewPager, mAdapter);

                if (null != childAtTemp) showStreamType();
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                // After a page change the play buttons always show the pause icon, whatever the
                // window's own pause state is.
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                /** 保存音频选择状态 */
                if (isAudioOpen && null != childAtTemp && false == childAtTemp.getIsOpenAudio()) {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }
                /** 当为动点时，实时更新界面动点速率 */
                if (isShowSpeedUi) {
                    if (null != childAtTemp && 0 == childAtTemp.getRate()) {
                        playback_full_psb_hor.setPosition(childAtTemp.getRateUIPosition());
                        playback_psb_hor.setPosition(childAtTemp.getRateUIPosition());
                        int count = playback_advance_retreat_tv.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView tv = (TextView) playback_advance_retreat_tv.getChildAt(i);
                            TextView tv_full = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
                            if (i == childAtTemp.getRateUIPosition()) {
                                tv.setVisibility(View.INVISIBLE);
                                tv_full.setVisibility(View.INVISIBLE);
                            } else {
                                tv.setVisibility(View.VISIBLE);
                                tv_full.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });
        //单击
        mGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a slot with no channel does nothing, not even landLingleClick.
                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (null == item) {
                    return;
                }
                // Runs before the selection fields change, so it still sees the previous
                // selection.
                landLingleClick();
                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;
                /** 获取小屏幕 */
                VideoPlaybackWindow mVideoWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
                if (null == mVideoWindow) {
                    return;
                }
                // Tapping the tile that is already selected stops here, so the focus frame and
                // toolbar are not refreshed again.
                if (mSelecteWindowID == lastSelecteWindow) {
                    return;
                }
                /** 更新视频选中框 */
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);

                // The day's record list is read on the normal worker pool, off the click thread,
                // and applied on the UI thread. mSelecteWindowID is read when the result is
                // applied, not when the task is queued.
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String dayRecordeList = mVideoWindow.getDayRecordeList();
                        mGridViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // "A~B" yields start A and end B; a single part "A" is used as both start
                                // and end; parts after the second are ignored. split drops trailing empty
                                // strings, so the length is 0 only when the string holds nothing but "~"
                                // separators, such as "~"; then the timelines are cleared.
                                String[] split = dayRecordeList.split("~");
                                if (0 == split.length) {
                                    if (null == mRecordTimeList) {
                                        mRecordTimeList = new ArrayList<>();
                                    }
                                    mRecordTimeList.clear();
                                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                                } else if (1 == split.length) {
                                    setDayRecord(split[0], split[0], mRecordTimeList, false, mSelecteWindowID);
                                } else {
                                    setDayRecord(split[0], split[1], mRecordTimeList, false, mSelecteWindowID);
                                }
                            }
                        });
                    }
                });
                /** 根据录像状态更新UI */
                if (mVideoWindow.getIsRecord()) {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                    isRecord = true;
                } else {
                    playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                    playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                    isRecord = false;
                }
                /** 根据音频状态更新UI */
                if (mVideoWindow.getIsOpenAudio()) {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                    isAudioOpen = true;
                } else {
                    playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                    playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                    isAudioOpen = false;
                }
                /** 根据暂停状态更新UI */
                if (mVideoWindow.getIsPause()) {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                    isPause = true;
                } else {
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }
                // If the stream panel is open, it is redrawn for the newly selected window.
                if (isClickStream) {
                    showStreamModel();
                }
                // Only for windows whose getVideoStatus() returns 13 are the seek bar and the
                // label rows synced to the window's rate position, using the same hide-one rule as
                // the page handler.
                if (13 == mVideoWindow.getVideoStatus()) {
                    int rateUIPosition = mVideoWindow.getRateUIPosition();
                    playback_full_psb_hor.setPosition(rateUIPosition);
                    playback_psb_hor.setPosition(rateUIPosition);
                    int count = playback_advance_retreat_tv.getChildCount();
                    for (int i = 0; i < count; i++) {
                        TextView tv = (TextView) playback_advance_retreat_tv.getChildAt(i);
                        TextView tv_full = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
                        if (i == rateUIPosition) {
                            tv.setVisibility(View.INVISIBLE);
                            tv_full.setVisibility(View.INVISIBLE);
                        } else {
                            tv.setVisibility(View.VISIBLE);
                            tv_full.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Checked last, after the selection and toolbar state are final, so the result
                // applies to the new window.
                isSupportVideoSpeed();
            }
        });
        //双击
        mGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Only a message with what = 2 is sent; whatever the double tap does is decided by
                // the handler.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        //长按设备
        mGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // When playLocalOrCloud is true, or the slot is empty, the press is consumed
                // without changing the selection.
                if (true == playLocalOrCloud) {
                    return true;
                }

                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (null == item) {
                    return true;
                }
                // Unlike a single tap, a long press moves only the focus frame; the toolbar and
                // the timeline are not refreshed.
                lastSelecteWindow = mSelecteWindowID;
                mSelecteWindowID = position;
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                return true;
            }
        });
        // Called when a tile is dragged from oldIndex to newIndex; the adapter order is updated to
        // match the grid and both affected windows restart.
        mGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {

                // When playLocalOrCloud is true, a drag changes neither the selection nor the
                // adapter order.
                if (true == playLocalOrCloud) {
                    return;
                }

                Log.d("ContentValues", "oldIndex = " + oldIndex + " newIndex = " + newIndex);
                DeviceInfo.Channels item = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels item2 = mAdapter.getItem(newIndex);
                // If the dragged slot holds a channel, the selection follows it to newIndex. If it
                // is empty but the target holds a channel, the selection moves up by one, for
                // example from 3 to 4. If both are empty, the selection stays.
                if (null != item) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = newIndex;

                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                } else if (null == item && null != item2) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mSelecteWindowID + 1;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }

                // Turning off automatic notification keeps remove and insert from each refreshing
                // the grid. The single notifyDataSetChanged afterwards refreshes once, and
                // ArrayAdapter also turns automatic notification back on there.
                mAdapter.setNotifyOnChange(false);

                // Moves the entry instead of swapping it: [A, B, C, D] with oldIndex 0 and
                // newIndex 2 becomes [B, C, A, D], so the entries in between shift by one.
                DeviceInfo.Channels pptInfo = mAdapter.getItem(oldIndex);
                mAdapter.remove(pptInfo);
                mAdapter.insert(pptInfo, newIndex);
                mAdapter.notifyDataSetChanged();

                // The focus is set again on newIndex after the refresh, because the adapter change
                // can redraw the tiles.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, newIndex);

                // Both tiles restart at the time of the normal timeline, formatted by
                // simpleDateFormat. Only the tile at newIndex resets the play icons and clears
                // isPause, since that is where the dragged channel now sits.
                VideoPlaybackWindow childAt = (VideoPlaybackWindow) mGridViewPager.getChildAt(newIndex);
                VideoPlaybackWindow childAt1 = (VideoPlaybackWindow) mGridViewPager.getChildAt(oldIndex);
                if (null != childAt) {
                    Date time = mNormalCalendar.getTime();
                    childAt.rearrangeResetVideo(simpleDateFormat.format(time));
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }
                if (null != childAt1) {
                    Date time = mNormalCalendar.getTime();
                    childAt1.rearrangeResetVideo(simpleDateFormat.format(time));
                }
            }
        });
    }

    /**
     * Takes the full-day JSON (response) and the history JSON (historyResponse) for the window at
     * child index position; b asks for a seek to the first record when no other target applies.
     */
    public void setDayRecord(String response, String historyResponse, List<RecordTimeSegment> recordTimes, boolean b, final int position) {
        VideoPlaybackWindow vpw=(VideoPlaybackWindow)mGridViewPager.getChildAt(position);
        if(vpw == null){
            return;
        }
        // fulldata and data hold the two parsed responses; the history result is used as data,
        // falling back to the full result when history gives null.
        RecordData fulldata=null,data = null;
        List<RecordData.Data> backupData = null;
        if(response != ""){
            fulldata=gson.fromJson(response, RecordData.class);
        }
        if(historyResponse != ""){
            data=gson.fromJson(historyResponse, RecordData.class);
        }
        // With neither response available, the selected window's timeline is emptied rather than
        // left showing old segments; other windows are left untouched.
        if(data==null){
            if(fulldata==null){
                if(mSelecteWindowID == vpw.getVideoWindowId()){
                    if(mRecordTimeList==null){
                        mRecordTimeList=new ArrayList<>();
                    }
                    mRecordTimeList.clear();
                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                }
                return;
            }else{
                data = fulldata;
            }
        }

        List<RecordData.Data> datas = data.getData();

        // Seeking happens only when the window's status is 13; at any other status the window just
        // has its timeline refreshed below.
        if(vpw.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED){
            //如果是告警录像则定位告警时间
            if(isAlarmPBVideo){
                // Starts the alarm clip 10 seconds early: an alarm at 08:15:40 seeks to 08:15:30
                // on the same day.
                try {
                    Date date = simpleDateFormat.parse(mAlarmPBVideoTime);
                    long thirtysecond= date.getTime()-10*1000;
                    date.setTime(thirtysecond);
                    vpw.seek(simpleDateFormat.format(date));
                    // Cleared only after a successful parse, so a ParseException leaves the flag
                    // set and the next call tries the alarm seek again.
                    isAlarmPBVideo=false;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                // 选择框点击后不定位视频
                if(!isSelectedTime) {
                    if (b) { //定位第一个数据
                        // 同步回放
                        if(isSynchronize){
                            // In synchronized mode every window seeks to the same
                            // currentVideoTime, converted to a Calendar by the scale panel,
                            // instead of to its own first record.
                            Calendar cal = playback_ScalePanel.timeStructToCalendar(currentVideoTime);
                            vpw.seek(simpleDateFormat.format(cal.getTime()));
                        }else{
                            // An empty record list leaves the window where it is.
                            if (datas.size() > 0)
                                vpw.seek(datas.get(0).getS_time());
                        }
                    }
                }
            }
        }

        // Only the selected window feeds the shared timeline; records for other windows are used
        // only for seeking above.
        if(mSelecteWindowID==vpw.getVideoWindowId()){
            if(fulldata!=null){
                backupData=fulldata.getData();
            }
            List<RecordData.Data>  data1 = data.getData();
            // Copied before the merge, so mChooseDataList holds data's own entries without the
            // full-day ones.
            mChooseDataList.clear();
            mChooseDataList.addAll(data1);
            // Full-day entries are put in front of data's own list, which changes that list:
            // history [h1, h2] with full [f1] gives [f1, h1, h2].
            if(backupData!=null)
                data1.addAll(0,backupData);

            if(mRecordTimeList==null){
                mRecordTimeList=new ArrayList<>();
            }
            mRecordTimeList.clear();
            // The presenter turns the merged entries into segments inside mRecordTimeList (called
            // with 1), and the same list then goes to both panels.
            mPlaybackFragmentPre.setTimeStruct(mRecordTimeList,data1,1);
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
        }
    }

    /**
     * Highlights the item at currentPage and the items six places before and after it, but only
     * when isPanorama is true. With currentPage 10 and twelve items, items 4 and 10 get the
     * highlight, items 0–3 and 5 are black, and items 6–9 and 11 are white.
     */
    private void setTextViewColor(int currentPage, boolean isPanorama) {
        if (tvList != null) {
            // 当前页及其前后相隔6的项高亮，其余按位置设置默认颜色
            for (int i = 0; i < tvList.size(); i++) {
                if (currentPage == i || currentPage-6 == i || currentPage+6 == i){
                    if (isPanorama) {
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                        continue;
                    }
                }
                // Default colours depend only on position: the first six items are black and the
                // rest white, so calling with isPanorama false resets every item.
                if (i > 5) {
                    tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvList.get(i).setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    /**
     * Most cases act on vpw, the selected window looked up once before the switch; portrait and
     * full-screen ids usually share a case or call the same handler.
     */
    @Override
    public void onClick(View v) {
        VideoPlaybackWindow vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        switch (v.getId()){
            case R.id.playback_screen:
                screenModel();
                break;
            case R.id.playback_date:
                // In local mode the date button opens the calendar; in cloud mode it fetches the
                // cloud list with false, while calendar save fetches it with true.
                if(!playLocalOrCloud){
                    showCalendarDialog();
                }else{
                    getCloudVideoList(vpw,false);
                }
                break;
            case R.id.playback_full_date:
                if(!playLocalOrCloud){
                    showCalendarDialog();
                }else{
                    getCloudVideoList(vpw,false);
                }
                break;
            case R.id.playback_cloud_date_bt:
                initCalendarView(vpw,12);
                record_playback_select.show();
                break;
            case R.id.playback_calendar_save:
                if(!playLocalOrCloud){
                    // Clearing isSelectedTime before the presenter saves lets the records loaded
                    // for the new date seek the window again in setDayRecord.
                    isSelectedTime=false;
                    record_playback_select.dismiss();
                    mPlaybackFragmentPre.saveCalendar(this,mClickData,mGridViewPager,mSelecteWindowID,mRecordTimeList,isSynchronize);
                }else{
                    getCloudVideoList(vpw,true);
                }
                break;
            case R.id.playback_calendar_close:
                record_playback_select.dismiss();
                break;
            case R.id.playback_seelecte_time:
                pvTime.setDate(mNormalCalendar);
                pvTime.show(v);
                break;
            case R.id.playback_full_time:
                vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
                // The full-screen time picker opens only for a window at status 13 that is not
                // paused.
                if(vpw!=null&&vpw.getVideoStatus()==VideoPlaybackWindow.STATUS_OPENED&&!vpw.getIsPause()){
                    pvTime.setDate(mNormalCalendar);
                    pvTime.show(v);
                }
                break;
            case R.id.playback_synchronize:
                synchronizeAndAsynchronous();
                break;
            case R.id.playback_full_synchronize:
                fullSynchronizeAndAsynchronous();
                break;
            // The asynchronous-play buttons set isSynchronize and align the windows to
            // currentVideoTime at once, while the synchronize-play buttons clear it. Each click
            // recolours all four labels so both layouts agree.
            case R.id.playback_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.parseColor("#000000"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=false;
                break;
            case R.id.playback_full_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.parseColor("#000000"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_full_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=false;
                break;
            case R.id.playback_speed:
                SpeedUI();
                break;
            case R.id.playback_full_speed:
                fullScreenSpeedUI();
                break;
            case R.id.playback_stream:
                streamModule();
                break;
            case R.id.playback_full_stream:
                landscapeStreamLayout();
                break;
            case R.id.playback_full_screen:
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.playback_fullscreen:
                // The activity's orientation is requested first, then the fragment swaps to the
                // matching layout.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.playback_full_fullscreen:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            case R.id.playback_play:
                // Pager scrolling is turned back on before the play/pause toggle.
                mGridViewPager.isScroll=true;
                vedioPause();
                break;
            case R.id.playback_full_play:
                mGridViewPager.isScroll=true;
                vedioPause();
                break;
            case R.id.playback_audio_open:
                // Audio needs status 13, an unpaused window and a visible surface; this only asks
                // for the permission, and audio starts from the grant callback.
                if(vpw!=null&&vpw.getVideoStatus()==VideoPlaybackWindow.STATUS_OPENED&&!vpw.getIsPause()
                        &&vpw.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_full_audio_open:
                vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
                if(vpw!=null&&vpw.getVideoStatus()==VideoPlaybackWindow.STATUS_OPENED&&!vpw.getIsPause()
                        &&vpw.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_record:
                recordeButton();
                break;
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.playback_capture:
                captureButton();
                break;
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.playback_cloud:
                playback_cloud.setTextColor(Color.parseColor("#00bcd4"));
                playback_local.setTextColor(Color.parseColor("#000000"));
                // Cloud playback starts only when switching from local, so repeated taps on cloud
                // don't restart it; local playback restarts on every tap.
                if(!playLocalOrCloud){
                    startCloudRecordPlay();
                }
                playLocalOrCloud = true;
                ChangeLocalAndCloudLayout(false);
                ((MainActivity)getActivity()).changeTipType();
                break;
            case R.id.playback_local:
                playback_local.setTextColor(Color.parseColor("#00bcd4"));
                playback_cloud.setTextColor(Color.parseColor("#000000"));
                startLocalRecordPlay();
                playLocalOrCloud = false;
                ChangeLocalAndCloudLayout(false);
                ((MainActivity)getActivity()).changeTipType();
                break;
            case R.id.playback_frame_play:
                // Frame stepping pauses playback through videoPause before setFramePlay, and needs
                // device info on the selected window.
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    videoPause();
                    vpw.setFramePlay();
                }
                break;
            case R.id.playback_full_frame_play:
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    videoPause();
                    vpw.setFramePlay();
                }
                break;
            case R.id.playback_fish:
                openFishMode();
                break;
            case R.id.playback_full_fish:
                fullOpenFishMode();
                break;
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishshow_fish:
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fishshow_fish:
                playback_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_menu_live:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;
            case R.id.live_menu_deiviceEdte:
                // The device menu entries call activityFinish with result codes 7, 5, 6 and 8,
                // which become the host activity's result.
                if(vpw!=null&&vpw.getDeviceInfo()!=null) activityFinish(vpw.getDeviceInfo().getID(), 7);
                break;
            case R.id.playback_device_menu_list:
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    playback_device_menu_list_name.setText(vpw.getDeviceInfo().getNickName());
                }
                // Configuration is re-enabled every time the menu opens, and the face-database and
                // face-search entries show only when getIsFaceDevice() returns 1.
                playback_menu_configuration.setAlpha(1);
                playback_menu_configuration.setClickable(true);
                if(vpw!=null&&vpw.getIsFaceDevice()==1){   //判断当前是否为人脸设备
                    playback_menu_faceDataBase.setVisibility(View.VISIBLE);
                    playback_menu_faceSearch.setVisibility(View.VISIBLE);
                }else{
                    playback_menu_faceDataBase.setVisibility(View.GONE);
                    playback_menu_faceSearch.setVisibility(View.GONE);
                }
                deviceMenuListDialog.show();
                break;
            case R.id.playback_full_device_menu_list:
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    playback_device_menu_list_name.setText(vpw.getDeviceInfo().getNickName());
                }
                deviceMenuListDialog.show();
                break;
            case R.id.live_menu_faceDataBase:
                if(vpw!=null&&vpw.getDeviceInfo()!=null) activityFinish(vpw.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_faceSearch:
                if(vpw!=null&&vpw.getDeviceInfo()!=null) activityFinish(vpw.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_configuration:
                if(vpw!=null&&vpw.getDeviceInfo()!=null) activityFinish(vpw.getDeviceInfo().getID(), 8);
                break;
            case R.id.playback_panorama_mode:
                panoramaMode();
                break;
            case R.id.playback_full_panorama_mode:
                fullScreenPanorama();
                break;
            case R.id.live_panorama_mode_view6:
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.playback_qualityHD:
            case R.id.live_full_qualityHD:
                setQualityHD();
                break;
            case R.id.playback_qualityFluency:
            case R.id.live_full_qualityFluency:
                setQualityFluency();
                break;
            case R.id.playback_qualityMobile:
            case R.id.live_full_qualityMobile:
                setQualityMobile();
                break;
            // Portrait and full-screen fish-eye dialog buttons share one handler per unwarp mode.
            case R.id.dialog_fishmode_180:    //180、90、柱面、鱼眼展开模式
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_90:
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_column:
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_h:
            case R.id.dialog_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog2_full_fishmode_panorama:
            case R.id.dialog2_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_h:
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
        }
    }

    /**
     * Ends the host activity with RequestCode as its result and the device id as the
     * "currentDeviceId" extra, so whatever launched that activity gets both.
     */
    private void activityFinish(String currentDeviceId, int RequestCode){
        VideoPlaybackWindow vpw = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(vpw == null){
            return;
        }
        // Any nonzero limit on the selected window's device shows the no-privilege toast and keeps
        // the activity open.
        if(vpw.getDeviceHasLimit() != 0){
            showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("currentDeviceId", currentDeviceId);
        ((MainActivity) getActivity()).setResult(RequestCode, intent);
        ((MainActivity) getActivity()).finish();
    }

    /**
     * Toggles full-screen panorama for the selected window. Nothing happens when the window is
     * missing, at status 15 or 11, paused, or has no visible surface.
     */
    private void fullScreenPanorama() {
        VideoPlaybackWindow vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        if(vpw==null||vpw.getVideoStatus()==VideoPlaybackWindow.STATUS_STOPED
                ||vpw.getVideoStatus()==VideoPlaybackWindow.STATUS_INITED||vpw.getIsPause()||vpw.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
            return;
        }
        // Fish-eye is switched off first, and the pager's own isOpenFish copy is cleared with it.
        if(isOpenFish){
            vpw.openFishEye(false);
            isOpenFish=false;
            mGridViewPager.isOpenFish=false;
        }
        // Each other panel whose flag says it is open has its handler called before the panorama
        // state changes.
        if(isShowSynchronizeLayout){
            fullSynchronizeAndAsynchronous();
        }
        if(isShowSpeedUi){
            fullScreenSpeedUI();
        }
        if(is_raote){
            set_panorama_raote();
        }
        // Closing path: the panoramic mode goes to 0, setTextViewColor(10, false) restores the
        // default colours, and the right-hand control bar comes back.
        if(isShowPanorama){
            closePanorama();
            vpw.setPanoramicMode(0,false);
            setTextViewColor(10, false);
            playback_land_scop_right.setVisibility(View.VISIBLE);
        }else{
            // Opening path: the panorama icon is marked selected, the other icons are reset, and
            // the panorama radio group replaces the screen, quality and fish-eye groups and the
            // right bar.
            isShowPanorama=true;
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.GONE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            mGridViewPager.isOpenPanorama=true;
            // Clearing these flags means the screen-layout and stream panels start closed when the
            // panorama is shut again.
            ShowScreenLayout=false;
            isClickStream=false;
            ((RadioButton)playback_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
            ((RadioButton)playback_full_screen_bt.getChildAt(0)).setChecked(true);
            // The first radio button in each group is checked so the UI matches mode 10, and
            // setTextViewColor(10, true) highlights items 4 and 10.
            vpw.setPanoramicMode(10,true);//开全景打鱼眼模式
            setTextViewColor(10, true);
        }
    }


    //全屏显示下,点击加速
    private void fullScreenSpeedUI() {
        // Acts only when the selected window has video status 13, is not paused and its surface
        // visibility value is 0. The same guard applies to closing, so the panel cannot be toggled
        // off this way once the status changes.
        VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() != VideoPlaybackWindow.STATUS_OPENED || mVideoPlaybackWindow.getIsPause()
                || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
            return;

        //关闭鱼眼
        if (isOpenFish) {
            // Fisheye and panorama are closed first so the speed controls never overlap them on
            // the video.
            mVideoPlaybackWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            mVideoPlaybackWindow.setPanoramicMode(0, false);
        }

        // Close branch: hides the full-screen speed controls and restores the unselected icon.
        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
            isShowSpeedUi = false;
            setTextViewColor(9, false);
        } else {

            // Open branch: resets the stream, sync, layout and fish icons and hides their panels,
            // so the speed controls are the only open overlay.
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.GONE);
            //布局
            playback_screen_layout.setVisibility(View.GONE);
            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fish_layout.setVisibility(View.GONE);
            // Clears every other overlay flag so the next toggle of those overlays starts from the
            // closed state.
            ShowScreenLayout = false;
            mGridViewPager.isOpenFish = false;
            isClickStream = false;
            isShowSynchronizeLayout = false;
            isShowSpeedUi = true;
            setTextViewColor(9, true);
        }
    }

    private void panoramaMode() {
        VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Unlike the full-screen handlers, this guard only rejects status 15 rather than requiring
        // 13, so panorama can toggle in more states.
        if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED || mVideoPlaybackWindow.getIsPause()
                || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
            return;

        if (isOpenFish) {
            mVideoPlaybackWindow.openFishEye(false);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
        }
        // With isShowSpeedUi true, fullScreenSpeedUI takes its close branch, which hides the speed
        // controls before panorama appears.
        if (isShowSpeedUi) {
            fullScreenSpeedUI();
        }
        // Stops auto-rotation before panorama is switched, so rotation is never left running when
        // panorama closes or restarts.
        if (is_raote) {
            set_panorama_raote();
        }

        // Close branch: brings the timeline back and sets the window's panoramic mode to 0 with
        // panorama turned off.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);
            isShowPanorama = false;
            mGridViewPager.isOpenPanorama = false;
            mVideoPlaybackWindow.setPanoramicMode(0, false);
            setTextViewColor(4, false);
        } else {
            // Panorama runs only in single-window mode. For example, from mode 4 it stores 4, sets
            // mode 1, checks the first button in both groups, and has the presenter rebuild the
            // grid.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);


                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);

                //对窗口数量进行判断
                mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
            }
            // Marks panorama as selected and returns the other normal-mode icons to their
            // unselected form.
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));

            playback_synchronize_layout.setVisibility(View.GONE);
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            // Hides the timeline while the panorama options take its place.
            playback_ScalePanel.setVisibility(View.GONE);

            playback_advance_retreat_ui.setVisibility(View.GONE);
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
            mGridViewPager.isOpenPanorama = true;
            isClickStream = false;
            //布局
            ShowScreenLayout = false;
            isShowPanorama = true;
            isShowSynchronizeLayout = false;
            isShowSpeedUi = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));

            ((RadioButton) playback_panorama_mode_layout.getChildAt(0)).setChecked(true);
            // Checks the first panorama option and puts the window in panoramic mode 10, matching
            // that default choice.
            mVideoPlaybackWindow.setPanoramicMode(10, true);
            setTextViewColor(4, true);
        }
    }

    private void set_panorama_raote() {
        VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Skips windows with status 15 or 11. Unlike the other handlers, it does not check pause
        // or surface visibility.
        if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED || mVideoPlaybackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_INITED)
            return;

        // Toggles rotation, keeping the normal and full-screen icons in step. set_auto_rotate
        // receives 1 to start and 0 to stop.
        if (is_raote) {
            is_raote = false;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            mVideoPlaybackWindow.set_auto_rotate(0);
        } else {
            is_raote = true;
            playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            mVideoPlaybackWindow.set_auto_rotate(1);
        }

    }

    //加速
    private void SpeedUI() {
        // The close branch needs no window check, so the speed controls can always be hidden, even
        // after playback stops.
        if (isShowSpeedUi) {
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(3, false);
        } else {

            VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            // Opening requires a window whose status is not 15, that is not paused and whose
            // surface visibility value is 0.
            if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED || mVideoPlaybackWindow.getIsPause()
                    || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
                return;

            if (isOpenFish) {
                isOpenFish = false;
                mVideoPlaybackWindow.openFishEye(false);
                mGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                closePanorama();
                mVideoPlaybackWindow.setPanoramicMode(0, false);
            }

            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            isShowSpeedUi = true;

            //关闭布局
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the timeline's space in the layout while the speed
            // controls cover it.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout = false;
            // Made visible here, whereas fullScreenSpeedUI hides the same container.
            playback_screen_layout.setVisibility(View.VISIBLE);

            //关闭清晰度
            playback_qualitygroup.setVisibility(View.GONE);
            //定焦
            playback_fishmode.setVisibility(View.GONE);

            isClickStream = false;
            isOpenFish = false;
            mGridViewPager.isOpenFish = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            setTextViewColor(3, true);

        }
    }


    // 全屏下 点击同步异步
    private void fullSynchronizeAndAsynchronous() {
        // Close branch: also restores the landscape right-hand column and resets both sync icons,
        // so either orientation shows the closed state.
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_full_synchronize_layout.setVisibility(View.GONE);
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_land_scop_right.setVisibility(View.VISIBLE);
            setTextViewColor(8, false);
        } else {
            VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            // Opening follows the same guard as fullScreenSpeedUI: status 13, not paused and
            // surface visibility value 0.
            if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() != VideoPlaybackWindow.STATUS_OPENED || mVideoPlaybackWindow.getIsPause()
                    || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
                return;
            //关闭鱼眼

            if (isOpenFish) {
                // In full screen, closing fisheye also hides both full-screen fish panels, not
                // just the flag and the window effect.
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                mVideoPlaybackWindow.openFishEye(false);
                isOpenFish = false;
                mGridViewPager.isOpenFish = false;
            }
            //关闭全景
            if (isShowPanorama) {

                closePanorama();
                mVideoPlaybackWindow.setPanoramicMode(0, false);
            }

            // fullScreenSpeedUI takes its close branch here because isShowSpeedUi is true.
            if (isShowSpeedUi) {
                fullScreenSpeedUI();
            }

            isShowSynchronizeLayout = true;
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
            // Both the full-screen and the normal sync icons show the selected state, so returning
            // to normal mode stays consistent.
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            // The right-hand column is hidden while the sync panel occupies that area.
            playback_land_scop_right.setVisibility(View.GONE);

            //关闭布局
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            ShowScreenLayout = false;

            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
            isClickStream = false;
            setTextViewColor(8, true);
        }
    }


    // 点击同步异步
    private void synchronizeAndAsynchronous() {
        // Close branch: hides the panel, brings the timeline back, and resets the icons in both
        // modes.
        if (isShowSynchronizeLayout) {
            isShowSynchronizeLayout = false;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(2, false);
        } else {

            VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            // Opening requires a status other than 15, no pause and a surface visibility value of
            // 0.
            if (mVideoPlaybackWindow == null || mVideoPlaybackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED || mVideoPlaybackWindow.getIsPause()
                    || mVideoPlaybackWindow.getSurfaceViewIsVISIBLE() != 0)
                return;

            if (isOpenFish) {
                isOpenFish = false;
                mVideoPlaybackWindow.openFishEye(false);
                mGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                closePanorama();
                mVideoPlaybackWindow.setPanoramicMode(0, false);
            }

            if (isShowSpeedUi) {
                // With isShowSpeedUi true, SpeedUI takes its close branch, which needs no window
                // check.
                this.SpeedUI();
            }

            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
            ShowScreenLayout = false;
            playback_fishmode.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            // The timeline is made INVISIBLE so the sync panel shows in its place without
            // reflowing the layout.
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            ShowScreenLayout = false;
            isClickStream = false;
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            isShowSynchronizeLayout = true;
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));

            // Sets the full-screen icon here as well, because the two modes share the
            // isShowSynchronizeLayout flag.
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);

            setTextViewColor(2, true);
        }
    }

    /**
     * Builds the time-picker dialog once and keeps it in pvTime. The six true flags turn on every
     * picker column.
     */
    private void initTimePicker() {
        //选中事件回调
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                Log.i("pvTime", "onTimeSelect");

                VideoPlaybackWindow mVideoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // A pick is ignored unless the selected window has status 13 and is not paused.
                if (null == mVideoPlaybackWindow || 13 != mVideoPlaybackWindow.getVideoStatus()
                        || mVideoPlaybackWindow.getIsPause())
                    return;
                isSelectedTime = true;
                Calendar mSelectedCalendar = Calendar.getInstance();
                mSelectedCalendar.setTime(date);

                // Only the hour is read. It decides whether the next day's recordings are loaded
                // after the seek.
                int hourOfDay = mSelectedCalendar.get(Calendar.HOUR_OF_DAY);


                // The presenter seeks the selected window to the picked moment using the current
                // record list and both timeline inputs.
                mPlaybackFragmentPre.selectedTimePlay(PlaybackFragment.this, mGridViewPager, mSelecteWindowID, date, mRecordTimeList, pvTime, playback_ScalePanel, isSynchronize);
                // Evening picks load the next day too, so a timeline running past midnight has
                // segments. For example, a pick at 20:30 gives hour 20, which is at least 18, so
                // the following day is fetched.
                if (hourOfDay >= 18) {
                    //判断是否跨天了
                    Calendar mNextDayCalendar = Calendar.getInstance();
                    mNextDayCalendar.set(Calendar.YEAR, mSelectedCalendar.get(Calendar.YEAR));
                    mNextDayCalendar.set(Calendar.MONTH, mSelectedCalendar.get(Calendar.MONTH));
                    /*这种写法 可有效的避免月份或年份中天数出现大于实际天数问题*/
                    mNextDayCalendar.set(Calendar.DAY_OF_MONTH, mSelectedCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                    Date mNextDayDate = mNextDayCalendar.getTime();

                    // The window returns that day's recordings as JSON, keyed by the yyyy-MM-dd
                    // string.
                    String mNextDayRecordList = mVideoPlaybackWindow.getDayRecordList(sdf.format(mNextDayDate));
                    RecordData mNextRecordData = gson.fromJson(mNextDayRecordList, RecordData.class);
                    // Gson yields null for null or empty input. The timeline then keeps only the
                    // segments already in mRecordTimeList.
                    if (mNextRecordData == null)
                        return;

                    List<RecordData.Data> mNextDataList = mNextRecordData.getData();
                    // Appends the next day's entries to the same list instance. The 1 is passed
                    // unchanged to the presenter.
                    mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, mNextDataList, 1);
                    // Both panels get the extended list so the normal and full-screen timelines
                    // match.
                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .setTitleText(UIUtils.getString(R.string.TK_TimeSelect))
                .setCancelColor(UIUtils.getColor(R.color.mn_calendar_color_event_bg))
                .setSubmitColor(UIUtils.getColor(R.color.playback_timeline_color))
                .build();

        // The dialog exists because isDialog(true) was set; the null check covers a builder that
        // returns none.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Sizes the picker to full width minus 30-pixel margins on each side, with its height
            // following its content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            params.leftMargin = 30;
            params.rightMargin = 30;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Centers the dialog window on screen to match the centered container.
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }

    }


    /**
     * Toggles fisheye on the selected window from the full-screen toolbar. The panels it shows or
     * hides depend on the direction of the toggle.
     */
    private void fullOpenFishMode() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                // A paused window, or one whose surface is not VISIBLE, is left completely
                // untouched. That includes the toolbar reset at the end of this block.
                if (!viewGroup.getIsPause() && viewGroup.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
                    // The panorama is closed before the fisheye branch runs, whichever way the
                    // toggle goes.
                    if (isShowPanorama) {
                        closePanorama();
                        viewGroup.setPanoramicMode(0, false);
                    }
                    // Turning off: restores the fish icon, hides the fisheye panels and the screen
                    // and quality groups, and shows the right-hand landscape bar again.
                    if (isOpenFish) {
                        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                        playback_full_fishmode.setVisibility(View.GONE);
                        playback_full_fish_layout.setVisibility(View.GONE);
                        playback_full_screen_bt.setVisibility(View.GONE);
                        playback_full_qualitygroup.setVisibility(View.GONE);
                        playback_land_scop_right.setVisibility(View.VISIBLE);
                        viewGroup.openFishEye(false);
                        isOpenFish = false;
                        mGridViewPager.isOpenFish = false;
                        setTextViewColor(11, false);
                    } else {
                        //if not split one window ,to split.
                        if (mScreenMode != 1) {
                            // Example: in a four-window layout, mLastScreenMode becomes 4 and
                            // mScreenMode becomes 1. The first radio button of both the
                            // full-screen and portrait screen groups is checked, and setScreenNum
                            // rebuilds the pager as a single window around mSelecteWindowID.
                            mLastScreenMode = mScreenMode;
                            mScreenMode = 1;
                            ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                        }
                        // Resets the mode to 1 and repaints the H/V icons. This runs after any
                        // layout change above, so its own child lookup sees the pager as it is
                        // after setScreenNum.
                        fishModeH();
                        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                        playback_full_screen_bt.setVisibility(View.GONE);
                        playback_full_qualitygroup.setVisibility(View.GONE);
                        playback_full_fishmode.setVisibility(View.VISIBLE);
                        // Both mode dialogs start hidden; only the fisheye mode bar becomes
                        // visible.
                        playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                        playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
                        playback_land_scop_right.setVisibility(View.GONE);
                        playback_full_fish_layout.setVisibility(View.VISIBLE);
                        viewGroup.openFishEye(true);
                        isOpenFish = true;
                        mGridViewPager.isOpenFish = true;

                        // Turning fisheye on also closes the synchronize panel and the speed
                        // panel, and resets their icons to the unselected state.
                        isShowSynchronizeLayout = false;
                        playback_full_synchronize_layout.setVisibility(View.GONE);
                        playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                        playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
                        playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                        playback_full_advance_retreat_ui.setVisibility(View.GONE);
                        isShowSpeedUi = false;
                        setTextViewColor(11, true);
                    }
                    // Both branches collapse the layout and stream menus and reset their icons, so
                    // no toolbar menu stays open across a fisheye toggle.
                    ShowScreenLayout = false;
                    isClickStream = false;
                    playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                }
            }
        }

    }


    /**
     * Selects display mode 7 from the second dialog and marks its panorama icon. The icons, the
     * window mode and currentFishMode change only when the window exists and reports status 13;
     * otherwise nothing changes. The other dialog handlers below follow the same pattern.
     */
    private void dialog2FishmodePanorama() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                fishModeSeven();
                viewGroup.setFishDisplayMode(7);
                currentFishMode = 7;
            }
        }
    }

    /**
     * Same pattern for mode 2, marking the second dialog's fish icon.
     */
    private void dialog2FishmodeH() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                fishModeTwo();
                viewGroup.setFishDisplayMode(2);
                currentFishMode = 2;
            }
        }
    }


    /**
     * Same pattern for mode 8, which selects the 90 icon in the first dialog.
     */
    private void dialogFishMode90() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                fishModeEight();
                viewGroup.setFishDisplayMode(8);
                currentFishMode = 8;
            }
        }
    }

    /**
     * Same pattern for mode 5, which selects the 180 icon in the first dialog.
     */
    private void dialogFishMode180() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                fishModeFive();
                viewGroup.setFishDisplayMode(5);
                currentFishMode = 5;
            }
        }
    }

    /**
     * Same pattern for mode 3, which selects the column icon in the first dialog.
     */
    private void dialogFishModeColumn() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                fishModeThree();
                viewGroup.setFishDisplayMode(3);
                currentFishMode = 3;
            }
        }
    }

    /**
     * Same pattern for mode 1, which selects the fish icon in the first dialog.
     */
    private void dialogFishModeH() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                fishModeOne();
                viewGroup.setFishDisplayMode(1);
                currentFishMode = 1;
            }
        }
    }

    /**
     * Shows the dialog row that matches currentFishMode and re-highlights its icon. Modes 1, 3, 5
     * and 8 use the first dialog; modes 2 and 7 use the second. No window lookup is done here, and
     * any other mode value changes nothing.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            //H
            playback_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_fishmode_h_dialog2.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            //V
            playback_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {
            // For modes 3, 5, 7 and 8 only the full-screen rows are toggled; the portrait rows
            // keep whatever visibility they already had.
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }

    /**
     * Mode 7: the panorama icon is selected and the fish icon is cleared in both the portrait and
     * full-screen second dialogs. fishModeTwo is its mirror image.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * Each of these four helpers selects exactly one of the four first-dialog icons, in both the
     * portrait and full-screen copies. fishModeEight selects 90, fishModeFive 180, fishModeThree
     * column and fishModeOne fish.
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

    private void fishModeOne() {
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
     * Toggles cruise on the selected window and keeps both cruise icons matched to isCruise.
     */
    private void setCruise() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                // Switching cruise off works whether or not fisheye is open.
                if (isCruise) {
                    viewGroup.setCruise(false);
                    isCruise = false;
                    playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                    playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                } else {
                    // Switching cruise on needs fisheye to be open. If it is closed, the tap does
                    // nothing and isCruise stays false.
                    if (isOpenFish) {
                        viewGroup.setCruise(true);
                        isCruise = true;
                        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));

                    }
                }
            }
        }
    }



    /**
     * Unlike the dialog handlers, this repaints the H/V icons and sets currentFishMode to 2 even
     * when no window exists or its status is not 13. In that case only setFishDisplayMode is
     * skipped.
     */
    private void fishModeV() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                viewGroup.setFishDisplayMode(2);
            }
        }
        currentFishMode = 2;
    }

    /**
     * The mode-1 counterpart of fishModeV, with the same rule: the icons and currentFishMode
     * always update, and setFishDisplayMode runs only for a status-13 window.
     */
    private void fishModeH() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                viewGroup.setFishDisplayMode(1);
            }
        }
        currentFishMode = 1;
    }


    //打开鱼眼模式
    public void openFishMode() {
        VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (w == null || w.getVideoStatus() != VideoPlaybackWindow.STATUS_OPENED || w.getIsPause()) {
            return;
        }
        // Only acts when getSurfaceViewIsVISIBLE() returns 0.
        if (w.getSurfaceViewIsVISIBLE() == 0) {
            // Panorama is turned off first, in the view and in the window, so both modes are never
            // shown together.
            if (isShowPanorama == true) {
                closePanorama();
                w.setPanoramicMode(0, false);
            }
            if (isOpenFish) {
                closeFishEye(w);//关闭鱼眼模式
                setTextViewColor(5, false);
            } else {
                if (mScreenMode != 1) {//强制切换至1分屏
                    // Remembers the layout that was active before being forced to one window.
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;//强制
                    ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                    // Both radio groups are checked first so normal and full-screen toolbars agree
                    // before the presenter rebuilds the grid with one window around the selected
                    // index.
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                }
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_screen_layout.setVisibility(View.VISIBLE);
                playback_screen_bt.setVisibility(View.GONE);
                playback_qualitygroup.setVisibility(View.GONE);
                playback_fishmode.setVisibility(View.VISIBLE);
                playback_ScalePanel.setVisibility(View.INVISIBLE);
                // The sync panel is hidden and its flag cleared so the fish-eye controls take its
                // place.
                isShowSynchronizeLayout = false;
                playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
                playback_synchronize_layout.setVisibility(View.GONE);
                // The window is switched first; isOpenFish on both this fragment and the grid is
                // then set so later clicks and drags see the new mode.
                w.openFishEye(true);
                isOpenFish = true;
                mGridViewPager.isOpenFish = true;
                playback_advance_retreat_ui.setVisibility(View.GONE);//隐藏快进快退ui

                //起动鱼眼 的同时隐藏速度ui
                playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
                // Only the speed flag and icon are reset here; the advance/retreat panel was
                // hidden just above.
                isShowSpeedUi = false;

                setTextViewColor(5, true);
            }
            // Runs for both open and close, so the layout and stream toggles always end up
            // deselected.
            ShowScreenLayout = false;
            isClickStream = false;
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        }
    }

    /**
     * Puts both panorama buttons back to their idle icons, hides both mode groups and clears the
     * grid's flag; when is_raote is set, set_panorama_raote also runs.
     */
    private void closePanorama() {
        isShowPanorama = false;
        playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        mGridViewPager.isOpenPanorama = false;
        playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        playback_panorama_mode_layout.setVisibility(View.GONE);
        // is_raote is only read here in the code shown.
        if (is_raote)
            set_panorama_raote();

    }

    /**
     * Returns every fish-eye control to its defaults: horizontal mode selected, fish view selected
     * in the dialog, cruise off and currentFishMode back to 1, then switches the window back to
     * normal view.
     */
    private void closeFishEye(VideoPlaybackWindow w) {
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));

        //重置默认回正
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        playback_fishmode.setVisibility(View.GONE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        // The window leaves fish-eye before cruise is stopped, and both flags are cleared so the
        // grid stops treating drags as fish-eye moves.
        w.openFishEye(false);
        w.setCruise(false);//关闭鱼眼的同时关闭巡航的按钮
        isCruise = false;//关闭巡航
        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mGridViewPager.isOpenFish = false;
        setTextViewColor(5, false);
        setTextViewColor(11, false);
    }

    //获取是否打开了鱼眼
    public boolean getIsOpenFish() {
        return isOpenFish;
    }

    //每秒用当前窗口的播放时间刷新时间刻度条
    private void startUpdateScalePanleThread() {
        // A second call while the loop runs returns here, so no duplicate loops pile up in the
        // pool.
        if (mIsScaleThreadRun) {
            return;
        }
        mIsScaleThreadRun = true;
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                while (mIsScaleThreadRun) {
                    try {
                        // The sleep comes first, so the panels are first updated one second after
                        // start; an interruption is only printed and the loop goes on while the
                        // flag is true.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                    if (w == null) {
                        // A missing child, such as after the grid was rebuilt with fewer windows,
                        // just waits for the next tick.
                        continue;
                    }
                    currentVideoTime = w.getCurrentVideoTime();
                    // 1970年表示尚未取得有效的播放时间
                    if (currentVideoTime != null && currentVideoTime.getYear() != 1970) {
                        isOK = true;
                        mNormalCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                        // Calendar.MONTH is zero-based, so a TimeStruct month of 3 becomes 2 here.
                        mNormalCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                        mNormalCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                        mNormalCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                        mNormalCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                        mNormalCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());
                        mFullCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                        mFullCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                        mFullCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                        mFullCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                        mFullCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                        mFullCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());
                        // The panels get the Calendars after all six fields are set, so each panel
                        // sees one whole time.
                        playback_ScalePanel.setCalendar(mNormalCalendar);
                        full_playback_ScalePanel.setCalendar(mFullCalendar);
                    } else {
                        isOK = false;
                    }
                }
            }
        });
    }

    //获取录像日期列表后显示日历对话框
    private void showCalendarDialog() {
        // Both the channel item and the window must exist; otherwise the toast below is shown and
        // no thread is started.
        VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (mAdapter.getItem(mSelecteWindowID) != null && w != null) {
            m_WaitDialog.show();
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    // The date list is fetched on a pool thread while the wait dialog blocks the
                    // screen; every branch closes that dialog on the UI thread.
                    String dateRecordeList = w.getDateRecordeList();
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // A null or empty reply is taken as no selected device and shows the same
                    // toast as the missing-window case.
                    if (dateRecordeList == null || dateRecordeList.isEmpty()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                                showToast(UIUtils.getString(R.string.TK_SelectDevice));
                            }
                        });
                    } else {
                        recordDateList = gson.fromJson(dateRecordeList, RecordDateList.class);
                        if (recordDateList == null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    m_WaitDialog.canncel();
                                }
                            });
                        }
                        // The calendar dialog is built and shown on the UI thread only after
                        // parsing, so the calendar can read the fresh recordDateList.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                                initCalendarView(w, 1);
                                record_playback_select.show();
                            }
                        });
                    }
                }
            });
            // Returning here keeps the no-device toast from showing when the fetch was started.
            return;
        }
        showToast(UIUtils.getString(R.string.TK_SelectDevice));
    }

    /**
     * Builds a fresh calendar view on every call and sets it as the dialog's content, showing
     * countMonth months and handing the window's play date to CommUtils.
     */
    private void initCalendarView(VideoPlaybackWindow w, int countMonth) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.calenar_popuwindow, null);
        MNCalendarVertical calendarVertical = (MNCalendarVertical) view.findViewById(R.id.playback_mnCalendarVertical);
        calendarVertical.setMnCalendar_countMonth(countMonth);
        CommUtils.getInstant().setMyPlayBackTime(w.getPlayDate());
        TextView saveView = (TextView) view.findViewById(R.id.playback_calendar_save);
        ((TextView) view.findViewById(R.id.playback_calendar)).setText(UIUtils.getString(R.string.TK_Calendar));
        saveView.setText(UIUtils.getString(R.string.TK_Select));
        TextView closeView = (TextView) view.findViewById(R.id.playback_calendar_close);
        closeView.setText(UIUtils.getString(R.string.TK_Close));
        // Close and select taps go to this fragment's onClick, and a picked range goes to its
        // OnCalendarRangeChooseListener method.
        closeView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        calendarVertical.setOnCalendarRangeChooseListener(this);
        record_playback_select.setContentView(view);
        Window dialogWindow = record_playback_select.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // In landscape the dialog is a square four fifths of the height, so 1920x1080 gives
        // 864x864; in portrait 1080x1920 gives 864 wide and 1152 tall.
        if (width > height) {//横屏
            attributes.height = attributes.width = height * 4 / 5;
        } else {
            attributes.width = width * 4 / 5;
            attributes.height = height * 3 / 5;
        }
        dialogWindow.setAttributes(attributes);
        record_playback_select.setCancelable(true);
    }

    /**
     * Seeks closer than 800 ms to the last accepted one are dropped; with calls at 0, 500 and 900
     * ms, the 500 call is dropped and the 900 call passes, since only accepted calls move
     * mLastOperateTime.
     */
    @Override
    public void onSeekTime(TimeStruct time) {
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mLastOperateTime) < 800) {
            return;
        }

        mLastOperateTime = mNowTime;

        synchronize(time);
    }

    /**
     * Seeks every window when isSynchronize is set, else only the selected one; with four windows
     * in sync mode the loop covers indexes 0 to 3.
     */
    private void synchronize(TimeStruct time) {
        int min, max;
        if (isSynchronize) {
            min = 0;
            max = mGridViewPager.getChildCount();
        } else {
            min = mSelecteWindowID;
            max = min + 1;
        }

        for (int i = min; i < max; i++) {
            VideoPlaybackWindow w = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            // An empty adapter ends the whole method, not just this window.
            if (mAdapter.getCount() == 0) {
                return;
            }
            // The device check uses the selected window's item for every index, while the status
            // check below uses each window's own state.
            DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
            if (item == null || w == null) {//判断有无在线设备
                showToast(UIUtils.getString(R.string.TK_SelectDevice));
                return;
            }
            int status = w.getVideoStatus();
            // Windows not in status 13, or any call made before segments are loaded, are skipped
            // without a message.
            if (status != 13 || null == mRecordTimeList) {
                continue;
            }
            Calendar calendar = playback_ScalePanel.timeStructToCalendar(time);
            String time_str = simpleDateFormat.format(calendar.getTime());

            // Read from mNormalCalendar, which the scale loop last set; only the cloud branch uses
            // it.
            long current_playback_time = mNormalCalendar.getTime().getTime();//当前回放的时间

            if (!playLocalOrCloud) {//回放SD卡录像
                // Segments are scanned in list order: the first one holding the target seeks to it
                // exactly, and the first one starting after the target seeks to its start, jumping
                // a gap. With 08:00-09:00 and 10:00-11:00, a seek to 09:30 lands at 10:00; a
                // target after every segment causes no seek.
                for (int j = 0; j < mRecordTimeList.size(); j++) {
                    RecordTimeSegment recordTimeSegment = mRecordTimeList.get(j);
                    TimeStruct cameraBeginTime = recordTimeSegment.getRecordBeginTime();
                    TimeStruct cameraEndTime = recordTimeSegment.getRecordEndTime();

                    Calendar cameraBeginCalendar = playback_ScalePanel.timeStructToCalendar(cameraBeginTime);
                    Calendar cameraEndCalendar = playback_ScalePanel.timeStructToCalendar(cameraEndTime);

                    // 判断seek时间是否在录像文件时间段内
                    if (calendar.getTime().getTime() >= cameraBeginCalendar.getTime().getTime() &&
                            calendar.getTime().getTime() <= cameraEndCalendar.getTime().getTime()) {

                        try {
                            // Any exception from seek is swallowed, so a failed seek leaves
                            // playback where it was.
                            w.seek(time_str);
                        } catch (Exception ignored) {
                        }
                        break;
                        // 判断seek的时间如果小于录像文件起始时间，就从起始时间开始播放
                    } else if (calendar.getTime().getTime() <= cameraBeginCalendar.getTime().getTime()) {
                        try {
                            w.seek(simpleDateFormat.format(cameraBeginCalendar.getTime()));
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                }
            } else {//播放云录像
                // Only the first cloud segment is checked: the target and current playback time
                // must both fall inside it. With 08:00-08:10 playing at 08:05, a seek to 08:07
                // seeks directly, while 08:15 goes to the presenter.
                if (mRecordTimeList.size() > 0) {
                    RecordTimeSegment recordTimeSegment = mRecordTimeList.get(0);
                    TimeStruct cameraBeginTime = recordTimeSegment.getRecordBeginTime();
                    TimeStruct cameraEndTime = recordTimeSegment.getRecordEndTime();

                    Calendar cameraBeginCalendar = playback_ScalePanel.timeStructToCalendar(cameraBeginTime);
                    Calendar cameraEndCalendar = playback_ScalePanel.timeStructToCalendar(cameraEndTime);
                    // seek时间和当前播放时间都在这段云录像内，就进行seek操作
                    if (calendar.getTime().getTime() >= cameraBeginCalendar.getTime().getTime() &&
                            calendar.getTime().getTime() <= cameraEndCalendar.getTime().getTime()
                            && current_playback_time >= cameraBeginCalendar.getTime().getTime() &&
                            current_playback_time <= cameraEndCalendar.getTime().getTime()
                    ) {
                        // Logged at error level with tag playbackdev so in-segment cloud seeks can
                        // be told apart from the hand-off below.
                        Log.e("playbackdev", "synchronize_1: " + time_str);
                        try {
                            w.seek(time_str);
                        } catch (Exception ignored) {
                        }
                        // 否则进行下一段的云录像播放
                    } else {
                        Log.e("playbackdev", "synchronize_2: " + time_str + "   begin = " + simpleDateFormat.format(cameraBeginCalendar.getTime()));
                        try {
                            // The presenter receives the window, the cloud list view and the
                            // target in milliseconds to move on to another cloud recording; its
                            // exceptions are ignored too.
                            mPlaybackFragmentPre.seekNextOneVideo(w, playback_cloud_date_rv, calendar.getTime().getTime(),
                                    simpleDateFormat, time_str);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

	//监听小时的变化，实现时间段子段的更新
	@Override
	public void onChangeHour(Calendar pCalendar) {
		if (playLocalOrCloud){
			return;
		}
		// Hour of day from the timeline, 0 to 23; only 11 and 13 trigger a fetch below.
		final int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
		// Null when mSelecteWindowID is past the pager's children; checked after the adapter
		// guard.
		final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

		// getItem on an empty adapter would fail, so an empty channel list stops here.
		if(mAdapter.getCount() == 0){
			return;
		}

		DeviceInfo.Channels channels = mAdapter.getItem(mSelecteWindowID);
		if (channels == null || playbackWindow == null){
			return;
		}
		// Without an existing record list there is nothing to merge the new day into.
		if (mRecordTimeList == null){
			return;
		}
		// Only a window with status 13 gets the merge; the same status gates the fish-eye and
		// panorama resets elsewhere in this class.
		if (playbackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
			if (null != mRecordTimeList || mRecordTimeList.size() > 0) {
				// The day fetch, parse and both panel updates all run on the pool thread, not the
				// caller's thread.
				createNormalPoolProxy.execute(new Runnable() {
					@Override
					public void run() {
						// 11点时追加下一天的录像数据，13点时追加前一天的录像数据
						if(hour == 11){
							// Copies the year, month and day of pCalendar, then adds one day; a
							// lenient Calendar rolls the 31st of a 31-day month plus one over to
							// the 1st of the next month.
							Calendar instance = Calendar.getInstance();
							instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
							instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
							instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH)+1);
							Date date = instance.getTime();
							String format = sdf.format(date);

							// The window returns that day's records as a JSON string for the
							// formatted day.
							String dayRecordList = playbackWindow.getDayRecordList(format);
							// A null or empty string parses to null, which ends the task with no
							// change to the timeline.
							RecordData recordData = gson.fromJson(dayRecordList, RecordData.class);
							if (recordData == null){
								return;
							}
							List<RecordData.Data> data = recordData.getData();
							// Flag 1 marks the next day's data; the presenter is handed the same
							// list that is then pushed to both panels.
							mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 1);

							playback_ScalePanel.setRecordTime(mRecordTimeList);
							full_playback_ScalePanel.setRecordTime(mRecordTimeList);
						}else if(hour == 13){
							// Same construction as the branch above but one day back, so the 1st
							// rolls back to the last day of the previous month.
							Calendar instance = Calendar.getInstance();
							instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
							instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
							instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH)-1);
							Date date = instance.getTime();
							String format = sdf.format(date);

							String dayRecordList = playbackWindow.getDayRecordList(format);
							RecordData recordData = gson.fromJson(dayRecordList, RecordData.class);
							if (recordData == null){
								return;
							}
							List<RecordData.Data> data = recordData.getData();
							// Flag 0 marks the previous day's data, in contrast to 1 in the branch
							// above.
							mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 0);

							playback_ScalePanel.setRecordTime(mRecordTimeList);
							full_playback_ScalePanel.setRecordTime(mRecordTimeList);
						}
					}
				});
			}
		}
	}
	/**当前日历选择的日期*/
	@Override
	public void onRangeDate(Date date) {
		mClickData = date;
	}

	/**
	 * 全景模式与分屏模式的选择
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// While isDoubleClick is true every check change is ignored, so neither the mode nor the
		// saved preference changes.
		if (isDoubleClick) {
			return;
		}
		// Portrait and landscape ids map to the same actions: panorama buttons pass 10, 11, 12 or
		// 0 to the selected window, and split buttons set the window count.
		switch (checkedId) {
			case R.id.live_full_panorama_mode_view1://1
				setPanoramicMode(10, true);
				break;
			case R.id.live_full_panorama_mode_view2://2
				setPanoramicMode(11, true);
				break;
			case R.id.live_full_panorama_mode_view4://3
				setPanoramicMode(12, true);
				break;
			case R.id.live_full_panorama_mode_view5://4
				setPanoramicMode(0, true);
				break;
			case R.id.live_panorama_mode_view1://1
				setPanoramicMode(10, true);
				break;
			case R.id.live_panorama_mode_view2://2
				setPanoramicMode(11, true);
				break;
			case R.id.live_panorama_mode_view4://3
				setPanoramicMode(12, true);
				break;
			case R.id.live_panorama_mode_view5://4
				setPanoramicMode(0, true);
				break;
			// Each split case keeps the previous count in mLastScreenMode before changing
			// mScreenMode; single-window mode shows the page number and hides the dots.
			case R.id.playback_full_onescreen://全屏
				playback_full_pager_num.setVisibility(View.VISIBLE);
				playback_full_point.setVisibility(View.GONE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 1;
				mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter,
						playbackDeviceInfoList, 1, mSelecteWindowID);
				break;
			case R.id.playback_full_fourscreen:
				playback_full_pager_num.setVisibility(View.GONE);
				playback_full_point.setVisibility(View.VISIBLE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 4;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						2,
						mSelecteWindowID);
				break;
			case R.id.playback_full_ninescreen://3
				playback_full_pager_num.setVisibility(View.GONE);
				playback_full_point.setVisibility(View.VISIBLE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 9;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						3,
						mSelecteWindowID);
				break;
			case R.id.playback_full_sixteenscreen://4
				playback_full_pager_num.setVisibility(View.GONE);
				playback_full_point.setVisibility(View.VISIBLE);
				mLastScreenMode = mScreenMode;
				mScreenMode = 16;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						4,
						mSelecteWindowID);
				break;
			case R.id.playback_fourscreen:
				mLastScreenMode = mScreenMode;
				mScreenMode = 4;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						2,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.VISIBLE);
				break;

			case R.id.playback_ninescreen://3
				mLastScreenMode = mScreenMode;
				mScreenMode = 9;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						3,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.VISIBLE);
				break;
			case R.id.playback_sixteenscreen://4
				mLastScreenMode = mScreenMode;
				mScreenMode = 16;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						4,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.VISIBLE);
				break;

			case R.id.playback_onescreen://全屏
				mLastScreenMode = mScreenMode;
				mScreenMode = 1;
				mPlaybackFragmentPre.setScreenNum(
						mGridViewPager,
						mAdapter,
						playbackDeviceInfoList,
						1,
						mSelecteWindowID);
				playback_pager_num.setVisibility(View.VISIBLE);
				playback_full_pager_num.setVisibility(View.GONE);
				playback_point.setVisibility(View.GONE);
				break;
		}

		// Runs after every case, panorama ones included, which save the unchanged count; the
		// static copy outlives this instance and the preference survives restarts.
		playBackSaveScreenMode = mScreenMode;

		SharedPreferences.Editor editor;
		editor = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).edit();
		editor.putInt("screenMode", mScreenMode);
		// commit writes synchronously, so the value is stored before the dots are redrawn.
		editor.commit();

		// Dots exist only for multi-window modes, so a single window skips redrawing them for
		// mCurrentPager.
		if (mScreenMode != 1){
			mPlaybackFragmentPre.setPointNum( playback_point,
					playback_full_point,
					mGridViewPager,
					this.getActivity(),
					mCurrentPager);
		}

	}

	/**
	 * Passes the mode to the selected window only when it exists and has status 13; otherwise the
	 * request is dropped without notice.
	 */
	private void setPanoramicMode(final int mode, boolean isPan) {
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow!= null && playbackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
			playbackWindow.setPanoramicMode(mode,isPan);
		}
	}

	/**
	 * Toggles the landscape stream panel, but only for a selected window with status 13 that is
	 * not paused and has a visible surface; otherwise nothing changes.
	 */
	private void landscapeStreamLayout() {
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow != null && playbackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED && !playbackWindow.getIsPause()
				&& playbackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
			// Fish-eye is switched off first, and the pager's copy of the flag is kept equal to
			// isOpenFish.
			if (isOpenFish) {
				playbackWindow.openFishEye(false);
				isOpenFish = false;
				mGridViewPager.isOpenFish = isOpenFish;
			}
			/**
			 * 当全景模式开启的时候
			 */
			if (isShowPanorama) {
				// Closes the panorama controls and resets the window to mode 0 with isPan false.
				closePanorama();
				playbackWindow.setPanoramicMode(0, false);
			}
			// Closing restores the right-hand column; opening hides it together with the layout,
			// sync and speed panels.
			if (isClickStream) {
				playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
				playback_full_qualitygroup.setVisibility(View.GONE);
				playback_land_scop_right.setVisibility(View.VISIBLE);
				isClickStream = false;
				setTextViewColor(7, false);
			} else {
				playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
				playback_full_qualitygroup.setVisibility(View.VISIBLE);
				playback_full_screen_bt.setVisibility(View.GONE);
				playback_land_scop_right.setVisibility(View.GONE);
				isClickStream = true;
				// Also puts the portrait toolbar into stream state, so both orientations agree on
				// isClickStream.
				showStreamModel();
				playback_screen_layout.setVisibility(View.GONE);
				isShowSynchronizeLayout = false;
				playback_full_synchronize_layout.setVisibility(View.GONE);
				playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
				playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
				playback_full_advance_retreat_ui.setVisibility(View.GONE);
				isShowSpeedUi = false;
				setTextViewColor(7, true);
			}
			// Whichever branch ran, the layout, fish-eye and speed icons are reset and the layout
			// panel is marked closed.
			playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
			playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
			playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
			playback_full_fish_layout.setVisibility(View.GONE);
			ShowScreenLayout = false;
		}
	}

	/**
	 * Opens the portrait stream panel, sets isClickStream, and resets the layout, fish-eye, sync
	 * and speed flags and their icons.
	 */
	private void  showStreamModel() {
		playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
		// In landscape the portrait screen layout is left as it was.
		if (!mIsLand) {
			playback_screen_layout.setVisibility(View.VISIBLE);
		}
		playback_screen_bt.setVisibility(View.GONE);
		playback_fishmode.setVisibility(View.GONE);
		isClickStream = true;
		showStreamType();
		ShowScreenLayout = false;
		playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
		ShowScreenLayout = false;
		playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
		isOpenFish = false;
		mGridViewPager.isOpenFish = isOpenFish;
		playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
		playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
		isShowSynchronizeLayout = false;
		playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
		playback_synchronize_layout.setVisibility(View.GONE);
		playback_advance_retreat_ui.setVisibility(View.GONE);
		playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
		isShowSpeedUi = false;
	}

	/**
	 * Toggles the landscape split-layout group; unlike the stream toggle it runs for any existing
	 * window, and only the fish-eye and panorama reset needs status 13.
	 */
	private void landscapeScreen() {
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow == null){
			return;
		}
		/**
		 * 如果是全景模式或者是鱼眼模式，那么变成普通模式
		 */
		if (playbackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
			if (isOpenFish) {
				isOpenFish = false;
				playbackWindow.openFishEye(false);
				mGridViewPager.isOpenFish = isOpenFish;
			}
			if (isShowPanorama) {
				closePanorama();
				playbackWindow.setPanoramicMode(0, false);
			}
		}
		// Closing restores the right-hand column; opening hides it along with the quality,
		// fish-eye, sync and speed panels.
		if (ShowScreenLayout) {
			playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
			playback_full_screen_bt.setVisibility(View.GONE);
			playback_land_scop_right.setVisibility(View.VISIBLE);
			ShowScreenLayout = false;
			setTextViewColor(6, false);
		} else {
			playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
			playback_full_screen_bt.setVisibility(View.VISIBLE);
			playback_land_scop_right.setVisibility(View.GONE);
			playback_full_qualitygroup.setVisibility(View.GONE);
			playback_full_fish_layout.setVisibility(View.GONE);
			playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
			playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
			ShowScreenLayout = true;
			isShowSynchronizeLayout = false;
			playback_full_synchronize_layout.setVisibility(View.GONE);
			playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
			playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
			playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
			playback_full_advance_retreat_ui.setVisibility(View.GONE);
			isShowSpeedUi = false;
			setTextViewColor(6, true);
		}
		// Either branch closes the stream panel, since the two panels share the same space.
		isClickStream = false;
		playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
	}

	/**
	 * 竖屏菜单
	 */
	public void screenModel() {
		// Portrait counterpart of landscapeScreen: same null guard and status-13 reset, then it
		// opens or closes the panel through showScreenModel or hideScreenModel.
		VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
		if (playbackWindow == null){
			return;
		}
		/**
		 * 如果是全景模式或者是鱼眼模式，那么变成普通模式
		 */
		if (playbackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
			if (isOpenFish) {
				isOpenFish = false;
				playbackWindow.openFishEye(false);
				mGridViewPager.isOpenFish = isOpenFish;
			}
			if (isShowPanorama) {
				closePanorama();
				playbackWindow.setPanoramicMode(0, false);
			}
		}
		if (ShowScreenLayout) {
			hideScreenModel();
			setTextViewColor(0, false);
		} else {
			showScreenModel();
			setTextViewColor(0, true);
		}
	}

	/**
	 * Reports whether the split-layout panel is currently open.
	 */
	public boolean getIsShowScreenLayout(){
		return ShowScreenLayout;
	}

	/**
	 * Shows the split radio group and makes the timeline INVISIBLE, so it keeps its space, while
	 * closing the quality, fish-eye, sync and speed panels.
	 */
	private void showScreenModel() {
		playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
		playback_screen_bt.setVisibility(View.VISIBLE);
		playback_ScalePanel.setVisibility(View.INVISIBLE);
		ShowScreenLayout = true;
		playback_screen_layout.setVisibility(View.VISIBLE);
		playback_qualitygroup.setVisibility(View.GONE);
		playback_fishmode.setVisibility(View.GONE);
		ShowScreenLayout = true;
		isClickStream = false;
		isOpenFish = false;
		mGridViewPager.isOpenFish = isOpenFish;
		playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
		playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
		isShowSynchronizeLayout = false;
		playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
		playback_synchronize_layout.setVisibility(View.GONE);
		playback_advance_retreat_ui.setVisibility(View.GONE);
		playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
		isShowSpeedUi = false;
	}

	/**
	 * Hides the split radio group, shows the timeline again and clears the stream and fish-eye
	 * flags and icons.
	 */
	private void hideScreenModel(){
		playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
		playback_screen_bt.setVisibility(View.GONE);
		playback_ScalePanel.setVisibility(View.VISIBLE);
		ShowScreenLayout = false;
		playback_fishmode.setVisibility(View.GONE);
		ShowScreenLayout = false;
		isClickStream = false;
		isOpenFish = false;
		mGridViewPager.isOpenFish = isOpenFish;
		playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
		playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
	}

    /**
     * 开启码流控制模块
     */
    public void streamModule() {
        // getChildAt returns null when the index has no child, which the guard below handles.
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        // The stream panel only opens when the window has status 13, is not paused and its surface
        // is VISIBLE; otherwise the click does nothing.
        if(videoPlaybackWindow == null || videoPlaybackWindow.getVideoStatus() != VideoPlaybackWindow.STATUS_OPENED || videoPlaybackWindow.getIsPause() || videoPlaybackWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE){
            return;
        }
        // Fisheye and panorama modes are turned off before the stream panel changes, so they never
        // stay active alongside it.
        if (isOpenFish) {
            isOpenFish = false;
            videoPlaybackWindow.openFishEye(false);
            mGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            videoPlaybackWindow.setPanoramicMode(0, false);
        }

        // Toggles the panel. The open branch swaps the scale panel and split-screen buttons for
        // the quality group, and the close branch restores them through hideStreamModule.
        if (isClickStream) {
            hideStreamModule();
            setTextViewColor(1, false);
        } else {
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_qualitygroup.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            showStreamModel();
            setTextViewColor(1, true);
        }
        // Whichever branch ran, the split-screen layout state is reset and its toolbar icon goes
        // back to unselected.
        ShowScreenLayout = false;
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
    }


    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * 隐藏码流控制模块
     */
    private void hideStreamModule() {
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        // Closing the stream panel also hides the fisheye controls and clears the fisheye flag
        // both here and on the pager.
        playback_fishmode.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    /**
     * 显示当前窗口可用的码流及选中的码流
     */
    private void showStreamType() {
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Has no null check on the window, so a caller must make sure a child exists at
        // mSelecteWindowID. Nothing changes unless the status is 13 and the stream panel is open.
        if (videoPlaybackWindow.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED && isClickStream) {
            int streamNumber = videoPlaybackWindow.getStreamNumber();

            // With a stream count of 1 only HD is shown, and with 2 HD and fluency are shown. Any
            // other count leaves the visibility as it was.
            if (streamNumber == 1) {
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.GONE);
                playback_qualityMobile.setVisibility(View.GONE);

                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityFluency.setVisibility(View.GONE);

            } else if (streamNumber == 2) {
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.VISIBLE);
                playback_qualityMobile.setVisibility(View.GONE);

                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityFluency.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
            }


            // Highlights the label of the window's current quality in both toolbars. For example,
            // a quality of 2 turns fluency to the highlight colour and the others black, and a
            // value other than 1 or 2 leaves the colours unchanged.
            int videoQuality = videoPlaybackWindow.getVideoQuality();

            if (videoQuality == 2) {
                playback_qualityHD.setTextColor(Color.BLACK);
                playback_qualityMobile.setTextColor(Color.BLACK);
                playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

                playback_full_qualityHD.setTextColor(Color.BLACK);
                playback_full_qualityMobile.setTextColor(Color.BLACK);
                playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

            } else if (videoQuality == 1) {
                playback_qualityFluency.setTextColor(Color.BLACK);
                playback_qualityMobile.setTextColor(Color.BLACK);
                playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

                playback_full_qualityFluency.setTextColor(Color.BLACK);
                playback_full_qualityMobile.setTextColor(Color.BLACK);
                playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

            }
        }
    }


    /**
     * 音频按钮操作
     */


    private void audioButton() {
        // When audio is off, every window with open audio is closed before the selected one opens,
        // so at most one window plays sound.
        if (isAudioOpen) {
            clossAudio();
        } else {
            for (int i = 0; i < mGridViewPager.getChildCount(); i++) {
                VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
                if(window != null){
                    if (window.getIsOpenAudio()) {
                        window.closeAudio();
                    }
                }
            }
            openAudio();
        }
    }

    /**
     * 打开音频
     */
    private void openAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mPlaybackFragmentPre.openAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = true;
    }

    /**
     * 关闭音频
     */
    private void clossAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mPlaybackFragmentPre.closeAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = false;
    }

    /**
     * 视频暂停按钮操作
     */
    private void vedioPause() {
        // Audio is closed before both pause and resume, so after resuming the user must reopen it.
        if (isAudioOpen) {
            clossAudio();
        }
        if (isPause) {
            videoPlay();
        } else {
            videoPause();
        }
    }

    /**
     * 开启视频
     */
    private void videoPlay() {
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
        isPause = false;
    }

    /**
     * 暂停视频
     */
    private void videoPause() {
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
        mPlaybackFragmentPre.pause(mGridViewPager, mSelecteWindowID);
        isPause = true;
        // A recording cannot continue across a pause; it is stopped here, which also resets the
        // record icons.
        if (isRecord) {
            stopRecorde();
        }
    }


    /**
     * 录制按钮
     */
    public void recordeButton() {
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Recording follows the same status-13 and not-paused precondition as the stream panel,
        // but does not check surface visibility.
        if (videoPlaybackWindow == null || videoPlaybackWindow.getVideoStatus() != VideoPlaybackWindow.STATUS_OPENED || videoPlaybackWindow.getIsPause()) {
            return;
        }
        if (isRecord) {
            stopRecorde();
        } else {
            startRecorde();
        }
        // Runs after the toggle, so the presenter receives the new isRecord value and shows or
        // hides the record indicator to match.
        mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord, mSelecteWindowID);
    }

    /**
     * 开始录像
     */
    private void startRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
        // The icon and isRecord change even when isOK skips the presenter call, so the UI can show
        // recording without a recording being started.
        if (isOK) {
            mPlaybackFragmentPre.starRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = true;
    }

    /**
     * 停止录像
     */
    private void stopRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
        if (isOK) {
            mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = false;

    }

    public boolean getIsRecord() {
        return isRecord;
    }

    /**
     * 显示提示信息
     */
    private void showToast(String text) {
        // Reusing the existing Toast replaces its text, so quick repeated messages update one
        // toast instead of queueing several.
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    /**
     * 设置码流
     */
    private void setQualityHD() {

        // ret starts at -1, so the labels are only recoloured when the presenter reports 0. Audio
        // is closed whatever the result.
        int ret = -1;
        if (isOK) {
            ret = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_HD);
        }

        if (ret == 0) {
            playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);

            playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if (isAudioOpen) {
            clossAudio();
        }

    }

    private void setQualityFluency() {


        int ret = -1;
        if (isOK) {
            ret = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_FLUENCY);
        }

        // Sets the same colours as the other setters, only in a different order: fluency is
        // highlighted and HD and mobile go black in both toolbars.
        if (ret == 0) {
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);

            playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));


            playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }

        if (isAudioOpen) {
            clossAudio();
        }
    }

    private void setQualityMobile() {
        int ret = -1;
        if (isOK) {
            ret = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_MOBILE);
        }
        // On success mobile is highlighted; on failure the previous highlight stays.
        if (ret == 0) {
            playback_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityFluency.setTextColor(Color.BLACK);

            playback_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.BLACK);
        }


        if (isAudioOpen) {
            clossAudio();
        }
    }


    /**
     * 抓拍
     */
    private void captureButton() {
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (videoPlaybackWindow == null || videoPlaybackWindow.getVideoStatus() != VideoPlaybackWindow.STATUS_OPENED || videoPlaybackWindow.getIsPause()) {
            return;
        }
        // Starts the media player manager if it is not already playing, before the capture request
        // is sent.
        if(!mediaPlayerManager.isPlaying()){
            mediaPlayerManager.play();
        }

        int ret = -1;
        if(isOK){
            ret = mPlaybackFragmentPre.capture(mGridViewPager, mSelecteWindowID);
        }
        // Any non-zero result, including the -1 left when isOK is false, shows the failure
        // message.
        if (ret!= 0) {
            //抓拍失败
            showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
        } else {
            showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
        }
    }

    private final void startListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Rotation is ignored once the fragment is detached or when CommUtils reports that
                // rotation is stopped.
                if (getActivity() == null || CommUtils.getInstant().getIsStopRotation()) {
                    return;
                }
                // The listener reports -1 when the device lies flat and no orientation can be
                // found.
                if (rotation == -1) {
                    return;
                }
                // Portrait band: above 0 up to 30, or 330 and above; an exact 0 falls in neither
                // band. If the user went full screen by clicking, the sensor only clears the click
                // state. Otherwise a landscape layout is switched back to portrait.
                if ((rotation > 0 && rotation <= 30) || (rotation >= 330)) {
                    if (isClickFullScreen) {
                        // A reading that matches portrait is ignored while landscape came from a
                        // click that has not yet been matched by the sensor.
                        if (mIsLand && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        isClickFullScreen = false;
                        mIsLand = false;
                    } else {
                        if (mIsLand) {
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;
                        }
                    }

                } else if (((rotation >= 230) && (rotation <= 300)) || ((rotation > 60) && (rotation <= 90))) {
                    if (isClickFullScreen) {
                        // Mirrors the portrait case: a portrait state set by a click keeps its
                        // layout until the sensor agrees.
                        if (!mIsLand && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        isClickFullScreen = false;
                        mIsLand = true;
                    } else {
                        if (!mIsLand) {
                            // Picks the landscape direction from the angle. For example, 250
                            // requests SCREEN_ORIENTATION_LANDSCAPE and 80 requests
                            // REVERSE_LANDSCAPE, and then the landscape layout is applied.
                            if ((rotation >= 230) && (rotation <= 310)) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if ((rotation > 30) && (rotation <= 90)) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                        }
                    }
                }

            }
        };
        // The listener is only enabled when the device can report orientation, so on devices
        // without sensors rotation never changes the layout.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    public void hideBottomUIMenu() {
        // API 12 to 18 pass View.GONE as the system UI flags; API 19 and later use the immersive
        // flags below.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // Sticky immersive mode hides both the navigation and status bars, and a swipe shows
            // them only for a moment before they hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    protected void showBottomUIMenu() {
        //恢复显示系统栏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // View.VISIBLE is 0, so this clears every system UI flag set in hideBottomUIMenu and
            // brings both bars back.
            int uiOptions = View.VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 竖屏
     */
    private void setOrientationPortrait() {
        // Swiping between pages is disabled in both orientations.
        mGridViewPager.isScroll = false;
        showBottomUIMenu();

        // All landscape-only controls are hidden first; portrait controls are then shown and later
        // flag blocks override them, so the order of blocks decides the final visibility.
        playback_land_scop_bottom.setVisibility(View.GONE);
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.GONE);
        playback_full_fishmode.setVisibility(View.GONE);
        playback_full_fish_layout.setVisibility(View.GONE);
        playback_full_point.setVisibility(View.GONE);
        full_playback_ScalePanel.setVisibility(View.INVISIBLE);
        playback_full_pager_num.setVisibility(View.GONE);
        playback_full_advance_retreat_ui.setVisibility(View.GONE);
        playback_full_synchronize_layout.setVisibility(View.GONE);
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        // Resets the landscape stream icon so it is unselected the next time landscape opens.
        playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));

        if (isShowLocalCloudButten) {
            playback_local_cloud_layout.setVisibility(View.VISIBLE);
        } else {
            playback_local_cloud_layout.setVisibility(View.GONE);
        }

        // The local/cloud mode chooses which portrait bottom bar is shown.
        if (playLocalOrCloud) {
            playback_horizontal_screen_bottom.setVisibility(View.VISIBLE);
            playback_Vertical_screen_bottom.setVisibility(View.GONE);
        } else {
            playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        }
        playback_capture_and_rec.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_ScalePanel.setVisibility(View.VISIBLE);

        playback_viewgroup.setVisibility(View.VISIBLE);
        // With one window per page the page number is shown; in any multi-window mode the dot
        // indicator is shown instead.
        if (mScreenMode == 1) {
            playback_point.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_point.setVisibility(View.VISIBLE);
            playback_pager_num.setVisibility(View.GONE);
        }
        // Clears FLAG_FULLSCREEN with a bit mask and removes FLAG_LAYOUT_NO_LIMITS, undoing both
        // flags set by the landscape method.
        WindowManager.LayoutParams attrs = getActivity().getWindow().
                getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Locks the activity in portrait after the views are rearranged; mIsLand is updated right
        // after, so listeners that read it see the new state.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = false;
        mClickLand = false;
        isShowScalePanel = false;

        // An open layout picker hides the quality, fish and scale panels and marks only the layout
        // icon as selected.
        if (ShowScreenLayout) {
            playback_screen_bt.setVisibility(View.VISIBLE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
        }
        // The selection is copied from the landscape group to the portrait group by child index,
        // which assumes both groups hold five RadioButtons in the same order.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            for (int i = 0; i < 5; i++) {
                if (((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) playback_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        // Read now for use in the delayed runnable below; it is null if the index is past the
        // pager's child count.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // The quality panel takes over the tool area: the picker, fish panel and scale panel are
        // hidden, and only the stream icon is marked as selected.
        if (isClickStream) {
            playback_qualitygroup.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));

        } else {
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_qualitygroup.setVisibility(View.GONE);
        }
        // Fish mode runs after the stream block, so when both flags are set the fish panel shows
        // and the stream icon is reset.
        if (isOpenFish) {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_fishmode.setVisibility(View.GONE);
        }

        // The sync panel makes the scale panel INVISIBLE, keeping its space, where other panels
        // use GONE.
        if (isShowSynchronizeLayout) {
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
        } else {
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        }
        isClickFullScreen = false;
        // Carries the layout choice made in landscape over to the four portrait buttons.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_full_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // Sizes the dialog to the display: on a tall 1080×2340 display, hidth > width gives
        // 864×1872. On a wide 2340×1080 reading, hidth is 1080, so the dialog is 864 wide and 1404
        // tall.
        if (record_playback_select.isShowing()) {
            Window dialogWindow2 = record_playback_select.getWindow();
            WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
            Display d2 = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            int hidth = d2.getHeight();
            int width = d2.getWidth();
            if (hidth > width) {
                lp2.width = width * 4 / 5;
                lp2.height = hidth * 4 / 5;
            } else {

                lp2.width = hidth * 4 / 5;
                lp2.height = width * 3 / 5;
            }
            dialogWindow2.setAttributes(lp2);
        }

        // The speed panel hides the scale panel; 50 ms later the runnable reads the window's rate
        // position and puts it on both seek bars, so the two bars agree after the switch.
        if (isShowSpeedUi) {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            if (playWindow != null)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                    playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                }
            }, 50);

        } else {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            playback_advance_retreat_ui.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).hideTabSlid(false);

    }

    /**
     * 横屏
     */
    private void setOrientationLandScape() {
        // Landscape mirrors the portrait method: it hides the portrait views, then shows the
        // full-screen views that the shared flags call for.
        mGridViewPager.isScroll = false;
        hideBottomUIMenu();
        // The bottom bar is shown only when fish mode is open; otherwise its visibility is left as
        // it was.
        if (isOpenFish) {
            playback_land_scop_bottom.setVisibility(View.VISIBLE);
        }
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.VISIBLE);
        playback_local_cloud_layout.setVisibility(View.GONE);
        // Picks the dot indicator or page number by screen mode, but the page number is hidden
        // again further down whatever the mode.
        if (mScreenMode == 1) {
            playback_full_point.setVisibility(View.GONE);
            playback_full_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_full_point.setVisibility(View.VISIBLE);
            playback_full_pager_num.setVisibility(View.GONE);
        }
        // Hides every portrait-only control; playback_viewgroup is set GONE twice with the same
        // result.
        playback_horizontal_screen_bottom.setVisibility(View.GONE);
        playback_capture_and_rec.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_viewgroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.GONE);
        playback_Vertical_screen_bottom.setVisibility(View.GONE);
        playback_viewgroup.setVisibility(View.GONE);
        playback_pager_num.setVisibility(View.GONE);
        playback_panorama_mode_layout.setVisibility(View.GONE);
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));

        // Sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS so the video covers the whole screen,
        // including the status bar area.
        WindowManager.LayoutParams attrs = getActivity().getWindow().
                getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        mIsLand = true;
        mClickLand = false;
        isClickFullScreen = true;
        isShowScalePanel = false;
        // An open layout picker hides the landscape quality and fish panels and marks only the
        // layout icon as selected.
        if (ShowScreenLayout) {
            playback_full_screen_bt.setVisibility(View.VISIBLE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_screen_bt.setVisibility(View.GONE);
        }
        // Captured for the delayed speed update at the end; a null result skips that update.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
        } else {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
        }
        // Landscape quality panel; it hides the picker and fish panel and resets the other icons
        // to their unselected images.
        if (isClickStream) {
            playback_full_qualitygroup.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        } else {
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
        }
        // Copies the portrait panorama choice into the landscape group by index over five
        // children.
        if (isShowPanorama) {
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                if (((RadioButton) playback_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }

        } else {
            playback_full_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        // When fish mode is open, both hemisphere sub-layouts are hidden and the fish-mode dialog
        // is dismissed, so the fish panel starts closed.
        if (isOpenFish) {
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fishmode.setVisibility(View.VISIBLE);
            playback_full_fish_layout.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeDialog.dismiss();
        } else {
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }
        // Sync panel state is shown through both the icon and the panel's visibility.
        if (isShowSynchronizeLayout) {
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
        } else {
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_full_synchronize_layout.setVisibility(View.GONE);
        }

        // Overrides the earlier VISIBLE: the right bar stays only when all six panel flags are
        // false, so any open panel takes its place.
        if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
            playback_land_scop_right.setVisibility(View.VISIBLE);
        } else {
            playback_land_scop_right.setVisibility(View.GONE);

        }
        // Carries the portrait layout choice over to the four landscape buttons by index.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_full_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        playback_full_pager_num.setVisibility(View.GONE);

        // Both sides come from the display width: a display reporting 2340 wide gives a 1872×1872
        // dialog.
        if (record_playback_select.isShowing()) {
            Window dialogWindow2 = record_playback_select.getWindow();
            WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
            Display d2 = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            lp2.width = d2.getWidth() * 4 / 5;
            lp2.height = d2.getWidth() * 4 / 5;
            dialogWindow2.setAttributes(lp2);
        }

        // Only with a window present, and with the speed panel open, are the seek bars
        // repositioned 50 ms later from that window's rate.
        if (playWindow != null) {
            //设置位置
            if (isShowSpeedUi) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                        playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                    }
                }, 50);
            }
        }
        ((MainActivity) getActivity()).hideTabSlid(true);
    }

    /**
     * The flag is read in onResume, where it starts local record playback just as
     * setIsPlayBack(true) does; call this before the fragment resumes for it to take effect.
     */
    public void setAlarmPBTime(boolean isAlarmPBVideo, String mAlarmPBVideoTime){
        this.isAlarmPBVideo = isAlarmPBVideo;
        this.mAlarmPBVideoTime = mAlarmPBVideoTime;
    }



    @Override
    public void onResume() {
        super.onResume();
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }

        // Cloud mode only restarts cloud playback after a return from background; a first resume
        // in cloud mode does nothing here.
        if(playLocalOrCloud){
            if(isInBackground){
                startCloudRecordPlay();
            }
        }else{

            if (!isInBackground) {

                // The whole rebuild runs inside a try, so any exception, including a null adapter,
                // skips the remaining steps and only prints the stack trace.
                try {
                    // The adapter is emptied and refilled from the static device list on every
                    // fresh resume, so channels never pile up across resumes.
                    mAdapter.clear();
                    if (playbackDeviceInfoList == null) {
                        return;
                    }
                    for(int index = 0; index < playbackDeviceInfoList.size(); index++){
                        DeviceInfo info = playbackDeviceInfoList.get(index);
                        // 裝置類型 1 沒有 channels，給預設通道 1
                        if( info.getDeviceType() == 1 ){
                            // Any channel list this device already had is replaced, so a type 1
                            // device always ends up with exactly this one channel.
                            DeviceInfo.Channels channels= info.new Channels();
                            channels.setID(1);
                            channels.setNickName(UIUtils.getString(R.string.TK_Channel));
                            channels.setStatus(1);
                            info.setChannels(new ArrayList<DeviceInfo.Channels>());
                            info.getChannels().add(channels);
                        }

                        List<DeviceInfo.Channels> list = info.getChannels();
                        // A device with a null channel list ends onResume at once, so later
                        // devices are not added and no screen layout is chosen.
                        if (list == null) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            mAdapter.add(list.get(i));
                        }
                    }
                    // Playback starts after the adapter is filled and before the layout is chosen.
                    if (isAlarmPBVideo || isPlayBack) {
                        startLocalRecordPlay();
                    }
                    int deviceSisze = playbackDeviceInfoList.size();
                    // With no devices, single-screen mode asks the presenter for a one-window grid
                    // directly; any other mode checks the second layout button and swaps the page
                    // counter for the dot indicator.
                    if (deviceSisze == 0) {

                        if (mScreenMode == 1) {
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager
                                    , mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            playback_pager_num.setVisibility(View.GONE);

                            playback_point.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When reached from the preview screen, the layout follows the device
                        // count: one device checks the first layout button, two or more check the
                        // second; otherwise the first is always checked.
                        if (CommUtils.getInstant().getGoVideoViewByPreview()) {

                            if (deviceSisze == 1 || deviceSisze == 0) {
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                            } else if (deviceSisze > 1) {
                                ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            }
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {


                // After a return from background the adapter is kept as is and only the window
                // surfaces are restored for the current mode and page.
                mPlaybackFragmentPre.resetSurface(mGridViewPager, mScreenMode, mCurrentPager);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mOrientationListener.disable();
        // Cleared so device info is applied again on the next show.
        isSetDeviceInfo = false;
        isInBackground =true;
        // The selected window is fetched before the video is torn down so its fisheye, panorama
        // and audio state can still be read; with no window, none of the resets below run,
        // closeAllVedio included.
        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (window == null) {
            return;
        }


        if(isOpenFish) {
            closeFishEye(window);
        }
        // isShowPanorama is set back to true between the two calls, so whatever panoramaMode
        // leaves in that flag, fullScreenPanorama runs with it true.
        if(isShowPanorama){

            panoramaMode();// 恢復原狀
            isShowPanorama = true;

            fullScreenPanorama();//設定成全景
        }

        // Only the icons and isAudioOpen are reset here; the audio itself ends with closeAllVedio
        // below.
        if(window.getIsOpenAudio()){
            playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
            playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
            isAudioOpen=false;
        }

        // The play buttons are reset to the pause icon and isPause cleared, so a resumed view
        // starts in the playing state.
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        isPause=false;

        // The speed reset is posted 50 ms later, so it runs after closeAllVedio below;
        // onDestroyView drops it if the view goes first.
        if(isShowSpeedUi){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Returns both seek bars to position 0 and shows the labels as
                    // onPositionSelected(0) would: label 0 hidden, the others visible.
                    playback_psb_hor.setPosition(0);
                    playback_full_psb_hor.setPosition(0);

                    int childCount= playback_advance_retreat_tv.getChildCount();
                    for(int index=0;index<childCount;index++) {
                        TextView child1 = (TextView) playback_advance_retreat_tv.getChildAt(index);
                        TextView child2 = (TextView) playback_full_advance_retreat_tv.getChildAt(index);

                        if(index==0){
                            child1.setVisibility(View.INVISIBLE);
                            child2.setVisibility(View.INVISIBLE);
                        }else{
                            child1.setVisibility(View.VISIBLE);
                            child2.setVisibility(View.VISIBLE);
                        }
                    }

                }
            },50);
        }
        mPlaybackFragmentPre.closeAllVedio(mGridViewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops every pending runnable, such as the 50 ms speed reset from onPause, before handler
        // is nulled, so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        mIsScaleThreadRun = false;
        isInBackground =false;
        // Screen mode and selection go back to their defaults so the next view starts as a single
        // screen on window 0.
        mScreenMode = 1;
        mSelecteWindowID=0;
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        handler=null;
    }

    @Override
    public void Screen(int value) {
        // Integer division: 9 channels in mode 4 gives a total of 9 / 4 = 2, so the text reads
        // "value/2".
        playback_pager_num.setText(value + "/" + mAdapter.getCount() / mScreenMode);


        // Each window is renumbered to its child index; the loop stops at the first missing child,
        // leaving later windows unchanged.
        int childCount= mAdapter.getCount();
        for (int i = 0; i < childCount; i++) {


            VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            if (window == null) {
                return;
            }
            window.setWindowId(i);
        }
    }

    @Override
    public void refreshRecordstatu(int windowId) {
        // The fragment-level recording started from the toolbar is stopped through the presenter,
        // and both record icons go back to idle.
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mPlaybackFragmentPre.stopRecord(mGridViewPager, windowId);
            isRecord = false;
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, false, windowId );
        }
        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (window != null) {
            // A recording the window tracks on its own is also stopped, even when isRecord was
            // already false.
            if(window.getIsRecord()) {
                window.stopRecord();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Granted: mPermissionGrant continues with the audio toggle below.

        } else {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        }

        // The grant callback is forwarded to PermissionUtils, which calls mPermissionGrant and so
        // audioButton on success.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }


    @Override
    public void hideFishMode(int windowID) {
        // Reacts only in landscape and only for the selected window: with fisheye open it toggles
        // the overlay, then shows the fisheye mode row and closes both of its dialogs; with
        // panorama open it only toggles the overlay.
        if(mIsLand) {
            if (windowID == mSelecteWindowID && isOpenFish) {
                landLingleClick();
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            }else if(windowID == mSelecteWindowID && isShowPanorama){

                landLingleClick();
            }
        }
    }


    /**
     * Toggles the full-screen overlay on every call, using isShowScalePanel as the current state;
     * outside landscape or full screen it does nothing.
     */
    private void landLingleClick(){


        if (mIsLand || isClickFullScreen) {



            // The system bars are hidden on every toggle, whether the overlay is being shown or
            // hidden.
            hideBottomUIMenu();
            if (isShowScalePanel) {

                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out);
                Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);

                full_playback_ScalePanel.startAnimation(animation);
                playback_land_scop_bottom.startAnimation(animation2);
                // Hidden views are set INVISIBLE after their exit animation starts, so they keep
                // their layout space for the next entry animation.
                playback_land_scop_bottom.setVisibility(View.INVISIBLE);
                full_playback_ScalePanel.setVisibility(View.INVISIBLE);
                // The page counter belongs to the overlay only in single-screen mode; other modes
                // leave it alone.
                if(mScreenMode == 1){
                    playback_full_pager_num.setVisibility(View.GONE);
                }
                isShowScalePanel=false;

                if(ShowScreenLayout){
                    playback_full_screen_bt.setVisibility(View.GONE);
                }
                if(isClickStream){
                    playback_full_qualitygroup.setVisibility(View.GONE);
                }
                if(isOpenFish){
                    playback_full_fish_layout.setVisibility(View.GONE);
                }

                if(isShowSpeedUi){
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                }
                if(isShowPanorama){
                    playback_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                // The right-hand column goes only when no side panel flag is set; if any is set,
                // only that panel is hidden and the column stays.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.GONE);
                }

                if(isShowSynchronizeLayout){
                    playback_full_synchronize_layout.setVisibility(View.GONE);
                }

            } else {
                // Views are made visible before the entry animations start, so the animations have
                // something to draw.
                full_playback_ScalePanel.setVisibility(View.VISIBLE);
                playback_land_scop_bottom.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in);
                Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                full_playback_ScalePanel.startAnimation(animation);
                playback_land_scop_bottom.startAnimation(animation2);
                isShowScalePanel=true;
                if(mScreenMode == 1){
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                }
                if(ShowScreenLayout){
                    playback_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if(isClickStream){
                    playback_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if(isOpenFish){
                    playback_full_fish_layout.setVisibility(View.VISIBLE);
                }

                if(isShowSynchronizeLayout){
                    playback_full_synchronize_layout.setVisibility(View.VISIBLE);
                }
                if(isShowSpeedUi){
                    playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
                }
                if(isShowPanorama){
                    playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                // Mirrors the hide branch: the column returns only when no side panel flag is set.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                }

            }




        }
    }

    @Override
    public void closeVideo(int windowId) {
        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (window == null) {
            return;
        }
        // The stream is stopped first; the rest of the method clears UI and device state for this
        // window.
        window.stopVideo();
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            if (isOK) {
                // This stops recording on the selected window, not necessarily on the window being
                // closed.
                mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
            }
            isRecord = false;
        }
        // The same list instance goes to both scale panels, so clearing it empties the recorded
        // time bars in portrait and full screen at once.
        if (mRecordTimeList == null) {
            mRecordTimeList = new ArrayList<>();
        }
        mRecordTimeList.clear();
        playback_ScalePanel.setRecordTime(mRecordTimeList);
        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));

        // 從已保存的裝置清單移除此視窗的通道
        for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
            DeviceInfo info = playbackSaveDeviceInfoList.get(i);
            if (info != null) {
                DeviceInfo windowInfo = window.getDeviceInfo();
                if (windowInfo != null && windowInfo.getID().equals(info.getID())) {
                    List<DeviceInfo.Channels> list = info.getChannels();
                    if (list != null) {
                        if (list.size() == 1) {
                            DeviceInfo.Channels channel = list.get(0);
                            if (window.getChannelInfo().getID() == channel.getID()) {
                                info.setID("-1");
                                info.setNickName("");
                                list.clear();
                                list.add(null);
                                // Only the saved list drops the whole entry; the break right after
                                // means the index shift from remove never skips an element.
                                playbackSaveDeviceInfoList.remove(i);
                                break;
                            }
                        } else if (list.size() > 1) {
                            for (int j = 0; j < list.size(); j++) {
                                DeviceInfo.Channels channel = list.get(j);
                                if (window.getChannelInfo().getID() == channel.getID()) {
                                    // For a device with several channels only the matching channel
                                    // is removed; the device stays in the list.
                                    list.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 從回放裝置清單移除此視窗的通道，並重設通道狀態
        for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
            DeviceInfo info = playbackDeviceInfoList.get(i);
            if (info == null) {
                return;
            }
            DeviceInfo windowInfo = window.getDeviceInfo();
            if (windowInfo != null && windowInfo.getID().equals(info.getID())) {
                List<DeviceInfo.Channels> list = info.getChannels();
                if (list != null) {
                    if (list.size() == 1) {
                        DeviceInfo.Channels channel = list.get(0);
                        // A single null channel marks a device that an earlier close already
                        // blanked, so it is only marked again with ID "-1".
                        if (channel == null) {
                            info.setID("-1");
                            info.setNickName("");
                            break;
                        }
                        if (window.getChannelInfo().getID() == channel.getID()) {
                            info.setID("-1");
                            info.setNickName("");
                            // The channel object is reset (status 0, unselected, removed from
                            // window) before the list drops it, so other holders of that object
                            // see it as free.
                            list.get(0).setStatus(0);
                            list.get(0).setIsSelect(false);
                            list.get(0).setIsRemoveWindow(true);
                            list.clear();
                            list.add(null);
                            break;
                        }
                    } else if (list.size() > 1) {
                        for (int j = 0; j < list.size(); j++) {
                            DeviceInfo.Channels channel = list.get(j);
                            if (window.getChannelInfo().getID() == channel.getID()) {
                                // The channel is removed from the list first and then reset; the
                                // local reference keeps it reachable for the status updates.
                                list.remove(j);
                                channel.setStatus(0);
                                channel.setIsSelect(false);
                                channel.setIsRemoveWindow(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The window's video UI is cleared last, after both lists no longer point at its channel.
        window.removeVedioUI();
    }

    /**
     * 	message from anything, observe message as need
     *
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event)
    {
        int flag = event.getFLAG();
        if( flag== FLAG.OPEN_VIDEO)
        {

        }
        else if( flag== FLAG.REMOVE_CHANNEL)
        {

        }

    }


    @Override
    public void onPositionSelected(int pos) {

        // The label at the chosen position is hidden and all others shown, in both the portrait
        // and full-screen rows, so the seek bar thumb covers only its own label.
        int childCount= playback_advance_retreat_tv.getChildCount();
        for(int index=0;index<childCount;index++) {
            TextView child1 = (TextView) playback_advance_retreat_tv.getChildAt(index);
            TextView child2 = (TextView) playback_full_advance_retreat_tv.getChildAt(index);

            if(index==pos){
                child1.setVisibility(View.INVISIBLE);
                child2.setVisibility(View.INVISIBLE);
            }else{
                child1.setVisibility(View.VISIBLE);
                child2.setVisibility(View.VISIBLE);
            }
        }

        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (window == null) {
            return;
        }

        // Only positions 0 and 1 send a speed to the window; any other position changes the labels
        // alone.
        switch(pos){

            case 0:
                window.set_pb_video_speed(0,0);
                break;
            case 1:
                window.set_pb_video_speed(1,2);
                break;
        }
    }

    public void saveVideoWindowId(int windowId){
        playBackWindowId=windowId;
    }




    /**
     * A true value makes the next fresh onResume start local record playback after the adapter is
     * filled.
     */
    public void setIsPlayBack(boolean isPlay){

        isPlayBack=isPlay;
    }

    /**
     * Sets the selected window index that the pause, speed, fisheye and record handlers act on; it
     * is reset to 0 in onDestroyView.
     */
    public void setCurrentWindow(int windowID){
        mSelecteWindowID = windowID;
    }

    /**
     * Shows or removes the local/cloud switch row and records the choice in
     * isShowLocalCloudButten.
     */
    public void ChangeLocalAndCloudLayout(boolean isShow){

        if(isShow){
            playback_local_cloud_layout.setVisibility(View.VISIBLE);
        }else{
            playback_local_cloud_layout.setVisibility(View.GONE);
        }
        isShowLocalCloudButten=isShow;
    }

    /**
     *  Start local playback
     */
    public void startLocalRecordPlay() {
        try {

            // Coming back from cloud playback, the cloud streams are closed and the full local
            // toolbar is restored before local playback starts.
            if (playLocalOrCloud) {
                ((MainActivity) getActivity()).closePlaybackVedio();
                ((MainActivity) getActivity()).closeAllDevice();
                changeCloudOrLocalUI(View.VISIBLE);
            }

            if (mRecordTimeList == null) {
                mRecordTimeList = new ArrayList<>();
            }
            // The bars get an empty list first, so old segments disappear before the presenter
            // loads new ones.
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            mPlaybackFragmentPre.starRecordPlay(mAdapter, mGridViewPager, playbackDeviceInfoList, mSelecteWindowID, mScreenMode, this);
            Calendar calendar = Calendar.getInstance();
            // Calendar.DATE is the day of the month, so on the 17th both bars receive 17.
            playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));
            full_playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));

            // The counter always restarts at page 1 over the adapter's channel count, e.g. 4
            // channels gives "1/4".
            playback_pager_num.setText(1 + "/" + mAdapter.getCount());
            playback_full_pager_num.setText(1 + "/" + mAdapter.getCount());
            // Playback is now running, so the button shows pause and isPause is cleared to keep
            // the toggle consistent.
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;

            // For alarm playback the selected window jumps to the alarm time; if that window is
            // missing the method returns before the menu buttons are restyled.
            if (isAlarmPBVideo) {
                VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playbackWindow == null)
                    return;
                playbackWindow.setChooseData(mAlarmPBVideoTime);
            }

            // Swaps the highlight from the live entry to the playback entry in the device menu.
            playback_menu_live.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_live), null, null);
            playback_menu_live.setTextColor(Color.BLACK);
            playback_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.device_playback_selected), null, null);
            playback_menu_playback.setTextColor(getResources().getColor(R.color.playback_timeline_color));

        } catch (Exception e) {
        }
    }

    /**
     * Start cloud playback
     */
    public void startCloudRecordPlay() {

        ChangeLocalAndCloudLayout(false);

        // Switch the controls to the cloud layout unless cloud playback is already active.
        if (!playLocalOrCloud) {
            // Only rearranges the controls when coming from local playback, because
            // changeCloudOrLocalUI moves views between parents.
            changeCloudOrLocalUI(View.GONE);
        }

        ((MainActivity) getActivity()).closePlaybackVedio();
        ((MainActivity) getActivity()).closeAllDevice();

        // Cloud playback uses one window, so the mode is forced to 1 and the first button of both
        // radio groups is checked so the two bars agree.
        if (mScreenMode != 1) {
            mScreenMode = 1;
            ((RadioButton)playback_full_screen_bt.getChildAt(0)).setChecked(true);
            ((RadioButton)playback_screen_bt.getChildAt(0)).setChecked(true);
        }
        // Register the device for cloud playback.
        mPlaybackFragmentPre.registerCloudDevice(mGridViewPager, playbackDeviceInfoList, this);

        // If no window sits at the selected index, nothing is fetched and the time bars keep their
        // current segments.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow == null)
            return;

        if (mRecordTimeList == null) {
            mRecordTimeList = new ArrayList<>();
        }
        mRecordTimeList.clear();
        Calendar calendar = Calendar.getInstance();
        // The query day is mClickData, not today.
        calendar.setTime(mClickData);

        final String format = sdf.format(calendar.getTime());
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                // Blocking query on the worker thread; an empty result means no recordings, and
                // the window is told so on the UI thread.
                String s = playbackWindow.getCloudDayRecordeList(format);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (s.length() > 0) {
                    // A null parse result ends the task with no UI change.
                    RecordData recordData = gson.fromJson(s, RecordData.class);
                    if (recordData == null) return;
                    final List<RecordData.Data> dataList = recordData.getData();
                    final CloudVideoRecyclerViewAdapter adapter = new CloudVideoRecyclerViewAdapter(getContext(), recordData);
                    adapter.setCloudVideoListItemListener(PlaybackFragment.this);
                    // Fills mRecordTimeList from the cloud entries on the worker thread, with the
                    // same argument that getCloudVideoList passes.
                    mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, dataList, 1);
                    // Views are only touched on the UI thread, so the adapter swap and the play
                    // start are posted back.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // playback_cloud_date_rv is assigned by initCloudVideoListDialog,
                            // which must already have run.
                            playback_cloud_date_rv.setAdapter(adapter);
                            mPlaybackFragmentPre.starCloudRecordPlay(mGridViewPager, mSelecteWindowID, dataList, PlaybackFragment.this);
                        }
                    });
                }else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playbackWindow.noVideo();
                        }
                    });
                }

            }
        });

        // This runs right away on the UI thread while the worker may still be fetching, so the
        // bars receive the list now; segments the worker adds later are not pushed to the panels
        // again by this method.
        mRecordTimeList.clear();
        playback_ScalePanel.setRecordTime(mRecordTimeList);
        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
        playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));
        full_playback_ScalePanel.sendDayOfMonth(calendar.get(Calendar.DATE));

        // Cloud playback shows a single window, so the page counters are hidden.
        playback_pager_num.setVisibility(View.GONE);
        playback_full_pager_num.setVisibility(View.GONE);
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

        isPause = false;

    }

    private void initCloudVideoListDialog() {
        // The guard makes repeat calls no-ops, so views and listeners are wired only once.
        if (cloudVideoListDialog != null) return;
        cloudVideoListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.cloud_video_date_recycleview_layout, null);
        playback_cloud_date_rv = view.findViewById(R.id.playback_cloud_date_rv);
        playback_cloud_date_tv = view.findViewById(R.id.playback_cloud_date_tv);
        playback_cloud_date_tv_null = view.findViewById(R.id.playback_cloud_date_tv_null);
        playback_cloud_date_tv_null.setText(UIUtils.getString(R.string.TK_CurrentDayNoRecord));
        playback_cloud_date_bt = view.findViewById(R.id.playback_cloud_date_bt);
        playback_cloud_date_bt.setText(UIUtils.getString(R.string.TK_SelectDate));
        // The select-date button's click is routed to this fragment's onClick.
        playback_cloud_date_bt.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        playback_cloud_date_rv.setLayoutManager(linearLayoutManager);
        cloudVideoListDialog.setContentView(view);
        // Set the dialog size.
        Window dialogWindow = cloudVideoListDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM); // Show the dialog at the bottom.
        /* Use the shorter screen side as the dialog width. */
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // Get screen size.
        // The shorter screen side is used as the width so the dialog fits both orientations;
        // 1920x1080 and 1080x1920 both give 1080.
        params.width = d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth();
        // 300dp is converted to pixels for the current density.
        params.height = UIUtils.dip2px(300);
        dialogWindow.setAttributes(params);

        cloudVideoListDialog.setCancelable(true);
    }

    /**
     * Picking a file stops the current cloud video before opening the new one; if the selected
     * window is missing the dialog stays open.
     */
    @Override
    public void onCloudVideoListItemListener(final String fileName) {
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playbackWindow == null)
            return;
        playbackWindow.stopCloudVideo();
        playbackWindow.openCloudVideo(fileName);
        cloudVideoListDialog.dismiss();
    }

    /**
     * Delegates to the presenter with the activity, the cloud list view and the selected window so
     * it can act relative to fileName.
     */
    public void playNextOneVideo(String fileName) {
        mPlaybackFragmentPre.playNextOneVideo(getActivity(), playback_cloud_date_rv, mGridViewPager, mSelecteWindowID, fileName);
    }

    /**
     * Switch the control layout between local and cloud playback.
     *
     * @param visibility VISIBLE or GONE
     */
    private void changeCloudOrLocalUI(final int visibility) {

        // Each icon's parent LinearLayout is the group that gets moved between the two bottom
        // bars.
        LinearLayout luo_audio_open = (LinearLayout)playback_device_menu_list.getParent();
        LinearLayout luo_fish = (LinearLayout)playback_screen.getParent();
        LinearLayout luo_full_play = (LinearLayout)playback_stream.getParent();
        LinearLayout luo_date = (LinearLayout)playback_date.getParent();
        LinearLayout luo_live_playback = (LinearLayout)playback_seelecte_time.getParent();
        LinearLayout luo_panorama = (LinearLayout)playback_synchronize.getParent();
        LinearLayout separate_setting_button = (LinearLayout)playback_speed.getParent();
        LinearLayout luo_pan = (LinearLayout)playback_panorama_mode.getParent();
        LinearLayout luo_play_setting = (LinearLayout)playback_fish.getParent();
        LinearLayout luo_flow_control = (LinearLayout)playback_audio_open.getParent();
        LinearLayout luo_full_pager_play = (LinearLayout)playback_frame_play.getParent();
        LinearLayout luo_full_screen = (LinearLayout)playback_fullscreen.getParent();

        LinearLayout luo_full_screen_bt = (LinearLayout)playback_full_screen.getParent();
        LinearLayout luo_full_stream = (LinearLayout)playback_full_stream.getParent();
        LinearLayout luo_full_date = (LinearLayout)playback_full_time.getParent();
        LinearLayout luo_full_synchronize = (LinearLayout)playback_full_synchronize.getParent();
        LinearLayout luo_full_playback_speed = (LinearLayout)playback_full_speed.getParent();
        LinearLayout luo_full_spread_buttons = (LinearLayout)playback_full_panorama_mode.getParent();
        LinearLayout luo_full_display_mode = (LinearLayout)playback_full_fish.getParent();
        LinearLayout luo_full_pager_button = (LinearLayout)playback_full_frame_play.getParent();

        // GONE means cloud layout. The vertical container is emptied first, because addView throws
        // if a view still has a parent, and then four groups go into the horizontal bar.
        if (visibility == View.GONE) {
            ((LinearLayout) playback_Vertical_screen_bottom.getChildAt(0)).removeAllViews();
            playback_Vertical_screen_bottom.setVisibility(View.GONE);
            playback_horizontal_screen_bottom.setVisibility(View.VISIBLE);
            playback_horizontal_screen_bottom.addView(luo_audio_open);
            playback_horizontal_screen_bottom.addView(luo_date);
            playback_horizontal_screen_bottom.addView(luo_flow_control);
            playback_horizontal_screen_bottom.addView(luo_full_screen);
        }else {
            // The horizontal bar is emptied before refilling, for the same parent rule, and then
            // all twelve groups go back into the vertical container in their original order.
            playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
            playback_horizontal_screen_bottom.setVisibility(View.GONE);
            playback_horizontal_screen_bottom.removeAllViews();
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_audio_open);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_fish);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_full_play);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_date);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_live_playback);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_panorama);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(separate_setting_button);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_pan);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_play_setting);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_flow_control);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_full_pager_play);
            ((LinearLayout)playback_Vertical_screen_bottom.getChildAt(0)).addView(luo_full_screen);
        }

        // Hides or shows the groups that have no use in cloud playback, including every
        // full-screen group except the play and page controls.
        luo_fish.setVisibility(visibility);
        luo_full_play.setVisibility(visibility);
        luo_live_playback.setVisibility(visibility);
        luo_panorama.setVisibility(visibility);
        separate_setting_button.setVisibility(visibility);
        luo_pan.setVisibility(visibility);
        luo_play_setting.setVisibility(visibility);
        luo_full_pager_play.setVisibility(visibility);

        luo_full_screen_bt.setVisibility(visibility);
        luo_full_stream.setVisibility(visibility);
        luo_full_date.setVisibility(visibility);
        luo_full_synchronize.setVisibility(visibility);
        luo_full_playback_speed.setVisibility(visibility);
        luo_full_spread_buttons.setVisibility(visibility);
        luo_full_display_mode.setVisibility(visibility);
        luo_full_pager_button.setVisibility(visibility);
    }

    /**
     * Loads the cloud records for mClickData and shows them in the list dialog; with isPlay true,
     * the first file also starts playing in playbackWindow.
     */
    private void getCloudVideoList(final VideoPlaybackWindow playbackWindow, final boolean isPlay) {
        if (playbackWindow == null) return;
        recordDateList = null;
        m_WaitDialog.show();
        record_playback_select.dismiss();
        // Formatted on the UI thread before the worker starts.
        final String format = sdf.format(mClickData);
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                String s = playbackWindow.getCloudDayRecordeList(format);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                RecordData recordData = null;
                final CloudVideoRecyclerViewAdapter adapter;
                // An empty result becomes a RecordData with an empty list, so the dialog still
                // opens and shows the no-record text.
                if (s.length() > 0) {
                    recordData = gson.fromJson(s, RecordData.class);
                    // A null parse result leaves the adapter null.
                    if (recordData == null) {
                        adapter = null;
                    }else {
                        adapter = new CloudVideoRecyclerViewAdapter(getContext(), recordData);
                        adapter.setCloudVideoListItemListener(PlaybackFragment.this);
                    }
                }else {
                    recordData = new RecordData();
                    recordData.setData(new ArrayList<RecordData.Data>());
                    adapter = new CloudVideoRecyclerViewAdapter(getContext(), recordData);
                    adapter.setCloudVideoListItemListener(PlaybackFragment.this);
                }
                final RecordData finalRecordData = recordData;
                final CloudVideoRecyclerViewAdapter finalCloudVideoRecyclerViewAdapter = adapter;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no entries the empty text replaces the list, and the time bars keep
                        // whatever segments they had.
                        if (finalRecordData == null || finalRecordData.getData().size() <= 0) {
                            playback_cloud_date_tv_null.setVisibility(View.VISIBLE);
                            playback_cloud_date_rv.setVisibility(View.GONE);
                        }else {
                            // The segments are rebuilt here on the UI thread, so both bars show
                            // the loaded day.
                            mRecordTimeList.clear();
                            mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, finalRecordData.getData(), 1);
                            playback_ScalePanel.setRecordTime(mRecordTimeList);
                            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                            playback_cloud_date_tv_null.setVisibility(View.GONE);
                            playback_cloud_date_rv.setVisibility(View.VISIBLE);
                            // With isPlay set, the entry at index 0 is opened after any current
                            // cloud video is stopped.
                            if (isPlay) {
                                playbackWindow.stopCloudVideo();
                                playbackWindow.openCloudVideo(finalRecordData.getData().get(0).getFile_name());
                            }
                        }
                        // The adapter is refreshed and attached, the day is shown, and only then
                        // is the wait dialog cancelled.
                        if (finalCloudVideoRecyclerViewAdapter != null) finalCloudVideoRecyclerViewAdapter.notifyDataSetChanged();
                        playback_cloud_date_tv.setText(format);
                        playback_cloud_date_rv.setAdapter(finalCloudVideoRecyclerViewAdapter);
                        cloudVideoListDialog.show();
                        m_WaitDialog.canncel();
                    }
                });
            }
        });
    }

    /**
     * Callback of an implemented listener; nothing happens when it fires.
     */
    @Override
    public void onStartSeekTime() {

    }
}
