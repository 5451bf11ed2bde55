/*
 * Connects ShopDetailActivity to its layout. The constructor finds the title and web view by id
 * into the activity's fields, and routes back-button clicks through a DebouncingOnClickListener to
 * onViewClicked, which takes no view argument. unbind clears those fields and the listener, and
 * throws if called a second time.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    private View viewIvBack;

    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        // When no root is given, the window's decor view is searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field \'mWebView\'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mWebView = null;

        // Detaching the listener drops its reference back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
