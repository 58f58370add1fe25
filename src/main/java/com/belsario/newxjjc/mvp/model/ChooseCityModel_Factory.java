/*
 * Builds ChooseCityModel instances for dagger. It holds three providers, and each get call
 * constructs a new model from the g provider, then injects Gson and Application through
 * ChooseCityModel_MembersInjector. Nothing is cached here, so every get returns a fresh model.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChooseCityModel_Factory implements Factory<ChooseCityModel> {
  private final Provider<g> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChooseCityModel_Factory(
      Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChooseCityModel get() {
    // Delegates to newInstance, which calls get on all three providers on every invocation.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * create only stores the providers; no provider is invoked until get is called.
   */
  public static ChooseCityModel_Factory create(Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ChooseCityModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static ChooseCityModel newInstance(Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The constructor runs first because the field injectors need an existing instance; gson and
    // application remain null until the two following calls.
    ChooseCityModel instance = new ChooseCityModel(repositoryManagerProvider.get());
    ChooseCityModel_MembersInjector.injectGson(instance, gsonProvider.get());
    ChooseCityModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
