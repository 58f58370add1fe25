/*
 * Contract for registering a device: it sends an application key, tenant code, OS name and
 * version, device id and registration id, and emits a DeviceResponseInfo.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IModel;
import com.belsario.newxjjc.mvp.model.entity.DeviceResponseInfo;

import io.reactivex.Observable;

public interface DeviceService extends IModel {
    Observable<DeviceResponseInfo> registerDevice(String applicationKey,String tenantCode,String osName,String osVersion,String deviceId,String registrationId);
}
