/*
 * Binds BusinessMainActivity's content pager and five text views by id into its fields. Each text
 * view also gets a debounced click listener forwarding to onViewClicked and is kept in its own
 * field here. unbind clears the activity's fields and detaches those listeners, and it may run
 * only once.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.NoScrollViewPager;

public class BusinessMainActivity_ViewBinding implements Unbinder {
  private BusinessMainActivity target;

  /**
   * These five fields hold the clickable text views in the order they are bound, so unbind can
   * remove each listener.
   */
  private View view7f080257;

  private View view7f0802aa;

  private View view7f0802ba;

  private View view7f0802eb;

  private View view7f08029b;

  @UiThread
  public BusinessMainActivity_ViewBinding(BusinessMainActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first; a
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessMainActivity_ViewBinding(final BusinessMainActivity target, View source) {
    this.target = target;

    View view;
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    // One lookup serves both the field and the click listener; castView then checks that the found
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all_commodity, "field 'mTvAllCommodity' and method 'onViewClicked'");
    target.mTvAllCommodity = Utils.castView(view, R.id.tv_all_commodity, "field 'mTvAllCommodity'", TextView.class);
    view7f080257 = view;
    // DebouncingOnClickListener drops clicks until its posted re-enable has run, so a double tap
    // does not switch tabs or open the publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_center, "field 'mTvOrderCenter' and method 'onViewClicked'");
    target.mTvOrderCenter = Utils.castView(view, R.id.tv_order_center, "field 'mTvOrderCenter'", TextView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_commodity, "field 'mTvPublishCommodity' and method 'onViewClicked'");
    target.mTvPublishCommodity = Utils.castView(view, R.id.tv_publish_commodity, "field 'mTvPublishCommodity'", TextView.class);
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet' and method 'onViewClicked'");
    target.mTvWallet = Utils.castView(view, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    view7f0802eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mTvMine' and method 'onViewClicked'");
    target.mTvMine = Utils.castView(view, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    view7f08029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessMainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mTvAllCommodity = null;
    target.mTvOrderCenter = null;
    target.mTvPublishCommodity = null;
    target.mTvWallet = null;
    target.mTvMine = null;

    // Each anonymous listener references the activity, so it is removed from its view along with
    // the fields.
    view7f080257.setOnClickListener(null);
    view7f080257 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f0802eb.setOnClickListener(null);
    view7f0802eb = null;
    view7f08029b.setOnClickListener(null);
    view7f08029b = null;
  }
}
