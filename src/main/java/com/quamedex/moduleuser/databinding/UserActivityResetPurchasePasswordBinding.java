/*
 * Holds typed references to the views of the reset purchase password layout, so callers do not
 * need their own findViewById calls. Either inflate overload creates the view tree and passes it
 * to bind, or a caller passes an existing tree to bind directly. bind looks up eight views, fails
 * on the first absent one, and builds the instance through the private constructor. All fields are
 * final and set once, so one instance stays tied to one view tree.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityResetPurchasePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so any other type of top
   * element ends in a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgLookpwd;

  @NonNull
  public final FrameLayout lookpwdContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvGetCode;

  /**
   * Private so every instance comes from bind, which has already checked that all eight views are
   * non-null before calling it.
   */
  private UserActivityResetPurchasePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnConfirm, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView imgLookpwd,
      @NonNull FrameLayout lookpwdContainer, @NonNull TitleBar titleBar,
      @NonNull BLTextView tvGetCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imgLookpwd = imgLookpwd;
    this.lookpwdContainer = lookpwdContainer;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityResetPurchasePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityResetPurchasePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // parameters, and attaching is done below with addView. With attachToParent true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_reset_purchase_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityResetPurchasePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Views are checked in this order, so if both et_code and et_phone are absent, the error names
    // et_code, the earlier one.
    missingId: {
      id = R.id.btn_confirm;
      BLTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_lookpwd;
      ImageView imgLookpwd = rootView.findViewById(id);
      if (imgLookpwd == null) {
        break missingId;
      }

      id = R.id.lookpwd_container;
      FrameLayout lookpwdContainer = rootView.findViewById(id);
      if (lookpwdContainer == null) {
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

      return new UserActivityResetPurchasePasswordBinding((LinearLayout) rootView, btnConfirm,
          etCode, etPassword, etPhone, imgLookpwd, lookpwdContainer, titleBar, tvGetCode);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing tv_get_code
    // yields a message ending in id/tv_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
