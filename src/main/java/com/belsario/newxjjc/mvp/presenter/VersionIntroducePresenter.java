/*
 * Loads the version entries for the "Android" platform and the given app version and hands the
 * list to the view, or shows an empty or error state. The request is subscribed on the io
 * scheduler, retried once after one second and observed on the main thread, with no loading
 * indicator.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.VersionIntroduceService;
import com.belsario.newxjjc.contract.VersionIntroduceView;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VersionIntroducePresenter extends BasePresenter<VersionIntroduceService, VersionIntroduceView> {
    private RxErrorHandler errorHandler;

    public VersionIntroducePresenter(VersionIntroduceService model, VersionIntroduceView rootView,
                                     RxErrorHandler handler, Application application, c_2 appManager) {
        super(model,rootView);
        this.errorHandler = handler;
    }

    /**
     * Only the app version varies between calls; the platform argument to queryVersionList is
     * always "Android".
     */
    public void loadVersionIntroduce(String appversion) {
        b.queryVersionList("Android", appversion)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ZfVersionInfo>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ZfVersionInfo>> listBaseResponse) {
                        // Only null data counts as empty; an empty list still goes to
                        // showVersionList, not showEmpty.
                        if (listBaseResponse.getData() != null) {
                            c.showVersionList(listBaseResponse.getData());
                        } else {
                            c.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        c.showVersionListError(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
