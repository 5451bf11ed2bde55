/*
 * Binds RepairFragment's view fields from the inflated layout and routes clicks on the commit,
 * house and service-time views to onViewClicked. The constructor fills the fields and keeps each
 * click view in its own field. That lets unbind later detach the listeners and null every
 * reference, after which the binding can't be used again.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class RepairFragment_ViewBinding implements Unbinder {
  private RepairFragment target;

  private View view2131231342;

  private View view2131231050;

  private View view2131231053;

  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout, naming the field or method in its
    // message.
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231342 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_house, "method 'onViewClicked'");
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_service_time, "method 'onViewClicked'");
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStatusBar = null;
    target.mTvHouse = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvServiceTime = null;
    target.mEtDesc = null;
    target.mRvImg = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
  }
}
