/*
 * Holds a RecyclerView as the root view and returns it from getRoot, the only method ViewBinding
 * requires.
 */
package com.quamedex.modulerent.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemSideHotGamesBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
