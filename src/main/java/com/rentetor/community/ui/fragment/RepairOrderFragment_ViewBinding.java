/*
 * Binds RepairOrderFragment's list view from the inflated layout and fails if the id is missing.
 * unbind nulls the field, and a second unbind throws because target is cleared first.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class RepairOrderFragment_ViewBinding implements Unbinder {
  private RepairOrderFragment target;

  public RepairOrderFragment_ViewBinding(RepairOrderFragment target, View source) {
    this.target = target;

    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrder = null;
  }
}
