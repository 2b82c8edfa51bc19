/*
 * Turns touch gestures on a live video window into pan, tilt, zoom and positioning commands, and
 * forwards player operations (video, PTZ session, audio, recording, capture, quality, fisheye,
 * alarms) to a LiveVideoPlayer keyed by device ID and channel. movePTZ receives each MotionEvent.
 * Down arms a one-second long-press timer. Move converts finger velocity into a PTZ speed. Up or
 * cancel stops PTZ, and a tap or two-finger release sends a 3D positioning command scaled to the
 * size set through setSurfaceWightHeight. Pinches go through mPZTScaleGestureDetector, whose
 * listener sends fixed-speed zoom steps and sets isZoom, which suppresses positioning on the next
 * ACTION_UP. Fields carry finger points, speeds and flags from one event to the next, so events
 * must arrive in gesture order.
 */
package com.in05.link.CCTV.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;

import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.mvp.view.VideoPlayWindowInterfase;
import com.in05.link.CCTV.nativeFuntion.LiveVideoPlayer;
import com.in05.link.CCTV.view.LiveVideoSurface;
import com.in05.link.CCTV.view.VideoPlayWindow;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 公有视频操作方法都由此出
 */

public class VideoPlayWindowPre {


    /**
     * Top of the PTZ speed scale; a touch velocity of TOUCH_MOVE_SPEED_VALUE_MAX maps to this
     * value.
     */
    private final int SUNELL_PTZ_SPEED_VALUE_MAX = 64; // Sunell ptz最大速度
    /**
     * Touch velocity in pixels per second that maps to full PTZ speed; faster drags are not
     * clamped and give speeds above 64.
     */
    private final int TOUCH_MOVE_SPEED_VALUE_MAX = 1000; // Touch事件的最大速度value
    /**
     * Units argument for computeCurrentVelocity, so the velocities read back are in pixels per
     * second.
     */
    private final int COMPUTE_VELOCITY_TIME = 1000; // 每秒毫秒数

    public static final String TAG = "VideoPlayWindowPre";
    private final VideoPlayWindow mVideoPlayWindow;
    private VideoPlayWindowInterfase mPlayWindowInterface;
    /**
     * Recycled and set to null on ACTION_UP and ACTION_CANCEL; movePTZ obtains a new tracker at
     * the start of the next event.
     */
    private VelocityTracker m_vTracker = VelocityTracker.obtain();
    /**
     * Gate that lets a gesture start movement only while true; sending MovePTZ clears it, and no
     * code in this class sets it true again.
     */
    public boolean mIsPtzOver = true;
    /**
     * Set by the pinch listener; while true, ACTION_UP skips ThreeDimensionalLocation so a pinch
     * is not also taken as a positioning tap.
     */
    private boolean isZoom = false;
    /**
     * Written by the timer thread after one second of holding and read on the touch thread in
     * ACTION_MOVE.
     */
    private boolean isLongClickModule = false;
    /**
     * Down points are recorded at ACTION_POINTER_DOWN; the Up points at ACTION_POINTER_UP feed the
     * two-finger positioning in ACTION_UP.
     */
    int nFinger1DownSrcX;
    int nFinger1DownSrcY;
    int nFinger2DownSrcX;
    int nFinger2DownSrcY;
    int nFinger1UpSrcX;
    int nFinger1UpSrcY;
    int nFinger2UpSrcX;
    int nFinger2UpSrcY;
    /**
     * Finger spacing when the second finger lands; compared with the release spacing to choose the
     * sign of the zoom ratio.
     */
    float oldDistance = 1.0f;
    boolean isSingleFingerTap = false;
    private static final float SPACE_ZOOM = 10.f;        //捏合缩放的最小间距
    private int m_ParentWidth = 0;                        //父窗口宽
    private int m_ParentHeight = 0;                        //父窗口高
    /**
     * True from ACTION_DOWN until a nonzero drag speed is applied; ACTION_UP sends positioning
     * only while it is still true.
     */
    private boolean isThreeDimensional = true;
    private Timer timer;
    /**
     * Scale factor from the previous onScale call; m_In and m_Out latch the last zoom direction
     * sent, so a zoom command goes out only when the direction changes.
     */
    float m_scaleFactor = 1.0f;
    boolean m_In = false;
    boolean m_Out = false;
    /**
     * Volatile because onScaleEnd's background thread reads it to detect a newer pinch.
     */
    volatile long startTime = 0;
    long endTime = 0;
    int x = 0;
    int y = 0;
    /**
     * Last nonzero drag speed, reused along one axis once long-press mode is active.
     */
    float mSpeedX = 0.0f;
    float mSpeedY = 0.0f;


