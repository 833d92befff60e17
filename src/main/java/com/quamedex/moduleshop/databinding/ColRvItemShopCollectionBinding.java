/*
 * Implements ViewBinding with a single LinearLayout root field returned by getRoot; it declares no
 * inflate or bind factory.
 */
package com.quamedex.moduleshop.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ColRvItemShopCollectionBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
