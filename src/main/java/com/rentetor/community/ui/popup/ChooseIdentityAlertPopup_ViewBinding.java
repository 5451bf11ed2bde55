/*
 * Finds ChooseIdentityAlertPopup's underlined text view by id and clears it on unbind. Click
 * handling is not wired here; the popup attaches its own listener after binding.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ChooseIdentityAlertPopup_ViewBinding implements Unbinder {
  private ChooseIdentityAlertPopup target;

  public ChooseIdentityAlertPopup_ViewBinding(ChooseIdentityAlertPopup target, View source) {
    this.target = target;

    target.mTvChooseIdentity = Utils.findRequiredViewAsType(source, R.id.tv_choose_identity, "field 'mTvChooseIdentity'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseIdentityAlertPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseIdentity = null;
  }
}
