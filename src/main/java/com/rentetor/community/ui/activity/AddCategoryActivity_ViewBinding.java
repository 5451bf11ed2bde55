/*
 * Connects AddCategoryActivity's annotated fields and click handler to views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. tv_category, iv_back and btn_save all route to onViewClicked through debouncing
 * listeners, so rapid repeat taps are filtered. After one unbind, a second call throws.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class AddCategoryActivity_ViewBinding implements Unbinder {
  private AddCategoryActivity target;

  private View tvCategoryView;

  private View ivBackView;

  private View btnSaveView;

  public AddCategoryActivity_ViewBinding(AddCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCategoryActivity_ViewBinding(final AddCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_category is both a bound field and a click target, so it is looked up once, kept for
    // unbind, and then cast.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCatgory = Utils.findRequiredViewAsType(source, R.id.et_catgory, "field 'mEtCatgory'", EditText.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // iv_back and btn_save only need click handling, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCategoryActivity target = this.target;
    // A null target marks the bindings as already cleared, which makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCategory = null;
    target.mEtCatgory = null;
    target.mLlContent = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
