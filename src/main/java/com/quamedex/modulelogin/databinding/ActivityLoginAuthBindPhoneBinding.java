/*
 * Looks up the views of the phone binding layout once and holds them in final fields, so callers
 * reach them without searching again. inflate builds the layout and hands its root to bind. bind
 * checks each required ID in turn and either returns a fully filled binding or throws, naming the
 * first ID it could not find.
 */
package com.quamedex.modulelogin.databinding;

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
import com.quamedex.modulelogin.R;
import com.noober.background.view.BLTextView;

/**
 * Views of the phone binding page shown after a third-party login.
 */
public final class ActivityLoginAuthBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnBind;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBindMustHint;

  @NonNull
  public final TextView tvBindNo;

  @NonNull
  public final BLTextView tvGetCode;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityLoginAuthBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnBind, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TitleBar titleBar, @NonNull TextView tvBindMustHint, @NonNull TextView tvBindNo,
      @NonNull BLTextView tvGetCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvBindMustHint = tvBindMustHint;
    this.tvBindNo = tvBindNo;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAuthBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element produce no layout parameters,
    // and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAuthBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because an attaching inflate returns the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_login_auth_bind_phone, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAuthBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_bind;
      BLTextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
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

      id = R.id.tv_bind_must_hint;
      TextView tvBindMustHint = rootView.findViewById(id);
      if (tvBindMustHint == null) {
        break missingId;
      }

      id = R.id.tv_bind_no;
      TextView tvBindNo = rootView.findViewById(id);
      if (tvBindNo == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      BLTextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast throws ClassCastException for any other root
      // type even when every child view was found.
      return new ActivityLoginAuthBindPhoneBinding((LinearLayout) rootView, btnBind, etCode,
          etPhone, titleBar, tvBindMustHint, tvBindNo, tvGetCode);
    }
    // getResourceName gives the package:type/entry form, so a missing et_code is reported as the
    // package prefix followed by id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
