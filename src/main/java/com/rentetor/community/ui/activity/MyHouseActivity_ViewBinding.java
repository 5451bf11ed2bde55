/*
 * Binds MyHouseActivity to its layout. The constructor looks up the title text and the community
 * list by id and stores them in the activity's fields, then hooks the back and add views to the
 * activity's onViewClicked(View). unbind() undoes all of this and can run only once.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class MyHouseActivity_ViewBinding implements Unbinder {
  private MyHouseActivity target;

  private View view7f0800fe;

  private View view7f080055;

  /**
   * Uses the window's decor view as the search root, so views are found only after the activity's
   * content view has been set.
   */
  public MyHouseActivity_ViewBinding(MyHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHouseActivity_ViewBinding(final MyHouseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'mRvCommunity'", RecyclerView.class);
    // Throws IllegalStateException when the id is not in the layout, and the message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so one handler serves both the back and the add views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHouseActivity target = this.target;
    // A second unbind() fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvCommunity = null;

    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
