/*
 * Shows a splash screen: after a 500 ms delay it loads an image, sets a text and fades in a
 * picture, and when the 1500 ms fade ends it opens Home, Visitor or Login. initData resolves the
 * school id, sets the layout and binds views, sends device details to the presenter until a code 0
 * reply has been recorded, and only then posts the delayed message. onDestroy drops that message
 * and the fade's listener so neither can act on a destroyed activity.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxSPTool;
import com.belsario.newxjjc.R;
import com.belsario.newxjjc.di.component.ActivityComponent;
import com.belsario.newxjjc.di.component.ComponentFactory;
import com.belsario.newxjjc.contract.SplashView;
import com.belsario.newxjjc.mvp.model.entity.DeviceResponseInfo;
import com.belsario.newxjjc.mvp.presenter.SplashPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

/**
 * description: 欢迎页面
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    /**
     * Static, with only a weak reference, so a delayed message still queued does not keep a
     * finished activity alive; if the activity is gone, the message is ignored.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity != null && msg.what == 1) {
                // The error drawable replaces the image if loading fails; RESOURCE caching keeps
                // the decoded, transformed image on disk rather than the source data.
                Glide.with(activity.mIvSplash.getContext())
                        .load(R.drawable.bg_master)
                        .apply(new RequestOptions()
                                .error(R.drawable.ic_img_loadfailure)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(activity.mIvSplash);
                activity.mTvSplashText.setText(activity.splashText);
                activity.startSplashAnimation();
            }
        }
    }

    private final SplashHandler handler = new SplashHandler(this);

    @BindView(R.id.iv_splash)
    CircleImageView mIvSplash;
    @BindView(R.id.tv_splash_text)
    TextView mTvSplashText;
    @BindView(R.id.rl_pic)
    RelativeLayout mRlPic;
    @BindView(R.id.splash_default)
    RelativeLayout mSplashDefault;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Comes from the chooseSchoolId extra, or from the value stored under schoolId when the extra
     * is empty; it is passed to device registration.
     */
    private String schoolId;
    /**
     * splashText is set in initData and shown by the handler; pendingRoute is read only by
     * navigateNext.
     */
    private String splashText, pendingRoute;
    private Unbinder unbinder;
    RxPermissions permissions;
    private ObjectAnimator alphaAnimator;

    /**
     * 设备id
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // From Android 10 (Q) on, ANDROID_ID is always used. Below that, without phone-state
        // permission on Android 6 (M) or later, the result is an empty string. Otherwise a
        // non-null telephony id is used, with the IMEI preferred on Android 8 (O) and later, and a
        // null one falls back to ANDROID_ID.
        String TAG = "deviceId";
        String deviceId;
        //android10获取imei适配
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //android6.0需要动态获取权限
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            if (tm.getDeviceId() != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    deviceId = tm.getImei() != null ? tm.getImei() : tm.getDeviceId();
                } else {
                    deviceId = tm.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        Log.d(TAG, deviceId);
        return deviceId;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Builds the activity component from the app component with this activity as the view,
        // then injects into this activity.
        ActivityComponent.ActivityComponentBuilder builder = ComponentFactory.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.W(R.color.bg);
        immersionBar.Y(true, 0.5f);
        immersionBar.i(true);
        immersionBar.A();

        // The extra wins; the stored value is a fallback only when the extra is null or empty,
        // since TextUtils.isEmpty covers both.
        schoolId = getIntent().getStringExtra("chooseSchoolId");
        splashText = RxAppTool.a(this);
        if (TextUtils.isEmpty(schoolId)) { //如果没选择学校
            schoolId = RxSPTool.c(SplashActivity.this, "schoolId");
        }
        // The layout must be set before ButterKnife.bind, because binding looks up each required
        // view in the content and fails if one is missing.
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        mTvVersion.setText(String.format("%s", RxAppTool.d(this)));
        // This is the key that showDeviceInfo sets to true on a code 0 reply, so registration runs
        // on every launch until one reply succeeds.
        boolean isUploadDevice = RxSPTool.a(this, "hasUploadDevice");
        if (!isUploadDevice) {
            uploadDeviceInfo();
        }

        scheduleSplash();
    }

    /**
     * 跳转到LoginActivity
     */
    private void goToLogin() {
        RxActivityTool.d(this, LoginActivity.class);
    }

    /**
     * 跳转到下一个页面
     */
    private void navigateNext() {
        // Logged-in users reach HomeActivity either way; pendingRoute only chooses between
        // VisitorActivity and the login screen for everyone else.
        if (pendingRoute != null && !pendingRoute.isEmpty()) {
            if (RxSPTool.a(this, "hasLogin")) {
                RxActivityTool.d(this, HomeActivity.class);
            } else {
                RxActivityTool.d(this, VisitorActivity.class);
            }
        } else {
            if (RxSPTool.a(this, "hasLogin")) {
                RxActivityTool.d(this, HomeActivity.class);
            } else {
                goToLogin();
            }
        }
    }

    /**
     * 属性动画 组合动画
     */
    private ObjectAnimator fadeInView(final View view, long delayMillis) {
        // Setting alpha to 0 before making the view visible avoids a frame at full opacity before
        // the animation starts.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);

        PropertyValuesHolder alphaValue = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleXValue = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYValue = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        // The second argument is used as the duration, not as a delay; alpha and both scales rise
        // from 0 to 1 together at a constant rate. The animator is returned unstarted.
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofPropertyValuesHolder(view, alphaValue, scaleXValue, scaleYValue);
        alphaAnimator.setDuration(delayMillis);
        alphaAnimator.setInterpolator(new LinearInterpolator());

        return alphaAnimator;
    }

    /**
     * 延时 0.5S 切换
     */
    private void scheduleSplash() {
        // 500 ms; with the 1500 ms fade that follows, navigation comes at the earliest about 2
        // seconds after initData.
        final int delayMillis = 1000/2;
        handler.obtainMessage().what = 1;
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    private void startSplashAnimation() {

        mRlPic.setVisibility(View.VISIBLE);//显示 图片动画
        mSplashDefault.setVisibility(View.GONE);//隐藏 默认图片

        alphaAnimator = fadeInView(mRlPic, 1500);//渐显的时间
        // onAnimationEnd also runs when an animator is cancelled, so the listener must be removed
        // before any cancel that should not navigate.
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                navigateNext();
            }
        });
        alphaAnimator.start();
    }

    /**
     * 上传机构的设备信息
     */
    private void uploadDeviceInfo() {
        // Model and manufacturer are joined with a bar, as model|maker, and the OS release goes in
        // the name slot. Every V is stripped from the version string, so V2.1 would be sent as
        // 2.1.
        String model = RxDeviceTool.a();
        String manufacturer = RxDeviceTool.b();
        String deviceId = getDeviceId(this);
        String deviceName = Build.VERSION.RELEASE;
        Log.d("----", "getDeviceInfo: ===" + model + "===" + manufacturer + "===" + manufacturer + "====" + deviceName);
        mPresenter.registerDevice(schoolId, deviceId, model + "|" + manufacturer, "android", deviceName, RxAppTool.d(SplashActivity.this).replace("V", ""));
    }

    @Override
    public void E() {

    }

    @Override
    public void t() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showDeviceInfo(DeviceResponseInfo info) {
        // Only a non-null reply with code 0 sets the flag; any other reply leaves it unset, so the
        // next launch tries again.
        if (info != null && info.getCode() == 0) {
            RxSPTool.d(this, "hasUploadDevice", true);
        } else {
            Log.d("----", "uploadDeviceInfoSuccess: \u63a5\u53e3\u8c03\u7528\u6210\u529f\uff0c\u4f46\u662f\u663e\u793a\u5931\u8d25");
        }
    }

    @Override
    public void showDeviceError(String message) {
        Log.d("----", "uploadDeviceInfoFailed: " + message);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending message, so the delayed splash cannot run after
        // destroy; the fade-in is cancelled without its listener, so it cannot navigate either.
        handler.removeCallbacksAndMessages(null);
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
        }
        super.onDestroy();
    }
}
