/*
 * Binds the user_activity_pay_dialog layout, rooted in a LinearLayout, exposing its password
 * field, warning container, confirm button and warning text. bind requires nine IDs to be present,
 * among them keyboard_view, ll_cancel, sub_close, tv_forgetPwd and tv_title, and throws on the
 * first one absent.
 */
package com.quamedex.moduleuser.databinding;

import android.inputmethodservice.KeyboardView;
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

import com.quamedex.moduleuser.R;

public final class UserActivityPayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to et_pay_psw. Like warnLayout (fl_warn), confirmButton (tv_ok) and warnText (tv_warn),
   * the field name differs from its layout ID, so searching the code for the ID won't find the
   * field.
   */
  @NonNull
  public final EditText payPassword;

  @NonNull
  public final FrameLayout warnLayout;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView warnText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private UserActivityPayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText payPassword, @NonNull FrameLayout warnLayout,
      @NonNull KeyboardView keyboardView, @NonNull LinearLayout cancelLayout,
      @NonNull ImageView subClose, @NonNull TextView forgetPwd, @NonNull TextView confirmButton,
      @NonNull TextView title, @NonNull TextView warnText) {
    this.rootView = rootView;
    this.payPassword = payPassword;
    this.warnLayout = warnLayout;
    this.confirmButton = confirmButton;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root layout params from the
    // parent, while still returning the root rather than the parent.
    View root = inflater.inflate(R.layout.user_activity_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPayDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_pay_psw;
      EditText payPassword = rootView.findViewById(id);
      if (payPassword == null) {
        break missingId;
      }

      id = R.id.fl_warn;
      FrameLayout warnLayout = rootView.findViewById(id);
      if (warnLayout == null) {
        break missingId;
      }

      // Assigning the generic findViewById result to KeyboardView casts it, so a view of another
      // class at keyboard_view fails with ClassCastException rather than the missing-ID error.
      id = R.id.keyboard_view;
      KeyboardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.sub_close;
      ImageView subClose = rootView.findViewById(id);
      if (subClose == null) {
        break missingId;
      }

      id = R.id.tv_forgetPwd;
      TextView forgetPwd = rootView.findViewById(id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView warnText = rootView.findViewById(id);
      if (warnText == null) {
        break missingId;
      }

      return new UserActivityPayDialogBinding((LinearLayout) rootView, payPassword, warnLayout,
          keyboardView, cancelLayout, subClose, forgetPwd, confirmButton, title, warnText);
    }
    // Resolving the ID to its resource name, e.g. one ending in id/tv_ok when the confirm button
    // is missing, puts a readable name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
