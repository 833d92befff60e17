/*
 * Binds the activity_homepage_main layout to typed fields for its bottom bar and its SViewPager,
 * with a FrameLayout as the root. Both inflate overloads end in bind, which requires
 * lottie_bottom_bar, replace_view and vp_tabs to be present under the root before any binding
 * exists. The viewPager field is found under the ID vp_tabs, not under a name matching the field.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.SViewPager;
import com.quamedex.libcommon.widget.navigationbar.LottieBottomBarLayout;
import com.quamedex.modulehome.R;

public final class ActivityHomepageMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieBottomBarLayout lottieBottomBar;

  @NonNull
  public final SViewPager viewPager;

  private ActivityHomepageMainBinding(@NonNull FrameLayout rootView,
      @NonNull LottieBottomBarLayout lottieBottomBar, @NonNull FrameLayout replaceView,
      @NonNull SViewPager viewPager) {
    this.rootView = rootView;
    this.lottieBottomBar = lottieBottomBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload passes null here, so the root gets no layout parameters from a
    // parent. Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_homepage_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_bottom_bar;
      LottieBottomBarLayout lottieBottomBar = (LottieBottomBarLayout) rootView.findViewById(id);
      if (lottieBottomBar == null) {
        break missingId;
      }

      id = R.id.replace_view;
      FrameLayout replaceView = (FrameLayout) rootView.findViewById(id);
      if (replaceView == null) {
        break missingId;
      }

      id = R.id.vp_tabs;
      SViewPager viewPager = (SViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other root type fails here
      // with a ClassCastException, after all three children were found.
      return new ActivityHomepageMainBinding((FrameLayout) rootView, lottieBottomBar, replaceView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
