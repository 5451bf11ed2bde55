/*
 * Wires the views of a HomeFragment layout into the fragment's fields and sends clicks on twelve
 * of them to the fragment's single onViewClicked handler; unbind undoes both. The constructor
 * looks each view up by id in the source view and casts it where the field has a specific type. It
 * also keeps a private reference to every clickable view so that unbind can detach that view's
 * listener later. Construct it once, after the layout exists, and call unbind at most once: unbind
 * sets target to null, so a second call throws.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.stx.xmarqueeview.XMarqueeView;
import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * This field and the other clickable-view fields below are kept only so unbind can remove their
   * listeners. Nothing else reads them.
   */
  private View tvCommunityNameView;

  private View llCommunityActivityView;

  private View llShop1View;

  private View llShop2View;

  private View ivMessageView;

  private View llPropertyFeeView;

  private View llLockView;

  private View llCommunityView;

  private View llVideoTalkView;

  private View seeMoreNoticeView;

  private View moreActivityView;

  private View moreBusinessDisplayView;

  /**
   * If an id is missing from source, the findRequired lookups throw with the given field or method
   * description. A layout that loses one of these ids therefore fails here, not later as a null
   * field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // mVStatusBar is fetched as a plain View, so no type cast is checked for it.
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", XMarqueeView.class);
    target.mIvActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
    target.mIvShop1 = Utils.findRequiredViewAsType(source, R.id.iv_shop1, "field 'mIvShop1'", ImageView.class);
    target.mIvShop2 = Utils.findRequiredViewAsType(source, R.id.iv_shop2, "field 'mIvShop2'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once and then cast. The
    // fragment's field and the listener therefore share one instance.
    view = Utils.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName' and method 'onViewClicked'");
    target.mTvCommunityName = Utils.castView(view, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    tvCommunityNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each listener passes the clicked
    // view on, so the one handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTvActivityTitle'", TextView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_community_activity, "field 'mLlCommunityActivity' and method 'onViewClicked'");
    target.mLlCommunityActivity = Utils.castView(view, R.id.ll_community_activity, "field 'mLlCommunityActivity'", QMUIRoundLinearLayout.class);
    llCommunityActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'mLlShop'", QMUIRoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop1, "field 'mLlShop1' and method 'onViewClicked'");
    target.mLlShop1 = Utils.castView(view, R.id.ll_shop1, "field 'mLlShop1'", LinearLayout.class);
    llShop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShopName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name1, "field 'mTvShopName1'", TextView.class);
    target.mTvShopAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_address1, "field 'mTvShopAddress1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop2, "field 'mLlShop2' and method 'onViewClicked'");
    target.mLlShop2 = Utils.castView(view, R.id.ll_shop2, "field 'mLlShop2'", LinearLayout.class);
    llShop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShopName2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name2, "field 'mTvShopName2'", TextView.class);
    target.mTvShopAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_address2, "field 'mTvShopAddress2'", TextView.class);
    // From here on, the views are click targets only and the fragment has no field for them. Only
    // the private reference stored below keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_fee, "method 'onViewClicked'");
    llPropertyFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock, "method 'onViewClicked'");
    llLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'onViewClicked'");
    llCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_talk, "method 'onViewClicked'");
    llVideoTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_more_notice, "method 'onViewClicked'");
    seeMoreNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_activity, "method 'onViewClicked'");
    moreActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_business_display, "method 'onViewClicked'");
    moreBusinessDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled. The method can then still
    // clear the fragment's fields, while any repeat call sees null and throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released once the fragment's view is
    // gone, even if the fragment object lives on.
    target.mVStatusBar = null;
    target.mBanner = null;
    target.mMarqueeView = null;
    target.mIvActivity = null;
    target.mIvShop1 = null;
    target.mIvShop2 = null;
    target.mLlContent = null;
    target.mTvCommunityName = null;
    target.mRefreshLayout = null;
    target.mTvActivityTitle = null;
    target.mTvActivityStatus = null;
    target.mLlCommunityActivity = null;
    target.mLlShop = null;
    target.mLlShop1 = null;
    target.mTvShopName1 = null;
    target.mTvShopAddress1 = null;
    target.mLlShop2 = null;
    target.mTvShopName2 = null;
    target.mTvShopAddress2 = null;

    // Each listener is removed before its reference is dropped. Each anonymous listener holds the
    // fragment through target, so a view that kept its listener would keep the fragment reachable.
    tvCommunityNameView.setOnClickListener(null);
    tvCommunityNameView = null;
    llCommunityActivityView.setOnClickListener(null);
    llCommunityActivityView = null;
    llShop1View.setOnClickListener(null);
    llShop1View = null;
    llShop2View.setOnClickListener(null);
    llShop2View = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llPropertyFeeView.setOnClickListener(null);
    llPropertyFeeView = null;
    llLockView.setOnClickListener(null);
    llLockView = null;
    llCommunityView.setOnClickListener(null);
    llCommunityView = null;
    llVideoTalkView.setOnClickListener(null);
    llVideoTalkView = null;
    seeMoreNoticeView.setOnClickListener(null);
    seeMoreNoticeView = null;
    moreActivityView.setOnClickListener(null);
    moreActivityView = null;
    moreBusinessDisplayView.setOnClickListener(null);
    moreBusinessDisplayView = null;
  }
}
