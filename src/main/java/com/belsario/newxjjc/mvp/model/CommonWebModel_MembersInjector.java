/*
 * Injects Gson and Application into CommonWebModel through its setGson and setApplication methods
 * rather than by writing fields directly.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class CommonWebModel_MembersInjector {
  public static void injectGson(CommonWebModel instance, Gson gson) {
    instance.setGson(gson);
  }

  public static void injectApplication(CommonWebModel instance, Application application) {
    instance.setApplication(application);
  }
}
