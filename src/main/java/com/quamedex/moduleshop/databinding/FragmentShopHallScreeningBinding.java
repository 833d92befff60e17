/*
 * Gathers the fragment_shop_hall_screening layout, a LinearLayout root holding two TextViews found
 * under tab_sort and tab_type. inflate builds the view tree and hands it to bind, which checks
 * both ids in turn and either builds the binding or throws, naming the id that was absent.
 */
package com.quamedex.moduleshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleshop.R;

@SuppressWarnings("all")
public final class FragmentShopHallScreeningBinding implements ViewBinding {
  
  @NonNull
  private final LinearLayout root;
  
  @NonNull
  public final TextView tabSort;
  
  @NonNull
  public final TextView tabType;
  
  private FragmentShopHallScreeningBinding(@NonNull LinearLayout root, @NonNull TextView sortTab,
      @NonNull TextView typeTab) {
    this.root = root;
    this.tabSort = sortTab;
    this.tabType = typeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopHallScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopHallScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root; the optional add happens next, so bind
    // never receives the parent.
    View root = inflater.inflate(R.layout.fragment_shop_hall_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopHallScreeningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // tab_sort is checked first, so if both tabs are absent the error names tab_sort.
      id = R.id.tab_sort;
      TextView sortTab = rootView.findViewById(id);
      if (sortTab == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TextView typeTab = rootView.findViewById(id);
      if (typeTab == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentShopHallScreeningBinding((LinearLayout) rootView, sortTab, typeTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
