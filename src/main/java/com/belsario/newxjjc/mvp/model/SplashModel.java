/*
 * Implements DeviceService by passing registerDevice straight to AppApiService.registerDevice,
 * obtained by handing AppApiService.class to mRepositoryManager.a. The resulting Observable is
 * returned untransformed.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;
import com.belsario.newxjjc.contract.DeviceService;
import com.belsario.newxjjc.mvp.model.api.service.AppApiService;
import com.belsario.newxjjc.mvp.model.entity.DeviceResponseInfo;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements DeviceService{


    /**
     * These fields are package-private and not set by the constructor; they remain null until
     * field injection assigns them.
     */
    Gson gson;
    Application application;

    public SplashModel(g repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<DeviceResponseInfo> registerDevice(String applicationKey,String tenantCode,String osName,String osVersion,String deviceID,String registrationId) {
        // All six strings pass through in the same order; deviceID here is the contract's
        // deviceId, matched by position.
        return mRepositoryManager.a(AppApiService.class).registerDevice(applicationKey,tenantCode,osName,osVersion,deviceID,registrationId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
