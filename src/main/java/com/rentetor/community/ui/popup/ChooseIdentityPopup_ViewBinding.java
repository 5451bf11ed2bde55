/*
 * Routes clicks on the close icon and the two identity views of ChooseIdentityPopup to its
 * onViewClicked, and removes those listeners on unbind. Only click targets are bound. Each target
 * is kept in its own field so unbind can reach it.
 */
package com.rentetor.community.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ChooseIdentityPopup_ViewBinding implements Unbinder {
  private ChooseIdentityPopup target;

  private View view7f080119;

  private View view7f0802ae;

  private View view7f080278;

  public ChooseIdentityPopup_ViewBinding(final ChooseIdentityPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f080119 = view;
    // Debounced, so a rapid second tap is dropped and the listener is not told of two choices.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner, "method 'onViewClicked'");
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dependent_or_tenant, "method 'onViewClicked'");
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if unbind already ran. target has no fields to null, so it is cleared directly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
  }
}
