/*
 * Binds the user_activity_mine_bindphone layout to typed view references held in final fields.
 * Both inflate overloads create the view hierarchy and pass its root to bind, which also accepts a
 * root inflated elsewhere. bind looks up each required id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when every
 * lookup has succeeded.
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
import com.noober.background.view.BLTextView;

public final class UserActivityMineBindphoneBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top element
   * must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnRegister;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGetCode;

  private UserActivityMineBindphoneBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnRegister, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TitleBar titleBar, @NonNull TextView tvCodeName, @NonNull TextView tvGetCode,
      @NonNull TextView tvPhoneName) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMineBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMineBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching happens in addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_activity_mine_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMineBindphoneBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break out of this labeled block it still
    // holds the id whose lookup came back null.
    missingId: {
      id = R.id.btn_register;
      BLTextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // tv_code_name and tv_phone_name must exist as well. If either is absent, bind throws even
      // though no field exposes them.
      id = R.id.tv_code_name;
      TextView tvCodeName = rootView.findViewById(id);
      if (tvCodeName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = rootView.findViewById(id);
      if (tvPhoneName == null) {
        break missingId;
      }

      return new UserActivityMineBindphoneBinding((LinearLayout) rootView, btnRegister, etCode,
          etPhone, titleBar, tvCodeName, tvGetCode, tvPhoneName);
    }
    // Example: with btn_register and et_code present but et_phone absent, id equals R.id.et_phone
    // here and the message ends with its resource name, such as package:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
