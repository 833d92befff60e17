/*
 * Binds the views of the layout dialog_pay_password, whose root is a FrameLayout, to typed fields.
 * inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind finds six
 * ids in order, and either constructs the instance or throws with the resource name of the first
 * id it could not find. The edit field, close image, text views and getRoot give callers direct
 * access without further lookups.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class DialogPayPasswordBinding implements ViewBinding {
  /**
   * The tree's top view, kept as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final BLEditText etPayPsw;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final BLTextView tvOk;

  @NonNull
  public final TextView tvWarn;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private DialogPayPasswordBinding(@NonNull FrameLayout rootLayout, @NonNull BLEditText etPayPsw,
      @NonNull ImageView ivClose, @NonNull TextView tvForgetPassword, @NonNull BLTextView tvOk,
      @NonNull TextView tvTitle, @NonNull TextView tvWarn) {
    this.rootLayout = rootLayout;
    this.etPayPsw = etPayPsw;
    this.ivClose = ivClose;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOk = tvOk;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the root take its layout parameters from parent
    // while staying detached until the explicit add below.
    View root = inflater.inflate(R.layout.dialog_pay_password, parent, false);
    // A true flag requires a non-null parent, because parent is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks from this block to the throw below, leaving id at the failed lookup;
    // when all six views are found, control ends at the return and never reaches the throw.
    missingId: {
      id = R.id.et_pay_psw;
      BLEditText etPayPsw = rootView.findViewById(id);
      if (etPayPsw == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BLTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new DialogPayPasswordBinding((FrameLayout) rootView, etPayPsw, ivClose,
          tvForgetPassword, tvOk, tvTitle, tvWarn);
    }
    // For a missing et_pay_psw, for example, id still holds R.id.et_pay_psw and the message
    // carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
