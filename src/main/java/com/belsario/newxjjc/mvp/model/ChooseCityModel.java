/*
 * Implements CityListModel by forwarding queryCities to AppApiService.getCityInfo; the service
 * comes from passing AppApiService.class to mRepositoryManager.a on each call.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.CityListModel;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.CityInfo;

import io.reactivex.Observable;

public class ChooseCityModel extends BaseModel implements CityListModel{


    /**
     * These fields are package-private so ChooseCityModel_MembersInjector can assign them after
     * construction; they stay null until it runs.
     */
    Gson gson;
    Application application;

    public ChooseCityModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<CityInfo>> queryCities(int code,int level) {
        return mRepositoryManager.a(AppApiService.class).getCityInfo(code,level);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
