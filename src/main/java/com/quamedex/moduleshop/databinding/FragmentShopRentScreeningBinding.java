/*
 * Gathers the fragment_shop_rent_screening layout, whose LinearLayout root must contain five views
 * under ll_type, tab_screen_gameinfo, tab_screen_sort, tab_screen_type and tab_type. bind checks
 * all five in that order before it builds anything, and throws naming the first absent id. The
 * binding then exposes the gameinfo, sort and type screen tabs as public TextView fields. A caller
 * reaches bind through inflate, which inflates detached and attaches only on request.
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
public final class FragmentShopRentScreeningBinding implements ViewBinding {
  
  @NonNull
  private final LinearLayout root;
  
  @NonNull
  public final TextView tabScreenGameinfo;
  
  @NonNull
  public final TextView tabScreenSort;
  
  @NonNull
  public final TextView tabScreenType;
  
  /**
   * Receives the five views in lookup order, each already checked non-null by bind, and stores the
   * three screen tabs.
   */
  private FragmentShopRentScreeningBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llType, @NonNull TextView gameInfoTab, @NonNull TextView sortTab,
      @NonNull TextView typeTab, @NonNull TextView tabType) {
    this.root = root;
    this.tabScreenGameinfo = gameInfoTab;
    this.tabScreenSort = sortTab;
    this.tabScreenType = typeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShopRentScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopRentScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's root, not the
    // parent, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_shop_rent_screening, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopRentScreeningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters for the error: with tab_screen_sort and tab_type both absent, the exception
      // names tab_screen_sort, because it is checked earlier.
      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tab_screen_gameinfo;
      TextView gameInfoTab = rootView.findViewById(id);
      if (gameInfoTab == null) {
        break missingId;
      }

      id = R.id.tab_screen_sort;
      TextView sortTab = rootView.findViewById(id);
      if (sortTab == null) {
        break missingId;
      }

      id = R.id.tab_screen_type;
      TextView typeTab = rootView.findViewById(id);
      if (typeTab == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TextView tabType = rootView.findViewById(id);
      if (tabType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentShopRentScreeningBinding((LinearLayout) rootView, llType, gameInfoTab,
          sortTab, typeTab, tabType);
    }
    // id holds the id whose lookup failed, turned into its package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
