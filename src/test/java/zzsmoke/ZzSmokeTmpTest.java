package zzsmoke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.mvp.ui.activity.*;
import com.belsario.newxjjc.utils.AppUtils;
import com.belsario.newxjjc.utils.service.DownLoadAppService;
import com.belsario.newxjjc.mvp.model.entity.UpdateEvent;
import com.vondear.rxtool.q;

import java.util.concurrent.Callable;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeTmpTest {
    @Before public void up() { backend.BackendServer.ensureStarted(); }

    static void waitFor(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 500; i++) { shadowOf(Looper.getMainLooper()).idle(); if (c.call()) return; Thread.sleep(20); }
        fail("timeout");
    }

    @Test public void compare() {
        assertEquals(-1, AppUtils.compareVersion("1.0", "1.0.1"));
        assertEquals(0, AppUtils.compareVersion("1.0.0", "1.0"));
        assertEquals(1, AppUtils.compareVersion("1.10", "1.9"));
    }

    @Test public void city() throws Exception {
        ChooseCityActivity a = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_city);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(3301, i.getIntExtra("cityId", 0));
        ChooseSchoolActivity s = Robolectric.buildActivity(ChooseSchoolActivity.class, i).setup().get();
        ListView ls = s.findViewById(R.id.lv_school);
        waitFor(() -> ls.getAdapter() != null);
        assertEquals("示例大学", ls.getAdapter().getItem(0));
        ls.performItemClick(null, 0, 0);
        assertEquals("10001", q.c(s, "schoolId"));
        assertEquals("10001", shadowOf(s).getNextStartedActivity().getStringExtra("chooseSchoolId"));
        Intent j = new Intent().putExtra("cityId", 1101);
        ChooseSchoolActivity s2 = Robolectric.buildActivity(ChooseSchoolActivity.class, j).setup().get();
        TextView hint = s2.findViewById(R.id.tv_school_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        System.out.println("HINT " + hint.getText());
    }

    @Test public void versions() throws Exception {
        VersionIntroduceActivity a = Robolectric.buildActivity(VersionIntroduceActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_version);
        TextView empty = a.findViewById(R.id.tv_version_empty);
        waitFor(() -> rv.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        System.out.println("VERS " + (rv.getAdapter() != null ? rv.getAdapter().getItemCount() : empty.getText()));
    }

    @Test public void setting() throws Exception {
        q.g(org.robolectric.RuntimeEnvironment.getApplication(), "schoolId", "10001");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.tv_check_update).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.belsario.newxjjc.utils.widget.UpdateDialog || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("SETTING " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_my_qrcode).performClick();
        assertEquals(ShowQrcodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void qr() {
        q.g(org.robolectric.RuntimeEnvironment.getApplication(), "userName", "student");
        ShowQrcodeActivity a = Robolectric.buildActivity(ShowQrcodeActivity.class).setup().get();
        assertTrue(((android.widget.ImageView) a.findViewById(R.id.iv_qr)).getDrawable() instanceof BitmapDrawable);
    }

    @Test public void file() throws Exception {
        Intent i = new Intent().putExtra("file_url", "http://127.0.0.1:18089/files/page.html").putExtra("file_name", "page.html");
        TbsFileOpenActivity a = Robolectric.buildActivity(TbsFileOpenActivity.class, i).setup().get();
        waitFor(() -> a.findViewById(R.id.tv_open_file).isEnabled());
        System.out.println("FILE " + ((TextView) a.findViewById(R.id.tv_filesize)).getText());
        a.findViewById(R.id.tv_open_file).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        System.out.println("OPEN " + open + " " + ((Intent) open.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test public void web() {
        Intent i = new Intent().putExtra("web_url", "file:///android_asset/userProtocol.html").putExtra("web_tile", "用户协议");
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, i).setup().get();
        q.g(a, "visitorUrl", "http://127.0.0.1:18089/files/page.html");
        Robolectric.buildActivity(VisitorActivity.class).setup().get();
    }

    static UpdateEvent got;
    public static class Sub { @Subscriber public void on(UpdateEvent e) { got = e; } }

    @Test public void service() throws Exception {
        Sub sub = new Sub();
        EventBus.getDefault().register(sub);
        Intent i = new Intent().putExtra("download_url", "http://127.0.0.1:18089/files/app.apk").putExtra("download_id", 10).putExtra("download_file", "app.apk.apk");
        Robolectric.buildService(DownLoadAppService.class, i).create().startCommand(0, 1);
        waitFor(() -> got != null);
        System.out.println("APK " + got.getFile() + " " + got.getFile().length());
    }

    @Test public void homeEdit() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        RetrofitUrlManager.getInstance().putDomain("school_common", "http://127.0.0.1:18089"); RetrofitUrlManager.getInstance().putDomain("login_url", "http://127.0.0.1:18089/cas");
        q.g(app, "userName", "student");
        q.g(app, "passWord", "123456");
        q.f(app, "navigateList", "{\"roleNavigate\":[{\"id\":\"1\",\"dhmc\":\"首页\"},{\"id\":\"2\",\"dhmc\":\"消息\"},{\"id\":\"3\",\"dhmc\":\"服务\"}],\"userNavigate\":[]}");
        ActivityController<HomeEditActivity> c = Robolectric.buildActivity(HomeEditActivity.class).setup();
        HomeEditActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_home_edit);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.findViewById(R.id.tv_save).performClick();
        waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("EDIT " + a.isFinishing() + " " + ShadowToast.getTextOfLatestToast() + " " + q.h(app, "navigateList") + " " + q.c(app, "zjgsuToken"));
    }
}
