/*
 * Inflates or wraps the screen for changing the bound phone number and exposes its phone and code
 * inputs, title bar and get-code button as typed fields. Both inflate overloads end in bind, which
 * checks six ids in a fixed order and throws on the first one missing. Otherwise bind passes all
 * six views to the private constructor, which keeps four plus the root. The change button and the
 * code-name label are required to exist but are not kept.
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

public final class UserActivityChangeBindingPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvGetCode;

  /**
   * btnChange and tvCodeName are accepted only because bind found them; the constructor stores
   * neither.
   */
  private UserActivityChangeBindingPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnChange, @NonNull EditText codeEdit, @NonNull EditText phoneEdit,
      @NonNull TitleBar titleBar, @NonNull TextView tvCodeName, @NonNull BLTextView tvGetCode) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChangeBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChangeBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_activity_change_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChangeBindingPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The change button is looked up first, so if it is absent the exception names btn_change
      // even though the holder keeps no field for it.
      id = R.id.btn_change;
      BLTextView btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_code_name;
      TextView tvCodeName = rootView.findViewById(id);
      if (tvCodeName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      BLTextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and a different root type throws
      // ClassCastException here.
      return new UserActivityChangeBindingPhoneBinding((LinearLayout) rootView, btnChange, codeEdit,
          phoneEdit, titleBar, tvCodeName, tvGetCode);
    }
    // Only reachable through a break, so id names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
