package com.belsario.newxjjc.di.component;

import com.jess.arms.a.a.a_2;
import com.belsario.newxjjc.mvp.ui.activity.HomeActivity;

public interface HomeComponent {
    void inject(HomeActivity activity);

    interface Builder {
        Builder appComponent(a_2 appComponent);

        Builder view(HomeActivity view);

        HomeComponent build();
    }
}
