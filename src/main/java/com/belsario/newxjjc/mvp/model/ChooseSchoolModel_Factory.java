/*
 * Builds ChooseSchoolModel instances for dagger. It holds three providers, and each get constructs
 * a new model from the g provider, then injects Gson and Application through
 * ChooseSchoolModel_MembersInjector. Nothing is cached here, so every get returns a separate
 * model.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChooseSchoolModel_Factory implements Factory<ChooseSchoolModel> {
  private final Provider<g> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChooseSchoolModel_Factory(
      Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChooseSchoolModel get() {
    // Delegates to newInstance, which calls get on all three providers on every invocation.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * create only stores the providers; none is invoked until get is called.
   */
  public static ChooseSchoolModel_Factory create(Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ChooseSchoolModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static ChooseSchoolModel newInstance(Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The constructor runs first because the field injectors need an existing instance; gson and
    // application remain null until the two following calls.
    ChooseSchoolModel instance = new ChooseSchoolModel(repositoryManagerProvider.get());
    ChooseSchoolModel_MembersInjector.injectGson(instance, gsonProvider.get());
    ChooseSchoolModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
