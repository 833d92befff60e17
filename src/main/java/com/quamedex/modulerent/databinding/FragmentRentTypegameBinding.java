/*
 * Binds fragment_rent_typegame, a RelativeLayout root with a RecyclerView, a pull-to-refresh
 * wrapper, a SlideLetterSortBar and a BLTextView. The inflate overloads hand a detached,
 * optionally attached root to bind. bind resolves four IDs in order and throws with the first one
 * missing.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.SlideLetterSortBar;
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;
import com.noober.background.view.BLTextView;

/**
 * A view binding for layout fragment_rent_typegame.xml.
 */
public final class FragmentRentTypegameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  /**
   * Filled from the view under sc_game, passed through the constructor as letterSortBar.
   */
  @NonNull
  public final SlideLetterSortBar scGame;

  /**
   * Filled from the view under tv_game.
   */
  @NonNull
  public final BLTextView gameText;

  private FragmentRentTypegameBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView recyclerView, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull SlideLetterSortBar letterSortBar, @NonNull BLTextView gameText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scGame = letterSortBar;
    this.gameText = gameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRentTypegameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentTypegameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_rent_typegame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentTypegameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // This ID is camelCase recyclerView while the refresh layout's is refresh_layout, and each
      // must match the layout's spelling exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      QMUIPullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sc_game;
      SlideLetterSortBar letterSortBar = rootView.findViewById(id);
      if (letterSortBar == null) {
        break missingId;
      }

      id = R.id.tv_game;
      BLTextView gameText = rootView.findViewById(id);
      if (gameText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a missing ID is reported before a wrong root type
      // would be.
      return new FragmentRentTypegameBinding((RelativeLayout) rootView, recyclerView, refreshLayout,
          letterSortBar, gameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
