// Stand-in for RxTool's permission-request helper (not served on Maven Central).
package com.vondear.rxtool;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class n {
    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    public static class a_2 {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();

        a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 a(String permission) {
            permissions.add(permission);
            return this;
        }

        public void b() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
            }
        }
    }
}
