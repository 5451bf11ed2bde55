/*
 * Connects BusinessMineFragment to its layout. The constructor assigns the avatar ImageView, the
 * name TextView and the status bar spacer from the source view. It gives seven clickable views a
 * listener that passes the tapped view to onViewClicked, and that method chooses its action by the
 * view's id. Each clickable view is also kept in its own field so unbind can clear its listener.
 * unbind resets the three view fields and detaches all seven listeners, and a second unbind
 * throws.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class BusinessMineFragment_ViewBinding implements Unbinder {
  private BusinessMineFragment target;

  /**
   * These seven fields hold the clicked views only so that unbind can remove their listeners.
   */
  private View view7f080129;

  private View view7f080122;

  private View view7f0802ee;

  private View view7f0802d9;

  private View view7f080263;

  private View view7f080294;

  private View view7f080167;

  /**
   * A lookup that finds no view, or a view of the wrong type, fails during construction, so every
   * id used here must exist in the fragment layout.
   */
  public BusinessMineFragment_ViewBinding(final BusinessMineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mVStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'mVStatusBar'");
    // Each listener forwards the tapped view itself, not a fixed id, so onViewClicked's switch on
    // getId decides what happens.
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The withdraw view is wired the same way, and its branch in onViewClicked starts the bank
    // card request.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    view7f0802ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tapping switch_owner reaches the branch that changes the client type and finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_switch_owner, "method 'onViewClicked'");
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category_manage, "method 'onViewClicked'");
    view7f080263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics_manage, "method 'onViewClicked'");
    view7f080294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onViewClicked'");
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessMineFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields drops the fragment's references to views that belong to the layout
    // being discarded.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mVStatusBar = null;

    // Removing each listener breaks the link from the views back to the fragment; each field is
    // then nulled.
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f0802ee.setOnClickListener(null);
    view7f0802ee = null;
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
  }
}
