/*
 * Binds CommunityActivity's title, tab layout and pager fields and its back-button click to views,
 * and later undoes this. Each field is looked up as a required view, so a layout that lacks one of
 * these ids fails at binding time rather than later on first use. unbind nulls the fields,
 * detaches the listener and throws if it is called twice.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  /**
   * Held so that unbind can detach the listener it set.
   */
  private View view2131230999;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'mStlMain'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id to decide what to
        // do.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mStlMain = null;
    target.mVpContent = null;

    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
