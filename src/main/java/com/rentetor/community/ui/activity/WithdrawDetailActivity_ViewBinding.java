/*
 * Connects WithdrawDetailActivity to its layout. It assigns the activity's view fields by id from
 * a root view, and routes clicks on the date label and the back button to onViewClicked through
 * debounced listeners. The constructor keeps both clicked views, so unbind can remove their
 * listeners later. unbind clears the fields and the target, and a second call throws.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  private View view2131231349;

  private View view2131230999;


  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvWithdrawAmount'", TextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    // The description string names the field and method that need this view, for the message if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view2131231349 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so rapid taps on the date label do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'mTvMonthMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvWithdrawAmount = null;
    target.mRvRecord = null;
    target.mTvDate = null;
    target.mTvMonthMoney = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
