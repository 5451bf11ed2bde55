/*
 * Binds MyOrderActivity's title, tab strip and pager fields from the layout and routes back-view
 * clicks to onViewClicked(). unbind() clears the fields and the listener, and may run only once.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view7f0858cd;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws IllegalStateException if the id is missing or the view has a different
   * type, so a layout change breaks here rather than later.
   */
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'mStlMain'", SlidingTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0858cd = view;
    // The debouncing listener drops further clicks until the main thread has handled its next
    // message, so a quick double tap does not call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStlMain = null;
    target.mVpContent = null;

    view7f0858cd.setOnClickListener(null);
    view7f0858cd = null;
  }
}
