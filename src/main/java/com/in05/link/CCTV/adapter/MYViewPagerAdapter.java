/*
 * Serves a ViewPager from a list of ready-made views. instantiateItem adds the view at the
 * position to the container and returns that same view as the page key. isViewFromObject can then
 * match pages by identity, and destroyItem removes them again.
 */
package com.in05.link.CCTV.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * A ViewPager adapter whose pages are the given views, in order.
 */
public class MYViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> mViews = new ArrayList<>();

    /**
     * The given list is kept as it is, and the pager is told to reload its pages.
     */
    public void setViews(ArrayList<View> views) {
        mViews = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
