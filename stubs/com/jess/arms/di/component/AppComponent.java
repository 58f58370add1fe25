// Stand-in for MVPArms' app component (not served on Maven Central).
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.c_2;
import com.jess.arms.b.g;
import com.jess.arms.http.f.b_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    g repositoryManager();

    RxErrorHandler rxErrorHandler();

    c_2 appManager();

    b_2 imageLoader();

    Gson gson();
}
