/*
 * Binds RequestRefundActivity's annotated view fields to views found under a root view and routes
 * clicks on the refund amount, back and commit views to onViewClicked. unbind reverses this: it
 * clears the fields and detaches the three click listeners.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class RequestRefundActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private RequestRefundActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131231425;

  private View view2131230999;

  private View view2131230829;

  /**
   * Binds against the window's decor view, so any view in the activity's layout can be found.
   */
  public RequestRefundActivity_ViewBinding(RequestRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup stops binding with an exception, naming the field or method it was
   * looking for, when the view is absent or of the wrong type.
   */
  public RequestRefundActivity_ViewBinding(final RequestRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'mEtRefundReason'", EditText.class);
    target.mTvReasonLetterCount = Utils.findRequiredViewAsType(source, R.id.tv_reason_letter_count, "field 'mTvReasonLetterCount'", TextView.class);
    // The refund amount view is both a bound field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_refund_amount, "field 'mTvRefundAmount' and method 'onViewClicked'");
    target.mTvRefundAmount = Utils.castView(view, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    view2131231425 = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMaxRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_refund_amount, "field 'mTvMaxRefundAmount'", TextView.class);
    target.mTvLogisticsFee = Utils.findRequiredViewAsType(source, R.id.tv_logistics_fee, "field 'mTvLogisticsFee'", TextView.class);
    target.mEtInformation = Utils.findRequiredViewAsType(source, R.id.et_information, "field 'mEtInformation'", EditText.class);
    target.mTvInfoLetterCount = Utils.findRequiredViewAsType(source, R.id.tv_info_letter_count, "field 'mTvInfoLetterCount'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mRvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'mRvCommodity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestRefundActivity target = this.target;
    // A second unbind throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtRefundReason = null;
    target.mTvReasonLetterCount = null;
    target.mTvRefundAmount = null;
    target.mTvMaxRefundAmount = null;
    target.mTvLogisticsFee = null;
    target.mEtInformation = null;
    target.mTvInfoLetterCount = null;
    target.mRvImg = null;
    target.mRvCommodity = null;

    view2131231425.setOnClickListener(null);
    view2131231425 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
