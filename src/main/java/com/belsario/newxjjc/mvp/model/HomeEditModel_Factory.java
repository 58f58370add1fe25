package com.belsario.newxjjc.mvp.model;

import com.jess.arms.b.g;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Needs only the constructor argument, because HomeEditModel has no injected fields.
 */
public final class HomeEditModel_Factory implements Factory<HomeEditModel> {
  private final Provider<g> armsProvider;

  public HomeEditModel_Factory(Provider<g> armsProvider) {
    this.armsProvider = armsProvider;
  }

  @Override
  public HomeEditModel get() {
    // Returns a new HomeEditModel on every call.
    return newInstance(armsProvider);
  }

  public static HomeEditModel_Factory create(Provider<g> armsProvider) {
    return new HomeEditModel_Factory(armsProvider);
  }

  public static HomeEditModel newInstance(Provider<g> armsProvider) {
    // The provider's value is read once for each instance built.
    return new HomeEditModel(armsProvider.get());
  }
}
