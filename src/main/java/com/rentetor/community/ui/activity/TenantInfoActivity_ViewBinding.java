/*
 * Connects TenantInfoActivity to its layout. The constructor looks up each view by id under a root
 * view, casts it to the field's type, stores it in the activity, and sends back-icon taps to
 * onViewClicked. unbind reverses this by nulling those fields and removing the click listener, and
 * it may be called only once.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class TenantInfoActivity_ViewBinding implements Unbinder {
  private TenantInfoActivity target;

  private View ivBackView;

  public TenantInfoActivity_ViewBinding(TenantInfoActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TenantInfoActivity_ViewBinding(final TenantInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the id is missing or the view is of
    // a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentityPhone = Utils.findRequiredViewAsType(source, R.id.tv_identity_phone, "field 'mTvIdentityPhone'", TextView.class);
    target.mRvTenant = Utils.findRequiredViewAsType(source, R.id.rv_tenant, "field 'mRvTenant'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener again.
    ivBackView = view;
    // A debouncing listener drops rapid repeated taps, so one burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TenantInfoActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvCommunityName = null;
    target.mTvHouse = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvIdentityPhone = null;
    target.mRvTenant = null;
    target.mLlContent = null;
    target.mFlEmpty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
