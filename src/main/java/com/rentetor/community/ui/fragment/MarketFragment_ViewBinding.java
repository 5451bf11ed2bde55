/*
 * Fills MarketFragment's seven view fields from its layout and sends clicks on the cart button to
 * onViewClicked; unbind clears both. Only the cart button keeps a private reference, because it is
 * the only view with a listener to remove. unbind sets target to null, so a second call throws.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaychan.library.view.RoundTextView;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.ui.widget.IndicatorView;
import com.youth.banner.Banner;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View tvShopCartView;

  /**
   * If any of these ids is missing from source, the lookup throws here with the named field,
   * rather than leaving a null field for later.
   */
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mPageMenu = Utils.findRequiredViewAsType(source, R.id.page_menu, "field 'mPageMenu'", PageMenuLayout.class);
    target.mMenuIndicator = Utils.findRequiredViewAsType(source, R.id.menu_indicator, "field 'mMenuIndicator'", IndicatorView.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_cart, "field 'mTvShopCart' and method 'onViewClicked'");
    target.mTvShopCart = Utils.castView(view, R.id.tv_shop_cart, "field 'mTvShopCart'", RoundTextView.class);
    tvShopCartView = view;
    // Rapid repeat taps are debounced, so a quick double tap opens the cart once. The tapped view
    // is passed on so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the fields can still be cleared after this.target is
    // nulled. Any repeat call then throws.
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mPageMenu = null;
    target.mMenuIndicator = null;
    target.mRvCategory = null;
    target.mTvShopCart = null;
    target.mFlContent = null;
    target.mRefreshLayout = null;

    // Removing the listener drops its hold on the fragment, which it reaches through target.
    tvShopCartView.setOnClickListener(null);
    tvShopCartView = null;
  }
}
