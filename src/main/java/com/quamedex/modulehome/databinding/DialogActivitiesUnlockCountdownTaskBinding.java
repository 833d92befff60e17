/*
 * Binds the dialog_activities_unlock_countdown_task layout under a LinearLayout root. It exposes a
 * cancel icon, a RecyclerView, a description text and six text views named in hour, minute and
 * second pairs, each pair split into decade and unit. inflate produces the root and delegates to
 * bind. bind resolves all nine views in order, or throws NullPointerException naming the first
 * missing id, so callers never see a partly filled binding.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesUnlockCountdownTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rcvRedlist;

  @NonNull
  public final TextView tvHourDecade;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinuteDecade;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvSecondDecade;

  @NonNull
  public final TextView tvSecondUnit;

  @NonNull
  public final TextView tvUnlockDec;

  private DialogActivitiesUnlockCountdownTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull RecyclerView rcvRedlist, @NonNull TextView tvHourDecade,
      @NonNull TextView tvHourUnit, @NonNull TextView tvMinuteDecade,
      @NonNull TextView tvMinuteUnit, @NonNull TextView tvSecondDecade,
      @NonNull TextView tvSecondUnit, @NonNull TextView tvUnlockDec) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rcvRedlist = rcvRedlist;
    this.tvHourDecade = tvHourDecade;
    this.tvHourUnit = tvHourUnit;
    this.tvMinuteDecade = tvMinuteDecade;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvSecondDecade = tvSecondDecade;
    this.tvSecondUnit = tvSecondUnit;
    this.tvUnlockDec = tvUnlockDec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesUnlockCountdownTaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so no container is involved and the returned
    // root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesUnlockCountdownTaskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params at this point; the root is added
    // to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activities_unlock_countdown_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesUnlockCountdownTaskBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order: iv_cancel, rcv_redlist, then the six time fields from hour to
    // second, then tv_unlock_dec. For example, if tv_minute_unit alone is missing, five lookups
    // succeed, the break leaves id as R.id.tv_minute_unit, and the exception names that id.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rcv_redlist;
      RecyclerView rcvRedlist = (RecyclerView) rootView.findViewById(id);
      if (rcvRedlist == null) {
        break missingId;
      }

      id = R.id.tv_hour_decade;
      TextView tvHourDecade = (TextView) rootView.findViewById(id);
      if (tvHourDecade == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = (TextView) rootView.findViewById(id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minute_decade;
      TextView tvMinuteDecade = (TextView) rootView.findViewById(id);
      if (tvMinuteDecade == null) {
        break missingId;
      }

      id = R.id.tv_minute_unit;
      TextView tvMinuteUnit = (TextView) rootView.findViewById(id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_second_decade;
      TextView tvSecondDecade = (TextView) rootView.findViewById(id);
      if (tvSecondDecade == null) {
        break missingId;
      }

      id = R.id.tv_second_unit;
      TextView tvSecondUnit = (TextView) rootView.findViewById(id);
      if (tvSecondUnit == null) {
        break missingId;
      }

      id = R.id.tv_unlock_dec;
      TextView tvUnlockDec = (TextView) rootView.findViewById(id);
      if (tvUnlockDec == null) {
        break missingId;
      }

      // The constructor receives the six time fields in the same hour, minute, second order as the
      // lookups; a root that is not a LinearLayout fails the cast.
      return new DialogActivitiesUnlockCountdownTaskBinding((LinearLayout) rootView, ivCancel,
          rcvRedlist, tvHourDecade, tvHourUnit, tvMinuteDecade, tvMinuteUnit, tvSecondDecade,
          tvSecondUnit, tvUnlockDec);
    }
    // The id that failed is turned into its resource name, so the message identifies the view by
    // name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
