/*
 * Compares dotted numeric version strings part by part. For example, "1.2" against "1.10" compares
 * 2 with 10 and returns -1.
 */
package com.belsario.newxjjc.utils;

public class AppUtils {
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = part(x, i), q = part(y, i);
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Missing or blank parts count as 0, so "1.0" equals "1". A part that is not a number throws
     * NumberFormatException.
     */
    private static int part(String[] parts, int i) {
        return i < parts.length && !parts[i].trim().isEmpty() ? Integer.parseInt(parts[i].trim()) : 0;
    }
}
