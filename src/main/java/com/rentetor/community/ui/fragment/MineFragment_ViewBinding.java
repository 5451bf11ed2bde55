/*
 * Connects MineFragment to its inflated layout: five fields get their views by id, and thirteen
 * views get a debounced click listener that forwards to target.onViewClicked. Each clicked view is
 * also held in a field of its own so unbind can remove its listener later. unbind nulls the
 * fragment's fields and the held views and can run only once per binding; a second call throws.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null here makes any further unbind
   * fail.
   */
  private MineFragment target;

  /**
   * Holds the tv_switch_business view, which is both the target's mTvSwitchBusiness field and a
   * click source, so unbind can detach its listener.
   */
  private View mSwitchBusinessView;

  private View mPersonalInfoView;

  private View mMessageView;

  private View mSettingsView;

  private View mMyHouseView;

  private View mPropertyFeeRecordView;

  private View mMyOrderView;

  private View mMyShopCartView;

  private View mMyRepairOrderView;

  private View mMyPostView;

  private View mFeedbackView;

  /**
   * The ll_switch_business row, a different view from tv_switch_business; onViewClicked treats the
   * two ids as one case.
   */
  private View mLlSwitchBusinessView;

  private View mCustomerServiceView;

  /**
   * Every lookup is required: if the layout lacks one of these ids, binding fails with an
   * exception that quotes the description string, such as "field 'mTvName'", instead of leaving a
   * null field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    // One lookup feeds both the field and the click listener; castView then checks that the view
    // really is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_switch_business, "field 'mTvSwitchBusiness' and method 'onViewClicked'");
    target.mTvSwitchBusiness = Utils.castView(view, R.id.tv_switch_business, "field 'mTvSwitchBusiness'", TextView.class);
    mSwitchBusinessView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not start
    // two switch-business request chains or open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks get no field on the target; the reference kept here exists only
    // so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onViewClicked'");
    mPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    mMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
    mSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_house, "method 'onViewClicked'");
    mMyHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_fee_record, "method 'onViewClicked'");
    mPropertyFeeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    mMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_shop_cart, "method 'onViewClicked'");
    mMyShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Opens the repair-order list via onViewClicked; like each row, the click goes through the
    // same single dispatch method.
    view = Utils.findRequiredView(source, R.id.ll_my_repair_order, "method 'onViewClicked'");
    mMyRepairOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_post, "method 'onViewClicked'");
    mMyPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    mFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_business, "method 'onViewClicked'");
    mLlSwitchBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The customer-service row; its click either shows the popup or starts the phone request,
    // depending on the cached number.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    mCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding is marked as released even before the fields below are nulled.
    this.target = null;

    // Nulls the fragment's view fields so it no longer references views of the released layout.
    target.mVStatusBar = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvSwitchBusiness = null;

    // Each anonymous listener captures target, so removing listeners drops those references along
    // with the stored views.
    mSwitchBusinessView.setOnClickListener(null);
    mSwitchBusinessView = null;
    mPersonalInfoView.setOnClickListener(null);
    mPersonalInfoView = null;
    mMessageView.setOnClickListener(null);
    mMessageView = null;
    mSettingsView.setOnClickListener(null);
    mSettingsView = null;
    mMyHouseView.setOnClickListener(null);
    mMyHouseView = null;
    mPropertyFeeRecordView.setOnClickListener(null);
    mPropertyFeeRecordView = null;
    mMyOrderView.setOnClickListener(null);
    mMyOrderView = null;
    mMyShopCartView.setOnClickListener(null);
    mMyShopCartView = null;
    mMyRepairOrderView.setOnClickListener(null);
    mMyRepairOrderView = null;
    mMyPostView.setOnClickListener(null);
    mMyPostView = null;
    mFeedbackView.setOnClickListener(null);
    mFeedbackView = null;
    mLlSwitchBusinessView.setOnClickListener(null);
    mLlSwitchBusinessView = null;
    mCustomerServiceView.setOnClickListener(null);
    mCustomerServiceView = null;
  }
}
