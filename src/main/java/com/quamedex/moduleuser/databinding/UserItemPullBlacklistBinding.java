/*
 * ViewBinding for a LinearLayout-rooted item; getRoot returns the private rootView field, its
 * single view reference.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemPullBlacklistBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
