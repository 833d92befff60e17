/*
 * Exposes a LinearLayout root through the ViewBinding interface, with getRoot returning the
 * rootView field as stored.
 */
package com.quamedex.modulehome.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FloatActivitiesRechargeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