    public final ScaleGestureDetector mPZTScaleGestureDetector;

    /**
     * The listener reads mVideoPlayWindow.mRealtimePlayer and the window's device and channel, so
     * the caller must pass touch events to mPZTScaleGestureDetector as well as to movePTZ.
     */
    public VideoPlayWindowPre (VideoPlayWindowInterfase videoPlayWindowInterfase, VideoPlayWindow videoPlayWindow, Context context) {
        mVideoPlayWindow = videoPlayWindow;
        mPlayWindowInterface = videoPlayWindowInterfase;
        mPZTScaleGestureDetector = new ScaleGestureDetector(context, new PZTScaleGestureListener());
    }

    /**
     * Surface size in pixels used to turn release points into percent offsets from the centre;
     * while either half is 0 the single-tap path returns without sending anything.
     */
    public void setSurfaceWightHeight(int width, int height){
        m_ParentWidth = width;
        m_ParentHeight = height;
    }

    /**
     * 计算两点位置间的间距 （捏合手势的判断）
     *
     * @param x  点1的x
     * @param y  点1的y
     * @param x1 点2的x
     * @param y1 点2的y
     * @return 间距
     */
    private float spacing(float x, float y, float x1, float y1) {
        // Euclidean distance; for example (0,0) and (3,4) give 5.
        float pointX = x - x1;
        float pointY = y - y1;
        return (float) Math.sqrt(pointX * pointX + pointY * pointY);
    }

