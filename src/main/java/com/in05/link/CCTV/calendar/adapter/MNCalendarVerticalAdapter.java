/*
 * Turns the precomputed day lists into one list row per month. Each bind recomputes the month from
 * firstMonth and the position and formats it once, using that string both as the title and as the
 * key into mDatas. A fresh item adapter gets the days, the month, this adapter and the colours.
 * Day taps come back through the package-private clickData field and notifyChoose(), which
 * forwards them to the range listener when one is set.
 */
package com.in05.link.CCTV.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.calendar.constant.MNConst;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.calendar.model.MNCalendarItemModel;
import com.in05.link.CCTV.calendar.model.MNCalendarVerticalConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The month list: item i is the month i months after firstMonth, a "yyyy-MM" title over a
 * seven-column grid of its days (mDatas under the same key) drawn by MNCalendarVerticalItemAdapter.
 */
public class MNCalendarVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The days of each month, keyed by "yyyy-MM"; a day tap clears mIsShow in all of them.
     */
    HashMap<String, ArrayList<MNCalendarItemModel>> mDatas;
    /**
     * Never moved here; getMonth clones it before adding, so positions never add up across binds.
     */
    private final Calendar firstMonth;
    private final int countMonth;
    private final MNCalendarVerticalConfig config;
    private OnCalendarRangeChooseListener onCalendarRangeChooseListener;
    /**
     * The last tapped day, set by the item adapter before it calls notifyChoose.
     */
    Date clickData;

    public MNCalendarVerticalAdapter(Context context, HashMap<String, ArrayList<MNCalendarItemModel>> mDatas,
                                     Calendar firstMonth, int countMonth, MNCalendarVerticalConfig config) {
        this.context = context;
        this.mDatas = mDatas;
        this.firstMonth = firstMonth;
        this.countMonth = countMonth;
        this.config = config;
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        this.onCalendarRangeChooseListener = listener;
    }

    /**
     * Reports the tapped day.
     */
    void notifyChoose() {
        // With no listener set, the tap is dropped.
        if (onCalendarRangeChooseListener != null) {
            onCalendarRangeChooseListener.onRangeDate(clickData);
        }
    }

    private Calendar getMonth(int position) {
        // Working on a clone matters, because add() on firstMonth itself would shift every later
        // bind; position 2 with firstMonth on March 1 gives May 1.
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        return month;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        // 8 dp in pixels; at density 2.0 this is 16 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        layout.addView(title);
        RecyclerView days = new RecyclerView(context);
        days.setLayoutManager(new GridLayoutManager(context, 7));
        // Turned off so the inner grid does not take scroll gestures and the outer month list
        // scrolls as one.
        days.setNestedScrollingEnabled(false);
        layout.addView(days);
        return new MonthHolder(layout, title, days);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonthHolder monthHolder = (MonthHolder) holder;
        Calendar month = getMonth(position);
        // Built with the same formatter MNCalendarVertical used for the keys, so the lookup
        // matches; a month with no entry would give null days.
        String key = MNConst.sdf_yyyy_MM.format(month.getTime());
        monthHolder.title.setText(key);
        // A new item adapter on each bind, so a recycled row never keeps another month's days.
        monthHolder.days.setAdapter(new MNCalendarVerticalItemAdapter(context, mDatas.get(key), month, this, config));
    }

    @Override
    public int getItemCount() {
        // Fixed at construction; MNCalendarVertical builds a new adapter instead of changing this
        // count.
        return countMonth;
    }

    private static class MonthHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final RecyclerView days;

        MonthHolder(LinearLayout itemView, TextView title, RecyclerView days) {
            super(itemView);
            this.title = title;
            this.days = days;
        }
    }
}
