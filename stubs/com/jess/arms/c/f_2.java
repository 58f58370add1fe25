// Stand-in for MVPArms' lifecycle helper (not served on Maven Central): b(view) ends a stream when the view's activity is destroyed.
package com.jess.arms.c;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class f_2 {
    public static <T> ObservableTransformer<T, T> b(IView view) {
        if (!(view instanceof Activity)) {
            // MVPArms throws IllegalArgumentException for a view that isn't Lifecycleable; this
            // stub passes a non-Activity view's stream through unchanged.
            return upstream -> upstream;
        }
        final Activity activity = (Activity) view;
        final Observable<Activity> destroyed = Observable.create(emitter -> {
            final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity gone) {
                    if (gone == activity) {
                        emitter.onNext(gone);
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }
            };
            activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            emitter.setCancellable(() -> activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks));
        });
        return upstream -> upstream.takeUntil(destroyed);
    }
}
