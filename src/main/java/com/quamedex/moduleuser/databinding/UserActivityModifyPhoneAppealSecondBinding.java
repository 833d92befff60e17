/*
 * Binds the user_activity_modify_phone_appeal_second layout to typed view fields. Both inflate
 * overloads inflate the layout and pass the root to bind, which resolves seven ids in order and
 * throws a NullPointerException naming the first absent one, so a returned instance has every
 * field set.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLButton;

public final class UserActivityModifyPhoneAppealSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNowPhone;

  /**
   * The two BLButton views are received from bind but stored nowhere. bind still requires
   * btn_lastStep and btn_submit to be present.
   */
  private UserActivityModifyPhoneAppealSecondBinding(@NonNull LinearLayout rootView,
      @NonNull BLButton btnLastStep, @NonNull BLButton btnSubmit, @NonNull EditText etCode,
      @NonNull EditText etNewPhone, @NonNull TitleBar titleBar, @NonNull TextView tvGetCode,
      @NonNull TextView tvNowPhone) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etNewPhone = etNewPhone;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvNowPhone = tvNowPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityModifyPhoneAppealSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityModifyPhoneAppealSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView below does the attaching and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_modify_phone_appeal_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityModifyPhoneAppealSecondBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found. The
    // lookups stop at the first miss.
    int id;
    missingId: {
      id = R.id.btn_lastStep;
      BLButton btnLastStep = rootView.findViewById(id);
      if (btnLastStep == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      BLButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_newPhone;
      EditText etNewPhone = rootView.findViewById(id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_nowPhone;
      TextView tvNowPhone = rootView.findViewById(id);
      if (tvNowPhone == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new UserActivityModifyPhoneAppealSecondBinding((LinearLayout) rootView, btnLastStep,
          btnSubmit, etCode, etNewPhone, titleBar, tvGetCode, tvNowPhone);
    }
    // Example: with both buttons present but et_code absent, id is R.id.et_code and the message
    // ends with a name such as package:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
