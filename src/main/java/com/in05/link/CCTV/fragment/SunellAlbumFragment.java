/*
 * Connects two AlbumFragment hooks to SunellAlbumActivity: changes of choose mode go to the
 * activity, and preview opens SunellPreviewActivity with the items and start position.
 */
package com.in05.link.CCTV.fragment;

import com.in05.link.CCTV.activity.SunellAlbumActivity;
import com.in05.link.CCTV.activity.SunellPreviewActivity;
import com.in05.link.CCTV.album.AlbumBean;
import com.in05.link.CCTV.album.AlbumFragment;

import java.util.ArrayList;

/**
 * 相册: the album of SunellAlbumActivity, whose menu follows the choose mode, previewing in
 * SunellPreviewActivity.
 */
public class SunellAlbumFragment extends AlbumFragment {

    /**
     * Empty public constructor, which Android needs to recreate the fragment.
     */
    public SunellAlbumFragment() {
    }

    @Override
    public void onChooseModeChange(boolean mode) {
        ((SunellAlbumActivity) getActivity()).onChooseModeChange(mode);
    }

    @Override
    protected void preview(ArrayList<AlbumBean> items, int position) {
        SunellPreviewActivity.start(getActivity(), items, position);
    }
}
