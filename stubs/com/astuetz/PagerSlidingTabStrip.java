package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for com.astuetz's PagerSlidingTabStrip in the form this app calls it (the served 1.0.1
 * takes the old support ViewPager and has no title click listener, setCurPosition or
 * setIsShowCloudAndLocal). A row of the ViewPager's page titles; the current one is highlighted.
 * Tapping another title shows its page and reports it; on a strip whose screen has the cloud/local
 * choice (its listener implements onTitleClickShowCloud), tapping the current title of the second
 * page (playback) toggles that choice and reports that instead.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The page whose title, tapped again, shows or hides the cloud/local choice.
     */
    private static final int CLOUD_AND_LOCAL_TAB = 1;

    private final LinearLayout tabs;
    private ViewPager pager;
    private int curPosition;
    private boolean isShowCloudAndLocal;
    private boolean hasCloudAndLocal;
    private OnTitleClickListener onTitleClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        notifyDataSetChanged();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
        try {
            hasCloudAndLocal = listener.getClass().getMethod("onTitleClickShowCloud", boolean.class)
                    .getDeclaringClass() != OnTitleClickListener.class;
        } catch (NoSuchMethodException e) {
            hasCloudAndLocal = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Marks a title as the current one; notifyDataSetChanged redraws.
     */
    public void setCurPosition(int position) {
        this.curPosition = position;
    }

    public void setIsShowCloudAndLocal(boolean isShow) {
        this.isShowCloudAndLocal = isShow;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the titles from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            if (hasCloudAndLocal && i == CLOUD_AND_LOCAL_TAB && i == curPosition) {
                title = title + (isShowCloudAndLocal ? " \u25B4" : " \u25BE");
            }
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setTextColor(i == curPosition ? Color.parseColor("#00bcd4") : Color.GRAY);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitle(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onTitle(int position) {
        if (hasCloudAndLocal && position == curPosition && position == CLOUD_AND_LOCAL_TAB) {
            isShowCloudAndLocal = !isShowCloudAndLocal;
            notifyDataSetChanged();
            if (onTitleClickListener != null) {
                onTitleClickListener.onTitleClickShowCloud(isShowCloudAndLocal);
            }
            return;
        }
        curPosition = position;
        pager.setCurrentItem(position);
        notifyDataSetChanged();
        if (onTitleClickListener != null) {
            onTitleClickListener.onTitleClick(position);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(int position);

        /**
         * The cloud/local choice was asked for (true) or closed (false); only screens with that
         * choice need it.
         */
        default void onTitleClickShowCloud(boolean isShow) {
        }
    }
}
