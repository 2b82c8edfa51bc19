/*
 * Attaches the RecyclerView with id panda_device_over_temp_capture to OverTemCaptureFragment's
 * field when ButterKnife binds, and clears that field on unbind.
 */
package com.in05.link.CCTV.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.in05.link.CCTV.R;

public class OverTemCaptureFragment_ViewBinding implements Unbinder {
  private OverTemCaptureFragment target;

  public OverTemCaptureFragment_ViewBinding(OverTemCaptureFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.panda_device_over_temp_capture = Utils.findRequiredViewAsType(source, R.id.panda_device_over_temp_capture, "field 'panda_device_over_temp_capture'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverTemCaptureFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panda_device_over_temp_capture = null;
  }
}
