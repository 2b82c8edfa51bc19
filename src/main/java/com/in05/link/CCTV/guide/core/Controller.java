package com.in05.link.CCTV.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.in05.link.CCTV.guide.NewbieGuide;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a guide's pages one after the other over the activity's content, each until it is tapped.
 * A guide is shown at most showCounts times per label; the count is kept in the "NewbieGuideCount"
 * preferences under the label. Each page's inflated view is posted on EventBus, where the
 * activity fills in its texts.
 */
public class Controller {

    private final NewbieGuide.Builder builder;
    private final SharedPreferences counts;
    private FrameLayout overlay;
    private int current;

    public Controller(NewbieGuide.Builder builder) {
        this.builder = builder;
        counts = builder.activity.getSharedPreferences("NewbieGuideCount", Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = counts.getInt(builder.label, 0);
        if (shown >= builder.showCounts || builder.guidePages.isEmpty()) {
            return;
        }
        counts.edit().putInt(builder.label, shown + 1).commit();
        overlay = new FrameLayout(builder.activity);
        overlay.setBackgroundColor(Color.parseColor("#b3000000"));
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(current + 1);
            }
        });
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    private void showPage(int page) {
        current = page;
        overlay.removeAllViews();
        if (page >= builder.guidePages.size()) {
            remove();
            return;
        }
        View view = LayoutInflater.from(builder.activity).inflate(builder.guidePages.get(page).getLayoutRes(), overlay, false);
        overlay.addView(view);
        EventBus.getDefault().post(view);
    }

    public void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
