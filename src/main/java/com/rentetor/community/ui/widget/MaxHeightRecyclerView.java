/*
 * Caps the RecyclerView's height at a set number of pixels; shorter content wraps to its own
 * height, taller content scrolls inside the cap.
 */
package com.rentetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView no taller than setMaxHeight says; past that it scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes pixels; a value of zero or less turns the cap off.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The AT_MOST spec replaces whatever the parent asked, so the cap applies even when
            // the parent offers more room or an exact size.
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
