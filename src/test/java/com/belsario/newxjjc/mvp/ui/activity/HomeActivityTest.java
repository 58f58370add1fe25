package com.belsario.newxjjc.mvp.ui.activity;

import static com.belsario.newxjjc.TestSupport.grant;
import static com.belsario.newxjjc.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.belsario.newxjjc.R;
import com.belsario.newxjjc.TestSupport;
import com.belsario.newxjjc.mvp.model.HomeModel;
import com.belsario.newxjjc.mvp.model.entity.HomeEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.RefreshEvent;
import com.belsario.newxjjc.mvp.model.entity.UpdateEvent;
import com.belsario.newxjjc.mvp.model.entity.UpdateHomeEvent;
import com.belsario.newxjjc.mvp.ui.adapter.HomePagerAdapter;
import com.belsario.newxjjc.utils.base64.Key;
import com.belsario.newxjjc.utils.widget.UpdateDialog;
import com.huawei.hms.ml.scan.HmsScan;
import com.jess.arms.base.App;
import com.sun.net.httpserver.HttpServer;
import com.vondear.rxtool.j;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.b.d_2;

import devlight.io.library.ntb.NavigationTabBar;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Local server that the stored URLs and the Retrofit domains point at.
     */
    private static final String SERVER = "http://127.0.0.1:18089";
    /**
     * Base of every generated user page: item i loads PAGE + i, for example "...page.html?i=3", so
     * each tab can be told apart by its last loaded URL.
     */
    private static final String PAGE = SERVER + "/files/page.html?i=";
    private Application app;
    /**
     * Kept so tearDown can finish the lifecycle; it stays null in a test that never calls start.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        // app() starts the server and clears the FileProvider roots; storeSchool then writes the
        // school settings, which the next line partly overrides.
        app = TestSupport.app();
        TestSupport.storeSchool();
        RxSPTool.g(app, "schoolId", ""); // set only where the delayed check is tested: its thread outlives the test
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Credentials for the login the activity makes when it opens; the refresh test checks the
        // token that results from it.
        RxSPTool.g(app, "userName", "student");
        RxSPTool.g(app, "passWord", "123456");
        RxSPTool.g(app, "homeUrl", SERVER + "/files/page.html?home");
        // Retrofit calls that name these domains reach the local server; relay moves school_common
        // and its test puts it back.
        RetrofitUrlManager.getInstance().putDomain("login_url", SERVER + "/cas");
        RetrofitUrlManager.getInstance().putDomain("school_common", SERVER);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, stop and destroy release the activity before the next test builds a new one.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tabsShowAtMostFiveStoredItemsWithTheirPagesTitlesAndIcons() throws Exception {
        store(navigation(7));
        File icons = app.getExternalFilesDir("homePic");
        // A 7-pixel-wide bitmap goes to j.e together with a file named u0, the id of the first
        // user item. The first tab's icon is then expected to be 7 pixels wide, and the second
        // tab, which has no such file, 48.
        j.e(Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888), new File(icons, "u0"), Bitmap.CompressFormat.PNG);
        start();
        List<NavigationTabBar.k> tabs = home.mTabBar.getModels();
        assertEquals(Arrays.asList("首页", "消息", "服务", "我的", "应用4"), tabs.stream().map(NavigationTabBar.k::s).collect(Collectors.toList()));
        for (int i = 0; i < 5; i++) {
            assertEquals(PAGE + i, shadowOf(web(i)).getLastLoadedUrl());
        }
        assertEquals(7, iconWidth(tabs.get(0)));
        assertEquals(48, iconWidth(tabs.get(1)));
        assertEquals("首页", home.mTvTitle.getText().toString());
        // On the first tab the scan icon shows and the settings icon is hidden. After mTabBar.e(4,
        // false) the two icons swap, and the title and pager follow index 4.
        assertEquals(View.VISIBLE, home.mIvScan.getVisibility());
        assertEquals(View.GONE, home.mIvSetting.getVisibility());
        home.mTabBar.e(4, false);
        assertEquals("应用4", home.mTvTitle.getText().toString());
        assertEquals(4, home.mHomePager.getCurrentItem());
        assertEquals(View.GONE, home.mIvScan.getVisibility());
        assertEquals(View.VISIBLE, home.mIvSetting.getVisibility());
    }

    @Test
    public void openingLogsInAgainStoresTokenAndRefreshesNavigationAndIcons() throws Exception {
        NavigateData nav = navigation(0);
        nav.getRoleNavigate().remove(3);
        store(nav);
        start();
        assertFalse(RxSPTool.c(app, "zjgsuToken").isEmpty());
        assertEquals(4, JSON.parseObject(RxSPTool.h(app, "navigateList"), NavigateData.class).getRoleNavigate().size());
        assertTrue(new File(app.getExternalFilesDir("homePic"), "1ed").isFile());
        assertEquals(3, home.mTabBar.getModels().size());
        assertEquals(24, iconWidth(home.mTabBar.getModels().get(0)));
    }

    @Test
    public void afterTheDelayANewerVersionOffersDownloadAndThePushIdIsBound() throws Exception {
        RxSPTool.g(app, "schoolId", "10001");
        // Storage and internet permissions are granted, and a relay sits in front of the server so
        // the push-binding request can be captured.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        // Copy-on-write because the relay's handler thread adds entries while the test thread
        // reads them.
        List<String> bound = new CopyOnWriteArrayList<>();
        HttpServer relay = relay(bound);
        try {
            // With notifications disabled, the activity first shows a d_2 dialog, which the test
            // waits for before the update dialog.
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            store(navigation(0));
            start();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof d_2);
            ((d_2) ShadowDialog.getLatestDialog()).b().performClick(); // declining notifications still offers the update
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("V1.1.0升级提示", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
            // Clicking update must start a service whose download_url extra is the server's
            // app.apk.
            dialog.findViewById(R.id.dialog_update_update).performClick();
            waitFor(() -> shadowOf(home).peekNextStartedService() != null);
            assertEquals(SERVER + "/files/app.apk", shadowOf(home).getNextStartedService().getStringExtra("download_url"));
            waitFor(() -> !bound.isEmpty());
            // The relay recorded the /push/bind body and reply: originType student, this device's
            // JPush registration id, and the server's success answer.
            assertEquals("originType=student&cid=" + JPushInterface.getRegistrationID(app) + " -> {\"code\":0,\"msg\":\"绑定成功\"}", bound.get(0));
        } finally {
            // Always undone, because relay() pointed school_common at itself.
            relay.stop(0);
            RetrofitUrlManager.getInstance().putDomain("school_common", SERVER);
        }
    }

    @Test
    public void morePanelOpensItemsPastTheFifthAndEditingRebuildsTheTabs() throws Exception {
        // customHome "open" makes the more button available. With seven user items, the panel
        // lists the two that come after the fifth tab.
        RxSPTool.g(app, "customHome", "open");
        store(navigation(7));
        start();
        home.mBottomShowMore.performClick();
        RecyclerView grid = home.findViewById(R.id.rv_menu_list);
        // The grid is measured and laid out by hand, because RecyclerView creates view holders
        // only during layout.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.empty_tip).getVisibility());
        // Panel position 1 is item 6, which opens CommonWebActivity with its name as web_tile and
        // PAGE + 6 as web_url.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = next().intent;
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("应用6", web.getStringExtra("web_tile"));
        assertEquals(PAGE + 6, web.getStringExtra("web_url"));
        home.findViewById(R.id.save_button).performClick();
        IntentForResult edit = next();
        assertEquals(HomeEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(555, edit.requestCode);
        // The new navigation is stored before the edit result arrives. Handling RESULT_OK then
        // gives three tabs and an empty panel with its empty tip shown.
        store(navigation(3));
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("首页", "消息", "服务"), home.mTabBar.getModels().stream().map(NavigationTabBar.k::s).collect(Collectors.toList()));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_tip).getVisibility());
    }

    @Test
    public void scannedLinksOpenWithUidWithLocatedAddressAndTimeOrAsTheyAre() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        // GPS is enabled with a last known fix whose extras carry poiName "Gate 1", the place
        // expected in the signInZb link.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        Bundle place = new Bundle();
        place.putString("poiName", "Gate 1");
        fix.setExtras(place);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        store(navigation(4));
        start();
        assertEquals(SERVER + "/m?signInMeeting=1&uid=student", scan(SERVER + "/m?signInMeeting=1"));
        // \Q…\E keeps ?, & and . in the URL literal. The space in "Gate 1" is expected as
        // Gate%2B1, a + that is percent-encoded again, and the time as yyyy-MM-dd HH:mm:ss digits.
        assertTrue(scan(SERVER + "/z?signInZb=1").matches("\\Q" + SERVER
                + "/z?signInZb=1&uid=student&address=Gate%2B1&time=\\E\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("https://127.0.0.1/notice", scan("https://127.0.0.1/notice"));
    }

    @Test
    public void webFileChoosersHandThePickedUriBackAndNullOnCancel() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        store(navigation(4));
        start();
        List<Object> got = new ArrayList<>();
        Uri picked = Uri.parse("content://docs/photo.jpg");
        WebView page = web(0);
        for (Uri answer : new Uri[]{picked, null}) {
            // The page path uses request code 4 and hands back an array. Its start is waited for
            // before it is answered.
            shadowOf(page).getWebChromeClient().onShowFileChooser(page, got::add, null);
            waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
            pick(4, answer);
            // This path uses request code 1000 and hands back the bare URI, so got ends as
            // [picked], picked, null, null.
            home.openFileChooser(got::add, "image/*", "");
            pick(1000, answer);
        }
        assertArrayEquals(new Uri[]{picked}, (Uri[]) got.get(0));
        assertEquals(Arrays.asList(picked, null, null), got.subList(1, 4));
    }

    @Test
    public void pageCallsSetAndClearBadgesJumpToTabsAndHomeReloads() throws Exception {
        store(navigation(4));
        start();
        // The page's "android" bridge object is driven by reflection through js.
        Object bridge = shadowOf(web(0)).getJavascriptInterface("android");
        NavigationTabBar.k first = home.mTabBar.getModels().get(0), message = home.mTabBar.getModels().get(1);
        // updateBadge acts on the message tab, index 1: 5 shows "5" and 0 hides it.
        js(bridge, "updateBadge", 5);
        assertTrue(message.isBadgeShown());
        assertEquals("5", message.getBadgeTitle());
        js(bridge, "updateBadge", 0);
        assertFalse(message.isBadgeShown());
        // updateBadgeWithUrl matches the tab whose page is page.html?i=1. A count for the first
        // tab's page, i=0, is expected to show no badge there.
        js(bridge, "updateBadgeWithUrl", "page.html?i=1", 2);
        assertTrue(message.isBadgeShown());
        assertEquals("2", message.getBadgeTitle());
        js(bridge, "updateBadgeWithUrl", "page.html?i=1", 0);
        assertFalse(message.isBadgeShown());
        js(bridge, "updateBadgeWithUrl", "page.html?i=0", 4);
        assertFalse(first.isBadgeShown());
        // jumpToService 0 is expected to switch to the service tab, index 2. jumpToService 3 is
        // expected to switch to the message tab and evaluate openService(3) in its page.
        js(bridge, "jumpToService", 0);
        assertEquals(2, home.mHomePager.getCurrentItem());
        assertEquals("服务", home.mTvTitle.getText().toString());
        js(bridge, "jumpToService", 3);
        assertEquals(1, home.mHomePager.getCurrentItem());
        assertEquals("javascript:openService(3)", shadowOf(web(1)).getLastEvaluatedJavascript());
        // reloadUrl must load the stored homeUrl in the first tab in place of PAGE + 0.
        home.reloadUrl();
        assertEquals(SERVER + "/files/page.html?home", shadowOf(web(0)).getLastLoadedUrl());
    }

    @Test
    public void withoutMessageOrServiceTabsRefreshAndJumpsLeaveThePageAsItIs() throws Exception {
        store(navigation(1));
        start();
        post(new RefreshEvent());
        Object bridge = shadowOf(web(0)).getJavascriptInterface("android");
        js(bridge, "jumpToService", 0);
        js(bridge, "jumpToService", 3);
        assertEquals(0, home.mHomePager.getCurrentItem());
        assertEquals(PAGE + 0, shadowOf(web(0)).getLastLoadedUrl());
    }

    @Test
    public void backClosesTheOpenPanelThenWarnsThenExitsOnASecondPress() {
        RxSPTool.g(app, "customHome", "open");
        store(navigation(4));
        start();
        home.mBottomShowMore.performClick();
        back();
        // The looper runs 300 ms past the first press before the panel is checked as hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, home.rl_bottom_up_container.getVisibility());
        assertFalse(home.isFinishing());
        back();
        assertEquals("再次点击退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back();
        assertTrue(home.isFinishing());
    }

    @Test
    public void eventsReloadMessagesInstallTheDownloadAndResetHome() throws Exception {
        store(navigation(4));
        start();
        // The message tab is moved to about:blank, so a RefreshEvent must load PAGE + 1 there
        // again.
        web(1).loadUrl("about:blank");
        post(new RefreshEvent());
        assertEquals(PAGE + 1, shadowOf(web(1)).getLastLoadedUrl());
        // A one-byte file under the external Download files dir is enough for the install flow.
        // UpdateEvent shows 下载完成! and asks for the unknown-sources permission; after RESULT_OK, an
        // install intent starts with the APK MIME type and a FileProvider content URI.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk.apk");
        Files.write(apk.toPath(), new byte[]{1});
        post(new UpdateEvent(apk));
        assertEquals("下载完成!", ShadowToast.getTextOfLatestToast());
        IntentForResult allow = next();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.getAction());
        shadowOf(home).receiveResult(allow.intent, Activity.RESULT_OK, null);
        Intent install = next().intent;
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.belsario.newxjjc.fileProvider/external_files/Download/app.apk.apk", install.getData().toString());
        // Starting from index 3 with customHome now open, UpdateHomeEvent must return to page 0
        // with the scan icon shown, settings hidden and the more button visible.
        home.mTabBar.e(3, false);
        RxSPTool.g(app, "customHome", "open");
        post(new UpdateHomeEvent());
        assertEquals(0, home.mHomePager.getCurrentItem());
        assertEquals(View.VISIBLE, home.mIvScan.getVisibility());
        assertEquals(View.GONE, home.mIvSetting.getVisibility());
        assertEquals(View.VISIBLE, home.mBottomShowMore.getVisibility());
    }

    /**
     * Logs in through the real HomeModel, blocking on each call, then fetches navigation with the
     * token. Copies of role items, cycling i % 4, become userItems user items with ids u0, u1 and
     * onward. For navigation(7), the names are the four role names followed by 应用4, 应用5 and 应用6.
     */
    private NavigateData navigation(int userItems) {
        HomeModel model = new HomeModel(((App) app).getAppComponent().repositoryManager());
        Map<String, String> login = new HashMap<>();
        login.put("username", "student");
        login.put("password", Key.eCode("123456"));
        NavigateData nav = model.fetchNavigate(model.login(login).blockingFirst().getData().getAccess_token())
                .blockingFirst().getData().getData();
        List<HomeEntity> user = new ArrayList<>();
        for (int i = 0; i < userItems; i++) {
            // The JSON round trip makes an independent copy, so editing it leaves the role item
            // unchanged.
            HomeEntity item = JSON.parseObject(JSON.toJSON(nav.getRoleNavigate().get(i % 4)).toString(), HomeEntity.class);
            item.setId("u" + i);
            item.setDhmc(i < 4 ? item.getDhmc() : "应用" + i);
            item.setDhurl(PAGE + i);
            user.add(item);
        }
        nav.setUserNavigate(user);
        return nav;
    }

    private void store(NavigateData nav) {
        // The JSON goes to RxSPTool.f under navigateList, the same key whose value the refresh
        // test parses.
        RxSPTool.f(app, "navigateList", JSON.toJSON(nav).toString());
    }

    private void start() {
        // Runs create on its own, records the first tab model, then runs the rest of the lifecycle
        // and waits for that model to be replaced.
        controller = Robolectric.buildActivity(HomeActivity.class).create();
        home = controller.get();
        // Captured between create and start, before the activity's own refresh can replace it.
        NavigationTabBar.k first = home.mTabBar.getModels().get(0);
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> home.mTabBar.getModels().get(0) != first); // its own login, navigation and icons have landed
    }

    private WebView web(int tab) {
        // The fragment's root view must be the WebView for this cast to work.
        return (WebView) ((HomePagerAdapter) home.mHomePager.getAdapter()).getItem(tab).getView();
    }

    private static int iconWidth(NavigationTabBar.k tab) throws Exception {
        // Reads the private field named icon of a NavigationTabBar.k by reflection; that field
        // must hold a BitmapDrawable.
        Field icon = NavigationTabBar.k.class.getDeclaredField("icon");
        icon.setAccessible(true);
        return ((BitmapDrawable) icon.get(tab)).getBitmap().getWidth();
    }

    private String scan(String url) {
        // Clicks scan and expects request code 330. It answers with an HmsScan for url under
        // SCAN_RESULT, then expects CommonWebActivity to start and returns its web_url.
        home.mIvScan.performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        IntentForResult request = next();
        assertEquals(330, request.requestCode);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(url)));
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent web = next().intent;
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("web_url");
    }

    private IntentForResult next() {
        return shadowOf(home).getNextStartedActivityForResult(); // holds every start, plain ones with request code -1
    }

    private void pick(int requestCode, Uri uri) {
        // Answers the next started request: RESULT_OK with the URI as data, or RESULT_CANCELED
        // with no data when the URI is null.
        IntentForResult request = next();
        assertEquals(requestCode, request.requestCode);
        shadowOf(home).receiveResult(request.intent, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                uri == null ? null : new Intent().setData(uri));
    }

    private static void js(Object bridge, String name, Object... args) throws Exception {
        // Every declared method with that name is invoked with the same arguments. The looper then
        // runs 100 ms so posted UI updates finish before the assertions.
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(bridge, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void back() {
        // Only the key-down half of a press is sent.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        // Idling the main looper runs any work the subscribers posted there before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HttpServer relay(List<String> pushBindings) throws Exception {
        // Port 0 picks a free port, which is read back below to point school_common at the relay.
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Forwards each request's method, path and body to SERVER and returns the status and body
        // unchanged; /push/bind exchanges are recorded as "body -> answer".
        relay.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            HttpURLConnection backend = (HttpURLConnection) new URL(SERVER + ex.getRequestURI()).openConnection();
            backend.setRequestMethod(ex.getRequestMethod());
            if (body.length > 0) {
                backend.setDoOutput(true);
                backend.getOutputStream().write(body);
            }
            byte[] answer = backend.getInputStream().readAllBytes();
            if (ex.getRequestURI().getPath().equals("/push/bind")) {
                pushBindings.add(new String(body, StandardCharsets.UTF_8) + " -> " + new String(answer, StandardCharsets.UTF_8));
            }
            ex.sendResponseHeaders(backend.getResponseCode(), answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        relay.start();
        RetrofitUrlManager.getInstance().putDomain("school_common", "http://127.0.0.1:" + relay.getAddress().getPort());
        return relay;
    }
}
