package com.belsario.newxjjc.mvp.ui.activity;

import com.belsario.newxjjc.mvp.presenter.LoginPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class LoginActivity_MembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    // The base's e gets the same presenter, so the base tears it down in onDestroy.
    instance.presenter = presenter;
    instance.e = presenter;
  }

  public static void injectRxPermissions(LoginActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
