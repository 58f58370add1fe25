/*
 * Holds an AppComponent and a SplashView captured by its builder. On inject, it hands
 * SplashPresenterFactory suppliers that read from those two, then stores the presenter in the
 * activity's mPresenter.
 */
package com.belsario.newxjjc.di.component;

import com.jess.arms.di.component.AppComponent;
import com.belsario.newxjjc.contract.SplashView;
import com.belsario.newxjjc.mvp.model.SplashModel;
import com.belsario.newxjjc.mvp.presenter.SplashPresenterFactory;
import com.belsario.newxjjc.mvp.ui.activity.SplashActivity;

/**
 * Hand-written in place of the generated component: builds SplashActivity's presenter from the committed factory.
 */
public final class ComponentFactory implements ActivityComponent {
  private final AppComponent appComponent;

  private final SplashView view;

  private ComponentFactory(AppComponent appComponent, SplashView view) {
    this.appComponent = appComponent;
    this.view = view;
  }

  /**
   * Callers chain appComponent(...) and view(...) before build(); the builder enforces no order.
   */
  public static ActivityComponent.ActivityComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashActivity activity) {
    // The bound method references evaluate appComponent at once, so a null AppComponent throws
    // here. A new SplashModel is made each time the factory calls its supplier.
    activity.mPresenter = SplashPresenterFactory.newInstance(
        () -> new SplashModel(appComponent.repositoryManager()),
        () -> view,
        appComponent::rxErrorHandler,
        appComponent::application,
        appComponent::appManager);
  }

  /**
   * Keeps only the last value given to each setter.
   */
  private static final class Builder implements ActivityComponent.ActivityComponentBuilder {
    private AppComponent appComponent;

    private SplashView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    @Override
    public Builder view(SplashView view) {
      this.view = view;
      return this;
    }

    @Override
    public ActivityComponent build() {
      return new ComponentFactory(appComponent, view);
    }
  }
}
