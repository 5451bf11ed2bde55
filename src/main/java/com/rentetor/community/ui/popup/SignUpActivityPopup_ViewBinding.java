/*
 * Binds SignUpActivityPopup's three text fields and its commit button. The fields are written
 * straight into the popup; the button's clicks call the popup's no-argument onViewClicked, and the
 * button is kept here only so unbind can remove that listener. unbind nulls the popup's fields and
 * throws if called a second time.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class SignUpActivityPopup_ViewBinding implements Unbinder {
  private SignUpActivityPopup target;

  private View view7f085477;

  public SignUpActivityPopup_ViewBinding(final SignUpActivityPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or is not an EditText, so a layout lacking any of
    // the three fields cannot be bound.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    // The commit button gets no popup field; only its click matters.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f085477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivityPopup target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the popup's EditText references empty; using them after unbind
    // would fail.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtNumber = null;

    view7f085477.setOnClickListener(null);
    view7f085477 = null;
  }
}
