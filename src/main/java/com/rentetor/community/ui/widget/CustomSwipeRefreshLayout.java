/*
 * Extends the swipe-to-refresh layout so that a drag which turns mostly horizontal is left to its
 * children. Each touch sequence starts by recording its down point; during moves the distance from
 * it decides whether the gesture is sideways, and once it is, the rest of that sequence is never
 * intercepted. Anything else goes to SwipeRefreshLayout's own interception.
 */
package com.rentetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves mostly sideways drags to its children (banners, paged menus).
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The platform's minimum drag in pixels before a move counts as a gesture.
     */
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /**
     * Remembers, for the current touch sequence, that it was judged sideways; reset on each new
     * down.
     */
    private boolean mDraggingSideways;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Storing the start point and clearing the flag here keeps one gesture's decision
                // from carrying into the next.
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDraggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways, every later move in the same gesture is left to the children,
                // even if it turns vertical.
                if (mDraggingSideways) return false;
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a slop of 8 px, dx 20 and dy 5 count as sideways; dx 5 stays within the
                // slop, and dx 20 with dy 30 is mostly vertical, so both of those go on to super,
                // which may start a refresh.
                if (dx > mTouchSlop && dx > dy) {
                    mDraggingSideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // Down events also reach super, so the base class still sees each gesture from its start.
        return super.onInterceptTouchEvent(ev);
    }
}
