/*
 * Implements ViewBinding with only a root: getRoot returns the LinearLayout held in rootView, and
 * the binding has no child view fields.
 */
package com.quamedex.moduleorder.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemXuzuDetailBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
