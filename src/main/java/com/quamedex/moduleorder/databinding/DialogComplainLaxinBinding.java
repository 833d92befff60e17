/*
 * Binds the dialog_complain_laxin layout, with a LinearLayout root, to typed final fields. inflate
 * produces the tree and hands its root to bind, which searches below it for five ids, two of which
 * must be BLTextViews. The first absent id stops the search and is reported in a
 * NullPointerException. Otherwise the private constructor receives the views and getRoot returns
 * the root.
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
import com.noober.background.view.BLTextView;

public final class DialogComplainLaxinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final BLTextView btnDialogCancel;

  @NonNull
  public final BLTextView btnDialogOk;

  @NonNull
  public final TextView tvDialogMsg;

  private DialogComplainLaxinBinding(@NonNull LinearLayout root, @NonNull TextView btnClose,
      @NonNull BLTextView btnDialogCancel, @NonNull BLTextView btnDialogOk,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.tvDialogMsg = tvDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogComplainLaxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts; with true it
    // would return the parent.
    View root = inflater.inflate(R.layout.dialog_complain_laxin, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplainLaxinBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // Order sets which id is reported; e.g. if btn_dialog_ok and tv_title are both absent, the
    // message names btn_dialog_ok, the third checked.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      // A view with this id that is not a BLTextView fails the cast with ClassCastException
      // instead.
      BLTextView btnDialogCancel = (BLTextView) rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      BLTextView btnDialogOk = (BLTextView) rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = (TextView) rootView.findViewById(id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or the cast throws.
      return new DialogComplainLaxinBinding((LinearLayout) rootView, btnClose, btnDialogCancel,
          btnDialogOk, tvDialogMsg, tvTitle);
    }
    // getResourceName maps the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
