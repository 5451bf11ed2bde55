/*
 * Stand-in for XMarqueeView (com.stx.xmarqueeview), which no registry serves: a ViewFlipper that
 * shows one adapter view per item and flips through them when there is more than one.
 */
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {
    private XMarqueeViewAdapter<?> mAdapter;

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setMarqueeView(this);
        refresh();
    }

    void refresh() {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            android.view.View view = mAdapter.onCreateView(this);
            mAdapter.onBindView(this, view, i);
            addView(view);
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
