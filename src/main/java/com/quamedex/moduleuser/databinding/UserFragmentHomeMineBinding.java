/*
 * Binds the user_fragment_home_mine layout to typed final fields: a FrameLayout root with a head
 * image, several LinearLayout rows, many TextViews and one BLView. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up each child by id in a fixed order,
 * then either builds the binding through the private constructor or throws, naming the first
 * missing id. Once built, the binding holds nothing beyond these view references, and getRoot
 * returns the view bind was given.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLView;

public final class UserFragmentHomeMineBinding implements ViewBinding {
  /**
   * Same object bind received, already cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout llPersonInfo;

  @NonNull
  public final LinearLayout llRp;

  @NonNull
  public final LinearLayout llUserAmount;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView orderCdText;

  @NonNull
  public final TextView orderIngText;

  @NonNull
  public final TextView orderTsText;

  @NonNull
  public final TextView orderYyText;

  @NonNull
  public final TextView rpNumText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView userAmountText;

  @NonNull
  public final TextView vipNoticeText;

  @NonNull
  public final TextView vipOpenText;

  @NonNull
  public final TextView vipTitleText;

  @NonNull
  public final BLView viewRpNoticeDot;

  private UserFragmentHomeMineBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headImage,
      @NonNull LinearLayout llPersonInfo, @NonNull LinearLayout llRp, @NonNull LinearLayout llUserAmount,
      @NonNull LinearLayout llVip, @NonNull TextView nicknameText, @NonNull TextView orderCdText,
      @NonNull TextView orderIngText, @NonNull TextView orderTsText, @NonNull TextView orderYyText,
      @NonNull TextView rpNumText, @NonNull TextView settingText, @NonNull TextView userAmountText,
      @NonNull TextView vipNoticeText, @NonNull TextView vipOpenText,
      @NonNull TextView vipTitleText, @NonNull BLView viewRpNoticeDot) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.llPersonInfo = llPersonInfo;
    this.llRp = llRp;
    this.llUserAmount = llUserAmount;
    this.llVip = llVip;
    this.nicknameText = nicknameText;
    this.orderCdText = orderCdText;
    this.orderIngText = orderIngText;
    this.orderTsText = orderTsText;
    this.orderYyText = orderYyText;
    this.rpNumText = rpNumText;
    this.settingText = settingText;
    this.userAmountText = userAmountText;
    this.vipNoticeText = vipNoticeText;
    this.vipOpenText = vipOpenText;
    this.vipTitleText = vipTitleText;
    this.viewRpNoticeDot = viewRpNoticeDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root still gets LayoutParams
   * generated from parent; it is then attached explicitly if asked. attachToParent true with a
   * null parent throws NullPointerException at addView. The view is added before bind runs, so a
   * bind failure leaves it in parent.
   */
  @NonNull
  public static UserFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with findViewById, which searches rootView and its descendants. A
   * null result breaks out of the labelled block with id still holding that lookup's id. Example:
   * if ll_rp is absent, the iv_head and ll_person_info lookups succeed, id is R.id.ll_rp at the
   * break, and the exception names ll_rp; lookups after it never run.
   */
  @NonNull
  public static UserFragmentHomeMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView headImage = (ImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ll_person_info;
      LinearLayout llPersonInfo = (LinearLayout) rootView.findViewById(id);
      if (llPersonInfo == null) {
        break missingId;
      }

      id = R.id.ll_rp;
      LinearLayout llRp = (LinearLayout) rootView.findViewById(id);
      if (llRp == null) {
        break missingId;
      }

      id = R.id.ll_user_amount;
      LinearLayout llUserAmount = (LinearLayout) rootView.findViewById(id);
      if (llUserAmount == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = (LinearLayout) rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = (TextView) rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_order_cd;
      TextView orderCdText = (TextView) rootView.findViewById(id);
      if (orderCdText == null) {
        break missingId;
      }

      id = R.id.tv_order_ing;
      TextView orderIngText = (TextView) rootView.findViewById(id);
      if (orderIngText == null) {
        break missingId;
      }

      id = R.id.tv_order_ts;
      TextView orderTsText = (TextView) rootView.findViewById(id);
      if (orderTsText == null) {
        break missingId;
      }

      id = R.id.tv_order_yy;
      TextView orderYyText = (TextView) rootView.findViewById(id);
      if (orderYyText == null) {
        break missingId;
      }

      id = R.id.tv_rp_num;
      TextView rpNumText = (TextView) rootView.findViewById(id);
      if (rpNumText == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView settingText = (TextView) rootView.findViewById(id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.tv_user_amount;
      TextView userAmountText = (TextView) rootView.findViewById(id);
      if (userAmountText == null) {
        break missingId;
      }

      id = R.id.tv_vip_notice;
      TextView vipNoticeText = (TextView) rootView.findViewById(id);
      if (vipNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView vipOpenText = (TextView) rootView.findViewById(id);
      if (vipOpenText == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView vipTitleText = (TextView) rootView.findViewById(id);
      if (vipTitleText == null) {
        break missingId;
      }

      // BLView comes from the background library; a view with this id that is not a BLView fails
      // the cast with ClassCastException, not the missing-view exception.
      id = R.id.view_rp_notice_dot;
      BLView viewRpNoticeDot = (BLView) rootView.findViewById(id);
      if (viewRpNoticeDot == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all seventeen children are found, so a missing
      // child is reported before a wrong root type.
      return new UserFragmentHomeMineBinding((FrameLayout) rootView, headImage,
          llPersonInfo, llRp, llUserAmount, llVip, nicknameText, orderCdText, orderIngText,
          orderTsText, orderYyText, rpNumText, settingText, userAmountText, vipNoticeText,
          vipOpenText, vipTitleText, viewRpNoticeDot);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
