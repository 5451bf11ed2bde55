/*
 * Looks up OrderCenterFragment's five views by id, casting each to its declared type, and unbind
 * nulls them all; a second unbind throws because the target reference is already cleared.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;

public class OrderCenterFragment_ViewBinding implements Unbinder {
  private OrderCenterFragment target;

  public OrderCenterFragment_ViewBinding(OrderCenterFragment target, View source) {
    this.target = target;

    // Required lookup: binding fails with an exception quoting "field 'mVStatusBar'" if the layout
    // lacks this id.
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'mStlMain'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderCenterFragment target = this.target;
    // After the first unbind target is null, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mStlMain = null;
    target.mVpContent = null;
  }
}
