/*
 * Shows one live camera channel inside a grid tile, and passes the tile's buttons and touches to a
 * VideoPlayWindowPre presenter and to the LiveVideoPlayer instance from getInstant(). initPlayer
 * binds a device and a channel and marks the window STATUS_INITED. openVideo and stopVideo then
 * move mVideoStatus to STATUS_OPENED or STATUS_STOPED, and many control calls return early while
 * the window is stopped or only initialized. Player results reach setEventInfo, which posts an
 * EventInfo to the mResultHandler of each matching window so that its UI and LiveVideoPlayListener
 * are updated there. onTouchEvent sends gestures to PTZ, fish-eye or panoramic handling, according
 * to flags that the mode methods set.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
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
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.PandaDeviceActivityManager;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.EventInfo;
import com.in05.link.CCTV.bean.FLAG;
import com.in05.link.CCTV.bean.MessageEvent;
import com.in05.link.CCTV.bean.WiFiData;
import com.in05.link.CCTV.fragment.LiveFragment;
import com.in05.link.CCTV.manager.PhotoVideoManager;
import com.in05.link.CCTV.mvp.presenter.VideoPlayWindowPre;
import com.in05.link.CCTV.mvp.view.VideoPlayWindowInterfase;
import com.in05.link.CCTV.nativeFuntion.LiveVideoPlayer;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.AudioRecordUtils;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.FileUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.videoWindowMannager.LiveVideoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放的 控件
 */

public class VideoPlayWindow extends android.widget.RelativeLayout implements View.OnClickListener,VideoPlayWindowInterfase{
    /**
     * Set up by the presenter in initPlayer. It is shown on OPEN_VIDEO_SUCCESS and hidden when the
     * slot is empty or the channel is inactive. It is public so that callers outside the view can
     * reach the rendering surface directly.
     */
    public LiveVideoSurface mLiveVideoSurface;
    private TextView videowindow_edge;
    private ImageView videowindow_video_fresh;
    private ImageView videowindow_rec;
    private ImageView videowindow_video_add;
    private TextView videowindow_info_camera_tv;
    private ProgressBar videowindow_progress;
    private ImageView info_wifi;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the view. setEventInfo, running in any window, posts to this handler, which keeps
     * the view changes in handleMessage on that thread.
     */
    public Handler mResultHandler;
    private Context mContext;
    /**
     * Built with this window as both of its view arguments. It is public because setEventInfo sets
     * mIsPtzOver on the presenter of another window before messaging it.
     */
    public VideoPlayWindowPre mVideoPlayWindowPre;
    /**
     * Null until initPlayer receives a device, and set back to null by removeVedioUI. Almost every
     * public method checks it before talking to the player.
     */
    private DeviceInfo mDeiviceBaseInfo;
    /**
     * Public because setEventInfo reads the channel of other windows directly to decide whether a
     * result belongs to them.
     */
    public DeviceInfo.Channels mChannel;
    /**
     * Overwritten with a fresh EventInfo on each setEventInfo call; the last one built is the one
     * left in this field.
     */
    private EventInfo enentInfo;
    /**
     * Passed back in openVideoSuccec and hideFishMode, and saved into LiveFragment when the add
     * button is pressed, so a chosen channel can be placed in this slot.
     */
    private int mWindowId;//窗口标示
    private final int MESSAGE_SINGLETAP = 1;
    private final int MESSAGE_DOUBLETAP = 2;
    /**
     * Result code for a missing privilege: the handler hides the progress bar, shows the refresh
     * button and sets the label to TK_NOPrivilege.
     */
    public  final  static  int VIDEO_NO_LIMIT = 200; //没有权限

    /**
     * Shared player instance. Every call into it carries the device ID and channel ID, which pick
     * the stream it acts on.
     */
    public LiveVideoPlayer mRealtimePlayer;

    /*operation file*/
    private String savePath;                     // 录像文件存放路径

    public final static int STATUS_NULL = 10;       //窗口空
    public final static int STATUS_INITED = 11;     //窗口初始化
    public final static int STATUS_OPENED = 13;    //窗口打开
    public final static int STATUS_STOPED = 15;     //窗口停止播放
    /**
     * Starts at -1, which matches none of the status constants. Guards that only reject
     * STATUS_STOPED and STATUS_INITED therefore let -1 through, but they also need a non-null
     * device and channel, which only initPlayer sets.
     */
    public int mVideoStatus = -1;                   //视频状态


    /*init open close video*/
    public static final int OPEN_VIDEO_SUCCESS = 100;  // 开始播放视频
    /**
     * Codes 100 to 105 are compared with EventInfo.getReturnResult in the handler. The failures
     * 101, 104 and 105 all show the refresh button with TK_OpenFail and set the window to
     * STATUS_STOPED.
     */
    public static final int OPEN_VIDEO_FAILED = 101;  // 开始播放视频失败
    public static final int CLOSE_VIDEO_SUCCESS = 102; // 关闭视频成功
    public static final int CLOSE_VIDEO_FAILED = 103; // 关闭视频失败
    public static final int READ_STREAM_TIMEOUT = 104; // 视频流接收超时
    public static final int READ_STREAM_FAILED = 105;  // 视频流读取失败

    /**
     * Matched in the handler by a case that does nothing, so a PTZ result produces no UI change.
     */
    public static final int PTZ_ROTATE_RETURN = 111; // 云台方向调整结果返回
    /**
     * The four IO alarm-out codes, 113 to 116, are passed unchanged to
     * LiveVideoPlayListener.ioAlarm when a listener is set.
     */
    public static final int OPEN_IO_ALARM_OUT_SUCCESS = 115;
    public static final int OPEN_IO_ALARM_OUT_FAILED = 113;

    public static final int CLOSE_IO_ALARM_OUT_SUCCESS = 116;
    public static final int CLOSE_IO_ALARM_OUT_FAILED = 114;


    /**
     * Set by openPTZ and cleared by closePTZ. onTouchEvent tests it first, so PTZ touch handling
     * wins over fish-eye and panoramic handling while it is true.
     */
    private boolean mIsOpenPTZ;                          //ptz 置否打开的标志

    /**
     * Set by startRecord and cleared by stopRecord. stopVideo reads it to end a recording before
     * the stream stops.
     */
    private boolean mIsRecord = false;                  // 是否正在录像

    /**
     * Set by startAudio and cleared by stopAudio. stopVideo reads it to close audio before
     * stopping the stream.
     */
    private boolean mIsOpenAudio = false;


