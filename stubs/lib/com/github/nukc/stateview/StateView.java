/*
 * Stand-in for StateView (com.github.nukc.stateview), which no registry serves: only the members
 * the app calls. inject(view) puts the view and this state view into one frame in the view's
 * place (or, for a view with no parent yet, this state view into the view); loading, empty and
 * retry cover the view, content shows it.
 */
package com.github.nukc.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class StateView extends FrameLayout {
    private int mEmptyResource;
    /** Set when inside the covered view: its children, hidden while a state shows, and how they were. */
    private Map<View, Integer> mCoveredChildren;
    private OnRetryClickListener mRetryClickListener;

    public StateView(Context context) {
        super(context);
        setClickable(true);
        setBackgroundColor(0xFFF3F3F5);
        setVisibility(GONE);
    }

    public static StateView inject(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            // A screen's root: the state view goes inside it and stands in for its children.
            StateView stateView = new StateView(view.getContext());
            stateView.mCoveredChildren = new HashMap<>();
            ((ViewGroup) view).addView(stateView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return stateView;
        }
        int index = parent.indexOfChild(view);
        FrameLayout frame = new FrameLayout(view.getContext());
        parent.removeViewAt(index);
        parent.addView(frame, index, view.getLayoutParams());
        frame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        StateView stateView = new StateView(view.getContext());
        frame.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        mEmptyResource = emptyResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
        if (mCoveredChildren != null) {
            for (Map.Entry<View, Integer> child : mCoveredChildren.entrySet()) child.getKey().setVisibility(child.getValue());
            mCoveredChildren.clear();
        }
    }

    public void showLoading() {
        ProgressBar progressBar = new ProgressBar(getContext());
        show(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showEmpty() {
        if (mEmptyResource != 0) {
            show(LayoutInflater.from(getContext()).inflate(mEmptyResource, this, false), null);
        } else {
            show(text("暂无数据"), null);
        }
    }

    public void showRetry() {
        TextView retry = text("加载失败，点击重试");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (mRetryClickListener != null) mRetryClickListener.onRetryClick();
            }
        });
        show(retry, null);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void show(View view, LayoutParams params) {
        removeAllViews();
        addView(view, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
        bringToFront();
        if (mCoveredChildren != null && mCoveredChildren.isEmpty()) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child == this) continue;
                mCoveredChildren.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
