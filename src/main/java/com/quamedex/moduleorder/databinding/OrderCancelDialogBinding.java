/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the rootView field and no child
 * views are exposed.
 */
package com.quamedex.moduleorder.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OrderCancelDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
