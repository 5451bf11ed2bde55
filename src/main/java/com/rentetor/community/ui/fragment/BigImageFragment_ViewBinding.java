/*
 * Assigns BigImageFragment's PhotoView from the source view by id, failing on a missing or
 * mistyped view. unbind nulls it, and a second unbind throws.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.rentetor.community.R;

public class BigImageFragment_ViewBinding implements Unbinder {
  private BigImageFragment target;

  public BigImageFragment_ViewBinding(BigImageFragment target, View source) {
    this.target = target;

    target.mPvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'mPvPic'", PhotoView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared before the fragment's field is reset.
    BigImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvPic = null;
  }
}
