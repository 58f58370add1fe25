// Stand-in for MVPArms' debug-log helper (not served on Maven Central): a(message) writes the message to the log.
package com.jess.arms.c;

import android.util.Log;

public class e_2 {
    public static void a(String message) {
        Log.d("MVPArms", String.valueOf(message));
    }
}
