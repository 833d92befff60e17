/*
 * Wraps the dialog_qq_auto_login layout, whose only referenced view is its LinearLayout root;
 * inflate builds the tree and bind wraps it in a holder.
 */
package com.quamedex.module.fastlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.module.fastlogin.R;

public final class DialogQqAutoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogQqAutoLoginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQqAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qq_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQqAutoLoginBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself, which fails with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails this cast.
    return new DialogQqAutoLoginBinding((LinearLayout) rootView);
  }
}
