/*
 * Draws a row of page dots, centred in the view, with the current dot dark grey and the rest light
 * grey. Dot size and gap are fixed in dp and turned into pixels once. Changing the count
 * remeasures and redraws; changing the current dot only redraws.
 */
package com.rentetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots; the current one is drawn dark.
 */
public class IndicatorView extends View {
    /**
     * One paint is reused for every dot, with only its colour switched per dot.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this gives a 6 px radius and a 12 px gap.
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
    }

    public void setIndicatorCount(int count) {
        mCount = count;
        // The count changes the wanted width, so the view must be measured again, not just
        // redrawn.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        mCurrent = current;
        // Only colours change, so a redraw is enough.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Count dots of diameter 2r plus count minus one gaps: for 3 dots at density 2 that is
        // 3*12 + 2*12 = 60 px wide and 12 px high. A count of 0 gives width 0, because the max
        // keeps the gap term from going negative.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (2 * mRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the spare width on the left centres the row when the view is wider than the dots.
        float start = (getWidth() - (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing)) / 2;
        for (int i = 0; i < mCount; i++) {
            // If mCurrent is not a valid index every dot is drawn light.
            mPaint.setColor(i == mCurrent ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + mRadius + i * (2 * mRadius + mSpacing), getHeight() / 2f, mRadius, mPaint);
        }
    }
}
