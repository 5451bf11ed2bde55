/*
 * Connects CommodityStateFragment's tab strip, pager and content container fields to the views
 * with matching ids in the inflated layout. It fails with the quoted field name if a view is
 * missing or has another type, and unbind clears all three fields again.
 */
package com.rentetor.community.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;

public class CommodityStateFragment_ViewBinding implements Unbinder {
    private CommodityStateFragment target;

    public CommodityStateFragment_ViewBinding(CommodityStateFragment target, View source) {
        this.target = target;

        target.mStlCategory = Utils.findRequiredViewAsType(source, R.id.stl_category, "field 'mStlCategory'", SlidingTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommodityStateFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStlCategory = null;
        target.mVpContent = null;
        target.mLlContent = null;
    }
}
