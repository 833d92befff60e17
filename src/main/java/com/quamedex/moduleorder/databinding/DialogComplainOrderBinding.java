/*
 * Binds the dialog_complain_order layout, rooted at a LinearLayout, to typed final fields. inflate
 * builds the tree and gives its root to bind. bind requires four ids, two as BLTextViews, and
 * checks them in a fixed order. It throws naming the first id not found, otherwise it builds the
 * holder whose getRoot returns the root.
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

public final class DialogComplainOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BLTextView btnDialogKf;

  @NonNull
  public final BLTextView btnDialogTs;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after null checks, so every field is non-null for the holder's lifetime.
   */
  private DialogComplainOrderBinding(@NonNull LinearLayout root, @NonNull BLTextView btnDialogKf,
      @NonNull BLTextView btnDialogTs, @NonNull TextView tvDialogMsg, @NonNull TextView tvTips) {
    this.root = root;
    this.btnDialogKf = btnDialogKf;
    this.btnDialogTs = btnDialogTs;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogComplainOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root for bind; LayoutParams still come
    // from parent if given.
    View root = inflater.inflate(R.layout.dialog_complain_order, parent, false);
    // parent must be non-null on this path because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplainOrderBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // Eg: if tv_dialog_msg is the first absent view, the two button lookups pass and id stays
    // R.id.tv_dialog_msg for the message.
    missingId: {
      id = R.id.btn_dialog_kf;
      // A view with this id of any type other than BLTextView fails the cast with
      // ClassCastException, not the missing-view message.
      BLTextView btnDialogKf = (BLTextView) rootView.findViewById(id);
      if (btnDialogKf == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ts;
      BLTextView btnDialogTs = (BLTextView) rootView.findViewById(id);
      if (btnDialogTs == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = (TextView) rootView.findViewById(id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogComplainOrderBinding((LinearLayout) rootView, btnDialogKf, btnDialogTs,
          tvDialogMsg, tvTips);
    }
    // getResourceName turns the int id into a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
