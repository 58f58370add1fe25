// Stand-in for ImmersionBar (not served on Maven Central): status bar colour, dark text, fitsSystemWindows.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer color;
    private boolean dark;
    private Boolean fits;

    ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar W(int colorRes) {
        color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /**
     * The alpha is ignored in this stub, whereas ImmersionBar uses it to shade the bar on devices
     * that cannot show dark status text.
     */
    public ImmersionBar Y(boolean darkText, float alpha) {
        dark = darkText;
        return this;
    }

    public ImmersionBar i(boolean fitsSystemWindows) {
        fits = fitsSystemWindows;
        return this;
    }

    public ImmersionBar L() {
        color = null;
        dark = false;
        fits = null;
        return this;
    }

    public void A() {
        Window window = activity.getWindow();
        if (color != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        if (fits != null) {
            activity.findViewById(android.R.id.content).setFitsSystemWindows(fits);
        }
    }
}
