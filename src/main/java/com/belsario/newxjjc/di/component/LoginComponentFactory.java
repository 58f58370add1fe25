/*
 * The public builder captures an AppComponent and the LoginActivity. inject makes a LoginPresenter
 * through LoginPresenterFactory, then sets it and a fresh RxPermissions through
 * LoginActivity_MembersInjector. Unlike the Home and Splash builders, this one names its setter
 * activity and implements no builder interface.
 */
package com.belsario.newxjjc.di.component;

import com.jess.arms.di.component.AppComponent;
import com.belsario.newxjjc.mvp.model.LoginModel;
import com.belsario.newxjjc.mvp.presenter.LoginPresenter;
import com.belsario.newxjjc.mvp.presenter.LoginPresenterFactory;
import com.belsario.newxjjc.mvp.ui.activity.LoginActivity;
import com.belsario.newxjjc.mvp.ui.activity.LoginActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Hand-written in place of the generated component: fills LoginActivity's presenter (also the base's e) and rxPermissions.
 */
public final class LoginComponentFactory implements LoginComponent {
  private final AppComponent appComponent;

  private final LoginActivity activity;

  private LoginComponentFactory(AppComponent appComponent, LoginActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LoginActivity instance) {
    // The factory takes the view supplier before the model supplier, the reverse of
    // SplashPresenterFactory. The bound references throw at once when appComponent is null.
    LoginPresenter presenter = LoginPresenterFactory.newInstance(
        () -> activity,
        () -> new LoginModel(appComponent.repositoryManager()),
        appComponent::rxErrorHandler,
        appComponent::application,
        appComponent::appManager);
    LoginActivity_MembersInjector.injectPresenter(instance, presenter);
    // RxPermissions wraps the builder's activity, which should be the instance being injected.
    LoginActivity_MembersInjector.injectRxPermissions(instance, new RxPermissions(activity));
  }

  /**
   * Nothing is validated; build() with unset fields yields a component whose inject fails.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private LoginActivity activity;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public Builder activity(LoginActivity activity) {
      this.activity = activity;
      return this;
    }

    public LoginComponent build() {
      return new LoginComponentFactory(appComponent, activity);
    }
  }
}
