/*
 * Callbacks for a splash screen: a device error message or a DeviceResponseInfo result, plus
 * access to its Activity.
 */
package com.belsario.newxjjc.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.belsario.newxjjc.mvp.model.entity.DeviceResponseInfo;

public interface SplashView extends IView {

    void showDeviceError(String msg);

    void showDeviceInfo(DeviceResponseInfo info);

    Activity getActivity();
}
