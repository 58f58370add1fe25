/*
 * Fetches version info for a given app version and shows it, with a loading indicator around the
 * request. doOnSubscribe shows the indicator when the chain is subscribed. doFinally hides it once
 * the stream completes, fails or is disposed, so each check shows and hides it exactly once. The
 * error handler is dropped in onDestroy.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.VersionCheckService;
import com.belsario.newxjjc.contract.VersionCheckView;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VersionCheckPresenter extends BasePresenter<VersionCheckService, VersionCheckView> {
    private RxErrorHandler errorHandler;

    public VersionCheckPresenter(VersionCheckService model, VersionCheckView rootView,
                           RxErrorHandler handler, Application application, c_2 appManager) {
        super(model,rootView);
        this.errorHandler = handler;
    }

    /**
     * Any non-null data is shown with no response-code check, and null data shows "data is empty"
     * through showVersionError.
     */
    public void checkVersion(String appversion){
        b.checkVersion(appversion)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        c.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        c.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ZfVersionInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ZfVersionInfo> versionInfoBaseResponse) {
                            if (versionInfoBaseResponse.getData() != null){
                                c.showVersionInfo(versionInfoBaseResponse.getData());
                            } else {
                                c.showVersionError("数据获取为空");
                            }

                    }

                    // super.onError is not called, so the shared handler never sees the failure;
                    // only showVersionError gets the message.
                    @Override
                    public void onError(Throwable t) {
                        c.showVersionError(t.getMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;

    }
}
