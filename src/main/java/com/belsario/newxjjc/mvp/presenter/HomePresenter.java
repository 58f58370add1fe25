/*
 * Runs the home screen's network work: a permission-gated version check, login, binding a getui id
 * to an access token, and loading navigation data. Every request is subscribed on the io
 * scheduler, retried once after one second, and delivered on the main thread to an
 * ErrorHandleSubscriber. That subscriber turns null or rejected replies into view messages. The
 * private checkAppVersion is reached only through requestVersionCheck, from the b() callback of
 * the listener it passes to d_2.a together with the view's RxPermissions and the error handler.
 * The only field is the error handler that every subscriber receives.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.d_2;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.HomeService;
import com.belsario.newxjjc.contract.HomeView;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.GeTuiLoginEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomePresenter extends BasePresenter<HomeService, HomeView> {
    /**
     * Passed to each ErrorHandleSubscriber; the handlers that call super.onError route failures
     * through it.
     */
    private RxErrorHandler errorHandler;

    public HomePresenter(HomeService model, HomeView rootView,
                         RxErrorHandler handler, Application application, c_2 appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Shows the version only when data is present and the response code is 0. A non-zero code or
     * null data both fall back to showLoginMessage with the server's msg, so code 1 with data
     * shows the msg, not the version.
     */
    private void checkAppVersion(String appVersion) {
        b.checkVersion(appVersion)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ZfVersionInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ZfVersionInfo> versionResponse) {
                        if (versionResponse.getData() != null) {
                            if (versionResponse.getCode() == 0) {
                                c.showVersion(versionResponse.getData());
                            } else {
                                c.showLoginMessage(versionResponse.getMsg());
                            }
                        } else {
                            c.showLoginMessage(versionResponse.getMsg());
                        }
                    }

                    // super.onError is not called, so the failure reaches only showLoginMessage
                    // with the throwable's message and never the shared error handler.
                    @Override
                    public void onError(Throwable t) {
                        c.showLoginMessage(t.getMessage());
                    }
                });

    }

    /**
     * Callbacks a and c both show the storage-permission prompt and hide loading, so the user sees
     * the same result on either path. Only b runs checkAppVersion, using the appVersion captured
     * from this call.
     */
    public void requestVersionCheck(final String appVersion) {
        //请求外部存储权限
        d_2.a(new d_2.b_2() {
                 @Override
                 public void a(List<String> deniedPermissions) {
                     c.showMessage("请打开文件存储权限");
                     c.hideLoading();
                 }

                 @Override
                 public void b() {
                     checkAppVersion(appVersion);
                 }

                 @Override
                 public void c(List<String> granted) {
                     c.showMessage("请打开文件存储权限");
                     c.hideLoading();
                 }
             }
                , c.getRxPermissions(), errorHandler);

    }

    /**
     * Uses the same credential map and checks as the other login flows, but reports through
     * showLoginSuccess and showLoginFailure. Null data gives the empty-reply text, a null token
     * gives the error-code prefix plus the code, and a failure after the retry gives "connection
     * failed".
     */
    public void login(String userName, String password, String deviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        params.put("mobileBT", deviceId);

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
                            if (access_token != null){
                                c.showLoginSuccess(access_token);
                            } else {
                                c.showLoginFailure("错误码"+originLoginOne.getError_code());
                            }
                        } else {
                            c.showLoginFailure("登录返回为空");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        c.showLoginFailure("连接失败");
                    }
                });

    }

    /**
     * The reply is ignored in onNext and onError only defers to the shared handler, so the view
     * hears nothing either way. retryWhen comes before subscribeOn here, but the subscription
     * still moves to the io scheduler because subscribeOn acts on the upstream subscription
     * wherever it sits.
     */
    public void bindGeTuiLogin(String access_token, String getuiId) {
        b.getuiLogin(access_token, getuiId)
                .retryWhen(new RetryWithDelay(1, 1))
                .subscribeOn(Schedulers.io())
                .compose(f_2.b(c))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeTuiLoginEntity>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(GeTuiLoginEntity geTuiLoginEntity) {

                    }
                });
    }

    /**
     * Both the outer and inner data must be non-null before the inner data goes to showNavigate.
     * Otherwise the failure text carries the error code after a full-width colon, as in "错误码：3".
     */
    public void loadNavigation(String accessToken) {
        b.fetchNavigate(accessToken)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<NavigateResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull NavigateResponse navigateResponse) {
                        if (navigateResponse.getData() != null && navigateResponse.getData().getData() != null) {
                            c.showNavigate(navigateResponse.getData().getData());
                        } else {
                            c.showNavigateFailure("错误码：" + navigateResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        c.showNavigateFailure("请求失败");
                    }
                });

    }
}
