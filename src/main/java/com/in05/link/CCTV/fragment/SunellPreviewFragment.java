/*
 * Shows the current page as a one-based "page/total" subtitle on the host activity whenever the
 * album preview page changes. The host must be a SunellPreviewActivity, or the cast fails.
 */
package com.in05.link.CCTV.fragment;

import com.in05.link.CCTV.activity.SunellPreviewActivity;
import com.in05.link.CCTV.album.AlbumPreviewFragment;

/**
 * 预览
 */
public class SunellPreviewFragment extends AlbumPreviewFragment {
    @Override
    public void onPageChanged(int i) {
        super.onPageChanged(i);
        if (i < mData.size()) {
            // Index 2 of 5 items gives "3/5".
            String subTitle = i + 1+"/"+mData.size();
            ((SunellPreviewActivity)getActivity()).setSubtitle(subTitle);
        }
    }
}
