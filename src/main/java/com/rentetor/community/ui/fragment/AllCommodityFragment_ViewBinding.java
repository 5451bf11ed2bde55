/*
 * Assigns AllCommodityFragment's status bar spacer, tab strip and pager from the source view by
 * id. Each lookup fails if the id is missing or the view has the wrong type. unbind clears the
 * three fields.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;

public class AllCommodityFragment_ViewBinding implements Unbinder {
  private AllCommodityFragment target;

  public AllCommodityFragment_ViewBinding(AllCommodityFragment target, View source) {
    this.target = target;

    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mStlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'mStlMain'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllCommodityFragment target = this.target;
    // target is cleared on the first unbind, so calling it twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from a layout that is being
    // discarded.
    target.mVStatusBar = null;
    target.mStlMain = null;
    target.mVpContent = null;
  }
}
