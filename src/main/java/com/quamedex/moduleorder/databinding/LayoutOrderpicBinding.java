/*
 * Implements ViewBinding for a layout whose root is a PhotoView, which getRoot returns from the
 * rootView field.
 */
package com.quamedex.moduleorder.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;

public final class LayoutOrderpicBinding implements ViewBinding {
  @NonNull
  private PhotoView rootView;

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }
}
