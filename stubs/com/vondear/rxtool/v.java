// Stand-in for RxTool's toast helper (not served on Maven Central); the app context comes from ActivityThread.
package com.vondear.rxtool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class v {
    static Context app() {
        try {
            // This stub reaches the running Application through ActivityThread by reflection, so
            // it needs no setup, whereas RxTool's own helpers get their Context only after
            // RxTool.init has been called.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class a_2 {
        public static void f(String text) {
            show(text);
        }

        public static void k(String text) {
            show(text);
        }

        private static void show(String text) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> show(text));
            } else {
                Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
