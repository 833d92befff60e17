/*
 * Binds the user_activity_young_password layout to a holder of five child views under a
 * LinearLayout root. inflate produces the view tree and passes its root to bind. bind finds the
 * five IDs in order and throws on the first one absent, so a returned holder has no null field.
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

import com.quamedex.libcommon.widget.PasswordView;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityYoungPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name and the ID differ in case: the field is etSmsCode while the resource ID is
   * etSMSCode, so searches for the ID must use the R.id spelling.
   */
  @NonNull
  public final PasswordView etSmsCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvGetCode;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvYoungModeTitle;

  private UserActivityYoungPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordView etSmsCode, @NonNull TitleBar titleBar, @NonNull BLTextView tvGetCode,
      @NonNull TextView tvTip, @NonNull TextView tvYoungModeTitle) {
    this.rootView = rootView;
    this.etSmsCode = etSmsCode;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvTip = tvTip;
    this.tvYoungModeTitle = tvYoungModeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityYoungPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It is used for layout params during
   * inflation and, when attaching, as the target of addView.
   */
  @NonNull
  public static UserActivityYoungPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_young_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityYoungPasswordBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // This ID is camel case, unlike the other IDs looked up here; if it is renamed in the
      // layout, this constant and lookup must change with it.
      id = R.id.etSMSCode;
      PasswordView etSmsCode = rootView.findViewById(id);
      if (etSmsCode == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_young_mode_title;
      TextView tvYoungModeTitle = rootView.findViewById(id);
      if (tvYoungModeTitle == null) {
        break missingId;
      }

      // All five views were found; the root cast to LinearLayout throws ClassCastException if the
      // layout's root is another type.
      return new UserActivityYoungPasswordBinding((LinearLayout) rootView, etSmsCode, titleBar,
          tvGetCode, tvTip, tvYoungModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
