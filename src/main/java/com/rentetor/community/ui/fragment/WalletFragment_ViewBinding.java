/*
 * Connects WalletFragment's annotated fields and click handler to the views of its inflated
 * layout, and undoes that wiring on unbind. The constructor looks up six fields by id and routes
 * three buttons to onViewClicked. unbind nulls the same fields and detaches the listeners kept in
 * view7f08007e, view7f0802ed and view7f0802f1. A binding can be unbound only once.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View view7f08007e;

  private View view7f0802ed;

  private View view7f0802f1;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    // Temporary holder for each clickable view; each is also kept in its own field so unbind can
    // reach it.
    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing a bound view
    // fails here rather than later with a null field.
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'mTvWalletAmount'", TextView.class);
    target.mTvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvWithdrawAmount'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    view7f08007e = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_detail, "method 'onViewClicked'");
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_detail, "method 'onViewClicked'");
    view7f0802f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusBar = null;
    target.mTvBalance = null;
    target.mTvWalletAmount = null;
    target.mTvWithdrawAmount = null;
    target.mLlContent = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the fragment.
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0802f1.setOnClickListener(null);
    view7f0802f1 = null;
  }
}
