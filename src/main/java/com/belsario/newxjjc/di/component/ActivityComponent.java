/*
 * Declares injection for SplashActivity. Its nested builder takes the AppComponent and the
 * SplashView, and build() returns a component whose inject fills the activity.
 */
package com.belsario.newxjjc.di.component;

import com.jess.arms.di.component.AppComponent;
import com.belsario.newxjjc.contract.SplashView;
import com.belsario.newxjjc.mvp.ui.activity.SplashActivity;

public interface ActivityComponent {
    void inject(SplashActivity activity);

    interface ActivityComponentBuilder {
        ActivityComponentBuilder appComponent(AppComponent appComponent);

        ActivityComponentBuilder view(SplashView view);

        /**
         * ComponentFactory's builder does no null checks, so a missing value surfaces only when
         * inject runs.
         */
        ActivityComponent build();
    }
}
