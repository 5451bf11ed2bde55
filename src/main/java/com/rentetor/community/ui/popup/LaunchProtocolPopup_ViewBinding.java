/*
 * Connects a LaunchProtocolPopup to its content view by routing clicks on the two protocol links
 * and the agree and disagree buttons to the popup's single onViewClicked. The popup has no bound
 * fields, so the binding only keeps the four clicked views, which unbind uses to detach their
 * listeners.
 */
package com.rentetor.community.ui.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class LaunchProtocolPopup_ViewBinding implements Unbinder {
  private LaunchProtocolPopup target;

  private View view7f085e37;

  private View view7f08fbe1;

  private View view7f081228;

  private View view7f088ccd;

  /**
   * source is the popup's content view, passed when the popup binds itself; each required lookup
   * fails if its id is absent from that layout.
   */
  public LaunchProtocolPopup_ViewBinding(final LaunchProtocolPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_use_rule_protocol, "method 'onViewClicked'");
    view7f085e37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onViewClicked'");
    view7f08fbe1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view7f081228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree, "method 'onViewClicked'");
    view7f088ccd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaunchProtocolPopup target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed so the views, if still alive, no longer call the popup's
    // onViewClicked.
    view7f085e37.setOnClickListener(null);
    view7f085e37 = null;
    view7f08fbe1.setOnClickListener(null);
    view7f08fbe1 = null;
    view7f081228.setOnClickListener(null);
    view7f081228 = null;
    view7f088ccd.setOnClickListener(null);
    view7f088ccd = null;
  }
}
