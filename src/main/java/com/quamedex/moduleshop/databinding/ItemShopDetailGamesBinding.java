/*
 * Returns whatever FrameLayout the private root field holds as the ViewBinding root; no other
 * views are declared.
 */
package com.quamedex.moduleshop.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class ItemShopDetailGamesBinding implements ViewBinding {
  
  @NonNull
  private FrameLayout root;
  
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
