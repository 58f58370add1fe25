/*
 * Implements SchoolListModel by forwarding querySchools to AppApiService.getSchools; the service
 * comes from passing AppApiService.class to mRepositoryManager.a on each call.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.SchoolListModel;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.SchoolEntity;

import io.reactivex.Observable;

import java.util.List;

public class ChooseSchoolModel extends BaseModel implements SchoolListModel{

    /**
     * These fields are package-private so ChooseSchoolModel_MembersInjector can set them after the
     * constructor; they are null before that.
     */
    Gson gson;
    Application application;

    public ChooseSchoolModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<SchoolEntity>>> querySchools(String num) {
        return mRepositoryManager.a(AppApiService.class).getSchools(num);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
