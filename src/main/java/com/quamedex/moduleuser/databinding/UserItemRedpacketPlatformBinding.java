/*
 * ViewBinding for an item rooted in a BLFrameLayout from the background library; getRoot returns
 * the private rootView field.
 */
package com.quamedex.moduleuser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLFrameLayout;

public final class UserItemRedpacketPlatformBinding implements ViewBinding {
  @NonNull
  private BLFrameLayout rootView;

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }
}
