/*
 * Connects the views of the fragment_home_hot_game layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout detached, optionally adds
 * it to the parent, and passes the root to bind. bind looks up each required child by ID and, if
 * one is absent, fails with that ID's resource name. The root is cast to NestedFrameLayout, so the
 * layout's top element must be that type or bind throws ClassCastException.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.quamedex.modulerent.util.NestedFrameLayout;

/**
 * A view binding for layout fragment_home_hot_game.xml.
 */
public final class FragmentHomeHotGameBinding implements ViewBinding {
  /**
   * The view bind was given, cast to NestedFrameLayout, so it is the same object the caller passed
   * in.
   */
  @NonNull
  private final NestedFrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rentScreeningFragment;

  private FragmentHomeHotGameBinding(@NonNull NestedFrameLayout root,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rentScreeningFragment) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rentScreeningFragment = rentScreeningFragment;
  }

  @Override
  @NonNull
  public NestedFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeHotGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the result detached, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHotGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always uses attach false, even when attachToParent is true, so the parent
    // only informs inflation and the explicit addView below does the attaching. A true flag with a
    // null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_home_hot_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHotGameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rent_screening_fragment;
      FrameLayout rentScreeningFragment = rootView.findViewById(id);
      if (rentScreeningFragment == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, and the cast makes a root of any other type fail
      // with ClassCastException.
      return new FragmentHomeHotGameBinding((NestedFrameLayout) rootView, recyclerView,
          rentScreeningFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
