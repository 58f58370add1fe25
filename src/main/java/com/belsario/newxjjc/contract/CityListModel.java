/*
 * Contract for fetching city data as an RxJava Observable of BaseResponse wrapping CityInfo,
 * selected by a parent id and a level.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.CityInfo;

import io.reactivex.Observable;

public interface CityListModel extends IModel {
    Observable<BaseResponse<CityInfo>> queryCities(int parentId, int level);
}
