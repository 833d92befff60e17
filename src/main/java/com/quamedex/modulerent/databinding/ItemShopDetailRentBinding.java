/*
 * Returns a stored LinearLayout from getRoot; the class has no child fields, only the ViewBinding
 * root accessor.
 */
package com.quamedex.modulerent.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemShopDetailRentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
