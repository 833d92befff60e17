/*
 * Binds the privacy settings layout, exposing two DiySwitch controls, their description texts, the
 * rl_push_switch row and the title bar. inflate builds the view tree and passes it to bind. bind
 * looks up ten views in order, throws on the first absent one, and then builds the instance
 * through the private constructor. Callers reach six of those views through public fields; the
 * rest are only checked for presence.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.DiySwitch;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivitySetPrivacyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so the layout's top element
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiySwitch jpushSwitch;

  @NonNull
  public final DiySwitch recommendSwitch;

  @NonNull
  public final RelativeLayout rlPushSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvPushDesc;

  @NonNull
  public final AppCompatTextView tvRecommendDesc;

  /**
   * Private so instances come only from bind, after every argument other than the root has been
   * found non-null.
   */
  private UserActivitySetPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull DiySwitch jpushSwitch, @NonNull LinearLayout llSystemPower,
      @NonNull LinearLayout llUserPrivacy, @NonNull DiySwitch recommendSwitch,
      @NonNull RelativeLayout rlPushSwitch, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvPushDesc, @NonNull AppCompatTextView tvPushTip,
      @NonNull AppCompatTextView tvRecommendDesc, @NonNull AppCompatTextView tvRecommendTip) {
    this.rootView = rootView;
    this.jpushSwitch = jpushSwitch;
    this.recommendSwitch = recommendSwitch;
    this.rlPushSwitch = rlPushSwitch;
    this.titleBar = titleBar;
    this.tvPushDesc = tvPushDesc;
    this.tvRecommendDesc = tvRecommendDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only lends layout parameters. Attaching happens
    // through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_set_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySetPrivacyBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The lookup order decides the message when several views are absent: if ll_user_privacy and
    // tv_push_tip are both gone, only ll_user_privacy is named.
    missingId: {
      id = R.id.jpush_switch;
      DiySwitch jpushSwitch = rootView.findViewById(id);
      if (jpushSwitch == null) {
        break missingId;
      }

      // ll_system_power and ll_user_privacy have no public field, yet bind still fails without
      // them, so the layout must keep both ids.
      id = R.id.ll_system_power;
      LinearLayout llSystemPower = rootView.findViewById(id);
      if (llSystemPower == null) {
        break missingId;
      }

      id = R.id.ll_user_privacy;
      LinearLayout llUserPrivacy = rootView.findViewById(id);
      if (llUserPrivacy == null) {
        break missingId;
      }

      id = R.id.recommend_switch;
      DiySwitch recommendSwitch = rootView.findViewById(id);
      if (recommendSwitch == null) {
        break missingId;
      }

      id = R.id.rl_push_switch;
      RelativeLayout rlPushSwitch = rootView.findViewById(id);
      if (rlPushSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_push_desc;
      AppCompatTextView tvPushDesc = rootView.findViewById(id);
      if (tvPushDesc == null) {
        break missingId;
      }

      // tv_push_tip, like tv_recommend_tip further down, is required here even though callers get
      // no field for it.
      id = R.id.tv_push_tip;
      AppCompatTextView tvPushTip = rootView.findViewById(id);
      if (tvPushTip == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc;
      AppCompatTextView tvRecommendDesc = rootView.findViewById(id);
      if (tvRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tip;
      AppCompatTextView tvRecommendTip = rootView.findViewById(id);
      if (tvRecommendTip == null) {
        break missingId;
      }

      return new UserActivitySetPrivacyBinding((LinearLayout) rootView, jpushSwitch,
          llSystemPower, llUserPrivacy, recommendSwitch, rlPushSwitch, titleBar, tvPushDesc,
          tvPushTip, tvRecommendDesc, tvRecommendTip);
    }
    // The message is built from the full resource name, for example one ending in
    // id/tv_recommend_tip when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
