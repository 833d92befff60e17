/*
 * Binds the dialog_activite_laxin layout, a LinearLayout with a close ImageView and the tv_get_red
 * TextView, to typed fields. The one-argument inflate passes no parent and no attach to the
 * three-argument one, which inflates the tree and hands its root to bind.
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
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActiviteLaxinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGetRed;

  private DialogActiviteLaxinBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGetRed) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGetRed = tvGetRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiviteLaxinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiviteLaxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the layout root
    // that bind expects. A true flag then adds that root to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.dialog_activite_laxin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiviteLaxinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_get_red;
      TextView tvGetRed = (TextView) rootView.findViewById(id);
      if (tvGetRed == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with a ClassCastException if the layout root is another
      // type.
      return new DialogActiviteLaxinBinding((LinearLayout) rootView, ivClose, tvGetRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
