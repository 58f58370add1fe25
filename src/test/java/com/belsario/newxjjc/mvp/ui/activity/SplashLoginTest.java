/*
 * Robolectric tests for the splash and login paths as the activities join them. They cover where
 * the splash goes after its animation, the device id fallback and registration, what login checks
 * and caches, remembered input, the web links, the update download flow and fingerprint login.
 * open() waits until the school name arrives, so the login screen has finished loading before a
 * test acts. next() takes one started intent at a time, so the asserts follow the order in which a
 * screen starts activities.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.belsario.newxjjc.TestSupport.grant;
import static com.belsario.newxjjc.TestSupport.storeSchool;
import static com.belsario.newxjjc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.TestSupport;
import com.belsario.newxjjc.utils.service.DownLoadAppService;
import com.belsario.newxjjc.utils.widget.UpdateDialog;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.b.d_2;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// The splash and login jobs through the activities as the app joins them, against the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    /**
     * Base of every URL the login screen is expected to cache or open.
     */
    private static final String SERVER = "http://127.0.0.1:18089";
    private Application app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        // Every test gets a fixed ANDROID_ID, so requests that use the device id have a value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void splashGoesToLoginOrHomeAfterItsAnimation() {
        // With no login flag the splash ends at login; once hasLogin is true it ends at home.
        assertEquals(LoginActivity.class.getName(), afterSplash());
        RxSPTool.d(app, "hasLogin", true);
        assertEquals(HomeActivity.class.getName(), afterSplash());
    }

    @Test
    public void leavingTheSplashDuringItsFadeInStartsNothing() {
        ShadowChoreographer.setPaused(true); // a frame a clock step, so the fade-in takes its 1.5 s
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Thirty steps of 100 ms cover 3 s, past the 2.6 s afterSplash waits, so any start that
        // survived destroy would be recorded.
        for (int ms = 0; ms < 3000; ms += 100) {
            if (ms == 1000) {
                splash.pause().stop().destroy(); // halfway through the fade-in
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // null means the destroyed splash started no activity.
        assertNull(next(splash.get()));
    }

    @Test
    public void deviceIdFallsBackToTheTelephonyIdWhenThePhoneHasNoImei() {
        grant(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("A0000012345678");
        int sdk = Build.VERSION.SDK_INT;
        // The forced P version plus the granted permission takes the telephony branch. finally
        // restores SDK_INT, a static field that later tests in the same process would otherwise
        // see.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertEquals("A0000012345678", SplashActivity.getDeviceId(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void firstLaunchRegistersDeviceAndKeepsTheFlagOnlyOnSuccess() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Without a stored school, the upload still logs success, but the flag stays false.
        waitFor(() -> ShadowLog.getLogsForTag("----").stream().anyMatch(l -> l.msg.startsWith("uploadDeviceInfoSuccess")));
        assertFalse(RxSPTool.a(app, "hasUploadDevice"));
        storeSchool();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // After storeSchool, a new splash registers again and the flag becomes true.
        waitFor(() -> RxSPTool.a(app, "hasUploadDevice"));
    }

    @Test
    public void loginShowsSchoolNameAndCachesItsUrls() {
        open();
        // open() has already waited for the school data, so these values are cached by then.
        assertEquals(SERVER + "/files/page.html", RxSPTool.c(app, "forgetPassWord"));
        assertEquals(SERVER, RxSPTool.c(app, "otherPageUrl"));
        assertEquals(SERVER + "/cas", RxSPTool.c(app, "loginUrl"));
        assertEquals("10001", RxSPTool.c(app, "clientId"));
    }

    @Test
    public void loginChecksInputThenStoresTokenNavigationAndIconsAndGoesHome() {
        grant(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = open();
        // Each empty or unconfirmed field stops the press with its own toast, before any request
        // is made.
        assertEquals("请输入账号!", clickLogin(login));
        this.<TextView>view(login, R.id.et_please_input_username).setText("student");
        assertEquals("请输入密码!", clickLogin(login));
        this.<TextView>view(login, R.id.et_please_input_password).setText("wrong");
        assertEquals("如果您同意用户协议,请勾选同意!", clickLogin(login));
        view(login, R.id.checkbox).performClick();
        clickLogin(login);
        // The three input checks showed three toasts; the fourth comes from the server refusing
        // the wrong password.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("access_token为空:2,密码错误", ShadowToast.getTextOfLatestToast());
        this.<TextView>view(login, R.id.et_please_input_password).setText("123456");
        clickLogin(login);
        waitFor(() -> RxSPTool.a(app, "hasLogin"));
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
        assertFalse(RxSPTool.c(app, "zjgsuToken").isEmpty());
        assertEquals("123456", RxSPTool.c(app, "passWord")); // kept for Home's own login, remember-password or not
        assertTrue(RxSPTool.c(app, "navigateList").contains("首页"));
        // Icons are written under homePic as 1, 4, 1ed and 4ed, after the home screen has already
        // started.
        for (String icon : new String[]{"1", "4", "1ed", "4ed"}) {
            waitFor(() -> new File(app.getExternalFilesDir("homePic"), icon).length() > 0);
        }
    }

    @Test
    public void rememberedCredentialsAndProtocolComeBackOnNextLaunch() {
        RxSPTool.g(app, "userName", "student");
        RxSPTool.g(app, "passWord", "123456");
        LoginActivity first = open();
        // Stored credentials alone leave the form empty; ticking remember password and the
        // protocol box makes the next launch restore all four.
        assertEquals("", this.<TextView>view(first, R.id.et_please_input_username).getText().toString());
        view(first, R.id.cb_remember_pw).performClick();
        view(first, R.id.checkbox).performClick();
        LoginActivity next = open();
        assertTrue(this.<CheckBox>view(next, R.id.cb_remember_pw).isChecked());
        assertTrue(this.<CheckBox>view(next, R.id.checkbox).isChecked());
        assertEquals("student", this.<TextView>view(next, R.id.et_please_input_username).getText().toString());
        assertEquals("123456", this.<TextView>view(next, R.id.et_please_input_password).getText().toString());
    }

    @Test
    public void forgotPasswordProtocolAndPrivacyOpenCommonWeb() {
        LoginActivity login = open();
        int[] ids = {R.id.tv_forget_password, R.id.tv_protocol, R.id.tv_user_appeal};
        String[][] expected = {{SERVER + "/files/page.html", "找回密码"},
                {"file:///android_asset/userProtocol.html", "用户协议"}, {"file:///android_asset/privacyLife.html", "隐私声明"}};
        for (int i = 0; i < ids.length; i++) {
            view(login, ids[i]).performClick();
            Intent web = next(login);
            assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][0], web.getStringExtra("web_url"));
            assertEquals(expected[i][1], web.getStringExtra("web_tile"));
        }
    }

    @Test
    public void storedVisitorUrlShowsBackControlsThatOpenVisitor() {
        // With no visitorUrl, the back control stays hidden.
        assertEquals(View.GONE, view(open(), R.id.iv_back).getVisibility());
        RxSPTool.g(app, "visitorUrl", SERVER + "/files/page.html");
        LoginActivity login = open();
        // Both back controls start the visitor screen, and login finishes.
        for (int id : new int[]{R.id.iv_back, R.id.tv_back}) {
            assertEquals(View.VISIBLE, view(login, id).getVisibility());
            view(login, id).performClick();
            assertEquals(VisitorActivity.class.getName(), next(login).getComponent().getClassName());
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void newerVersionPromptsThenDownloadsAndAsksToInstall() {
        storeSchool();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // With notifications off, login first shows the d_2 dialog, whose button the test presses
        // to reach the app notification settings; once the looper idles, the UpdateDialog is
        // showing anyway.
        shadowOf(notifications).setNotificationsEnabled(false);
        LoginActivity off = open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof d_2);
        ((d_2) ShadowDialog.getLatestDialog()).e().performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", next(off).getAction());
        shadowOf(getMainLooper()).idle();
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(offered instanceof UpdateDialog && offered.isShowing());

        shadowOf(notifications).setNotificationsEnabled(true);
        LoginActivity login = open();
        // Identity tells the second screen's UpdateDialog apart from the one still recorded from
        // the first screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog() != offered);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0升级提示", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.tv_version_update).performClick();
        shadowOf(getMainLooper()).idle();
        // The download service is taken from the recorded starts and run by hand, since
        // Robolectric only records a service start.
        Intent download = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownLoadAppService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent ask = next(login);
        // After the download, the screen asks for the unknown-sources setting first; only
        // RESULT_OK from that request leads to the install intent.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", ask.getAction());
        assertEquals("下载完成!", ShadowToast.getTextOfLatestToast());
        shadowOf(login).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = next(login);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void fingerprintLogsInWithStoredCredentialsOrAsksToBindThem() {
        grant(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = open();
        // With nothing stored, a fingerprint match only shows a toast.
        login.onAuthenticated();
        assertEquals("请先绑定账号密码", ShadowToast.getTextOfLatestToast());
        RxSPTool.g(app, "userName", "student");
        RxSPTool.g(app, "passWord", "123456");
        view(login, R.id.checkbox).performClick();
        // With credentials stored and the protocol box ticked, a match fills the form and logs in.
        login.onAuthenticated();
        assertEquals("student", this.<TextView>view(login, R.id.et_please_input_username).getText().toString());
        waitFor(() -> RxSPTool.a(app, "hasLogin"));
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
    }

    private String afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2600 ms covers the splash animation and its start of the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(splash.isFinishing());
        return next(splash).getComponent().getClassName();
    }

    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView name = view(login, R.id.tv_welcome_app_developer);
        // The welcome text shows the school name only after the school request returns, so waiting
        // for it makes sure the school values are cached.
        waitFor(() -> "示例大学".contentEquals(name.getText()));
        return login;
    }

    private String clickLogin(LoginActivity login) {
        // The shadow clock moves 2 s ahead before each press, so no two presses in one test fall
        // within 2 s. The returned text is the latest toast, which may be an earlier one when the
        // press shows none.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view(login, R.id.btn_login).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Consumes one started intent; returns null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Unchecked cast to the caller's type, so a wrong type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }
}
