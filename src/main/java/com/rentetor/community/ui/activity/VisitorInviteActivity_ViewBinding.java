/*
 * Connects a VisitorInviteActivity to its layout: the constructor looks up the title, name, phone
 * and valid-time views and stores them in the activity's fields. It also routes clicks on the
 * valid-time text, back icon and commit button to the activity's single onViewClicked. Every view
 * given a listener is kept in a field so unbind can detach it. unbind nulls the activity's fields
 * and listeners and may run only once per binding.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class VisitorInviteActivity_ViewBinding implements Unbinder {
  private VisitorInviteActivity target;

  private View view7f080125;

  private View view7f0800fe;

  private View view7f08005c;

  public VisitorInviteActivity_ViewBinding(VisitorInviteActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInviteActivity_ViewBinding(final VisitorInviteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // tv_valid_time is both a field and a click target, so it is found once as a plain View, then
    // cast to TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_valid_time, "field 'mTvValidTime' and method 'onViewClicked'");
    target.mTvValidTime = Utils.castView(view, R.id.tv_valid_time, "field 'mTvValidTime'", TextView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorInviteActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvValidTime = null;

    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
  }
}
