/*
 * Loads the school list for one city and hands it to the view. querySchools subscribes to
 * b.querySchools on the io scheduler, retries once after a one-second delay, switches delivery to
 * the main thread, and passes the stream through f_2.b(c) before subscribing. A response reaches
 * showSchools only when its code is 0 and its data is non-null. Any other response, or an error
 * left after the retry, goes to showSchoolError.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.f_2;
import com.jess.arms.http.f.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.ChooseSchoolView;
import com.belsario.newxjjc.contract.SchoolListModel;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.SchoolEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ChooseSchoolPresenter extends BasePresenter<SchoolListModel, ChooseSchoolView> {
    /**
     * Passed to every ErrorHandleSubscriber this presenter creates, so failures that reach onError
     * are reported to this handler as well.
     */
    private final RxErrorHandler errorHandler;

    public ChooseSchoolPresenter(ChooseSchoolView rootView, SchoolListModel model, RxErrorHandler handler,
                                 Application application, c_2 appManager, b_2 imageLoader) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public void querySchools(String cityId) {
        b.querySchools(cityId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SchoolEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<SchoolEntity>> response) {
                        // Code 0 with data is the only success case. For example, code 0 with null
                        // data still goes to showSchoolError, carrying the server's msg.
                        if (response.getCode() == 0 && response.getData() != null) {
                            c.showSchools(response.getData());
                        } else {
                            c.showSchoolError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the error handler sees the throwable; the
                        // view then gets the fixed failure text.
                        super.onError(t);
                        c.showSchoolError("请求失败");
                    }
                });
    }
}
