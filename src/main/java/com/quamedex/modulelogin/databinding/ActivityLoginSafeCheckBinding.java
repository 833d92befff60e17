/*
 * Gives typed access to the four required views of the activity_login_safe_check layout. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks each ID in turn and
 * either returns the binding or throws naming the first view it could not find.
 */
package com.quamedex.modulelogin.databinding;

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
import com.quamedex.modulelogin.R;
import com.noober.background.view.BLTextView;

public final class ActivityLoginSafeCheckBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btFetchCode;

  @NonNull
  public final PasswordView etSMSCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDec;

  private ActivityLoginSafeCheckBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btFetchCode, @NonNull PasswordView etSMSCode,
      @NonNull TitleBar titleBar, @NonNull TextView tvDec) {
    this.rootView = rootView;
    this.btFetchCode = btFetchCode;
    this.etSMSCode = etSMSCode;
    this.titleBar = titleBar;
    this.tvDec = tvDec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSafeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSafeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only supplies layout params, and with attachToParent true it
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_login_safe_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSafeCheckBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id set to the ID that failed.
    missingId: {
      id = R.id.bt_fetch_code;
      BLTextView btFetchCode = rootView.findViewById(id);
      if (btFetchCode == null) {
        break missingId;
      }

      // activity_login_phone_quick uses the same ID et_SMS_code, but each bind searches only its
      // own root, so the two layouts do not interfere.
      id = R.id.et_SMS_code;
      PasswordView etSMSCode = rootView.findViewById(id);
      if (etSMSCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      // A root of another type passes all lookups and then throws ClassCastException here.
      return new ActivityLoginSafeCheckBinding((LinearLayout) rootView, btFetchCode, etSMSCode,
          titleBar, tvDec);
    }
    // getResourceName gives the ID's package:type/entry name, so the message ends in, e.g.,
    // id/tv_dec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
