/*
 * Connects AddAddressActivity's five view fields to the views under source. Clicks on the area
 * field, the back icon and the save button all go to onViewClicked(View), which tells them apart
 * by id. unbind() clears the fields and the three listeners, and throws if called a second time.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View view7f08f919;

  private View view7f08cd13;

  private View view7f084e74;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Looks ids up in the decor view, the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
    // mTvArea is both a field and a click target, so it is found once, then cast.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view7f08f919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f08cd13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f084e74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw above.
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtDetail = null;
    target.mTvArea = null;

    // Removing the listeners stops the views from holding on to the activity.
    view7f08f919.setOnClickListener(null);
    view7f08f919 = null;
    view7f08cd13.setOnClickListener(null);
    view7f08cd13 = null;
    view7f084e74.setOnClickListener(null);
    view7f084e74 = null;
  }
}
