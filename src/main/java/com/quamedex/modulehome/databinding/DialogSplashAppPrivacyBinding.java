/*
 * Binds the dialog_splash_app_privacy layout, exposing its two buttons and its title and body text
 * views. inflate turns the layout resource into views and passes the root to bind. bind checks
 * seven ids in order before calling the constructor. The root is typed as a ConstraintLayout, so
 * getRoot returns that type, and bind fails on a root of any other type.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogSplashAppPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView negativeBtn;

  @NonNull
  public final BLTextView positiveBtn;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Called only by bind after all seven lookups succeed; the fields take only the two buttons and
   * two text views.
   */
  private DialogSplashAppPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull BLLinearLayout dialogRootView,
      @NonNull ImageView ivRichIcon, @NonNull BLTextView negativeBtn,
      @NonNull BLTextView positiveBtn, @NonNull TextView tvDialogBody,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashAppPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the layout root; attaching is done below. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_splash_app_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashAppPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // These first three lookups must succeed for bind to return, just like the views kept in
    // fields; any null breaks out with id naming the one that failed.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dialogRootView;
      BLLinearLayout dialogRootView = rootView.findViewById(id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.iv_rich_icon;
      ImageView ivRichIcon = rootView.findViewById(id);
      if (ivRichIcon == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      BLTextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      BLTextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tvDialogBody;
      TextView tvDialogBody = rootView.findViewById(id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated root is not a ConstraintLayout.
      return new DialogSplashAppPrivacyBinding((ConstraintLayout) rootView, bottomLayout,
          dialogRootView, ivRichIcon, negativeBtn, positiveBtn, tvDialogBody, tvDialogTitle);
    }
    // Runs only after a break; turns the failed id into its resource name, for example one ending
    // in id/positiveBtn, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
