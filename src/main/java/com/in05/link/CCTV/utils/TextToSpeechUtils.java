package com.in05.link.CCTV.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * @explain 文本转语音工具类
 */
public class TextToSpeechUtils {
    /**
     * Single shared instance; initTTS must run before startAuto, stopAuto or setLanguage, or those
     * calls throw on a null engine.
     */
    private static TextToSpeechUtils audioRecordUtils = new TextToSpeechUtils();

    public static TextToSpeechUtils getInstant() {
        return audioRecordUtils;
    }

    private TextToSpeechUtils() {
    }

    private TextToSpeech textToSpeech;

    private boolean isShutdown;

    /***
     *    初始化TTS
     */
    public void initTTS(Context context) {
        // A call creates the engine only when none exists or the last one was shut down; its
        // context is held until the engine is replaced.
        if (textToSpeech == null || isShutdown) {
            isShutdown = false;
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Pitch and rate are set only after the engine reports success; before that
                    // the engine defaults apply.
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setPitch(1.0f);//音调
                        textToSpeech.setSpeechRate(1.0f);//语速
                    }
                }
            });
        }
    }

    /**
     * 开始语音  文字转语音
     *
     * @param content    要播放的内容
     */
    public void startAuto(String content) {
        // QUEUE_ADD appends after any utterance already playing instead of cutting it off.
        textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null, "audioAttributes");
    }

    /**
     * 停止语音播放 and 关闭语音配置
     */
    public void stopAuto() {
        textToSpeech.stop();
        // After shutdown the engine is marked closed, so a later initTTS builds a new one.
        textToSpeech.shutdown();
        isShutdown = true;
    }

    /**
     * 设置播放语音
     *
     * @param locale  声音对象
     * @param context 上下文
     */
    public void setLanguage(Locale locale, Context context) {
        textToSpeech.setLanguage(locale);
    }
}
