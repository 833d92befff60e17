/*
 * Binds the app_kfpj_dialog layout, whose root is a BLLinearLayout, to typed final fields. inflate
 * builds the tree and passes its root to bind, which requires four ids below it. bind throws
 * naming the first id it cannot find, else it builds the holder that getRoot exposes.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;

public final class AppKfpjDialogBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout root;

  @NonNull
  public final TextView btnIKonw;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContent;

  private AppKfpjDialogBinding(@NonNull BLLinearLayout root, @NonNull TextView btnIKonw,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnIKonw = btnIKonw;
    this.llClose = llClose;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppKfpjDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, which bind needs; the parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.app_kfpj_dialog, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppKfpjDialogBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // Lookups go in order; e.g. when only tv_title is absent, the three earlier ones pass and the
    // throw names tv_title.
    missingId: {
      id = R.id.btn_i_konw;
      TextView btnIKonw = (TextView) rootView.findViewById(id);
      if (btnIKonw == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be this layout's BLLinearLayout root, or the cast throws ClassCastException.
      return new AppKfpjDialogBinding((BLLinearLayout) rootView, btnIKonw, llClose, llContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
