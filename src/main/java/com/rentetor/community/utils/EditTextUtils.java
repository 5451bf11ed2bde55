package com.rentetor.community.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtils {
    /**
     * Keeps at most two digits after the decimal point.
     */
    public static void afterDotTwo(EditText editText) {
        addMoneyFilter(editText);
    }

    /**
     * Lets only an amount through: digits, one point and at most two digits after it.
     */
    public static void addMoneyFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                return result.matches("[0-9]*(\\.[0-9]{0,2})?") ? null : "";
            }
        }});
    }
}
