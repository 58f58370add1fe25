/*
 * A presenter with one request. queryCities fetches one level of the city tree, then either shows
 * the result or shows a hint. Failures go to the RxErrorHandler first, and then a fixed hint is
 * shown.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.f_2;
import com.jess.arms.http.f.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.ChooseCityView;
import com.belsario.newxjjc.contract.CityListModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.CityInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ChooseCityPresenter extends BasePresenter<CityListModel, ChooseCityView> {
    /**
     * Kept here because BasePresenter is given only the model and the view.
     */
    private final RxErrorHandler errorHandler;

    public ChooseCityPresenter(CityListModel model, ChooseCityView rootView, RxErrorHandler handler,
                               b_2 imageLoader, Application application, c_2 appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public void queryCities(int parentId, int level) {
        // The request runs on the io scheduler and retries once after a one-second delay. The
        // result is delivered on the main thread.
        b.queryCities(parentId, level)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CityInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<CityInfo> response) {
                        // Only code 0 with non-null data counts as success. For example, {code: 1,
                        // msg: "x"} leads to showHint("x"), and a null msg passes null through.
                        if (response.getCode() == 0 && response.getData() != null) {
                            c.showCity(response.getData());
                        } else {
                            c.showHint(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to the RxErrorHandler before the fixed
                        // hint is shown.
                        super.onError(t);
                        c.showHint("请求失败");
                    }
                });
    }
}
