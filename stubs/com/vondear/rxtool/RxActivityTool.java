// Stand-in for RxTool's activity-start helper (not served on Maven Central).
package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RxActivityTool {
    public static void b(Context ctx, Class<?> cls) {
        ctx.startActivity(new Intent(ctx, cls));
    }

    public static void c(Context ctx, Class<?> cls, Bundle extras) {
        ctx.startActivity(new Intent(ctx, cls).putExtras(extras));
    }

    public static void d(Activity activity, Class<?> cls) {
        b(activity, cls);
        activity.finish();
    }

    public static void g(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
