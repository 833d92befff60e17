/*
 * Meets the ViewBinding contract for another layout with a LinearLayout root, which getRoot
 * returns as it is.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBlacknameTypeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
