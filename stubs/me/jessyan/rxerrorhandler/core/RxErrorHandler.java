// Stand-in for RxErrorHandler's handler (not served on Maven Central): the app-wide sink of request errors, which logs them.
package me.jessyan.rxerrorhandler.core;

import android.util.Log;

public class RxErrorHandler {
    public void handleError(Throwable t) {
        Log.w("RxErrorHandler", "request failed", t);
    }
}
