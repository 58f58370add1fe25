/*
 * Binds a ShowQrcodeActivity's toolbar, user name text, QR image and refresh text to views found
 * by id in the given source view, and clears those fields again on unbind. Each lookup is required
 * and typed, so a missing id or wrong view class fails at bind time.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsario.newxjjc.R;

public class ShowQrcodeActivity_ViewBinding implements Unbinder {
  private ShowQrcodeActivity target;

  @UiThread
  public ShowQrcodeActivity_ViewBinding(ShowQrcodeActivity target, View source) {
    this.target = target;

    target.mQrToolbar = Utils.findRequiredViewAsType(source, R.id.qr_toolbar, "field 'mQrToolbar'", Toolbar.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowQrcodeActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of quietly clearing
    // already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrToolbar = null;
    target.mTvUserName = null;
    target.mIvQr = null;
    target.mTvRefresh = null;
  }
}
