/*
 * Binds the system power settings layout: a title bar and four TextViews for camera, gallery,
 * phone and a warning, under a LinearLayout root. inflate creates the tree and hands it to bind,
 * which requires eight views in a fixed order and throws on the first absent one. Three
 * LinearLayouts, ll_phone_privacy, ll_system_power and ll_user_privacy, are checked for presence
 * but reach no public field.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivitySetSystemPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCameraPower;

  @NonNull
  public final TextView tvGalleryPower;

  @NonNull
  public final TextView tvPhonePower;

  @NonNull
  public final TextView tvSystemWarning;

  /**
   * Private so only bind creates instances, after confirming that every argument is non-null.
   */
  private UserActivitySetSystemPowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPhonePrivacy, @NonNull LinearLayout llSystemPower,
      @NonNull LinearLayout llUserPrivacy, @NonNull TitleBar titleBar,
      @NonNull TextView tvCameraPower, @NonNull TextView tvGalleryPower,
      @NonNull TextView tvPhonePower, @NonNull TextView tvSystemWarning) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCameraPower = tvCameraPower;
    this.tvGalleryPower = tvGalleryPower;
    this.tvPhonePower = tvPhonePower;
    this.tvSystemWarning = tvSystemWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySetSystemPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySetSystemPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. addView
    // then attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_set_system_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySetSystemPowerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in this order: if ll_phone_privacy and tv_system_warning were both absent, the
    // error would name ll_phone_privacy.
    missingId: {
      id = R.id.ll_phone_privacy;
      LinearLayout llPhonePrivacy = rootView.findViewById(id);
      if (llPhonePrivacy == null) {
        break missingId;
      }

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

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The id spelled tv_camere_power feeds the field tvCameraPower, so the layout must keep that
      // exact id for this lookup to succeed.
      id = R.id.tv_camere_power;
      TextView tvCameraPower = rootView.findViewById(id);
      if (tvCameraPower == null) {
        break missingId;
      }

      id = R.id.tv_gallery_power;
      TextView tvGalleryPower = rootView.findViewById(id);
      if (tvGalleryPower == null) {
        break missingId;
      }

      id = R.id.tv_phone_power;
      TextView tvPhonePower = rootView.findViewById(id);
      if (tvPhonePower == null) {
        break missingId;
      }

      id = R.id.tv_system_warning;
      TextView tvSystemWarning = rootView.findViewById(id);
      if (tvSystemWarning == null) {
        break missingId;
      }

      return new UserActivitySetSystemPowerBinding((LinearLayout) rootView, llPhonePrivacy,
          llSystemPower, llUserPrivacy, titleBar, tvCameraPower, tvGalleryPower, tvPhonePower,
          tvSystemWarning);
    }
    // A missing view becomes a NullPointerException whose message carries the full resource name
    // of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
