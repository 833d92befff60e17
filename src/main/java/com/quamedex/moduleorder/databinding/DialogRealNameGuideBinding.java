/*
 * Binds the four required views of the layout dialog_real_name_guide, an image and three text
 * views under a FrameLayout root, to public fields. inflate builds the tree and passes it to bind,
 * optionally after adding it to parent. bind looks up each id in order and constructs the instance
 * only when all four are present; otherwise it throws with the first missing id's resource name.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

public final class DialogRealNameGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivHotPackage;

  @NonNull
  public final BLTextView tvAgree;

  @NonNull
  public final BLTextView tvDisagree;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances exist only after bind has confirmed that all four views are present.
   */
  private DialogRealNameGuideBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView ivHotPackage, @NonNull BLTextView tvAgree, @NonNull BLTextView tvDisagree,
      @NonNull TextView tvTip) {
    this.rootLayout = rootLayout;
    this.ivHotPackage = ivHotPackage;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRealNameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; when attachToParent is true the root is added
    // explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_real_name_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealNameGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run iv_hot_package, tv_agree, tv_disagree, tv_tip. The first null result breaks out
    // with id on that entry, and later ids are not searched.
    missingId: {
      id = R.id.iv_hot_package;
      ImageView ivHotPackage = rootView.findViewById(id);
      if (ivHotPackage == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      BLTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      BLTextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout or this cast throws ClassCastException.
      return new DialogRealNameGuideBinding((FrameLayout) rootView, ivHotPackage, tvAgree,
          tvDisagree, tvTip);
    }
    // Reached only by a break, so id is never one of the views that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
