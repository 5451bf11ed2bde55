/*
 * Binds FeedbackActivity's title, four rating views and content field to its fields, and sends
 * taps on the rating views, the back icon and the commit button to the single onViewClicked
 * method. Each clickable view is kept in its own field so that unbind can remove its listener. The
 * one-argument constructor binds against the window's decor view, so the activity must have set
 * its content first. unbind sets every bound field back to null.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131231466;

  private View view2131231433;

  private View view2131231397;

  private View view2131231465;

  private View view2131230999;

  private View view2131230829;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is looked up in source. A view that is both a field and a click target is
   * found once, cast to its type, and then given a listener.
   */
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Each listener is a DebouncingOnClickListener that forwards the tapped view, so onViewClicked
    // can tell the targets apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_very_satisfied, "field 'mTvVerySatisfied' and method 'onViewClicked'");
    target.mTvVerySatisfied = Utils.castView(view, R.id.tv_very_satisfied, "field 'mTvVerySatisfied'", TextView.class);
    view2131231466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_satisfied, "field 'mTvSatisfied' and method 'onViewClicked'");
    target.mTvSatisfied = Utils.castView(view, R.id.tv_satisfied, "field 'mTvSatisfied'", TextView.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_satisfied, "field 'mTvNotSatisfied' and method 'onViewClicked'");
    target.mTvNotSatisfied = Utils.castView(view, R.id.tv_not_satisfied, "field 'mTvNotSatisfied'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_very_dissatisfied, "field 'mTvVeryDissatisfied' and method 'onViewClicked'");
    target.mTvVeryDissatisfied = Utils.castView(view, R.id.tv_very_dissatisfied, "field 'mTvVeryDissatisfied'", TextView.class);
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content field is bound as an EditText with no click handler.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // iv_back and btn_commit are bound only for clicks and have no fields in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVerySatisfied = null;
    target.mTvSatisfied = null;
    target.mTvNotSatisfied = null;
    target.mTvVeryDissatisfied = null;
    target.mEtContent = null;

    // Removes each kept view's listener before dropping the reference, so later taps no longer
    // reach the activity.
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
