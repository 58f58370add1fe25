/*
 * Declares injection for HomeActivity, with a builder that takes the AppComponent and the activity
 * before build().
 */
package com.belsario.newxjjc.di.component;

import com.jess.arms.di.component.AppComponent;
import com.belsario.newxjjc.mvp.ui.activity.HomeActivity;

public interface HomeComponent {
    void inject(HomeActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(HomeActivity view);

        HomeComponent build();
    }
}
