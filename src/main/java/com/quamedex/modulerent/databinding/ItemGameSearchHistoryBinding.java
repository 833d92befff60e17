/*
 * Holds a BLTextView root view and hands it out through getRoot, the only method that ViewBinding
 * defines.
 */
package com.quamedex.modulerent.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemGameSearchHistoryBinding implements ViewBinding {
  @NonNull
  private BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }
}
