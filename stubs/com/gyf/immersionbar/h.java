// Stand-in for ImmersionBar under its obfuscated name (same as ImmersionBar).
package com.gyf.immersionbar;

import android.app.Activity;

public class h extends ImmersionBar {
    h(Activity activity) {
        super(activity);
    }

    public static h d0(Activity activity) {
        return new h(activity);
    }
}
