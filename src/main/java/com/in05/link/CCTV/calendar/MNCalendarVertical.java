/*
 * Builds the calendar in code: a header of short weekday names in the default locale, then a
 * RecyclerView whose adapter setMonths() rebuilds from the constructor and from each change of
 * countMonth. setMonths() computes every month's day cells up front, keyed by "yyyy-MM", hands
 * them with the first month to MNCalendarVerticalAdapter, and scrolls to the last item. The
 * listener is kept in a field so each rebuilt adapter gets it again.
 */
package com.in05.link.CCTV.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.calendar.adapter.MNCalendarVerticalAdapter;
import com.in05.link.CCTV.calendar.constant.MNConst;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.calendar.model.MNCalendarItemModel;
import com.in05.link.CCTV.calendar.model.MNCalendarVerticalConfig;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * A vertical calendar: a row of weekday names over a scrolling list of months, the last of them
 * the current month. Each month shows whole weeks, Sunday first; a tapped day goes to the range
 * listener.
 */
public class MNCalendarVertical extends LinearLayout {

    private final RecyclerView recyclerView;
    private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();
    private int countMonth = 1;
    private OnCalendarRangeChooseListener onCalendarRangeChooseListener;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        // The returned array is indexed by the Calendar constants, SUNDAY 1 through SATURDAY 7, so
        // the loop reads only elements 1 to 7.
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView day = new TextView(context);
            day.setText(weekdays[i]);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(Color.GRAY);
            // Width 0 with weight 1 splits the row into seven equal columns, lining up with the
            // seven-column day grid below.
            week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Height 0 with weight 1 gives the month list all the height left under the header.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setMonths();
    }

    /**
     * Shows the countMonth months up to the current one.
     */
    public void setMnCalendar_countMonth(int countMonth) {
        // The whole adapter is rebuilt; for example, 3 set in May shows March, April and May.
        this.countMonth = countMonth;
        setMonths();
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        // Storing the field first lets later setMonths() calls hand the listener to new adapters;
        // the cast holds because the constructor has already set a MNCalendarVerticalAdapter.
        this.onCalendarRangeChooseListener = listener;
        ((MNCalendarVerticalAdapter) recyclerView.getAdapter()).setOnCalendarRangeChooseListener(listener);
    }

    private void setMonths() {
        Calendar firstMonth = Calendar.getInstance();
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstMonth.set(Calendar.HOUR_OF_DAY, 0);
        firstMonth.set(Calendar.MINUTE, 0);
        firstMonth.set(Calendar.SECOND, 0);
        firstMonth.set(Calendar.MILLISECOND, 0);
        // From the 1st of the current month at midnight, steps back countMonth - 1 months; for
        // example, 3 in May gives March 1. Zeroing the time keeps the before() test below on whole
        // days.
        firstMonth.add(Calendar.MONTH, 1 - countMonth);

        HashMap<String, ArrayList<MNCalendarItemModel>> datas = new HashMap<>();
        for (int i = 0; i < countMonth; i++) {
            Calendar month = (Calendar) firstMonth.clone();
            month.add(Calendar.MONTH, i);
            // From the Sunday on or before the 1st to the Saturday on or after the last day.
            Calendar day = (Calendar) month.clone();
            // DAY_OF_WEEK runs from SUNDAY 1 to SATURDAY 7, so this steps back 0 to 6 days; a
            // month starting on Wednesday (4) goes back 3 days.
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
            Calendar end = (Calendar) month.clone();
            end.add(Calendar.MONTH, 1);
            ArrayList<MNCalendarItemModel> days = new ArrayList<>();
            // Keeps adding days while before the next month's 1st, then until a Sunday, so the
            // list length is a multiple of seven; a month ending on a Saturday stops right at the
            // next 1st.
            while (day.before(end) || day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                days.add(new MNCalendarItemModel(day.getTime(), null));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The adapter builds its lookup keys with the same formatter, so these keys must stay
            // in this format.
            datas.put(MNConst.sdf_yyyy_MM.format(month.getTime()), days);
        }
        MNCalendarVerticalAdapter adapter = new MNCalendarVerticalAdapter(getContext(), datas, firstMonth, countMonth, config);
        adapter.setOnCalendarRangeChooseListener(onCalendarRangeChooseListener);
        recyclerView.setAdapter(adapter);
        // Position countMonth - 1 is the current month.
        recyclerView.scrollToPosition(countMonth - 1);
    }
}
