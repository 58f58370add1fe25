/*
 * Implements HomeComponent. The builder captures an AppComponent and a HomeActivity. inject builds
 * a HomePresenter eagerly from the AppComponent's services, assigns it to e, and sets
 * rxPermissions through HomeActivity_MembersInjector.
 */
package com.belsario.newxjjc.di.component;

import com.jess.arms.di.component.AppComponent;
import com.belsario.newxjjc.mvp.model.HomeModel;
import com.belsario.newxjjc.mvp.presenter.HomePresenter;
import com.belsario.newxjjc.mvp.ui.activity.HomeActivity;
import com.belsario.newxjjc.mvp.ui.activity.HomeActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Hand-written in place of the generated component: fills HomeActivity's presenter e and rxPermissions.
 */
public final class DaggerHomeComponent implements HomeComponent {
  private final AppComponent appComponent;

  private final HomeActivity view;

  private DaggerHomeComponent(AppComponent appComponent, HomeActivity view) {
    this.appComponent = appComponent;
    this.view = view;
  }

  /**
   * Set both appComponent and view before build(); nothing checks for null.
   */
  public static HomeComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(HomeActivity instance) {
    // One presenter and one HomeModel are made on each inject call, and a null AppComponent throws
    // here.
    instance.e = new HomePresenter(new HomeModel(appComponent.repositoryManager()), view,
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.appManager());
    // RxPermissions wraps the builder's view, not instance, so callers pass the same activity to
    // both.
    HomeActivity_MembersInjector.injectRxPermissions(instance, new RxPermissions(view));
  }

  private static final class Builder implements HomeComponent.Builder {
    private AppComponent appComponent;

    private HomeActivity view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(HomeActivity view) {
      this.view = view;
      return this;
    }

    @Override
    public HomeComponent build() {
      return new DaggerHomeComponent(appComponent, view);
    }
  }
}
