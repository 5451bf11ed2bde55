/*
 * Binds SettingsActivity's title, top bar and version views to views found under a root view, and
 * routes clicks on the back, address management, about, logout and privacy policy views to
 * onViewClicked. unbind clears the three view fields and detaches all five click listeners.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private SettingsActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131230999;

  private View view2131231039;

  private View view2131231037;

  private View view2131230836;

  private View view2131231081;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are bound before listeners are attached, and a missing or mistyped required view stops
   * binding with an exception naming what it was looking for.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    // Debouncing drops a click that comes right after another, so a quick double tap on a button
    // runs its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manage, "method 'onViewClicked'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button goes through this same debounced listener, which keeps a double tap from
    // running the logout steps twice.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_protocol, "method 'onViewClicked'");
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlTop = null;
    target.mTvVersionName = null;

    // Listeners are removed before the view references are dropped, so no click can reach the
    // activity after unbinding.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
  }
}
