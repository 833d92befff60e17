/*
 * Binds the fragment_rent_account_screening layout, a FrameLayout root holding four filter labels
 * and their row layouts. Unlike most of its siblings it has only the three-argument inflate, so a
 * caller always states the parent and whether to attach. bind requires eight child IDs to exist
 * before it builds the binding, and fails on the first absent one with its resource name.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

/**
 * A view binding for layout fragment_rent_account_screening.xml.
 */
public final class FragmentRentAccountScreeningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Holds the same object as the root, because bind casts rootView once and passes it both as root
   * and as container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView itemComplexFilter;

  @NonNull
  public final TextView itemGameFilter;

  @NonNull
  public final TextView itemGameServerFilter;

  @NonNull
  public final TextView itemSortFilter;

  /**
   * Holds the view found under ll_game. It reaches this field through the constructor parameter
   * named complexLayout, which bind fills with gameLayout.
   */
  @NonNull
  public final LinearLayout llGame;

  private FragmentRentAccountScreeningBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout container, @NonNull TextView complexFilter,
      @NonNull TextView gameFilter, @NonNull TextView gameServerFilter,
      @NonNull TextView sortFilter, @NonNull LinearLayout complexLayoutView,
      @NonNull LinearLayout complexLayout, @NonNull LinearLayout gameServerLayout,
      @NonNull LinearLayout sortLayout) {
    this.root = root;
    this.container = container;
    this.itemComplexFilter = complexFilter;
    this.itemGameFilter = gameFilter;
    this.itemGameServerFilter = gameServerFilter;
    this.itemSortFilter = sortFilter;
    this.llGame = complexLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRentAccountScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument inflate here, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_rent_account_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentAccountScreeningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Taken from rootView before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException here rather than producing a missing-ID error.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups run in order: the four filter labels, then the rows ll_complex, ll_game,
      // ll_game_server and ll_sort. The first null decides which ID is reported.
      id = R.id.item_complex_filter;
      TextView complexFilter = rootView.findViewById(id);
      if (complexFilter == null) {
        break missingId;
      }

      id = R.id.item_game_filter;
      TextView gameFilter = rootView.findViewById(id);
      if (gameFilter == null) {
        break missingId;
      }

      id = R.id.item_game_server_filter;
      TextView gameServerFilter = rootView.findViewById(id);
      if (gameServerFilter == null) {
        break missingId;
      }

      id = R.id.item_sort_filter;
      TextView sortFilter = rootView.findViewById(id);
      if (sortFilter == null) {
        break missingId;
      }

      id = R.id.ll_complex;
      LinearLayout complexLayoutView = rootView.findViewById(id);
      if (complexLayoutView == null) {
        break missingId;
      }

      // This row, not ll_complex, is what ends up in llGame.
      id = R.id.ll_game;
      LinearLayout gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.ll_game_server;
      LinearLayout gameServerLayout = rootView.findViewById(id);
      if (gameServerLayout == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      return new FragmentRentAccountScreeningBinding((FrameLayout) rootView, container,
          complexFilter, gameFilter, gameServerFilter, sortFilter, complexLayoutView,
          gameLayout, gameServerLayout, sortLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
