package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Same two-step build as ChooseCityModel_Factory: constructor first, then the field injection.
 */
public final class ChooseSchoolModel_Factory implements Factory<ChooseSchoolModel> {
  private final Provider<g> armsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChooseSchoolModel_Factory(
      Provider<g> armsProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.armsProvider = armsProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChooseSchoolModel get() {
    // Each call produces a fresh ChooseSchoolModel and calls every provider again.
    return newInstance(armsProvider, gsonProvider, applicationProvider);
  }

  public static ChooseSchoolModel_Factory create(Provider<g> armsProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ChooseSchoolModel_Factory(armsProvider, gsonProvider, applicationProvider);
  }

  public static ChooseSchoolModel newInstance(Provider<g> armsProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // gson and application are still null at this point and are filled in on the next two lines.
    ChooseSchoolModel instance = new ChooseSchoolModel(armsProvider.get());
    ChooseSchoolModel_MembersInjector.injectGson(instance, gsonProvider.get());
    ChooseSchoolModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
