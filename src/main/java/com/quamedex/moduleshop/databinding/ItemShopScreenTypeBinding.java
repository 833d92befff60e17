/*
 * Returns whatever TextView the private root field holds as the ViewBinding root; no other views
 * are declared.
 */
package com.quamedex.moduleshop.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class ItemShopScreenTypeBinding implements ViewBinding {
  
  @NonNull
  private TextView root;
  
  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }
}
