/*
 * Binds the fragment_tenantleaseorder_ad layout: a LinearLayout root holding a RecyclerView and a
 * QMUIPullRefreshLayout, both exposed as final fields. The only inflate overload takes parent and
 * attachToParent explicitly and passes the inflated root to bind. bind looks up both ids and
 * either builds the binding or throws with the name of the first id that is absent.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.moduleorder.R;

public final class FragmentTenantleaseorderAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view found under leaseorderfragment_rcv; callers set its adapter and layout manager
   * through this field.
   */
  @NonNull
  public final RecyclerView leaseorderfragmentRcv;

  /**
   * Typed as the project's QMUIPullRefreshLayout, so the layout must declare pull_refresh_layout
   * with that class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final QMUIPullRefreshLayout pullRefreshLayout;

  /**
   * Private; views arrive from bind in this positional order and are assigned to the final fields.
   */
  private FragmentTenantleaseorderAdBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView leaseorderfragmentRcv,
      @NonNull QMUIPullRefreshLayout pullRefreshLayout) {
    this.rootView = rootView;
    this.leaseorderfragmentRcv = leaseorderfragmentRcv;
    this.pullRefreshLayout = pullRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers always state a parent, which may be null,
   * and whether to attach.
   */
  @NonNull
  public static FragmentTenantleaseorderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; attaching happens just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tenantleaseorder_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantleaseorderAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // leaseorderfragment_rcv is checked before pull_refresh_layout, so a layout lacking both
      // reports the RecyclerView's id.
      id = R.id.leaseorderfragment_rcv;
      RecyclerView leaseorderfragmentRcv = rootView.findViewById(id);
      if (leaseorderfragmentRcv == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      QMUIPullRefreshLayout pullRefreshLayout = rootView.findViewById(id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type fails here with
      // ClassCastException.
      return new FragmentTenantleaseorderAdBinding((LinearLayout) rootView, leaseorderfragmentRcv,
          pullRefreshLayout);
    }
    // Reached only through a break, with id holding the lookup that returned null, so the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
