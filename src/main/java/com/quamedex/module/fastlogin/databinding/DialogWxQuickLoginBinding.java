/*
 * Binds the dialog_wx_quick_login layout to a progress bar, two hint texts and a progress text
 * under a LinearLayout root. inflate builds the tree and calls bind, which looks up each child by
 * ID and throws a NullPointerException naming the first one not found.
 */
package com.quamedex.module.fastlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.module.fastlogin.R;

public final class DialogWxQuickLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText1;

  @NonNull
  public final TextView hintText2;

  /**
   * Bound from the ID tv_pb, which bind looks up last.
   */
  @NonNull
  public final TextView progressText;

  private DialogWxQuickLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView hintText1, @NonNull TextView hintText2,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.hintText1 = hintText1;
    this.hintText2 = hintText2;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView call below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wx_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxQuickLoginBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break from this block leaves the ID of the missing
    // view for the exception after it.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView hintText1 = rootView.findViewById(id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView hintText2 = rootView.findViewById(id);
      if (hintText2 == null) {
        break missingId;
      }

      id = R.id.tv_pb;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogWxQuickLoginBinding((LinearLayout) rootView, progressBar, hintText1,
          hintText2, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
