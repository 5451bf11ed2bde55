/*
 * Wires the merchant application screen's views into the fields of an ApplyBusinessActivity and
 * sends clicks on six views to its onViewClicked method. The constructor looks each view up by id
 * under a root view and writes the text, list, container and input views into the activity's
 * fields. It also attaches a debounced click listener to each clickable view and keeps that view
 * in a field of its own. unbind reverses both steps and may be called only once per binding.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ApplyBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ApplyBusinessActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the activity has
   * no field for them.
   */
  private View ivBackView;

  private View btnCommitView;

  private View tvProtocolView;

  private View llChooseIndustryView;

  private View llChooseDistrictView;

  private View llChooseServiceCommunityView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window and the activity's layout must already be set.
   */
  public ApplyBusinessActivity_ViewBinding(ApplyBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws IllegalStateException when the id is absent, naming the field
   * or method in its message, and the AsType variant also fails when the view is of another class.
   * A layout change that drops or retypes one of these views therefore fails here instead of
   * leaving a null field.
   */
  public ApplyBusinessActivity_ViewBinding(final ApplyBusinessActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that gets a click listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRvIDPhoto = Utils.findRequiredViewAsType(source, R.id.rv_id_photo, "field 'mRvIDPhoto'", RecyclerView.class);
    target.mRvShopPhoto = Utils.findRequiredViewAsType(source, R.id.rv_shop_photo, "field 'mRvShopPhoto'", RecyclerView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mTvVerifying = Utils.findRequiredViewAsType(source, R.id.tv_verifying, "field 'mTvVerifying'", TextView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", NestedScrollView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvServiceCommunity = Utils.findRequiredViewAsType(source, R.id.tv_service_community, "field 'mTvServiceCommunity'", TextView.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mEtAgentCode = Utils.findRequiredViewAsType(source, R.id.et_agent_code, "field 'mEtAgentCode'", EditText.class);
    // All six click targets share one handler, and the activity tells them apart by the clicked
    // view's id. The debouncing listener ignores a click that arrives before the main thread has
    // re-enabled clicking after the previous one, so a fast double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_industry, "method 'onViewClicked'");
    llChooseIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_district, "method 'onViewClicked'");
    llChooseDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_service_community, "method 'onViewClicked'");
    llChooseServiceCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be nulled first; a second call then finds null
    // and throws instead of touching the views again.
    ApplyBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlTop = null;
    target.mRvIDPhoto = null;
    target.mRvShopPhoto = null;
    target.mFlContent = null;
    target.mTvVerifying = null;
    target.mSvContent = null;
    target.mLlRoot = null;
    target.mTvIndustry = null;
    target.mTvDistrict = null;
    target.mTvServiceCommunity = null;
    target.mEtShopName = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtDetailAddress = null;
    target.mEtAgentCode = null;

    // Removing the listeners detaches the anonymous listeners, which hold the activity, from the
    // views; nulling the view fields leaves this binding holding nothing from the screen.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llChooseIndustryView.setOnClickListener(null);
    llChooseIndustryView = null;
    llChooseDistrictView.setOnClickListener(null);
    llChooseDistrictView = null;
    llChooseServiceCommunityView.setOnClickListener(null);
    llChooseServiceCommunityView = null;
  }
}
