/*
 * Hosts the app's home screen: a bottom tab bar over a pager of WebFragment pages, one per
 * navigation entry, plus a slide-up panel for the entries that do not fit in the tab bar.
 * getLayoutId parses the saved navigation JSON into navigateData, and initView then builds the
 * tabs and starts login, a delayed version check and push binding. A login result stores the token
 * and loads navigation, and showNavigate saves the new data and downloads tab icons to disk before
 * rebuilding the tab models. QR scans open web pages, and sign-in scans first wait for a location
 * fix. A newer server version leads through the notification prompt and update dialog to a
 * download service, an UpdateEvent and installation.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lzy.okgo.request.GetRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.vondear.rxtool.j;
import com.vondear.rxtool.l;
import com.vondear.rxtool.m;
import com.vondear.rxtool.n;
import com.vondear.rxtool.RxSPTool;
import com.belsario.newxjjc.R;
import com.belsario.newxjjc.di.component.DaggerHomeComponent;
import com.belsario.newxjjc.di.component.HomeComponent;
import com.belsario.newxjjc.contract.HomeView;
import com.belsario.newxjjc.module.ui.fragment.WebFragment;
import com.belsario.newxjjc.mvp.model.entity.HomeEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.RefreshEvent;
import com.belsario.newxjjc.mvp.model.entity.UpdateEvent;
import com.belsario.newxjjc.mvp.model.entity.UpdateHomeEvent;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;
import com.belsario.newxjjc.mvp.presenter.HomePresenter;
import com.belsario.newxjjc.mvp.ui.adapter.HomePagerAdapter;
import com.belsario.newxjjc.mvp.ui.adapter.HomePopAdapter;
import com.belsario.newxjjc.utils.AppUtils;
import com.belsario.newxjjc.utils.NotificationUtils;
import com.belsario.newxjjc.utils.ReloadHomeInterface;
import com.belsario.newxjjc.utils.ScreenUtils;
import com.belsario.newxjjc.utils.SpaceItemDecoration;
import com.belsario.newxjjc.utils.base64.Key;
import com.belsario.newxjjc.utils.imp.BadgeUpdateCallback;
import com.belsario.newxjjc.utils.imp.ItemCommonClickListener;
import com.belsario.newxjjc.utils.imp.JumpToServiceCallback;
import com.belsario.newxjjc.utils.imp.WebUpLoadHandler;
import com.belsario.newxjjc.utils.service.DownLoadAppService;
import com.belsario.newxjjc.utils.shortcutbadger.ShortcutBadger;
import com.belsario.newxjjc.utils.widget.NoScrollViewPager;
import com.belsario.newxjjc.utils.widget.UpdateDialog;

import devlight.io.library.ntb.NavigationTabBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Besides the MVP view role, the activity takes callbacks from several sources: its fragments
 * (badges, jumps, file choosers), the tab bar (q and x), the location client (G), the update
 * dialog (onClickDialogChild), the more-panel adapter (onItemCommonClick) and EventBus subscriber
 * methods. All of them work on the same tab lists and indices held in the fields below.
 */
