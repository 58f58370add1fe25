/*
 * Supplies HomeEditModel for dagger from a single g provider; each get builds a new model through
 * newInstance, with no member injection step.
 */
package com.belsario.newxjjc.mvp.model;

import com.jess.arms.b.g;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeEditModel_Factory implements Factory<HomeEditModel> {
  private final Provider<g> repositoryManagerProvider;

  public HomeEditModel_Factory(Provider<g> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HomeEditModel get() {
    return newInstance(repositoryManagerProvider);
  }

  public static HomeEditModel_Factory create(Provider<g> repositoryManagerProvider) {
    return new HomeEditModel_Factory(repositoryManagerProvider);
  }

  /**
   * Calls repositoryManagerProvider.get on every invocation, so that provider's own scoping
   * decides whether the g instance is shared.
   */
  public static HomeEditModel newInstance(Provider<g> repositoryManagerProvider) {
    return new HomeEditModel(repositoryManagerProvider.get());
  }
}
