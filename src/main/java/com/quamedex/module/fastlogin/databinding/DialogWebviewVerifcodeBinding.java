/*
 * Holds a LinearLayout root for the ViewBinding contract and returns it from getRoot; it has no
 * factory methods and no child view references.
 */
package com.quamedex.module.fastlogin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogWebviewVerifcodeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
