/*
 * Returns its BLTextView root from getRoot, meeting the ViewBinding contract with no child view
 * fields or lookups.
 */
package com.quamedex.modulerent.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemGameSearchHotWordBinding implements ViewBinding {
  @NonNull
  private BLTextView rootView;

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }
}
