/*
 * Looks up fourteen views of a PandaDeviceActivity by resource id, checks that each has the
 * expected type, and stores it in the matching field of the activity. On unbind it sets all of
 * those fields back to null. The lookup happens once, at construction, and the instance keeps the
 * activity only so it knows what to clear later. Unbind can succeed only once per instance.
 */
package com.in05.link.CCTV.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.view.NoScrollViewPager;
import com.in05.link.CCTV.view.PandaGridViewPager;

public class PandaDeviceActivity_ViewBinding implements Unbinder {
  private PandaDeviceActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the required lookups throw.
   */
  public PandaDeviceActivity_ViewBinding(PandaDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is missing under source, or its view is of another type, the
   * call throws with the quoted field description in its message. A layout change must therefore
   * keep these ids and view types.
   */
  public PandaDeviceActivity_ViewBinding(PandaDeviceActivity target, View source) {
    this.target = target;

    target.panda_device_back = Utils.findRequiredViewAsType(source, R.id.panda_device_back, "field 'panda_device_back'", ImageView.class);
    target.panda_device_name = Utils.findRequiredViewAsType(source, R.id.panda_device_name, "field 'panda_device_name'", TextView.class);
    target.panda_scroll_view = Utils.findRequiredViewAsType(source, R.id.panda_scroll_view, "field 'panda_scroll_view'", PandaGridViewPager.class);
    target.panda_point = Utils.findRequiredViewAsType(source, R.id.panda_point, "field 'panda_point'", LinearLayout.class);
    target.panda_pagerSliding = Utils.findRequiredViewAsType(source, R.id.panda_pagerSliding, "field 'panda_pagerSliding'", PagerSlidingTabStrip.class);
    target.panda_viewPager = Utils.findRequiredViewAsType(source, R.id.panda_viewPager, "field 'panda_viewPager'", NoScrollViewPager.class);
    target.panda_device_pause_statrt_refresh = Utils.findRequiredViewAsType(source, R.id.panda_device_pause_statrt_refresh, "field 'panda_device_pause_statrt_refresh'", ImageView.class);
    target.panda_device_stream = Utils.findRequiredViewAsType(source, R.id.panda_device_stream, "field 'panda_device_stream'", ImageView.class);
    target.panda_device_rl = Utils.findRequiredViewAsType(source, R.id.panda_device_rl, "field 'panda_device_rl'", RelativeLayout.class);
    target.panda_device_stream_rg = Utils.findRequiredViewAsType(source, R.id.panda_device_stream_rg, "field 'panda_device_stream_rg'", RadioGroup.class);
    target.panda_device_stream_rb_1 = Utils.findRequiredViewAsType(source, R.id.panda_device_stream_rb_1, "field 'panda_device_stream_rb_1'", RadioButton.class);
    target.panda_device_stream_rb_2 = Utils.findRequiredViewAsType(source, R.id.panda_device_stream_rb_2, "field 'panda_device_stream_rb_2'", RadioButton.class);
    target.panda_device_stream_rb_3 = Utils.findRequiredViewAsType(source, R.id.panda_device_stream_rb_3, "field 'panda_device_stream_rb_3'", RadioButton.class);
    target.panda_device_title_layout = Utils.findRequiredViewAsType(source, R.id.panda_device_title_layout, "field 'panda_device_title_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PandaDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a second unbind call hits the IllegalStateException above
    // instead of clearing the fields again.
    this.target = null;

    // Clearing each field removes the activity's references to the bound views, so reading any of
    // them after unbind gives null.
    target.panda_device_back = null;
    target.panda_device_name = null;
    target.panda_scroll_view = null;
    target.panda_point = null;
    target.panda_pagerSliding = null;
    target.panda_viewPager = null;
    target.panda_device_pause_statrt_refresh = null;
    target.panda_device_stream = null;
    target.panda_device_rl = null;
    target.panda_device_stream_rg = null;
    target.panda_device_stream_rb_1 = null;
    target.panda_device_stream_rb_2 = null;
    target.panda_device_stream_rb_3 = null;
    target.panda_device_title_layout = null;
  }
}
