/*
 * Binds the views of layout fragment_orderdetail3: a LinearLayout root holding one RecyclerView
 * found by the ID rv_maylike. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so a binding exists only once its view has been found. A missing view ends
 * in a NullPointerException that names the ID.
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

import com.quamedex.moduleorder.R;

/**
 * Views of the third order detail page, a list of recommended accounts.
 */
public final class FragmentOrderdetail3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMaylike;

  private FragmentOrderdetail3Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMaylike) {
    this.rootView = rootView;
    this.rvMaylike = rvMaylike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderdetail3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderdetail3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout_ attributes become params for that parent, but
    // never attaches here. Attaching is done by hand below, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_orderdetail3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderdetail3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_maylike;
      RecyclerView rvMaylike = rootView.findViewById(id);
      if (rvMaylike == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentOrderdetail3Binding((LinearLayout) rootView, rvMaylike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
