/*
 * Binds the fragment_app_guide layout to its pager and jump button. The inflate overloads build
 * the views from the layout resource and hand the root to bind. bind requires both ids and a
 * RelativeLayout root before constructing the binding. The viewPager field is filled from the id
 * splash_viewpage, so a rename on either side must be matched on the other.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLTextView;

public final class FragmentAppGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final BLTextView tvJump;

  /**
   * Called only from bind, once both views are known to be non-null.
   */
  private FragmentAppGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPager, @NonNull BLTextView tvJump) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root while parent still supplies layout
    // params; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_app_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If the pager lookup fails, the break leaves id at splash_viewpage and tv_jump is never
    // checked.
    missingId: {
      id = R.id.splash_viewpage;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      BLTextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentAppGuideBinding((RelativeLayout) rootView, viewPager, tvJump);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
