/*
 * Shows one remote file: it downloads the file in the background into the app's external
 * "download" files directory, then lets the user open or share it. initView reads the URL and file
 * name from the launching intent, disables both actions and starts a worker thread that calls
 * DownLoadAppService.download. Progress and the final result return through runOnUiThread, because
 * views may only be touched on the main thread. The open and share buttons are enabled only after
 * a successful download, and both build their intent for the same file through fileIntent.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.utils.service.DownLoadAppService;
import com.jess.arms.mvp.BasePresenter;
import com.vondear.rxui.view.RxProgressBar;

import java.io.File;

public class TbsFileOpenActivity extends com.jess.arms.base.b_2<BasePresenter> {
    @BindView(R.id.password_line) View mPasswordLine;
    @BindView(R.id.tv_filename) TextView mTvFilename;
    @BindView(R.id.tv_filesize) TextView mTvFilesize;
    @BindView(R.id.progress_download) RxProgressBar mProgressDownload;
    @BindView(R.id.tv_open_file) TextView mTvOpenFile;
    @BindView(R.id.original_container) LinearLayout mOriginalContainer;
    @BindView(R.id.rl_out) RelativeLayout mRlOut;
    @BindView(R.id.iv_file_pic) ImageView mIvFilePic;
    @BindView(R.id.file_toolbar) Toolbar mFileToolbar;
    @BindView(R.id.iv_share) ImageView mIvShare;

    /**
     * Target of the download. It is set in initView before the thread starts, and fileIntent later
     * exposes it through the FileProvider.
     */
    private File file;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tbs_file_open;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The name extra is used both as the shown file name and as the local file name.
        String url = getIntent().getStringExtra("file_url");
        String fileName = getIntent().getStringExtra("file_name");
        mFileToolbar.setTitle("文件详情");
        mTvFilename.setText(fileName);
        mProgressDownload.setMax(100);
        // Both actions stay disabled until the download completes, so fileIntent is never reached
        // for a half-written file; after a failure they stay disabled.
        mTvOpenFile.setEnabled(false);
        mIvShare.setEnabled(false);
        mTvOpenFile.setOnClickListener(v -> startActivity(Intent.createChooser(fileIntent(Intent.ACTION_VIEW), "打开文件")));
        mIvShare.setOnClickListener(v -> startActivity(Intent.createChooser(fileIntent(Intent.ACTION_SEND), "分享文件")));
        file = new File(getExternalFilesDir("download"), fileName);
        // Network I/O must stay off the main thread, so download runs on a plain thread.
        new Thread(() -> download(url)).start();
    }

    private void download(String url) {
        try {
            DownLoadAppService.download(url, file, this::showProgress);
            runOnUiThread(() -> {
                mTvFilesize.setText(Formatter.formatFileSize(this, file.length()));
                mProgressDownload.setProgress(100);
                mTvOpenFile.setEnabled(true);
                mIvShare.setEnabled(true);
            });
        } catch (Exception e) {
            // Any exception only replaces the size line with the "download failed" text.
            runOnUiThread(() -> mTvFilesize.setText("下载失败"));
        }
    }

    /**
     * Runs on the download thread each time the whole percent changes. A total of 0 or less means
     * the server sent no length, and it is shown as unknown; for example, 512 KB done of 1 MB
     * arrives with percent 50.
     */
    private void showProgress(long done, long total, int percent) {
        runOnUiThread(() -> {
            mTvFilesize.setText(String.format("已下载 %s / %s", Formatter.formatFileSize(this, done), total > 0 ? Formatter.formatFileSize(this, total) : "未知"));
            mProgressDownload.setProgress(percent);
        });
    }

    private Intent fileIntent(String action) {
        // The authority is the result of RxAppTool.c plus ".fileProvider". It must match a
        // declared provider whose paths cover this file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, com.vondear.rxtool.RxAppTool.c(this) + ".fileProvider", file);
        String name = file.getName();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        // This flag gives the receiving app temporary read access to the content URI.
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // SEND carries the file as EXTRA_STREAM next to a type, while VIEW carries it as the data
        // URI.
        if (Intent.ACTION_SEND.equals(action)) {
            intent.setType(mime == null ? "*/*" : mime).putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        }
        return intent;
    }
}
