/*
 * Turns the settings screen layout into one object holding typed references to its views, so
 * callers need not look each one up by id. The inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind finds each required view by id, in a fixed order, and
 * only builds the object once every lookup has returned a view. If a view is absent, bind reports
 * that view's resource name instead of returning a partly filled object. The object holds no state
 * beyond the references fixed at construction.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.DiySwitch;
import com.quamedex.libcommon.widget.TextDrawable;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, so any instance a caller holds has passed every presence check
 * and its public view fields are non-null for the life of the object.
 */
public final class UserActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llSafe;

  @NonNull
  public final RelativeLayout rlForcePlay;

  @NonNull
  public final RelativeLayout rlYoungMode;

  @NonNull
  public final DiySwitch setMianMi;

  @NonNull
  public final TextDrawable tdBindPhone;

  @NonNull
  public final TextDrawable tdRealName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextDrawable tvAppAgreeement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvForcePlay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayLine;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final BLTextView tvReward;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvVersioncode;

  /**
   * Private so that bind is the only way to create an instance; bind calls it only after all
   * forty-four lookups succeed. The arguments follow the same order as the lookups in bind, so
   * adding a view to the layout means adding a parameter here and an argument at the call in bind
   * in matching positions.
   */
  private UserActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlipayNum, @NonNull LinearLayout llBindPhone,
      @NonNull LinearLayout llDeleteAccount, @NonNull LinearLayout llLoginPassword,
      @NonNull LinearLayout llPasswordHide, @NonNull LinearLayout llPay,
      @NonNull LinearLayout llPayPassword, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llRealName, @NonNull LinearLayout llSafe,
      @NonNull RelativeLayout mineMyZuorder, @NonNull RelativeLayout rlAntiindulgeMode,
      @NonNull RelativeLayout rlChecknew, @NonNull RelativeLayout rlClear,
      @NonNull RelativeLayout rlForcePlay, @NonNull RelativeLayout rlMsg,
      @NonNull RelativeLayout rlPay, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlRealName,
      @NonNull RelativeLayout rlReminder, @NonNull RelativeLayout rlSafe,
      @NonNull RelativeLayout rlSetPort, @NonNull RelativeLayout rlTest,
      @NonNull RelativeLayout rlYoungMode, @NonNull DiySwitch setMianMi,
      @NonNull DiySwitch swNofollowmsg, @NonNull TextDrawable tdBindPhone,
      @NonNull TextDrawable tdPayVerify, @NonNull TextDrawable tdRealName,
      @NonNull TextDrawable tdShortcutLogin, @NonNull TitleBar titleBar,
      @NonNull TextDrawable tvAppAgreeement, @NonNull TextView tvCache, @NonNull TextView tvExit,
      @NonNull TextView tvForcePlay, @NonNull TextView tvPay, @NonNull TextView tvPayLine,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvReminder,
      @NonNull BLTextView tvReward, @NonNull TextView tvSafe, @NonNull TextView tvVersioncode) {
    // Each assignment stores a reference found in the same tree, so the fields stay valid only
    // while that tree is the one on screen.
    this.rootView = rootView;
    this.llPay = llPay;
    this.llPrivacy = llPrivacy;
    this.llSafe = llSafe;
    this.rlForcePlay = rlForcePlay;
    this.rlYoungMode = rlYoungMode;
    this.setMianMi = setMianMi;
    this.tdBindPhone = tdBindPhone;
    this.tdRealName = tdRealName;
    this.titleBar = titleBar;
    this.tvAppAgreeement = tvAppAgreeement;
    this.tvCache = tvCache;
    this.tvForcePlay = tvForcePlay;
    this.tvPay = tvPay;
    this.tvPayLine = tvPayLine;
    this.tvPrivacy = tvPrivacy;
    this.tvReward = tvReward;
    this.tvSafe = tvSafe;
    this.tvVersioncode = tvVersioncode;
  }

  /**
   * Satisfies ViewBinding; callers usually pass this root to setContentView or return it from a
   * fragment's view creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent, LayoutInflater cannot resolve the root
   * element's layout parameters against a container, so the root's own width and height attributes
   * are not applied until it is added somewhere.
   */
  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; with a null parent the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the inflated root when it attaches, and bind
    // needs the layout's own root. Passing parent still lets its layout parameters be applied to
    // the root.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    // Attaching by hand after inflation keeps the caller's choice while still handing the real
    // root to bind below.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException thrown by bind, after the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, not a child of it or another layout, because the
   * final step casts it to LinearLayout. findViewById searches rootView and all its descendants,
   * so views can sit at any depth.
   */
  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A labelled block lets each failed lookup jump straight to the error path with one break,
    // without nested ifs or a flag.
    missingId: {
      // id is written before each lookup, so when a break happens it still holds the id that
      // returned null. For example, if every view up to tv_exit is found but tv_exit is absent, id
      // equals R.id.tv_exit when control leaves the block.
      id = R.id.ll_alipay_num;
      // Lookups run in the order listed. When several views are missing, only the first one in
      // this sequence is reported; for instance, with both ll_pay and tv_safe absent, the message
      // names ll_pay.
      LinearLayout llAlipayNum = (LinearLayout) rootView.findViewById(id);
      if (llAlipayNum == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = (LinearLayout) rootView.findViewById(id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_delete_account;
      LinearLayout llDeleteAccount = (LinearLayout) rootView.findViewById(id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_login_password;
      LinearLayout llLoginPassword = (LinearLayout) rootView.findViewById(id);
      if (llLoginPassword == null) {
        break missingId;
      }

      id = R.id.ll_password_hide;
      LinearLayout llPasswordHide = (LinearLayout) rootView.findViewById(id);
      if (llPasswordHide == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = (LinearLayout) rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_pay_password;
      LinearLayout llPayPassword = (LinearLayout) rootView.findViewById(id);
      if (llPayPassword == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = (LinearLayout) rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = (LinearLayout) rootView.findViewById(id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.ll_safe;
      LinearLayout llSafe = (LinearLayout) rootView.findViewById(id);
      if (llSafe == null) {
        break missingId;
      }

      id = R.id.mine_my_zuorder;
      RelativeLayout mineMyZuorder = (RelativeLayout) rootView.findViewById(id);
      if (mineMyZuorder == null) {
        break missingId;
      }

      id = R.id.rl_antiindulge_mode;
      RelativeLayout rlAntiindulgeMode = (RelativeLayout) rootView.findViewById(id);
      if (rlAntiindulgeMode == null) {
        break missingId;
      }

      id = R.id.rl_checknew;
      RelativeLayout rlChecknew = (RelativeLayout) rootView.findViewById(id);
      if (rlChecknew == null) {
        break missingId;
      }

      id = R.id.rl_clear;
      RelativeLayout rlClear = (RelativeLayout) rootView.findViewById(id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.rl_forcePlay;
      RelativeLayout rlForcePlay = (RelativeLayout) rootView.findViewById(id);
      if (rlForcePlay == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = (RelativeLayout) rootView.findViewById(id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.rl_pay;
      RelativeLayout rlPay = (RelativeLayout) rootView.findViewById(id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = (RelativeLayout) rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = (RelativeLayout) rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_real_name;
      RelativeLayout rlRealName = (RelativeLayout) rootView.findViewById(id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.rl_reminder;
      RelativeLayout rlReminder = (RelativeLayout) rootView.findViewById(id);
      if (rlReminder == null) {
        break missingId;
      }

      id = R.id.rl_safe;
      RelativeLayout rlSafe = (RelativeLayout) rootView.findViewById(id);
      if (rlSafe == null) {
        break missingId;
      }

      id = R.id.rl_setPort;
      RelativeLayout rlSetPort = (RelativeLayout) rootView.findViewById(id);
      if (rlSetPort == null) {
        break missingId;
      }

      id = R.id.rl_test;
      RelativeLayout rlTest = (RelativeLayout) rootView.findViewById(id);
      if (rlTest == null) {
        break missingId;
      }

      id = R.id.rl_young_mode;
      RelativeLayout rlYoungMode = (RelativeLayout) rootView.findViewById(id);
      if (rlYoungMode == null) {
        break missingId;
      }

      id = R.id.set_mianMi;
      // findViewById returns a plain View and the cast is unchecked until runtime. If an element
      // with this id exists but has a different class, a ClassCastException is thrown here instead
      // of the missing-view error.
      DiySwitch setMianMi = (DiySwitch) rootView.findViewById(id);
      if (setMianMi == null) {
        break missingId;
      }

      id = R.id.sw_nofollowmsg;
      DiySwitch swNofollowmsg = (DiySwitch) rootView.findViewById(id);
      if (swNofollowmsg == null) {
        break missingId;
      }

      id = R.id.td_bind_phone;
      TextDrawable tdBindPhone = (TextDrawable) rootView.findViewById(id);
      if (tdBindPhone == null) {
        break missingId;
      }

      id = R.id.td_pay_verify;
      TextDrawable tdPayVerify = (TextDrawable) rootView.findViewById(id);
      if (tdPayVerify == null) {
        break missingId;
      }

      id = R.id.td_real_name;
      TextDrawable tdRealName = (TextDrawable) rootView.findViewById(id);
      if (tdRealName == null) {
        break missingId;
      }

      id = R.id.td_shortcut_login;
      TextDrawable tdShortcutLogin = (TextDrawable) rootView.findViewById(id);
      if (tdShortcutLogin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The custom widget types cast here must match the element classes declared in the layout
      // resource for these ids.
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_agreeement;
      TextDrawable tvAppAgreeement = (TextDrawable) rootView.findViewById(id);
      if (tvAppAgreeement == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = (TextView) rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_forcePlay;
      TextView tvForcePlay = (TextView) rootView.findViewById(id);
      if (tvForcePlay == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_payLine;
      TextView tvPayLine = (TextView) rootView.findViewById(id);
      if (tvPayLine == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = (TextView) rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      // The same applies to this view: the element with this id must be a BLTextView or a subclass
      // of it.
      BLTextView tvReward = (BLTextView) rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = (TextView) rootView.findViewById(id);
      if (tvSafe == null) {
        break missingId;
      }

      id = R.id.tv_versioncode;
      TextView tvVersioncode = (TextView) rootView.findViewById(id);
      if (tvVersioncode == null) {
        break missingId;
      }

      // Reached only when none of the forty-four lookups returned null. The cast of rootView is
      // the point where a root of the wrong type fails.
      return new UserActivitySettingBinding((LinearLayout) rootView, llAlipayNum, llBindPhone,
          llDeleteAccount, llLoginPassword, llPasswordHide, llPay, llPayPassword, llPrivacy,
          llRealName, llSafe, mineMyZuorder, rlAntiindulgeMode, rlChecknew, rlClear, rlForcePlay,
          rlMsg, rlPay, rlPrivacy, rlPrivacyPolicy, rlRealName, rlReminder, rlSafe, rlSetPort,
          rlTest, rlYoungMode, setMianMi, swNofollowmsg, tdBindPhone, tdPayVerify, tdRealName,
          tdShortcutLogin, titleBar, tvAppAgreeement, tvCache, tvExit, tvForcePlay, tvPay, tvPayLine,
          tvPrivacy, tvPrivacyPolicy, tvReminder, tvReward, tvSafe, tvVersioncode);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // names the view as declared rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only for a view absent from the inflated tree; inflate passes it on to its caller
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
