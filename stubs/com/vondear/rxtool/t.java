// Stand-in for RxTool's repeat-click guard (not served on Maven Central); the last click is kept per running Application.
package com.vondear.rxtool;

import android.os.SystemClock;

public class t {
    private static Object app;
    private static long last;

    public static synchronized boolean c(long ms) {
        Object current = v.app();
        long now = SystemClock.elapsedRealtime();
        if (current == app && now - last < ms) {
            return true;
        }
        app = current;
        last = now;
        return false;
    }
}
