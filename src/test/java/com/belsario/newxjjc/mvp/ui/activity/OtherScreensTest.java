/*
 * Robolectric tests for the settings, version list, QR code, home edit, city and school choice,
 * file download and web screens, each opened the way the app starts it. A test builds an activity
 * and presses its controls. It then follows the started intent into the next screen through open
 * and next, and waits on network results with TestSupport.waitFor. The tests share the application
 * from TestSupport.app(), the values kept under keys such as userName and navigateList, and the
 * package version name, which version() changes so the update and version screens take another
 * branch. The helpers lay out RecyclerViews and join row texts, so whole lists compare as string
 * lists.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import static com.belsario.newxjjc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belsario.newxjjc.R;
import com.belsario.newxjjc.TestSupport;
import com.belsario.newxjjc.module.ui.fragment.WebFragment;
import com.belsario.newxjjc.mvp.model.api.service.UserApiService;
import com.belsario.newxjjc.mvp.model.entity.HomeEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.utils.widget.UpdateDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jess.arms.base.App;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxui.view.b.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Settings, versions, home edit, city and school, QR code, file and web screens as the app opens them, against the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Base of every expected download, logo and page URL in this class; the home edit test also
     * points both of its domains here.
     */
    private static final String SERVER = "http://127.0.0.1:18089";
    /**
     * Expected under visitorUrl and homeUrl after a school is chosen, and loaded by the web tests.
     */
    private static final String PAGE = SERVER + "/files/page.html";
    private Application app;

    @Before
    public void setUp() {
        // A test's packageinfo and key changes go through this application, including the calls
        // made by the helpers.
        app = TestSupport.app();
    }

    @Test
    public void checkForUpdatesShowsLoadingThenOffersTheNewerVersionOrAMessage() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View check = setting.findViewById(R.id.tv_check_update);
        // No school is stored yet, so this first check ends in a toast rather than any dialog.
        check.performClick();
        waitFor(() -> "数据获取为空".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.storeSchool();
        check.performClick();
        // The loading dialog must already be showing here; the wait below then proves it is
        // dismissed once the UpdateDialog appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof b_2 && loading.isShowing());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertFalse(loading.isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0升级提示", text(update, R.id.tv_dialog_title));
        // Update closes the dialog and hands the APK address to a service as download_url;
        // Robolectric only records that service start.
        update.findViewById(R.id.dialog_update_update).performClick();
        assertFalse(update.isShowing());
        assertEquals(SERVER + "/files/app.apk", shadowOf(setting).getNextStartedService().getStringExtra("download_url"));
        // Once the installed version name equals the offered V1.1.0, the same click ends in a
        // toast instead of a dialog.
        version("V1.1.0");
        check.performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionIntroduceFromSettingsListsVersionsOrShowsTheEmptyState() {
        VersionIntroduceActivity versions = fromSetting(R.id.tv_version_introduce, VersionIntroduceActivity.class);
        RecyclerView list = versions.findViewById(R.id.rv_version);
        waitFor(() -> list.getAdapter() != null);
        // Each row joins version and content, newest first, and the empty view stays GONE while
        // rows exist.
        assertEquals(Arrays.asList("V1.1.0 修复已知问题", "V1.0.0 首个版本"), rows(list, R.id.tv_item_version, R.id.tv_item_content));
        assertEquals(View.GONE, versions.findViewById(R.id.tv_version_empty).getVisibility());
        // With the version name set to 1, a fresh screen opened from settings ends with the empty
        // view visible.
        version("1");
        TextView empty = fromSetting(R.id.tv_version_introduce, VersionIntroduceActivity.class).findViewById(R.id.tv_version_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无版本信息", empty.getText().toString());
    }

    @Test
    public void qrcodeFromSettingsEncodesTheUserNameAndRefreshRedrawsIt() throws Exception {
        RxSPTool.g(app, "userName", "student");
        ShowQrcodeActivity qr = fromSetting(R.id.tv_my_qrcode, ShowQrcodeActivity.class);
        assertEquals("student", text(qr, R.id.tv_user_name));
        // The image is decoded back with ZXing, so the content encoded into the code is checked,
        // not only the label.
        assertEquals("student", decode(qr.findViewById(R.id.iv_qr)));
        // Refresh must read the name again: after it changes, both the label and the redrawn code
        // carry the new one.
        RxSPTool.g(app, "userName", "teacher");
        qr.findViewById(R.id.tv_refresh).performClick();
        assertEquals("teacher", text(qr, R.id.tv_user_name));
        assertEquals("teacher", decode(qr.findViewById(R.id.iv_qr)));
    }

    @Test
    public void homeEditSavesTheChosenOrderLoggingInAgainOnExpiryThenAddsOneItem() {
        // The device id, both domains and the credentials let the save reach the server and log in
        // again when the token has expired.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        RetrofitUrlManager.getInstance().putDomain("login_url", SERVER + "/cas");
        RetrofitUrlManager.getInstance().putDomain("school_common", SERVER);
        RxSPTool.g(app, "userName", "staff");
        RxSPTool.g(app, "passWord", "112233");
        // Three entries with ids 1 to 3, shown below as name and order.
        RxSPTool.f(app, "navigateList", "{\"roleNavigate\":[{\"id\":\"1\",\"dhmc\":\"首页\"},{\"id\":\"2\",\"dhmc\":\"消息\"},{\"id\":\"3\",\"dhmc\":\"服务\"}]}");
        HomeEditActivity edit = Robolectric.buildActivity(HomeEditActivity.class).setup().get();
        RecyclerView list = edit.findViewById(R.id.rv_home_edit);
        assertEquals(Arrays.asList("首页 1", "消息 2", "服务 3"), rows(list, R.id.tv_edit_name, R.id.tv_edit_order));
        // Traced from orders 1, 2, 3: tapping row 0 removes it (row 1 becomes 1, row 2 becomes 2),
        // tapping row 0 again appends it as 3, and tapping row 2 removes it, leaving row 0 at 2,
        // row 1 at 1 and row 2 blank.
        for (int position : new int[]{0, 0, 2}) {
            row(list, position).performClick();
        }
        assertEquals(Arrays.asList("首页 2", "消息 1", "服务 "), rows(list, R.id.tv_edit_name, R.id.tv_edit_order));
        edit.findViewById(R.id.tv_save).performClick();
        // Saved ids follow the numbering, 2 before 1, and the unnumbered id 3 is left out.
        assertSaved(edit, "2", "1");

        // A new screen shows the saved order, so it builds its rows from the saved list.
        HomeEditActivity again = Robolectric.buildActivity(HomeEditActivity.class).setup().get();
        RecyclerView next = again.findViewById(R.id.rv_home_edit);
        assertEquals(Arrays.asList("首页 2", "消息 1", "服务 "), rows(next, R.id.tv_edit_name, R.id.tv_edit_order));
        // A long click on the blank row 2 saves at once, with that row added last, giving ids 2,
        // 1, 3.
        row(next, 2).performLongClick();
        assertSaved(again, "2", "1", "3");
    }

    @Test
    public void schoolLogoLeadsThroughCitiesAndSchoolsToSplashWithTheChosenSchool() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_school_img).performClick();
        ChooseCityActivity city = open(ChooseCityActivity.class, login);
        ListView cities = city.findViewById(R.id.lv_city);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals(Arrays.asList("杭州市", "宁波市", "北京市"), items(cities));
        // Position 2 is the third city, whose school list comes back empty, so the school screen
        // shows its hint.
        cities.performItemClick(null, 2, 2);
        TextView hint = open(ChooseSchoolActivity.class, city).findViewById(R.id.tv_school_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("暂无学校", hint.getText().toString());
        // The city screen is still alive, so choosing the first city there opens a second school
        // screen, this one with a single school.
        cities.performItemClick(null, 0, 0);
        ChooseSchoolActivity school = open(ChooseSchoolActivity.class, city);
        ListView schools = school.findViewById(R.id.lv_school);
        waitFor(() -> schools.getAdapter() != null);
        assertEquals(Arrays.asList("示例大学"), items(schools));
        schools.performItemClick(null, 0, 0);
        // Choosing the school starts the splash with the school id and finishes the school screen.
        Intent splash = shadowOf(school).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("10001", splash.getStringExtra("chooseSchoolId"));
        assertTrue(school.isFinishing());
        // Choosing the school also leaves its id, logo address, visitor and home pages and the
        // custom home flag under these keys.
        assertEquals(Arrays.asList("10001", SERVER + "/files/logo.png", PAGE, PAGE, "0"),
                Arrays.stream(new String[]{"schoolId", "schoolPic", "visitorUrl", "homeUrl", "customHome"}).map(k -> RxSPTool.c(app, k)).collect(Collectors.toList()));
    }

    @Test
    public void pageDownloadOpensFileScreenThatDownloadsThenOpensAndSharesThroughTheFileProvider() throws Exception {
        // A bare FragmentActivity hosts the WebFragment so its WebView exists; the download
        // listener is then called directly with a 171 byte length, as a page download would call
        // it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment page = WebFragment.newInstance(PAGE, "文件");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf((WebView) page.getView()).getDownloadListener()
                .onDownloadStart(SERVER + "/files/app.apk", "", "", "application/vnd.android.package-archive", 171);
        // The file screen is built from the intent the download started, taken through create()
        // only.
        TbsFileOpenActivity file = Robolectric.buildActivity(TbsFileOpenActivity.class, next(TbsFileOpenActivity.class, host)).create().get();
        assertEquals("app.apk", text(file, R.id.tv_filename));
        TextView open = file.findViewById(R.id.tv_open_file);
        TextView size = file.findViewById(R.id.tv_filesize);
        assertFalse(open.isEnabled());
        // The main looper is stepped one task at a time, not through waitFor, so the passing
        // progress text can be caught before the screen swaps it for the plain size. The loop
        // fails after 10 s.
        for (long end = System.currentTimeMillis() + 10000; size.length() == 0; Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals("已下载 171 B / 171 B", size.getText().toString());
        // When the download ends, open is enabled, the size shows alone and the bar is at 100.
        waitFor(open::isEnabled);
        assertEquals("171 B", size.getText().toString());
        assertEquals(100, this.<ProgressBar>view(file, R.id.progress_download).getProgress());
        open.performClick();
        // Open and share each go through a chooser. The wrapped view intent carries the
        // FileProvider URI of the downloaded file, and share sends that same URI as its stream.
        Intent viewer = chosen(file);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.belsario.newxjjc.fileProvider/external_files/download/app.apk", viewer.getData().toString());
        assertEquals("application/vnd.android.package-archive", viewer.getType());
        file.findViewById(R.id.iv_share).performClick();
        Intent share = chosen(file);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(viewer.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void loginLinksOpenWebScreensWithTheirTitleAndPage() {
        // A stored visitor page makes the back control visible, which the last step of this test
        // presses.
        RxSPTool.g(app, "visitorUrl", PAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_protocol).performClick();
        CommonWebActivity web = open(CommonWebActivity.class, login);
        assertEquals("用户协议", this.<Toolbar>view(web, R.id.web_toolbar).getTitle().toString());
        // The protocol page is a bundled asset, titled on the toolbar.
        assertEquals("file:///android_asset/userProtocol.html", loaded(web));
        login.findViewById(R.id.iv_back).performClick();
        assertEquals(PAGE, loaded(open(VisitorActivity.class, login)));
    }

    /**
     * Checks both copies of the order once the screen has finished with RESULT_OK: the
     * navigateList value kept on the device, and the user navigation the server returns for the
     * stored zjgsuToken.
     */
    private void assertSaved(HomeEditActivity edit, String... ids) {
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(Arrays.asList(ids), ids(JSON.parseObject(RxSPTool.h(app, "navigateList"), NavigateData.class).getUserNavigate()));
        NavigateData served = ((App) app).getAppComponent().repositoryManager().a(UserApiService.class)
                .getNavigate(RxSPTool.c(app, "zjgsuToken")).blockingFirst().getData().getData();
        assertEquals(Arrays.asList(ids), ids(served.getUserNavigate()));
    }

    private static List<String> ids(List<HomeEntity> items) {
        return items.stream().map(HomeEntity::getId).collect(Collectors.toList());
    }

    /**
     * Changes the version name Robolectric reports for this package, which the update check and
     * the version list read.
     */
    private void version(String name) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    /**
     * Each call builds a new SettingActivity, so the screen opened from it starts fresh.
     */
    private <A extends Activity> A fromSetting(int item, Class<A> screen) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(item).performClick();
        return open(screen, setting);
    }

    /**
     * setup() takes the screen through create, start and resume with the intent that launched it.
     */
    private static <A extends Activity> A open(Class<A> screen, Activity from) {
        return Robolectric.buildActivity(screen, next(screen, from)).setup().get();
    }

    /**
     * Takes the next started intent off the queue and fails if it targets another class. Each call
     * consumes one intent.
     */
    private static Intent next(Class<?> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Expects a chooser and unwraps the intent it offers.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The RecyclerView binds no holders until it is measured and laid out, so without these two
     * calls findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins two text views of each row with a space, so a row with no order shows as its name
     * followed by one space.
     */
    private static List<String> rows(RecyclerView list, int first, int second) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(text(row, first) + " " + text(row, second));
        }
        return rows;
    }

    /**
     * Relies on each adapter item's String.valueOf form being the shown name.
     */
    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    /**
     * The WebView is the first child that the screen puts into web_container.
     */
    private static String loaded(CommonWebActivity web) {
        return shadowOf((WebView) web.<FrameLayout>findViewById(R.id.web_container).getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source and binarizes it for the QR reader.
     * The reader throws when no code is found, which fails the test.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /**
     * Accepts an Activity, Dialog or View parent; any other object fails the cast to View.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Unchecked cast to the caller's type, so a wrong type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }
}
