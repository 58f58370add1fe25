/*
 * Builds VersionCheckPresenter objects by holding five providers and resolving all of them on each
 * get(). A factory is made with the constructor or create, which only stores the providers. get()
 * then delegates to the static newInstance, which turns each provider into a value and calls the
 * presenter constructor. No result is cached, so every request yields a new presenter.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.belsario.newxjjc.contract.VersionCheckService;
import com.belsario.newxjjc.contract.VersionCheckView;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VersionCheckPresenterFactory implements Factory<VersionCheckPresenter> {
  /**
   * Supplies the VersionCheckService value, which the presenter receives first, ahead of the view.
   */
  private final Provider<VersionCheckService> versionCheckModel;

  private final Provider<VersionCheckView> versionCheckView;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  /**
   * No checks are made here; a null provider is stored and fails with a NullPointerException on
   * the first get().
   */
  public VersionCheckPresenterFactory(
      Provider<VersionCheckService> versionCheckModelProvider,
      Provider<VersionCheckView> versionCheckViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    this.versionCheckModel = versionCheckModelProvider;
    this.versionCheckView = versionCheckViewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public VersionCheckPresenter get() {
    return newInstance(
        versionCheckModel,
        versionCheckView,
        rxErrorHandler,
        application,
        appManager);
  }

  /**
   * Static alternative to the constructor, with the same parameters in the same order.
   */
  public static VersionCheckPresenterFactory create(
      Provider<VersionCheckService> versionCheckModelProvider,
      Provider<VersionCheckView> versionCheckViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    return new VersionCheckPresenterFactory(
        versionCheckModelProvider,
        versionCheckViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in order: service, view,
   * error handler, application, c_2. A throwing provider stops the ones after it.
   */
  public static VersionCheckPresenter newInstance(
      Provider<VersionCheckService> versionCheckModel,
      Provider<VersionCheckView> versionCheckView,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager) {
    return new VersionCheckPresenter(
        versionCheckModel.get(),
        versionCheckView.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get());
  }
}
