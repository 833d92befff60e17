/*
 * Wraps the activity_splash_door layout, whose root is a FrameLayout, in a binding that exposes
 * only that root. No children are looked up, so bind cannot fail on a missing ID.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class ActivitySplashDoorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySplashDoorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashDoorBinding bind(@NonNull View rootView) {
    // With no child IDs to check, a null root is the only case rejected here, by an exception
    // whose message is just rootView. A root that is not a FrameLayout fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySplashDoorBinding((FrameLayout) rootView);
  }
}
