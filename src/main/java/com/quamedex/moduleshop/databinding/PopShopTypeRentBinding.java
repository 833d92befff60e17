/*
 * Returns whatever RelativeLayout the private root field holds as the ViewBinding root; no other
 * views are declared.
 */
package com.quamedex.moduleshop.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class PopShopTypeRentBinding implements ViewBinding {
  
  @NonNull
  private RelativeLayout root;
  
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
