/*
 * Binds the dialog_recharge_success layout to its LinearLayout root and two required text views.
 * bind finds tv_place_recharge_tip first and then tv_time. It throws, naming whichever is absent
 * first, instead of returning a partly filled binding.
 */
package com.quamedex.modulepay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulepay.R;

public final class DialogRechargeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlaceRechargeTip;

  @NonNull
  public final TextView tvTime;

  private DialogRechargeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlaceRechargeTip, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvPlaceRechargeTip = tvPlaceRechargeTip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out with id still set to the failed lookup's ID is what lets the throw below report
    // it. For example, when only tv_time is missing, id equals R.id.tv_time there.
    missingId: {
      id = R.id.tv_place_recharge_tip;
      TextView tvPlaceRechargeTip = rootView.findViewById(id);
      if (tvPlaceRechargeTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the view given to bind is another
      // type, even when both text views were found.
      return new DialogRechargeSuccessBinding((LinearLayout) rootView, tvPlaceRechargeTip, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
