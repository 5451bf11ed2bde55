package com.rentetor.community.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: once a code is sent it counts 60 seconds down, unclickable, then shows
 * its own text again.
 */
public class VerificationCodeTextView extends AppCompatTextView {
    private CharSequence mText;

    public VerificationCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateWaiting() {
        mText = getText();
        setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(mText);
                setEnabled(true);
            }
        }.start();
    }
}
