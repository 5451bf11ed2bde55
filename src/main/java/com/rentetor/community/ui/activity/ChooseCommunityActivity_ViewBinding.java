/*
 * Binds ChooseCommunityActivity's annotated fields to views found under a root view, and routes
 * clicks on the next and back views to onViewClicked through debouncing listeners. unbind reverses
 * this exactly once, clearing the fields and detaching the listeners, and throws if it is called a
 * second time.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.rentetor.community.R;

public class ChooseCommunityActivity_ViewBinding implements Unbinder {
  private ChooseCommunityActivity target;

  private View btnNextView;
  private View ivBackView;

  public ChooseCommunityActivity_ViewBinding(ChooseCommunityActivity target) {
    // Uses the activity's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCommunityActivity_ViewBinding(final ChooseCommunityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlCommunity = Utils.findRequiredViewAsType(source, R.id.fl_community, "field 'mFlCommunity'", MultiLineChooseLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener. The back view has no field on the activity, so
    // this reference is the only handle to it.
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
    ChooseCommunityActivity target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mFlCommunity = null;
    target.mLlContent = null;
    target.mTvTop = null;
    target.mBtnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
