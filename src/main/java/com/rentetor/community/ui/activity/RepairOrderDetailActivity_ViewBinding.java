/*
 * Binds RepairOrderDetailActivity's thirteen view fields from the layout and routes clicks on the
 * commit and back views to onViewClicked(View). unbind() nulls every field, detaches both
 * listeners and throws IllegalStateException if run twice.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class RepairOrderDetailActivity_ViewBinding implements Unbinder {
  private RepairOrderDetailActivity target;

  private View view7f08005d;

  private View view7f0800fe;

  /**
   * Uses the decor view as the root, so views are found only after the content view is set.
   */
  public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairOrderDetailActivity_ViewBinding(final RepairOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException if its id is absent or holds a view of
    // another class, so the layout and the fields must change together.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mTvDealTime'", TextView.class);
    target.mTvRepairUser = Utils.findRequiredViewAsType(source, R.id.tv_repair_user, "field 'mTvRepairUser'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mLlEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'mLlEvaluate'", LinearLayout.class);
    target.mRbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'mRbStars'", RatingBar.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // mBtnCommit is declared as a plain View, so the found view is stored without a cast and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = view;
    view7f08005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the handler picks commit or back by its id.
        target.onViewClicked(p0);
      }
    });
    // The back view has no field; view7f0800fe holds it only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() fail at the check above instead of touching
    // released views.
    this.target = null;

    target.mTvTitle = null;
    target.mLlContent = null;
    target.mTvStatus = null;
    target.mTvHouse = null;
    target.mTvUser = null;
    target.mTvDealTime = null;
    target.mTvRepairUser = null;
    target.mTvContent = null;
    target.mRvImg = null;
    target.mLlEvaluate = null;
    target.mRbStars = null;
    target.mEtComment = null;
    target.mBtnCommit = null;

    // Removing the listeners drops the views' hold on the captured activity.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
  }
}
