/*
 * Implements HomeService by forwarding each call to an API service obtained from
 * mRepositoryManager.a: login, fetchNavigate and getuiLogin go to UserApiService, and checkVersion
 * goes to AppApiService. Each method returns the service's Observable untouched, with no scheduler
 * or error operator applied here, so subscribers get the raw stream.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.HomeService;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.api.service.UserApiService;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.GeTuiLoginEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.Map;

public class HomeModel extends BaseModel implements HomeService {


    /**
     * These fields are package-private and not set by the constructor; they stay null unless field
     * injection assigns them.
     */
    Gson gson;
    Application application;

    public HomeModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OriginLoginOne> login(Map<String, String> paramsMap) {
        return mRepositoryManager.a(UserApiService.class).login(paramsMap);
    }

    @Override
    public Observable<NavigateResponse> fetchNavigate(String routerName) {
        // The contract name fetchNavigate maps to the service's getNavigate; the router name
        // passes through as is.
        return mRepositoryManager.a(UserApiService.class).getNavigate(routerName);

    }

    @Override
    public Observable<BaseResponse<ZfVersionInfo>> checkVersion(String version) {
        // The platform argument is fixed to "Android"; only the version string comes from the
        // caller.
        return mRepositoryManager.a(AppApiService.class).checkVersion(version, "Android");

    }

    @Override
    public Observable<GeTuiLoginEntity> getuiLogin(String originType, String cid) {
        // The contract's getuiLogin forwards to the service's geTuiLogin with the same argument
        // order, originType then cid.
        return mRepositoryManager.a(UserApiService.class).geTuiLogin(originType, cid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
