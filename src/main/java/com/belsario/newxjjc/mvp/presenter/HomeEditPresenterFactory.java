/*
 * Creates HomeEditPresenter objects from five providers whenever the injector asks for one. The
 * constructor or create records the providers, and get() forwards them to the static newInstance.
 * newInstance resolves each provider and calls the presenter constructor with the results, so a
 * fresh presenter comes back on every get().
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.belsario.newxjjc.contract.HomeEditService;
import com.belsario.newxjjc.contract.HomeEditView;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomeEditPresenterFactory implements Factory<HomeEditPresenter> {
  /**
   * The model slot is typed as HomeEditService, and its value is what the presenter receives as
   * its first argument.
   */
  private final Provider<HomeEditService> homeEditModel;

  private final Provider<HomeEditView> homeEditView;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  /**
   * Only assigns the fields; a null provider is not caught here but throws a NullPointerException
   * when get() later calls it.
   */
  public HomeEditPresenterFactory(
      Provider<HomeEditService> homeEditModelProvider,
      Provider<HomeEditView> homeEditViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    this.homeEditModel = homeEditModelProvider;
    this.homeEditView = homeEditViewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public HomeEditPresenter get() {
    return newInstance(
        homeEditModel,
        homeEditView,
        rxErrorHandler,
        application,
        appManager);
  }

  public static HomeEditPresenterFactory create(
      Provider<HomeEditService> homeEditModelProvider,
      Provider<HomeEditView> homeEditViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    return new HomeEditPresenterFactory(
        homeEditModelProvider,
        homeEditViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Can build a presenter without a factory instance. The providers are resolved left to right:
   * service, view, error handler, application, c_2. If one throws, the rest are skipped.
   */
  public static HomeEditPresenter newInstance(
      Provider<HomeEditService> homeEditModel,
      Provider<HomeEditView> homeEditView,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager) {
    return new HomeEditPresenter(
        homeEditModel.get(),
        homeEditView.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get());
  }
}
