/*
 * Contract for querying schools with a single string argument, emitting a BaseResponse that wraps
 * a list of SchoolEntity.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.SchoolEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SchoolListModel extends IModel {
    Observable<BaseResponse<List<SchoolEntity>>> querySchools(String s);
}
