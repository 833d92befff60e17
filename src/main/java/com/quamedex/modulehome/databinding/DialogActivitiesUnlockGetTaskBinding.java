/*
 * Binds the dialog_activities_unlock_get_task layout, whose FrameLayout root holds a Button, a
 * cancel ImageView and description and price TextViews. inflate inflates the layout and calls
 * bind, which resolves the four views in order or throws NullPointerException naming the first one
 * absent.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesUnlockGetTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGetTask;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  private DialogActivitiesUnlockGetTaskBinding(@NonNull FrameLayout rootView,
      @NonNull Button btGetTask, @NonNull ImageView ivCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btGetTask = btGetTask;
    this.ivCancel = ivCancel;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesUnlockGetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesUnlockGetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, attachToParent must be false, because the attach step calls addView on
    // parent.
    View root = inflater.inflate(R.layout.dialog_activities_unlock_get_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesUnlockGetTaskBinding bind(@NonNull View rootView) {
    int id;
    // bt_get_task is looked up first and tv_price last. Only the first missing id is reported, so
    // after adding that view, a second missing one surfaces on the next call.
    missingId: {
      id = R.id.bt_get_task;
      Button btGetTask = (Button) rootView.findViewById(id);
      if (btGetTask == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a FrameLayout to pass this cast, which matches the return type of
      // getRoot.
      return new DialogActivitiesUnlockGetTaskBinding((FrameLayout) rootView, btGetTask, ivCancel,
          tvDesc, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
