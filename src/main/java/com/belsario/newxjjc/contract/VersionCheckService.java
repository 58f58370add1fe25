/*
 * Contract for checking a version string, returning an Observable of BaseResponse that wraps a
 * ZfVersionInfo.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

public interface VersionCheckService extends IModel {
    Observable<BaseResponse<ZfVersionInfo>> checkVersion(String version);
}
