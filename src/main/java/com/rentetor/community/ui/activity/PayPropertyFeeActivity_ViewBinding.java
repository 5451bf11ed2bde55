/*
 * Connects PayPropertyFeeActivity to its layout: looks up each bound view by id, casts it into the
 * activity's field, and attaches debounced click listeners that all forward to onViewClicked. It
 * keeps the three clickable views so that unbind can detach their listeners, and unbind clears
 * every field it set.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class PayPropertyFeeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PayPropertyFeeActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View tvRightView;
  private View ivBackView;
  private View btnPayView;

  public PayPropertyFeeActivity_ViewBinding(PayPropertyFeeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public PayPropertyFeeActivity_ViewBinding(final PayPropertyFeeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // tv_right is both bound to a field and given a click listener, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Debounced listeners drop clicks that follow the first in quick succession, so a double tap
    // does not trigger pay or navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvChargeStandard = Utils.findRequiredViewAsType(source, R.id.tv_charge_standard, "field 'mTvChargeStandard'", TextView.class);
    target.mTvMonthlyFee = Utils.findRequiredViewAsType(source, R.id.tv_monthly_fee, "field 'mTvMonthlyFee'", TextView.class);
    target.mRvFee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'mRvFee'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // iv_back and btn_pay have no field, only a listener, so the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayPropertyFeeActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvCommunityName = null;
    target.mTvHouseName = null;
    target.mTvArea = null;
    target.mTvChargeStandard = null;
    target.mTvMonthlyFee = null;
    target.mRvFee = null;
    target.mTvTip = null;
    target.mTvTotalAmount = null;
    target.mLlContent = null;

    // Listeners are detached before the view references are dropped, so these views no longer call
    // into the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
