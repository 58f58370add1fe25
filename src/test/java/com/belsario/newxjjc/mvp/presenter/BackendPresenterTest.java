/*
 * Builds presenters by hand from AppComponent parts and records what they report to one proxy
 * view. Each test starts an action, then calls await for a named view method; await consumes that
 * recorded call and returns its first argument.
 */
package com.belsario.newxjjc.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;

import com.belsario.newxjjc.TestSupport;
import com.belsario.newxjjc.contract.HomeEditView;
import com.belsario.newxjjc.contract.HomeView;
import com.belsario.newxjjc.contract.LoginView;
import com.belsario.newxjjc.contract.VersionIntroduceView;
import com.belsario.newxjjc.mvp.model.HomeEditModel;
import com.belsario.newxjjc.mvp.model.HomeModel;
import com.belsario.newxjjc.mvp.model.LoginModel;
import com.belsario.newxjjc.mvp.model.VersionIntroduceModel;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;
import com.belsario.newxjjc.utils.base64.Key;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The presenters' branches through the real models, services and AppComponent against the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class BackendPresenterTest {
    private static final String SERVER = "http://127.0.0.1:18089";
    /**
     * Each entry holds a view method name and its first argument, or null when the call had none.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private AppComponent app;
    /**
     * One dynamic proxy implements all four view contracts, so every presenter can share it.
     */
    private Object view;

    @Before
    public void setUp() {
        app = ((App) TestSupport.app()).getAppComponent();
        // Both Retrofit domain names point at the local server, so model calls that use them reach
        // it.
        RetrofitUrlManager.getInstance().putDomain("login_url", SERVER + "/cas");
        RetrofitUrlManager.getInstance().putDomain("school_common", SERVER);
        // A real activity that has been set up backs getActivity and the RxPermissions the
        // presenters request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginView.class, HomeView.class, HomeEditView.class, VersionIntroduceView.class},
                (proxy, method, args) -> {
                    // Object methods such as equals and hashCode run on the test instance, so the
                    // proxy keeps ordinary object behaviour.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    switch (method.getName()) {
                        case "getActivity": return activity;
                        case "getRxPermissions": return new RxPermissions(activity);
                        // Every other view method is recorded and answered with null.
                        default: calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    }
                    return null;
                });
    }

    @Test
    public void loginChecksPasswordUnderLoginUrlPathAndNavigationFollowsToken() {
        LoginPresenter login = new LoginPresenter((LoginView) view, new LoginModel(app.repositoryManager()),
                app.rxErrorHandler(), app.application(), app.appManager());
        login.login("student", Key.eCode("wrong"), "device-1");
        assertEquals("access_token为空:2,密码错误", await("showLoginFailure"));
        login.login("student", Key.eCode("123456"), "device-1");
        // await returns showLoginSuccess's first argument, which is passed on as the token.
        login.loadNavigation((String) await("showLoginSuccess"));
        assertEquals("首页", ((NavigateData) await("showNavigate")).getRoleNavigate().get(0).getDhmc());
        home().loadNavigation("no-such-token");
        assertEquals("错误码：401", await("showNavigateFailure"));
    }

    @Test
    public void savesWithoutLiveSessionAskToLogInAgain() {
        HomeEditPresenter edit = new HomeEditPresenter(new HomeEditModel(app.repositoryManager()), (HomeEditView) view,
                app.rxErrorHandler(), app.application(), app.appManager());
        edit.submitEdit("{\"userName\":\"teacher\",\"items\":[]}");
        assertEquals(1, await("setSaveProgress"));
        edit.submitEditItem("{\"id\":\"9\",\"dhmc\":\"校历\"}", "teacher");
        assertEquals(2, await("setSaveProgress"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedVersionCheckAndVersionListReachTheView() {
        TestSupport.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home().requestVersionCheck("no-such-school");
        assertEquals("学校不存在", await("showLoginMessage"));
        VersionIntroducePresenter versions = new VersionIntroducePresenter(new VersionIntroduceModel(app.repositoryManager()),
                (VersionIntroduceView) view, app.rxErrorHandler(), app.application(), app.appManager());
        versions.loadVersionIntroduce("0");
        assertEquals("V1.1.0", ((List<ZfVersionInfo>) await("showVersionList")).get(0).getCurrentVersion());
        versions.loadVersionIntroduce("1");
        await("showEmpty");
    }

    @Test
    public void unreachableBackendReachesTheFailureCallback() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket right away leaves
        // nothing listening, so connections there are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only school_common is moved, and the next setUp puts it back.
        RetrofitUrlManager.getInstance().putDomain("school_common", "http://127.0.0.1:" + closedPort);
        home().loadNavigation("any-token");
        assertEquals("请求失败", await("showNavigateFailure"));
    }

    /**
     * Creates a new presenter on each call; all of them share the proxy view.
     */
    private HomePresenter home() {
        return new HomePresenter(new HomeModel(app.repositoryManager()), (HomeView) view,
                app.rxErrorHandler(), app.application(), app.appManager());
    }

    /**
     * Waits until a call with this name is recorded, then removes and returns the first such call,
     * so repeated awaits see successive calls: the two setSaveProgress awaits get 1, then 2.
     */
    private Object await(String method) {
        TestSupport.waitFor(() -> calls.stream().anyMatch(call -> call[0].equals(method)));
        Object[] call = calls.stream().filter(c -> c[0].equals(method)).findFirst().get();
        calls.remove(call);
        return call[1];
    }
}
