/*
 * Binds the activity's views by id and sends clicks on the close, publish and degree views to
 * onViewClicked. It keeps those three views so unbind can detach their listeners. Each lookup is
 * required, so a missing or wrongly typed view fails during binding rather than later.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

/**
 * target stays set until unbind, and null marks bindings already cleared.
 */
public class PublishPostActivity_ViewBinding implements Unbinder {
  private PublishPostActivity target;

  private View view7f080119;

  private View view7f080078;

  private View view7f080154;

  @UiThread
  public PublishPostActivity_ViewBinding(PublishPostActivity target) {
    // The window's decor view is the search root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPostActivity_ViewBinding(final PublishPostActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'mEtTag'", EditText.class);
    target.mSwitchCanSee = Utils.findRequiredViewAsType(source, R.id.switch_can_see, "field 'mSwitchCanSee'", Switch.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mEtCatgory = Utils.findRequiredViewAsType(source, R.id.et_catgory, "field 'mEtCatgory'", EditText.class);
    target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    target.mLlSecondHand = Utils.findRequiredViewAsType(source, R.id.ll_second_hand, "field 'mLlSecondHand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f080119 = view;
    // Clicks pass through a debouncing listener, so quick repeat clicks do not reach onViewClicked
    // again, for example a second publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_degree, "method 'onViewClicked'");
    view7f080154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field and click listener. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mRvImg = null;
    target.mTvType = null;
    target.mEtTag = null;
    target.mSwitchCanSee = null;
    target.mEtAmount = null;
    target.mEtCatgory = null;
    target.mTvDegree = null;
    target.mLlSecondHand = null;

    // Removing the listeners drops their references to the activity.
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
  }
}
