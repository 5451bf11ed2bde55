/*
 * Binds PublishPostPopup's four clickable views (three post kinds and cancel) to its
 * onViewClicked(View). None is stored in a popup field; each is held here only so unbind can
 * remove its listener. A second unbind throws.
 */
package com.rentetor.community.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class PublishPostPopup_ViewBinding implements Unbinder {
  private PublishPostPopup target;

  /**
   * Each of these four fields keeps one bound view solely for unbind.
   */
  private View view7f08e013;

  private View view7f0835b5;

  private View view7f08938a;

  private View view7f086cef;

  public PublishPostPopup_ViewBinding(final PublishPostPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // four ids.
    view = Utils.findRequiredView(source, R.id.tv_publish_post, "method 'onViewClicked'");
    view7f08e013 = view;
    // The clicked view is passed on, because the popup's onViewClicked decides what to do from its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_help, "method 'onViewClicked'");
    view7f0835b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_second_hand, "method 'onViewClicked'");
    view7f08938a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is wired exactly like the three choices; the popup, not this class, gives it a
    // different effect.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f086cef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPostPopup target = this.target;
    // target is cleared first, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners lets the views stop calling into a popup that has been released.
    view7f08e013.setOnClickListener(null);
    view7f08e013 = null;
    view7f0835b5.setOnClickListener(null);
    view7f0835b5 = null;
    view7f08938a.setOnClickListener(null);
    view7f08938a = null;
    view7f086cef.setOnClickListener(null);
    view7f086cef = null;
  }
}
