/*
 * Formats to two decimals with a dot in every locale, so 3.456 gives 3.46.
 */
package com.rentetor.community.utils;

import java.util.Locale;

public class StringUtils {
    public static String formatTwoDecimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
