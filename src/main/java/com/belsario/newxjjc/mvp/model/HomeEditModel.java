/*
 * Implements HomeEditService by forwarding each call unchanged to UserApiService, obtained per
 * call by passing UserApiService.class to mRepositoryManager.a. It declares no Gson or Application
 * fields, and HomeEditModel_Factory accordingly supplies only the g provider.
 */
package com.belsario.newxjjc.mvp.model;

import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.HomeEditService;
import com.belsario.newxjjc.mvp.model.api.service.UserApiService;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SaveResponse;

import io.reactivex.Observable;

import java.util.Map;

public class HomeEditModel extends BaseModel implements HomeEditService{
    public HomeEditModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OriginLoginOne> login(Map<String, String> paramsMap) {
        return mRepositoryManager.a(UserApiService.class).login(paramsMap);
    }

    @Override
    public Observable<SaveResponse> saveHomeConfig(String object) {
        // saveHomeConfig sends one string, while saveHome below sends the router name and object
        // as separate arguments; both yield SaveResponse.
        return mRepositoryManager.a(UserApiService.class).saveHomeConfig(object);
    }

    @Override
    public Observable<SaveResponse> saveHome(String routerName, String routerObject) {
        return mRepositoryManager.a(UserApiService.class).saveHome(routerName, routerObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
