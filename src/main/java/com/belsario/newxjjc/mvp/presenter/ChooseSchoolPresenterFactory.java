/*
 * Produces ChooseSchoolPresenter instances for injection by holding six providers and resolving
 * them each time a presenter is requested. Callers get a factory through the constructor or
 * create. After that, get() delegates to newInstance, which calls get() on every provider and
 * passes the six values to the presenter. Nothing is cached, so repeated get() calls return
 * distinct presenters.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.http.f.b_2;
import com.belsario.newxjjc.contract.ChooseSchoolView;
import com.belsario.newxjjc.contract.SchoolListModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChooseSchoolPresenterFactory implements Factory<ChooseSchoolPresenter> {
  /**
   * The view provider comes first here and the model second, unlike the city factory; this order
   * is kept through the constructor, create and newInstance.
   */
  private final Provider<ChooseSchoolView> schoolView;

  private final Provider<SchoolListModel> schoolListModel;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  private final Provider<b_2> imageLoader;

  /**
   * Keeps the providers as given, with no null check; a null one shows up only as a
   * NullPointerException on the first get().
   */
  public ChooseSchoolPresenterFactory(
      Provider<ChooseSchoolView> schoolViewProvider,
      Provider<SchoolListModel> schoolListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider,
      Provider<b_2> imageLoaderProvider) {
    this.schoolView = schoolViewProvider;
    this.schoolListModel = schoolListModelProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
    this.imageLoader = imageLoaderProvider;
  }

  @Override
  public ChooseSchoolPresenter get() {
    return newInstance(
        schoolView,
        schoolListModel,
        rxErrorHandler,
        application,
        appManager,
        imageLoader);
  }

  /**
   * Static route to the same factory the constructor builds, taking parameters in the identical
   * order.
   */
  public static ChooseSchoolPresenterFactory create(
      Provider<ChooseSchoolView> schoolViewProvider,
      Provider<SchoolListModel> schoolListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider,
      Provider<b_2> imageLoaderProvider) {
    return new ChooseSchoolPresenterFactory(
        schoolViewProvider,
        schoolListModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider,
        imageLoaderProvider);
  }

  /**
   * Arguments are evaluated left to right, so resolution runs view, model, error handler,
   * application, c_2, then b_2. An exception from any provider stops the later ones and no
   * presenter is returned.
   */
  public static ChooseSchoolPresenter newInstance(
      Provider<ChooseSchoolView> schoolView,
      Provider<SchoolListModel> schoolListModel,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager,
      Provider<b_2> imageLoader) {
    return new ChooseSchoolPresenter(
        schoolView.get(),
        schoolListModel.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get(),
        imageLoader.get());
  }
}
