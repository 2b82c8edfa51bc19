/*
 * Connects the three views that FingerprintActivity marks with @BindView by looking each one up by
 * id under a source view and checking its type. unbind clears those fields again.
 */
package com.in05.link.CCTV.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.in05.link.CCTV.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // The single-argument form searches the activity's window decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    target.biometricprompt_ic_finger_img = Utils.findRequiredViewAsType(source, R.id.biometricprompt_ic_finger_img, "field 'biometricprompt_ic_finger_img'", ImageView.class);
    target.biometricprompt_ic_finger_tv = Utils.findRequiredViewAsType(source, R.id.biometricprompt_ic_finger_tv, "field 'biometricprompt_ic_finger_tv'", TextView.class);
    target.biometricprompt_psw = Utils.findRequiredViewAsType(source, R.id.biometricprompt_psw, "field 'biometricprompt_psw'", TextView.class);
  }

  @Override
  public void unbind() {
    FingerprintActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.biometricprompt_ic_finger_img = null;
    target.biometricprompt_ic_finger_tv = null;
    target.biometricprompt_psw = null;
  }
}
