/*
 * Static checks for input and device state: mobile number and URL format, a bank card number's
 * digit count and check digit, and whether the WeChat app is present.
 */
package com.rentetor.community.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Patterns;

public class CheckUtils {
    /**
     * A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit, so a number with a leading +86 or spaces is
        // refused.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean checkIfUrl(String url) {
        // Android's WEB_URL pattern decides the format; empty or null input is refused first.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * A bank card number: 15 to 19 digits whose Luhn sum is a multiple of 10.
     */
    public static boolean checkBankCard(String cardNo) {
        // Null, letters, spaces and lengths outside 15 to 19 are refused before any arithmetic
        // runs.
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the right, starting at 0, so the last digit is never doubled and
        // every second one before it is.
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                // Subtracting 9 sums the two digits of the doubled value: 7 doubles to 14, and 14
                // - 9 gives 5, which is 1 + 4.
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static boolean hasInstalledWechat(Context context) {
        try {
            // Asking for the package info either finds the package or throws; the info itself is
            // unused.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
