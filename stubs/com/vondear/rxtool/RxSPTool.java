// Stand-in for RxTool's shared-preferences helper (not served on Maven Central).
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences("rx_sp", Context.MODE_PRIVATE);
    }

    public static boolean a(Context ctx, String key) {
        return sp(ctx).getBoolean(key, false);
    }

    public static String c(Context ctx, String key) {
        return sp(ctx).getString(key, "");
    }

    public static void d(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static void g(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    public static void f(Context ctx, String key, String json) {
        g(ctx, key, json);
    }

    public static String h(Context ctx, String key) {
        return c(ctx, key);
    }
}
