/*
 * Contract for the login screen's data calls as RxJava Observables: login with a parameter map,
 * navigation lookup by router name, a school info query with no arguments, and a version check.
 * Its login, fetchNavigate and checkVersion signatures match HomeService exactly.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginService extends IModel {
    Observable<OriginLoginOne> login(Map<String, String> paramsMap);

    Observable<NavigateResponse> fetchNavigate(String routerName);

    Observable<SchoolInfoResponse> querySchoolInfo();

    Observable<BaseResponse<ZfVersionInfo>> checkVersion(String version);
}
