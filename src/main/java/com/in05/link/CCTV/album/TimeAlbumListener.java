/*
 * Callback contract with a boolean mode-change hook and two hooks that each take an image path and
 * a target ImageView.
 */
package com.in05.link.CCTV.album;

import android.widget.ImageView;

interface TimeAlbumListener {

    void onChooseModeChange(boolean mode);

    void loadOverrideImage(String path, ImageView imageView);

    // 加载大图
    void loadImage(String path, ImageView imageView);
}
