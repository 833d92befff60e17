/*
 * Binds fragment_rent, a CoordinatorLayout root with an AppBarLayout, a collapsing FrameLayout
 * with its title, a pinned Toolbar and a search label. inflate creates the detached root,
 * optionally adds it to the parent, and passes it to bind. bind resolves six child IDs in order
 * and throws with the first missing one's resource name. The root is cast to CoordinatorLayout, so
 * the layout's top element must be one.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;

/**
 * A view binding for layout fragment_rent.xml.
 */
public final class FragmentRentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout collapseLayout;

  @NonNull
  public final TextView collapseTitleLabel;

  @NonNull
  public final Toolbar pinToolBar;

  @NonNull
  public final BLTextView rentSearchView;

  /**
   * The toolbar argument is stored as pinToolBar and collapseTitle as collapseTitleLabel. bind
   * passes arguments by position, so its call must keep this parameter order.
   */
  private FragmentRentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout collapseLayout, @NonNull TextView collapseTitle,
      @NonNull Toolbar toolbar, @NonNull FrameLayout rentGameContainer,
      @NonNull BLTextView rentSearchView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.collapseLayout = collapseLayout;
    this.collapseTitleLabel = collapseTitle;
    this.pinToolBar = toolbar;
    this.rentSearchView = rentSearchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent is required, since it then receives addView.
    View root = inflater.inflate(R.layout.fragment_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // These IDs are camelCase and spelled the same as the field names.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapseLayout;
      FrameLayout collapseLayout = rootView.findViewById(id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.collapseTitleLabel;
      TextView collapseTitle = rootView.findViewById(id);
      if (collapseTitle == null) {
        break missingId;
      }

      id = R.id.pinToolBar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rentGameContainer is required, so if the layout lacks it bind throws even when the other
      // five views exist.
      id = R.id.rentGameContainer;
      FrameLayout rentGameContainer = rootView.findViewById(id);
      if (rentGameContainer == null) {
        break missingId;
      }

      id = R.id.rentSearchView;
      BLTextView rentSearchView = rootView.findViewById(id);
      if (rentSearchView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new FragmentRentBinding((CoordinatorLayout) rootView, appBarLayout, collapseLayout,
          collapseTitle, toolbar, rentGameContainer, rentSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