    public void movePTZ(LiveVideoPlayer realtimePlayer, DeviceInfo device, int channel, MotionEvent event) {
        // Reset on every event, so a move inside the 5-pixel dead zone leaves both speeds at 0.
        float speedX = 0;
        float speedY = 0;
        if (m_vTracker == null) {
            m_vTracker = VelocityTracker.obtain();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reference point for the 5-pixel dead zone in ACTION_MOVE.
                x = (int) event.getX();
                y = (int) event.getY();
                isSingleFingerTap = true;
                isThreeDimensional = true;
                // A new Timer is created on every ACTION_DOWN. It is cancelled on ACTION_UP and
                // on ACTION_CANCEL.
                timer = new Timer();
                // 按住超过1秒进入长按模式
                TimerTask longPressTask = new TimerTask() {
                    @Override
                    public void run() {
                        isLongClickModule = true;
                    }
                };
                // Runs on the Timer's own thread after 1000 ms; lifting the finger sooner cancels
                // it, so long-press mode never starts.
                timer.schedule(longPressTask, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - x) > 5 || Math.abs(event.getY() - y) > 5) {
                    // The tracker is cleared before each sample, so only the current event is in
                    // it when velocity is computed.
                    m_vTracker.clear();
                    m_vTracker.addMovement(event);
                    m_vTracker.computeCurrentVelocity(COMPUTE_VELOCITY_TIME);
                    float xVelocity = m_vTracker.getXVelocity();
                    float yVelocity = m_vTracker.getYVelocity();
                    // Example: 500 px/s becomes 500 * 64 / 1000 = 32.
                    speedX = changeTouchSpeedToSunellPTZSpeed(xVelocity);
                    speedY = changeTouchSpeedToSunellPTZSpeed(yVelocity);
                }
                // In long-press mode, if either new speed equals the stored one (for instance both
                // 0 inside the dead zone), the stored speed is resent on its dominant axis only.
                // Example: stored (20, -5) keeps X, zeroes Y and sends (-20, 0).
                if(isLongClickModule && (mSpeedX == speedX || mSpeedY == speedY)) {
                    if (mIsPtzOver) {
                        mIsPtzOver = false;
                        if (Math.abs(mSpeedX) >= Math.abs(mSpeedY)) {
                            mSpeedY = 0;
                        } else {
                            mSpeedX = 0;
                        }
                        // Both speeds are negated, so the command runs opposite in sign to the
                        // finger's velocity.
                        realtimePlayer.MovePTZ(device.getID(), channel, -mSpeedX, -mSpeedY);
                    }
                    // Long-press mode is already on, so the timer is dropped here.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;
                }else{
                    // A nonzero speed marks the gesture as a drag, which blocks positioning on
                    // release, and stores the speed for long-press reuse.
                    if(speedX != 0 || speedY != 0) {
                        isThreeDimensional = false;
                        mSpeedX = speedX;
                        mSpeedY = speedY;
                        if (mIsPtzOver) {
                            mIsPtzOver = false;
                            realtimePlayer.MovePTZ(device.getID(), channel, -speedX, -speedY);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (m_vTracker != null) { // 释放移动手势监听器对象
                    m_vTracker.clear();
                    m_vTracker.recycle();
                    m_vTracker = null;
                }
                isLongClickModule = false;
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                // Stops any movement from this gesture before a positioning command can be sent.
                realtimePlayer.StopPTZ(device.getID(), channel);
                if(isThreeDimensional){
                    // A single-finger tap: both points are set to pointer 0, so width and height
                    // are 0 and become the surface size, and the zoom ratio argument is 0.
                    // Example: on an 800x600 surface, a tap at (600,150) gives X =
                    // (600-400)*100/400 = 50 and Y = (150-300)*100/300 = -50.
                    if (isSingleFingerTap) {
                        nFinger1UpSrcX = (int) event.getX(0);
                        nFinger1UpSrcY = (int) event.getY(0);
                        nFinger2UpSrcX = (int) event.getX(0);
                        nFinger2UpSrcY = (int) event.getY(0);
                        float currentFingerSpacing = spacing(nFinger1UpSrcX, nFinger1UpSrcY, nFinger2UpSrcX, nFinger2UpSrcY);
                        int ObliqueLength = 0;    //缩放比例
                        int width = 0;
                        int height = 0;
                        int nCurrentX = 0;                    //当前双手势结束后当前位置
                        int nCurrentY = 0;                    //当前双手势结束后当前位置
                        int nParentWidth = 0;                //父窗口宽一半
                        int nParentHeight = 0;                //父窗口高一半
                        int sunellSpeedX = 0;                //相对中心的位置百分比
                        int sunellSpeedY = 0;                //相对中心的位置百分比
                        width = Math.abs((nFinger2UpSrcX - nFinger1UpSrcX));        //GoTo的长方形宽按两指放开后的位置计算
                        height = Math.abs((nFinger2UpSrcY - nFinger1UpSrcY));        //GoTo的长方形高同上
                        if (width == 0 && height == 0) {    //限定最大值
                            width = m_ParentWidth;
                            height = m_ParentHeight;
                        }
                        nCurrentX = nFinger1UpSrcX + ((nFinger2UpSrcX - nFinger1UpSrcX) / 2);                //结束后当前位置
                        nCurrentY = nFinger1UpSrcY + ((nFinger2UpSrcY - nFinger1UpSrcY) / 2);
                        nParentWidth = m_ParentWidth / 2;                                                    //父窗口高宽一半
                        nParentHeight = m_ParentHeight / 2;
                        // Returns before the divisions while the surface size is still unset.
                        if (nParentWidth == 0 || nParentHeight == 0) {
                            return;
                        }
                        sunellSpeedX = (nCurrentX - nParentWidth) * 100 / nParentWidth;    //结束后当前位置减去父窗口的宽高一半的数值
                        sunellSpeedY = (nCurrentY - nParentHeight) * 100 / nParentHeight;
                        ObliqueLength = (m_ParentWidth * m_ParentHeight) / (width * height);
                        if (!isZoom) {
                            realtimePlayer.ThreeDimensionalLocation(device.getID(), channel, sunellSpeedX, sunellSpeedY, 0);
                        }
                    } else {
                        // Two-finger release: the rectangle between the fingers at the moment one
                        // lifted sets the centre and the zoom ratio.
                        float currentFingerSpacing = spacing(nFinger1UpSrcX, nFinger1UpSrcY, nFinger2UpSrcX, nFinger2UpSrcY);
                        int ObliqueLength = 0;    //缩放比例
                        int width = 0;
                        int height = 0;
                        int nCurrentX = 0;                    //当前双手势结束后当前位置
                        int nCurrentY = 0;                    //当前双手势结束后当前位置
                        int nParentWidth = 0;                //父窗口宽一半
                        int nParentHeight = 0;                //父窗口高一半
                        int sunellSpeedX = 0;                //相对中心的位置百分比
                        int sunellSpeedY = 0;                //相对中心的位置百分比
                        width = Math.abs((nFinger2UpSrcX - nFinger1UpSrcX));        //GoTo的长方形宽按两指放开后的位置计算
                        height = Math.abs((nFinger2UpSrcY - nFinger1UpSrcY));        //GoTo的长方形高同上
                        if (width == 0 || height == 0) {    //限定最大值
                            width = m_ParentWidth;
                            height = m_ParentHeight;
                        }
                        nCurrentX = nFinger1UpSrcX + ((nFinger2UpSrcX - nFinger1UpSrcX) / 2);                //结束后当前位置
                        nCurrentY = nFinger1UpSrcY + ((nFinger2UpSrcY - nFinger1UpSrcY) / 2);
                        nParentWidth = m_ParentWidth / 2;                                                    //父窗口高宽一半
                        nParentHeight = m_ParentHeight / 2;
                        sunellSpeedX = (nCurrentX - nParentWidth) * 100 / nParentWidth;    //结束后当前位置减去父窗口的宽高一半的数值
                        sunellSpeedY = (nCurrentY - nParentHeight) * 100 / nParentHeight;
                        // Integer ratio of surface area to finger-rectangle area. Example: 800x600
                        // surface and fingers 200x150 apart give 480000 / 30000 = 16; a rectangle
                        // larger than the surface gives 0.
                        ObliqueLength = (m_ParentWidth * m_ParentHeight) / (width * height);
                        // Release spacing under SPACE_ZOOM sends nothing.
                        if (currentFingerSpacing >= SPACE_ZOOM) {
                            // Fingers that ended closer than they started make the ratio negative.
                            // Example: spacing 300 at down and 250 at release sends -16.
                            if(oldDistance > currentFingerSpacing){
                                ObliqueLength = -ObliqueLength;
                            }
                            if (!isZoom) {
                                realtimePlayer.ThreeDimensionalLocation(device.getID(), channel, sunellSpeedX, sunellSpeedY, ObliqueLength);
                            }
                        }
                    }
                }
                // Cleared on every release so the pinch flag does not suppress the next gesture.
                isZoom = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (m_vTracker != null) { // 释放移动手势监听器对象
                    m_vTracker.clear();
                    m_vTracker.recycle();
                    m_vTracker = null;
                }
                isLongClickModule = false;
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                realtimePlayer.StopPTZ(device.getID(), channel);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends single-tap mode and records the starting spacing.
                isSingleFingerTap = false;
                // Only pointer indices 0 and 1 are read; any extra fingers are ignored.
                nFinger1DownSrcX = (int) event.getX(0);
                nFinger1DownSrcY = (int) event.getY(0);
                nFinger2DownSrcX = (int) event.getX(1);
                nFinger2DownSrcY = (int) event.getY(1);
                oldDistance = spacing(nFinger1DownSrcX, nFinger1DownSrcY, nFinger2DownSrcX, nFinger2DownSrcY);
                break;
            // Recorded when one of two fingers lifts; the final ACTION_UP reads these.
            case MotionEvent.ACTION_POINTER_UP:
                nFinger1UpSrcX = (int) event.getX(0);
                nFinger1UpSrcY = (int) event.getY(0);
                nFinger2UpSrcX = (int) event.getX(1);
                nFinger2UpSrcY = (int) event.getY(1);
                break;
        }
    }

    /**
     * Binds the render surface to this device and channel in the player.
     */
    public void initPlayer(DeviceInfo device, int channel, LiveVideoPlayer realtimePlayer, LiveVideoSurface surface){
        realtimePlayer.registerPlayInfor(surface, device.getID(), channel);
    }

    /**
     * Returns the player's result code unchanged, as do the other int-returning wrappers below.
     */
    public int openVideo(DeviceInfo device, int channel, LiveVideoPlayer realtimePlayer){
       return realtimePlayer.OpenVideo(device.getID(), channel);
    }

    public void stopVideo(DeviceInfo device, int channel, LiveVideoPlayer realtimePlayer){
        realtimePlayer.StopVideo(device.getID(), channel);
    }

    public int openPTZ(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        return realtimePlayer.OpenPTZ(device.getID(), chnID);
    }

    public int stopPTZ(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        return realtimePlayer.StopPTZ(device.getID(), chnID);
    }

    public void ClosePTZ(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        realtimePlayer.ClosePTZ(device.getID(), chnID);
    }

    /**
     * The player's methods take device ID and channel in differing orders; these wrappers all take
     * (device, channel) and reorder, e.g. channel comes first here.
     */
    public int getStreamNumber(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        return realtimePlayer.getStreamNumber(chnID, device.getID());
    }

    public int setQuality(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer, int quality){
        return realtimePlayer.setQuality(chnID, device.getID(), quality);
    }

    public int starAudio(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        return realtimePlayer.startAudio(chnID, device.getID());
    }

    public int stopAudio(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        return realtimePlayer.stopAudio(chnID, device.getID());
    }

    public int startRecord(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer, String videoPath){
        return realtimePlayer.startRecord(device.getID(), chnID, videoPath);
    }

    public void stopRecord(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        realtimePlayer.stopRecord(chnID, device.getID());
    }

    public int getQuality(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer){
        return  realtimePlayer.getQuality(chnID, device.getID());
    }

    public int capture(DeviceInfo device, int chnID, LiveVideoPlayer realtimePlayer, String savePath){
        return  realtimePlayer.capture(chnID, device.getID(), savePath);
    }

    public void onPinchGrs (LiveVideoPlayer realtimePlayer, DeviceInfo device, int chnID, int nSpeedZ , float focus){
        realtimePlayer.onPinchGrs(device.getID(), chnID, nSpeedZ, focus);
    }

    public void resetSurface (DeviceInfo device, int chnId, LiveVideoPlayer realtimePlayer){
        realtimePlayer.resetSurface(device.getID(), chnId);
    }

    public void  openFishEye(DeviceInfo device, int chnId, LiveVideoPlayer realtimePlayer, boolean isOpen){
        realtimePlayer.OpenFishEye(device.getID(), chnId, isOpen);
    }

    public void setFishDisplayMode (DeviceInfo device, int chnId, LiveVideoPlayer realtimePlayer, int mode){
        realtimePlayer.setFishDisplayMode(device.getID(), chnId, mode);
    }

    public void changeImageWithCoordParam(LiveVideoPlayer realtimePlayer, String deviceId, int chnId, float x, float y, int param){
        realtimePlayer.changeImageWithCoordParam(deviceId, chnId, x, y, param);
    }

    public void doubleClicks(LiveVideoPlayer realtimePlayer, String deviceId, int chnId){
        realtimePlayer.doubleClicks(deviceId, chnId);
    }

    public void setCruise(DeviceInfo device, int chnId, LiveVideoPlayer realtimePlayer, boolean isOpen){
        realtimePlayer.setCruise(device.getID(), chnId, isOpen);
    }

    public void translaXY(DeviceInfo device, int chnId, int Xtimes, int Ytimes, int Ztimes, float nScale){
    }

    public void electronicAmplification(DeviceInfo device, int chnId, LiveVideoPlayer realtimePlayer, float ScaledIndexX, float ScaledIndexY, int width, float zoom){
        realtimePlayer.ElectronicAmplification(device.getID(), chnId, ScaledIndexX, ScaledIndexY, width, zoom);
    }

    /**
     * Reads the current quality first, so the returned parameters match the stream in use.
     */
    public String getVideoParam(DeviceInfo device, int cl_iChn, LiveVideoPlayer realtimePlayer){
        int m_iQuality =  realtimePlayer.getQuality(cl_iChn, device.getID());
       return  realtimePlayer.GetVideoParam(device.getID(), cl_iChn, m_iQuality);
    }

    public int setVideoParam(String deviceId, int chnId, String info, LiveVideoPlayer realtimePlayer){
        return realtimePlayer.SetVideoParam(deviceId, chnId, info);
    }

    public int getDeviceAlarmNum(String deviceId, int chnId, LiveVideoPlayer realtimePlayer){
        return  realtimePlayer.GetDeviceAlarmNum(deviceId, chnId);
    }

    public int controlAlarmOutPut(String deviceId, int chnId, int alarmId, int status, LiveVideoPlayer realtimePlayer){
        return  realtimePlayer.ControlAlarmOutPut(deviceId, chnId, alarmId, status);
    }

    public void setPanoramicMode(LiveVideoPlayer realtimePlayer, String deviceId, int chnId, int mode){
        realtimePlayer.setPanoramicMode(deviceId, chnId, mode);
    }

    public void   set_auto_rotate(LiveVideoPlayer realtimePlayer, String deviceId, int chnId, int auto_rotate){
        realtimePlayer.set_auto_rotate(deviceId, chnId, auto_rotate);
    }

    /**
     * @param touchSpeed ：Touch事件的速度
     * @Description: 将touch事件的速度值，变换为ptz指令的速度值
     */
    private float changeTouchSpeedToSunellPTZSpeed(float touchSpeed) {
        // No clamping and the sign is kept: -1000 px/s gives -64, 2000 px/s gives 128.
        return (touchSpeed * SUNELL_PTZ_SPEED_VALUE_MAX) / TOUCH_MOVE_SPEED_VALUE_MAX;
    }


    public class PZTScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Because onScale always returns false, the detector keeps measuring from the span at
            // onScaleBegin, so the factor is cumulative, e.g. 200 px apart at start and 180 now
            // gives 0.9.
            float nSpeedValue = detector.getScaleFactor();

            Log.d("devlog", "devlog_nSpeedValue2 = " + nSpeedValue);

            // A factor of exactly 1.0 changes no state.
            if (nSpeedValue != 1.0) {

                // Example: previous 1.0, now 0.95, difference 0.05 over the 0.01 threshold, with
                // no zoom-in latched, so -32 is sent once and m_In latches it.
                if (m_scaleFactor > nSpeedValue && !m_In && Math.abs(m_scaleFactor - nSpeedValue) > 0.01f) {
                    mVideoPlayWindow.mRealtimePlayer.zoom(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID(), -32);
                    m_Out = false;
                    m_In = true;
                    Log.d("devlog", "devlog_onScale1");
                } else if (m_scaleFactor < nSpeedValue && !m_Out && Math.abs(m_scaleFactor - nSpeedValue) > 0.01f) {
                    mVideoPlayWindow.mRealtimePlayer.zoom(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID(), 32);
                    m_Out = true;
                    m_In = false;
                    Log.d("devlog", "devlog_onScale2");
                }else if(Math.abs(m_scaleFactor - nSpeedValue) <= 0.01f){
                    m_Out = false;
                    m_In = false;
                    Log.d("devlog", "devlog_onScale3");
                }
                // Marks a pinch so the next ACTION_UP skips positioning.
                isZoom = true;
                m_scaleFactor = nSpeedValue;
            }

            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            Log.d("devlog", "devlog_nSpeedValue1 = " + detector.getScaleFactor());

            // Stamps this pinch; onScaleEnd's thread compares against it to see whether a newer
            // pinch has started.
            startTime = System.currentTimeMillis();

            // Baseline for the cumulative factor, which starts again at 1 for each pinch.
            m_scaleFactor = 1.0f;

            // Stops any drag movement from movePTZ before zoom commands start.
            mVideoPlayWindow.mRealtimePlayer.StopPTZ(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID());

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            endTime = System.currentTimeMillis();
            // Captures this pinch's start time for the check after the delay.
            final long scaleStartTime = startTime;

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // 捏合时间过短时延迟停止缩放
                    if (endTime - startTime < 600) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // A pinch that began during the sleep changed startTime, so this thread exits
                    // and leaves the stop to that pinch.
                    if (startTime != scaleStartTime) {
                        return;
                    }

                    Log.d("devlog", "devlog_nSpeedValue3 = " + detector.getScaleFactor());

                    // Runs on the background thread; the flags below are reset from it as well.
                    mVideoPlayWindow.mRealtimePlayer.StopPTZ(mVideoPlayWindow.getDeviceInfo().getID(), mVideoPlayWindow.getChannelInfo().getID());

                    isZoom = false;
                    m_Out = false;
                    m_In = false;

                    Log.d("devlog", "devlog_onScale4");
                }
            }).start();
        }

    }
}
