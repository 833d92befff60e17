/*
 * Holds a FrameLayout root view and returns it from getRoot, which fully implements the
 * ViewBinding interface here.
 */
package com.quamedex.modulerent.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RentLayoutRentRecommendXbanneItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
