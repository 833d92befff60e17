/*
 * ViewBinding for a FrameLayout-rooted item; getRoot returns the private rootView field, the only
 * view reference held.
 */
package com.quamedex.moduleuser.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserItemRedpacketShopBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
