/*
 * Callbacks a home screen implements: a login message, failure or success, a navigation failure or
 * NavigateData, and ZfVersionInfo, plus access to its Activity and RxPermissions.
 */
package com.belsario.newxjjc.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

public interface HomeView extends IView {
    Activity getActivity();

    RxPermissions getRxPermissions();

    void showLoginMessage(String msg);

    void showLoginFailure(String msg);

    /**
     * The success callback receives the access token string, not a display message.
     */
    void showLoginSuccess(String accessToken);

    void showNavigateFailure(String msg);

    void showNavigate(NavigateData data);

    void showVersion(ZfVersionInfo info);
}
