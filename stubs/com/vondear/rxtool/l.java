// Stand-in for RxTool's log helper (not served on Maven Central).
package com.vondear.rxtool;

import android.util.Log;

public class l {
    public static void a(String msg) {
        Log.i("RxTool", String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d("RxTool", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
