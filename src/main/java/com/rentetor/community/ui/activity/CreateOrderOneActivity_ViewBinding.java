/*
 * Binds the order screen's views and clicks to its activity. The constructor looks up each
 * required view in source, stores eight of them in target's fields, and sends clicks on three
 * views (back, address, pay) to target.onViewClicked through a DebouncingOnClickListener. Those
 * three clickable views are kept in fields so that unbind can remove their listeners. unbind is
 * meant to run once: it nulls every field it set and throws if the bindings are already cleared.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class CreateOrderOneActivity_ViewBinding implements Unbinder {
  private CreateOrderOneActivity target;

  private View view7f080117;

  private View view7f0800dd;

  private View view7f080077;

  public CreateOrderOneActivity_ViewBinding(CreateOrderOneActivity target) {
    // This constructor binds against the window's decor view, so the activity's content must
    // already be set, or a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderOneActivity_ViewBinding(final CreateOrderOneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
    target.mRvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'mRvCommodity'", RecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // All three clickable views share target.onViewClicked, which tells them apart by the view
    // passed in as p0.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is kept so that unbind can clear its listener later.
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_address, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderOneActivity target = this.target;
    // Nulling target first means a second call to unbind throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNamePhone = null;
    target.mTvAddress = null;
    target.mTvReceiveAddress = null;
    target.mRvCommodity = null;
    target.mTvTotalPrice = null;
    target.mLlAddress = null;
    target.mFlContent = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity alive.
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
