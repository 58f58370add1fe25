/*
 * Contract for fetching a list of ZfVersionInfo filtered by a mobile type and an isForce string,
 * wrapped in BaseResponse.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.List;

public interface VersionIntroduceService extends IModel {
    Observable<BaseResponse<List<ZfVersionInfo>>> queryVersionList(String mobileType, String isForce);
}
