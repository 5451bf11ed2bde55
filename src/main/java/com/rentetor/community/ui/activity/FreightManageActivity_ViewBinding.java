/*
 * Binds FreightManageActivity's title, fee input and content container by id. Clicks on the back
 * icon and the confirm button go to its onViewClicked through debouncing listeners. Those two
 * views are kept only as handles for removing their listeners and have no activity field. unbind
 * may run only once: it nulls the three fields, detaches both listeners, and throws if called
 * again.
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

public class FreightManageActivity_ViewBinding implements Unbinder {
  private FreightManageActivity target;

  private View view2131230999;

  private View view2131230830;

  public FreightManageActivity_ViewBinding(FreightManageActivity target) {
    // The decor view is used as the root, so the whole activity hierarchy is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public FreightManageActivity_ViewBinding(final FreightManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'mEtFee'", EditText.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // Back and confirm share one handler, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreightManageActivity target = this.target;
    // The target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtFee = null;
    target.mLlContent = null;

    // The listeners are detached so the views no longer reference the activity.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
  }
}
