/*
 * Gives typed access to the views of the activity_login_reset_password layout. The inflate
 * overloads inflate that layout and pass its root to bind, which resolves every required view by
 * ID. bind then builds the binding through the private constructor, or throws naming the first ID
 * not found.
 */
package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulelogin.R;
import com.noober.background.view.BLTextView;

public final class ActivityLoginResetPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be a LinearLayout
   * or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView confirmButton;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgLookPassword;

  @NonNull
  public final FrameLayout lookPasswordContainer;

  @NonNull
  public final TextView newpasswordTips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvGetCode;

  /**
   * Parameter order must match the call in bind; the three EditText arguments could be swapped
   * without a compile error.
   */
  private ActivityLoginResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView confirmButton, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView imgLookPassword,
      @NonNull FrameLayout lookPasswordContainer, @NonNull TextView newpasswordTips,
      @NonNull TitleBar titleBar, @NonNull BLTextView tvGetCode) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imgLookPassword = imgLookPassword;
    this.lookPasswordContainer = lookPasswordContainer;
    this.newpasswordTips = newpasswordTips;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, and parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_login_reset_password, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id holding the ID that was not found.
    missingId: {
      // The ID btn_confirm differs from the field name confirmButton, as img_lookpwd and
      // lookpwd_container do from theirs, so search by ID when following a layout change.
      id = R.id.btn_confirm;
      // The assignment casts the found view, so a view of another type under this ID throws
      // ClassCastException rather than taking the null path.
      BLTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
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
      ImageView imgLookPassword = rootView.findViewById(id);
      if (imgLookPassword == null) {
        break missingId;
      }

      id = R.id.lookpwd_container;
      FrameLayout lookPasswordContainer = rootView.findViewById(id);
      if (lookPasswordContainer == null) {
        break missingId;
      }

      id = R.id.newpassword_tips;
      TextView newpasswordTips = rootView.findViewById(id);
      if (newpasswordTips == null) {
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

      // Reached only when all nine lookups returned views; a non-LinearLayout root fails at this
      // cast.
      return new ActivityLoginResetPasswordBinding((LinearLayout) rootView, confirmButton, etCode,
          etPassword, etPhone, imgLookPassword, lookPasswordContainer, newpasswordTips, titleBar,
          tvGetCode);
    }
    // Resolves the failing ID to its package:type/entry name for the message, e.g., ending in
    // id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
