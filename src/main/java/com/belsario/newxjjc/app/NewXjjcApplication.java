/*
 * An Application that builds every shared service once, in onCreate, and exposes them through an
 * anonymous AppComponent. Each accessor returns the instance made in onCreate, so all callers
 * share the same Gson, error handler and other objects. getAppComponent returns null until
 * onCreate has run.
 */
package com.belsario.newxjjc.app;

import android.app.Application;

import com.belsario.newxjjc.R;
import com.google.gson.Gson;
import com.jess.arms.b.c_2;
import com.jess.arms.b.g;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.f.b_2;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

// Builds the one AppComponent: Retrofit on okhttp with the RetrofitUrlManager rewrite, against R.string.base_url.
public class NewXjjcApplication extends Application implements App {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        final Gson gson = new Gson();
        // The RetrofitUrlManager interceptor rewrites the host of requests that carry a
        // Domain-Name header, as UserApiService's calls do.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(RetrofitUrlManager.getInstance()).build();
        // Retrofit rejects a base URL that does not end in a slash, so the base_url resource must
        // end with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Built around the Retrofit above; repositoryManager() returns this one object.
        final g repositoryManager = new g(retrofit);
        final RxErrorHandler rxErrorHandler = new RxErrorHandler();
        final c_2 appManager = new c_2();
        final b_2 imageLoader = new b_2();
        // The accessors return captured final locals, so repeated calls never create new
        // instances.
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return NewXjjcApplication.this;
            }

            @Override
            public g repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public c_2 appManager() {
                return appManager;
            }

            @Override
            public b_2 imageLoader() {
                return imageLoader;
            }

            @Override
            public Gson gson() {
                return gson;
            }
        };
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
