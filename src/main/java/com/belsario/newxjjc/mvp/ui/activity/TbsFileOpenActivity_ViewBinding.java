/*
 * Binds ten view fields of a TbsFileOpenActivity to views found by id in the source view: a
 * password line, file name and size texts, a download progress bar, an open-file text, two
 * containers, a file image, a toolbar and a share icon. Every lookup is required, so a layout
 * lacking any of these ids fails the binding. unbind clears all ten and may run only once.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vondear.rxui.view.RxProgressBar;
import com.belsario.newxjjc.R;

public class TbsFileOpenActivity_ViewBinding implements Unbinder {
  private TbsFileOpenActivity target;

  @UiThread
  public TbsFileOpenActivity_ViewBinding(TbsFileOpenActivity target, View source) {
    this.target = target;

    // Looked up with findRequiredView and no type, so the field receives a plain View and no cast
    // is checked.
    target.mPasswordLine = Utils.findRequiredView(source, R.id.password_line, "field 'mPasswordLine'");
    target.mTvFilename = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'mTvFilename'", TextView.class);
    target.mTvFilesize = Utils.findRequiredViewAsType(source, R.id.tv_filesize, "field 'mTvFilesize'", TextView.class);
    // The cast is to the rxui RxProgressBar, so binding fails if the layout places another class
    // at this id.
    target.mProgressDownload = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'mProgressDownload'", RxProgressBar.class);
    target.mTvOpenFile = Utils.findRequiredViewAsType(source, R.id.tv_open_file, "field 'mTvOpenFile'", TextView.class);
    target.mOriginalContainer = Utils.findRequiredViewAsType(source, R.id.original_container, "field 'mOriginalContainer'", LinearLayout.class);
    target.mRlOut = Utils.findRequiredViewAsType(source, R.id.rl_out, "field 'mRlOut'", RelativeLayout.class);
    target.mIvFilePic = Utils.findRequiredViewAsType(source, R.id.iv_file_pic, "field 'mIvFilePic'", ImageView.class);
    target.mFileToolbar = Utils.findRequiredViewAsType(source, R.id.file_toolbar, "field 'mFileToolbar'", Toolbar.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbsFileOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets the null check above catch a second call.
    this.target = null;

    target.mPasswordLine = null;
    target.mTvFilename = null;
    target.mTvFilesize = null;
    target.mProgressDownload = null;
    target.mTvOpenFile = null;
    target.mOriginalContainer = null;
    target.mRlOut = null;
    target.mIvFilePic = null;
    target.mFileToolbar = null;
    target.mIvShare = null;
  }
}
