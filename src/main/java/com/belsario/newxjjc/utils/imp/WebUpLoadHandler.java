/*
 * Connects a web page's file input to the system document picker. openFileChooser keeps the page's
 * ValueCallback and starts a chooser under request code 4. The host activity must hand that result
 * to onResult, which answers the callback once and then clears it.
 */
package com.belsario.newxjjc.utils.imp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

public class WebUpLoadHandler {
    private final Activity activity;
    private ValueCallback<Uri[]> callback;

    public WebUpLoadHandler(Activity activity) {
        this.activity = activity;
    }

    public void openFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // Only one request can be pending. An older callback is first answered with null, so its
        // page gets a reply.
        if (this.callback != null) {
            this.callback.onReceiveValue(null);
        }
        this.callback = callback;
        String[] types = params == null ? null : params.getAcceptTypes();
        String type = types != null && types.length > 0 && types[0] != null && types[0].contains("/") ? types[0] : "*/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 4);
    }

    public void onResult(int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        // A cancelled result, or a result without data, yields null, which tells the page nothing
        // was chosen.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so a repeated result for the same request is ignored.
        callback = null;
    }
}
