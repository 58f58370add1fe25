/*
 * Runs the login screen's requests: school info, navigation data, a permission-gated version check
 * and login. Each is one RxJava chain subscribed on the io scheduler, retried once after one
 * second and observed on the main thread. An ErrorHandleSubscriber turns null replies and failures
 * into view calls. checkAppVersion is private and runs only from the b() callback that
 * requestVersionCheck hands to d_2.a. Apart from the stored error handler, no state is shared
 * between the calls.
 */
package com.belsario.newxjjc.mvp.presenter;

import android.app.Application;

import com.jess.arms.b.c_2;
import com.jess.arms.c.d_2;
import com.jess.arms.c.f_2;
import com.jess.arms.mvp.BasePresenter;
import com.belsario.newxjjc.contract.LoginService;
import com.belsario.newxjjc.contract.LoginView;
import com.belsario.newxjjc.mvp.model.entity.BaseResponse;
import com.belsario.newxjjc.mvp.model.entity.NavigateResponse;
import com.belsario.newxjjc.mvp.model.entity.OriginLoginOne;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoEntity;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoResponse;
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

public class LoginPresenter extends BasePresenter<LoginService, LoginView> {
    /**
     * Handed to every subscriber; handlers that call super.onError pass failures to it first.
     */
    private RxErrorHandler errorHandler;

    /**
     * The view comes before the model here, the reverse of the other presenters shown, so
     * positional callers must follow this order; the base class still receives model then view.
     */
    public LoginPresenter( LoginView rootView,LoginService model,
                         RxErrorHandler handler, Application application, c_2 appManager) {
        super( model, rootView);
        this.errorHandler = handler;
    }

    /**
     * The version is shown only when data is non-null and the code is 0. Any other reply shows the
     * server's msg through showLoginMessage, so code 2 with data still shows only the msg.
     */
    private void checkAppVersion(String appVersion){
        b.checkVersion(appVersion)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ZfVersionInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ZfVersionInfo> versionResponse) {
                        if (versionResponse.getData() != null ){
                            if (versionResponse.getCode() == 0) {
                                c.showVersion(versionResponse.getData());
                            } else {
                                c.showLoginMessage(versionResponse.getMsg());
                            }
                        } else {
                            c.showLoginMessage(versionResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Without super.onError, a failure reaches only showLoginMessage and
                        // bypasses the shared handler.
                        c.showLoginMessage(t.getMessage());
                    }
                });

    }

    /**
     * Needs both the outer and inner data. If either is missing, or the request fails after its
     * retry, showLoginNotice gets an empty string, so the view gets the same signal for an empty
     * reply and a failed request.
     */
    public void loadSchoolInfo(){
        b.querySchoolInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(f_2.b(c))
                .subscribe(new ErrorHandleSubscriber<SchoolInfoResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull SchoolInfoResponse schoolInfoResponse) {
                        if (schoolInfoResponse.getData() != null && schoolInfoResponse.getData().getData() != null){
                            SchoolInfoEntity schoolInfoEntity = schoolInfoResponse.getData().getData();
                            c.showSchoolInfo(schoolInfoEntity);
                        } else {
                            c.showLoginNotice("");
                        }

                    }
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        c.showLoginNotice("");
                    }
                });
    }


    /**
     * Like the home screen's navigation load, except that missing data shows a fixed "navigation
     * data is empty" text instead of an error code.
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
                            c.showNavigateFailure("导航栏数据为空");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        c.showNavigateFailure("请求失败");
                    }
                });

    }


    /**
     * Only callback b runs checkAppVersion with the captured appVersion; a and c both show the
     * storage-permission prompt and hide loading.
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
     * Uses the same username, password and mobileBT map as the other logins. On a null token,
     * however, the message quotes the data's code and status: code 401 with status "fail" gives
     * "access_token为空:401,fail".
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
                            if (access_token != null){
                                c.showLoginSuccess(access_token);
                            } else {
                                c.showLoginFailure("access_token为空:"+originLoginOne.getData().getCode()+","+originLoginOne.getData().getStatus());
                            }
                        } else {
                            c.showLoginFailure("登录返回为空");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        // Reached only after the single retry also fails; the shared handler runs
                        // before the "connection failed" text is shown.
                        c.showLoginFailure("连接失败");
                    }
                });

    }


}