    /**
     * capture names each image with this pattern, so two captures within the same second produce
     * the same path.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * May be null. Every callback site in this class checks it before calling.
     */
    private LiveVideoPlayListener mLiveVideoPlayListener;
    /********************************************PanoramicUtils*************************************************************/
    public ScaleGestureDetector mScaleGestureDetector;
    /**
     * Receives every fish-eye touch event that openFishEye does not consume first, and its return
     * value becomes the result of onTouchEvent.
     */
    private GestureDetector mFishGestureDetector;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Panoramic gesture state: DRAG after the first finger goes down, ZOOM after a second finger,
     * NONE after a finger lifts.
     */
    private int mode = NONE;
    /**
     * Finger spacing at the last panoramic zoom step. It only moves forward once the spacing has
     * changed by more than 10 px.
     */
    private float oldDist = 0;
    /**
     * Zoom depth that onScale keeps within 1 to 4. stopVideo, openPTZ and every fish-eye touch
     * event set it back to 1.
     */
    private float zDepth = 0;
    /**
     * Scale factor seen at the previous onScale call, set to 1 at each onScaleBegin, so the
     * difference gives the change per callback.
     */
    private float PinchScale;
    /**
     * True from a single-finger press until a second finger lands. It selects between the
     * presenter's movePTZ and its pinch detector.
     */
    private boolean isCanPTZ;
    private boolean isStopPTZ;
    /**
     * Records whether the default touch path saw a move since the last lift.
     */
    private boolean isMove;
    /**
     * Raw screen position of the previous one-finger event in ScanleAndTranslation, used to turn
     * each move into a delta.
     */
    float last_Point_X = 0;
    float last_Point_Y = 0;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Becomes true once the fish-eye path sees a two-finger move. Until the next lift, one-finger
     * moves are then dropped instead of reaching the gesture detector.
     */
    private boolean isScaleMode;
    /**
     * Last pinch factor. Reset calls pass it as zStep, and ScanleAndTranslation adjusts it in
     * steps of 0.001 from a worker thread.
     */
    private float scale;
    /**
     * True while the latest fish-eye pinch factor is above 1; closing fish-eye sets it false.
     */
    private boolean isScale;
    /*******************************************************ScanleUtils*****************************************************/
    private float point_x_1, point_x_2, point_y_1, point_y_2;
    private float move_centerX, move_centerY; //双指移动时中点相对按下时的偏移
    private float up_centerX, up_centerY; //up 双指接触屏幕后的中点
    private float down_centerX, down_centerY;//每次双指接触屏幕后的中点
    /**
     * Whole-pixel finger spacing when the second finger went down and when it lifted; comparing
     * the two sets the direction of the animated scale change.
     */
    private int down_distance, up_distance;
    /**
     * Pan step of plus or minus 0.05 that goes with the animated scale change; its sign comes from
     * the last two-finger center offset.
     */
    float move_x = 0, move_y = 0;
    /*current touch state*/
    private boolean isOpenFish = false;
    /**
     * Set by setPanoramicMode. Many control methods clear it, which turns panoramic touch handling
     * off again.
     */
    private boolean mIsOpenPanoramic = false;
    /************************************************************VR*************************************************/
    private VelocityTracker mVelocityTracker;
    /**
     * Time of the last counted panoramic press. A second press within 500 ms sets it to 0, so the
     * next press starts a new pair.
     */
    private long lastClickTime;
    /**
     * Per-move deltas of the one-finger drag in ScanleAndTranslation, in raw screen pixels.
     */
    private float x;
    private float y;

    /*********************************PSC ***************************/
    private String deviceIsSuppert="";
    /**
     * Last mode that setPlayMode accepted. It starts at 1 and is returned without asking the
     * player.
     */
    private int playMode=1;


    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public VideoPlayWindow(Context context) {
        this(context, null);
    }

    /**
     * The presenter and gesture detectors are created before the views. initViewListener must
     * follow initView because it attaches listeners to the views that initView looks up; otherwise
     * those fields would still be null.
     */
    public VideoPlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mContext = context;
        mRealtimePlayer = LiveVideoPlayer.getInstant();
        mVideoPlayWindowPre = new VideoPlayWindowPre(this,this,mContext);

        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mFishGestureDetector = new GestureDetector(context, new SimpleFishGestureListener());

