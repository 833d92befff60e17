/*
 * Implements ViewBinding with only a root: getRoot returns the FrameLayout held in rootView, and
 * the binding has no child view fields.
 */
package com.quamedex.moduleorder.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemNewleaseorderListBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
