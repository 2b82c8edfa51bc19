package com.in05.link.CCTV.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Surface;

import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.mvp.view.PandaDeviceWindowInterfase;
import com.in05.link.CCTV.nativeFuntion.PandaDeviceVideoPlayer;

/**
 * Presenter for one video window. Every call passes the device id and channel on to a single
 * player instance owned by this object.
 */
public class PandaoDeviceWindowPre {
    private Context mContext;
    private PandaDeviceWindowInterfase mPlayWindowInterface;
    private final PandaDeviceVideoPlayer pandaDeviceVideoPlayer;

    public PandaoDeviceWindowPre(PandaDeviceWindowInterfase playWindowInterface, Context context) {
        pandaDeviceVideoPlayer = new PandaDeviceVideoPlayer();
        this.mPlayWindowInterface = playWindowInterface;
        this.mContext = context;
    }

    /**
     *  注册单路设备的设备id, 通道号
     * @param deviceId      设备Id
     * @param channelid     设备通道号
     * @param surface       用于解码视频的Surface
     */
    public void initPlayer(String deviceId, int channelid,Surface surface) {
        // The surface is registered together with the device id and channel, so this must run
        // before openVideo for that same pair.
        pandaDeviceVideoPlayer.registerDeviceInfo(surface, deviceId, channelid);
    }

    /**
     *  打开视频
     * @param deviceId      设备Id
     * @param channelid     设备通道号
     */
    public void openVideo(String deviceId, int channelid) {

        // The preference is read again on every open, so changing the hardware decoding setting
        // takes effect the next time a video opens.
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("hardDecod", MyApplication.getContext().MODE_PRIVATE);
        // Hardware decoding defaults to on when the preference has never been written.
        boolean hard_decof_flag = sharedPreferences.getBoolean("hardDecodFlag", true);

        pandaDeviceVideoPlayer.openVideo(deviceId,channelid,hard_decof_flag);
    }


    /**
     *  关闭视频
     * @param deviceId      设备Id
     * @param channelid     设备通道号
     */
    public void StopVideo(String deviceId, int channelid) {
        // Stopping goes only through the same device id and channel pair that was registered in
        // initPlayer.
        pandaDeviceVideoPlayer.stopVideo(deviceId,channelid);
    }

    /**
     * @param deviceId    设备id
     * @param channelid   设备通道
     * @param detecFaceImgPath   人脸检测图片路径
     */
    public void setDetecFaceImgPath(String deviceId, int channelid, String detecFaceImgPath) {
        pandaDeviceVideoPlayer.setDetecFaceImgPath(deviceId,channelid,detecFaceImgPath);
    }


    /**
     * @param deviceId  设备id
     * @param channelid 设备通道号
     * @param quality_level 码流等级
     */
    public void setQuality(String deviceId, int channelid, int quality_level) {
        pandaDeviceVideoPlayer.setQuality(deviceId,channelid,quality_level);
    }

    /**
     * @param deviceId  设备id
     * @param channelId 设备通道号
     * 获取码流等级
     */
    public int getQuality(String deviceId, int channelId){
        return pandaDeviceVideoPlayer.getQuality(deviceId,channelId);
    }

    /**
     * @param deviceId  设备id
     * @param channelId 设备通道号
     *  获取设备通道流数量信息
     */
    public int getStreamNumber(String deviceId, int channelId){
        return pandaDeviceVideoPlayer.getStreamNumber(deviceId,channelId);
    }


    /**
     * @param deviceId  设备id
     * @param channelId 设备通道号
     *  获取设备输入输出接口数
     */
    public int getDeviceAlarmNum(String deviceId, int channelId){
        return pandaDeviceVideoPlayer.getDeviceAlarmNum(deviceId,channelId);
    }


    /**
     * @param deviceId  设备id
     * @param channelId 设备通道号
     * @param alarmOutNo  告警口号
     * @param status      控制状态
     *   控制告警输出状态
     */
    public int controlAlarmOutPut(String deviceId, int channelId, int alarmOutNo,
                                               int status){
       // The player's result code is returned unchanged; this class does not check it.
       return pandaDeviceVideoPlayer.controlAlarmOutPut(deviceId,channelId,alarmOutNo,status);
    }
}
