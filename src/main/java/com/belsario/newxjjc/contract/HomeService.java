/*
 * Contract for the home screen's data calls, each returned as an RxJava Observable: login with a
 * parameter map, navigation lookup by router name, a version check, and a login keyed by
 * originType and cid.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.GeTuiLoginEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface HomeService extends IModel {
    Observable<OriginLoginOne> login(Map<String, String> paramsMap);

    Observable<NavigateResponse> fetchNavigate(String routerName);

    /**
     * The version result comes wrapped in BaseResponse, while login and fetchNavigate return their
     * entity types directly.
     */
    Observable<BaseResponse<ZfVersionInfo>> checkVersion(String version);

    Observable<GeTuiLoginEntity> getuiLogin(String originType, String cid);
}
