/*
 * Binds PostFragment's views. The constructor finds each required view in the inflated layout by
 * id, casts it, stores it in the matching field, and sends debounced clicks on the publish button
 * to onViewClicked. unbind clears the fields and removes that click listener.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  /**
   * The publish button view is kept so that unbind can remove its click listener.
   */
  private View mIvPublishView;

  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    target.mRvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'mRvPost'", RecyclerView.class);
    target.mFlFilter = Utils.findRequiredViewAsType(source, R.id.fl_filter, "field 'mFlFilter'", MultiLineChooseLayout.class);
    // The view is looked up once and used both for the field and for the click binding.
    View view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onViewClicked'");
    target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    mIvPublishView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAdvertisement = Utils.findRequiredViewAsType(source, R.id.ll_advertisement, "field 'mLlAdvertisement'", LinearLayout.class);
    target.mTvADtitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvADtitle'", TextView.class);
    target.mIvADImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_img, "field 'mIvADImg'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPost = null;
    target.mFlFilter = null;
    target.mIvPublish = null;
    target.mLlAdvertisement = null;
    target.mTvADtitle = null;
    target.mIvADImg = null;
    target.mLlContent = null;
    target.mRefreshLayout = null;

    // Removing the listener stops it from holding a reference to the fragment after unbind.
    mIvPublishView.setOnClickListener(null);
    mIvPublishView = null;
  }
}
