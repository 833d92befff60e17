/*
 * Binds the password-change layout, exposing the old and new password inputs, the iv_pwd image,
 * the title bar, the forget text and the tv_sure view. Callers inflate through either overload or
 * bind an existing tree. In both cases bind checks six ids and throws for the first one not found,
 * so a returned binding never holds a null field.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityEditpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPsw;

  @NonNull
  public final EditText etOldPsw;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final BLTextView tvSure;

  private UserActivityEditpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPsw, @NonNull EditText etOldPsw, @NonNull ImageView ivPwd,
      @NonNull TitleBar titleBar, @NonNull TextView tvForget, @NonNull BLTextView tvSure) {
    this.rootView = rootView;
    this.etNewPsw = etNewPsw;
    this.etOldPsw = etOldPsw;
    this.ivPwd = ivPwd;
    this.titleBar = titleBar;
    this.tvForget = tvForget;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityEditpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityEditpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater, so both paths end in bind with the
    // same root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_editpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityEditpasswordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Six lookups run in alphabetical order of id name, from et_new_psw through tv_sure. A null
    // result at any step jumps past the return with id holding that step's id, so later lookups
    // are not attempted.
    missingId: {
      id = R.id.et_new_psw;
      EditText etNewPsw = rootView.findViewById(id);
      if (etNewPsw == null) {
        break missingId;
      }

      id = R.id.et_old_psw;
      EditText etOldPsw = rootView.findViewById(id);
      if (etOldPsw == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = rootView.findViewById(id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      // findViewById returns the view as whatever type the call site asks for. If tv_sure were
      // declared in the layout as a plain TextView, this assignment would throw
      // ClassCastException.
      BLTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout in the layout file or this cast throws.
      return new UserActivityEditpasswordBinding((LinearLayout) rootView, etNewPsw, etOldPsw, ivPwd,
          titleBar, tvForget, tvSure);
    }
    // The message carries the full resource name, for example one ending in id/iv_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
