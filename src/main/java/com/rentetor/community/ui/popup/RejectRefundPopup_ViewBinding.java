/*
 * Binds RejectRefundPopup's reason field and its confirm button. The field is written into the
 * popup; the button's clicks call the popup's no-argument onViewClicked. unbind clears both and
 * throws on a second call.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class RejectRefundPopup_ViewBinding implements Unbinder {
  private RejectRefundPopup target;

  private View view7f08a7b9;

  public RejectRefundPopup_ViewBinding(final RejectRefundPopup target, View source) {
    this.target = target;

    View view;
    // Finds the view and checks it is an EditText in one call; a missing id or other view type
    // fails with an exception.
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f08a7b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the popup's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RejectRefundPopup target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReason = null;

    view7f08a7b9.setOnClickListener(null);
    view7f08a7b9 = null;
  }
}
