/*
 * Holds a BLTextView as the root view and returns it from getRoot, which satisfies the single
 * ViewBinding method.
 */
package com.quamedex.modulerent.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemAppraiseTagBinding implements ViewBinding {
  @NonNull
  private BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }
}
