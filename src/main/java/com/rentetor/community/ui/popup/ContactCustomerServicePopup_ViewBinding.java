/*
 * Connects a ContactCustomerServicePopup to its content view: it fills mTvPhone and sends call and
 * cancel clicks to the popup's onViewClicked. The two button views are held so unbind can detach
 * their listeners; unbind also clears the popup's field and may run only once.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ContactCustomerServicePopup_ViewBinding implements Unbinder {
  private ContactCustomerServicePopup target;

  private View view7f08a817;

  private View view7f084bb5;

  /**
   * The popup calls ButterKnife.bind with its content view, which arrives here as source.
   */
  public ContactCustomerServicePopup_ViewBinding(final ContactCustomerServicePopup target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
    view7f08a817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f084bb5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactCustomerServicePopup target = this.target;
    // A second unbind throws, as target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;

    view7f08a817.setOnClickListener(null);
    view7f08a817 = null;
    view7f084bb5.setOnClickListener(null);
    view7f084bb5 = null;
  }
}
