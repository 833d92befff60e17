/*
 * Binds the recharge-state layout, whose root is a LinearLayout, to four typed views. Both inflate
 * overloads inflate activity_recharge_state and pass the root to bind, which looks up each ID in
 * order and either returns a binding or throws a NullPointerException naming the first missing ID.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulepay.R;

public final class ActivityRechargeStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ActivityRechargeStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull TitleBar titleBar, @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.titleBar = titleBar;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attachToParent true needs a
    // non-null parent, which then gets the root added.
    View root = inflater.inflate(R.layout.activity_recharge_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeStateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can name the ID whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityRechargeStateBinding((LinearLayout) rootView, ivState, titleBar, tvState,
          tvTime);
    }
    // If both iv_state and tv_time are absent, only iv_state is reported, since lookups stop at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
