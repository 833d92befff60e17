/*
 * Binds the dialog_young_mode layout to its button and two text views. The inflate overloads build
 * the views and pass the root to bind. bind looks up the three ids in order and returns a binding
 * only if all exist and the root is a FrameLayout.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLTextView;

public final class DialogYoungModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnDialogOk;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvYoungMode;

  /**
   * Only bind calls this, after each of the three lookups returned non-null.
   */
  private DialogYoungModeBinding(@NonNull FrameLayout rootView, @NonNull BLTextView btnDialogOk,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvYoungMode) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.tvDialogMsg = tvDialogMsg;
    this.tvYoungMode = tvYoungMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoungModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is returned and then added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_young_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoungModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null result breaks out with id set to that lookup, skipping the return below;
    // tv_dialog_msg missing, for instance, is reported even if tv_young_mode is also missing.
    missingId: {
      id = R.id.btn_dialog_ok;
      BLTextView btnDialogOk = rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = rootView.findViewById(id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_young_mode;
      TextView tvYoungMode = rootView.findViewById(id);
      if (tvYoungMode == null) {
        break missingId;
      }

      return new DialogYoungModeBinding((FrameLayout) rootView, btnDialogOk, tvDialogMsg,
          tvYoungMode);
    }
    // Names the failed id through its resource name in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
