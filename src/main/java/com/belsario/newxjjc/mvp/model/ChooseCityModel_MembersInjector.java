/*
 * Assigns Gson and Application directly to ChooseCityModel's package-private fields, which is why
 * this class must live in the model's package.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class ChooseCityModel_MembersInjector {
  public static void injectGson(ChooseCityModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(ChooseCityModel instance, Application application) {
    instance.application = application;
  }
}
