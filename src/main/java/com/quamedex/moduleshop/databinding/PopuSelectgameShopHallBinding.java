/*
 * Returns whatever LinearLayout the private root field holds as the ViewBinding root; no other
 * views are declared.
 */
package com.quamedex.moduleshop.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class PopuSelectgameShopHallBinding implements ViewBinding {
  
  @NonNull
  private LinearLayout root;
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
