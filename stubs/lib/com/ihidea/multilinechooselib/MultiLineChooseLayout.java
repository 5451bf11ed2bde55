/*
 * Stand-in for MultiLineChooseLayout (com.ihidea.multilinechooselib), which no registry serves:
 * items as tags that wrap onto new lines. A tap selects the tag (with app:multiChooseable="true"
 * it toggles, and several may be selected) and reports it.
 */
package com.ihidea.multilinechooselib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiLineChooseLayout extends ViewGroup {
    private final boolean mMultiChooseable;
    private final int mSpacing;
    private final List<Integer> mSelected = new ArrayList<>();
    private onItemClickListener mOnItemClickListener;

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only multiChooseable is read from the layout. The library's styling attributes, such as
        // colors and corner radius, are ignored, and fixed colors and an 8dp gap are used instead.
        mMultiChooseable = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "multiChooseable", false);
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setList(String... items) {
        setList(Arrays.asList(items));
    }

    public void setList(List<String> items) {
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final TextView tag = new TextView(getContext());
            tag.setText(items.get(i));
            tag.setPadding(mSpacing * 2, mSpacing, mSpacing * 2, mSpacing);
            tag.setBackground(tagBackground());
            tag.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFF333333}));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMultiChooseable && mSelected.contains(index)) {
                        mSelected.remove((Integer) index);
                    } else {
                        setIndexItemSelected(index);
                    }
                    refresh();
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(index, tag.getText().toString());
                }
            });
            addView(tag);
        }
    }

    private static StateListDrawable tagBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(0xFF2E7CF6));
        background.addState(new int[]{}, shape(0xFFF3F3F5));
        return background;
    }

    private static GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(8);
        return shape;
    }

    public void setIndexItemSelected(int index) {
        if (!mMultiChooseable) mSelected.clear();
        if (!mSelected.contains(index)) mSelected.add(index);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(mSelected.contains(i));
    }

    /** The last selected index still selected, or -1. */
    public int getSelectedIndex() {
        return mSelected.isEmpty() ? -1 : mSelected.get(mSelected.size() - 1);
    }

    public ArrayList<Integer> getAllItemSelectedIndex() {
        return new ArrayList<>(mSelected);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface onItemClickListener {
        void onItemClick(int index, String str);
    }
}
