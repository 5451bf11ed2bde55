/*
 * Routes clicks on the owner, dependent or tenant, and cancel views of AddHouserIdentityPopup to
 * its onViewClicked, and detaches them again on unbind. Only the three click targets are bound,
 * not fields. Each target is kept in its own field for unbind.
 */
package com.rentetor.community.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class AddHouserIdentityPopup_ViewBinding implements Unbinder {
  private AddHouserIdentityPopup target;

  private View view7f0802ae;

  private View view7f080278;

  private View view7f08025f;

  public AddHouserIdentityPopup_ViewBinding(final AddHouserIdentityPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_owner, "method 'onViewClicked'");
    view7f0802ae = view;
    // Debounced: a second tap that arrives before the posted re-enable is ignored, so one quick
    // double tap reports a single choice.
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind. target is nulled without a local copy because there are no target
    // fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
  }
}
