/*
 * Stand-in for CircleProgressBar (com.dinuscxj.progressbar), which no registry serves: a
 * ProgressBar drawn as a ring whose arc follows progress / max.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(false);
        mPaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /** The app passes null: the ring shows no text. */
    public void setProgressFormatter(ProgressFormatter formatter) {
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, mPaint);
        mPaint.setColor(0xFF2E7CF6);
        canvas.drawArc(ring, -90, getMax() == 0 ? 0 : 360f * getProgress() / getMax(), false, mPaint);
    }

    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }
}
