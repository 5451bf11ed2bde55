/*
 * Binds VerifyTenantPopup's pass and reject buttons, routing both clicks to its
 * onViewClicked(View) with the clicked view. The popup has no bound fields, so unbind only removes
 * the two listeners and forgets the views; a second unbind throws.
 */
package com.rentetor.community.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class VerifyTenantPopup_ViewBinding implements Unbinder {
  private VerifyTenantPopup target;

  private View view7f080062;

  private View view7f080063;

  public VerifyTenantPopup_ViewBinding(final VerifyTenantPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_pass is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'onViewClicked'");
    view7f080062 = view;
    // The view is passed on so the popup can tell pass from reject by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    view7f080063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The check reads the field itself; once cleared below, a further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Nothing is nulled in the popup, since this binding never wrote a field into it.
    view7f080062.setOnClickListener(null);
    view7f080062 = null;
    view7f080063.setOnClickListener(null);
    view7f080063 = null;
  }
}
