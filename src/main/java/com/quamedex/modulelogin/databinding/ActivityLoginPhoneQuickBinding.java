/*
 * Gives typed access to the views of the activity_login_phone_quick layout so callers need no
 * repeated lookups. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by ID and either returns a fully populated instance or throws,
 * naming the first ID it could not find. Instances come only from these static factories, and each
 * public field is final and set once, so a binding stays tied to the one view tree it was bound
 * to.
 */
package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.PasswordView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulelogin.R;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

public final class ActivityLoginPhoneQuickBinding implements ViewBinding {
  /**
   * Read through getRoot; bind casts the root to ConstraintLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper authViewFlipper;

  @NonNull
  public final BLCheckBox cbAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PasswordView etSMSCode;

  @NonNull
  public final FrameLayout llCb;

  @NonNull
  public final RelativeLayout relDelete;

  @NonNull
  public final LinearLayout socialContentLayout;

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
  public final BLTextView tvGetCode;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvReceiveSMSCodeTip;

  @NonNull
  public final BLTextView tvResendCode;

  @NonNull
  public final TextView tvSendSMSTips;

  /**
   * Private so that bind, after every lookup has succeeded, is the only place an instance is made.
   * Many parameters share a type, so swapping two TextView arguments here or in bind would still
   * compile but would bind the wrong views.
   */
  private ActivityLoginPhoneQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper authViewFlipper, @NonNull BLCheckBox cbAgreement,
      @NonNull EditText etPhone, @NonNull PasswordView etSMSCode, @NonNull Guideline ivLogoHi,
      @NonNull FrameLayout llCb, @NonNull RelativeLayout relDelete,
      @NonNull LinearLayout socialContentLayout, @NonNull LinearLayout socialJauthLayout,
      @NonNull TextView socialJauthLogin, @NonNull TextView socialQqLogin,
      @NonNull TextView socialWechatLogin, @NonNull TitleBar titleBar, @NonNull BLTextView tvGetCode,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvReceiveSMSCodeTip,
      @NonNull BLTextView tvResendCode, @NonNull TextView tvSendSMSTips) {
    this.rootView = rootView;
    this.authViewFlipper = authViewFlipper;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etSMSCode = etSMSCode;
    this.llCb = llCb;
    this.relDelete = relDelete;
    this.socialContentLayout = socialContentLayout;
    this.socialJauthLayout = socialJauthLayout;
    this.socialJauthLogin = socialJauthLogin;
    this.socialQqLogin = socialQqLogin;
    this.socialWechatLogin = socialWechatLogin;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvReceiveSMSCodeTip = tvReceiveSMSCodeTip;
    this.tvResendCode = tvResendCode;
    this.tvSendSMSTips = tvSendSMSTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; a non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_login_phone_quick, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneQuickBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out to the throw below with id still set to the failing ID;
    // reaching the return means every lookup found a view.
    missingId: {
      id = R.id.auth_view_flipper;
      // findViewById searches rootView and its descendants. The assignment casts the result, so a
      // view with this ID but another type throws ClassCastException instead of taking the null
      // path.
      ViewFlipper authViewFlipper = rootView.findViewById(id);
      if (authViewFlipper == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      BLCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both et_phone and tv_get_code were absent, the
      // exception would name et_phone only.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_SMS_code;
      PasswordView etSMSCode = rootView.findViewById(id);
      if (etSMSCode == null) {
        break missingId;
      }

      id = R.id.iv_logo_hi;
      Guideline ivLogoHi = rootView.findViewById(id);
      if (ivLogoHi == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      FrameLayout llCb = rootView.findViewById(id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      RelativeLayout relDelete = rootView.findViewById(id);
      if (relDelete == null) {
        break missingId;
      }

      id = R.id.social_content_layout;
      LinearLayout socialContentLayout = rootView.findViewById(id);
      if (socialContentLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_get_code;
      BLTextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = rootView.findViewById(id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_receive_SMS_code_tip;
      TextView tvReceiveSMSCodeTip = rootView.findViewById(id);
      if (tvReceiveSMSCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_resend_code;
      BLTextView tvResendCode = rootView.findViewById(id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tv_send_SMS_tips;
      TextView tvSendSMSTips = rootView.findViewById(id);
      if (tvSendSMSTips == null) {
        break missingId;
      }

      // A root of another type passes every lookup and then fails at this cast with
      // ClassCastException.
      return new ActivityLoginPhoneQuickBinding((ConstraintLayout) rootView, authViewFlipper,
          cbAgreement, etPhone, etSMSCode, ivLogoHi, llCb, relDelete, socialContentLayout,
          socialJauthLayout, socialJauthLogin, socialQqLogin, socialWechatLogin, titleBar,
          tvGetCode, tvPrivacyAgreement, tvReceiveSMSCodeTip, tvResendCode, tvSendSMSTips);
    }
    // getResourceName turns the int back into its package:type/entry name, so the message ends in,
    // e.g., id/et_phone instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
