/*
 * Implements VersionIntroduceService by forwarding queryVersionList to
 * AppApiService.getVersionList, obtained from mRepositoryManager.a, and returns the Observable
 * unchanged.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.VersionIntroduceService;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.Observable;

import java.util.List;

public class VersionIntroduceModel extends BaseModel implements VersionIntroduceService {



    /**
     * These fields are package-private and not set by the constructor; they stay null unless field
     * injection assigns them.
     */
    Gson gson;
    Application application;

    public VersionIntroduceModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<BaseResponse<List<ZfVersionInfo>>> queryVersionList(String mobileType, String isForce) {
        // Unlike checkVersion in the other models, the caller supplies mobileType here rather than
        // it being fixed to "Android"; isForce is also forwarded as given.
        return mRepositoryManager.a(AppApiService.class).getVersionList(mobileType, isForce);
    }
}
