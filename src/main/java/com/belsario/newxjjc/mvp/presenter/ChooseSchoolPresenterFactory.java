package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.http.f.b_2;
import com.belsario.newxjjc.contract.ChooseSchoolView;
import com.belsario.newxjjc.contract.SchoolListModel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Same six-provider pattern as the city factory, but in a different order. Here the view comes
 * first, and Application and c_2 come before b_2.
 */
public final class ChooseSchoolPresenterFactory implements Factory<ChooseSchoolPresenter> {
  private final Provider<ChooseSchoolView> schoolModel;

  private final Provider<SchoolListModel> schoolListModel;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<c_2> appManager;

  private final Provider<b_2> httpService;

  /**
   * Arguments are stored by position. All six types differ, so swapping two of them fails to
   * compile instead of miswiring the presenter.
   */
  public ChooseSchoolPresenterFactory(
      Provider<ChooseSchoolView> schoolModelProvider,
      Provider<SchoolListModel> schoolListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider,
      Provider<b_2> httpServiceProvider) {
    this.schoolModel = schoolModelProvider;
    this.schoolListModel = schoolListModelProvider;
    this.rxErrorHandler = rxErrorHandlerProvider;
    this.application = applicationProvider;
    this.appManager = appManagerProvider;
    this.httpService = httpServiceProvider;
  }

  @Override
  public ChooseSchoolPresenter get() {
    return newInstance(
        schoolModel,
        schoolListModel,
        rxErrorHandler,
        application,
        appManager,
        httpService);
  }

  public static ChooseSchoolPresenterFactory create(
      Provider<ChooseSchoolView> schoolModelProvider,
      Provider<SchoolListModel> schoolListModelProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<c_2> appManagerProvider,
      Provider<b_2> httpServiceProvider) {
    return new ChooseSchoolPresenterFactory(
        schoolModelProvider,
        schoolListModelProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        appManagerProvider,
        httpServiceProvider);
  }

  /**
   * Each provider's get() runs once per call, in argument order. If one provider throws,
   * construction stops before the later providers are asked.
   */
  public static ChooseSchoolPresenter newInstance(
      Provider<ChooseSchoolView> schoolModel,
      Provider<SchoolListModel> schoolListModel,
      Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application,
      Provider<c_2> appManager,
      Provider<b_2> httpService) {
    return new ChooseSchoolPresenter(
        schoolModel.get(),
        schoolListModel.get(),
        rxErrorHandler.get(),
        application.get(),
        appManager.get(),
        httpService.get());
  }
}
