/*
 * Binds the dialog_inspire_red_package layout, with a LinearLayout root, to typed final fields.
 * inflate creates the tree and passes its root to bind, which finds five TextView ids below it in
 * a fixed order. The first absent id stops the search and is reported in a NullPointerException.
 * Otherwise the views go to the private constructor, and getRoot returns the root.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;

public final class DialogInspireRedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvOk;

  /**
   * Found under id tv_outtime; the field name's casing differs from the id's.
   */
  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUseThreshold;

  private DialogInspireRedPackageBinding(@NonNull LinearLayout root, @NonNull TextView tvOk,
      @NonNull TextView tvOutTime, @NonNull TextView tvPrice, @NonNull TextView tvPrice1,
      @NonNull TextView tvUseThreshold) {
    this.root = root;
    this.tvOk = tvOk;
    this.tvOutTime = tvOutTime;
    this.tvPrice = tvPrice;
    this.tvUseThreshold = tvUseThreshold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInspireRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root, which bind casts; the parent still
    // provides LayoutParams.
    View root = inflater.inflate(R.layout.dialog_inspire_red_package, parent, false);
    // When attachToParent is true, parent has to be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInspireRedPackageBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its id still set.
    int id;
    // Success returns inside the block; reaching its end means a break left id on the absent view.
    missingId: {
      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_outtime;
      TextView tvOutTime = (TextView) rootView.findViewById(id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Eg: if tv_price_1 is the first absent id, tv_ok, tv_outtime and tv_price pass, and the
      // message names tv_price_1.
      id = R.id.tv_price_1;
      TextView tvPrice1 = (TextView) rootView.findViewById(id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_use_threshold;
      TextView tvUseThreshold = (TextView) rootView.findViewById(id);
      if (tvUseThreshold == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new DialogInspireRedPackageBinding((LinearLayout) rootView, tvOk, tvOutTime, tvPrice,
          tvPrice1, tvUseThreshold);
    }
    // getResourceName converts the int id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
