/*
 * Binds eleven HomeActivity fields to views found under a source view, and clears them again. The
 * constructor looks each view up by id with Utils.findRequiredViewAsType, which throws when the id
 * is missing or the view has another type. The quoted field description names the field in that
 * error. unbind works once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.utils.widget.NoScrollViewPager;

import devlight.io.library.ntb.NavigationTabBar;

/** Assigns the home views after HomeActivity's layout is set. */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.nstb_base_tab_container, "field 'mTabBar'", NavigationTabBar.class);
    target.mHomePager = Utils.findRequiredViewAsType(source, R.id.model_pager, "field 'mHomePager'", NoScrollViewPager.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mBottomShowMore = Utils.findRequiredViewAsType(source, R.id.rl_bottom_show_more, "field 'mBottomShowMore'", RelativeLayout.class);
    target.view_bottom_up_bg = Utils.findRequiredViewAsType(source, R.id.view_bottom_up_bg, "field 'view_bottom_up_bg'", View.class);
    target.rl_bottom_up_container = Utils.findRequiredViewAsType(source, R.id.rl_bottom_up_container, "field 'rl_bottom_up_container'", RelativeLayout.class);
    target.mTvMoreTipText = Utils.findRequiredViewAsType(source, R.id.tv_more_tip_text, "field 'mTvMoreTipText'", TextView.class);
    target.mIvMoreTip = Utils.findRequiredViewAsType(source, R.id.iv_more_tip, "field 'mIvMoreTip'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbinding. A binding added above needs a matching line here.
    target.mTabBar = null;
    target.mHomePager = null;
    target.mIvScan = null;
    target.mIvSetting = null;
    target.mBottomShowMore = null;
    target.view_bottom_up_bg = null;
    target.rl_bottom_up_container = null;
    target.mTvMoreTipText = null;
    target.mIvMoreTip = null;
    target.mTvTitle = null;
    target.mToolbar = null;
  }
}
