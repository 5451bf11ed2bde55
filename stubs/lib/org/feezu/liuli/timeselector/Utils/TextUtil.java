/* Stand-in for TimeSelector's TextUtil (see org.feezu.liuli.timeselector.TimeSelector). */
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