public class HomeActivity extends com.jess.arms.base.b_2<HomePresenter> implements
        View.OnClickListener, UpdateDialog.ClickCallBack, HomeView, ReloadHomeInterface, WebFragment.Callback, NavigationTabBar.l,
        CancelAdapt, BadgeUpdateCallback, JumpToServiceCallback, com.amap.api.location.b_2, ItemCommonClickListener {

    /**
     * Request code for the HMS scanner; onActivityResult matches it. The other request codes are
     * inline literals: 777 location settings, 555 home edit screen, 1000 single-file chooser, 4
     * WebUpLoadHandler, 1002 unknown-sources setting, 1003 notification settings.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 330;

    @BindView(R.id.nstb_base_tab_container)
    NavigationTabBar mTabBar;

    @BindView(R.id.model_pager)
    NoScrollViewPager mHomePager;

    @BindView(R.id.iv_scan)
    ImageView mIvScan;

    @BindView(R.id.iv_setting)
    ImageView mIvSetting;

    @BindView(R.id.rl_bottom_show_more)
    RelativeLayout mBottomShowMore;

    @BindView(R.id.view_bottom_up_bg)
    View view_bottom_up_bg;

    @BindView(R.id.rl_bottom_up_container)
    RelativeLayout rl_bottom_up_container;

    @BindView(R.id.tv_more_tip_text)
    TextView mTvMoreTipText;

    @BindView(R.id.iv_more_tip)
    ImageView mIvMoreTip;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    /**
     * Fallback navigation list, used only when userNavigate is null or empty. It is reassigned in
     * initTabs, showMorePanel and onActivityResult.
     */
    private List<HomeEntity> roleNavigate;
    /**
     * User-customised navigation. When it is non-empty it always takes precedence over
     * roleNavigate for both tabs and the more panel. This field is written only by showMorePanel
     * and onActivityResult; initTabs uses a local variable of the same name instead.
     */
    private List<HomeEntity> userNavigate;
    /**
     * Parsed from the "navigateList" preference in getLayoutId and again after the edit screen
     * returns. It stays null if parsing fails, and initTabs needs it to be non-null.
     */
    private NavigateData navigateData;
    private SpaceItemDecoration itemDecoration;
    private HomePopAdapter popAdapter;
    private TextView emptyTip;
    /**
     * Entries from position 5 onward of the active navigation list. The panel adapter is bound to
     * this list and onItemCommonClick indexes into it.
     */
    private List<HomeEntity> morePopList;
    /**
     * Kept parallel to navigateItems: index i holds the icon for tab i. The tab-model loops read
     * both lists by the same index, so the lists must be filled in the same order.
     */
    private ArrayList<Drawable> selectedIcons;
    private ArrayList<Drawable> normalIcons;
    private ArrayList<NavigationTabBar.k> tabModels;
    /**
     * One fragment per entry of navigateItems, at the same index. messageTabIndex and
     * serviceTabIndex point into this list.
     */
    private ArrayList<WebFragment> fragments;
    private List<HomeEntity> navigateItems;
    private ArrayList<Integer> indexList;
    private ArrayList<Integer> badgeIndexList;
    /**
     * Stays at -1 until initTabs sets it to 0. After that it tracks the selected tab through q,
     * refreshTabs, UpdateHome and state restore.
     */
    private int currentIndex = -1;
    /**
     * Last value read from a scan. It is kept after onActivityResult returns because G reads it
     * later, when the location result for a "signInZb" code arrives.
     */
    private String scanUrl;
    public com.amap.api.location.a_2 locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Index of the tab titled "服务". Tab building resets it to -1, and the value stays -1 when no
     * such tab exists, so jumpToService does nothing.
     */
    private int serviceTabIndex = 2;
    /**
     * Index of the tab titled "消息", or -1 when no such tab exists. RefreshFg and jumpToService
     * skip the message tab while it is negative.
     */
    private int messageTabIndex = 1;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 means
     * the first press always lands outside the 2000 ms window.
     */
    private long lastBackTime = 0;
    private UpdateDialog updateDialog;
    private boolean forceUpdate;
    private String serverVersion;
    /**
     * Set from the server in showVersion. startDownload takes the text after its last "/" as the
     * apk file name.
     */
    private String downloadUrl = "";
    /**
     * Remembered from the download event so installation can resume after the user grants the
     * unknown-sources permission (request 1002).
     */
    private File apkFile;

    private IWXAPI wxApi;
    private Unbinder unbinder;
    BroadcastReceiver receiver;
    private FragmentManager fragmentManager;
    private HomePagerAdapter pagerAdapter;
    private WebUpLoadHandler webUpLoadHandler;
    private String schoolId;
    private ZfVersionInfo versionInfo;
    RxPermissions rxPermissions;
    private GestureDetector gestureDetector;

    /**
     * Sum of all values in badgeCounts, recomputed on every updateBadgeWithUrl call and applied as
     * the launcher badge.
     */
    int totalBadge = 0;

    /**
     * Latest badge count reported for each page URL. A new report for the same URL replaces the
     * old value instead of adding to it. The map is cleared whenever navigation data is reloaded.
     */
    private HashMap<String, Integer> badgeCounts = new HashMap<>();

    /**
     * Pending callback from the single-file chooser. onActivityResult answers it exactly once,
     * with null on cancel, and then clears it. openFileChooser answers any leftover callback with
     * null before replacing it.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * Icons are cached as files in the external "homePic" directory, named by entity id for the
     * normal icon and id + "ed" for the selected icon, as written in showNavigate. When no bitmap
     * is obtained for the name, the launcher icon is used, so a tab still has an icon before its
     * download finishes.
     */
    private Drawable loadIcon(String fileName) {
        File filesDir = getExternalFilesDir("homePic");
        Bitmap bitmap = j.c(new File(filesDir, fileName));
        if (bitmap != null) {
            return new BitmapDrawable(getResources(), bitmap);
        } else {
            return ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
        }
    }

    /******************************************定位*******************************************/

    private void startLocation() {
        try {
            // The activity itself is registered as the listener, and results arrive in G.
            // Battery_Saving mode is chosen on the option object before it is applied to the
            // client.
            locationClient = new com.amap.api.location.a_2(this);
            locationOption = new AMapLocationClientOption();
            locationClient.c(this);
            locationOption.t(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.u(true);
            locationClient.d(locationOption);
            if (null != locationClient) {
                locationClient.e();
            }
        } catch (Exception e) {
            // Any failure while building or starting the client is only printed. In that case no
            // location result arrives and the sign-in page opened from G is not reached.
            e.printStackTrace();
        }
    }

    /******************************************扫码*****************************************/

    @SuppressLint("CheckResult")
    private void startScan() {
        // RxPermissions emits a single Boolean that is true only when both storage and camera are
        // granted. Only then does the HMS scanner start with REQUEST_CODE_SCAN_ONE, and its result
        // is handled in onActivityResult.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            ScanUtil.startScan(HomeActivity.this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
                        }else {
                            com.vondear.rxtool.v.a_2.f("请开启相应权限");
                        }
                    }
                });
    }


    /*********************************************业务************************************************/


    private void startDownload() {
        // Passes the URL, a fixed id of 10 and a file name to DownLoadAppService in the bundle.
        // The finished file comes back through the UpdateApk event.
        Intent intent = new Intent(HomeActivity.this, DownLoadAppService.class);
        Bundle bundle = new Bundle();
        bundle.putString("download_url", downloadUrl);
        bundle.putInt("download_id", 10);
        //apk的名称
        String apkName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1) + ".apk";
        bundle.putString("download_file", apkName);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Closing the panel restores the "more" label's green colour and up icon, then animates
     * translationY from 1 to 0 over 150 ms.
     */
    private void hideMorePanel() {
        mTvMoreTipText.setTextColor(getResources().getColor(R.color.green_light));
        mIvMoreTip.setImageResource(R.mipmap.icon_home_more);
        mTabBar.e(currentIndex, true);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_bottom_up_container, "translationY", 1f, 0f);
        animator.setDuration(150);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                // The views are set GONE only on the frame whose animated value equals the end
                // value 0.0f, so the panel stays visible while it animates.
                if (x == 0.0f) {
                    rl_bottom_up_container.setVisibility(View.GONE);
                    view_bottom_up_bg.setVisibility(View.GONE);
                }
            }
        });
    }

    private void hideScan() {
        mIvScan.setVisibility(View.GONE);
    }

    private void hideSetting() {
        mIvSetting.setVisibility(View.GONE);
    }

    /**
     * Builds the tabs from scratch. userNavigate is used when non-empty, otherwise roleNavigate,
     * and only the first five entries become tabs. For example, seven entries give five tabs, and
     * showMorePanel lists the other two. Both icons for each tab are read from the homePic cache.
     * Requires navigateData to be set and at least one entry, because the title line at the end
     * reads navigateItems.get(0).
     */
    private void initTabs() {
        // The "customHome" preference must be exactly "open" to show the "more" button. Any other
        // value, including null, hides it.
        String customHome = RxSPTool.c(this, "customHome");
        if ("open".equals(customHome)) {
            mBottomShowMore.setVisibility(View.VISIBLE);
        } else {
            mBottomShowMore.setVisibility(View.GONE);
        }
        //主界面第一个默认为选中的Tab
        currentIndex = 0;
        selectedIcons = new ArrayList<>();
        normalIcons = new ArrayList<>();
        navigateItems = new ArrayList<>();
        fragments = new ArrayList<>();
        // This local shadows the field, so the field userNavigate is not updated here; refreshTabs
        // and showMorePanel read the field.
        List<HomeEntity> userNavigate = navigateData.getUserNavigate();


        if (userNavigate != null && userNavigate.size() > 0) {
            if (userNavigate.size() > 5) {
                // subList is a view of the first five entries; addAll copies those entries into
                // navigateItems.
                List<HomeEntity> homeData = userNavigate.subList(0, 5);
                navigateItems.addAll(homeData);
                for (int i = 0; i < homeData.size(); i++) {
                    //读取超链接的图标或者选中图标
                    Drawable icon = loadIcon(homeData.get(i).getId());
                    Drawable selectIcon = loadIcon(homeData.get(i).getId() + "ed");
                    selectedIcons.add(selectIcon);
                    normalIcons.add(icon);
                }
            } else {
                navigateItems.addAll(userNavigate);
                for (int i = 0; i < userNavigate.size(); i++) {
                    //读取超链接的图标或者选中图标
                    Drawable icon = loadIcon(userNavigate.get(i).getId());
                    Drawable selectIcon = loadIcon(userNavigate.get(i).getId() + "ed");
                    selectedIcons.add(selectIcon);
                    normalIcons.add(icon);
                }
            }
        } else {
            // Here the field is assigned, unlike userNavigate above. A null list leaves
            // navigateItems empty.
            roleNavigate = navigateData.getRoleNavigate();
            if (roleNavigate != null) {
                if (roleNavigate.size() > 5) {
                    List<HomeEntity> homeData = roleNavigate.subList(0, 5);
                    navigateItems.addAll(homeData);
                    for (int i = 0; i < homeData.size(); i++) {
                        //读取超链接的图标或者选中图标
                        Drawable icon = loadIcon(homeData.get(i).getId());
                        Drawable selectIcon = loadIcon(homeData.get(i).getId() + "ed");
                        selectedIcons.add(selectIcon);
                        normalIcons.add(icon);
                    }
                } else {
                    navigateItems.addAll(roleNavigate);
                    for (int i = 0; i < roleNavigate.size(); i++) {
                        //读取超链接的图标或者选中图标
                        Drawable icon = loadIcon(roleNavigate.get(i).getId());
                        Drawable selectIcon = loadIcon(roleNavigate.get(i).getId() + "ed");
                        selectedIcons.add(selectIcon);
                        normalIcons.add(icon);
                    }
                }
            }
        }
        tabModels = new ArrayList<>();
        // Reset before scanning so that tab titles from an earlier build cannot leave a stale
        // index behind.
        messageTabIndex = -1;
        serviceTabIndex = -1;
        for (int i = 0; i < navigateItems.size(); i++) {
            // Each tab page is a WebFragment built from the entry's URL and title. The activity
            // registers itself for the fragment's badge, jump and web callbacks.
            WebFragment fragment = WebFragment.newInstance(navigateItems.get(i).getDhurl(), navigateItems.get(i).getDhmc());
            fragment.setBadgeCallback(this);
            fragment.setJumpCallback(this);
            fragment.setWebCallback(this);
            // Tabs are matched by their exact title text. If two tabs share a title, the later
            // index wins.
            if (navigateItems.get(i).getDhmc().equals("消息")) {
                messageTabIndex = i;
            }
            if (navigateItems.get(i).getDhmc().equals("服务")) {
                serviceTabIndex = i;
            }
            // The normal icon at index i and a text colour go into the builder, then the title and
            // the selected icon. This depends on the icon lists having been filled in step with
            // navigateItems.
            NavigationTabBar.k.b_2 modelBuilder = new NavigationTabBar.k.b_2(
                    normalIcons.get(i),
                    getResources().getColor(R.color.text_content_one));
            modelBuilder.h(navigateItems.get(i).getDhmc());
            modelBuilder.g(selectedIcons.get(i));

            NavigationTabBar.k tabModel = modelBuilder.f();
            tabModels.add(tabModel);
            fragments.add(fragment);
        }

        if (mTabBar != null) {
            mTabBar.setModels(tabModels);
        }
        pagerAdapter = new HomePagerAdapter(fragmentManager, fragments);

        // ViewPager keeps this many pages alive on each side of the current page. Tab count + 1
        // therefore keeps every fragment's WebView alive; with five tabs the limit is 6.
        mHomePager.setOffscreenPageLimit(tabModels.size() + 1);
        mHomePager.setAdapter(pagerAdapter);
        if (mTabBar != null) {
            mTabBar.f(mHomePager, currentIndex);
        }
        mTvTitle.setText(navigateItems.get(currentIndex).getDhmc());
    }

    /**
     * Rebuilds the tabs in place after the edit screen returns. It reuses the existing adapter and
     * lists, and reads the roleNavigate and userNavigate fields, which onActivityResult refreshes
     * just before calling this. The five-entry cap and the icon lookup match initTabs.
     */
    private void refreshTabs() {
        navigateItems.clear();
        selectedIcons.clear();
        normalIcons.clear();
        if (userNavigate != null && userNavigate.size() > 0) {
            if (userNavigate.size() > 5) {
                List<HomeEntity> homeData = userNavigate.subList(0, 5);
                navigateItems.addAll(homeData);
                for (int i = 0; i < homeData.size(); i++) {
                    //读取超链接的图标或者选中图标
                    Drawable icon = loadIcon(homeData.get(i).getId());
                    Drawable selectIcon = loadIcon(homeData.get(i).getId() + "ed");
                    selectedIcons.add(selectIcon);
                    normalIcons.add(icon);
                }
            } else {
                navigateItems.addAll(userNavigate);
                for (int i = 0; i < userNavigate.size(); i++) {
                    //读取超链接的图标或者选中图标
                    Drawable icon = loadIcon(userNavigate.get(i).getId());
                    Drawable selectIcon = loadIcon(userNavigate.get(i).getId() + "ed");
                    selectedIcons.add(selectIcon);
                    normalIcons.add(icon);
                }
            }
        } else {
            if (roleNavigate != null) {
                if (roleNavigate.size() > 5) {
                    List<HomeEntity> homeData = roleNavigate.subList(0, 5);
                    navigateItems.addAll(homeData);
                    for (int i = 0; i < homeData.size(); i++) {
                        //读取超链接的图标或者选中图标
                        Drawable icon = loadIcon(homeData.get(i).getId());
                        Drawable selectIcon = loadIcon(homeData.get(i).getId() + "ed");
                        selectedIcons.add(selectIcon);
                        normalIcons.add(icon);
                    }
                } else {
                    navigateItems.addAll(roleNavigate);
                    for (int i = 0; i < roleNavigate.size(); i++) {
                        //读取超链接的图标或者选中图标
                        Drawable icon = loadIcon(roleNavigate.get(i).getId());
                        Drawable selectIcon = loadIcon(roleNavigate.get(i).getId() + "ed");
                        selectedIcons.add(selectIcon);
                        normalIcons.add(icon);
                    }
                }
            }
        }
        // The old fragment list is emptied and refilled, and the adapter then receives the same
        // list object again through setFragments.
        fragments.clear();
        messageTabIndex = -1;
        serviceTabIndex = -1;

        tabModels.clear();
        for (int i = 0; i < navigateItems.size(); i++) {
            WebFragment fragment = WebFragment.newInstance(navigateItems.get(i).getDhurl(), navigateItems.get(i).getDhmc());
            fragment.setBadgeCallback(this);
            fragment.setJumpCallback(this);
            fragment.setWebCallback(this);
            if (navigateItems.get(i).getDhmc().equals("消息")) {
                messageTabIndex = i;
            }
            if (navigateItems.get(i).getDhmc().equals("服务")) {
                serviceTabIndex = i;
            }
            NavigationTabBar.k.b_2 modelBuilder = new NavigationTabBar.k.b_2(
                    normalIcons.get(i),
                    getResources().getColor(R.color.text_content_one));
            modelBuilder.h(navigateItems.get(i).getDhmc());
            modelBuilder.g(selectedIcons.get(i));

            NavigationTabBar.k tabModel = modelBuilder.f();
            tabModels.add(tabModel);
            fragments.add(fragment);

        }

        if (mTabBar != null) {
            mTabBar.setModels(tabModels);
        }

        // The pager's child views are removed before the adapter is notified, so the new fragments
        // replace the old pages. Selection goes back to the first tab.
        mHomePager.removeAllViews();
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        mHomePager.setOffscreenPageLimit(tabModels.size() + 1);
        currentIndex = 0;
        if (mTabBar != null) {
            mTabBar.f(mHomePager, 0);
            mTabBar.b();
        }
        mTvTitle.setText(navigateItems.get(currentIndex).getDhmc());
    }

    /**
     * The activity's onClick handles the "more" button, the scan icon and the settings icon.
     * Touches on the tab bar go to gestureDetector so that a double tap can refresh the message
     * tab.
     */
    private void setListeners() {
        mBottomShowMore.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        if (mTabBar != null) {
            mTabBar.setOnTabBarSelectedIndexListener(this);
            mTabBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Installs the apk in one of three ways. Android N and later use a FileProvider content URI
     * with read and write grants. Android O and later first check whether the app may request
     * package installs; if not, the unknown-sources setting opens with request 1002, and
     * onActivityResult retries with apkFile. Older releases pass a plain file URI.
     */
    private void installApk(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //是否有安装未知来源应用的权限
                if (!getPackageManager().canRequestPackageInstalls()) {
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    //注意这个是8.0新API
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, 1002);
                } else {
                    // The FileProvider authority is the value returned by RxAppTool.c plus
                    // ".fileProvider". It must match a provider declared for the app, or
                    // getUriForFile throws.
                    Uri apkUri = FileProvider.getUriForFile(this, com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", file);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(i);
                    l.e(a, "弹出安装应用界面");
                }
            } else {
                Uri apkUri = FileProvider.getUriForFile(this, com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", file);

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(i);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Looks for a running service with the exact class name. Integer.MAX_VALUE asks for every
     * entry, and an empty result returns false early. Since Android O, getRunningServices returns
     * only the caller's own services, which is enough here because only DownLoadAppService is
     * checked.
     */
    private boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        boolean isClassRunning = false;
        if (runningServiceInfos.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            if (runningServiceInfos.get(i).service.getClassName().equals(className)) {
                isClassRunning = true;
                break;
            }
        }
        return isClassRunning;
    }

    /**
     * Returns true when either the GPS provider or the network provider is on, so network-only
     * location is enough to go ahead.
     */
    private boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsProvider || isNetProvider;
    }

    /**
     * Opens this app's system details page. It is used after location permission is refused, so
     * the user can grant it by hand.
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        final int version = Build.VERSION.SDK_INT;
        String[] permissions = version >= Build.VERSION_CODES.Q ?
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION} :
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        new RxPermissions(this)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startLocation();
                        } else {
                            com.vondear.rxtool.v.a_2.f("请开启位置权限");
                            openAppSettings(HomeActivity.this);
                        }
                    }
                });
    }

    /**
     * The receiver registers the app again whenever WeChat broadcasts ACTION_REFRESH_WXAPP.
     * onDestroy unregisters it.
     */
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Opening the panel switches the label to the theme colour and the down icon, animates
     * translationY from 0 to 1 over 300 ms, and shows the panel and its background at once. It
     * then rebuilds the panel list from the entries after the first five. For example, eight user
     * entries give three panel items. An empty list shows the empty tip.
     */
    private void showMorePanel() {

        mTvMoreTipText.setTextColor(getResources().getColor(R.color.deep_theme_color));
        mIvMoreTip.setImageResource(R.mipmap.icon_home_more_down);
        mTabBar.b();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_bottom_up_container, "translationY", 0f, 1f);
        animator.setDuration(300);
        animator.start();
        rl_bottom_up_container.setVisibility(View.VISIBLE);
        view_bottom_up_bg.setVisibility(View.VISIBLE);
        // Assigning both fields here is what later lets refreshTabs and onActivityResult work with
        // current lists.
        userNavigate = navigateData.getUserNavigate();
        roleNavigate = navigateData.getRoleNavigate();
        morePopList = new ArrayList<>();

        if (userNavigate != null && userNavigate.size() > 0) {
            if (userNavigate.size() > 5) {
                morePopList.addAll(userNavigate.subList(5, userNavigate.size()));
            }
        } else {
            if (roleNavigate != null && roleNavigate.size() > 5) {
                morePopList.addAll(roleNavigate.subList(5, roleNavigate.size()));
            }
        }

        TextView editButton = findViewById(R.id.save_button);
        emptyTip = findViewById(R.id.empty_tip);
        if (morePopList.size() > 0) {
            emptyTip.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
        }
        // The edit button opens HomeEditActivity with request code 555. When that screen returns
        // RESULT_OK, onActivityResult reloads the navigation and rebuilds tabs and panel.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.vondear.rxtool.RxActivityTool.g(HomeActivity.this, HomeEditActivity.class, 555);
            }
        });
        RecyclerView popList = findViewById(R.id.rv_menu_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        // Existing decorations are removed first because the panel can be opened many times and
        // each addItemDecoration call would add more spacing.
        while (popList.getItemDecorationCount() > 0) {
            popList.removeItemDecorationAt(0);
        }
        popList.addItemDecoration(itemDecoration);

        popList.setLayoutManager(layoutManager);
        // A new adapter is bound on every opening, over a five-column vertical grid.
        // onItemCommonClick receives the position of the tapped item.
        popAdapter = new HomePopAdapter(morePopList, this);
        popAdapter.bindToRecyclerView(popList);

    }

    private void showScan() {
        mIvScan.setVisibility(View.VISIBLE);
    }

    private void showSetting() {
        mIvSetting.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while an update dialog is already showing, so repeated version or notification
     * callbacks do not stack dialogs. The title is the server version followed by "升级提示", and the
     * tip line depends on the network type checks.
     */
    private void showUpdateDialog(String version, String content) {
        if (updateDialog == null || !updateDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.cun_dialog_update, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(String.format("%s升级提示", version));
            TextView tvContent = view.findViewById(R.id.tv_update_content);
            tvContent.setText(String.format("%s%s", getResources().getString(R.string.update_content_title), content));
            TextView tvTipUpdate = view.findViewById(R.id.tv_tip_update);
            if (m.b(this)) {
                tvTipUpdate.setText(getString(R.string.update_tip_wifi));
            } else if (m.c(this)) {
                tvTipUpdate.setText(getString(R.string.update_tip_data));
            }
            updateDialog = new UpdateDialog(this, R.style.dialog, false, view);
            // In force-update mode the cancel and "next time" buttons are hidden, so the only
            // button left is update. Every listener leads to onClickDialogChild.
            if (forceUpdate) {
                view.findViewById(R.id.tv_dialog_update_cancel).setVisibility(View.GONE);
                view.findViewById(R.id.tv_dialog_update_next).setVisibility(View.GONE);
                updateDialog.setOnclickListener(R.id.dialog_update_update, this);
            } else {
                updateDialog.setOnclickListener(R.id.tv_dialog_update_cancel, this);
                updateDialog.setOnclickListener(R.id.tv_dialog_update_next, this);
                updateDialog.setOnclickListener(R.id.dialog_update_update, this);
            }
            updateDialog.show();
        }
    }


    /**
     * Runs on the UI thread because it may start activities and request permissions. With no
     * location provider on, the location settings open with request 777, and onActivityResult then
     * asks for permission whatever the user did there.
     */
    private void checkGpsThenLocate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isGpsEnabled(HomeActivity.this)) {
                    requestLocationPermission();
                } else {
                    com.vondear.rxtool.v.a_2.f("系统检测到未开启GPS定位服务,请开启");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 777);
                }
            }
        });
    }

    /**
     * With notifications already enabled, the update dialog opens at once. Otherwise a prompt
     * comes first. Its confirm button tries the notification settings for the running Android
     * release with request 1003. Both buttons cancel the prompt, and its cancel listener is what
     * opens the update dialog.
     */
    private void showNotificationDialog(ZfVersionInfo info) {
        if (!NotificationUtils.isNotificationEnabled(this)) {
            final com.vondear.rxui.view.b.d_2 dialog = new com.vondear.rxui.view.b.d_2(this);
            dialog.h("提示");
            dialog.g("应用更新通知栏显示需要开启通知栏权限,是否去打开");
            dialog.e().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    try {
                        Intent intent = new Intent();
                        // The notification-settings intent differs by release: Android O and later
                        // use the APP_PACKAGE extra, 21 to 25 use the "app_package" and "app_uid"
                        // extras, and KitKat uses the app details page. The catch branch falls
                        // back to the app details page with the same request code 1003.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            }
                        }
                        startActivityForResult(intent, 1003);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //出现异常则跳转到应用设置界面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        //下面这种方案是直接跳转到当前应用的设置界面。
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1003);
                    }
                }
            });
            dialog.b().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Opening the update dialog here makes both prompt buttons end in the same
                    // place. When the user comes back with 1003, showUpdateDialog skips any dialog
                    // that is still showing.
                    showUpdateDialog(info.getCurrentVersion(), info.getContent());
                }
            });
            dialog.show();
        } else {
            showUpdateDialog(info.getCurrentVersion(), info.getContent());
        }
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermissionAndDownload() {
        // INTERNET is a normal permission granted at install time, so in practice the combined
        // result depends on the storage permission. Only a grant starts the download.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startDownload();
                        } else {
                            com.vondear.rxtool.v.a_2.f("请开启存储权限");
                        }
                    }
                });
    }

    /****************************************************     业务    ******************************************************/

    private void handleBackExit() {
        // Worked example: a press at 10000 ms shows the prompt and stores 10000. A press at 11500
        // is within 2000 ms and finishes the activity. A press at 12500 would instead prompt again
        // and restart the window.
        long backTime = System.currentTimeMillis();
        if ((backTime - lastBackTime) > 2000) {
            com.vondear.rxtool.v.a_2.f("再次点击退出APP");
            lastBackTime = backTime;
        } else {
            finish();
        }
    }


    @Override
    public void showToast(String message) {
        com.vondear.rxtool.v.a_2.f(message);
    }

    /**
     * Location callback. When j() is 0, the address fields are logged and the client's f() is
     * called. For a scanned URL containing "signInZb", a sign-in page opens with the user name,
     * the POI name and the current time. In the other branches and on a null result, the same page
     * opens without the address. Other scans open nothing here.
     */
    @Override
    public void G(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.j() == 0) {
                String province = amapLocation.o();
                String city = amapLocation.f();
                String area = amapLocation.i();
                String addressName = amapLocation.q();
                String address = amapLocation.c();
                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();
                String poiName = amapLocation.n();
                l.e(a, "当前省份--->" + province + ",当前城市--->" + city + ",当前城区--->" + area + "，当前街道--->" + addressName
                    + ",当前地址---->" + address + ",经度-->" + longitude + ",纬度--->" + latitude);

                if (locationClient != null) {
                    locationClient.f();
                }
                if (scanUrl != null && scanUrl.contains("signInZb")) {
                    String poi = "";
                    try {
                        // The POI name is URL-encoded twice. For example, "A B" becomes "A+B" and
                        // then "A%2BB". If encoding fails, the address stays empty.
                        poi = URLEncoder.encode(URLEncoder.encode(poiName, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The time is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time
                    // zone and appended as it is.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = format.format(new Date(System.currentTimeMillis()));
                    String userName = RxSPTool.c(HomeActivity.this, "userName");
                    String webUrl = scanUrl + "&uid=" + userName + "&address=" + poi + "&time=" + time;
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", webUrl);
                    com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundle);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                    + amapLocation.j() + ", errInfo:"
                    + amapLocation.k());
                if (scanUrl != null && scanUrl.contains("signInZb")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = format.format(new Date(System.currentTimeMillis()));
                    String userName = RxSPTool.c(HomeActivity.this, "userName");
                    String webUrl = scanUrl + "&uid=" + userName + "&time=" + time;
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", webUrl);
                    com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundle);
                }
            }
        } else {
            if (scanUrl != null && scanUrl.contains("signInZb")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(new Date(System.currentTimeMillis()));
                String userName = RxSPTool.c(HomeActivity.this, "userName");
                String webUrl = scanUrl + "&uid=" + userName + "&time=" + time;
                Bundle bundle = new Bundle();
                bundle.putString("web_url", webUrl);
                com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundle);
            }
        }

    }

    /**
     * Answers a WebView file request once storage and camera are both granted. The
     * WebUpLoadHandler is created on first use and then reused, and onActivityResult passes
     * request code 4 back to it.
     */
    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (webUpLoadHandler == null) {
                                webUpLoadHandler = new WebUpLoadHandler(HomeActivity.this);
                            }
                            webUpLoadHandler.openFileChooser(filePathCallback, fileChooserParams);
                        } else {
                            com.vondear.rxtool.v.a_2.f("请开启相应权限");
                        }
                    }
                });
    }

    /**
     * Reloads only the message tab at its original URL. It is skipped while the tabs are not built
     * or no tab is titled "消息".
     */
    @Subscriber
    public void RefreshFg(RefreshEvent event) {
        Log.d("----", "RefreshFg: 刷新url");
        if (fragments != null && fragments.size() > 0 && messageTabIndex >= 0 && navigateItems != null && navigateItems.size() > 0) {
            fragments.get(messageTabIndex).loadUrl(navigateItems.get(messageTabIndex).getDhurl());
        } else {
            Log.d("----", "RefreshFg: 有值为空");
        }
    }

    /**
     * Runs when the download service reports a file. A null file is ignored. The file is kept in
     * apkFile so the 1002 result can install it after the permission step, and installation starts
     * at once.
     */
    @Subscriber
    public void UpdateApk(UpdateEvent event) {
        if (event.getFile() != null) {
            com.vondear.rxtool.v.a_2.f("下载完成!");
            apkFile = event.getFile();
            RxSPTool.d(HomeActivity.this, "hasUploadDevice", false);
            installApk(event.getFile());
        }
    }

    /**
     * Returns to the first tab: the scan icon is shown, the settings icon is hidden, and the tab
     * bar is given the existing models again. It also applies the "customHome" preference to the
     * "more" button, as initTabs does.
     */
    @Subscriber
    public void UpdateHome(UpdateHomeEvent event) {
        currentIndex = 0;
        showScan();
        hideSetting();
        if (mTabBar != null) {
            mTabBar.setModels(tabModels);
            mTabBar.f(mHomePager, currentIndex);
        }
        String customHome = RxSPTool.c(this, "customHome");
        if ("open".equals(customHome)) {
            mBottomShowMore.setVisibility(View.VISIBLE);
        } else {
            mBottomShowMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        n.a_2 builder = n.a(getActivity());
        builder.a(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        builder.b();
        fileCallback = callback;
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 1000);
    }

    @Override
    public RxPermissions getRxPermissions() {
        return this.rxPermissions;
    }

    @Override
    public void showLoginFailure(String message) {

    }

    @Override
    public void showLoginMessage(String message) {
        showToast(message);
    }

    /**
     * While the panel is open, an ACTION_DOWN outside both the panel and the tab bar closes the
     * panel and returns true, so the page underneath never sees that touch. Touches inside either
     * area are dispatched normally. Raw coordinates and global visible rects are both in screen
     * space, so they can be compared.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && rl_bottom_up_container.getVisibility() == View.VISIBLE) {
            Rect bottomPanelPort = new Rect();
            rl_bottom_up_container.getGlobalVisibleRect(bottomPanelPort);
            Rect tabPort = new Rect();
            mTabBar.getGlobalVisibleRect(tabPort);
            if (bottomPanelPort.contains((int) ev.getRawX(), (int) ev.getRawY()) || tabPort.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                //do nothing just disable event sending to fragment
            } else {
                hideMorePanel();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The token is stored under "zjgsuToken" before loadNavigation is called with it. That path
     * leads to showNavigate on success.
     */
    @Override
    public void showLoginSuccess(String accessToken) {
        RxSPTool.g(this, "zjgsuToken", accessToken);
        e.loadNavigation(accessToken);
    }

    //下载导航图标并保存后刷新底部Tab
    @Override
    public void showNavigate(final NavigateData data) {
        // Written as JSON under "navigateList", the key that getLayoutId and the 555 result parse
        // back.
        RxSPTool.f(this, "navigateList", com.alibaba.fastjson.JSON.toJSON(data).toString());
        List<HomeEntity> navigate = data.getRoleNavigate();
        if (navigate != null) {
            Observable.merge(
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Exception {
                            // AtomicInteger, because the image callbacks may run on other threads.
                            // Counting errors too means one failed image still lets the stream
                            // complete.
                            final AtomicInteger answered = new AtomicInteger();
                            for (int i = 0; i < navigate.size(); i++) {
                                final HomeEntity entity = navigate.get(i);
                                GetRequest<Bitmap> request = b.b.a.a_2.a(entity.getTbdz());
                                request.t(this);
                                request.d(new b.b.a.c.b_2() {
                                    @Override
                                    public void onSuccess(com.lzy.okgo.model.a_2<Bitmap> response) {

                                        String fileName = entity.getId();
                                        Bitmap bitmap = response.a();
                                        File filesDir = getExternalFilesDir("homePic");
                                        j.e(bitmap, new File(filesDir, fileName), Bitmap.CompressFormat.PNG);
                                        if (answered.incrementAndGet() == navigate.size()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onError(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        super.onError(response);
                                        if (answered.incrementAndGet() == navigate.size()) {
                                            emitter.onComplete();
                                        }
                                    }
                                });
                            }
                        }
                    }),
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Exception {
                            final AtomicInteger answered = new AtomicInteger();
                            for (int i = 0; i < navigate.size(); i++) {
                                final HomeEntity entity = navigate.get(i);
                                GetRequest<Bitmap> request = b.b.a.a_2.a(entity.getXzdz());
                                request.t(this);
                                request.d(new b.b.a.c.b_2() {

                                    @Override
                                    public void onSuccess(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        String fileName = entity.getId() + "ed";
                                        Bitmap bitmap = response.a();
                                        File filesDir = getExternalFilesDir("homePic");
                                        j.e(bitmap, new File(filesDir, fileName), Bitmap.CompressFormat.PNG);
                                        if (answered.incrementAndGet() == navigate.size()) {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void onError(com.lzy.okgo.model.a_2<Bitmap> response) {
                                        super.onError(response);
                                        if (answered.incrementAndGet() == navigate.size()) {
                                            emitter.onComplete();
                                        }
                                    }
                                });
                            }
                        }
                    })
            ).subscribe(new Observer<Object>() {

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
                    // Icons are read back from the files just written, using the same user-or-role
                    // choice and five-entry cap as initTabs. Titles still come from the existing
                    // navigateItems, and the selected index is kept.
                    List<HomeEntity> userItems = navigateData.getUserNavigate();
                    selectedIcons.clear();
                    normalIcons.clear();
                    if (userItems != null && userItems.size() > 0) {
                        if (userItems.size() > 5) {
                            List<HomeEntity> homeData = userItems.subList(0, 5);
                            for (int i = 0; i < homeData.size(); i++) {
                                //读取超链接的图标或者选中图标
                                Drawable icon = loadIcon(homeData.get(i).getId());
                                Drawable selectIcon = loadIcon(homeData.get(i).getId() + "ed");
                                selectedIcons.add(selectIcon);
                                normalIcons.add(icon);
                            }
                        } else {
                            for (int i = 0; i < userItems.size(); i++) {
                                //读取超链接的图标或者选中图标
                                Drawable icon = loadIcon(userItems.get(i).getId());
                                Drawable selectIcon = loadIcon(userItems.get(i).getId() + "ed");
                                selectedIcons.add(selectIcon);
                                normalIcons.add(icon);
                            }
                        }
                    } else {
                        if (roleNavigate != null) {
                            if (roleNavigate.size() > 5) {
                                List<HomeEntity> homeData = roleNavigate.subList(0, 5);
                                for (int i = 0; i < homeData.size(); i++) {
                                    //读取超链接的图标或者选中图标
                                    Drawable icon = loadIcon(homeData.get(i).getId());
                                    Drawable selectIcon = loadIcon(homeData.get(i).getId() + "ed");
                                    selectedIcons.add(selectIcon);
                                    normalIcons.add(icon);
                                }
                            } else {
                                for (int i = 0; i < roleNavigate.size(); i++) {
                                    //读取超链接的图标或者选中图标
                                    Drawable icon = loadIcon(roleNavigate.get(i).getId());
                                    Drawable selectIcon = loadIcon(roleNavigate.get(i).getId() + "ed");
                                    selectedIcons.add(selectIcon);
                                    normalIcons.add(icon);
                                }
                            }
                        }
                    }
                    tabModels.clear();
                    for (int i = 0; i < navigateItems.size(); i++) {
                        NavigationTabBar.k.b_2 modelBuilder = new NavigationTabBar.k.b_2(
                                normalIcons.get(i),
                                getResources().getColor(R.color.text_content_one));
                        modelBuilder.h(navigateItems.get(i).getDhmc());
                        modelBuilder.g(selectedIcons.get(i));
                        NavigationTabBar.k tabModel = modelBuilder.f();
                        tabModels.add(tabModel);
                    }
                    if (mTabBar != null) {
                        mTabBar.setModels(tabModels);
                        mTabBar.setModelIndex(currentIndex);
                    }
                }
            });
        }
    }

    /**
     * Tab-selection callback. Any tap closes the panel and updates the title, and selecting the
     * current tab again stops there. Otherwise the scan icon shows only on the first tab and the
     * settings icon only on the last; with five tabs, index 4 shows settings and hides scan.
     * Finally the pager moves and currentIndex follows.
     */
    @Override
    public void q(NavigationTabBar.k model, int index) {
        if (rl_bottom_up_container.getVisibility() == View.VISIBLE) {
            hideMorePanel();
        }
        mTvTitle.setText(navigateItems.get(index).getDhmc());
        if (currentIndex == index) {
            return;
        }
        if (index == 0) {
            showScan();
        } else {
            hideScan();
        }
        if (index == navigateItems.size() - 1) {
            showSetting();
        } else {
            hideSetting();
        }
        mHomePager.setCurrentItem(index);
        currentIndex = index;
    }

    @Override
    public void x(NavigationTabBar.k model, int index) {

    }

    /**
     * Every "V" is stripped from both version strings before comparing, so "V1.2.0" becomes
     * "1.2.0". Only a result of -1 from compareVersion, taken here to mean the installed version
     * is older, starts the notification and update flow. The info is kept in versionInfo for the
     * 1003 result.
     */
    @Override
    public void showVersion(ZfVersionInfo info) {
        String currentVersion = com.vondear.rxtool.RxAppTool.d(this);
        currentVersion = currentVersion.replace("V", "");
        if (info != null) {
            this.versionInfo = info;
            forceUpdate = info.isForceUpdate();
            serverVersion = info.getCurrentVersion();
            serverVersion = serverVersion.replace("V", "");
            downloadUrl = info.getDownLoadUrl();
            l.a(downloadUrl);
            if (AppUtils.compareVersion(currentVersion, serverVersion) == -1) {
                showNotificationDialog(info);
            } else {
                l.e(a, "当前服务器版本---->" + serverVersion);
            }
        }
    }

    @Override
    public void showNavigateFailure(String message) {
    }

    /**
     * Runs on the UI thread because fragments call it. Index 0 switches to the service tab. Any
     * other index switches to the message tab and passes the index to its fragment. A tab index of
     * -1 means nothing happens.
     */
    @Override
    public void jumpToService(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index == 0) {
                    if (serviceTabIndex >= 0) {
                        mHomePager.setCurrentItem(serviceTabIndex);
                    }
                } else if (messageTabIndex >= 0) {
                    mHomePager.setCurrentItem(messageTabIndex);
                    fragments.get(messageTabIndex).openService(index);
                }

            }
        });

    }

    /**
     * The order matters. ButterKnife must bind before initTabs, which uses the bound views. The
     * gesture detector must exist before setListeners forwards tab-bar touches to it. EventBus is
     * registered before any event can arrive. After setup, and only when a school id is stored and
     * no download is running, a background thread waits three seconds and then requests the
     * version check and push binding. Login always starts with the stored credentials.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        itemDecoration = new SpaceItemDecoration(ScreenUtils.dp2px(this, 16));
        registerWxApp();
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap refreshes the current page only when the current tab is titled
                // "消息". On other tabs it falls through to the default handling.
                if (!navigateItems.get(currentIndex).getDhmc().equals("消息")) {
                    return super.onDoubleTap(e);
                }
                fragments.get(currentIndex).refresh();
                return super.onDoubleTap(e);
            }
        });
        // The "login_url" domain is registered with RetrofitUrlManager from the stored "loginUrl"
        // before any request is made.
        RetrofitUrlManager.getInstance().putDomain("login_url", RxSPTool.c(this, "loginUrl"));
        schoolId = RxSPTool.c(this, "schoolId");
        fragmentManager = getSupportFragmentManager();
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTabs();
        setListeners();
        if (!TextUtils.isEmpty(schoolId)) {
            if (!isServiceRunning(DownLoadAppService.class.getName())) {
                //检查更新
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The three-second sleep runs on this worker thread, so it does not
                            // block the UI. An interruption is printed and the work continues
                            // anyway.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (e != null) {
                            e.requestVersionCheck(HomeActivity.this.schoolId);
                            String clientId = JPushInterface.getRegistrationID(HomeActivity.this);
                            String userName = RxSPTool.c(HomeActivity.this, "userName");
                            e.bindGeTuiLogin(userName, clientId);
                        }
                    }
                }).start();
            }
        }
        if (e != null) {
            String deviceId = SplashActivity.getDeviceId(HomeActivity.this);
            String userName = RxSPTool.c(HomeActivity.this, "userName");
            String passWord = RxSPTool.c(HomeActivity.this, "passWord");
            e.login(userName, Key.eCode(passWord), deviceId);
        }
    }


    /**
     * Dagger builds the home component from the app-wide component with this activity as its view,
     * and inject fills the activity's injected fields.
     */
    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        HomeComponent.Builder builder = DaggerHomeComponent.builder();
        builder.appComponent(appComponent);
        builder.view(this);
        builder.build().inject(this);
    }

    /**
     * Sends each result to its flow by request code. Several checks run one after another, so one
     * result can pass through more than one block. In particular, the 1000 block returns early
     * while no callback is pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 777 comes back from the location settings. Permission is requested whatever the result
        // code was.
        if (requestCode == 777) {
            requestLocationPermission();
        }
        // 555 is the edit screen. Navigation is parsed again from the preference, the panel list
        // and badges are reset, and the tabs are rebuilt. popAdapter and emptyTip already exist,
        // because the edit screen can only be opened from the panel. Any failure is printed and
        // leaves the old tabs in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 555) {
            try {
                navigateData = com.alibaba.fastjson.JSON.parseObject(RxSPTool.h(HomeActivity.this, "navigateList"), NavigateData.class);
                userNavigate = navigateData.getUserNavigate();
                roleNavigate = navigateData.getRoleNavigate();
                morePopList.clear();

                if (userNavigate != null && userNavigate.size() > 0) {
                    if (userNavigate.size() > 5) {
                        morePopList.addAll(userNavigate.subList(5, userNavigate.size()));
                    }
                } else {
                    if (roleNavigate != null && roleNavigate.size() > 5) {
                        morePopList.addAll(roleNavigate.subList(5, roleNavigate.size()));
                    }
                }
                popAdapter.notifyDataSetChanged();
                if (morePopList.size() > 0) {
                    emptyTip.setVisibility(View.GONE);
                } else {
                    emptyTip.setVisibility(View.VISIBLE);
                }
                badgeCounts.clear();
                refreshTabs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (webUpLoadHandler != null && requestCode == 4) {
            webUpLoadHandler.onResult(resultCode, data);
        }
        // A cancelled or empty file choice answers the pending callback with null. The next block
        // then finds it cleared and returns.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (fileCallback != null && requestCode == 1000) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
        if (requestCode == 1000) {
            if (null == fileCallback) {
                return;
            }
            // Otherwise the chosen URI is passed to the WebView callback, and the callback is
            // cleared so it is answered only once.
            Uri result = data == null ? null : data.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }

        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (data != null && resultCode == RESULT_OK) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    scanUrl = obj.originalValue;
                    if (scanUrl.startsWith("http://") || scanUrl.startsWith("https://")) {
                        Bundle bundle = new Bundle();
                        if (scanUrl.contains("signInMeeting")) {
                            String userName = RxSPTool.c(this, "userName");
                            String webUrl = scanUrl + "&uid=" + userName;
                            bundle.putString("web_url", webUrl);

                        } else if (scanUrl.contains("signInZb")) {
                            checkGpsThenLocate();
                            return;
                        } else {
                            bundle.putString("web_url", scanUrl);
                        }

                        com.vondear.rxtool.RxActivityTool.c(this, CommonWebActivity.class, bundle);
                    }
                }
            }
        } else if (requestCode == 1002) {
            // 1002 is the unknown-sources setting. On RESULT_OK the stored apkFile is installed
            // the same way installApk does on Android N and later.
            if (resultCode == Activity.RESULT_OK) {
                if (null != apkFile) {
                    Uri apkUri = FileProvider.getUriForFile(this, com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", apkFile);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(i);
                    l.e(a, "弹出安装应用界面");
                } else {
                    com.vondear.rxtool.v.a_2.f("未获取到安装文件");
                }
            }
        } else if (requestCode == 1003) {
            // 1003 is the notification setting. The update dialog opens only if notifications are
            // now enabled, and showUpdateDialog skips it if one is already showing.
            if (NotificationUtils.isNotificationEnabled(this)) {
                l.e(a, "通知栏权限已打开");
                showUpdateDialog(versionInfo.getCurrentVersion(), versionInfo.getContent());
            }
        }
    }

    /**
     * The "more" button toggles the panel based on its current visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                com.vondear.rxtool.RxActivityTool.b(this, SettingActivity.class);
                break;
            case R.id.iv_scan:
                startScan();
                break;
            case R.id.rl_bottom_show_more:
                if (rl_bottom_up_container.getVisibility() == View.VISIBLE) {
                    hideMorePanel();
                } else {
                    showMorePanel();
                }
                break;
        }
    }

    /**
     * Cancel and "next time" both only close the dialog. Update starts the permission request and
     * closes the dialog right away, and the download continues after the permission result.
     */
    @Override
    public void onClickDialogChild(int viewId) {
        switch (viewId) {
            case R.id.tv_dialog_update_cancel:
                updateDialog.dismiss();
                break;
            case R.id.tv_dialog_update_next:
                l.d("下次更新");
                updateDialog.dismiss();
                break;
            case R.id.dialog_update_update:
                requestStoragePermissionAndDownload();
                updateDialog.dismiss();
                break;
        }
    }

    /**
     * Unregisters the WeChat receiver and EventBus and drops the list references before the base
     * class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        EventBus.getDefault().unregister(this);
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (indexList != null) {
            indexList.clear();
            indexList = null;
        }
        if (badgeIndexList != null) {
            badgeIndexList.clear();
            badgeIndexList = null;
        }
        super.onDestroy();
    }

    /**
     * The position indexes morePopList, the list the panel adapter was built from. The title and
     * URL go to CommonWebActivity under "web_tile" and "web_url". Any exception, such as a
     * position out of range, is silently ignored.
     */
    @Override
    public void onItemCommonClick(int position) {
        try {
            HomeEntity entity = morePopList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("web_tile", entity.getDhmc());
            bundle.putString("web_url", entity.getDhurl());
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Back is always consumed here. It closes the panel first if the panel is open; otherwise it
     * goes through the double-press exit check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_bottom_up_container.getVisibility() == View.VISIBLE) {
                hideMorePanel();
            } else {
                handleBackExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onStart, so this value replaces the 0 that initTabs
        // set during creation.
        currentIndex = savedInstanceState.getInt("currentIndex", 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentIndex", currentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Touches that reach the activity itself also go to the gesture detector, which handles double
     * taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Activity getActivity() {
        return HomeActivity.this;
    }

    /**
     * Only the first fragment is reloaded, with the "homeUrl" preference. The loop skips every
     * other index.
     */
    @Override
    public void reloadUrl() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (i == 0) {
                    String otherUrl = RxSPTool.c(this, "homeUrl");
                    fragments.get(i).loadUrl(otherUrl);
                }
            }
        }
    }

    /**
     * Parses the saved navigation before the layout is inflated, because initTabs needs
     * navigateData. A parse failure is only printed, so navigateData keeps its earlier value,
     * which is null on first creation. The status bar is then set up with ImmersionBar.
     */
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        try {
            String navigateList = RxSPTool.h(HomeActivity.this, "navigateList");
            navigateData = com.alibaba.fastjson.JSON.parseObject(navigateList, NavigateData.class);
            badgeCounts.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.L();
        immersionBar.W(R.color.deep_theme_color);//顶部状态栏的颜色
        immersionBar.A();
        return R.layout.home_activity_base_myhome2;
    }

    /**
     * Runs 100 ms later on the tab bar's handler. Every tab titled "消息" gets the same update. A
     * count above 0 goes to the launcher badge through ShortcutBadger and to the tab model as
     * text; 0 or less removes the launcher count.
     */
    @Override
    public void updateBadge(final int count) {
        if (mTabBar != null) {
            mTabBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTabBar != null && mTabBar.getModels() != null) {
                        for (int j = 0; j < mTabBar.getModels().size(); j++) {
                            NavigationTabBar.k tabModel = mTabBar.getModels().get(j);
                            if (tabModel.s().equals("消息")) {
                                if (count > 0) {
                                    ShortcutBadger.applyCount(getActivity(), count);
                                    tabModel.w(String.valueOf(count));
                                    tabModel.v();
                                } else {
                                    ShortcutBadger.removeCount(getActivity());
                                    tabModel.t();
                                }
                            }
                        }

                    }
                }
            }, 100);
        }
    }

    /**
     * Records the count for this URL, then finds the tab whose URL contains it and whose getDhlx
     * is not "2"; when several match, the last one wins. That tab shows its own count while the
     * launcher shows the total. For example, counts {a=3, b=2} give a total of 5, and b's tab
     * shows 2.
     */
    @Override
    public void updateBadgeWithUrl(String url, int count) {
        badgeCounts.put(url, count);
        if (mTabBar != null) {
            int finalIndex = -1;
            for (int i = 0; i < navigateItems.size(); i++) {
                String nUrl = navigateItems.get(i).getDhurl();
                if (!"2".equals(navigateItems.get(i).getDhlx()) && nUrl.contains(url)) {
                    finalIndex = i;
                }
            }

            // Summed again from the map on every call, so a lower report lowers the total. For
            // example, if a goes from 3 to 1, the total drops from 5 to 3.
            totalBadge = 0;
            for (Integer value : badgeCounts.values()) {
                if (value != null) {
                    totalBadge += value;
                }
            }
            final int tabIndex = finalIndex;
            mTabBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //未找到对应的Tab时不更新角标
                    if (mTabBar != null && mTabBar.getModels() != null && tabIndex >= 0) {
                        // tabIndex is captured before posting. It indexes the tab bar's current
                        // models, which tab rebuilding replaces with lists of the same order.
                        final NavigationTabBar.k tabModel = mTabBar.getModels().get(tabIndex);
                        if (count > 0) {
                            ShortcutBadger.applyCount(getActivity(), totalBadge);
                            tabModel.w(String.valueOf(count));
                            tabModel.v();
                        } else {
                            ShortcutBadger.removeCount(getActivity());
                            tabModel.t();
                        }
                    }
                }
            }, 100);
        }
    }

}
