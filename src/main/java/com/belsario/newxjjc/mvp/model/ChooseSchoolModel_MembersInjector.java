/*
 * Assigns Gson and Application directly to ChooseSchoolModel's package-private fields, so this
 * class has to share the model's package.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class ChooseSchoolModel_MembersInjector {
  public static void injectGson(ChooseSchoolModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(ChooseSchoolModel instance, Application application) {
    instance.application = application;
  }
}
