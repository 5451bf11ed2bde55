/*
 * Connects ChooseItemDialog to its layout. The constructor finds the title TextView and the
 * MaxHeightRecyclerView by id in the source view and assigns them to the dialog's fields. It gives
 * the confirm button a listener that calls onViewClicked. unbind undoes all of this once.
 */
package com.rentetor.community.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.MaxHeightRecyclerView;

public class ChooseItemDialog_ViewBinding implements Unbinder {
  private ChooseItemDialog target;

  private View view7f08006e;

  public ChooseItemDialog_ViewBinding(ChooseItemDialog target) {
    // This constructor uses the dialog window's decor view as the lookup root, so every id must
    // exist in the content set by the dialog.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseItemDialog_ViewBinding(final ChooseItemDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", MaxHeightRecyclerView.class);
    // The confirm button is kept in a field only so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f08006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseItemDialog target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvItem = null;

    view7f08006e.setOnClickListener(null);
    view7f08006e = null;
  }
}
