/*
 * Implements VersionCheckService by forwarding checkVersion to AppApiService.checkVersion,
 * obtained by passing AppApiService.class to mRepositoryManager.a.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.VersionCheckService;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

public class VersionCheckModel extends BaseModel implements VersionCheckService{


    /**
     * These fields are package-private and not set by the constructor; they stay null unless field
     * injection assigns them.
     */
    Gson gson;
    Application application;

    public VersionCheckModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ZfVersionInfo>> checkVersion(String version) {
        // The second argument is fixed to "Android", so callers supply only the version string.
        return mRepositoryManager.a(AppApiService.class).checkVersion(version, "Android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
