/*
 * Creates VersionIntroducePresenter objects on demand from five stored providers. The constructor
 * and create both just record the providers. get() passes them to newInstance, which resolves each
 * provider and builds the presenter from the resulting values. Since no instance is kept, every
 * get() call constructs a new presenter and asks each provider again.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.belsario.newxjjc.contract.VersionIntroduceService;
import com.belsario.newxjjc.contract.VersionIntroduceView;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VersionIntroducePresenterFactory implements Factory<VersionIntroducePresenter> {
  /**
   * Holds the VersionIntroduceService provider; its value is the first argument the presenter
   * receives.
   */
  private final Provider<VersionIntroduceService> versionIntroduceModel;

  private final Provider<VersionIntroduceView> versionIntroduceView;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  /**
   * Assigns the providers without validation, so a null provider is noticed only as a
   * NullPointerException when get() resolves it.
   */
  public VersionIntroducePresenterFactory(
      Provider<VersionIntroduceService> versionIntroduceModelProvider,
      Provider<VersionIntroduceView> versionIntroduceViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    this.versionIntroduceModel = versionIntroduceModelProvider;
    this.versionIntroduceView = versionIntroduceViewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public VersionIntroducePresenter get() {
    return newInstance(
        versionIntroduceModel,
        versionIntroduceView,
        rxErrorHandler,
        application,
        appManager);
  }

  /**
   * Returns a factory equal to one built with the constructor; the parameter order is identical.
   */
  public static VersionIntroducePresenterFactory create(
      Provider<VersionIntroduceService> versionIntroduceModelProvider,
      Provider<VersionIntroduceView> versionIntroduceViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    return new VersionIntroducePresenterFactory(
        versionIntroduceModelProvider,
        versionIntroduceViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Usable without a factory instance. Providers are resolved left to right: service, view, error
   * handler, application, c_2. If one throws, the remaining ones are not asked and no presenter is
   * returned.
   */
  public static VersionIntroducePresenter newInstance(
      Provider<VersionIntroduceService> versionIntroduceModel,
      Provider<VersionIntroduceView> versionIntroduceView,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager) {
    return new VersionIntroducePresenter(
        versionIntroduceModel.get(),
        versionIntroduceView.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get());
  }
}
