/*
 * Builds ChooseCityPresenter objects on demand from six injected providers, under the Dagger
 * Factory contract. The constructor or the static create method stores the providers. get() passes
 * them to the static newInstance, which resolves each one and hands the results to the presenter
 * constructor. No presenter is cached, so every get() call builds a new one.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.http.f.b_2;
import com.belsario.newxjjc.contract.ChooseCityView;
import com.belsario.newxjjc.contract.CityListModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChooseCityPresenterFactory implements Factory<ChooseCityPresenter> {
  /**
   * The fields hold providers rather than values, so nothing is resolved until get() runs; each is
   * set once in the constructor.
   */
  private final Provider<CityListModel> cityModel;

  private final Provider<ChooseCityView> cityView;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<b_2> imageLoader;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  /**
   * Stores the providers without checking them, so a null provider fails only later, with a
   * NullPointerException, when get() resolves it.
   */
  public ChooseCityPresenterFactory(
      Provider<CityListModel> cityModelProvider,
      Provider<ChooseCityView> cityViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<b_2> imageLoaderProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    this.cityModel = cityModelProvider;
    this.cityView = cityViewProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.imageLoader = imageLoaderProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
  }

  @Override
  public ChooseCityPresenter get() {
    // The providers themselves are passed on, not their values, so each call asks every provider
    // again.
    return newInstance(
        cityModel,
        cityView,
        rxErrorHandler,
        imageLoader,
        application,
        appManager);
  }

  public static ChooseCityPresenterFactory create(
      Provider<CityListModel> cityModelProvider,
      Provider<ChooseCityView> cityViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<b_2> imageLoaderProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider) {
    return new ChooseCityPresenterFactory(
        cityModelProvider,
        cityViewProvider,
        rxErrorHandlerProvider,
        imageLoaderProvider,
        applicationProvider,
        appManagerProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in this order: model, view,
   * error handler, b_2, application, c_2. If one throws, the later ones are never asked.
   */
  public static ChooseCityPresenter newInstance(
      Provider<CityListModel> cityModel,
      Provider<ChooseCityView> cityView,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<b_2> imageLoader,
      Provider<Application> application,
      Provider<c_2> appManager) {
    return new ChooseCityPresenter(
        cityModel.get(),
        cityView.get(),
        rxErrorHandler.get(),
        imageLoader.get(),
        application.get(),
        appManager.get());
  }
}
