/*
 * Settings screen that checks for a newer version and offers a download. A click on
 * tv_check_update passes the value RxSPTool.c returns for schoolId to checkVersion. showLoading,
 * hideLoading, showVersionInfo and showVersionError are the view callbacks for that request. When
 * the server's version is newer, showVersionInfo keeps its download URL and opens an UpdateDialog,
 * whose update button starts DownLoadAppService with that URL. downloadUrl is the state shared
 * between the version answer and the dialog click.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.contract.VersionCheckView;
import com.belsario.newxjjc.mvp.model.VersionCheckModel;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;
import com.belsario.newxjjc.mvp.presenter.VersionCheckPresenter;
import com.belsario.newxjjc.mvp.presenter.VersionCheckPresenterFactory;
import com.belsario.newxjjc.utils.AppUtils;
import com.belsario.newxjjc.utils.service.DownLoadAppService;
import com.belsario.newxjjc.utils.widget.UpdateDialog;
import com.vondear.rxtool.m;
import com.vondear.rxtool.RxSPTool;

public class SettingActivity extends com.jess.arms.base.b_2<VersionCheckPresenter> implements VersionCheckView, UpdateDialog.ClickCallBack {
    private com.vondear.rxui.view.b.b_2 loadingDialog;
    private UpdateDialog updateDialog;
    /**
     * Starts as an empty string rather than null and is replaced only when a newer version is
     * reported.
     */
    private String downloadUrl = "";

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        e = VersionCheckPresenterFactory.newInstance(() -> new VersionCheckModel(appComponent.repositoryManager()),
                () -> this, appComponent::rxErrorHandler, appComponent::application, appComponent::appManager);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.tv_check_update).setOnClickListener(v -> e.checkVersion(RxSPTool.c(this, "schoolId")));
        findViewById(R.id.tv_version_introduce).setOnClickListener(v -> com.vondear.rxtool.RxActivityTool.b(this, VersionIntroduceActivity.class));
        findViewById(R.id.tv_my_qrcode).setOnClickListener(v -> com.vondear.rxtool.RxActivityTool.b(this, ShowQrcodeActivity.class));
    }

    @Override
    public void showLoading() {
        // A new dialog is made on every call and replaces the field, so hideLoading cancels only
        // the most recent one.
        loadingDialog = new com.vondear.rxui.view.b.b_2(this);
        loadingDialog.b("检查中...");
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Null when hideLoading runs before any showLoading.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showVersionInfo(ZfVersionInfo info) {
        // Both strings drop every V before comparing, so V2.1.0 and 2.1.3 become 2.1.0 and 2.1.3.
        // Only a result of exactly -1 opens the dialog; any other result shows the up-to-date
        // toast.
        String current = com.vondear.rxtool.RxAppTool.d(this).replace("V", "");
        if (AppUtils.compareVersion(current, info.getCurrentVersion().replace("V", "")) == -1) {
            downloadUrl = info.getDownLoadUrl();
            showUpdateDialog(info);
        } else {
            showToast("已是最新版本");
        }
    }

    @Override
    public void showVersionError(String msg) {
        showToast(TextUtils.isEmpty(msg) ? "检查更新失败" : msg);
    }

    private void showUpdateDialog(ZfVersionInfo info) {
        // Returns early while a dialog is showing, so repeated checks do not stack dialogs.
        // downloadUrl has already been updated by then.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.cun_dialog_update, null, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(String.format("%s升级提示", info.getCurrentVersion()));
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(String.format("%s%s", getString(R.string.update_content_title), info.getContent()));
        TextView tvTipUpdate = view.findViewById(R.id.tv_tip_update);
        // When neither m.b nor m.c returns true, the tip keeps the text from the layout.
        if (m.b(this)) {
            tvTipUpdate.setText(getString(R.string.update_tip_wifi));
        } else if (m.c(this)) {
            tvTipUpdate.setText(getString(R.string.update_tip_data));
        }
        updateDialog = new UpdateDialog(this, R.style.dialog, false, view);
        // For a forced update, cancel and next are hidden and get no listener, leaving only the
        // update button.
        if (info.isForceUpdate()) {
            view.findViewById(R.id.tv_dialog_update_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.tv_dialog_update_next).setVisibility(View.GONE);
        } else {
            updateDialog.setOnclickListener(R.id.tv_dialog_update_cancel, this);
            updateDialog.setOnclickListener(R.id.tv_dialog_update_next, this);
        }
        updateDialog.setOnclickListener(R.id.dialog_update_update, this);
        updateDialog.show();
    }

    @Override
    public void onClickDialogChild(int viewId) {
        // Only the update button starts the service; cancel and next just dismiss.
        if (viewId == R.id.dialog_update_update) {
            Intent intent = new Intent(this, DownLoadAppService.class);
            intent.putExtra("download_url", downloadUrl);
            intent.putExtra("download_id", 10);
            // The file name is the text after the last slash plus .apk. For example, a URL ending
            // in /files/v2 gives v2.apk, and an empty URL gives .apk.
            intent.putExtra("download_file", downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1) + ".apk");
            startService(intent);
        }
        // Dismissed after every click, including update, because the download continues in the
        // service.
        updateDialog.dismiss();
    }
}
