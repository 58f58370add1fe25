// Stand-in for OkGo's GET request (not served on Maven Central): runs on okhttp, answers on the main thread.
package com.lzy.okgo.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import b.b.a.c.b_2;
import com.lzy.okgo.model.a_2;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class GetRequest<T> extends Request<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public GetRequest(String url) {
        super(url);
    }

    public void d(final b_2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Callback answer = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkGo's onError response carries the failure's exception; this stub's response
                // holds only a null body.
                main.post(() -> callback.onError(new a_2<>(null)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                    }
                }
                final a_2<Bitmap> result = new a_2<>(bitmap);
                main.post(() -> {
                    if (result.a() != null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                });
            }
        };
        try {
            CLIENT.newCall(new okhttp3.Request.Builder().url(url).tag(tag).build()).enqueue(answer);
        } catch (RuntimeException e) {
            answer.onFailure(null, new IOException(e));
        }
    }
}
