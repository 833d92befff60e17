/*
 * Implements ViewBinding with a RelativeLayout root; getRoot returns the rootView field, and no
 * child views are exposed here.
 */
package com.quamedex.moduleorder.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TenantleaseOrderRecAdHeadViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
