/*
 * Binds PasswordOpenDoorActivity's title, circular progress bar, password text and time text to
 * its fields. The back and create buttons are routed to its onViewClicked(View) through debouncing
 * listeners, so rapid repeat taps count once. The two button views are held only so unbind can
 * detach their listeners. unbind may be called once, and afterwards the four fields are null.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.rentetor.community.R;

public class PasswordOpenDoorActivity_ViewBinding implements Unbinder {
  private PasswordOpenDoorActivity target;

  private View mBackView;

  private View mCreateView;

  public PasswordOpenDoorActivity_ViewBinding(PasswordOpenDoorActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordOpenDoorActivity_ViewBinding(final PasswordOpenDoorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Throws if pb_progress is missing or is not a CircleProgressBar.
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", CircleProgressBar.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    mCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordOpenDoorActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mPbProgress = null;
    target.mTvPassword = null;
    target.mTvTime = null;

    // Detaching matters because each listener captures the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mCreateView.setOnClickListener(null);
    mCreateView = null;
  }
}
