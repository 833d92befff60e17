/*
 * Binds the password login layout, whose root is a ConstraintLayout, to final fields for its
 * inputs, look-password toggle, agreement checkbox and social login entries. A caller either
 * inflates through inflate, which then calls bind, or passes an already inflated root to bind
 * directly. Any binding returned has every field set, because bind throws before construction if a
 * view is absent.
 */
package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulelogin.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

/**
 * Views of the account and password login page.
 */
public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in the same order as the lookups in bind, sorted by ID name, which is also
   * the order of the constructor parameters.
   */
  @NonNull
  public final FrameLayout agreementContainer;

  @NonNull
  public final BLTextView btnLogin;

  @NonNull
  public final BLCheckBox cbAgreement;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivLookPwd;

  @NonNull
  public final FrameLayout lookpwdContainer;

  @NonNull
  public final RelativeLayout rvUsernameClear;

  @NonNull
  public final LinearLayout socialJauthLayout;

  @NonNull
  public final TextView socialJauthLogin;

  @NonNull
  public final TextView socialQqLogin;

  @NonNull
  public final TextView socialWechatLogin;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGotoForgetpwd;

  @NonNull
  public final TextView tvPrivacyAgreement;

  /**
   * Parameter order must match the argument order in bind's return statement. Neighbouring
   * parameters such as the three social TextViews share a type, so swapping two would still
   * compile and bind the wrong view.
   */
  private ActivityLoginPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout agreementContainer, @NonNull BLTextView btnLogin,
      @NonNull BLCheckBox cbAgreement, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView ivLookPwd, @NonNull FrameLayout lookpwdContainer,
      @NonNull RelativeLayout rvUsernameClear, @NonNull LinearLayout socialJauthLayout,
      @NonNull TextView socialJauthLogin, @NonNull TextView socialQqLogin,
      @NonNull TextView socialWechatLogin, @NonNull TitleBar titleBar,
      @NonNull TextView tvGotoForgetpwd, @NonNull TextView tvPrivacyAgreement) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivLookPwd = ivLookPwd;
    this.lookpwdContainer = lookpwdContainer;
    this.rvUsernameClear = rvUsernameClear;
    this.socialJauthLayout = socialJauthLayout;
    this.socialJauthLogin = socialJauthLogin;
    this.socialQqLogin = socialQqLogin;
    this.socialWechatLogin = socialWechatLogin;
    this.titleBar = titleBar;
    this.tvGotoForgetpwd = tvGotoForgetpwd;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned root is detached and must
    // be placed by the caller, for instance through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false lets the inflater build layout parameters of the
    // parent's type for the root without adding it yet.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent in that case fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the same error code after the block,
    // instead of repeating the throw for each view.
    missingId: {
      // Lookups run in ID-name order. If both btn_login and et_password were absent, btn_login
      // would be the one reported, because it is checked first.
      id = R.id.agreement_container;
      FrameLayout agreementContainer = rootView.findViewById(id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.btn_login;
      BLTextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      BLCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_look_pwd;
      ImageView ivLookPwd = rootView.findViewById(id);
      if (ivLookPwd == null) {
        break missingId;
      }

      id = R.id.lookpwd_container;
      FrameLayout lookpwdContainer = rootView.findViewById(id);
      if (lookpwdContainer == null) {
        break missingId;
      }

      id = R.id.rv_username_clear;
      RelativeLayout rvUsernameClear = rootView.findViewById(id);
      if (rvUsernameClear == null) {
        break missingId;
      }

      // This ID is written in camel case while its neighbours use underscores, and the field keeps
      // the same spelling.
      id = R.id.socialJauthLayout;
      LinearLayout socialJauthLayout = rootView.findViewById(id);
      if (socialJauthLayout == null) {
        break missingId;
      }

      id = R.id.social_jauth_login;
      TextView socialJauthLogin = rootView.findViewById(id);
      if (socialJauthLogin == null) {
        break missingId;
      }

      id = R.id.social_qq_login;
      TextView socialQqLogin = rootView.findViewById(id);
      if (socialQqLogin == null) {
        break missingId;
      }

      id = R.id.social_wechat_login;
      TextView socialWechatLogin = rootView.findViewById(id);
      if (socialWechatLogin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_goto_forgetpwd;
      TextView tvGotoForgetpwd = rootView.findViewById(id);
      if (tvGotoForgetpwd == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // Reached only after the last check passes. The cast needs a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ActivityLoginPasswordBinding((ConstraintLayout) rootView, agreementContainer,
          btnLogin, cbAgreement, etPassword, etUsername, ivLookPwd, lookpwdContainer,
          rvUsernameClear, socialJauthLayout, socialJauthLogin, socialQqLogin, socialWechatLogin,
          titleBar, tvGotoForgetpwd, tvPrivacyAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view surfaces as that type, carrying the
    // resource name built just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
