/*
 * Links VideoTalkActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, checks its type and stores it in the matching field. Clicks on both
 * call buttons go to onViewClicked through a debouncing listener. unbind clears the fields and
 * both listeners, and a second call throws.
 */
package com.rentetor.community.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentetor.community.R;

public class VideoTalkActivity_ViewBinding implements Unbinder {
    private VideoTalkActivity target;

    private View viewTvRefuse;
    private View viewTvAnswer;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public VideoTalkActivity_ViewBinding(VideoTalkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoTalkActivity_ViewBinding(final VideoTalkActivity target, View source) {
        this.target = target;

        View view;
        target.mTvAccessControlName = Utils.findRequiredViewAsType(source, R.id.tv_access_control_name, "field 'mTvAccessControlName'", TextView.class);
        target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
        // The two buttons are kept in their own fields as well, because unbind must remove their
        // click listeners after the activity fields are cleared.
        view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onViewClicked'");
        target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
        viewTvRefuse = view;
        // Both buttons share one handler, onViewClicked, which tells them apart by view id; the
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer' and method 'onViewClicked'");
        target.mTvAnswer = Utils.castView(view, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
        viewTvAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mSurfaceView'", SurfaceView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoTalkActivity target = this.target;
        // A null target marks bindings that have already been cleared, so a second unbind fails
        // instead of touching views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAccessControlName = null;
        target.mLlName = null;
        target.mTvRefuse = null;
        target.mTvAnswer = null;
        target.mPbLoading = null;
        target.mSurfaceView = null;
        target.mTvTime = null;
        target.mTvStatus = null;

        viewTvRefuse.setOnClickListener(null);
        viewTvRefuse = null;
        viewTvAnswer.setOnClickListener(null);
        viewTvAnswer = null;
    }
}
