// Stand-in for MVPArms' permission helper (not served on Maven Central): asks for external storage, then b() granted, a() denied, c() denied for good.
package com.jess.arms.c;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class d_2 {
    public interface b_2 {
        void a(List<String> deniedPermissions);

        void b();

        void c(List<String> deniedForGood);
    }

    public static void a(final b_2 callback, final RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        rxPermissions.request(permission).subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    callback.b();
                } else if (rxPermissions.shouldShowRationale(permission)) {
                    callback.a(Collections.singletonList(permission));
                } else {
                    callback.c(Collections.singletonList(permission));
                }
            }
        });
    }
}
