/*
 * Connects ActivityListActivity's title and RecyclerView fields to the views under source, and
 * routes back-icon clicks to the no-argument onViewClicked(); unbind() clears both fields and the
 * listener, and throws if it runs twice.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  private View view7f0870e8;

  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // Looks ids up in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListActivity_ViewBinding(final ActivityListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'mRvActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0870e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, matching the signature of the activity's @OnClick
        // method.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityListActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvActivity = null;

    view7f0870e8.setOnClickListener(null);
    view7f0870e8 = null;
  }
}
