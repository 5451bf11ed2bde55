/*
 * Turns off the pager's own touch handling, so it moves only when code calls setCurrentItem.
 */
package com.rentetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages only by setCurrentItem, never by a swipe.
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reports every touch as unhandled, so nothing on the pager itself turns a page.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches free to reach the child pages.
        return false;
    }
}
