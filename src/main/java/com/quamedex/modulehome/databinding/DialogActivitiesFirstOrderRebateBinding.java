/*
 * Binds the dialog_activities_first_order_rebate layout, a LinearLayout with a Button, a close
 * ImageView and a TextView, to typed fields. The one-argument inflate delegates with a null parent
 * and false. The other inflate builds the tree and passes the root to bind, which resolves three
 * IDs in order before building the instance.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesFirstOrderRebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoOrder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConsumeDec;

  private DialogActivitiesFirstOrderRebateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoOrder, @NonNull ImageView ivClose, @NonNull TextView tvConsumeDec) {
    this.rootView = rootView;
    this.btnGoOrder = btnGoOrder;
    this.ivClose = ivClose;
    this.tvConsumeDec = tvConsumeDec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesFirstOrderRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesFirstOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activities_first_order_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesFirstOrderRebateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field btnGoOrder is looked up under bt_go_order. The ID and the field name are spelled
      // differently, so search the layout for bt_go_order, not for the field name.
      id = R.id.bt_go_order;
      Button btnGoOrder = (Button) rootView.findViewById(id);
      if (btnGoOrder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_consume_dec;
      TextView tvConsumeDec = (TextView) rootView.findViewById(id);
      if (tvConsumeDec == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null, and the root cast
      // requires a LinearLayout root.
      return new DialogActivitiesFirstOrderRebateBinding((LinearLayout) rootView, btnGoOrder,
          ivClose, tvConsumeDec);
    }
    // If tv_consume_dec is the first missing view, id still equals R.id.tv_consume_dec, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
