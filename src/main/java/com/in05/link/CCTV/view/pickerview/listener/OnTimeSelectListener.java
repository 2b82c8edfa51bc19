package com.in05.link.CCTV.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the picked time is confirmed; v is the view the picker was shown for.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
