/*
 * Binds the widget_float layout. inflate builds the view tree and passes the root to bind. bind
 * requires four children by id, including a custom InspireRedPackageWidget, before it constructs
 * the binding. The public fields expose the two images and the inner LinearLayout, and any missing
 * child makes bind throw with that child's resource name.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.quamedex.modulerent.ui.widget.InspireRedPackageWidget;

public final class WidgetFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFullGive;

  @NonNull
  public final ImageView ivFullGiveClose;

  @NonNull
  public final LinearLayout llFullGive;

  /**
   * Called only from bind, once all four lookups have returned non-null views.
   */
  private WidgetFloatBinding(@NonNull LinearLayout rootView,
      @NonNull InspireRedPackageWidget inspireRedPackageWidget, @NonNull ImageView ivFullGive,
      @NonNull ImageView ivFullGiveClose, @NonNull LinearLayout llFullGive) {
    this.rootView = rootView;
    this.ivFullGive = ivFullGive;
    this.ivFullGiveClose = ivFullGiveClose;
    this.llFullGive = llFullGive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout params; attachToParent decides
    // right after whether it is added.
    View root = inflater.inflate(R.layout.widget_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFloatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The custom widget is checked first, so if it is absent the error names it even when later
      // views are missing too.
      id = R.id.inspireRedPackageWidget;
      InspireRedPackageWidget inspireRedPackageWidget =
          (InspireRedPackageWidget) rootView.findViewById(id);
      if (inspireRedPackageWidget == null) {
        break missingId;
      }

      id = R.id.iv_full_give;
      ImageView ivFullGive = (ImageView) rootView.findViewById(id);
      if (ivFullGive == null) {
        break missingId;
      }

      id = R.id.iv_full_give_close;
      ImageView ivFullGiveClose = (ImageView) rootView.findViewById(id);
      if (ivFullGiveClose == null) {
        break missingId;
      }

      id = R.id.ll_full_give;
      LinearLayout llFullGive = (LinearLayout) rootView.findViewById(id);
      if (llFullGive == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view of another type fails here,
      // after all lookups have passed.
      return new WidgetFloatBinding((LinearLayout) rootView, inspireRedPackageWidget, ivFullGive,
          ivFullGiveClose, llFullGive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
