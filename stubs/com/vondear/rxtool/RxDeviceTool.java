// Stand-in for RxTool's device-info helper (not served on Maven Central).
package com.vondear.rxtool;

import android.os.Build;

public class RxDeviceTool {
    public static String a() {
        return Build.MODEL;
    }

    public static String b() {
        return Build.MANUFACTURER;
    }
}
