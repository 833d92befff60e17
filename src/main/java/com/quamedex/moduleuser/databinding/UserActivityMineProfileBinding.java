/*
 * Binds the user_activity_mine_profile layout to typed view fields. The inflate overloads create
 * the hierarchy and hand its root to bind, which can also be called on a root inflated elsewhere.
 * bind resolves thirty-three ids one after another in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned instance has every field
 * set. The constructor receives every view bind found but stores only those declared as fields;
 * the rest are checked for presence only.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.TextDrawable;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserActivityMineProfileBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind checks each lookup before it
   * calls the constructor.
   */
  @NonNull
  public final EditText etLolRun;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llContentRealname;

  @NonNull
  public final LinearLayout llGotoRealName;

  @NonNull
  public final LinearLayout llIdState;

  @NonNull
  public final LinearLayout llLolRun;

  @NonNull
  public final LinearLayout llUserMsg;

  @NonNull
  public final LinearLayout llUserRentMsg;

  /**
   * Bound from R.id.td_goto_credit_score. The similarly named R.id.ll_goto_credit_score row is
   * also looked up and must exist, but no field holds it.
   */
  @NonNull
  public final TextDrawable tdGotoCreditScore;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tvBirthday, tvSex, tvUserNickname and tvUserQq are TextDrawable, not plain TextView. If the
   * layout declares another widget type for these ids, the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextDrawable tvBirthday;

  @NonNull
  public final TextView tvClearPrice;

  @NonNull
  public final TextView tvHasForceOut;

  /**
   * tvLolRun and etLolRun are separate views bound from R.id.tv_lol_run and R.id.et_lol_run, and
   * both must be present in the layout.
   */
  @NonNull
  public final TextView tvLolRun;

  @NonNull
  public final TextView tvPullNum;

  @NonNull
  public final TextView tvRevokeNum;

  @NonNull
  public final TextView tvRevokeRate;

  @NonNull
  public final TextDrawable tvSex;

  @NonNull
  public final TextView tvUserIdCard;

  @NonNull
  public final TextView tvUserMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextDrawable tvUserNickname;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextDrawable tvUserQq;

  @NonNull
  public final TextView tvUserRealName;

  @NonNull
  public final TextView tvUserRentMsg;

  /**
   * Takes every view bind found, in bind's lookup order, but keeps only those with matching
   * fields. llGotoCreditScore, rlUserMsg, rlUserRentMsg, tdGotoForceOut, tvClear and
   * tdGotoRealName are received and not stored.
   */
  private UserActivityMineProfileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etLolRun, @NonNull ShapeableImageView ivHead, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llContentRealname, @NonNull LinearLayout llGotoCreditScore,
      @NonNull LinearLayout llGotoRealName, @NonNull LinearLayout llIdState,
      @NonNull LinearLayout llLolRun, @NonNull LinearLayout llUserMsg,
      @NonNull LinearLayout llUserRentMsg, @NonNull RelativeLayout rlUserMsg,
      @NonNull RelativeLayout rlUserRentMsg, @NonNull TextDrawable tdGotoCreditScore,
      @NonNull TextDrawable tdGotoForceOut, @NonNull TitleBar titleBar,
      @NonNull TextDrawable tvBirthday, @NonNull TextView tvClear, @NonNull TextView tvClearPrice,
      @NonNull TextDrawable tdGotoRealName, @NonNull TextView tvHasForceOut,
      @NonNull TextView tvLolRun, @NonNull TextView tvPullNum, @NonNull TextView tvRevokeNum,
      @NonNull TextView tvRevokeRate, @NonNull TextDrawable tvSex, @NonNull TextView tvUserIdCard,
      @NonNull TextView tvUserMsg, @NonNull TextView tvUserName,
      @NonNull TextDrawable tvUserNickname, @NonNull TextView tvUserPhone,
      @NonNull TextDrawable tvUserQq, @NonNull TextView tvUserRealName,
      @NonNull TextView tvUserRentMsg) {
    this.rootView = rootView;
    this.etLolRun = etLolRun;
    this.ivHead = ivHead;
    this.llClear = llClear;
    this.llContentRealname = llContentRealname;
    this.llGotoRealName = llGotoRealName;
    this.llIdState = llIdState;
    this.llLolRun = llLolRun;
    this.llUserMsg = llUserMsg;
    this.llUserRentMsg = llUserRentMsg;
    this.tdGotoCreditScore = tdGotoCreditScore;
    this.titleBar = titleBar;
    this.tvBirthday = tvBirthday;
    this.tvClearPrice = tvClearPrice;
    this.tvHasForceOut = tvHasForceOut;
    this.tvLolRun = tvLolRun;
    this.tvPullNum = tvPullNum;
    this.tvRevokeNum = tvRevokeNum;
    this.tvRevokeRate = tvRevokeRate;
    this.tvSex = tvSex;
    this.tvUserIdCard = tvUserIdCard;
    this.tvUserMsg = tvUserMsg;
    this.tvUserName = tvUserName;
    this.tvUserNickname = tvUserNickname;
    this.tvUserPhone = tvUserPhone;
    this.tvUserQq = tvUserQq;
    this.tvUserRealName = tvUserRealName;
    this.tvUserRentMsg = tvUserRentMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only shapes the layout params, and
    // attachment is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_mine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineProfileBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break from the labeled block reports exactly the id
    // that was missing. The lookups run in this order, so when several views are absent only the
    // first one is reported.
    int id;
    missingId: {
      id = R.id.et_lol_run;
      EditText etLolRun = rootView.findViewById(id);
      if (etLolRun == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ShapeableImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_content_realname;
      LinearLayout llContentRealname = rootView.findViewById(id);
      if (llContentRealname == null) {
        break missingId;
      }

      id = R.id.ll_goto_credit_score;
      LinearLayout llGotoCreditScore = rootView.findViewById(id);
      if (llGotoCreditScore == null) {
        break missingId;
      }

      id = R.id.ll_goto_real_name;
      LinearLayout llGotoRealName = rootView.findViewById(id);
      if (llGotoRealName == null) {
        break missingId;
      }

      id = R.id.ll_id_state;
      LinearLayout llIdState = rootView.findViewById(id);
      if (llIdState == null) {
        break missingId;
      }

      id = R.id.ll_lol_run;
      LinearLayout llLolRun = rootView.findViewById(id);
      if (llLolRun == null) {
        break missingId;
      }

      id = R.id.ll_user_msg;
      LinearLayout llUserMsg = rootView.findViewById(id);
      if (llUserMsg == null) {
        break missingId;
      }

      id = R.id.ll_user_rent_msg;
      LinearLayout llUserRentMsg = rootView.findViewById(id);
      if (llUserRentMsg == null) {
        break missingId;
      }

      id = R.id.rl_user_msg;
      RelativeLayout rlUserMsg = rootView.findViewById(id);
      if (rlUserMsg == null) {
        break missingId;
      }

      id = R.id.rl_user_rent_msg;
      RelativeLayout rlUserRentMsg = rootView.findViewById(id);
      if (rlUserRentMsg == null) {
        break missingId;
      }

      id = R.id.td_goto_credit_score;
      TextDrawable tdGotoCreditScore = rootView.findViewById(id);
      if (tdGotoCreditScore == null) {
        break missingId;
      }

      id = R.id.td_goto_force_out;
      TextDrawable tdGotoForceOut = rootView.findViewById(id);
      if (tdGotoForceOut == null) {
        break missingId;
      }

      // This layout's title bar id is titleBar, not the title_bar used by the other bindings in
      // this package, so the lookup must follow that spelling.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextDrawable tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_clear_price;
      TextView tvClearPrice = rootView.findViewById(id);
      if (tvClearPrice == null) {
        break missingId;
      }

      // The local variable is named tdGotoRealName but reads R.id.tv_goto_real_name. The id alone
      // decides which view is found.
      id = R.id.tv_goto_real_name;
      TextDrawable tdGotoRealName = rootView.findViewById(id);
      if (tdGotoRealName == null) {
        break missingId;
      }

      id = R.id.tv_has_force_out;
      TextView tvHasForceOut = rootView.findViewById(id);
      if (tvHasForceOut == null) {
        break missingId;
      }

      id = R.id.tv_lol_run;
      TextView tvLolRun = rootView.findViewById(id);
      if (tvLolRun == null) {
        break missingId;
      }

      id = R.id.tv_pull_num;
      TextView tvPullNum = rootView.findViewById(id);
      if (tvPullNum == null) {
        break missingId;
      }

      id = R.id.tv_revoke_num;
      TextView tvRevokeNum = rootView.findViewById(id);
      if (tvRevokeNum == null) {
        break missingId;
      }

      id = R.id.tv_revoke_rate;
      TextView tvRevokeRate = rootView.findViewById(id);
      if (tvRevokeRate == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextDrawable tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_user_id_card;
      TextView tvUserIdCard = rootView.findViewById(id);
      if (tvUserIdCard == null) {
        break missingId;
      }

      id = R.id.tv_user_msg;
      TextView tvUserMsg = rootView.findViewById(id);
      if (tvUserMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextDrawable tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_qq;
      TextDrawable tvUserQq = rootView.findViewById(id);
      if (tvUserQq == null) {
        break missingId;
      }

      id = R.id.tv_user_real_name;
      TextView tvUserRealName = rootView.findViewById(id);
      if (tvUserRealName == null) {
        break missingId;
      }

      id = R.id.tv_user_rent_msg;
      TextView tvUserRentMsg = rootView.findViewById(id);
      if (tvUserRentMsg == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. The argument order must match the
      // constructor's parameter order, because many adjacent parameters share a type and a swap
      // would still compile.
      return new UserActivityMineProfileBinding((LinearLayout) rootView, etLolRun, ivHead, llClear,
          llContentRealname, llGotoCreditScore, llGotoRealName, llIdState, llLolRun, llUserMsg,
          llUserRentMsg, rlUserMsg, rlUserRentMsg, tdGotoCreditScore, tdGotoForceOut, titleBar,
          tvBirthday, tvClear, tvClearPrice, tdGotoRealName, tvHasForceOut, tvLolRun, tvPullNum,
          tvRevokeNum, tvRevokeRate, tvSex, tvUserIdCard, tvUserMsg, tvUserName, tvUserNickname,
          tvUserPhone, tvUserQq, tvUserRealName, tvUserRentMsg);
    }
    // Example: if every view up to ll_id_state exists but ll_lol_run does not, id is
    // R.id.ll_lol_run here and the message is the prefix followed by a name such as
    // package:id/ll_lol_run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
