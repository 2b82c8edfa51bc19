package com.in05.link.CCTV.manager;

import android.content.Context;
import android.media.MediaActionSound;
import android.os.SystemClock;

/**
 * The shutter sound played on a capture. The app ships no sound file, so this plays the
 * platform's own camera shutter click (MediaActionSound.SHUTTER_CLICK).
 */
public class MediaPlayerManager {

    /**
     * How long one click counts as playing; a capture within this time of the last one plays no
     * second click.
     */
    private static final long CLICK_MILLIS = 300;

    private MediaActionSound mMediaActionSound;
    private long mPlayEndTime = 0;

    /**
     * The platform sound needs no context; the parameter keeps the callers' form.
     */
    public MediaPlayerManager(Context context) {
    }

    /**
     * Loads the click ahead of time, so the first capture does not wait for it.
     */
    public void initMediaPlayer() {
        if (mMediaActionSound == null) {
            mMediaActionSound = new MediaActionSound();
            mMediaActionSound.load(MediaActionSound.SHUTTER_CLICK);
        }
    }

    public boolean isPlaying() {
        return SystemClock.uptimeMillis() < mPlayEndTime;
    }

    public void play() {
        initMediaPlayer();
        mMediaActionSound.play(MediaActionSound.SHUTTER_CLICK);
        mPlayEndTime = SystemClock.uptimeMillis() + CLICK_MILLIS;
    }
}
