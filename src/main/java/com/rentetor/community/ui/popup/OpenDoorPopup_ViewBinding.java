/*
 * Fills an OpenDoorPopup's progress bar and status fields from its content view. No click
 * listeners are set, and unbind, allowed once, just clears the two fields.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class OpenDoorPopup_ViewBinding implements Unbinder {
  private OpenDoorPopup target;

  public OpenDoorPopup_ViewBinding(OpenDoorPopup target, View source) {
    this.target = target;

    target.mPbOpening = Utils.findRequiredViewAsType(source, R.id.pb_opening, "field 'mPbOpening'", ProgressBar.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenDoorPopup target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbOpening = null;
    target.mTvStatus = null;
  }
}
