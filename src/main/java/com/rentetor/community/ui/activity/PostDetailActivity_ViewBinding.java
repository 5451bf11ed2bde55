/*
 * Connects PostDetailActivity's view fields and its click handler to views found under a root
 * view. The constructor looks up each id, casts the view to its field type and assigns it. For the
 * four clickable ids it installs a listener that forwards to onViewClicked. unbind undoes this: it
 * clears the fields and the click listeners and drops the target, so it works only once per
 * instance.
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

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.rentetor.community.R;

/**
 * Each view that got a click listener is kept here so unbind can remove that listener.
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View viewTvLike;

  private View viewIvBack;

  private View viewLlLike;

  private View viewLlComment;

  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing under source, or the view is not of the given class, an exception names
    // the field in the quoted text.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", MultiLineChooseLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // tv_like is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    viewTvLike = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has finished being handled, so one tap triggers one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvCommentCount2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count2, "field 'mTvCommentCount2'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'onViewClicked'");
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // iv_back has no field in the activity; it only gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeat call hits the guard above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCommunity = null;
    target.mTvContent = null;
    target.mRvImg = null;
    target.mFlTag = null;
    target.mTvTime = null;
    target.mTvLike = null;
    target.mTvCommentCount = null;
    target.mTvCommentCount2 = null;
    target.mTvLikeCount = null;
    target.mRvComment = null;
    target.mLlLike = null;
    target.mFlContent = null;
    target.mFlEmpty = null;
    target.mTvEmpty = null;

    // The listeners hold the activity through target, so removing them stops the views from
    // keeping it reachable.
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
  }
}
