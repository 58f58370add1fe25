/*
 * Callbacks a login screen implements: school info, a login message, failure or success, a
 * navigation failure or data, version info and a login notice string, plus its Activity and
 * RxPermissions. It repeats every HomeView method signature without extending HomeView, and adds
 * showSchoolInfo and showLoginNotice.
 */
package com.belsario.newxjjc.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoEntity;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

public interface LoginView extends IView {

    void showSchoolInfo(SchoolInfoEntity schoolInfo);

    Activity getActivity();

    RxPermissions getRxPermissions();

    void showLoginMessage(String msg);

    void showLoginFailure(String msg);

    void showLoginSuccess(String accessToken);

    void showNavigateFailure(String msg);

    void showNavigate(NavigateData data);

    void showVersion(ZfVersionInfo info);

    void showLoginNotice(String loginNotice);
}
