/*
 * Robolectric tests for two parts the playback tab uses, each built on its own in a plain
 * Activity. The first is MNCalendarVertical, whose day highlight is steered by the static
 * PlaybackFragment.recordDateList and the play-back time kept in CommUtils. The second is
 * ScalePanel, which turns a horizontal drag into the time it seeks, including drags across
 * midnight in either direction. clear resets both shared values after each test, so record days or
 * a play-back time cannot carry over to the next test.
 */
package com.in05.link.CCTV.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.RecordDateList;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.calendar.MNCalendarVertical;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.fragment.PlaybackFragment;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.view.ScalePanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the playback jobs rest on: the played day's highlight, time scale to time. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {

    /**
     * Gives the current "yyyy-MM" prefix used to build the day strings.
     */
    private static final SimpleDateFormat MONTH = new SimpleDateFormat("yyyy-MM");

    @After
    public void clear() {
        PlaybackFragment.recordDateList = null;
        CommUtils.getInstant().setMyPlayBackTime("");
    }

    /** The calendar's visible day cells by day number. */
    private static Map<Integer, View> cells(View view, Map<Integer, View> out) {
        // Counts only tvDay texts whose parent cell is visible, keyed by day number. A repeated
        // number would overwrite an earlier entry, so the size check relies on each visible number
        // being unique.
        if (view.getId() == R.id.tvDay && ((View) view.getParent()).getVisibility() == View.VISIBLE) {
            out.put(Integer.parseInt(((TextView) view).getText().toString()), (View) view.getParent());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cells(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * A day counts as highlighted when its background image is visible and its number is drawn in
     * white.
     */
    private static boolean highlighted(View cell) {
        return cell.findViewById(R.id.iv_bg).getVisibility() == View.VISIBLE
                && ((TextView) cell.findViewById(R.id.tvDay)).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void thePlayedOrTappedDayIsHighlighted() {
        // the played day is highlighted only while the record-day list holds days
        String month = MONTH.format(new Date());
        // Record days 2 and 4 of this month, with the played time on day 3. Only day 3 must be
        // highlighted.
        PlaybackFragment.recordDateList = new Gson().fromJson(
                "{\"data\":[\"" + month + "-02\",\"" + month + "-04\"]}", RecordDateList.class);
        CommUtils.getInstant().setMyPlayBackTime(month + "-03 08:00:00");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MNCalendarVertical calendar = new MNCalendarVertical(activity, null);
        final List<Date> chosen = new ArrayList<>();
        calendar.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date date) {
                chosen.add(date);
            }
        });
        activity.setContentView(calendar);
        // Idles the main looper so the calendar lays out and binds its day cells.
        shadowOf(Looper.getMainLooper()).idle();

        Map<Integer, View> cells = cells(calendar, new HashMap<Integer, View>());
        // Every day of the current month has one visible cell.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), cells.size());
        for (Map.Entry<Integer, View> cell : cells.entrySet()) {
            int day = cell.getKey();
            assertEquals("highlight " + day, day == 3, highlighted(cell.getValue()));
        }

        // a tap chooses that day and takes the highlight from the played day
        cells.get(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chosen.size());
        Calendar c = Calendar.getInstance();
        c.setTime(chosen.get(0));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals("", CommUtils.getInstant().getMyPlayBackTime());
        // The cells are read again after the tap so the highlight check sees their present state.
        cells = cells(calendar, new HashMap<Integer, View>());
        assertTrue(highlighted(cells.get(5)));
        assertFalse(highlighted(cells.get(3)));
    }

    /** Drags the panel's time by a finger move in steps, and returns what it seeks to. */
    private static TimeStruct drag(ScalePanel panel, Calendar start, float by) {
        // A one-element array lets the anonymous listener hand back the last time it was given.
        // The result is null if onSeekTime is never called.
        final TimeStruct[] sought = new TimeStruct[1];
        panel.setOnValueChangeListener(new ScalePanel.OnValueChangeListener() {
            @Override
            public void onSeekTime(TimeStruct timeStruct) {
                sought[0] = timeStruct;
            }

            @Override
            public void onStartSeekTime() {
            }

            @Override
            public void onChangeHour(Calendar mCalendar) {
            }
        });
        panel.setCalendar(start);
        long t = SystemClock.uptimeMillis();
        // Starts at x 400 and moves in ten equal steps. For example, by = -90 gives steps of -9
        // px, ending at x 310.
        float x = 400;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x + by * i / 10, 10, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x + by, 10, 0));
        return sought[0];
    }

    private static String text(TimeStruct t) {
        // The month is printed as returned. The expected "2024-03" strings show that TimeStruct
        // months count from 1.
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", t.getYear(), t.getMonth(), t.getDay(),
                t.getHour(), t.getMinute(), t.getSecond());
    }

    @Test
    public void timeScaleTurnsADragIntoATimeAcrossMidnight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScalePanel panel = new ScalePanel(activity, null);
        // One hour of the scale is 60 dp in pixels. At density 1 that is 60 px, so -1.5 hours is a
        // 90 px move to the left.
        float hour = 60 * activity.getResources().getDisplayMetrics().density;
        Calendar start = Calendar.getInstance();
        // clear zeroes the fields that set does not reach, such as milliseconds.
        start.clear();
        start.set(2024, Calendar.MARCH, 1, 10, 0, 0);

        // finger to the left: later; one and a half hours
        assertEquals("2024-03-01 11:30:00", text(drag(panel, start, -1.5f * hour)));
        // finger to the right: earlier; from 00:30 one hour back is the day before
        start.set(2024, Calendar.MARCH, 1, 0, 30, 0);
        assertEquals("2024-02-29 23:30:00", text(drag(panel, start, hour)));
        // and forward over midnight again
        start.set(2024, Calendar.FEBRUARY, 29, 23, 30, 0);
        assertEquals("2024-03-01 00:30:00", text(drag(panel, start, -hour)));
        // a quick drag that passes midnight within one move still changes the day, both ways
        start.set(2024, Calendar.FEBRUARY, 29, 23, 30, 0);
        // 23:30 plus 20 hours is 19:30 the next day. Each of the ten moves spans 2 hours, so the
        // first move already carries 23:30 to 01:30. 2024 is a leap year, so February 29 exists.
        assertEquals("2024-03-01 19:30:00", text(drag(panel, start, -20 * hour)));
        start.set(2024, Calendar.MARCH, 1, 0, 30, 0);
        assertEquals("2024-02-29 04:30:00", text(drag(panel, start, 20 * hour)));
    }
}
