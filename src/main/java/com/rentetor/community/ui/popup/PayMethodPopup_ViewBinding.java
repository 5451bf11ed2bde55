/*
 * Wires a PayMethodPopup to its layout: it finds the two payment text views and the confirm button
 * in source, stores the text views in the popup's fields and routes all three clicks to the
 * popup's onViewClicked(View). The three views are also kept here so unbind can detach their
 * listeners and drop the references. unbind must run at most once.
 */
package com.rentetor.community.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class PayMethodPopup_ViewBinding implements Unbinder {
  private PayMethodPopup target;

  private View view7f0801a0;

  private View view7f0801d6;

  private View view7f08005b;

  public PayMethodPopup_ViewBinding(final PayMethodPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the id is absent from
    // source, so a layout without tv_alipay cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'mTvAlipay' and method 'onViewClicked'");
    target.mTvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
    // Kept only so unbind can clear this listener later.
    view7f0801a0 = view;
    // Each listener passes the clicked view through, so the popup's single onViewClicked can tell
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_pay, "field 'mTvWechatPay' and method 'onViewClicked'");
    target.mTvWechatPay = Utils.castView(view, R.id.tv_wechat_pay, "field 'mTvWechatPay'", TextView.class);
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is found only for its click; the popup gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMethodPopup target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlipay = null;
    target.mTvWechatPay = null;

    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
  }
}
