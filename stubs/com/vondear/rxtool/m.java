// Stand-in for RxTool's network-type helper (not served on Maven Central).
package com.vondear.rxtool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class m {
    private static boolean on(Context ctx, int type) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean b(Context ctx) {
        return on(ctx, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean c(Context ctx) {
        return on(ctx, ConnectivityManager.TYPE_MOBILE);
    }
}
