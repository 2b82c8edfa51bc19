/*
 * A compound view that shows one device channel's video, wrapping an inflated layout with a
 * surface, a refresh icon, a progress bar, an info text and a border. initPlayer must run first to
 * store the device and channel; openVideo and stopVideo then ask PandaoDeviceWindowPre, keyed by
 * device ID and channel ID, to start or stop the stream. Results come back through
 * ChangeVideoStatus, whose codes switch which views are visible and move mVideoStatus between
 * initialized, opened and stopped. Quality, stream and alarm queries forward to the presenter with
 * the same key.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.EventInfo;
import com.in05.link.CCTV.mvp.presenter.PandaoDeviceWindowPre;
import com.in05.link.CCTV.mvp.view.PandaDeviceWindowInterfase;
import com.in05.link.CCTV.utils.UIUtils;

public class PandaVideoWindow extends RelativeLayout implements PandaDeviceWindowInterfase {
    //切换视频结束之后消息数字
    public static final int OPEN_PANDA_DEVICE_VIDEO_SUCCESS = 100;
    public static final int OPEN_PANDA_DEVICE_VIDEO_FAILED = 101;
    public static final int CLOSE_PANDA_DEVICE_VIDEO_SUCCESS = 102;
    public static final int CLOSE_PANDA_DEVICE_VIDEO_FAILED = 103;
    public static final int READ_PANDA_DEVICE_STREAM_TIMEOUT = 104;
    public static final int READ_PANDA_DEVICE_STREAM_FAILED = 105;
    /**
     * Handled in ChangeVideoStatus by showing the no-privilege text together with the refresh
     * icon.
     */
    public static final int PANDA_DEVICE_VIDEO_NO_LIMIT = 200;
    //窗口状态
    public static final int PANDA_STATUS_INITED = 11;
    public static final int PANDA_STATUS_OPENED = 13;
    public static final int PANDA_STATUS_STOPED = 15;

    private Context mContext;
    private ImageView panda_video_fresh;
    private ProgressBar panda_videowindow_progress;
    private TextView panda_info_camera_tv;
    private TextView panda_video_edge;
    public LiveVideoSurface mLiveVideoSurface = null;

    /**
     * Public, and written by initPlayer and ChangeVideoStatus; it only ever holds one of the three
     * PANDA_STATUS values.
     */
    public int mVideoStatus = PANDA_STATUS_INITED;

    private DeviceInfo mDeiviceInfo;
    private com.in05.link.CCTV.bean.DeviceInfo.Channels mChannel;

    //捕捉画面
    private String detectFaceImgPath = Environment.getExternalStorageDirectory().toString() +"/" + MyApplication.getContext().getPackageName()+"/ChannelIcon/";


    private PandaoDeviceWindowPre pandaoDeviceWindowPre;

    public PandaVideoWindow(Context context) {
        this(context, null);
    }
    public PandaVideoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mContext = context;
        pandaoDeviceWindowPre = new PandaoDeviceWindowPre(null,mContext);
        initView();
        initViewListener();
    }

    private void initView(){
        // Inflating with a null root ignores the layout parameters declared on the layout's root,
        // so addView below gives it RelativeLayout's default wrap-content parameters.
        View view = ((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.panda_video_window, null);
        // This surface's holder supplies the Surface handed to the presenter in initPlayer.
        mLiveVideoSurface = (LiveVideoSurface) view.findViewById(R.id.panda_video_surface);
        panda_video_fresh = (ImageView) view.findViewById(R.id.panda_video_fresh);
        panda_videowindow_progress = (ProgressBar) view.findViewById(R.id.panda_videowindow_progress);
        panda_info_camera_tv = (TextView) view.findViewById(R.id.panda_info_camera_tv);
        panda_video_edge = (TextView) view.findViewById(R.id.panda_video_edge );
        addView(view);
    }

    public void initViewListener(){
        this.panda_video_fresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the refresh icon retries opening with the stored device and channel.
                openVideo();
            }
        });
    }

    public int getVideoStatus(){
        return mVideoStatus;
    }

    /**
     * Always returns 0. With a null device or channel it only hides the surface and refresh icon
     * and keeps the previous pair; a channel with status 0 is stored but gets only the refresh
     * icon, with no presenter call and no status change.
     */
    public int initPlayer(DeviceInfo deviceInfo, DeviceInfo.Channels channel) {
        if ((deviceInfo == null) || (channel == null)) {
            mLiveVideoSurface.setVisibility(View.GONE);
            panda_video_fresh.setVisibility(View.GONE);
            return 0;
        }
        mDeiviceInfo = deviceInfo;
        mChannel = channel;

        if (mChannel.getStatus() == 0) {//通道异常
            mLiveVideoSurface.setVisibility(View.GONE);
            panda_video_fresh.setVisibility(View.VISIBLE);
            return 0;
        }
        pandaoDeviceWindowPre.initPlayer(mDeiviceInfo.getID(),mChannel.getID(),mLiveVideoSurface.sfh.getSurface());
        pandaoDeviceWindowPre.setDetecFaceImgPath(mDeiviceInfo.getID(),mChannel.getID(),detectFaceImgPath);
        mVideoStatus = PANDA_STATUS_INITED;
        return 0;

    }
    public void openVideo() {
        // Starts the stream only when a device is stored and the channel status is 1; the surface
        // stays hidden behind a spinner until an open result arrives in ChangeVideoStatus.
        if (mDeiviceInfo != null && (mChannel == null || mChannel.getStatus() == 1)) {
            mLiveVideoSurface.setVisibility(View.GONE);
            panda_video_fresh.setVisibility(View.GONE);
            panda_videowindow_progress.setVisibility(View.VISIBLE);
            pandaoDeviceWindowPre.openVideo(mDeiviceInfo.getID(),mChannel.getID());
            return;
        }
        // Any other state, including no stored device, falls back to showing the refresh icon.
        mLiveVideoSurface.setVisibility(View.GONE);
        panda_video_fresh.setVisibility(View.VISIBLE);
        panda_videowindow_progress.setVisibility(View.GONE);
    }
    public void stopVideo() {
        // Hides only the spinner; the surface stays visible until the close-success code hides it.
        if (mDeiviceInfo != null && (mChannel == null || mChannel.getStatus() == 1)) {
            panda_videowindow_progress.setVisibility(View.GONE);
            pandaoDeviceWindowPre.StopVideo(mDeiviceInfo.getID(),mChannel.getID());
            return;
        }
        mLiveVideoSurface.setVisibility(View.GONE);
        panda_video_fresh.setVisibility(View.VISIBLE);
        panda_videowindow_progress.setVisibility(View.GONE);
    }

    public String getDeviceId() {
        // Gives null here and -1 in getChannelId until initPlayer has stored a pair.
        return (mDeiviceInfo != null) ? mDeiviceInfo.getID() : null;
    }

    public int getChannelId() {
        return (mChannel != null) ? mChannel.getID() : -1;
    }

    /**
     * Unknown codes change nothing. Example: 100 sets the opened status and shows only the
     * surface, while 101 hides the spinner, shows the refresh icon and sets the stopped status.
     */
    public void ChangeVideoStatus(EventInfo eventInfo) {
        if (eventInfo == null) {
            return;
        }

        int code = eventInfo.getReturnResult();
        switch (code) {
            case OPEN_PANDA_DEVICE_VIDEO_SUCCESS:
                mVideoStatus = PANDA_STATUS_OPENED;
                panda_video_fresh.setVisibility(View.GONE);
                panda_videowindow_progress.setVisibility(View.GONE);
                mLiveVideoSurface.setVisibility(View.VISIBLE);
                break;
            case OPEN_PANDA_DEVICE_VIDEO_FAILED:
                panda_videowindow_progress.setVisibility(View.GONE);
                panda_video_fresh.setVisibility(View.VISIBLE);
                mVideoStatus = PANDA_STATUS_STOPED;
                break;
            case CLOSE_PANDA_DEVICE_VIDEO_SUCCESS:
                mVideoStatus = PANDA_STATUS_STOPED;
                mLiveVideoSurface.setVisibility(View.GONE);
                panda_video_fresh.setVisibility(View.VISIBLE);
                panda_videowindow_progress.setVisibility(View.GONE);
                break;
            // A failed close leaves both the views and the status as they were.
            case CLOSE_PANDA_DEVICE_VIDEO_FAILED:
                break;
            // Both read errors show the refresh icon and mark the window stopped, leaving the
            // spinner and surface visibility untouched.
            case READ_PANDA_DEVICE_STREAM_TIMEOUT:
            case READ_PANDA_DEVICE_STREAM_FAILED:
                panda_video_fresh.setVisibility(View.VISIBLE);
                mVideoStatus = PANDA_STATUS_STOPED;
                break;
            // The status is left unchanged here; only the views and the info text are updated.
            case PANDA_DEVICE_VIDEO_NO_LIMIT:
                panda_videowindow_progress.setVisibility(View.GONE);
                panda_video_fresh.setVisibility(View.VISIBLE);
                panda_info_camera_tv.setVisibility(View.VISIBLE);
                panda_info_camera_tv.setText(UIUtils.getString(R.string.TK_NOPrivilege));
                break;
        }
    }
    public void setQuality(String boxId, int channelId, int quality){
        pandaoDeviceWindowPre.setQuality(boxId,channelId,quality);
    }
    /**
     * Runs on the UI thread, so it can be called from any thread, but the context must be a
     * PandaDeviceActivity or the cast fails.
     */
    public void focuseWindow(final boolean pIsSelect) {
        ((PandaDeviceActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(pIsSelect)
                    panda_video_edge.setBackgroundResource(R.drawable.videowindow_selectshape);
                else
                    panda_video_edge.setBackgroundResource(R.drawable.videowindow_unselectshape);
            }
        });

    }
    /**
     * This and the three calls below need a non-null device and channel stored by initPlayer,
     * since they read the IDs directly.
     */
    public int getQuality(){
        return pandaoDeviceWindowPre.getQuality(mDeiviceInfo.getID(),mChannel.getID());
    }
    public int getStreamNumber(){
        return pandaoDeviceWindowPre.getStreamNumber(mDeiviceInfo.getID(),mChannel.getID());
    }
    public int getDeviceAlarmNum(){
        return pandaoDeviceWindowPre.getDeviceAlarmNum(mDeiviceInfo.getID(),mChannel.getID());
    }
    public int controlAlarmOutPut(int num , int status){
        return pandaoDeviceWindowPre.controlAlarmOutPut(mDeiviceInfo.getID(),mChannel.getID(),num,status);
    }
}
