/*
 * Registers the device's details with the service and reports the reply or the error text to the
 * splash view. The request is subscribed on the io scheduler, retried once after one second and
 * delivered on the main thread.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.DeviceService;
import com.belsario.newxjjc.contract.SplashView;
import com.belsario.newxjjc.mvp.model.entity.DeviceResponseInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SplashPresenter extends BasePresenter<DeviceService, SplashView> {
    private RxErrorHandler errorHandler;

    public SplashPresenter(DeviceService model, SplashView rootView,
                           RxErrorHandler handler, Application application, c_2 appManager) {
        super(model,rootView);
        this.errorHandler = handler;
    }

    //设备信息注册
    public void registerDevice(String userId,String deviceName,String brand,String model,String osversion,String appversion){
        // Every reply goes to showDeviceInfo without any check, so the view must cope with a reply
        // whose contents are empty. Failures reach the shared handler first, then showDeviceError
        // with the throwable's message.
        b.registerDevice(userId,deviceName,brand,model,osversion,appversion)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .compose(f_2.b(c))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<DeviceResponseInfo>(errorHandler) {
                    @Override
                    public void onNext(DeviceResponseInfo deviceResponseInfo) {
                            c.showDeviceInfo(deviceResponseInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        c.showDeviceError(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
