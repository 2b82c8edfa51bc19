/*
 * Builds one modal progress dialog in the constructor and reuses it. show() and canncel() only
 * toggle that same Dialog, and each checks isShowing() first, so a repeated call to either does
 * nothing.
 */
package com.in05.link.CCTV.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal dialog with a spinner and a message, shown while an operation runs; the user cannot
 * dismiss it, canncel() does.
 */
public class WaitDialog {

    private final Dialog mDialog;

    public WaitDialog(Activity activity, int stringRes) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels by screen density; for example, a density of 2.0 gives 32 px,
        // used around the layout and again as the gap between the spinner and the message.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setText(stringRes);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        // Both flags off means neither the back key nor a tap outside can close it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void canncel() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
