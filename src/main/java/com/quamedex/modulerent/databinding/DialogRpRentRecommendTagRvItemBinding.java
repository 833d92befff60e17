/*
 * Implements ViewBinding for a layout whose root is a BLTextView, returning that root from getRoot
 * with its narrow type.
 */
package com.quamedex.modulerent.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class DialogRpRentRecommendTagRvItemBinding implements ViewBinding {
  @NonNull
  private BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }
}
