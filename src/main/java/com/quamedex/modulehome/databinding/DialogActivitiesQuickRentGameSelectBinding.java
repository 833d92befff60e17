/*
 * Binds the dialog_activities_quick_rent_game_select layout, whose FrameLayout root contains a
 * dismiss LinearLayout and a RecyclerView. inflate inflates the layout and calls bind, and bind
 * resolves both views by id or throws, naming the missing one.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesQuickRentGameSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final RecyclerView rcvQuickSelect;

  private DialogActivitiesQuickRentGameSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDismiss, @NonNull RecyclerView rcvQuickSelect) {
    this.rootView = rootView;
    this.llDismiss = llDismiss;
    this.rcvQuickSelect = rcvQuickSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesQuickRentGameSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesQuickRentGameSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here, even when a parent is given; attachment happens only
    // through the addView call below.
    View root = inflater.inflate(R.layout.dialog_activities_quick_rent_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesQuickRentGameSelectBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order, ll_dismiss and then rcv_quick_select. If both are missing, the
    // message names ll_dismiss, because the first failed lookup ends the block.
    missingId: {
      id = R.id.ll_dismiss;
      LinearLayout llDismiss = (LinearLayout) rootView.findViewById(id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.rcv_quick_select;
      RecyclerView rcvQuickSelect = (RecyclerView) rootView.findViewById(id);
      if (rcvQuickSelect == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogActivitiesQuickRentGameSelectBinding((FrameLayout) rootView, llDismiss,
          rcvQuickSelect);
    }
    // This runs only after a break, when id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
