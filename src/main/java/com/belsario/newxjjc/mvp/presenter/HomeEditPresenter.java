/*
 * Sends home-screen edits and a login request to the service and hands each reply to a view
 * callback on the main thread. Each public method builds one RxJava chain. The request is
 * subscribed on the io scheduler and retried once after a one-second delay by RetryWithDelay(1,
 * 1). The result is observed on the main thread by an ErrorHandleSubscriber that first checks
 * whether the reply's data is null. The only state is the error handler kept at construction, so
 * the methods can be called in any order.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.HomeEditService;
import com.belsario.newxjjc.contract.HomeEditView;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SaveResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomeEditPresenter extends BasePresenter<HomeEditService, HomeEditView> {
    /**
     * Every subscriber is built with this handler, and the handlers that call super.onError let it
     * see the failure before their own message is shown.
     */
    private RxErrorHandler errorHandler;

    /**
     * Only the model and view go to the base class and only the handler is stored; the application
     * and app manager arguments are not kept.
     */
    public HomeEditPresenter(HomeEditService model, HomeEditView rootView,
                             RxErrorHandler handler, Application application, c_2 appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Saves the whole navigation string. A reply whose data code is exactly "99" calls
     * setSaveProgress(1), any other code shows the data through showSaveResult, and a null data
     * part shows the response's error code.
     */
    public void submitEdit(String navigation){
        b.saveHomeConfig(navigation)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<SaveResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull SaveResponse saveResponse) {
                        if (saveResponse.getData() != null){
                            // The literal comes first, so a null code falls through to
                            // showSaveResult instead of throwing; a code of "98" or null shows the
                            // result, and only "99" advances progress.
                            if ("99".equals(saveResponse.getData().getCode())){
                                c.setSaveProgress(1);
                            } else {
                                c.showSaveResult(saveResponse.getData());
                            }
                        } else {
                            // The message is the error-code prefix followed by getError_code, so
                            // an error code of 5 gives "错误码5".
                            c.showSaveMessage("错误码"+saveResponse.getError_code());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The shared handler sees the failure first, then the view gets the fixed
                        // "request failed" text; this happens only after the single retry has also
                        // failed.
                        super.onError(t);
                        c.showSaveMessage("请求失败");
                    }
                });
    }

    /**
     * Sends the user name, password and device id in a map under the keys username, password and
     * mobileBT. In this presenter a token goes to showSaveSuccess and every failure goes to
     * showSaveFailure.
     */
    public void login(String userName,String password,String deviceId){
        Map<String ,String > params = new HashMap<>();
        params.put("username",userName);
        params.put("password",password);
        params.put("mobileBT",deviceId);

        b.login(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<OriginLoginOne>(errorHandler) {
                    @Override
                    public void onNext(@NonNull OriginLoginOne originLoginOne) {
                        if (originLoginOne.getData() != null){
                            String access_token = originLoginOne.getData().getAccess_token();
                            // Data that is present but holds a null token counts as a rejected
                            // login and is reported with the error code, which keeps it apart from
                            // the empty-reply message below.
                            if (access_token != null){
                                c.showSaveSuccess(access_token);
                            } else {
                                c.showSaveFailure("错误码"+originLoginOne.getError_code());
                            }
                        } else {
                            c.showSaveFailure("登录返回为空");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        c.showSaveFailure("连接失败");
                    }
                });

    }

    /**
     * Same flow as submitEdit but for one item and a user id; code "99" calls setSaveProgress(2)
     * where submitEdit passes 1.
     */
    public void submitEditItem(String item,String userId){
        b.saveHome(item,userId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<SaveResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull SaveResponse saveResponse) {
                        if (saveResponse.getData() != null){
                            if ("99".equals(saveResponse.getData().getCode())){
                                c.setSaveProgress(2);
                            } else {
                                c.showSavedItem(saveResponse.getData());
                            }
                        } else {
                            // Item-save errors use showSaveError rather than showSaveMessage, so
                            // they reach a different view method than navigation-save errors.
                            c.showSaveError("错误码"+saveResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        c.showSaveError("请求失败");
                    }
                });

    }


}
