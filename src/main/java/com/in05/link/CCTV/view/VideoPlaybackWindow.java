/*
 * Hosts one playback tile in a grid of windows: it inflates the tile layout, binds a device and
 * channel to the shared PlaybackVideoPlayer, and forwards open, seek, pause, speed, recording,
 * capture and view-gesture calls to that player keyed by device ID and channel ID. Many methods do
 * nothing and return -1 (or "") until registerDeviceInfo or registerCloudDeviceInfo has stored a
 * device and channel. Player results reach the tile as EventInfo messages that setEventInfo posts
 * to each matching window's mResultHandler. That handler updates the overlays and, on success,
 * fetches recordings on the thread pool and reports them to the Handler given to setHandler.
 * Per-day and 30-day recording lists are cached in two maps keyed by date strings. Touches go to
 * fish-eye, panoramic or default handling depending on two flags.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.EventInfo;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.bean.WiFiData;
import com.in05.link.CCTV.fragment.PlaybackFragment;
import com.in05.link.CCTV.manager.PhotoVideoManager;
import com.in05.link.CCTV.mvp.view.VideoPlayWindowInterfase;
import com.in05.link.CCTV.nativeFuntion.PlaybackVideoPlayer;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.FileUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.videoWindowMannager.PlayBackVideoManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlaybackWindow extends RelativeLayout implements View.OnClickListener, VideoPlayWindowInterfase {
    /**
     * Result codes compared against EventInfo.getReturnResult() in mResultHandler; the handler
     * also reacts to the literal codes 200 and 112.
     */
    public static final int OPEN_VIDEO_SUCCESS = 100;
    public static final int OPEN_VIDEO_FAILED = 101;
    public static final int CLOSE_VIDEO_SUCCESS = 102;
    public static final int CLOSE_VIDEO_FAILED = 103;
    public static final int READ_STREAM_TIMEOUT = 104;
    public static final int READ_STREAM_FAILED = 105;

    /*
     * 视频当前的状态
     */
    public final static int STATUS_INITED = 11; //视频播放控件刚初始化时的状态
    /**
     * Set by openVideo and openCloudVideo before the player answers; resume, the fish-eye and
     * pinch handlers and electronicAmplification only act in this state.
     */
    public final static int STATUS_OPENED = 13;//视频控件的状态  看到视频时的状态;
    /**
     * Initial value of mVideoStatus, so stopVideo and stopCloudVideo return -1 before anything was
     * opened; failure results and stop calls put the window back here.
     */
    public final static int STATUS_STOPED = 15;//视频没有播放时的状态


    private Context mContext;
    private PlaybackVideoPlayer playbackVideoPlayer;
    public LiveVideoSurface mPlaybackVideoSurface;//视频输出面板
    private int mWindowId = -1;//用来标识控件的ID，唯一标识
    /**
     * Moves between STATUS_INITED (after registering), STATUS_OPENED (open requested or succeeded)
     * and STATUS_STOPED (stopped or failed).
     */
    private int mVideoStatus = STATUS_STOPED;
    /**
     * Day in yyyy-MM-dd form that getDayRecordeList centres on; null or empty makes it use today
     * instead.
     */
    private String mChooseData="";

    /**
     * Used for play times, capture file names and the 30-day query range; dayFormat is used for
     * the day keys of the recording caches.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    private ThreadPoolProxy createNormalPoolProxy;

    /**
     * Set by startRecord and cleared by stopRecord; stopVideo and stopCloudVideo end a running
     * recording first when it is true.
     */
    private boolean mIsRecord = false;//是否正在录像
    /**
     * Set as soon as openAudio or closeAudio is called, whatever the player returns.
     */
    private boolean mIsOpenAudio = false;//是否正在执行音频打开操作
    private boolean mIsPause = false;//是否正在暂停

    /**
     * True routes onTouchEvent to the fish-eye handler; it takes priority over the panoramic flag.
     */
    private boolean isOpenFish = false;
    /**
     * Set while two pointers move in fish-eye mode; single-pointer moves are then ignored until
     * ACTION_UP clears it.
     */
    private boolean isScaleMode = false;
    private GestureDetector mFishGestureDetector;
    public ScaleGestureDetector mScaleGestureDetector;
    /**
     * Cache of per-day recording lists keyed by yyyy-MM-dd; only non-empty answers are stored, and
     * refreshCurrentDate drops one day.
     */
    private HashMap<String, String> dayHashMap = new HashMap<>();
    /**
     * Cache of the 30-day list keyed by the day it was fetched, so the player is queried at most
     * once per day while the answer is non-empty.
     */
    private HashMap<String, String> dateHashMap = new HashMap<>();
    private boolean isScale = false;
    private boolean isFirst = true;
    /**
     * Scale factor of the previous onScale call in the current pinch; onScaleBegin resets it to 1.
     */
    private float PinchScale = 0;
    /**
     * Accumulated zoom depth kept between 1 and 4 by onScale and read through getDepth.
     */
    private float zDepth = 0;
    /**
     * Last speed sent by set_pb_video_speed together with mPosition (its UI slot); both return to
     * 0 on open and stop.
     */
    private int mRate = 0;
    private int mPosition = 0;

    private boolean mIsOpenPanoramic = false;
    private HideFishModeListener mHideFishModeListener;

    /**
     * Last time passed to seek or setPlayTime, or stored by setPlayDate.
     */
    private String myPlayDate;
    /**
     * Public so setEventInfo, running on any window, can post results to the window they concern.
     */
    public Handler mResultHandler;

    /**
     * Receives what=100 messages after a successful open; must be set through setHandler before
     * that result arrives.
     */
    private Handler mHandler;

    private DeviceInfo mDeiviceInfo;
    private DeviceInfo.Channels mChanneInfo;
    /**
     * Last "previousDay~day" string built by getDayRecordeList on the pool thread.
     */
    private String dateAndDayRecordeList;

    public VideoPlaybackWindow(Context context) {
        this(context, null);
    }

    /**
     * Views are inflated before initViewListener because the listeners attach to views found in
     * the inflated layout; the result handler is created here so it is ready before any open call.
     */
    public VideoPlaybackWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mContext = context;
        createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
        initView();
        initViewListener();
        initPlayResultHandler();
        playbackVideoPlayer = PlaybackVideoPlayer.getInstant();
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mFishGestureDetector = new GestureDetector(context, new SimpleFishGestureListener());

    }

    /**
     * 接收播放的返回结果
     */
    private void initPlayResultHandler() {
        // A Handler built with no Looper uses the constructing thread's Looper, so handleMessage
        // runs on the thread that built this view and may touch the overlays directly; msg.obj
        // must be an EventInfo.
        mResultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                EventInfo restltInfo = (EventInfo) msg.obj;
                switch (restltInfo.getReturnResult()) {
                    // On success the progress and add icons are hidden and the window marked
                    // opened before the list query starts.
                    case OPEN_VIDEO_SUCCESS:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_add.setVisibility(View.GONE);
                        mVideoStatus = STATUS_OPENED;
                        // The two player queries in getDayRecordeList run on the normal pool; only
                        // the view updates are sent back to the UI thread.
                        createNormalPoolProxy.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Local playback queries the day lists; cloud playback skips the
                                // query and only reveals the surface.
                                if(!isPlayLocalOrCloud){
                                    dateAndDayRecordeList = getDayRecordeList();
                                    // Both day lists empty gives "" + "~" + "" = "~", which is
                                    // shown as no recording for the chosen days.
                                    if (dateAndDayRecordeList.equals("~")) {
                                        //表示此日期段无录像
                                        ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPlaybackVideoSurface.setVisibility(GONE);
                                                videowindow_video_fresh.setVisibility(VISIBLE);
                                                videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_NoAlarmRecord));
                                            }
                                        });
                                    }else{
                                        //有录像则显示播放画面
                                        ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                                                mPlaybackVideoSurface.setVisibility(VISIBLE);
                                            }
                                        });
                                    }
                                    // Payload is "previousDayList~dayList~deviceID~windowId"; with
                                    // lists "A" and "B", device "D1" and window 3 it reads
                                    // "A~B~D1~3".
                                    Message message = new Message();
                                    message.what = 100;
                                    message.obj = dateAndDayRecordeList+"~"+mDeiviceInfo.getID()+"~"+restltInfo.getWindowId();
                                    mHandler.sendMessage(message);
                                }else{
                                    ((MainActivity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                                            mPlaybackVideoSurface.setVisibility(VISIBLE);
                                        }
                                    });

                                    // The cloud branch sends what=100 with no payload.
                                    Message message = new Message();
                                    message.what = 100;
                                    mHandler.sendMessage(message);
                                }
                            }
                        });
                        break;
                    // Code 200 shows the no-privilege text with the refresh icon; mVideoStatus is
                    // left as it was.
                    case 200://无权限
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(VISIBLE);
                        videowindow_info_camera_tv.setVisibility(VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_NOPrivilege));
                        break;
                    // Resetting to STATUS_STOPED lets a later openVideo from the refresh icon pass
                    // its STATUS_OPENED check.
                    case OPEN_VIDEO_FAILED:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    // Stream timeout and read failure both show the open-failed text and the
                    // refresh icon and reset the status.
                    case READ_STREAM_TIMEOUT:
                        videowindow_video_fresh.setVisibility(VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;
                    case READ_STREAM_FAILED:
                        videowindow_video_fresh.setVisibility(VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus = STATUS_STOPED;
                        break;

                    // Code 112 carries a JSON Wi-Fi report; each signal entry is matched against
                    // every sibling window in the parent grid by the event's device ID and the
                    // entry's channel.
                    case 112://设备Wi-Fi信号更新
                        String wifiString = restltInfo.getWifiData();
                        List<WiFiData.WifiSign> wifiSign = CommUtils.getInstant().getGson().fromJson(wifiString, WiFiData.class).getWifi_sign();
                        // Returning here ends handleMessage when the report has no signal entries.
                        if (wifiSign == null || wifiSign.size() == 0) return;
                        for (int i = 0; i < wifiSign.size(); i++) {
                            WiFiData.WifiSign sign = wifiSign.get(i);
                            // The parent must be a DraggableGridViewPager whose children are all
                            // VideoPlaybackWindow, since both casts are unchecked.
                            DraggableGridViewPager videowindows = (DraggableGridViewPager) getParent();
                            int childCount = videowindows.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                VideoPlaybackWindow mVideowindow = (VideoPlaybackWindow) videowindows.getChildAt(j);
                                DeviceInfo.Channels currentChannelInfo = mVideowindow.getChannelInfo();
                                DeviceInfo mDeviceinfo = mVideowindow.getDeviceInfo();
                                // Windows without a device or channel, and null entries, are
                                // skipped.
                                if (mDeviceinfo != null && currentChannelInfo != null && sign != null) {
                                    if (mDeviceinfo.getID().equals(restltInfo.getDeviceID())
                                            && sign.getChn() == currentChannelInfo.getID()
                                    ) {
                                        if (mVideowindow.getWiFiImageView().getVisibility() != View.VISIBLE) {
                                            mVideowindow.getWiFiImageView().setVisibility(View.VISIBLE);
                                        }
                                        // Lower levels pick higher-numbered icons: level 0 shows
                                        // info_wifi5 and level 4 shows info_wifi1; any other level
                                        // leaves the current icon.
                                        if (sign.getLevel() == 0) {
                                            mVideowindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi5));
                                        } else if (sign.getLevel() == 1) {
                                            mVideowindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi4));
                                        } else if (sign.getLevel() == 2) {
                                            mVideowindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi3));
                                        } else if (sign.getLevel() == 3) {
                                            mVideowindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi2));
                                        } else if (sign.getLevel() == 4) {
                                            mVideowindow.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi1));
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 获取最近30天的录像日期列表
     *
     * @return
     */
    public String getDateRecordeList() {
        Date curDate = new Date();// 获取当前时间
        String date = simpleDateFormat.format(curDate);
        String day = dayFormat.format(curDate);
        String recordeList = "";
        for (Map.Entry<String, String> entry : dateHashMap.entrySet()) {
            System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
            if (entry.getKey().contains(day)) {
                return entry.getValue();
            }
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(curDate);
        //当前的日期减去30天
        instance.add(Calendar.DAY_OF_MONTH, -30);
        Date endDate = instance.getTime();
        String startDate = simpleDateFormat.format(endDate);
        recordeList = getRecordDateList(startDate, date);
        //将得到的数据保存
        if (recordeList != null && recordeList.length() > 0) {
            dateHashMap.put(day, recordeList);
        }
        return recordeList;
    }


    private ImageView videowindow_video_fresh;//视频播放失败刷新控件
    private ImageView videowindow_video_add;//添加视频播放主控件，
    private ImageView videowindow_rec;//正在录像
    private TextView videowindow_info_camera_tv;//显示通道名称
    private TextView videowindow_edge;//边框
    private ProgressBar videowindow_progress;//加载滚动控件
    private ImageView info_wifi;//设备Wi-Fi信号强度

    /**
     * 初始化视频播放控件视图
     */
    private void initView() {
        // Inflating with a null root means the XML root's layout parameters are not applied before
        // addView attaches it.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View linershow2 = inflater.inflate(R.layout.videoplaywindow, null);
        mPlaybackVideoSurface = linershow2.findViewById(R.id.videowindow_surface);
        // Hidden until registering or a result reveals it; registerDeviceInfo reads its sfh
        // surface for the player.
        mPlaybackVideoSurface.setVisibility(INVISIBLE);
        videowindow_video_fresh = linershow2.findViewById(R.id.videowindow_video_fresh);
        videowindow_video_add = linershow2.findViewById(R.id.videowindow_video_add);
        videowindow_rec = linershow2.findViewById(R.id.videowindow_rec);
        videowindow_info_camera_tv = linershow2.findViewById(R.id.videowindow_info_camera_tv);
        videowindow_edge = linershow2.findViewById(R.id.videowindow_edge);
        videowindow_progress = linershow2.findViewById(R.id.videowindow_progress);
        info_wifi = linershow2.findViewById(R.id.info_wifi);
        addView(linershow2);
    }


    /**
     * 初始化View的点击事件监听
     */
    public void initViewListener() {
        // Only the refresh and add icons react to clicks; both land in onClick.
        videowindow_video_fresh.setOnClickListener(this);
        videowindow_video_add.setOnClickListener(this);
    }


    /**
     * 设置视频播放控件Id
     *
     * @param windowId
     */
    public void setWindowId(int windowId) {
        // Stays -1 until set; it is copied into each EventInfo and handed to PlaybackFragment when
        // the add icon is pressed.
        mWindowId = windowId;
    }

    /**
     * 获取视频播放控件Id
     *
     * @return
     */
    public int getVideoWindowId() {
        return mWindowId;
    }


    @Override
    public void onClick(View v) {
        // Refresh starts playback 600000 ms (10 × 60 × 1000, ten minutes) before now; setPlayTime
        // does nothing when no device is registered.
        switch (v.getId()) {
            case R.id.videowindow_video_fresh:
                long playTime = System.currentTimeMillis() - 600000;
                setPlayTime(simpleDateFormat.format(new Date(playTime)));
                if(!isPlayLocalOrCloud){
                    openVideo();
                }else{
                    // Cloud refresh reopens the last opened file name; after stopCloudVideo that
                    // name is empty and openCloudVideo shows the add icon and returns -1.
                    openCloudVideo(file_name);
                }
                break;
            // Marks the add flow in CommUtils (video type 2), opens the preview list and stores
            // this window's ID in the fragment at adapter position 1.
            case R.id.videowindow_video_add:
                CommUtils.getInstant().setVideoAdd(true);
                CommUtils.getInstant().setGoToVideoType(2);
                ((MainActivity) mContext).goToPreViewList(true);
                PlaybackFragment fragment = (PlaybackFragment) ((MainActivity) mContext).getAdapter().getItem(1);
                fragment.saveVideoWindowId(mWindowId);
                break;
        }

    }

    /**
     * 获取视频播放控件当前的状态
     * STATUS_INITED-->刚初始化时的状态
     * STATUS_OPENED--》看到视频时的状态
     * STATUS_STOPED--》视频没有播放时的状态
     *
     * @return
     */
    public int getVideoStatus() {
        return mVideoStatus;
    }

    /**
     * 设置当前视频播放控件当前的状态值
     *
     * @param status
     */
    public void setVideoStatus(int status) {
        mVideoStatus = status;
    }

    /**
     * 注册设备信息
     *
     * @param pDeivceInfo
     * @param pChanneInfo
     */
    public void registerDeviceInfo(DeviceInfo pDeivceInfo, DeviceInfo.Channels pChanneInfo) {
        // Marks the window as local playback before anything else, even when the arguments are
        // null.
        isPlayLocalOrCloud = false;
        // Null arguments only show the add icon; the previously stored device and channel are
        // kept.
        if (pDeivceInfo == null || pChanneInfo == null) {
            mPlaybackVideoSurface.setVisibility(GONE);
            videowindow_video_fresh.setVisibility(GONE);
            videowindow_video_add.setVisibility(VISIBLE);
        } else {
            // Channel status 0 or -1 shows the refresh icon, but the device is still stored and
            // registered with the player.
            if (pChanneInfo.getStatus() == 0 || pChanneInfo.getStatus() == -1) {
                mPlaybackVideoSurface.setVisibility(GONE);
                videowindow_video_fresh.setVisibility(VISIBLE);
                videowindow_video_add.setVisibility(GONE);
            }
            mDeiviceInfo = pDeivceInfo;
            mChanneInfo = pChanneInfo;
            mVideoStatus = STATUS_INITED;
            // The player receives the tile's output surface together with the device and channel
            // IDs.
            Surface surface = mPlaybackVideoSurface.sfh.getSurface();
            playbackVideoPlayer.registerDeviceInfo(surface, pDeivceInfo.getID(), pChanneInfo.getID());
        }
    }

    /**
     * 打开视频
     *
     * @return
     */
    public int openVideo() {
        // A missing device or channel, a removed window or device ID "-1" is treated as an empty
        // slot and shows the add icon.
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")) {
            mPlaybackVideoSurface.setVisibility(GONE);
            videowindow_video_fresh.setVisibility(GONE);
            videowindow_progress.setVisibility(GONE);
            videowindow_video_add.setVisibility(VISIBLE);
            return -1;
        }


        // Returns -1 without reopening while already opened; status -1 aborts with the refresh
        // icon shown.
        if (mVideoStatus == STATUS_OPENED) {
            return -1;
        }else if(mChanneInfo.getStatus() == -1){
            mPlaybackVideoSurface.setVisibility(GONE);
            videowindow_progress.setVisibility(GONE);
            videowindow_video_fresh.setVisibility(VISIBLE);
            videowindow_video_add.setVisibility(GONE);
            return -1;
        }else if(mChanneInfo.getStatus() == 0){
            videowindow_video_fresh.setVisibility(View.VISIBLE);
            videowindow_video_add.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
        }

        mRate = 0;
        mPosition = 0;
        // Marked opened before the player answers; OPEN_VIDEO_FAILED and stream failures later
        // move it back to STATUS_STOPED.
        mVideoStatus = STATUS_OPENED;//当前是视频已经打开的状态

        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("hardDecod",
                MyApplication.getContext().MODE_PRIVATE);

        // Hardware decoding comes from the "hardDecod" preferences and defaults to true when never
        // set.
        boolean hardDecodFlag = sharedPreferences.getBoolean("hardDecodFlag", true);
        videowindow_video_fresh.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.GONE);
        videowindow_progress.setVisibility(View.VISIBLE);
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);

        // Device type 1 shows only the device nickname; otherwise the channel nickname is
        // appended, or the channel label and ID, e.g. "Gate" plus channel 2 without a nickname
        // gives "Gate <channel label>:2".
        if (mDeiviceInfo.getDeviceType() == 1) {
            videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName());
        } else {
            if (mChanneInfo.getNickName() != null && !mChanneInfo.getNickName().equals("")) {
                videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + mChanneInfo.getNickName());
            } else {
                videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + UIUtils.getString(R.string.TK_Channel) + ":" + mChanneInfo.getID());
            }
        }

        // Returns 0 whatever the player does; the visible outcome comes from the result codes in
        // mResultHandler.
        playbackVideoPlayer.openVideo(mDeiviceInfo.getID(), mChanneInfo.getID(), hardDecodFlag);

        return 0;
    }


    /**
     * 显示视频已打开时的界面
     */
    public void openStatu() {

        // Shows the surface and label without calling the player; it dereferences mDeiviceInfo and
        // mChanneInfo, so callers such as seek check them first.
        videowindow_video_fresh.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.GONE);
        videowindow_progress.setVisibility(View.GONE);
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
        mPlaybackVideoSurface.setVisibility(VISIBLE);

        if (mDeiviceInfo.getDeviceType() == 1) {
            videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName());
        } else {
            // A null channel nickname leaves the label text unchanged.
            if (mChanneInfo.getNickName() != null) {
                if (mChanneInfo.getNickName() != null && !mChanneInfo.getNickName().equals("")) {
                    videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + mChanneInfo.getNickName());
                } else {
                    videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + UIUtils.getString(R.string.TK_Channel) + ":" + mChanneInfo.getID());
                }
            }
        }

    }

    /**
     * 关闭视频
     *
     * @return
     */
    public int stopVideo() {
        // Returns -1 without calling the player when nothing is registered or the window is
        // already stopped.
        if (mDeiviceInfo == null || mChanneInfo == null || mVideoStatus == STATUS_STOPED) {
            return -1;
        }
        //如果当前此视频播放控件正在录屏，则关闭之
        if (mIsRecord) {
            stopRecord();
        }
        mRate = 0;
        mPosition = 0;
        mPlaybackVideoSurface.setVisibility(GONE);
        mVideoStatus = STATUS_STOPED;
        //关闭视频
        int ret = playbackVideoPlayer.stopVideo(mDeiviceInfo.getID(), mChanneInfo.getID());
        return ret;
    }


    /**
     * 获取录像时间段表
     *
     * @param begin
     * @param end
     * @return
     */
    public String getRecordDateList(String begin, String end) {

        // Same empty-slot test as openVideo; such slots get "" instead of a player query.
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")) {
            return "";
        }
        return playbackVideoPlayer.getRecordDateList(mDeiviceInfo.getID(), mChanneInfo.getID(), begin, end);

    }


    /**
     * 获取指定日期的录像列表
     *
     * @param useskey
     * @return
     */
    public String getDayRecordList(String useskey) {
        // Lookup uses contains on the keys, so a stored key containing the requested day string
        // matches.
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")) {
            return "";
        }
        String recordList = "";
        for (Map.Entry<String, String> entry : dayHashMap.entrySet()) {
            if (entry.getKey().contains(useskey)) {
                return entry.getValue();
            }
        }
        // Only a non-empty answer is cached; refreshCurrentDate removes a day so the next call
        // asks the player again.
        recordList = playbackVideoPlayer.getDayRecordList(mDeiviceInfo.getID(), mChanneInfo.getID(), useskey);
        //将得到的数据保存
        if (recordList != null && recordList.length() > 0) {
            dayHashMap.put(useskey, recordList);
        }
        return recordList;
    }

    /**
     * 获取当前播放的时间和时间段表
     *
     * @return
     */
    public TimeStruct getCurrentVideoTime() {
        // Null when no device or channel is registered.
        TimeStruct currentVideoTime = null;
        if (mDeiviceInfo != null && mChanneInfo != null)
            currentVideoTime = playbackVideoPlayer.getCurrentVideoTime(mDeiviceInfo.getID(), mChanneInfo.getID());
        return currentVideoTime;
    }


    /**
     * Stores the date and shows the playing layout before the player seeks; returns -1 without a
     * device.
     */
    public int seek(String beginDate) {
        int seek = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            myPlayDate = beginDate;
            openStatu();
            seek = playbackVideoPlayer.seek(mDeiviceInfo.getID(), mChanneInfo.getID(), beginDate);
        }
        return seek;
    }


    /**
     * Only stores the date and sets the player's start time; onClick and rearrangeResetVideo call
     * it before opening.
     */
    public int setPlayTime(String beginDate) {
        int time = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            myPlayDate = beginDate;
            time = playbackVideoPlayer.setPlayTime(mDeiviceInfo.getID(), mChanneInfo.getID(), beginDate);
        }
        return time;
    }


    public void resetSurface() {
        if (mDeiviceInfo != null && mChanneInfo == null) {
        }
    }

    /**
     * 暂停播放
     */
    public int pause() {
        // mIsPause is set before the player call and regardless of its return value.
        int pause = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            mIsPause = true;
            pause = playbackVideoPlayer.pause(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return pause;
    }


    /**
     * 恢复播放
     */
    public int resume() {
        // Refused while stopped; otherwise the surface is shown again before resuming.
        int resume = -1;
        if (mDeiviceInfo != null && mChanneInfo != null && mVideoStatus != STATUS_STOPED) {
            mIsPause = false;
            mPlaybackVideoSurface.setVisibility(VISIBLE);
            resume = playbackVideoPlayer.resume(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return resume;
    }

    public boolean getIsPause() {
        return mIsPause;
    }

    /***
     * 获取视频画质
     *
     * @return
     */
    public int getVideoQuality() {
        int quality = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            quality = playbackVideoPlayer.getVideoQuality(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return quality;
    }

    /**
     * 设置视频画质
     *
     * @param quality
     * @return
     */
    public int setVideoQuality(int quality) {
        // Only the device is checked here before the channel ID is read.
        if (mDeiviceInfo == null)
            return -1;
        else
            return playbackVideoPlayer.setVideoQuality(mDeiviceInfo.getID(), mChanneInfo.getID(), quality);
    }


    /**
     * 获取码流
     *
     * @return
     */
    public int getStreamNumber() {
        int streamNumber = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            streamNumber = playbackVideoPlayer.getStreamNumber(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return streamNumber;
    }

    /**
     * 打开视频音频
     *
     * @return
     */
    public int openAudio() {
        int openAudio = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            mIsOpenAudio = true;
            openAudio = playbackVideoPlayer.openAudio(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return openAudio;

    }


    /**
     * 关闭视频音频
     *
     * @return
     */
    public int closeAudio() {
        int closeAudio = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            mIsOpenAudio = false;
            closeAudio = playbackVideoPlayer.closeAudio(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return closeAudio;
    }

    /**
     * 当前音频播放控件是否是音频处于打开状态（无关此手机是否有音频输入输出设备）
     *
     * @return
     */
    public boolean getIsOpenAudio() {
        return mIsOpenAudio;
    }


    /**
     * 开始录像
     */
    public int startRecord() {
        int startRecord = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            // Recordings go to external storage under the package name's PhotoAlbum folder,
            // created first.
            String pathName = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
            FileUtils.createDirs(pathName);
            mIsRecord = true;
            // Clears the video and image-video init flags in PhotoVideoManager; the rec icon is
            // shown separately through showRecordIcon.
            PhotoVideoManager.getInstanst().setIsVideoInitDate(false);
            PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);

            startRecord = playbackVideoPlayer.startRecord(pathName, mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return startRecord;
    }

    /**
     * 停止录像
     */
    public int stopRecord() {
        int stopRecord = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            // Clears the flag and hides the rec icon before the player call.
            mIsRecord = false;
            videowindow_rec.setVisibility(GONE);
            stopRecord = playbackVideoPlayer.stopRecord(mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return stopRecord;
    }

    /**
     * 当前视频播放控件是否正在录像
     *
     * @return
     */
    public boolean getIsRecord() {
        return mIsRecord;
    }

    /**
     * 抓拍
     *
     * @return
     */
    public int capture() {
        int capture = -1;
        if (mDeiviceInfo != null && mChanneInfo != null) {
            String pathName = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
            FileUtils.createDirs(pathName);
            Calendar caledar = Calendar.getInstance();
            Date date = caledar.getTime();
            // File name is the current time in simpleDateFormat's pattern plus ".jpg", saved in
            // the same PhotoAlbum folder as recordings.
            String fileName = simpleDateFormat.format(date) + ".jpg";
            PhotoVideoManager.getInstanst().setIsImgInitDate(false);
            PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
            capture = playbackVideoPlayer.capture(pathName + fileName, mDeiviceInfo.getID(), mChanneInfo.getID());
        }
        return capture;
    }

    /**
     * 设置是否开启定时巡航
     *
     * @param flag
     */
    public void setCruise(boolean flag) {
        // No registration check; mDeiviceInfo and mChanneInfo are dereferenced directly.
        playbackVideoPlayer.SetCruise(mDeiviceInfo.getID(), mChanneInfo.getID(), flag);
    }

    @Override
    public int presetPTZCall(String id, int ctrl, int speed) {
        // PTZ preset methods of the interface return 0 without calling the player.
        return 0;
    }

    @Override
    public int presetPTZSet(String id, int number, int spot, String spotName) {
        return 0;
    }

    @Override
    public int presetPTZDelete(String id, int spot, int Num) {
        return 0;
    }

    /**
     * 将播放结果分发给匹配设备和通道的视频播放控件
     */
    public void setEventInfo(String deviceid, int channelid, int rest, String wifi_sign) {
        // Walks the manager's list of all playback windows, not only this one, and builds a
        // separate EventInfo for each match.
        ArrayList<VideoPlaybackWindow> videoWindowList = PlayBackVideoManager.getInstance().getVideoWindowList();
        int size = videoWindowList.size();
        for (int i = 0; i < size; i++) {
            // Re-checks the live size each pass and stops when the list has shrunk since size was
            // read.
            if (i >= videoWindowList.size()) {
                return;
            }
            VideoPlaybackWindow videoPlaybackWindow = videoWindowList.get(i);
            DeviceInfo tempDeviceInfo = videoPlaybackWindow.getDeviceInfo();
            DeviceInfo.Channels tempChannelInfo = videoPlaybackWindow.getChannelInfo();
            if (videoPlaybackWindow != null && tempDeviceInfo != null && tempDeviceInfo.getID().equals(deviceid)) {
                // Channel 0 matches every channel of the device, e.g. an event for "D1" with
                // channel 0 reaches all windows showing D1.
                if (tempChannelInfo != null && (tempChannelInfo.getID() == channelid || channelid == 0)) {
                    // Each window and message gets its own EventInfo, so a handler reads the
                    // fields set for it.
                    EventInfo enentInfo = new EventInfo();
                    enentInfo.setChannelID(channelid);
                    enentInfo.setDeviceID(deviceid);
                    enentInfo.setReturnResult(rest);
                    enentInfo.setWifiData(wifi_sign);
                    enentInfo.setWindowId(videoPlaybackWindow.getVideoWindowId());
                    Message message = new Message();
                    message.obj = enentInfo;
                    videoPlaybackWindow.mResultHandler.sendMessage(message);
                }
            }
        }
    }


    /**
     * 返回当前控件的设备信息
     *
     * @return
     */
    public DeviceInfo getDeviceInfo() {
        return mDeiviceInfo;
    }

    /**
     * 返回当前控件播放的通道信息
     *
     * @return
     */
    public DeviceInfo.Channels getChannelInfo() {
        return mChanneInfo;

    }


    public void setHandler(Handler handler) {
        // Must be set before a successful open result arrives, since the success path sends to it
        // without a null check.
        mHandler = handler;
    }

    /**
     * 设置选择的日期
     */
    public void setChooseData(String string) {
        mChooseData = string;
    }

    /**
     * 是否显示正在录像模式
     *
     * @param flag
     */
    public void showRecordIcon(boolean flag) {
        if (flag) {
            videowindow_rec.setVisibility(VISIBLE);
        } else {
            videowindow_rec.setVisibility(GONE);
        }
    }


    /**
     * 设置视频控件背景
     *
     * @param pIsSelect
     */
    public void focuseWindow(final boolean pIsSelect) {
        ((MainActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pIsSelect) {
                    videowindow_edge.setBackgroundResource(R.drawable.videowindow_selectshape);
                } else {
                    videowindow_edge.setBackgroundResource(R.drawable.videowindow_unselectshape);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fish-eye returns what its handler returns; panoramic always consumes the event;
        // otherwise default handling applies.
        if (isOpenFish) {
            return openFishEye(event);
        } else if (mIsOpenPanoramic) {
            openPanoramic(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * mode is 0 idle, 1 one finger dragging, 2 two-finger pinch; oldDist is the last pointer
     * spacing in pixels.
     */
    private VelocityTracker mVelocityTracker;
    private int mode = 0;
    private float oldDist = 0;

    /**
     * 全景
     *
     * @param event
     */
    private void openPanoramic(MotionEvent event) {


        // The masked action updates mode first; the block below compares the unmasked action,
        // which matches for DOWN, UP and MOVE because these carry no pointer index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                if (mHideFishModeListener != null) {
                    mHideFishModeListener.hideFishMode(mWindowId);
                }
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers sets mode 0, so the remaining finger's moves are
                // ignored until a new ACTION_DOWN.
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                mode = 2;
                break;
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mode == 1) {

                float x = event.getX();
                float y = event.getY();
                float vx = 0;
                float vy = 0;
                // Gesture code 1 is sent on down with zero velocity; the tracker is obtained once
                // and cleared on later downs, then seeded.
                playbackVideoPlayer.handlePanoramicGesture(mDeiviceInfo.getID(), mChanneInfo.getID(), 1, x, y, vx, vy);

                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // Velocities are those computed on the last move, since the up event itself is not
            // added to the tracker.
            float vx = mVelocityTracker.getXVelocity();
            float vy = mVelocityTracker.getYVelocity();
            playbackVideoPlayer.handlePanoramicGesture(mDeiviceInfo.getID(), mChanneInfo.getID(), 3, x, y, vx, vy);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mode == 2) {
                float newDist = spacing(event);
                // Spacing changes within 10 px are ignored; from 200 to 215 px the player gets 15
                // and oldDist becomes 215.
                if (newDist > oldDist + 10f || newDist < oldDist - 10f) {
                    float scale = newDist - oldDist;
                    oldDist = newDist;

                    playbackVideoPlayer.handlePanoramicScale(mDeiviceInfo.getID(), mChanneInfo.getID(), scale);
                }
            }
            if (mode == 1) {
                mVelocityTracker.addMovement(event);
                // Velocity is in pixels per second (1000 ms unit) and is sent only on ACTION_UP;
                // moves send code 2 with zero velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float x = event.getX();
                float y = event.getY();
                playbackVideoPlayer.handlePanoramicGesture(mDeiviceInfo.getID(), mChanneInfo.getID(), 2, x, y, 0, 0);
            }
        }
    }

    /**
     * 计算两点间距离
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        // Needs two pointers; returns their Euclidean distance, e.g. offsets 3 and 4 give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * 开启鱼眼功能
     *
     * @param fishFlag
     */
    public void openFishEye(boolean fishFlag) {
        // Ignored unless the window is opened with a device and channel.
        if (mDeiviceInfo == null || mChanneInfo == null || mVideoStatus != VideoPlaybackWindow.STATUS_OPENED)
            return;
        isOpenFish = fishFlag;
        // Turning fish-eye off also ends zoom mode and sends a zero offset with the last pinch
        // scale to the player.
        if (!fishFlag) {
            isScale = false;
            playbackVideoPlayer.electronicAmplification(mDeiviceInfo.getID(), mChanneInfo.getID(), 0, 0, 0, scale);
        }
        playbackVideoPlayer.openFishEye(mDeiviceInfo.getID(), mChanneInfo.getID(), fishFlag);
    }


    /**
     * 设置鱼眼模式
     *
     * @param type
     */
    public void setFishDisplayMode(int type) {
        playbackVideoPlayer.setFishDisplayMode(mDeiviceInfo.getID(), mChanneInfo.getID(), type);
    }

    /**
     * 移动图像
     */
    public void electronicAmplification(float x, float y, int typeState, float scale) {
        // Skips the call unless a device and channel are registered and the window is opened.
        if (mDeiviceInfo == null || mChanneInfo == null || mVideoStatus != VideoPlaybackWindow.STATUS_OPENED)
            return;
        if (playbackVideoPlayer != null)
            playbackVideoPlayer.electronicAmplification(mDeiviceInfo.getID(), mChanneInfo.getID(), x, y, typeState, scale);

    }

    /**
     * 处理鱼眼模式下的触摸事件
     */
    public boolean openFishEye(MotionEvent event) {
        // ACTION_DOWN asks the listener to hide the fish-eye mode UI for this window ID.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mHideFishModeListener != null) {
                mHideFishModeListener.hideFishMode(mWindowId);
            }
        }

        // Lifting the last finger after a pinch ends scale mode and the event is not passed to the
        // tap detector.
        if (event.getAction() == MotionEvent.ACTION_UP && isScaleMode) {//手指离开屏幕且当前为缩放模式
            isScaleMode = false;
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1 && isScaleMode) {//只有一个触摸点且当前为缩放模式，其他事件不再响应
                return false;
            } else if (event.getPointerCount() == 2) {//如果有两个触摸点，则此为多点触摸,其他事件不再响应,并标记当前为缩放模式
                isScaleMode = true;
                mScaleGestureDetector.onTouchEvent(event);
                return false;
            }
        }
        // All other events feed the tap, scroll and fling detector.
        return mFishGestureDetector.onTouchEvent(event);
    }

    public void setHideFishModeListener(HideFishModeListener hideFishModeListener) {
        mHideFishModeListener = hideFishModeListener;
    }

    //要隐藏鱼眼模式的接口
    public interface HideFishModeListener {
        void hideFishMode(int windowId);
    }

    /**
     * 鱼眼手势事件
     */
    public class SimpleFishGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Holds the two most recent down times; shifting left and appending keeps the newest last.
         */
        private long[] mHits = new long[2];

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Code 1 marks a touch down at the given view coordinates; scroll sends 2 and fling
            // sends 3.
            playbackVideoPlayer.changeImageWithCoordParam(mDeiviceInfo.getID(), mChanneInfo.getID(), e.getX(), e.getY(),
                    1);
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // Two downs less than 300 ms apart count as a double tap, e.g. downs at 1000 and 1250
            // ms differ by 250.
            if (mHits[mHits.length - 1] - mHits[0] < 300) {
                playbackVideoPlayer.doubleClicks(mDeiviceInfo.getID(), mChanneInfo.getID());
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            playbackVideoPlayer.changeImageWithCoordParam(mDeiviceInfo.getID(), mChanneInfo.getID(), e2.getX(), e2.getY(),
                    3);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Displacement is measured from the gesture's first down; under 2 px on both axes
            // nothing is sent.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            if (Math.abs(x) < 2 && Math.abs(y) < 2) {

                return false;
            }

            playbackVideoPlayer.changeImageWithCoordParam(mDeiviceInfo.getID(), mChanneInfo.getID(), e2.getX(),
                    e2.getY(), 2);
            return false;
        }
    }

    /**
     * 缩放手势事件
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the change since the previous scale event, so values above 1 mean
            // spreading and mark zoom on this window and on the parent grid.
            if (mVideoStatus != VideoPlaybackWindow.STATUS_OPENED) return false;
            scale = detector.getScaleFactor();
            if (scale <= 1.0) {
                isScale = false;
            } else {
                ((DraggableGridViewPager) getParent()).isScale = true;
                isScale = true;
            }
            playbackVideoPlayer.onPinchGrs(mDeiviceInfo.getID(), mChanneInfo.getID(), 2, scale);
            float x1 = detector.getFocusX();
            float y1 = detector.getFocusY();
            // Offset of the pinch focus from the midpoint of the two touch points stored by
            // ScanleAndTranslation; when either offset is at most 50 px it is sent with y negated.
            float px = x1 - (point_x_1 + point_x_2) / 2;
            float py = y1 - (point_y_1 + point_y_2) / 2;

            if (Math.abs(px) >= 0 && Math.abs(px) <= 50 || Math.abs(py) >= 0 && Math.abs(py) <= 50) {
                electronicAmplification(px, -py, 1, scale);

            }
            // Zoom depth adds the change from the previous factor, quadrupled when shrinking:
            // PinchScale 1 and factor 0.9 give -0.4, taking depth 1.5 to 1.1, then the result is
            // clamped to 1..4.
            float sc = scale - PinchScale;
            if (scale < 1.0 && scale > 0) {
                sc = (float) (sc * 4.0);
            }
            PinchScale = scale;
            zDepth = zDepth + sc;
            if (zDepth > 4.0) {
                zDepth = 4;
            } else if (zDepth < 1.0) {
                zDepth = 1;
            }
            // An exact factor of 1.0 clears the parent's zoom flag.
            if (scale == 1.0) {
                ((DraggableGridViewPager) getParent()).isScale = false;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector keep sending onScale; code 1 opens the pinch and
            // PinchScale restarts at 1.
            if (mVideoStatus != VideoPlaybackWindow.STATUS_OPENED) return false;
            playbackVideoPlayer.onPinchGrs(mDeiviceInfo.getID(), mChanneInfo.getID(), 1, -1);
            PinchScale = 1;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mVideoStatus != VideoPlaybackWindow.STATUS_OPENED) return;
            // Code 3 ends the pinch on the player side.
            playbackVideoPlayer.onPinchGrs(mDeiviceInfo.getID(), mChanneInfo.getID(), 3, -1);
        }

    }

    /**
     * Last pinch factor, also reused by openFishEye(false) and ScanleAndTranslation.
     */
    private float scale;
    private float last_Point_X;
    private float last_Point_Y;
    /**
     * First and second pointer positions in view coordinates, kept current by ScanleAndTranslation
     * for the pinch midpoint.
     */
    private float point_y_1;
    private float point_x_1;
    private float point_y_2;
    private float point_x_2;


    public void refreshCurrentDate(String day) {
        // Exact-key removal, so only that day is queried again by the next getDayRecordList.
        if (dayHashMap.containsKey(day)) {
            dayHashMap.remove(day);
        }
    }


    public void rearrangeResetVideo(String playDate) {
        // Restarts playback at playDate with the same decoding preference; channels with status 0
        // and empty slots are skipped.
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getStatus() == 0) {
            return;
        }
        playbackVideoPlayer.stopVideo(mDeiviceInfo.getID(), mChanneInfo.getID());
        playbackVideoPlayer.setPlayTime(mDeiviceInfo.getID(), mChanneInfo.getID(), playDate);
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("hardDecod",
                MyApplication.getContext().MODE_PRIVATE);
        boolean hardDecodFlag = sharedPreferences.getBoolean("hardDecodFlag", true);
        playbackVideoPlayer.openVideo(mDeiviceInfo.getID(), mChanneInfo.getID(), hardDecodFlag);
        // Status is set without changing the overlays and without checking the player's return
        // values.
        mVideoStatus = STATUS_OPENED;

    }


    public void setIsFirstOpenVideo(boolean b) {
        // Only stored here and read back through getIsFirst.
        isFirst = b;

    }

    public boolean getIsFirst() {
        return isFirst;
    }


    /**
     * 处理放大后的平移手势
     *
     * @param event
     */
    public void ScanleAndTranslation(MotionEvent event) {
        // Pans a zoomed image: raw screen coordinates give the drag delta, and moves of 10 to 50
        // px on either axis are sent with y negated.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last_Point_X = event.getRawX();
                last_Point_Y = event.getRawY();
                point_y_1 = event.getY(0);
                point_x_1 = event.getX(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                point_y_2 = event.getY(1);
                point_x_2 = event.getX(1);

                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                float px = x - last_Point_X;
                float py = y - last_Point_Y;
                // Moving 20 px right and 5 px down sends (20, -5); a 4 px step sends nothing, and
                // since the last point updates anyway small steps are not accumulated.
                if (Math.abs(px) >= 10 && Math.abs(px) <= 50 || Math.abs(py) >= 10 && Math.abs(py) <= 50) {
                    electronicAmplification(px, -py, 1, scale);

                }
                last_Point_X = event.getRawX();
                last_Point_Y = event.getRawY();
                point_y_1 = event.getY(0);
                point_x_1 = event.getX(0);

                // The second pointer is updated only while two fingers are down.
                if (event.getPointerCount() == 2) {
                    point_y_2 = event.getY(1);
                    point_x_2 = event.getX(1);
                }
                break;
        }
    }

    public float getDepth() {
        return zDepth;
    }


    public void removeVedioUI() {
        // Only overlays and fields change; the player is not called, and later guarded calls
        // return -1.
        videowindow_info_camera_tv.setVisibility(GONE);
        videowindow_video_fresh.setVisibility(GONE);
        mPlaybackVideoSurface.setVisibility(GONE);
        videowindow_video_add.setVisibility(VISIBLE);

        mDeiviceInfo = null;
        mChanneInfo = null;
    }

    public void hideSurfaceView() {
        mPlaybackVideoSurface.setVisibility(GONE);
    }


    public int set_pb_video_speed(int position, int rate) {

        // Returns -1 when nothing is registered; position is kept only for getRateUIPosition, the
        // rate goes to the player.
        if (null == mDeiviceInfo || null == mChanneInfo) {
            return -1;
        }
        mRate = rate;
        mPosition = position;
        return playbackVideoPlayer.set_pb_video_speed(mDeiviceInfo.getID(), mChanneInfo.getID(), rate);
    }

    public int getRate() {
        return mRate;
    }


    public int getRateUIPosition() {
        return mPosition;
    }

    public void setPanoramicMode(int PanoramicId, boolean flag) {
        // The flag is set before the player call and makes onTouchEvent use the panoramic handler.
        mIsOpenPanoramic = flag;
        playbackVideoPlayer.setPanoramicMode(mDeiviceInfo.getID(), mChanneInfo.getID(), PanoramicId);
    }

    public void set_auto_rotate(int auto) {
        playbackVideoPlayer.set_auto_rotate(mDeiviceInfo.getID(), mChanneInfo.getID(), auto);
    }

    public String getPlayDate() {
        return myPlayDate;
    }

    public void setPlayDate(String date) {
        myPlayDate = date;
    }

    public String getDeviceIsSuppert() {
        String appType = "";
        // Returns "" when no device and channel are registered.
        if (mDeiviceInfo != null && mChanneInfo != null) {
            appType = playbackVideoPlayer.getDeviceIsSuppert(mDeiviceInfo.getID());
        }
        return appType;
    }

    public int getSurfaceViewIsVISIBLE() {

        return mPlaybackVideoSurface.getVisibility();
    }

    public ImageView getWiFiImageView() {
        return info_wifi;
    }

    public int getDeviceHasLimit() {
        // No registration check before reading the device ID.
        int deviceHasLimit = playbackVideoPlayer.getDeviceHasLimit(mDeiviceInfo.getID(), -1, 4);
        return deviceHasLimit;
    }

    public int getIsFaceDevice() {
        int deviceHasLimit = playbackVideoPlayer.getIsFaceDevice(mDeiviceInfo.getID());
        return deviceHasLimit;

    }

    public void setFramePlay() {
        // No registration check; mDeiviceInfo and mChanneInfo are dereferenced directly.
        playbackVideoPlayer.setFramePlay(mDeiviceInfo.getID(),mChanneInfo.getID());
    }

    /**
     * Builds "previousDay~day" for mChooseData, or for today when it is empty, using the per-day
     * cache for both halves.
     */
    public String getDayRecordeList() {
        Calendar instance = Calendar.getInstance();
        String dateRecordeList = "";
        if(mChooseData!=null&&!mChooseData.equals("")){
            try {
                instance.setTime(dayFormat.parse(mChooseData));
                // One day is subtracted from the parsed date, so choosing day D queries D-1 and D.
                instance.add(Calendar.DAY_OF_MONTH, -1);
                Date endDate_former = instance.getTime();
                String startDate_former = dayFormat.format(endDate_former);
                dateRecordeList = getDayRecordList(startDate_former)+"~"+getDayRecordList(mChooseData);
            } catch (ParseException e) {
                // An unparsable mChooseData leaves the result "", which the success handler does
                // not treat as "~".
                e.printStackTrace();
            }
        }else{
            try {
                Date endDate = new Date();
                String startDate = dayFormat.format(endDate);
                // Formatting then parsing today drops the clock time before stepping back one day.
                instance.setTime(dayFormat.parse(startDate));
                instance.add(Calendar.DAY_OF_MONTH, -1);
                Date endDate_former = instance.getTime();
                String startDate_former = dayFormat.format(endDate_former);
                dateRecordeList = getDayRecordList(startDate_former)+"~"+getDayRecordList(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateRecordeList;
    }

    /**
     * True after registerCloudDeviceInfo, false after registerDeviceInfo; chooses the branch in
     * the success handler and in the refresh click.
     */
    private boolean isPlayLocalOrCloud = false;
    /**
     * 注册云存储设备信息
     * @param pDeviceInfo
     * @param pChannelInfo
     */
    public void registerCloudDeviceInfo(DeviceInfo pDeviceInfo, DeviceInfo.Channels pChannelInfo) {
        // Same flow as registerDeviceInfo but registers the surface for cloud playback and flags
        // the window as cloud.
        isPlayLocalOrCloud = true;
        if (pDeviceInfo == null || pChannelInfo == null) {
            mPlaybackVideoSurface.setVisibility(GONE);
            videowindow_video_fresh.setVisibility(GONE);
            videowindow_video_add.setVisibility(VISIBLE);
            return;
        } else {
            if (pChannelInfo.getStatus() == 0 || pChannelInfo.getStatus() == -1) {
                mPlaybackVideoSurface.setVisibility(GONE);
                videowindow_video_fresh.setVisibility(VISIBLE);
                videowindow_video_add.setVisibility(GONE);
            }
            mDeiviceInfo = pDeviceInfo;
            mChanneInfo = pChannelInfo;
            mVideoStatus = STATUS_INITED;
            Surface surface = mPlaybackVideoSurface.sfh.getSurface();
            playbackVideoPlayer.registerCloudDeviceInfo(surface, pDeviceInfo.getID(), pChannelInfo.getID());
        }
    }

    public String getCloudDayRecordeList(String dateTime) {
        String cloudRecordeList = "";
        try {
            // Any exception, including an unregistered window, is caught and "" is returned.
            cloudRecordeList = playbackVideoPlayer.getCloudDayRecordList(mDeiviceInfo.getID(), mChanneInfo.getID(), dateTime);
        }catch (Exception e){
            e.printStackTrace();
        }
        return cloudRecordeList;
    }

    /**
     * Name of the last opened cloud file; stopCloudVideo clears it and the refresh click reuses
     * it.
     */
    private String file_name = "";
    public int openCloudVideo(String name) {
        // Adds a check on the file name to openVideo's empty-slot test.
        if (mDeiviceInfo == null || mChanneInfo == null || mChanneInfo.getIsRemoveWindow() || mDeiviceInfo.getID().equals("-1")|| name==null||name.length()==0) {
            mPlaybackVideoSurface.setVisibility(GONE);
            videowindow_video_fresh.setVisibility(GONE);
            videowindow_progress.setVisibility(GONE);
            videowindow_video_add.setVisibility(VISIBLE);
            return -1;
        }
        if (mVideoStatus == STATUS_OPENED) {
            return -1;
        }else if( mChanneInfo.getStatus() == -1){
            mPlaybackVideoSurface.setVisibility(GONE);
            videowindow_progress.setVisibility(GONE);
            videowindow_video_fresh.setVisibility(VISIBLE);
            videowindow_video_add.setVisibility(GONE);
            return -1;
        }else if(mChanneInfo.getStatus() == 0){
            videowindow_video_fresh.setVisibility(View.VISIBLE);
            videowindow_video_add.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
        }
        mRate = 0;
        mPosition = 0;
        mVideoStatus = STATUS_OPENED;//当前是视频已经打开的状态

        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("hardDecod",
                MyApplication.getContext().MODE_PRIVATE);

        boolean hardDecodFlag = sharedPreferences.getBoolean("hardDecodFlag", true);
        videowindow_video_fresh.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.GONE);
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);

        if (mDeiviceInfo.getDeviceType() == 1) {
            videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName());
        } else {
            if (mChanneInfo.getNickName() != null && !mChanneInfo.getNickName().equals("")) {
                videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + mChanneInfo.getNickName());
            } else {
                videowindow_info_camera_tv.setText(mDeiviceInfo.getNickName() + " " + UIUtils.getString(R.string.TK_Channel) + ":" + mChanneInfo.getID());
            }
        }
        // Progress is shown after the label; the name is stored only after the player call.
        videowindow_progress.setVisibility(View.VISIBLE);
        playbackVideoPlayer.openCloudVideo(mDeiviceInfo.getID(), mChanneInfo.getID(), hardDecodFlag,name);
        file_name = name;

        return 0;
    }

    public int stopCloudVideo() {
        if (mDeiviceInfo == null || mChanneInfo == null || mVideoStatus == STATUS_STOPED) {
            return -1;
        }
        //如果当前此视频播放控件正在录屏，则关闭之
        if (mIsRecord) {
            stopRecord();
        }
        mRate = 0;
        mPosition = 0;
        mVideoStatus = STATUS_STOPED;
        // Clearing the name means a later refresh click shows the add icon rather than reopening.
        file_name = "";
        videowindow_progress.setVisibility(View.GONE);
        //关闭视频
        return playbackVideoPlayer.stopCloudVideo(mDeiviceInfo.getID(), mChanneInfo.getID());
    }

    public String getCurrentPlayName() {
        return file_name;
    }

    public void noVideo() {
        // Shows the refresh icon only when the window is not in STATUS_OPENED.
        if (mVideoStatus != STATUS_OPENED) {
            videowindow_video_fresh.setVisibility(View.VISIBLE);
        }
    }
}