        initView();
        initViewListener();
        initPlayResultHandler();
    }




    /**
     初始化 View
     */
    private void initView(){
       // Inflated without a parent, so the size attributes of the layout root are not applied
       // until addView attaches it with default parameters.
       View mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.videoplaywindow, null);
        /*live video*/
        mLiveVideoSurface = (LiveVideoSurface) mView.findViewById(R.id.videowindow_surface);
        videowindow_video_fresh = (ImageView) mView.findViewById(R.id.videowindow_video_fresh);//播放失败后的刷新按钮
        videowindow_rec = (ImageView) mView.findViewById(R.id.videowindow_rec);//录像标志
        videowindow_video_add = (ImageView) mView.findViewById(R.id.videowindow_video_add);


        videowindow_info_camera_tv = (TextView) mView.findViewById(R.id.videowindow_info_camera_tv);//显示设备名称
        // The name label is visible from the start; openVideo fills in its text later.
        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
        videowindow_edge = (TextView)mView.findViewById(R.id.videowindow_edge);
        videowindow_progress = (ProgressBar)mView.findViewById(R.id.videowindow_progress);

        info_wifi = (ImageView) mView.findViewById(R.id.info_wifi);

        addView(mView);
    }
    /**
     * Builds the handler that turns an EventInfo result code into view changes and listener calls
     * for this window.
     */
    private void initPlayResultHandler(){
        mResultHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                // msg.obj must be an EventInfo; setEventInfo is the sender in this class and
                // always attaches one.
                EventInfo event_info = (EventInfo) msg.obj;
                int result = event_info.getReturnResult();

                switch (result) {
                    case VIDEO_NO_LIMIT:
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_NOPrivilege));
                        break;
                    // Confirms the STATUS_OPENED that openVideo already set. It hides the
                    // progress, refresh and add views, shows the surface, then notifies the
                    // listener with this window's ID.
                    case OPEN_VIDEO_SUCCESS:

                        mVideoStatus = STATUS_OPENED;
                        videowindow_video_fresh.setVisibility(View.GONE);
                        videowindow_progress.setVisibility(View.GONE);
                        mLiveVideoSurface.setVisibility(View.VISIBLE);
                        videowindow_video_add.setVisibility(View.GONE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        if(mLiveVideoPlayListener!=null){mLiveVideoPlayListener.openVideoSuccec(mWindowId);}



                        break;
                    case OPEN_VIDEO_FAILED: // 直播播放失败
                        videowindow_progress.setVisibility(View.GONE);
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus= STATUS_STOPED;//关闭视频，等待刷新
                        break;

                    // stopVideo has already set STATUS_STOPED, so this case repeats it for stops
                    // that did not come through stopVideo.
                    case CLOSE_VIDEO_SUCCESS:
                        mVideoStatus= STATUS_STOPED;//关闭视频，等待刷新
                        break;
                    case CLOSE_VIDEO_FAILED:
                        break;

                    // A stream read error after playback began; this case and the timeout below
                    // show the same failure UI as a failed open.
                    case READ_STREAM_FAILED: // 直播播放失败后返回的数据
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus= STATUS_STOPED;//关闭视频，等待刷新
                        break;
                    case READ_STREAM_TIMEOUT:
                        videowindow_video_fresh.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
                        videowindow_info_camera_tv.setText(UIUtils.getString(R.string.TK_OpenFail));
                        mVideoStatus= STATUS_STOPED;//关闭视频，等待刷新
                        break;
                    case OPEN_IO_ALARM_OUT_FAILED:
                        if(mLiveVideoPlayListener!=null)
                            mLiveVideoPlayListener.ioAlarm(OPEN_IO_ALARM_OUT_FAILED);
                        break;
                    case OPEN_IO_ALARM_OUT_SUCCESS:
                        if(mLiveVideoPlayListener!=null)
                            mLiveVideoPlayListener.ioAlarm(OPEN_IO_ALARM_OUT_SUCCESS);

                        break;
                    case PTZ_ROTATE_RETURN:
                        break;
                    case CLOSE_IO_ALARM_OUT_FAILED:
                        if(mLiveVideoPlayListener!=null){
                            mLiveVideoPlayListener.ioAlarm(CLOSE_IO_ALARM_OUT_FAILED);
                        }
                        break;
                    case CLOSE_IO_ALARM_OUT_SUCCESS:
                        if(mLiveVideoPlayListener!=null){
                            mLiveVideoPlayListener.ioAlarm(CLOSE_IO_ALARM_OUT_SUCCESS);
                        }
                        break;
                    // Wi-Fi push, code 112: the JSON is parsed with Gson into WiFiData. Each entry
                    // is applied to every tile in the parent grid whose device matches the event
                    // and whose channel ID equals the entry's chn. An empty or missing list
                    // returns from handleMessage with no change.
                    case 112: // WiFi 信号强度推送

                        String jsonStr =  event_info.getWifiData();
                        List<WiFiData.WifiSign> mDatas =  CommUtils.getInstant().getGson().fromJson(jsonStr,WiFiData.class).getWifi_sign();
                        if(mDatas==null||mDatas.size()==0){
                            return;
                        }
                        for(int i=0;i<mDatas.size();i++){
                            WiFiData.WifiSign mWifiSign = mDatas.get(i);
                            // Assumes the parent is a DraggableGridViewPager whose children are
                            // all VideoPlayWindow; any other parent or child type fails the cast
                            // with ClassCastException.
                            DraggableGridViewPager mGridViewPager =((DraggableGridViewPager)VideoPlayWindow.this.getParent());
                            int childCount =   mGridViewPager.getChildCount();
                            for(int p=0;p<childCount;p++){
                                VideoPlayWindow pgs = (VideoPlayWindow) mGridViewPager.getChildAt(p);
                                DeviceInfo.Channels mChannels = pgs.getChannelInfo();
                                DeviceInfo deviceInfo = pgs.getDeviceInfo();
                                if (deviceInfo != null && mChannels != null&&mWifiSign != null) {
                                    // Matching is by the event's device ID on every sibling tile,
                                    // so one push reaching one window updates the icons of all
                                    // tiles showing that device.
                                    if(deviceInfo.getID().equals( event_info.getDeviceID())){
                                        if(mWifiSign.getChn()== mChannels.getID()){
                                            if(pgs.getWiFiImageView().getVisibility()!=View.VISIBLE){
                                                pgs.getWiFiImageView().setVisibility(View.VISIBLE);
                                            }
                                            // Level 0 selects info_wifi5 and level 4 selects
                                            // info_wifi1, so the level and the image number run in
                                            // opposite directions. Any other level leaves the
                                            // current image in place.
                                            if(mWifiSign.getLevel()==0){
                                                pgs.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi5));
                                            }
                                            else if(mWifiSign.getLevel()==1){
                                                pgs.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi4));
                                            }
                                            else if(mWifiSign.getLevel()==2){
                                                pgs.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi3));
                                            }
                                            else if(mWifiSign.getLevel()==3){
                                                pgs.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi2));
                                            }
                                            else if(mWifiSign.getLevel()==4){
                                                pgs.getWiFiImageView().setImageDrawable(mContext.getDrawable(R.mipmap.info_wifi1));
                                            }

                                        }
                                    }
                                }
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Only the refresh and add buttons get click handling. It must run after initView has filled
     * in those fields.
     */
    public void initViewListener(){
        videowindow_video_fresh.setOnClickListener(this);
        videowindow_video_add.setOnClickListener(this);
    }


    /***
     设置窗口ID
     @param id
     */
    public void setWindowId(int id){
        // The ID goes into listener callbacks and into LiveFragment.saveVideoWindowId.
        mWindowId = id;
    }

    public int getVideoWindowId(){
        return mWindowId;
    }

    public void setHandler(Handler handlerX){

    }

    /**
     * Add: sets video-add flags in CommUtils, opens the preview list and stores this window's ID
     * in the first page of the adapter. Refresh: reopens the stream, then posts an OPEN_VIDEO
     * event on the default EventBus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.videowindow_video_add:
                CommUtils.getInstant().setVideoAdd(true);
                CommUtils.getInstant().setGoToVideoType(1);
                ((MainActivity)mContext).goToPreViewList(false);
                // Page 0 of the MainActivity adapter is expected to be a LiveFragment.
                LiveFragment tmp = (LiveFragment) (((MainActivity) mContext).getAdapter().getItem(0));
                tmp.saveVideoWindowId(mWindowId);
                break;
            case R.id.videowindow_video_fresh:
                // openVideo runs before the EventBus post, so subscribers see the window already
                // marked STATUS_OPENED unless openVideo returned early.
                openVideo();
                MessageEvent mMessageEvent =new MessageEvent();
                mMessageEvent.setFLAG(FLAG.OPEN_VIDEO);
                EventBus.getDefault().post(mMessageEvent);
                break;
        }
    }


    /**
     * Order of checks: PTZ first, then fish-eye, then panoramic, then the default view handling.
     * The PTZ and panoramic paths return true so the view keeps receiving the rest of the gesture;
     * fish-eye returns what its detectors decide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mIsOpenPTZ) {
            PTZAndScanle(event);
            return true;
        } else   if (isOpenFish) {
            return openFishEye(event);
        } else   if (mIsOpenPanoramic) {
            openPanoramic(event);
            return true;
        } else {
             // ACTION_MASK removes the pointer index bits, so the cases match whichever finger
             // caused the event.
             switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    isMove = false;//点击window后恢复初始状态
                    break;
                case MotionEvent.ACTION_MOVE:
                    isMove = true;//手指在window上移动为拖动。非点击状态
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }
    }

/*===========================================PanoramicUtils===============================================*/
    private void openPanoramic(MotionEvent event) {
        /***** gesture ****/
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // The first switch only updates mode. The if-chain below then sends the player gesture
            // phase 1 on press, 2 on move and 3 on lift, together with the touch point; only phase
            // 3 carries a fling speed.
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // A lift also asks the listener to hide the fish-eye mode controls for this window.
            case MotionEvent.ACTION_UP:
                if(mLiveVideoPlayListener!=null)
                    mLiveVideoPlayListener.hideFishMode(mWindowId);
                mode = NONE;
                break;
            // A second finger switches to ZOOM and records the starting spacing of the two
            // fingers.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;

        }
        // This chain compares the raw action without the mask, so it reacts to the first finger's
        // press and lift. A move always matches, even when two fingers are down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mode == DRAG) {
                float x = event.getX();
                float y = event.getY();
                // Phase 1 at the press point with zero speed. The velocity tracker is then reset
                // so the fling speed reflects only this gesture.
                mRealtimePlayer.handlePanoramicGesture(mDeiviceBaseInfo.getID(), mChannel.getID(), 1, x, y, 0, 0);
                // 取得VelocityTracker对象
                if (null == mVelocityTracker) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                // 清除trace
                else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
            }

            // 记录点击时间，500ms 内的第二次点击清零
            long clickTime = System.currentTimeMillis();
            // Example: presses at t and t+300 ms give timeD 300, below 500, so lastClickTime
            // becomes 0. A press 600 ms after that starts the timing again.
            long timeD = clickTime - lastClickTime;
            if (timeD < 500) {
                lastClickTime = 0;
            } else {
                lastClickTime = System.currentTimeMillis();
            }

        }
        // 弹起
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // These speeds come from the last computeCurrentVelocity call made on a drag move, in
            // pixels per second.
            float xSpeed = mVelocityTracker.getXVelocity();
            float ySpeed = mVelocityTracker.getYVelocity();
            mRealtimePlayer.handlePanoramicGesture(mDeiviceBaseInfo.getID(), mChannel.getID(), 3, x, y, xSpeed, ySpeed);
        }
        // 触摸点移动
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mode == ZOOM) {
                float newDist = spacing(event);
                // Dead band of 10 px. Example: with oldDist 100, a spacing of 108 is ignored,
                // while 115 sends a scale of 15 and makes 115 the new baseline. This local scale
                // is a pixel difference, not a ratio, and hides the field of the same name.
                if (newDist > oldDist + 10 || newDist < oldDist - 10) {
                    float scale = newDist - oldDist;
                    mRealtimePlayer.handlePanoramicScale(mDeiviceBaseInfo.getID(), mChannel.getID(), scale);
                    oldDist = newDist;

                }
            }
            if (mode == DRAG) {
                mVelocityTracker.addMovement(event);
                // 1000的单位为ms
                mVelocityTracker.computeCurrentVelocity(1000);
                float x = event.getX();
                float y = event.getY();
                mRealtimePlayer.handlePanoramicGesture(mDeiviceBaseInfo.getID(), mChannel.getID(), 2, x, y, 0, 0);
            }
        }
    }
    /**
     * Needs at least two pointers, since getX(1) throws when only one exists. Example: offsets of
     * 3 and 4 give a spacing of 5.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
 /*===========================================PanoramicUtils===============================================*/

 /*===========================================PTZUtils===============================================*/
    int ptzDownX = 0;
    int ptzDownY = 0;
    /**
     * While only one finger has been down, each event goes to the presenter's movePTZ along with
     * the current surface size. Once a second finger lands, the events go to the presenter's pinch
     * detector instead and isStopPTZ is set.
     */
    private void PTZAndScanle(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isCanPTZ = true;
                isStopPTZ = false;
                ptzDownX = (int) event.getX();
                ptzDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int ptzUpX = (int) event.getX();
                int ptzUpY = (int) event.getY();
                // Tap test: a press at (100,200) and a lift at (105,195) differ by less than 10 on
                // both axes, so the listener gets isDownOrMove(true).
                if (Math.abs(ptzUpX - ptzDownX) < 10 && Math.abs(ptzUpY - ptzDownY) < 10){
                    if(mLiveVideoPlayListener!=null)
                        mLiveVideoPlayListener.isDownOrMove(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isCanPTZ = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                break;
        }

        // The surface size is sent on every event, so the presenter works with the current size
        // even after a layout change.
        mVideoPlayWindowPre.setSurfaceWightHeight(mLiveVideoSurface.getWidth(),mLiveVideoSurface.getHeight());
        if (isCanPTZ) {
            mVideoPlayWindowPre.movePTZ( mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(),event);
        } else {
            isStopPTZ = true;
            mVideoPlayWindowPre.mPZTScaleGestureDetector.onTouchEvent(event);
        }

        if (action == MotionEvent.ACTION_DOWN && isStopPTZ) {
            mRealtimePlayer.StopPTZ(mDeiviceBaseInfo.getID(), mChannel.getID());
        }

    }

    /**
     * Only shows or hides the recording badge. startRecord does not call it, but stopRecord hides
     * the badge itself.
     */
    public void showRecordIcon(boolean isShow) {
        if(isShow) {
            videowindow_rec.setVisibility(View.VISIBLE);
        }
        else {
            videowindow_rec.setVisibility(View.GONE);
        }
    }

    /**
     * Set when the view is built: a ChannelIcon folder under external storage, named after the
     * package. initPlayer passes it to the player as the snapshot path.
     */
    private String deviceChannaleIconPath =Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() +"/ChannelIcon/";
    /**
     * 初始化多窗口
     * @param pDeviceInfo
     * @param pChannel
     */
    public int initPlayer(DeviceInfo pDeviceInfo, DeviceInfo.Channels pChannel){
        int result = 0;

        if(pDeviceInfo!=null &&pChannel!=null){
            mDeiviceBaseInfo = pDeviceInfo;
            mChannel = pChannel;
            // Channel status 0 means inactive. The device and channel are kept, but mVideoStatus
            // is left unchanged and the player is not set up.
            if(pChannel.getStatus() == 0){
                mLiveVideoSurface.setVisibility(View.GONE);
                videowindow_video_fresh.setVisibility(View.VISIBLE);
                videowindow_video_add.setVisibility(View.GONE);
                return result;
            }

            mVideoPlayWindowPre.initPlayer(pDeviceInfo, mChannel.getID(), mRealtimePlayer, mLiveVideoSurface);//初始化LiveVideoPlayer
            // The snapshot path is registered per device and channel right after the presenter has
            // set up the player.
            mRealtimePlayer.setSnapPath(pDeviceInfo.getID(),mChannel.getID(),deviceChannaleIconPath);

            mVideoStatus = STATUS_INITED;

        }else{
            mLiveVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.VISIBLE);
        }
        return result;
    }

    /**
     * 获取窗口状态
     * @return
     */
    public int getVideoStatus(){
        // Holds one of the STATUS_ constants, or -1 before initPlayer has fully run.
        return mVideoStatus;
    }

    /**
     打开视频
     */
    public void openVideo(){
        //窗口信息不存在
        if(mDeiviceBaseInfo==null || mChannel==null || mChannel.getIsRemoveWindow() || mDeiviceBaseInfo.getID().equals("-1")){
            // A missing device or channel, a channel flagged as removed, or a device ID of "-1"
            // all turn the tile back into an empty slot with the add button.
            mLiveVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.VISIBLE);
            return;
        }

        // Also covers an open still in progress, because the status is set to opened before the
        // result arrives, so a second tap does not start a second open.
        if(mVideoStatus == STATUS_OPENED){/*已经打开*/
            videowindow_video_fresh.setVisibility(View.GONE);
            videowindow_video_add.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
            return;
        }

        videowindow_info_camera_tv.setVisibility(View.VISIBLE);
        // For device types 1, 4 and 15 the label is the device nickname alone. Other types add the
        // channel nickname, or the word from TK_Channel and the channel ID when the nickname is
        // empty.
        if (mDeiviceBaseInfo.getDeviceType()==1||mDeiviceBaseInfo.getDeviceType()==4||mDeiviceBaseInfo.getDeviceType()==15) {
            videowindow_info_camera_tv.setText(mDeiviceBaseInfo.getNickName());
        } else {
            if(mChannel.getNickName()!=null && !mChannel.getNickName().equals(""))
                videowindow_info_camera_tv.setText(mDeiviceBaseInfo.getNickName()+" "+mChannel.getNickName());
            else
                videowindow_info_camera_tv.setText(mDeiviceBaseInfo.getNickName()+" "+UIUtils.getString(R.string.TK_Channel)+":"+ mChannel.getID());
        }
        //channel 为未激活状态
        if(mChannel.getStatus()==0){
            // An inactive channel shows the refresh button and leaves the status unchanged, so a
            // later refresh tries again.
            mLiveVideoSurface.setVisibility(View.GONE);
            videowindow_video_fresh.setVisibility(View.VISIBLE);
            videowindow_video_add.setVisibility(View.GONE);
            videowindow_progress.setVisibility(View.GONE);
            return;
        }
        // The status is set before the result is known. The handler later confirms it, or sets
        // STATUS_STOPED when a failure code arrives.
        mVideoStatus =STATUS_OPENED;//开启视频
        videowindow_video_fresh.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.GONE);
        videowindow_progress.setVisibility(View.VISIBLE);
        // The open result comes back later through setEventInfo and mResultHandler, not through a
        // return value.
        mVideoPlayWindowPre.openVideo(mDeiviceBaseInfo, mChannel.getID(),mRealtimePlayer);
    }

    /**
     关闭视频
     */
    public void stopVideo(){
        // Returns when the window is already stopped, so two calls send only one stop to the
        // player.
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus== STATUS_STOPED){
            return;
        }
        // Recording and audio are stopped while the status is still opened, because stopRecord and
        // stopAudio do nothing once mVideoStatus is STATUS_STOPED.
        if(mIsRecord)
            stopRecord();
        if(mIsOpenAudio)
            stopAudio();
        zDepth = 1;

        mVideoStatus = STATUS_STOPED;
        videowindow_video_fresh.setVisibility(View.VISIBLE);
        // Electronic zoom is reset with a zero center and type 0 before the stream stops, passing
        // the current scale field as zStep.
        mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,0.0f, 0.0f, 0,scale);
        mVideoPlayWindowPre.stopVideo(mDeiviceBaseInfo, mChannel.getID(),mRealtimePlayer);
    }
    /**
     重组的时候调用
     */
    public void rearrangeResetVideo(){

        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0){
            return;
        }
        // Restarts the stream for the new layout. Status is set to opened afterwards, even when
        // openVideo returned early.
        stopVideo();
        openVideo();
        mVideoStatus = STATUS_OPENED;
    }

    /**
     打开PTZ
     @return
     */
    public int openPTZ(){
        // Returns -1 when the guard fails. Otherwise it resets pinch and electronic zoom, then
        // opens PTZ through the presenter and turns off panoramic touch handling. mIsOpenPTZ
        // becomes true whatever the presenter returns.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }

        zDepth = 1;
        mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 2, 0);
        mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,0.0f, 0.0f, 0,scale);
        result =  mVideoPlayWindowPre.openPTZ(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer);
        mIsOpenPTZ = true;
        mIsOpenPanoramic = false;
        return result;
    }

    /**
     关闭PTZ
     */
    public void closePTZ(){
        // When the guard fails, mIsOpenPTZ keeps its value, so onTouchEvent goes on using the PTZ
        // path.
        if(this.mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return;
        }
        mVideoPlayWindowPre.ClosePTZ(mDeiviceBaseInfo,mChannel.getID(), mRealtimePlayer);
        mIsOpenPTZ = false;
    }

    /**
     ptz 状态
     @return
     */
    public boolean getIsOpenPTZ(){
        return mIsOpenPTZ;
    }

    /**
     获取码流
     @return
     */
    public int getStreamNumber(){
        // Besides reading the stream number, it switches off panoramic touch handling.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }
        mIsOpenPanoramic = false;
        result = mVideoPlayWindowPre.getStreamNumber(mDeiviceBaseInfo,mChannel.getID(), mRealtimePlayer);
        return result;
    }

    /**
     设置画质
     @param quality
     @return
     */
    public int setQuality(int quality){
        // Returns -1 when the guard fails; otherwise the presenter's result for the requested
        // quality.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }
        result =mVideoPlayWindowPre.setQuality(mDeiviceBaseInfo, mChannel.getID(),mRealtimePlayer,quality);
        return result;
    }


    //===============audio================
    public int startAudio(){
        // mIsOpenAudio is set before the presenter call, so it reads true even if the presenter
        // returns a failure code.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }

        mIsOpenAudio =true;
        result=  mVideoPlayWindowPre.starAudio(mDeiviceBaseInfo, mChannel.getID(),mRealtimePlayer);
        return result;
    }
    /**
     * Must be called before the status becomes STATUS_STOPED to take effect, which is why
     * stopVideo calls it first.
     */
    public int stopAudio(){
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }

        mIsOpenAudio = false;
        result= mVideoPlayWindowPre.stopAudio(mDeiviceBaseInfo, mChannel.getID(),mRealtimePlayer);
        return result;
    }
    public boolean getIsOpenAudio(){
        return mIsOpenAudio;
    }

    /**
     开始录像
     @return
     */
    public int startRecord(){
        // Saves into a PhotoAlbum folder under external storage, creating it if needed. It clears
        // the two init flags in PhotoVideoManager and marks recording before the presenter starts.
        // The recording badge is not shown here.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }

        /*获取存放文件路径*/
        savePath = Environment.getExternalStorageDirectory().toString()+"/"+ MyApplication.getContext().getPackageName() +"/PhotoAlbum/";
        FileUtils.createDirs(savePath);
        mIsRecord = true;
        PhotoVideoManager.getInstanst().setIsVideoInitDate(false);
        PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
        result =  mVideoPlayWindowPre.startRecord(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,savePath);
        return result;
    }


    /**
     停止录像
     */
    public void stopRecord(){
        // Hides the recording badge and clears mIsRecord before asking the presenter to stop.
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return;
        }
        mIsRecord = false;
        videowindow_rec.setVisibility(View.GONE);
        mVideoPlayWindowPre.stopRecord(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer);
    }



    /**
     获取画质
     @return
     */
    public int getQuality(){
        // Like getStreamNumber, it also switches off panoramic touch handling.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }
        mIsOpenPanoramic = false;
        result = mVideoPlayWindowPre.getQuality(mDeiviceBaseInfo,mChannel.getID(), mRealtimePlayer);
        return result;
    }


    /**
     截图
     @return
     */
    public int capture(){
        // Writes a .jpg named with the current local time into the same PhotoAlbum folder that
        // recordings use, after clearing PhotoVideoManager's image init flags.
        int result = -1;
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0||mVideoStatus==STATUS_STOPED||mVideoStatus==STATUS_INITED){
            return result;
        }

        /*获取文件保存路径*/
        String tempPath = Environment.getExternalStorageDirectory().toString()+"/"+ MyApplication.getContext().getPackageName() +"/PhotoAlbum/";
        FileUtils.createDirs(tempPath);
        // 图片的路径
        Calendar calendar = Calendar.getInstance();
        Date data = calendar.getTime();

        String imagePath = tempPath + simpleDateFormat.format(data) + ".jpg";
        PhotoVideoManager.getInstanst().setIsImgInitDate(false);
        PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
        result = mVideoPlayWindowPre.capture(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,imagePath);
        return result;
    }


    /**
     重置Surface
     */
    public void resetSurface(){
        if(mDeiviceBaseInfo==null || mChannel.getStatus()==0){
            return ;
        }
    }

    public DeviceInfo getDeviceInfo(){
        return mDeiviceBaseInfo;
    }
    public DeviceInfo.Channels getChannelInfo(){
        return mChannel;
    }

    /**
     操作结果 UI 回调
     @param pDeviceId
     @param pChannelId
     @param mReturnResult
     @param wifiData
     */
    public void setEventInfo(final String  pDeviceId,final  int pChannelId,final int mReturnResult,final String wifiData) {
        // Results are routed through the global window list. With no windows, the event is posted
        // on EventBus only while PandaDeviceActivityManager lists at least one activity; otherwise
        // it is dropped.
        ArrayList<VideoPlayWindow> list = LiveVideoManager.getInstance().getVideoWindowList();
        int videoWindowListSize = list.size();
        if(videoWindowListSize <=0) {
            if(PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList().size()!=0){
                enentInfo = new EventInfo();
                enentInfo.setChannelID(pChannelId);
                enentInfo.setDeviceID(pDeviceId);
                enentInfo.setReturnResult(mReturnResult);
                enentInfo.setWifiData(wifiData);
                EventBus.getDefault().post(enentInfo);
            }
            return;
        }

        for(int i = 0;i<videoWindowListSize;i++){
            VideoPlayWindow tmp = list.get(i);
            DeviceInfo info = tmp.getDeviceInfo();
            // Windows that have no device bound are skipped.
            if(tmp==null || info == null ){continue;}
            if(info.getID().equals(pDeviceId)){
                // Windows whose channel is missing or inactive never receive results.
                if(tmp.mChannel==null||tmp.mChannel.getStatus()==0){
                    continue;
                }
                // A channel ID of 0 matches every active tile of the device. Example: device tiles
                // for channels 1 and 2 both receive a result sent with channel 0, while a result
                // for channel 2 reaches only the second tile.
                if((tmp.mChannel.getID()==pChannelId)||pChannelId==0){
                    // Each matching window gets its own EventInfo instance, so handlers that read
                    // msg.obj later see the values of their own call.
                    enentInfo = new EventInfo();
                    enentInfo.setChannelID(pChannelId);
                    enentInfo.setDeviceID(pDeviceId);
                    enentInfo.setReturnResult(mReturnResult);
                    enentInfo.setWifiData(wifiData);
                    Message msg = new Message();
                    msg.obj = enentInfo;
                    // mIsPtzOver is set on the target's presenter before its message is queued.
                    tmp.mVideoPlayWindowPre.mIsPtzOver = true;
                    // sendMessage only queues the message, so setEventInfo can be called from any
                    // thread; the view work runs later on the handler's thread.
                    tmp.mResultHandler.sendMessage(msg);
                }
            }
        }

    }

    /**
     选中窗口
     @param pIsSelect
     */
    public void focuseWindow(final  boolean pIsSelect){
        ((MainActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs through runOnUiThread, so callers may be on any thread. It only swaps the
                // border drawable between the selected and unselected shapes.
                if (pIsSelect) {
                    videowindow_edge.setBackgroundResource(R.drawable.videowindow_selectshape);
                } else {
                    videowindow_edge.setBackgroundResource(R.drawable.videowindow_unselectshape);
                }
            }
        });

    }

    /**
     * Reports the flag set by startRecord, not a state read from the player.
     */
    public boolean getIsRecord(){
        return mIsRecord;
    }

    /**
     * Needs an opened stream. Turning fish-eye off also clears isScale and resets electronic zoom
     * before the presenter switches the mode.
     */
    public void openFishEye(boolean isOpen){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return;
        mIsOpenPanoramic = false;
        isOpenFish = isOpen;
        if (!isOpen) {
            isScale = false;
            mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,0.0f, 0.0f, 0,scale);
        }
        mVideoPlayWindowPre.openFishEye(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,isOpen);
    }

    /**
     * Passes the mode through only while the stream is opened.
     */
    public void  setFishDisplayMode( int  mode){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return;
         mVideoPlayWindowPre.setFishDisplayMode(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,mode);

    }

    /**
     * Passes the cruise switch through only while the stream is opened.
     */
    public void setCruise (boolean isCruise){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return;
        mVideoPlayWindowPre.setCruise(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,isCruise);
    }

    /**
     * Guarded on an opened stream. ScanleAndTranslation calls this method, so its pans and zooms
     * do nothing while the window is not opened.
     */
    public void electronicAmplification( float cx, float cy, int ntype, float zStep) {
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return;
        mVideoPlayWindowPre.electronicAmplification(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer,cx,cy,ntype,zStep);
    }

    /**
     * Callbacks to the host screen. Each one is made from this class only after a null check.
     */
    public interface  LiveVideoPlayListener  {
        /**
         * 开启直播成功
         */
             void  openVideoSuccec(int  windowId);   //成功

        /**
         * Called with true only when a PTZ touch ends as a tap.
         */
        void isDownOrMove(boolean isDO);
        /**
             开启关闭报警
          */
        void ioAlarm(int  status);
        /**
         * Called on each lift in the panoramic and fish-eye touch paths.
         */
        void hideFishMode(int  windowId);

    }
    /**
     * Replaces any earlier listener; null turns the callbacks off.
     */
    public void setLiveVideoPlayListener  (LiveVideoPlayListener  mListener ){  //播放状态回调
        mLiveVideoPlayListener = mListener;
    }


    /**
     * Returns an empty string when the guard fails, otherwise the presenter's parameter string.
     */
    public String getVideoParam(){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return "";
       return mVideoPlayWindowPre.getVideoParam(mDeiviceBaseInfo, mChannel.getID(), mRealtimePlayer);
    }

    /**
     * Returns -1 when the guard fails.
     */
    public  int  setVideoParam(String  param){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return -1;
        return mVideoPlayWindowPre.setVideoParam(mDeiviceBaseInfo.getID(), mChannel.getID(), param,mRealtimePlayer);
    }

    /**
     * Has no guard, so it needs a bound device and channel. It also switches off panoramic touch
     * handling.
     */
    public int  getDeviceAlarmNum(){
        mIsOpenPanoramic = false;
        return mVideoPlayWindowPre.getDeviceAlarmNum(mDeiviceBaseInfo.getID(), mChannel.getID(),mRealtimePlayer);
    }
    public int  controlAlarmOutPut(int  alarmId,int  status){

       // Has no guard, so it needs a bound device and channel. The alarm ID and status are passed
       // to the presenter unchanged.
       return mVideoPlayWindowPre.controlAlarmOutPut(mDeiviceBaseInfo.getID(),mChannel.getID(),alarmId,status,mRealtimePlayer);
    }

    public String  getDeviceIsSuppert(){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return "";
        if(deviceIsSuppert.equals("")){
            // The player is asked by device ID only, so tiles of the same device get the same
            // answer.
            deviceIsSuppert = mRealtimePlayer.getDeviceIsSuppert(mDeiviceBaseInfo.getID());
        }
        return deviceIsSuppert;
    }

    /**
     * playMode and the panoramic flag change only when the guard passes, and they change before
     * the player reports success or failure.
     */
    public int setPlayMode (int mode){
        if(mDeiviceBaseInfo==null || mChannel==null ||mChannel.getStatus()==0|| mVideoStatus!= STATUS_OPENED || mRealtimePlayer==null)
            return -1;
        playMode = mode;
        mIsOpenPanoramic =false;
        return mRealtimePlayer.setPlayMode(mDeiviceBaseInfo.getID(), mChannel.getID(), mode);
    }

    public int  getPlayMode(){
        // Returns the last mode accepted by setPlayMode, starting at 1.
        return playMode;
    }

    /**
     * These preset methods use the IDs the caller gives, not this window's device and channel, and
     * return the player's result directly.
     */
    @Override
    public int presetPTZCall(String pDeviceID, int pChannelID, int pIndex) {
        return mRealtimePlayer.presetPTZCall(pDeviceID,pChannelID,pIndex);
    }

    @Override
    public int presetPTZDelete(String pDeviceID, int pChannelID, int pIndex) {
        return mRealtimePlayer.presetPTZDelete(pDeviceID,pChannelID,pIndex);
    }

    @Override
    public int presetPTZSet(String pDeviceID, int pChannelID, int pIndex, String pPresetName) {
        return mRealtimePlayer.presetPTZSet(pDeviceID,pChannelID,pIndex,pPresetName);
    }

    /**
     * Used by mScaleGestureDetector on the fish-eye path. It sends pinch phase 1 at begin, 2 with
     * the factor on each step and 3 at end, and updates zDepth as it goes.
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (mVideoStatus != STATUS_OPENED) {
                return false;
            }

            // Because onScale returns false, the detector keeps measuring from the span at gesture
            // start, so this factor is cumulative since begin rather than per step.
            scale = detector.getScaleFactor();
            if  (scale<=1.0 ) {
                isScale = false;
            } else{
                ((DraggableGridViewPager)(VideoPlayWindow.this.getParent())).isScale = true;
                isScale = true;
            }

            mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 2, scale);
            // Change since the last callback, multiplied by 4 while zooming out. Example:
            // PinchScale 1 and scale 0.9 give -0.1, then -0.4, so a zDepth of 1.2 drops to 0.8 and
            // is raised back to 1.
            float factor = (float) (scale - PinchScale);
            if (scale < 1 && scale > 0) {
                factor *= 4.0;
            }
            PinchScale = scale;

            zDepth += factor;
            if (zDepth > 4) {
                zDepth = 4;
            } else if (zDepth < 1) {
                zDepth = 1;
            }
            if  (scale == 1) {
                ((DraggableGridViewPager)(VideoPlayWindow.this.getParent())).isScale = false;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (mVideoStatus != STATUS_OPENED) {
                return false;
            }
            mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 1, -1);
            PinchScale = 1;
            // Returning true starts the gesture. While the window is not opened, begin returns
            // false and the detector ignores the pinch.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mVideoStatus != STATUS_OPENED) {
                return;
            }
            mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 3, -1);

        }
    }

    /**
     * Every event resets zDepth to 1 and turns off panoramic handling. A lift hides the fish-eye
     * controls and, after a pinch, ends without the gesture detector. Two-pointer moves go to the
     * scale detector, and one-pointer moves after a pinch are dropped.
     */
    public boolean openFishEye(MotionEvent event) {
        zDepth = 1;
        mIsOpenPanoramic = false;
         if (event.getAction() == MotionEvent.ACTION_UP) {
             if(mLiveVideoPlayListener!=null)
                 mLiveVideoPlayListener.hideFishMode(mWindowId);
             if (isScaleMode) {
                 isScaleMode = false;
                 return  false;
             }
         }


         if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1 && isScaleMode) {
                return false;
            } else if (event.getPointerCount() == 2) {
                isScaleMode = true;
                mScaleGestureDetector.onTouchEvent(event);
                return false;
            }
        }

        return mFishGestureDetector.onTouchEvent(event);
    }
    /**
     * Turns one-finger fish-eye gestures into presenter coordinate calls: phase 1 on press, 2 on
     * scroll and 3 on fling. A lift without a fling sends no phase 3 from here.
     */
    public class SimpleFishGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Times of the two most recent presses, in uptime milliseconds, used to detect a double
         * tap.
         */
        private long[] mHits = new long[2];
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
        @Override
        public boolean onDown(MotionEvent event) {
            // 1: 按下
            mVideoPlayWindowPre.changeImageWithCoordParam(mRealtimePlayer, mDeiviceBaseInfo.getID(),mChannel.getID(),event.getX(),event.getY(),1);

            // Sliding window of two presses. Presses at 1000 and 1250 differ by 250, under 300, so
            // doubleClicks runs. A third press at 1500 triggers it again.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[mHits.length - 1] - mHits[0] < 300) {                             //双击
                mVideoPlayWindowPre.doubleClicks(mRealtimePlayer, mDeiviceBaseInfo.getID(), mChannel.getID());
            }
            // Returning true keeps the view receiving this gesture, since onTouchEvent passes this
            // result back through openFishEye.
            return true;
        }
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,float velocityX, float velocityY) {
            // 3: 抬起
            mVideoPlayWindowPre.changeImageWithCoordParam(mRealtimePlayer, mDeiviceBaseInfo.getID(),mChannel.getID(),event2.getX(),event2.getY(),3);
            return false;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // The offset is measured from the first press, not the previous event, so once the
            // finger is more than 2 px away every scroll is sent.
            float  move_x = e2.getX()-e1.getX(),move_y = e2.getY()-e1.getY();
            if(Math.abs(move_x)<2 && Math.abs(move_y)<2)
                return false;
            // 2: 移动
            mVideoPlayWindowPre.changeImageWithCoordParam(mRealtimePlayer, mDeiviceBaseInfo.getID(),mChannel.getID(),e2.getX(),e2.getY(),2);
            return false;
        }
    }


    /**
     * Pans and zooms the electronic view. One finger pans by raw pixel deltas. Two fingers pan by
     * center shift, and lifting one of them starts a short worker-thread animation of the scale
     * field. All of these go through the guarded electronicAmplification.
     */
    public void ScanleAndTranslation(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last_Point_X = event.getRawX();
                last_Point_Y = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                point_y_1 = event.getY(0);
                point_x_1 = event.getX(0);
                point_y_2 = event.getY(1);
                point_x_2 = event.getX(1);
                down_centerX = (point_x_1 + point_x_2) / 2;
                down_centerY = (point_y_1 + point_y_2) / 2;
                int sx = (int) Math.abs(point_x_1 - point_x_2);
                int sy = (int) Math.abs(point_y_1 - point_y_2);
                // Each axis is cut to whole pixels before the root, so offsets of 3.7 and 4.9
                // become 3 and 4, giving a distance of 5.
                down_distance = (int) Math.sqrt((double) sx * sx + (double) sy * sy);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                point_y_1 = event.getY(0);
                point_x_1 = event.getX(0);
                point_y_2 = event.getY(1);
                point_x_2 = event.getX(1);
                up_centerX = (point_x_1 + point_x_2) / 2;
                up_centerY = (point_y_1 + point_y_2) / 2;
                up_centerX = up_centerX - down_centerX;
                up_centerY = up_centerY - down_centerY;
                int s1 = (int) Math.abs(point_x_1 - point_x_2);
                int s2 = (int) Math.abs(point_y_1 - point_y_2);
                up_distance = (int) Math.sqrt((double) s1 * s1 + (double) s2 * s2);

                // The pan direction of the animation comes from the sign of the last two-finger
                // center offset, not from the lift position.
                if (move_centerX > 0) move_x = 0.05f;
                else move_x = -0.05f;
                if (move_centerY > 0) move_y = 0.05f;
                else move_y = -0.05f;
                if ((Math.abs(up_centerX) >= 0 && Math.abs(up_centerX) <= 50) || (Math.abs(up_centerY) >= 0 && Math.abs(up_centerY) <= 50)) {
                    // The animation runs on a new thread, so scale is read and written off the UI
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 250 steps of 0.001 move scale by 0.25 in total. Example: spreading
                            // fingers from 1.2 raises it to about 1.45. Each step sends electronic
                            // zoom and a pinch phase 2, then sleeps for 1 ms.
                            for (int i = 0; i < 250; i++) {
                                if (up_distance > down_distance)
                                    scale += 0.001;
                                else scale -= 0.001;
                                electronicAmplification( move_x, -move_y, 1, scale);
                                try {
                                    mVideoPlayWindowPre.onPinchGrs(mRealtimePlayer, mDeiviceBaseInfo, mChannel.getID(), 2, scale);
                                    Thread.sleep(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }
                break;
            // Example: a raw move from (300,400) to (310,390) gives x 10 and y -10, sent as (10,
            // 10) because Y is negated to match the player's upward axis.
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    x = event.getRawX();
                    y = event.getRawY();
                    x = x - last_Point_X;
                    y = y - last_Point_Y;
                    if ((Math.abs(x) >= 0 && Math.abs(x) <= 50) || Math.abs(y) >= 0 && Math.abs(y) <= 50) {
                        electronicAmplification(x,-y,1,scale);
                    }
                    last_Point_X = event.getRawX();
                    last_Point_Y = event.getRawY();
                    point_y_1 = event.getY(0);
                    point_x_1 = event.getX(0);
                }

                // The down center is reset after each move, so every two-finger step sends only
                // the shift since the previous event.
                if (event.getPointerCount() == 2) {

                    point_y_1 = event.getY(0);
                    point_x_1 = event.getX(0);
                    point_y_2 = event.getY(1);
                    point_x_2 = event.getX(1);
                    move_centerX = (point_x_1 + point_x_2) / 2;
                    move_centerY = (point_y_1 + point_y_2) / 2;
                    move_centerX = move_centerX - down_centerX;
                    move_centerY = move_centerY - down_centerY;

                    if ((Math.abs(move_centerX) >= 0 && Math.abs(move_centerX) <= 50) || (Math.abs(move_centerY) >= 0 && Math.abs(move_centerY) <= 50)) {
                        electronicAmplification(move_centerX, -move_centerY, 1,scale);
                    }
                    down_centerX = (point_x_1 + point_x_2) / 2;
                    down_centerY = (point_y_1 + point_y_2) / 2;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Current zoom depth from the fish-eye pinch handling, within 1 to 4 once onScale has run.
     */
    public float getDepth() {
        return zDepth;
    }

    /**
     * Returns the tile to an empty slot and drops its device and channel, so later guarded calls
     * do nothing. It neither stops the stream nor changes mVideoStatus.
     */
    public void removeVedioUI(){
        videowindow_info_camera_tv.setVisibility(View.GONE);
        videowindow_video_fresh.setVisibility(View.GONE);
        mLiveVideoSurface.setVisibility(View.GONE);
        videowindow_video_add.setVisibility(View.VISIBLE);
        mDeiviceBaseInfo = null;
        mChannel =null;
    }


    /**
     * Only hides the surface; the stream and status are left unchanged.
     */
    public void hideSurfaceView(){
        mLiveVideoSurface.setVisibility(View.GONE);
    }

    /**
     * The panoramic flag is set even when the stream is not opened. It takes effect in
     * onTouchEvent only while PTZ and fish-eye are both off.
     */
    public void  setPanoramicMode(int pmode,boolean isOpen){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return;
        mIsOpenPanoramic = isOpen;
        mVideoPlayWindowPre.setPanoramicMode(mRealtimePlayer,mDeiviceBaseInfo.getID(),mChannel.getID(),pmode);
    }

    /**
     * Passes the rotation status to the presenter for the bound device and channel.
     */
    public void  set_auto_rotate(int staus){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return;
        mVideoPlayWindowPre.set_auto_rotate(mRealtimePlayer,mDeiviceBaseInfo.getID(),mChannel.getID(),staus);
    }

    /**
     * Sibling windows reach this icon through the Wi-Fi branch of the handler, which writes it
     * from another tile's message.
     */
    public ImageView getWiFiImageView(){
        return info_wifi;
    }

    public int  getDeviceHasLimit(){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return -1;
        // Asks by device ID only; the channel and the last value are fixed at -1 and 4.
        return mRealtimePlayer.getDeviceHasLimit(mDeiviceBaseInfo.getID(),-1,4);
    }

    /**
     * The VR rotation calls pass their value straight to the player when a device and channel are
     * bound, and do nothing otherwise.
     */
    public void handleRoateVR(int value){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return;
        mRealtimePlayer.handleRoateVR(mDeiviceBaseInfo.getID(),mChannel.getID(),value);
    }
    public void handleRoateMatrix(float[] matrix){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return;
        mRealtimePlayer.handleRoateMatrix(mDeiviceBaseInfo.getID(),mChannel.getID(),matrix);
    }
    public void handleRoateGravity(int value){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return;
        mRealtimePlayer.handleRoateGravity(mDeiviceBaseInfo.getID(),mChannel.getID(),value);
    }

    /*start talk back*/

    private boolean mIsStartTalkBack;
    /**
     * Only device type 1 supports talk-back; any other type returns -1. It has no null check, so a
     * device and channel must be bound. The flag is set before recording starts and 0 is returned
     * without checking the recording.
     */
    public int  startTalkBack(){
        if(mDeiviceBaseInfo.getDeviceType()!= 1){
            return -1;
        }else {
            mIsStartTalkBack = true;
            AudioRecordUtils.getInstant().startRecording(mDeiviceBaseInfo.getID(),mChannel.getID());
        }
        return 0;
    }

    /**
     * Mirrors startTalkBack: type 1 only, with the flag cleared before recording ends.
     */
    public int  stopTalkBack(){
        if(mDeiviceBaseInfo.getDeviceType()!= 1){
            return -1;
        }else {
            mIsStartTalkBack = false;
            AudioRecordUtils.getInstant().endRecording(mDeiviceBaseInfo.getID(),mChannel.getID());
        }
        return 0;
    }

    public boolean  getIsStartTalkBack(){
        return mIsStartTalkBack;
    }

    /**
     * Moves the camera at the given pan and tilt speeds directly through the player, without the
     * PTZ touch state.
     */
    public void movePTZ(double speedLeftAndRight, double speedUpAndDown){
            if(mDeiviceBaseInfo==null||mChannel ==null)
                return;
            mRealtimePlayer.MovePTZ(mDeiviceBaseInfo.getID(),mChannel.getID(), speedLeftAndRight,speedUpAndDown);
    }
    /**
     * Stops camera movement for the bound channel; it does nothing when no device or channel is
     * bound.
     */
    public void stopPTZ(){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return;
       mRealtimePlayer.StopPTZ(mDeiviceBaseInfo.getID(),mChannel.getID());
    }

    /**
     * The zoom, iris and focus calls return -1 when unbound, otherwise the player's result for the
     * given speed.
     */
    public int ptzZoom(int p_ZoomSpeed){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return -1;
        return mRealtimePlayer.ptzZoom(mDeiviceBaseInfo.getID(),mChannel.getID(), p_ZoomSpeed);
    }

    public int ptzIris(int p_IrisSpeed){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return -1;
        return mRealtimePlayer.ptzIris(mDeiviceBaseInfo.getID(),mChannel.getID(), p_IrisSpeed);
    }

    public int ptzFocus(int p_FocusSpeed){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return -1;
        return mRealtimePlayer.ptzFocus(mDeiviceBaseInfo.getID(),mChannel.getID(), p_FocusSpeed);
    }

    /**
     * Returns -1 when unbound; otherwise the player answers by device ID only.
     */
    public int getIsFaceDevice(){
        if(mDeiviceBaseInfo==null||mChannel ==null)
            return -1;
        return mRealtimePlayer.getIsFaceDevice(mDeiviceBaseInfo.getID());
    }
}
