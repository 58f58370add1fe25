/*
 * Builds CommonWebModel instances for dagger. It holds three providers, and each get constructs a
 * new model from the g provider, then injects Gson and Application through
 * CommonWebModel_MembersInjector. Nothing is cached here, so every get returns a separate model.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommonWebModel_Factory implements Factory<CommonWebModel> {
  private final Provider<g> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommonWebModel_Factory(
      Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommonWebModel get() {
    // Delegates to newInstance, which calls get on all three providers on every invocation.
    return newInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * create only stores the providers; none is invoked until get is called.
   */
  public static CommonWebModel_Factory create(Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CommonWebModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static CommonWebModel newInstance(Provider<g> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Construction precedes injection because the setters need an instance; until both injector
    // calls run, the model has neither Gson nor Application.
    CommonWebModel instance = new CommonWebModel(repositoryManagerProvider.get());
    CommonWebModel_MembersInjector.injectGson(instance, gsonProvider.get());
    CommonWebModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
