/*
 * Declares injection for LoginActivity only; LoginComponentFactory implements it with its own
 * builder.
 */
package com.belsario.newxjjc.di.component;

import com.belsario.newxjjc.mvp.ui.activity.LoginActivity;

public interface LoginComponent {
    void inject(LoginActivity activity);
}
