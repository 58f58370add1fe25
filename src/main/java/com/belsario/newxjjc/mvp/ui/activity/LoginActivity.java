/*
 * Runs the login screen. On start it either sends a user who is already logged in straight to
 * HomeActivity, or it inflates the form, restores any remembered credentials and asks the
 * presenter for school info. When a school id is cached and no download service is running, it
 * also asks for a version check. Pressing login checks the input and the agreement box, sets the
 * request domains from cached school data, gets the phone-state permission if needed and hands the
 * credentials to the presenter, whose callbacks lead through showLoginSuccess and showNavigate to
 * enterHome. A second path handles updates: showVersion, a notification prompt, the update dialog,
 * a download service and installation once an UpdateEvent arrives. State shared between these
 * steps and later launches lives in RxSPTool entries keyed by strings such as "hasLogin",
 * "userName", "loginUrl" and "schoolCache".
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.a.a_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.j;
import com.vondear.rxtool.k;
import com.vondear.rxtool.m;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.t;
import com.belsario.newxjjc.R;
import com.belsario.newxjjc.contract.LoginView;
import com.belsario.newxjjc.di.component.LoginComponent;
import com.belsario.newxjjc.di.component.LoginComponentFactory;
import com.belsario.newxjjc.mvp.model.entity.HomeEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.SchoolInfoEntity;
import com.belsario.newxjjc.mvp.model.entity.UpdateEvent;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;
import com.belsario.newxjjc.mvp.presenter.LoginPresenter;
import com.belsario.newxjjc.utils.AppUtils;
import com.belsario.newxjjc.utils.NotificationUtils;
import com.belsario.newxjjc.utils.base64.Key;
import com.belsario.newxjjc.utils.imp.FingerLoginSuccess;
import com.belsario.newxjjc.utils.service.DownLoadAppService;
import com.belsario.newxjjc.utils.widget.UpdateDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.simple.eventbus.Subscriber;

public class LoginActivity extends com.jess.arms.base.b_2<LoginPresenter> implements LoginView, View.OnClickListener, FingerLoginSuccess, UpdateDialog.ClickCallBack {
    @BindView(R.id.checkbox) CheckBox mCheckbox;
    @BindView(R.id.scrollView) NestedScrollView mScrollView;
    @BindView(R.id.iv_see_password) ImageView mIvSeePassword;
    @BindView(R.id.password_delete) ImageView mPasswordDelete;
    @BindView(R.id.username_delete) ImageView mUsernameDelete;
    @BindView(R.id.et_please_input_password) EditText mEtPleaseInputPassword;
    @BindView(R.id.et_please_input_username) EditText mEtPleaseInputUsername;
    @BindView(R.id.tv_forget_password) TextView mTvForgetPassword;
    @BindView(R.id.tv_has_trouble) TextView mTvHasTrouble;
    @BindView(R.id.tv_protocol) TextView mTvProtocol;
    @BindView(R.id.btn_login) Button mBtnLogin;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_back) TextView mTvBack;
    @BindView(R.id.tv_welcome_app_developer) TextView mTvWelcomeAppDeveloper;
    @BindView(R.id.cb_remember_pw) CheckBox mCbRememberPw;
    @BindView(R.id.rl_top_text) RelativeLayout mRlTopText;
    @BindView(R.id.ll_top_out) RelativeLayout mLlTopOut;
    @BindView(R.id.iv_school_img) CircleImageView mIvSchoolImg;
    @BindView(R.id.tv_user_appeal) TextView mUserAppeal;
    @BindView(R.id.rl_back) RelativeLayout mRlBack;

    /**
     * Filled by loginComponent.inject in setupActivityComponent. initView calls
     * presenter.loadSchoolInfo without a null check, so it relies on that injection having run
     * first.
     */
    @Inject LoginPresenter presenter;
    @Inject RxPermissions rxPermissions;
    
    /**
     * Set from the server reply in showVersion and read by showUpdateDialog, which then hides the
     * dismiss controls so that updating is the only choice left.
     */
    private boolean forceUpdate = false;
    /**
     * Holds the dialog from the most recent showLoading. hideLoading cancels only this one, so
     * calling showLoading twice without a hide replaces the reference and leaves the older dialog
     * showing.
     */
    private com.vondear.rxui.view.b.b_2 loadingDialog;
    private String schoolName;
    private String schoolId;
    private String schoolLogoUrl;
    private boolean hasRemember;
    private boolean hasProtocol;
    private String forgetPasswordUrl ;
    private String currentVersion;
    /**
     * Starts as an empty string and is replaced in showVersion. startDownloadService derives both
     * the service URL and the saved file name from it.
     */
    private String downloadUrl = "";
    /**
     * Set by UpdateApk when a download finishes. It is kept so onActivityResult can start the
     * install after the user returns from the unknown-sources settings screen.
     */
    private File apkFile;
    /**
     * Only one exists at a time: showUpdateDialog returns early while it is showing, and each
     * branch of onClickDialogChild dismisses it.
     */
    private UpdateDialog updateDialog;
    private Unbinder unbinder;
    //上次记录的可见窗口高度
    private int keyboardWindowHeight;

    /**
     * Handles the reply to the READ_PHONE_STATE request that login makes with code 10086.
     * Whichever the user chose, the login goes on with the id from SplashActivity.getDeviceId. The
     * user name and password are read again from the fields, because login does not keep the
     * values it was given; the password still goes through Key.eCode as in login.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10086 :
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String deviceId = SplashActivity.getDeviceId(this);
                    presenter.login(getUsername(), Key.eCode(getPassword()), deviceId);
                } else {
                    String deviceId = SplashActivity.getDeviceId(this);
                    presenter.login(getUsername(), Key.eCode(getPassword()), deviceId);
                }
                break;
            default :
                break;
        }
    }

    /**
     * Builds the login component from the app component and this activity, then injects the
     * presenter and rxPermissions fields declared above.
     */
    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        LoginComponent loginComponent = LoginComponentFactory.builder()
                .appComponent(appComponent).activity(this)
                .build();
        loginComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code installApk uses when it sends the user to the unknown-sources
        // setting on Android O and later. On RESULT_OK the install is repeated with the file that
        // UpdateApk stored; with no stored file, a message is shown instead.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (apkFile != null) {
                // FileProvider.getUriForFile throws when no provider is registered under this
                // authority, so the suffix must stay the same as the one used in installApk.
                Uri contentUri = FileProvider.getUriForFile(this,
                        com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //设置intent的data和Type属性。
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the package installer open the content URI, which it could
                // not otherwise access.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //跳转
                startActivity(intent);
                com.vondear.rxtool.l.e(a, "弹出安装应用界面");
            } else {
                com.vondear.rxtool.v.a_2.f("未获取到安装文件");
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar
                .with(this)
                .W(R.color.login_status_bar)
                .Y(true, 0.5f)
                .A();
        //已登录则跳转首页
        if (RxSPTool.a(this, "hasLogin")) {
            goToHome();
            return;
        }
        // getLayoutId returns 0, so the layout is set here instead, after the logged-in check.
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        schoolId = RxSPTool.c(this, "schoolId");
        schoolLogoUrl = RxSPTool.c(this, "schoolPic");
        String visitorUrl = RxSPTool.c(this, "visitorUrl");
        // The controls for returning to visitor mode appear only when a non-empty visitor URL has
        // been cached.
        if (visitorUrl != null && !visitorUrl.isEmpty()) {
            mIvBack.setVisibility(View.VISIBLE);
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
        }

        //请求后端获取url 显示学校信息
        presenter.loadSchoolInfo();

        //记住密码的状态
        restoreRememberState();
        
        // setListeners runs after restoreRememberState, so restoring the checkboxes and text does
        // not fire the listeners that write state back or toggle the clear icons. That is why
        // restoreRememberState shows the icons itself.
        setListeners();

        // UpdateApk sets "hasUploadDevice" back to false after each finished download, so the
        // device details are logged again on the next start after an update.
        boolean hasUploadDevice = RxSPTool.a(this, "hasUploadDevice");
        if (!hasUploadDevice) {
            logDeviceInfo();
        }
        // The version check needs a cached school id and is skipped while DownLoadAppService is
        // running, so no new prompt appears while an update is already downloading.
        if (!TextUtils.isEmpty(schoolId)) {
            if (!isServiceRunning(DownLoadAppService.class.getName())) {
                if (presenter != null) {
                    presenter.requestVersionCheck(schoolId);
                }
            }
        }

    }

    /**
     * 恢复记住密码的状态
     */
    public void restoreRememberState() {
        // Reads the two flags that the checkbox listeners in setListeners store. The fields are
        // filled only when hasRemember is set, from "userName" and "passWord", which
        // showLoginSuccess writes after every successful login.
        hasProtocol = RxSPTool.a(this, "hasProtocol");
        hasRemember = RxSPTool.a(this, "hasRemember");
        mCheckbox.setChecked(hasProtocol);
        mCbRememberPw.setChecked(hasRemember);
        if (hasRemember) {
            String username = RxSPTool.c(this, "userName");
            String password = RxSPTool.c(this, "passWord");
            mEtPleaseInputUsername.setText(username);
            mEtPleaseInputPassword.setText(password);
            mUsernameDelete.setVisibility(View.VISIBLE);
            mPasswordDelete.setVisibility(View.VISIBLE);
            mIvSeePassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    /**
     * Removes every "V" from both the installed and the server version before comparing, so
     * "V2.1.0" becomes "2.1.0". When AppUtils.compareVersion(installed, server) returns -1, the
     * update path starts via promptNotificationSettings; any other result only logs the server
     * version. forceUpdate and downloadUrl are stored first so the dialog and the download service
     * can read them later.
     */
    @Override
    public void showVersion(ZfVersionInfo zfVersionInfo) {
        String version = com.vondear.rxtool.RxAppTool.d(this);
        String currentV = version.replace("V", "");
        if (zfVersionInfo != null) {
            forceUpdate = zfVersionInfo.isForceUpdate();
            currentVersion = zfVersionInfo.getCurrentVersion().replace("V", "");
            downloadUrl = zfVersionInfo.getDownLoadUrl();
            com.vondear.rxtool.l.a(downloadUrl);
            if (AppUtils.compareVersion(currentV, currentVersion) == -1) {
                promptNotificationSettings(zfVersionInfo);
            } else {
                com.vondear.rxtool.l.e(a, "当前服务器版本---->" + currentVersion);
            }
        }
    }

    /**
     * Passing Integer.MAX_VALUE asks for every running service. The list is scanned linearly and
     * the result is true as soon as one class name equals serviceName exactly; an empty list gives
     * false.
     */
    private boolean isServiceRunning(String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) getSystemService("activity");
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Gathers the model, brand and device id and writes only the model, brand and OS release to
     * the debug log; the device id result is discarded here.
     */
    private void logDeviceInfo() {
        String model = RxDeviceTool.a();
        String brand = RxDeviceTool.b();
        SplashActivity.getDeviceId(this);
        Log.d("----", "getDeviceInfo: ===" + model +
                "===" + brand + "===" + brand + "====" + Build.VERSION.RELEASE);
    }

    /**
     * With notifications enabled, the update dialog opens at once. Otherwise a prompt comes first.
     * Both of its buttons cancel it, and its cancel listener opens the update dialog, so the
     * update dialog follows whichever button is pressed.
     */
    private void promptNotificationSettings(ZfVersionInfo zfVersionInfo) {
        boolean notificationEnabled = NotificationUtils.isNotificationEnabled(this);
        if (!notificationEnabled) {
            final com.vondear.rxui.view.b.d_2 dialog = new com.vondear.rxui.view.b.d_2(this);
            dialog.h("提示");
            dialog.g("应用更新通知栏显示需要开启通知栏权限,是否去打开");
            dialog.e().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    try {
                        Intent localIntent = new Intent();
                        //直接跳转到应用通知设置的代码：
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            localIntent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            localIntent.putExtra("app_package", getPackageName());
                            localIntent.putExtra("app_uid", getApplicationInfo().uid);
                        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            //4.4
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                        } else {
                            //4.4以下
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            }
                        }

                        // 1003 is not handled in onActivityResult, so returning from the settings
                        // screen triggers nothing here.
                        startActivityForResult(localIntent, 1003);
                    } catch (Exception e) {
                        // If the chosen settings screen cannot be started, the app details page is
                        // opened instead with the same request code.
                        e.printStackTrace();
                        //跳转到应用页面
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1003);
                    }
                }
            });
            dialog.b().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    showUpdateDialog(zfVersionInfo.getCurrentVersion(), zfVersionInfo.getContent());
                }
            });
            dialog.show();
        } else {
            showUpdateDialog(zfVersionInfo.getCurrentVersion(), zfVersionInfo.getContent());
        }
    }

    /**
     * Returns without building a second dialog while one is showing. The title is the version
     * followed by the fixed upgrade-tip suffix through "%s". The tip line is chosen by m.b and
     * then m.c; when both are false, the layout's own text stays.
     */
    private void showUpdateDialog(String version, String content) {
        boolean isShow = updateDialog != null && updateDialog.isShowing();
        if (isShow) {
            return;
        }
        View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_login_update, null, false);
        TextView tvTitle = updateView.findViewById(R.id.title);
        tvTitle.setText(String.format("%s升级提示", version));
        TextView tvContentVersion = updateView.findViewById(R.id.content_version);
        tvContentVersion.setText(String.format("%s%s", getResources().getString(R.string.update_content_title), content));
        TextView tvUpdate = updateView.findViewById(R.id.tv_update_tip);
        if (m.b(this)) {
            tvUpdate.setText(getString(R.string.update_tip_wifi));
        } else if (m.c(this)) {
            tvUpdate.setText(getString(R.string.update_tip_data));
        }
        updateDialog = new UpdateDialog(this, R.style.dialog, false, updateView);
        // With forceUpdate, the other two controls are hidden and tv_version_update is the only
        // control with a listener, so the dialog closes only through the update choice in
        // onClickDialogChild.
        if (forceUpdate) {
            updateView.findViewById(R.id.rl_update).setVisibility(View.GONE);
            updateView.findViewById(R.id.tv_cancel_show_update).setVisibility(View.GONE);
            updateDialog.setOnclickListener(R.id.tv_version_update, this);
        } else {
            updateDialog.setOnclickListener(R.id.rl_update, this);
            updateDialog.setOnclickListener(R.id.tv_cancel_show_update, this);
            updateDialog.setOnclickListener(R.id.tv_version_update, this);
        }
        updateDialog.show();
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // RxPermissions.request emits a single Boolean that is true only when every listed
        // permission is granted. Only then does the download start; otherwise a message asks for
        // storage permission.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startDownloadService();
                        } else {
                            com.vondear.rxtool.v.a_2.f("请开启存储权限");
                        }
                    }
                });
    }

    /**
     * The service receives the URL, the fixed id 10, and a file name made of the last path segment
     * plus ".apk": a URL ending in "/files/app2" gives "app2.apk". A URL with no '/' uses the
     * whole string, because lastIndexOf returns -1 and the substring starts at 0; an empty
     * downloadUrl gives ".apk".
     */
    private void startDownloadService() {
        Intent downLoadIntent = new Intent(this, DownLoadAppService.class);
        Bundle bundle = new Bundle();
        bundle.putString("download_url", downloadUrl);
        bundle.putInt("download_id", 10);
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1) + ".apk";
        bundle.putString("download_file", fileName);
        downLoadIntent.putExtras(bundle);
        startService(downLoadIntent);
    }

    private void goToHome() {
        com.vondear.rxtool.RxActivityTool.d(this, HomeActivity.class);
    }

    private void clearPassword() {
        mEtPleaseInputPassword.getText().clear();
    }

    private void clearUsername() {
        mEtPleaseInputUsername.getText().clear();
    }

    /**
     * All the plain views share this activity as their click listener and are told apart by id in
     * onClick. Each checkbox listener writes its state to storage as soon as it changes, which is
     * what restoreRememberState reads on the next start.
     */
    public void setListeners() {
        mIvSchoolImg.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvHasTrouble.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mUsernameDelete.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mPasswordDelete.setOnClickListener(this);
        mIvSeePassword.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mUserAppeal.setOnClickListener(this);

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    RxSPTool.d(view.getContext(), "hasProtocol", true);
                } else {
                    RxSPTool.d(view.getContext(), "hasProtocol", false);
                }
            }
        });
        mCbRememberPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    RxSPTool.d(view.getContext(), "hasRemember", true);
                } else {
                    RxSPTool.d(view.getContext(), "hasRemember", false);
                }
            }
        });
        //输入框控制叉号显示
        mEtPleaseInputUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框控制叉号显示
                if (!TextUtils.isEmpty(s) && mUsernameDelete.getVisibility() == View.GONE) {
                    mUsernameDelete.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    mUsernameDelete.setVisibility(View.GONE);
                }
                //限制输入的用户名格式
                if (s.toString().isEmpty()) return;
                if (!s.toString().matches("[A-Z0-9a-z!@#$%^&*.~///{//}|()'/\"?><,.`//+-=_//[//]:;]+")) {
                    String temp = s.toString();
                    com.vondear.rxtool.v.a_2.k("请输入正确的用户名格式");
                    s.delete(temp.length() - 1, temp.length());
                    mEtPleaseInputUsername.setSelection(s.length());
                }
            }
        });
        mEtPleaseInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the clear icon and the eye icon are visible exactly while the password
                // field has text.
                if (!TextUtils.isEmpty(s)) {
                    mPasswordDelete.setVisibility(View.VISIBLE);
                    mIvSeePassword.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    mPasswordDelete.setVisibility(View.GONE);
                    mIvSeePassword.setVisibility(View.GONE);
                }
                //限制输入的密码格式
                if (s.toString().isEmpty()) return;
                // Same filtering as the user name field: the last character is dropped, and
                // because the edit calls this method again, dropping repeats until the text
                // matches or is empty.
                if (!s.toString().matches("[A-Z0-9a-z!@#$%^&*.~///{//}|()'/\"?><,.`//+-=_//[//]:;]+")) {
                    String temp = s.toString();
                    com.vondear.rxtool.v.a_2.k("请输入正确的密码格式");
                    s.delete(temp.length() - 1, temp.length());
                    mEtPleaseInputPassword.setSelection(s.length());
                }
            }
        });
        //键盘弹出和收起的监听，根据可见窗口高度变化切换顶部布局
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                if (keyboardWindowHeight == 0) {
                    keyboardWindowHeight = displayHeight;
                    return;
                }

                if (keyboardWindowHeight == displayHeight) {
                    return;
                }
                // Worked example: with a baseline of 1920, a keyboard that shrinks the frame to
                // 1100 gives 820 > 200, so onKeyboardOpened runs and the baseline becomes 1100.
                // Closing back to 1920 gives 820 > 200 the other way, so onKeyboardClosed runs. A
                // change of 200 or less is ignored and the baseline stays unchanged.
                if (keyboardWindowHeight - displayHeight > 200) {  //弹出
                    onKeyboardOpened();
                    keyboardWindowHeight = displayHeight;
                } else if (displayHeight - keyboardWindowHeight > 200) { //关闭
                    onKeyboardClosed();
                    keyboardWindowHeight = displayHeight;
                }
            }
        });

    }

    /**
     * Sets the "school_common" and "login_url" domains from the "otherPageUrl" and "loginUrl"
     * entries that showSchoolInfo caches, falling back to built-in defaults. This happens before
     * any check, so the mapping is updated even when the call stops early. The checks then run in
     * order: t.c(1000), empty account, empty password, unchecked agreement; each of the last three
     * stops with a toast.
     */
    public void login(String username, String password) {
        //先读缓存中设置的url
        String otherPageUrl = RxSPTool.c(this, "otherPageUrl");
        if (otherPageUrl != null && !otherPageUrl.isEmpty()) {
            RetrofitUrlManager.getInstance().putDomain("school_common", RxSPTool.c(this, "otherPageUrl"));
        } else {
            RetrofitUrlManager.getInstance().putDomain("school_common", "https://portal.school.example");
        }
        String loginUrl = RxSPTool.c(this, "loginUrl");
        if (loginUrl != null && !loginUrl.isEmpty()) {
            RetrofitUrlManager.getInstance().putDomain("login_url", RxSPTool.c(this, "loginUrl"));
        } else {
            RetrofitUrlManager.getInstance().putDomain("login_url", "https://cas.school.example/cas");
        }
        if (t.c(1000)) return;
        if (TextUtils.isEmpty(username)) {
            com.vondear.rxtool.v.a_2.k("请输入账号!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            com.vondear.rxtool.v.a_2.k("请输入密码!");
            return;
        }
        if (!mCheckbox.isChecked()) {
            com.vondear.rxtool.v.a_2.k("如果您同意用户协议,请勾选同意!");
            return;
        }

        // Without READ_PHONE_STATE, the permission is requested with code 10086 and the login
        // continues in onRequestPermissionsResult. With it, the device id is read now and the
        // presenter receives the Key.eCode form of the password.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            //动态申请权限
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 10086);
        } else {
            String deviceId = SplashActivity.getDeviceId(this);
            presenter.login(username, Key.eCode(password), deviceId);
        }
    }

    public void showPassword() {
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD is the exact value onClick compares against to
        // decide which way the eye icon toggles.
        mEtPleaseInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mIvSeePassword.setImageResource(R.mipmap.icon_password_show);
        moveCursorToEnd();
    }

    public void hidePassword() {
        // Any value other than the visible-password one makes the next eye click call
        // showPassword. moveCursorToEnd then puts the caret after the last character.
        mEtPleaseInputPassword.setInputType(0x00000081);
        mIvSeePassword.setImageResource(R.mipmap.icon_password_hide);
        moveCursorToEnd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back views lead to the visitor screen with the same enter and exit animation.
            case R.id.tv_back :
            case R.id.iv_back :
                //返回游客模式按钮
                com.vondear.rxtool.RxActivityTool.d(this, VisitorActivity.class);
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                break;
            case R.id.tv_forget_password :
                // The URL is the one showSchoolInfo cached. When it is empty, the click does
                // nothing.
                forgetPasswordUrl = RxSPTool.c(this, "forgetPassWord");
                if (!TextUtils.isEmpty(forgetPasswordUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", forgetPasswordUrl);
                    bundle.putString("web_tile", "找回密码");
                    com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundle);
                }
                break;
            case R.id.iv_school_img :
                onSchoolImageClicked();
                break;
            // getUsername and getPassword trim the input, so a field holding only spaces counts as
            // empty in login.
            case R.id.btn_login :
                //软件盘消失
                k.a(this);
                login(getUsername(), getPassword());
                break;
            case R.id.tv_has_trouble :
                //遇到问题
                com.vondear.rxtool.v.a_2.f("遇到问题");
                break;
            case R.id.password_delete :
                clearPassword();
                break;
            case R.id.username_delete :
                clearUsername();
                break;
            case R.id.iv_see_password :
                // The input type is compared with the exact value showPassword sets, so the icon
                // alternates between the two states on each click.
                if (mEtPleaseInputPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    hidePassword();
                } else {
                    showPassword();
                }
                break;
            case R.id.tv_protocol :
                //用户协议
                Bundle bundleProtocol = new Bundle();
                bundleProtocol.putString("web_tile", "用户协议");
                bundleProtocol.putString("web_url", "file:///android_asset/userProtocol.html");
                com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundleProtocol);
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                break;
            case R.id.tv_user_appeal :
                //隐私声明
                Bundle bundleAppeal = new Bundle();
                bundleAppeal.putString("web_tile", "隐私声明");
                bundleAppeal.putString("web_url", "file:///android_asset/privacyLife.html");
                com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundleAppeal);
                overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                break;
            default :
                break;
        }
    }

    @Override
    public void onClickDialogChild(int viewId) {
        switch (viewId) {
            case R.id.rl_update :
                updateDialog.dismiss();
                break;
            case R.id.tv_version_update :
                requestStoragePermission();
                updateDialog.dismiss();
                break;
            case R.id.tv_cancel_show_update :
                com.vondear.rxtool.l.d("下次更新");
                updateDialog.dismiss();
                break;
            default :
                break;
        }
    }

    @Override
    public void showLoginMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoginNotice(String message) {

    }


    @Override
    public void showToast(String message) {
        com.jess.arms.c.e_2.a(message);
        com.vondear.rxtool.v.a_2.k(message);
    }

    @Override
    public void showNavigateFailure(String failureMessage) {
        com.vondear.rxtool.v.a_2.f("用户导航数据获取失败");
    }

    public String getPassword() {
        return mEtPleaseInputPassword.getText().toString().trim();
    }

    public String getUsername() {
        return mEtPleaseInputUsername.getText().toString().trim();
    }

    /**
     * Each call builds a new dialog on the login button's context that does not close on outside
     * touches. hideLoading is the matching close.
     */
    @Override
    public void showLoading() {
        loadingDialog = new com.vondear.rxui.view.b.b_2(mBtnLogin.getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.b("登录中...");
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * A logo URL cached under "schoolPic" wins, and the entity's logo is used only when none is
     * cached. Glide shows icon_school_default while loading and on error. The entity is then saved
     * as JSON under "schoolCache", and its URLs are stored under the keys that login and the
     * forget-password click read later.
     */
    @Override
    public void showSchoolInfo(SchoolInfoEntity entity) {
        //学校信息存入缓存
        if (entity != null) {
            schoolName = entity.getSchoolName();
            if (TextUtils.isEmpty(schoolLogoUrl)) {
                schoolLogoUrl = entity.getLogoUrl();
            }
            mTvWelcomeAppDeveloper.setText(schoolName);
            Glide.with(mIvSchoolImg.getContext())
                    .load(schoolLogoUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_school_default)
                            .error(R.mipmap.icon_school_default)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mIvSchoolImg);
            String jsonString = com.alibaba.fastjson.JSON.toJSON(entity).toString();
            RxSPTool.d(this, "userPassword", true);
            RxSPTool.f(this, "schoolCache", jsonString);
            RxSPTool.g(this, "forgetPassWord", entity.getForgetPasswordUrl());
            RxSPTool.g(this, "otherPageUrl", entity.getDomain());
            RxSPTool.g(this, "loginUrl", entity.getLoginUrl());
            RxSPTool.g(this, "clientId", entity.getAppKey());
        }
    }

    @Override
    public void showLoginFailure(String failureMessage) {
        // Posted with runOnUiThread so the dialog and the toast are touched on the main thread,
        // whatever thread calls this method.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast(failureMessage);
            }
        });
    }

    @Override
    public void showLoginSuccess(String accessToken) {
        //保存登录信息
        RxSPTool.g(this, "zjgsuToken", accessToken);
        RxSPTool.g(this, "userName", getUsername());
        RxSPTool.g(this, "passWord", getPassword());
        //二级接口为学校应用以及导航栏数据
        presenter.loadNavigation(accessToken);
    }

    @Override
    public void showNavigate(NavigateData result) {
        // Stores the navigation data as JSON under "navigateList". With no role entries it goes
        // home at once. Otherwise two sources download, for each entry, the icon from getTbdz and
        // the one from getXzdz, saved as PNG files in the "homePic" external files directory under
        // the entry id and the id plus "ed".
        String jsonString = com.alibaba.fastjson.JSON.toJSON(result).toString();
        RxSPTool.f(this, "navigateList", jsonString);
        final List<HomeEntity> roleNavigates = result.getRoleNavigate();
        if (roleNavigates != null && !roleNavigates.isEmpty()) {
            //下载导航图标，两组都下载结束后进入首页
            Observable<Object> homePic = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                    // Counts answered requests, successes and errors alike, and completes the
                    // source when the count reaches the list size. With three entries, onComplete
                    // fires after the third answer even if some downloads failed.
                    final AtomicInteger answered = new AtomicInteger();
                    for (int i = 0; i < roleNavigates.size(); i++) {
                        final HomeEntity entity = roleNavigates.get(i);
                        Request request = a_2.a(entity.getTbdz());
                        request.t(this);
                        ((GetRequest) request).d(new b.b.a.c.b_2() {
                                    @Override
                                    public void onSuccess(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        String id = entity.getId();
                                        Bitmap bitmap = response.a();
                                        File appDir = getExternalFilesDir("homePic");
                                        j.e(bitmap, new File(appDir, id), Bitmap.CompressFormat.PNG);
                                        if (answered.incrementAndGet() == roleNavigates.size()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onError(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        super.onError(response);
                                        if (answered.incrementAndGet() == roleNavigates.size()) {
                                            emitter.onComplete();
                                        }
                                    }
                                });
                    }
                }
            });
            Observable<Object> homeSelectPic = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                    final AtomicInteger answered = new AtomicInteger();
                    for (int i = 0; i < roleNavigates.size(); i++) {
                        final HomeEntity entity = roleNavigates.get(i);
                        Request request = a_2.a(entity.getXzdz());
                        request.t(this);
                        ((GetRequest) request).d(new b.b.a.c.b_2() {
                                    @Override
                                    public void onSuccess(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        String id = entity.getId() + "ed";
                                        Bitmap bitmap = response.a();
                                        File appDir = getExternalFilesDir("homePic");
                                        j.e(bitmap, new File(appDir, id), Bitmap.CompressFormat.PNG);
                                        if (answered.incrementAndGet() == roleNavigates.size()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onError(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        super.onError(response);
                                        if (answered.incrementAndGet() == roleNavigates.size()) {

                                            emitter.onComplete();
                                        }
                                    }
                                });
                    }
                }
            });
            // The merged stream completes only after both sources complete, so enterHome runs
            // once, after every request in both sets has answered. onError does nothing.
            Observable.merge(homePic, homeSelectPic).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Object o) {
                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                    enterHome();
                }
            });
        } else {
            enterHome();
        }
    }

    /**
     * Setting "hasLogin" makes the next initView skip the form. NEW_TASK together with CLEAR_TASK
     * removes this screen from the back stack before HomeActivity starts, and finish closes it.
     * The bundle passed along is empty.
     */
    private void enterHome() {
        Bundle bundle = new Bundle();
        //保存用户登录状态
        RxSPTool.d(this, "hasLogin", true);

        hideLoading();

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent, bundle);
        finish();
    }

    public void moveCursorToEnd() {
        String text = mEtPleaseInputPassword.getText().toString();
        // Skips the call on empty text; otherwise the caret is placed after the last character.
        if (!"".equals(text)) {
            mEtPleaseInputPassword.setSelection(text.length());
        }
    }

    @Override
    public void onAuthenticated() {
        String username = RxSPTool.c(this, "userName");
        String password = RxSPTool.c(this, "passWord");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            mEtPleaseInputUsername.setText(username);
            mEtPleaseInputPassword.setText(password);
            login(username, password);
        } else {
            com.vondear.rxtool.v.a_2.k("请先绑定账号密码");
        }
    }

    public void onSchoolImageClicked() {
        // The school image opens ChooseCityActivity.
        com.vondear.rxtool.RxActivityTool.b(this, ChooseCityActivity.class);
    }

    /**
     * Shrinks the back row and the top text to nothing and slides the top block up;
     * onKeyboardClosed reverses all three with animations of the same 300 ms length.
     */
    public void onKeyboardOpened() {
        zoomOut(mRlBack);
        zoomOut(mRlTopText);
        hideTopBar();
    }

    public void onKeyboardClosed() {
        zoomIn(mRlBack);
        zoomIn(mRlTopText);
        showTopBar();
    }


    private void zoomIn(View v) {
        // Pivots at the centre using integer division, so a width of 101 gives a pivot of 50.
        // Scale and alpha run from 0 to 1 together over 300 ms.
        v.setPivotX(v.getWidth()/2);
        v.setPivotY(v.getHeight()/2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        AnimatorSet s = new AnimatorSet();
        s.setInterpolator(new LinearInterpolator());
        s.playTogether(scaleX, scaleY, alpha);
        s.setDuration(300);
        s.start();
    }

    private void zoomOut(View v) {
        // Leaves the view at scale 0 and alpha 0 without changing its visibility, so it keeps its
        // layout space until zoomIn restores it.
        v.setPivotX(v.getWidth()/2);
        v.setPivotY(v.getHeight()/2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
        AnimatorSet s = new AnimatorSet();
        s.setInterpolator(new LinearInterpolator());
        s.playTogether(scaleX, scaleY, alpha);
        s.setDuration(300);
        s.start();
    }

    //平移出
    private void hideTopBar() {
        int height = mRlTopText.getHeight();
        //缩小文字和图标也要上移了
        int backHeight = j.a(96f);
        // The offset adds the top text height to the value of j.a(96f), and mLlTopOut moves up by
        // their sum. For example, a height of 120 and a j.a result of 288 move it up 408.
        int allHeight = backHeight + height;
        ObjectAnimator anim = ObjectAnimator.ofFloat(mLlTopOut, "translationY", -allHeight);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    //平移回
    private void showTopBar() {
        // Animating to 0 returns the block to its layout position from wherever hideTopBar left
        // it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mLlTopOut, "translationY", 0f);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * Event-bus handler for finished downloads; events without a file are ignored. It stores the
     * file for onActivityResult, clears "hasUploadDevice" so the device details are logged on the
     * next launch, then starts installation.
     */
    @Subscriber
    public void UpdateApk(UpdateEvent event) {
        if (event.getFile() != null) {
            com.vondear.rxtool.v.a_2.f("下载完成!");
            apkFile = event.getFile();
            RxSPTool.d(this, "hasUploadDevice", false);
            installApk(event.getFile());
        }
    }

    /**
     * Below N, a plain file URI is used. From N up to O, a FileProvider content URI with a read
     * grant is used. On O and later the same applies only when canRequestPackageInstalls is true;
     * otherwise the user is sent to the unknown-sources setting with request code 1002, and
     * onActivityResult completes the install.
     */
    private void installApk(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!getPackageManager().canRequestPackageInstalls()) {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
                    startActivityForResult(intent, 1002);
                } else {
                    Uri contentUri = FileProvider.getUriForFile(this, com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    //设置intent的data和Type属性。
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    //跳转
                    startActivity(intent);
                    com.vondear.rxtool.l.e(a, "弹出安装应用界面");
                }
            } else {
                Uri contentUri = FileProvider.getUriForFile(this, com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //设置intent的data和Type属性。
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //跳转
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }
}
