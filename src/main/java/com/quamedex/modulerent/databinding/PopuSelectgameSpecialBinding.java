/*
 * Returns its LinearLayout root from getRoot, the single method the ViewBinding interface
 * declares, and has no other members.
 */
package com.quamedex.modulerent.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopuSelectgameSpecialBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
