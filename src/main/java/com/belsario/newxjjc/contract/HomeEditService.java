/*
 * Contract for a home-editing model: a login that takes a string parameter map, plus two save
 * calls, one taking a single string and one taking a router name and object, each emitting a
 * SaveResponse.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SaveResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface HomeEditService extends IModel {
    Observable<OriginLoginOne> login(Map<String, String> paramsMap);

    Observable<SaveResponse> saveHomeConfig(String object);

    Observable<SaveResponse> saveHome(String routerName,String routerObject);
}
