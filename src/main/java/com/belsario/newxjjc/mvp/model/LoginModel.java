/*
 * Implements LoginService by forwarding calls to API services from mRepositoryManager.a: login,
 * fetchNavigate and querySchoolInfo use UserApiService, and checkVersion uses AppApiService. The
 * Observables are returned without any operators, so threading and error handling are up to
 * whoever subscribes.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.LoginService;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.api.service.UserApiService;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends BaseModel implements LoginService {


    /**
     * These fields are package-private and not set by the constructor; they stay null unless field
     * injection assigns them.
     */
    Gson gson;
    Application application;

    public LoginModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OriginLoginOne> login(Map<String, String> paramsMap) {
        return mRepositoryManager.a(UserApiService.class).login(paramsMap);
    }

    @Override
    public Observable<NavigateResponse> fetchNavigate(String routerName) {
        // fetchNavigate maps to the service's getNavigate, the same mapping HomeModel uses.
        return mRepositoryManager.a(UserApiService.class).getNavigate(routerName);

    }

    @Override
    public Observable<SchoolInfoResponse> querySchoolInfo() {
        // querySchoolInfo takes no arguments and forwards to getSchoolInfo.
        return mRepositoryManager.a(UserApiService.class).getSchoolInfo();
    }

    @Override
    public Observable<BaseResponse<ZfVersionInfo>> checkVersion(String version) {
        // The platform is fixed to "Android", so callers supply only the version string.
        return mRepositoryManager.a(AppApiService.class).checkVersion(version, "Android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
