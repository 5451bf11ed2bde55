/*
 * Wires OrderDetailActivity's layout to its fields and click handling through ButterKnife's
 * Unbinder contract. The constructor looks up each required view under the given root, which is
 * the window's decor view by default, and stores 25 of them in the activity's fields. It puts a
 * debouncing listener on eight clickable views. Every listener forwards to the activity's single
 * onViewClicked(View), which tells the views apart by id. Those eight views are also kept here so
 * unbind can detach their listeners. unbind may run once, and afterwards the activity's bound
 * fields are null.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaychan.library.view.RoundTextView;
import com.rentetor.community.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. Each listener captures
   * target, so a listener left attached keeps the activity reachable from its view.
   */
  private View mRequestRefundView;

  private View mOwnerOptionView;

  private View mBtnPassView;

  private View mBtnSendView;

  private View mLlShopView;

  /**
   * Back, copy and reject have click handlers but no matching activity field, so this class keeps
   * the only reference to them.
   */
  private View mBackView;

  private View mCopyView;

  private View mRejectView;

  /**
   * Binds against the activity's whole window, so the content view must already be set or the
   * required lookups fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast for its field when there is
    // one, then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the named type. The
    // quoted description is what appears in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_request_refund, "field 'mTvRequestRefund' and method 'onViewClicked'");
    target.mTvRequestRefund = Utils.castView(view, R.id.tv_request_refund, "field 'mTvRequestRefund'", RoundTextView.class);
    mRequestRefundView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the refund view: onViewClicked must tell these apart by v.getId().
    view = Utils.findRequiredView(source, R.id.tv_owner_option, "field 'mTvOwnerOption' and method 'onViewClicked'");
    target.mTvOwnerOption = Utils.castView(view, R.id.tv_owner_option, "field 'mTvOwnerOption'", RoundTextView.class);
    mOwnerOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'", TextView.class);
    target.mTvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mTvLogisticsNumber'", TextView.class);
    target.mLlLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'mLlLogistics'", LinearLayout.class);
    target.mRvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'mRvEvaluate'", RecyclerView.class);
    target.mLlEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'mLlEvaluate'", LinearLayout.class);
    target.mLlOwnerOption = Utils.findRequiredViewAsType(source, R.id.ll_owner_option, "field 'mLlOwnerOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'mBtnPass' and method 'onViewClicked'");
    target.mBtnPass = Utils.castView(view, R.id.btn_pass, "field 'mBtnPass'", Button.class);
    mBtnPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBusinessRefundOption = Utils.findRequiredViewAsType(source, R.id.ll_business_refund_option, "field 'mLlBusinessRefundOption'", LinearLayout.class);
    target.mLlBusinessOption = Utils.findRequiredViewAsType(source, R.id.ll_business_option, "field 'mLlBusinessOption'", LinearLayout.class);
    target.mRvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'mRvCommodity'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    mBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onViewClicked'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    mLlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found with findRequiredView and no cast, since only the listener needs this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    mCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onViewClicked'");
    mRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field cleared first, so a repeat call throws instead of
    // releasing an activity twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reaches these fields sees null rather than views of
    // a torn-down layout.
    target.mTvTitle = null;
    target.mTvNamePhone = null;
    target.mTvAddress = null;
    target.mTvShopName = null;
    target.mTvOrderStatus = null;
    target.mTvSummary = null;
    target.mTvTotalPrice = null;
    target.mTvOrderNumber = null;
    target.mTvOrderTime = null;
    target.mTvFreight = null;
    target.mTvRequestRefund = null;
    target.mTvOwnerOption = null;
    target.mTvLogisticsName = null;
    target.mTvLogisticsNumber = null;
    target.mLlLogistics = null;
    target.mRvEvaluate = null;
    target.mLlEvaluate = null;
    target.mLlOwnerOption = null;
    target.mBtnPass = null;
    target.mLlBusinessRefundOption = null;
    target.mLlBusinessOption = null;
    target.mRvCommodity = null;
    target.mLlContent = null;
    target.mBtnSend = null;
    target.mLlShop = null;

    // Listeners are removed before the references are dropped, because a listener left on a view
    // would still hold target.
    mRequestRefundView.setOnClickListener(null);
    mRequestRefundView = null;
    mOwnerOptionView.setOnClickListener(null);
    mOwnerOptionView = null;
    mBtnPassView.setOnClickListener(null);
    mBtnPassView = null;
    mBtnSendView.setOnClickListener(null);
    mBtnSendView = null;
    mLlShopView.setOnClickListener(null);
    mLlShopView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mCopyView.setOnClickListener(null);
    mCopyView = null;
    mRejectView.setOnClickListener(null);
    mRejectView = null;
  }
}
