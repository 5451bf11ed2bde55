/*
 * Stand-in for RoundTextView (com.jaychan.library.view), which no registry serves: a TextView; its
 * rounded background comes from the layout.
 */
package com.jaychan.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
