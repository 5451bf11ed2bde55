/*
 * Fills BankCardActivity's four text fields from the view tree and sends clicks on the back and
 * bind views to its onViewClicked. It keeps those two views so unbind can detach their listeners.
 * unbind clears the fields and the listeners, and it throws if it is called a second time.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View ivBackView;

  private View btnBindView;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView, makes these lookups throw with the field's
    // name in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the clearing starts, so a repeat unbind fails fast with
    // IllegalStateException.
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvCardNumber = null;
    target.mTvBankName = null;

    // Each listener is removed before its view reference is dropped, so the views stop routing
    // clicks to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
