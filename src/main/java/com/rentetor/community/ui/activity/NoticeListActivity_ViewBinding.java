/*
 * Binds NoticeListActivity's title and notice list fields to views found by id, and sends
 * back-button clicks to onViewClicked through a debouncing listener. unbind clears both fields and
 * the click listener.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class NoticeListActivity_ViewBinding implements Unbinder {

    private NoticeListActivity target;

    private View ivBackView;

    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        // With only the activity given, views are searched from its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
        this.target = target;


        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        // Throws if rv_notice is missing or is not a RecyclerView, so the layout must contain one.
        target.mRvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'mRvNotice'", RecyclerView.class);

        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClicked(p0); }
        });
    }

    @Override
    public void unbind() {
        NoticeListActivity target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        target.mRvNotice = null;


        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
