/*
 * Binds the splash activity's round image, text, picture container, default container and version
 * text to views found by id in the source view. Binding fails if any view is missing or of another
 * type, and unbind clears all five fields.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsario.newxjjc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The cast is to CircleImageView, so the layout must use that class at this id.
    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", CircleImageView.class);
    target.mTvSplashText = Utils.findRequiredViewAsType(source, R.id.tv_splash_text, "field 'mTvSplashText'", TextView.class);
    target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
    target.mSplashDefault = Utils.findRequiredViewAsType(source, R.id.splash_default, "field 'mSplashDefault'", RelativeLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeat unbind throw above; afterwards the activity's view
    // fields are all null.
    this.target = null;

    target.mIvSplash = null;
    target.mTvSplashText = null;
    target.mRlPic = null;
    target.mSplashDefault = null;
    target.mTvVersion = null;
  }
}
