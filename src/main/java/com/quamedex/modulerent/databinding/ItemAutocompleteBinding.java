/*
 * Keeps a TextView root and returns it from getRoot, which is all the ViewBinding interface asks
 * for.
 */
package com.quamedex.modulerent.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAutocompleteBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
