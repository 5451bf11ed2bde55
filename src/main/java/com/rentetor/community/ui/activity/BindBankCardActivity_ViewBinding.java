/*
 * Binds BindBankCardActivity's title, three inputs and two account-type labels, and sends clicks
 * on those labels, the back view and the commit button to onViewClicked. The labels are both
 * fields and click targets, so each is found once, cast into its field and also kept for listener
 * removal. unbind undoes both kinds of binding and may run only once.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View tvPublicView;

  private View tvPrivateView;

  private View ivBackView;

  private View btnCommitView;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // The root is the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    // The description names both the field and the method, so the exception for a missing view
    // identifies everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_public, "field 'mTvPublic' and method 'onViewClicked'");
    // castView throws at bind time if the found view is not a TextView.
    target.mTvPublic = Utils.castView(view, R.id.tv_public, "field 'mTvPublic'", TextView.class);
    tvPublicView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a double tap on commit does not run checkContent twice at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'mTvPrivate' and method 'onViewClicked'");
    target.mTvPrivate = Utils.castView(view, R.id.tv_private, "field 'mTvPrivate'", TextView.class);
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so a second unbind throws instead of clearing twice.
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtCardNumber = null;
    target.mEtBankName = null;
    target.mTvPublic = null;
    target.mTvPrivate = null;

    // Listeners are detached before each view reference is dropped.
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
