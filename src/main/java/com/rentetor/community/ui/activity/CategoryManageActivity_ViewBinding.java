/*
 * Binds CategoryManageActivity's title, add button, top bar and list to its fields by id, and
 * routes clicks on the add button and the back icon to onViewClicked. The constructor does all the
 * binding in one pass and fails if a required view is missing. unbind reverses it exactly once: it
 * nulls the fields and detaches both click listeners, and throws if called again.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class CategoryManageActivity_ViewBinding implements Unbinder {
  private CategoryManageActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvRightView;
  private View ivBackView;

  public CategoryManageActivity_ViewBinding(CategoryManageActivity target) {
    // Uses the activity window's decor view as the search root, so ids are looked up across the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryManageActivity_ViewBinding(final CategoryManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlTop is bound as a field but gets no click listener.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlTop = null;
    target.mRvCategory = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
