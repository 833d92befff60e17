/*
 * Binds the dialog_anti_indulge layout to typed view fields. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind finds each required child by id
 * and hands them all to the private constructor. The root must be a FrameLayout and every
 * looked-up id must be present, or bind throws before any binding object exists. Once built, the
 * public fields and getRoot do not change, so callers read the views straight from the instance.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;
import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLCheckBox;
import com.noober.background.view.BLTextView;

public final class DialogAntiIndulgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnDialogOk;

  @NonNull
  public final BLCheckBox cbAgreement;

  @NonNull
  public final FlexboxLayout fblDaySurplusTime;

  @NonNull
  public final FlexboxLayout fblMonthRechargeSurplus;

  @NonNull
  public final TextView tvDaySurplusTime;

  @NonNull
  public final TextView tvMonthRechargeSurplus;

  @NonNull
  public final TextView tvMyAntiIndulge;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * keeps the NonNull fields true.
   */
  private DialogAntiIndulgeBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnDialogOk, @NonNull BLCheckBox cbAgreement,
      @NonNull FlexboxLayout fblDaySurplusTime, @NonNull FlexboxLayout fblMonthRechargeSurplus,
      @NonNull TextView tvDaySurplusTime, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvMonthRechargeSurplus, @NonNull TextView tvMyAntiIndulge,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.cbAgreement = cbAgreement;
    this.fblDaySurplusTime = fblDaySurplusTime;
    this.fblMonthRechargeSurplus = fblMonthRechargeSurplus;
    this.tvDaySurplusTime = tvDaySurplusTime;
    this.tvMonthRechargeSurplus = tvMonthRechargeSurplus;
    this.tvMyAntiIndulge = tvMyAntiIndulge;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiIndulgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiIndulgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while returning
    // the layout root itself rather than parent; the addView below then attaches it by hand. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_anti_indulge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiIndulgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failed id, which
    // skips the return. Lookups run in this order, so the first missing view is the one reported.
    missingId: {
      id = R.id.btn_dialog_ok;
      BLTextView btnDialogOk = rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      BLCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.fbl_day_surplus_time;
      FlexboxLayout fblDaySurplusTime = rootView.findViewById(id);
      if (fblDaySurplusTime == null) {
        break missingId;
      }

      id = R.id.fbl_month_recharge_surplus;
      FlexboxLayout fblMonthRechargeSurplus = rootView.findViewById(id);
      if (fblMonthRechargeSurplus == null) {
        break missingId;
      }

      id = R.id.tv_day_surplus_time;
      TextView tvDaySurplusTime = rootView.findViewById(id);
      if (tvDaySurplusTime == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_month_recharge_surplus;
      TextView tvMonthRechargeSurplus = rootView.findViewById(id);
      if (tvMonthRechargeSurplus == null) {
        break missingId;
      }

      id = R.id.tv_my_anti_indulge;
      TextView tvMyAntiIndulge = rootView.findViewById(id);
      if (tvMyAntiIndulge == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogAntiIndulgeBinding((FrameLayout) rootView, btnDialogOk, cbAgreement,
          fblDaySurplusTime, fblMonthRechargeSurplus, tvDaySurplusTime, tvDialogTitle,
          tvMonthRechargeSurplus, tvMyAntiIndulge, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing tv_tip
    // gives a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
