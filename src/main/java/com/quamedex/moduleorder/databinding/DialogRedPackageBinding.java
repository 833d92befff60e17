/*
 * Binds the views of the layout dialog_red_package, including a RecyclerView, to typed fields
 * under a LinearLayout root. inflate creates the tree, attaches it only on request, and then calls
 * bind. bind demands four ids in sequence, and a missing one ends the search with a
 * NullPointerException carrying that id's resource name.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

public final class DialogRedPackageBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rcvSetMeal;

  @NonNull
  public final BLTextView tvOk;

  /**
   * Called only by bind, after every lookup has returned a non-null view.
   */
  private DialogRedPackageBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivCancel,
      @NonNull RecyclerView rcvSetMeal, @NonNull BLTextView tvOk, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivCancel = ivCancel;
    this.rcvSetMeal = rcvSetMeal;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout parameters from parent but is added to it only in the next step,
    // which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Searching stops at the first absent id, in the order iv_cancel, rcv_set_meal, tv_ok,
    // tv_title, and the break carries that id to the throw.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rcv_set_meal;
      RecyclerView rcvSetMeal = rootView.findViewById(id);
      if (rcvSetMeal == null) {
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogRedPackageBinding((LinearLayout) rootView, ivCancel, rcvSetMeal, tvOk,
          tvTitle);
    }
    // For a missing rcv_set_meal, for example, id is R.id.rcv_set_meal and the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
