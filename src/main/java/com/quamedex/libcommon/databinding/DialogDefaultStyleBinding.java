/*
 * Binds the dialog_default_style layout, whose root must be a LinearLayout, to typed fields for
 * its button row, the two buttons, the title and the body. inflate builds the view tree and passes
 * its root to bind. bind resolves each ID in turn and either returns the finished binding or
 * throws with the name of the first missing ID.
 */
package com.quamedex.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.R;

/**
 * Views of the default dialog: title, body and a bottom row of two buttons.
 */
public final class DialogDefaultStyleBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach the root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogDefaultStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView negativeBtn,
      @NonNull TextView positiveBtn, @NonNull TextView tvDialogBody,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the root is added afterwards,
    // so bind always receives the inflated layout itself.
    View root = inflater.inflate(R.layout.dialog_default_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // Each failed findViewById breaks out of this block while id still holds the ID just tried, so
    // the code after the block names exactly that view.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_body;
      TextView tvDialogBody = rootView.findViewById(id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DialogDefaultStyleBinding((LinearLayout) rootView, bottomLayout, negativeBtn,
          positiveBtn, tvDialogBody, tvDialogTitle);
    }
    // For a missing positive_btn, the message ends with the full resource name, such as
    // package:id/positive_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
