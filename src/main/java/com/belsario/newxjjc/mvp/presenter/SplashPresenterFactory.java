/*
 * Makes SplashPresenter instances from five providers, resolving them anew for every request. The
 * constructor or create stores the providers. get() hands them to newInstance, which calls get()
 * on each and passes the values into the presenter constructor. Because nothing is cached, two
 * get() calls yield two separate presenters.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.belsario.newxjjc.contract.DeviceService;
import com.belsario.newxjjc.contract.SplashView;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  /**
   * The first constructor argument of the presenter comes from this DeviceService provider.
   */
  private final Provider<DeviceService> splashModel;

  private final Provider<SplashView> splashView;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  /**
   * Stores each provider as received; a null provider throws a NullPointerException only once
   * get() reaches it.
   */
  public SplashPresenterFactory(
      Provider<DeviceService> splashModelProvider,
      Provider<SplashView> splashViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    this.splashModel = splashModelProvider;
    this.splashView = splashViewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(
        splashModel,
        splashView,
        rxErrorHandler,
        application,
        appManager);
  }

  public static SplashPresenterFactory create(
      Provider<DeviceService> splashModelProvider,
      Provider<SplashView> splashViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    return new SplashPresenterFactory(
        splashModelProvider,
        splashViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Providers are resolved in argument order, left to right: device service, view, error handler,
   * application, c_2. If any of them throws, those after it are skipped and no presenter is built.
   */
  public static SplashPresenter newInstance(
      Provider<DeviceService> splashModel,
      Provider<SplashView> splashView,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager) {
    return new SplashPresenter(
        splashModel.get(),
        splashView.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get());
  }
}
