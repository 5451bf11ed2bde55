/*
 * Wires MainActivity's views. It finds the pager and the five tab and door text views under a root
 * view and stores them in the activity's fields. It attaches debouncing click listeners to the
 * five text views, and each forwards to onViewClicked. Each clickable view is also kept in a field
 * here so unbind can remove its listener; unbind clears all bindings and throws if called again.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f080285;

  private View view7f080298;

  private View view7f0802a8;

  private View view7f0802c4;

  private View view7f08029b;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the lookup runs over the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // The pager is bound only as a field and gets no click listener.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    // A missing view, or one of the wrong type, makes the lookup throw with the quoted
    // description, so the layout and the fields must agree.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onViewClicked'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    view7f080285 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on the door button sends one unlock request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market, "field 'mTvMarket' and method 'onViewClicked'");
    target.mTvMarket = Utils.castView(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_door, "field 'mTvOpenDoor' and method 'onViewClicked'");
    target.mTvOpenDoor = Utils.castView(view, R.id.tv_open_door, "field 'mTvOpenDoor'", TextView.class);
    view7f0802a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repair, "field 'mTvRepair' and method 'onViewClicked'");
    target.mTvRepair = Utils.castView(view, R.id.tv_repair, "field 'mTvRepair'", TextView.class);
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mTvMine' and method 'onViewClicked'");
    target.mTvMine = Utils.castView(view, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    view7f08029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The check comes before anything is cleared, so a second call throws without touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and then the stored views leaves no reference to the unbound
    // layout.
    target.mVpContent = null;
    target.mTvHome = null;
    target.mTvMarket = null;
    target.mTvOpenDoor = null;
    target.mTvRepair = null;
    target.mTvMine = null;

    // Each stored view drops its listener, which would otherwise keep referencing the activity.
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f0802a8.setOnClickListener(null);
    view7f0802a8 = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
    view7f08029b.setOnClickListener(null);
    view7f08029b = null;
  }
}
