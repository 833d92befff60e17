/*
 * Returns whatever BLTextView the private root field holds as the ViewBinding root; the class
 * declares no other views.
 */
package com.quamedex.moduleshop.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

@SuppressWarnings("all")
public final class ItemTextviewSearchBinding implements ViewBinding {
  
  @NonNull
  private BLTextView root;
  
  @Override
  @NonNull
  public BLTextView getRoot() {
    return root;
  }
}
