/*
 * Binds the dialog_activities_time_limit_one layout to typed fields: a TextView that serves as the
 * confirm control, a cancel ImageView, and three text views for the countdown, description and
 * price. Both inflate overloads end in bind, which requires all five ids under a LinearLayout root
 * and throws NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesTimeLimitOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogOk;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLimitRedDec;

  @NonNull
  public final TextView tvLimitRedPrice;

  private DialogActivitiesTimeLimitOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogOk, @NonNull ImageView ivCancel, @NonNull TextView tvCountDown,
      @NonNull TextView tvLimitRedDec, @NonNull TextView tvLimitRedPrice) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.ivCancel = ivCancel;
    this.tvCountDown = tvCountDown;
    this.tvLimitRedDec = tvLimitRedDec;
    this.tvLimitRedPrice = tvLimitRedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesTimeLimitOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params the inflater can build without a
    // container, and it is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesTimeLimitOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload attaches through addView rather than through the inflater, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_activities_time_limit_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesTimeLimitOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_dialog_ok to tv_limit_red_price. btn_dialog_ok is cast to TextView, not
    // Button, so any TextView subclass with that id is accepted.
    missingId: {
      id = R.id.btn_dialog_ok;
      TextView btnDialogOk = (TextView) rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_limit_red_dec;
      TextView tvLimitRedDec = (TextView) rootView.findViewById(id);
      if (tvLimitRedDec == null) {
        break missingId;
      }

      id = R.id.tv_limit_red_price;
      TextView tvLimitRedPrice = (TextView) rootView.findViewById(id);
      if (tvLimitRedPrice == null) {
        break missingId;
      }

      // Reaching this line means the five views were found; a root that is not a LinearLayout
      // fails the cast.
      return new DialogActivitiesTimeLimitOneBinding((LinearLayout) rootView, btnDialogOk, ivCancel,
          tvCountDown, tvLimitRedDec, tvLimitRedPrice);
    }
    // getResourceName can resolve this id because it came from the same R class used for the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
