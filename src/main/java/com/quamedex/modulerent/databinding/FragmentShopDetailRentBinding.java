/*
 * Binds fragment_shop_detail_rent, whose whole layout is a single RecyclerView. bind does no
 * lookups: it casts the given root and uses it both as the root and as recyclerView, so the two
 * always refer to the same view.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

/**
 * A view binding for layout fragment_shop_detail_rent.xml.
 */
public final class FragmentShopDetailRentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentShopDetailRentBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopDetailRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopDetailRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling bindings, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_detail_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopDetailRentBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is rejected here with a
    // NullPointerException carrying the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView makes this cast throw ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentShopDetailRentBinding((RecyclerView) rootView, recyclerView);
  }
}
