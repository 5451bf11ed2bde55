/*
 * Finds ImageViewPagerActivity's pager and indicator text view by id and stores them in its
 * fields. There are no click bindings, so unbind only nulls the two fields and the target, and it
 * throws IllegalStateException if called a second time.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // The search starts from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target, View source) {
    this.target = target;

    target.mVpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mVpImg'", ViewPager.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImg = null;
    target.mTvIndicator = null;
  }
}
