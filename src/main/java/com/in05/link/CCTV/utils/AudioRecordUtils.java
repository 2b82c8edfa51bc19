/*
 * Process-wide singleton for talk-back audio. startRecording and endRecording pass the thing id
 * and channel straight to native openTalkBack and closeTalkBack. The class also holds AudioRecord
 * settings, a capture buffer sized to the platform minimum, and a volume estimate in decibels that
 * reposts itself on a Handler every 200 ms.
 */
package com.in05.link.CCTV.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;

public class AudioRecordUtils {
    /**
     * Created eagerly when the class loads; getInstant always returns this one object.
     */
    private static AudioRecordUtils audioRecordUtils = new AudioRecordUtils();
    private AudioRecordUtils(){ }
    private AudioRecord mAudioRecord = null;
    private int mRecorderBufferSize = 0;
    private boolean isRecording = false;
    private byte[] mAudioData;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * At 8000 Hz, 16-bit PCM and one channel, a second of audio is 8000 × 2 × 1 = 16000 bytes.
     */
    private int mSampleRateInHZ = 8000;
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT ;
    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int readSize = 1;

    public static AudioRecordUtils getInstant(){
        return audioRecordUtils;
    }

    private void initData() {
        isRecording = false;
        // A recorder is built only while the field is null, and the same size feeds both
        // mAudioData and the AudioRecord, so one full read fits the array.
        if (mAudioRecord != null) {
            mAudioRecord.release();
        }
        if (mAudioRecord == null) {
            /**
             *获取最小缓冲区的大小；
             * 注意：缓冲区大小必须至少达到这个值。
             * */
            mRecorderBufferSize = AudioRecord.getMinBufferSize(mSampleRateInHZ, mChannelConfig, mAudioFormat);
            mAudioData = new byte[mRecorderBufferSize];
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mSampleRateInHZ, mChannelConfig, mAudioFormat, mRecorderBufferSize);
        }
    }

    public void startRecording(String mThingId, int mThingChannel){
        openTalkBack(mThingId,mThingChannel);
    }

    public void endRecording(String mThingId, int mThingChannel){
        closeTalkBack(mThingId,mThingChannel);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, and
     * that thread needs a Looper; posted runnables run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void updateMicStatus() {
        long v = 0;
        // 将 buffer 内容取出，进行平方和运算
        for (int i = 0; i < mAudioData.length; i++) {
            // Each byte is squared on its own; at most 128 × 128 = 16384 per byte, and the long
            // sum has ample headroom.
            v += mAudioData[i] * mAudioData[i];
        }
        // 平方和除以读取长度，得到音量大小。
        double mean = v / (double) readSize;
        double volume = 10 * Math.log10(mean);
        // Reposting the runnable keeps the measurement looping every 200 ms until its callbacks
        // are removed from mHandler.
        mHandler.postDelayed(mUpdateMicStatusTimer, 200);
    }

    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * The native implementations must be bound through JNI; otherwise calling these throws
     * UnsatisfiedLinkError.
     */
    private native void openTalkBack(String thingId,int thingChannel);
    private native void closeTalkBack(String thingId,int thingChannel);
    private native void sendTalkBackData(String thingId,int thingChannel,byte[] sendDataBuf);
}
