/*
 * Assigns the activity's view fields from the layout and routes clicks on the right title text,
 * the back icon and the category row to onViewClicked. The one-argument constructor looks views up
 * under the window's decor view. unbind clears every field and listener and may run only once; a
 * second call throws IllegalStateException.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class PublishCommodityActivity_ViewBinding implements Unbinder {
  private PublishCommodityActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View mTvRightView;

  private View mBackView;

  private View mCategoryView;

  public PublishCommodityActivity_ViewBinding(PublishCommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishCommodityActivity_ViewBinding(final PublishCommodityActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // tv_right is both a field and a click target, so one lookup serves both and the error text
    // names each use.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread's
    // next pass, which limits rapid double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mEtQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'mEtQuantity'", EditText.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    // Back and category are click targets only, with no field; a missing view fails with an
    // exception naming the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    mCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublishCommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtName = null;
    target.mEtDesc = null;
    target.mRvImg = null;
    target.mEtPrice = null;
    target.mTvCategoryName = null;
    target.mEtQuantity = null;
    target.mSvContent = null;

    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mCategoryView.setOnClickListener(null);
    mCategoryView = null;
  }
}
