/*
 * Connects ShopCartActivity to its layout. The constructor looks up each view by id, casts it into
 * the activity's fields, and routes clicks on the select-all, pay and back views to onViewClicked
 * through a DebouncingOnClickListener. The three clickable views are also kept here, so unbind can
 * detach their listeners after clearing the activity's fields. Each lookup is required and fails
 * when its id is absent from the layout.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;

public class ShopCartActivity_ViewBinding implements Unbinder {
    private ShopCartActivity target;

    private View viewTvAllCheck;
    private View viewBtnToPay;
    private View viewIvBack;

    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        // Without an explicit root, the window's decor view is searched, which puts the whole
        // activity layout in scope.
        this(target, target.getWindow().getDecorView());
    }

    public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
        this.target = target;
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        target.mRvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field \'mRvCommodity\'", RecyclerView.class);
        // tv_all_check is both a field and a click target, so it is found once, cast into
        // mTvAllCheck and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_all_check, "field \'mTvAllCheck\' and method \'onViewClicked\'");
        target.mTvAllCheck = Utils.castView(view, R.id.tv_all_check, "field \'mTvAllCheck\'", TextView.class);
        viewTvAllCheck = view;
        // The debouncing listener ignores clicks that follow a handled click too closely before
        // passing the view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field \'mTvTotalPrice\'", TextView.class);
        target.mLlCotent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field \'mLlCotent\'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field \'mRefreshLayout\'", CustomSwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_to_pay, "method \'onViewClicked\'");
        viewBtnToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCartActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvCommodity = null;
        target.mTvAllCheck = null;
        target.mTvTotalPrice = null;
        target.mLlCotent = null;
        target.mRefreshLayout = null;

        // Removing the listeners drops the views' references back to the activity held by these
        // anonymous listeners.
        viewTvAllCheck.setOnClickListener(null);
        viewTvAllCheck = null;
        viewBtnToPay.setOnClickListener(null);
        viewBtnToPay = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
