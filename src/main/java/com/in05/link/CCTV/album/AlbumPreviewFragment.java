/*
 * Builds a black full-screen pager over the AlbumBean list in the arguments. It creates a fresh
 * ImageView for each page the pager asks for and fills it through AlbumFragment.load at screen
 * width. Every page selection goes to onPageChanged, which reports the index and the list size to
 * the listener, if one is set.
 */
package com.in05.link.CCTV.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pages through the album items of the argument "data", starting at "pos"; each page shows one
 * photo, or a video's first frame.
 */
public class AlbumPreviewFragment extends Fragment {

    protected ArrayList<AlbumBean> mData;
    private PageChangedListener mPageChangedListener;

    public void setPageChangedListener(PageChangedListener pageChangedListener) {
        mPageChangedListener = pageChangedListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must hold data and pos. mData exists only from here on, and getCount and
        // onPageChanged rely on it.
        mData = getArguments().getParcelableArrayList("data");
        ViewPager pager = new ViewPager(inflater.getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AlbumFragment.load(mData.get(position).path, image, getResources().getDisplayMetrics().widthPixels);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed here and built anew if shown again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        // The change listener is added before this, so a start page other than the current one is
        // reported through onPageChanged like a swipe.
        pager.setCurrentItem(getArguments().getInt("pos"));
        return pager;
    }

    /**
     * Called with the page now shown.
     */
    public void onPageChanged(int i) {
        if (mPageChangedListener != null) {
            mPageChangedListener.setPage(i, mData.size());
        }
    }

    public interface PageChangedListener {
        /**
         * page is the zero-based index and complete is the item count, so the third of ten items
         * gives (2, 10).
         */
        void setPage(int page, int complete);
    }
}
