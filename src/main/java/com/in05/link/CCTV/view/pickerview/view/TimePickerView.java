/*
 * Builds its whole layout once in the constructor: a title bar over six NumberPicker wheels in a
 * vertical container, first set to the current time. Every wheel change narrows the day wheel to
 * the picked month's length, then reports the time to the optional change listener. Confirming
 * dismisses the picker, then hands the time and the view given to show() to the select listener.
 * Wheels that type hides keep their values and still count in the result.
 */
package com.in05.link.CCTV.view.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.view.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker: a title bar (cancel, title, confirm) over one wheel each for year,
 * month, day, hour, minute and second (those the builder's type turns on). Confirming reports the
 * picked time as a Date. Shown as a dialog, or else at the bottom of the activity.
 */
public class TimePickerView {

    /**
     * Indexes into mWheels, ranges and builder.type alike, so all three must keep the same
     * year-to-second order.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final TimePickerBuilder mBuilder;
    private final LinearLayout mContainer;
    /**
     * Always six wheels, even when some are hidden, so getTime and setDate can rely on every
     * index.
     */
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Dialog mDialog;
    /**
     * Set by show(v) and passed to the select listener on confirm; null if confirm somehow happens
     * before any show.
     */
    private View mClickView;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, R.string.TK_Cancel, builder.cancelColor);
        // Resource 0 means no text from resources; the builder's title is set on the next line.
        TextView title = barText(context, 0, Color.BLACK);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, R.string.TK_OK, builder.submitColor);
        bar.addView(cancel);
        // Zero width with weight 1 gives the title all leftover space between cancel and confirm,
        // so its centred text sits mid-bar.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        mContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // Minimum and maximum per wheel in index order; the day's 31 is only a starting maximum
        // that updateDays narrows.
        int[][] ranges = {{1970, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < mWheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            // A hidden wheel still holds the value setDate gave it. With seconds hidden, for
            // example, getTime keeps the seconds of the moment the picker was built.
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Runs for every wheel, not just year and month, so a year change also fixes
                    // February: 2024 allows 29 days, 2023 allows 28.
                    updateDays();
                    if (mBuilder.timeSelectChangeListener != null) {
                        mBuilder.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mContainer.addView(wheels);
        // Needs all six wheels in mWheels first, since setDate writes every one.
        setDate(Calendar.getInstance());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the picker before the callback, so the listener runs after it has gone
                // from the screen.
                dismiss();
                mBuilder.timeSelectListener.onTimeSelect(getTime(), mClickView);
            }
        });

        if (builder.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContainer);
        } else {
            mDialog = null;
        }
    }

    private static TextView barText(Context context, int textRes, int color) {
        TextView text = new TextView(context);
        if (textRes != 0) {
            text.setText(textRes);
        }
        text.setTextColor(color);
        text.setTextSize(16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    /**
     * Keeps the day wheel within the days of the picked month.
     */
    private void updateDays() {
        // clear() followed by set(year, month, 1) gives the first of the picked month with no
        // leftover time fields.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mWheels[YEAR].getValue(), mWheels[MONTH].getValue() - 1, 1);
        // NumberPicker lowers its current value when the maximum drops below it. For example, 31
        // March with the month moved to April gives Calendar month 3, 30 days, and the day becomes
        // 30.
        mWheels[DAY].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Sets the wheels to the given time.
     */
    public void setDate(Calendar date) {
        mWheels[YEAR].setValue(date.get(Calendar.YEAR));
        // Calendar months run 0 to 11, the wheel shows 1 to 12.
        mWheels[MONTH].setValue(date.get(Calendar.MONTH) + 1);
        // Widens or narrows the day range for the new month before the day is set. Otherwise 31
        // March set while the wheels showed February would be cut to 28 or 29.
        updateDays();
        mWheels[DAY].setValue(date.get(Calendar.DAY_OF_MONTH));
        mWheels[HOUR].setValue(date.get(Calendar.HOUR_OF_DAY));
        mWheels[MINUTE].setValue(date.get(Calendar.MINUTE));
        mWheels[SECOND].setValue(date.get(Calendar.SECOND));
    }

    private Date getTime() {
        Calendar time = Calendar.getInstance();
        // Clearing first leaves milliseconds at zero rather than those of the current moment.
        time.clear();
        time.set(mWheels[YEAR].getValue(), mWheels[MONTH].getValue() - 1, mWheels[DAY].getValue(),
                mWheels[HOUR].getValue(), mWheels[MINUTE].getValue(), mWheels[SECOND].getValue());
        return time.getTime();
    }

    /**
     * Shows the picker; v is handed back to the select listener.
     */
    public void show(View v) {
        mClickView = v;
        if (mDialog != null) {
            mDialog.show();
        } else if (mContainer.getParent() == null) {
            // Requires the builder's context to be an Activity whenever the picker is not a
            // dialog.
            ViewGroup content = ((Activity) mBuilder.context).findViewById(android.R.id.content);
            // android.R.id.content is a FrameLayout, so its params put the picker full-width at
            // the bottom over the page.
            content.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Closes the picker.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
    }

    /**
     * The dialog the picker is shown in, null when it is not built as a dialog.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The picker's own layout (title bar and wheels), inside the dialog's content frame.
     */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
