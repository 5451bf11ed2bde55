/*
 * Attaches QRCodeOpenDoorActivity's annotated view fields to views found under a root view. Clicks
 * on the back icon and the right title text are routed to the activity's onViewClicked. unbind
 * reverses both steps and can be called only once.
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
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;

public class QRCodeOpenDoorActivity_ViewBinding implements Unbinder {
  private QRCodeOpenDoorActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f080117;

  private View view7f0802c8;

  public QRCodeOpenDoorActivity_ViewBinding(QRCodeOpenDoorActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeOpenDoorActivity_ViewBinding(final QRCodeOpenDoorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is looked up once and serves both as the mTvRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f0802c8 = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap does not open the invite
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRvVisitor = Utils.findRequiredViewAsType(source, R.id.rv_visitor, "field 'mRvVisitor'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeOpenDoorActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlTop = null;
    target.mRvVisitor = null;
    target.mRefreshLayout = null;

    // The listeners capture target, so detaching them drops the views' references to the activity.
    view7f0802c8.setOnClickListener(null);
    view7f0802c8 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
  }
}
