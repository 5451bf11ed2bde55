/*
 * Connects CategoryFragment's two view fields to the views with matching ids in the inflated
 * layout. It fails with the quoted field name if a view is missing or has another type, and unbind
 * clears both fields again.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.mRvCommodity = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvCommodity'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCommodity = null;
        target.mRefreshLayout = null;
    }
}
