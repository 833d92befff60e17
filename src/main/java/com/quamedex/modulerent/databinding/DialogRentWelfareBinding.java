/*
 * Binds the dialog_rent_welfare layout, exposing its close image and the RecyclerView found under
 * rv_shop_red_package. inflate builds the tree from the layout and delegates to bind. bind
 * resolves both children by ID, in order, and either returns the binding or throws, naming the
 * first missing ID.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

public final class DialogRentWelfareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvShopRedPackage;

  private DialogRentWelfareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvShopRedPackage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvShopRedPackage = rvShopRedPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the root take layout params from that parent;
    // when attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_rent_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRentWelfareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run close image first, then list. A break leaves id at the failed lookup, so a
    // layout lacking both views reports only R.id.iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_shop_red_package;
      RecyclerView rvShopRedPackage = rootView.findViewById(id);
      if (rvShopRedPackage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogRentWelfareBinding((LinearLayout) rootView, ivClose, rvShopRedPackage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
