/*
 * Wires a BusinessDisplayActivity to its layout. The constructor looks up the title text view and
 * the business list by id and stores them in the activity's fields, and it gives the back view a
 * debounced click listener that forwards to onViewClicked. unbind reverses this once, clearing the
 * fields and the listener.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class BusinessDisplayActivity_ViewBinding implements Unbinder {
  private BusinessDisplayActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view7f080117;

  @UiThread
  public BusinessDisplayActivity_ViewBinding(BusinessDisplayActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDisplayActivity_ViewBinding(final BusinessDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'mRvBusiness'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDisplayActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvBusiness = null;

    view7f080117.setOnClickListener(null);
    view7f080117 = null;
  }
}
