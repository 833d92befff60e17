/*
 * Binds the fragment_submit_order layout, whose LinearLayout root is the only view the binding
 * holds. Both inflate overloads delegate to bind, which checks for null, casts the root and wraps
 * it.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;

public final class FragmentSubmitOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the sole factory; the root is stored as given.
   */
  private FragmentSubmitOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; parent, if given, must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitOrderBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView first, this check is what stops a null from being
    // cast, which would succeed, and wrapped into a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new FragmentSubmitOrderBinding((LinearLayout) rootView);
  }
}
