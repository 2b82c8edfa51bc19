/*
 * Looks up the twelve views of PhotoActivity by resource id, checks that each has the expected
 * type, and assigns it to the activity's field. On unbind it sets those fields back to null. The
 * crop view field mUCropView is bound from the id cropImageView, so the field name and id differ
 * there. Unbind can succeed only once per instance.
 */
package com.in05.link.CCTV.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.in05.link.CCTV.R;
import com.yalantis.ucrop.view.UCropView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   * PhotoActivity.onCreate does this by calling setContentView before it binds.
   */
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or its view is of another type, so
   * PhotoActivity's layout must keep all twelve ids with these types.
   */
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.photo_back = Utils.findRequiredViewAsType(source, R.id.photo_back, "field 'photo_back'", ImageView.class);
    target.photo_title = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photo_title'", TextView.class);
    target.take_picture_img = Utils.findRequiredViewAsType(source, R.id.take_picture_img, "field 'take_picture_img'", ImageView.class);
    target.take_picture_tv = Utils.findRequiredViewAsType(source, R.id.take_picture_tv, "field 'take_picture_tv'", TextView.class);
    target.photo_img = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photo_img'", ImageView.class);
    target.photo_tv = Utils.findRequiredViewAsType(source, R.id.photo_tv, "field 'photo_tv'", TextView.class);
    target.crop_layout = Utils.findRequiredViewAsType(source, R.id.crop_layout, "field 'crop_layout'", LinearLayout.class);
    target.crop_back = Utils.findRequiredViewAsType(source, R.id.crop_back, "field 'crop_back'", LinearLayout.class);
    target.crop_back_tv = Utils.findRequiredViewAsType(source, R.id.crop_back_tv, "field 'crop_back_tv'", TextView.class);
    target.crop_ok = Utils.findRequiredViewAsType(source, R.id.crop_ok, "field 'crop_ok'", TextView.class);
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mUCropView'", UCropView.class);
    target.take_photo_img_layout = Utils.findRequiredViewAsType(source, R.id.take_photo_img_layout, "field 'take_photo_img_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a repeat unbind throw instead of running twice. After this,
    // every field below reads null.
    this.target = null;

    target.photo_back = null;
    target.photo_title = null;
    target.take_picture_img = null;
    target.take_picture_tv = null;
    target.photo_img = null;
    target.photo_tv = null;
    target.crop_layout = null;
    target.crop_back = null;
    target.crop_back_tv = null;
    target.crop_ok = null;
    target.mUCropView = null;
    target.take_photo_img_layout = null;
  }
}
