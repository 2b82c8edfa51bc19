/*
 * Holds a TimePickerView's settings as public fields that the view reads directly; each setter
 * returns the builder so calls chain. The view copies colours, title, type and isDialog while it
 * is being built, so changing those after build() does not reach that view. It reads
 * timeSelectChangeListener again at every wheel change.
 */
package com.in05.link.CCTV.view.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.in05.link.CCTV.view.pickerview.listener.OnTimeSelectChangeListener;
import com.in05.link.CCTV.view.pickerview.listener.OnTimeSelectListener;
import com.in05.link.CCTV.view.pickerview.view.TimePickerView;

/**
 * Collects the settings of a TimePickerView; build() makes it.
 */
public class TimePickerBuilder {

    public final Context context;
    /**
     * Must not be null: the view calls it without a check when the time is confirmed.
     */
    public final OnTimeSelectListener timeSelectListener;
    /**
     * Optional; the view checks it for null before each call.
     */
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /**
     * Which wheels show: year, month, day, hour, minute, second.
     */
    public boolean[] type = {true, true, true, true, true, true};
    public boolean isDialog;
    public String titleText = "";
    public int cancelColor = Color.BLACK;
    public int submitColor = Color.BLACK;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * The array is kept as given, and the view reads type[0] to type[5], so it needs at least six
     * entries in year-to-second order.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * True wraps the picker in a Dialog. False adds it to the activity's content frame, which
     * requires context to be an Activity.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /**
     * Each call makes a new view with its own layout and wheels.
     */
    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
