/*
 * Binds an already inflated search include, whose root is a BLLinearLayout holding an
 * AutoCompleteTextView and a clear-input ImageView. There is no inflate method, so the caller must
 * obtain the view elsewhere and pass it to bind. bind finds the two children by ID and throws with
 * the missing one's resource name.
 */
package com.quamedex.modulerent.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

/**
 * A view binding for the rent search include layout.
 */
public final class IncludeViewRentSearchBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout root;

  @NonNull
  public final AutoCompleteTextView autoView;

  @NonNull
  public final ImageView imgInputdel;

  /**
   * The same object as getRoot(), because bind casts rootView once for each.
   */
  @NonNull
  public final BLLinearLayout container;

  private IncludeViewRentSearchBinding(@NonNull BLLinearLayout root,
      @NonNull AutoCompleteTextView searchView, @NonNull ImageView clearImage,
      @NonNull BLLinearLayout container) {
    this.root = root;
    this.autoView = searchView;
    this.imgInputdel = clearImage;
    this.container = container;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeViewRentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.autoView;
      AutoCompleteTextView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // Looked up after autoView, so if both are missing the error names autoView.
      id = R.id.img_inputdel;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      // The cast needs no lookup because the container is the root. A root of another type throws
      // ClassCastException here, after both children were found.
      BLLinearLayout container = (BLLinearLayout) rootView;

      return new IncludeViewRentSearchBinding((BLLinearLayout) rootView, searchView, clearImage,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
