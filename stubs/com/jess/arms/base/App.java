// Stand-in for MVPArms' application contract (not served on Maven Central).
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
