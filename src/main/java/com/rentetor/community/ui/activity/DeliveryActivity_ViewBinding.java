/*
 * Connects DeliveryActivity to its layout. The constructor fills the four view fields by id and
 * routes clicks on the back and commit views to onViewClicked(View), which tells them apart by
 * view id. unbind undoes all of this and may be called only once.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class DeliveryActivity_ViewBinding implements Unbinder {
  private DeliveryActivity target;

  /**
   * The back and commit views are held so unbind can clear their listeners.
   */
  private View view7f08d87d;

  private View view7f08715c;

  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryActivity_ViewBinding(final DeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mEtLogisticsName = Utils.findRequiredViewAsType(source, R.id.et_logistics_name, "field 'mEtLogisticsName'", EditText.class);
    target.mEtLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.et_logistics_number, "field 'mEtLogisticsNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08d87d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on lets onViewClicked switch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f08715c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of them in the activity throws a NullPointerException
    // instead of reaching a detached view.
    target.mTvTitle = null;
    target.mTvOrderNumber = null;
    target.mEtLogisticsName = null;
    target.mEtLogisticsNumber = null;

    view7f08d87d.setOnClickListener(null);
    view7f08d87d = null;
    view7f08715c.setOnClickListener(null);
    view7f08715c = null;
  }
}
