/*
 * Sets HomeActivity's rxPermissions field directly to the given instance.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class HomeActivity_MembersInjector {
  public static void injectRxPermissions(HomeActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
