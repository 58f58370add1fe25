/*
 * Binds twenty LoginActivity fields to views found under a source view, and unbind clears the same
 * twenty. Each lookup passes the view id, a field description for the error message, and the
 * expected class to Utils.findRequiredViewAsType. A missing id or wrong view type therefore fails
 * at bind time rather than at first use. unbind works once, because target is nulled before the
 * fields and repeat calls throw.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsario.newxjjc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** Assigns the login views after LoginActivity calls setContentView. */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it both as the activity to clear and as
   * the guard against a second call.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each class argument matches the declared field type. For example, R.id.checkbox must be a
    // CheckBox in the layout or binding fails here.
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mIvSeePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'mIvSeePassword'", ImageView.class);
    target.mPasswordDelete = Utils.findRequiredViewAsType(source, R.id.password_delete, "field 'mPasswordDelete'", ImageView.class);
    target.mUsernameDelete = Utils.findRequiredViewAsType(source, R.id.username_delete, "field 'mUsernameDelete'", ImageView.class);
    target.mEtPleaseInputPassword = Utils.findRequiredViewAsType(source, R.id.et_please_input_password, "field 'mEtPleaseInputPassword'", EditText.class);
    target.mEtPleaseInputUsername = Utils.findRequiredViewAsType(source, R.id.et_please_input_username, "field 'mEtPleaseInputUsername'", EditText.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mTvHasTrouble = Utils.findRequiredViewAsType(source, R.id.tv_has_trouble, "field 'mTvHasTrouble'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvWelcomeAppDeveloper = Utils.findRequiredViewAsType(source, R.id.tv_welcome_app_developer, "field 'mTvWelcomeAppDeveloper'", TextView.class);
    target.mCbRememberPw = Utils.findRequiredViewAsType(source, R.id.cb_remember_pw, "field 'mCbRememberPw'", CheckBox.class);
    target.mRlTopText = Utils.findRequiredViewAsType(source, R.id.rl_top_text, "field 'mRlTopText'", RelativeLayout.class);
    // mLlTopOut is looked up as a RelativeLayout, so the ll_top_out view in the layout must be a
    // RelativeLayout or a subclass of it.
    target.mLlTopOut = Utils.findRequiredViewAsType(source, R.id.ll_top_out, "field 'mLlTopOut'", RelativeLayout.class);
    // iv_school_img must be the hdodenhof CircleImageView, not a plain ImageView, for this lookup
    // to pass.
    target.mIvSchoolImg = Utils.findRequiredViewAsType(source, R.id.iv_school_img, "field 'mIvSchoolImg'", CircleImageView.class);
    target.mUserAppeal = Utils.findRequiredViewAsType(source, R.id.tv_user_appeal, "field 'mUserAppeal'", TextView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails loudly instead of repeating the nulling on an activity already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields set in the constructor are nulled here in the same order. A binding added
    // above needs a matching null line so the activity keeps no views after unbinding.
    target.mCheckbox = null;
    target.mScrollView = null;
    target.mIvSeePassword = null;
    target.mPasswordDelete = null;
    target.mUsernameDelete = null;
    target.mEtPleaseInputPassword = null;
    target.mEtPleaseInputUsername = null;
    target.mTvForgetPassword = null;
    target.mTvHasTrouble = null;
    target.mTvProtocol = null;
    target.mBtnLogin = null;
    target.mIvBack = null;
    target.mTvBack = null;
    target.mTvWelcomeAppDeveloper = null;
    target.mCbRememberPw = null;
    target.mRlTopText = null;
    target.mLlTopOut = null;
    target.mIvSchoolImg = null;
    target.mUserAppeal = null;
    target.mRlBack = null;
  }
}
