/*
 * Supplies LoginPresenter instances by resolving five stored providers each time get() is called.
 * Construction, directly or via create, only keeps the providers. get() passes them to
 * newInstance, which calls each provider's get() and builds the presenter from the values. No
 * instance is remembered between calls.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.belsario.newxjjc.contract.LoginService;
import com.belsario.newxjjc.contract.LoginView;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<LoginView> loginView;

  /**
   * Holds the LoginService provider, whose value becomes the presenter's second argument because
   * the view comes first in this factory.
   */
  private final Provider<LoginService> loginUserModel;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  /**
   * Assigns the providers with no validation, so a null one surfaces as a NullPointerException on
   * the first get().
   */
  public LoginPresenterFactory(
      Provider<LoginView> loginViewProvider,
      Provider<LoginService> loginUserModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    this.loginView = loginViewProvider;
    this.loginUserModel = loginUserModelProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(
        loginView,
        loginUserModel,
        rxErrorHandler,
        application,
        appManager);
  }

  public static LoginPresenterFactory create(
      Provider<LoginView> loginViewProvider,
      Provider<LoginService> loginUserModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    return new LoginPresenterFactory(
        loginViewProvider,
        loginUserModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Resolution follows argument order, left to right: view, service, error handler, application,
   * c_2. An exception from an earlier provider means the later ones are never asked.
   */
  public static LoginPresenter newInstance(
      Provider<LoginView> loginView,
      Provider<LoginService> loginUserModel,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager) {
    return new LoginPresenter(
        loginView.get(),
        loginUserModel.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get());
  }
}
