/*
 * Finds the activity's title and list views under the given root view and assigns them to the
 * activity's fields, and sends back-button clicks through a debouncing listener to onViewClicked.
 * The one-argument constructor uses the window's decor view as that root. unbind clears the fields
 * and detaches the click listener; a second call throws IllegalStateException because target is
 * already null.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class AccessControlListActivity_ViewBinding implements Unbinder {
  private AccessControlListActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View view7f080117;

  public AccessControlListActivity_ViewBinding(AccessControlListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AccessControlListActivity_ViewBinding(final AccessControlListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvAccessControl = Utils.findRequiredViewAsType(source, R.id.rv_access_control, "field 'mRvAccessControl'", RecyclerView.class);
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
  public void unbind() {
    AccessControlListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvAccessControl = null;

    view7f080117.setOnClickListener(null);
    view7f080117 = null;
  }
}
