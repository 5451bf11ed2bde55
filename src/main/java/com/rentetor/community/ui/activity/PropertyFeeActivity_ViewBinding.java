/*
 * Binds PropertyFeeActivity: the title text, the house list and the right-hand text view go into
 * its fields, and the right-hand and back views both call onViewClicked(View). unbind() clears all
 * of it and fails if run twice.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class PropertyFeeActivity_ViewBinding implements Unbinder {
  private PropertyFeeActivity target;

  private View view7f0801c4;

  private View view7f0800fe;

  public PropertyFeeActivity_ViewBinding(PropertyFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyFeeActivity_ViewBinding(final PropertyFeeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right-hand view is both a field and a click target. It is found once untyped and cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f0801c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so the handler can tell the right-hand view from
        // the back view by id.
        target.onViewClicked(p0);
      }
    });
    target.mRvHouse = Utils.findRequiredViewAsType(source, R.id.rv_house, "field 'mRvHouse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRvHouse = null;

    // Listeners are removed before the references drop, so the views stop holding listeners that
    // capture the activity.
    view7f0801c4.setOnClickListener(null);
    view7f0801c4 = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
  }
}
