/*
 * Binds MyPostActivity's title, tab strip and pager fields to views found by id, and sends
 * back-button clicks to onViewClicked. unbind undoes all of these bindings.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rentetor.community.R;

public class MyPostActivity_ViewBinding implements Unbinder {

    private MyPostActivity target;

    private View ivBackView;

    public MyPostActivity_ViewBinding(MyPostActivity target) {
        // With only the activity given, views are searched from its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyPostActivity_ViewBinding(final MyPostActivity target, View source) {
        this.target = target;


        // Each lookup throws if the id is absent or the view has the wrong type, and the message
        // names the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        target.mStlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'mStlMain'", SlidingTabLayout.class);

        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);

        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");

        // The debouncing listener ignores a click that comes right after another, so a double tap
        // cannot call finish twice.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClicked(p0); }
        });
    }

    @Override
    public void unbind() {
        MyPostActivity target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        target.mStlMain = null;

        target.mVpContent = null;


        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
