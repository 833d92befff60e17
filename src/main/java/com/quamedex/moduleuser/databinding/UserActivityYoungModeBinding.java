/*
 * Binds the user_activity_young_mode layout to a holder of fourteen typed child views under a
 * LinearLayout root. inflate creates the tree, attaches it to a parent if asked, and always
 * finishes in bind. bind checks the fourteen IDs one after another and throws on the first that is
 * absent, so callers either get every reference non-null or an exception. The three numbered
 * tvOrderLimit fields and the three numbered tvRechargeLimit fields are separate views, each found
 * by its own ID.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityYoungModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_ok is also looked up by the unblock-success binding; the two bindings share the ID
   * constant, but each holds whatever view its own tree contains.
   */
  @NonNull
  public final BLTextView btnOk;

  /**
   * Held as a CheckBox; its checked state lives in the view, and this binding stores only the
   * reference.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderLimit1;

  @NonNull
  public final TextView tvOrderLimit2;

  @NonNull
  public final TextView tvOrderLimit3;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRechargeLimit1;

  @NonNull
  public final TextView tvRechargeLimit2;

  @NonNull
  public final TextView tvRechargeLimit3;

  @NonNull
  public final TextView tvYoungModeStatus;

  private UserActivityYoungModeBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnOk,
      @NonNull CheckBox cbAgreement, @NonNull ImageView ivMode, @NonNull TitleBar titleBar,
      @NonNull TextView tvOrder, @NonNull TextView tvOrderLimit1, @NonNull TextView tvOrderLimit2,
      @NonNull TextView tvOrderLimit3, @NonNull TextView tvProtocol, @NonNull TextView tvRecharge,
      @NonNull TextView tvRechargeLimit1, @NonNull TextView tvRechargeLimit2,
      @NonNull TextView tvRechargeLimit3, @NonNull TextView tvYoungModeStatus) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbAgreement = cbAgreement;
    this.ivMode = ivMode;
    this.titleBar = titleBar;
    this.tvOrder = tvOrder;
    this.tvOrderLimit1 = tvOrderLimit1;
    this.tvOrderLimit2 = tvOrderLimit2;
    this.tvOrderLimit3 = tvOrderLimit3;
    this.tvProtocol = tvProtocol;
    this.tvRecharge = tvRecharge;
    this.tvRechargeLimit1 = tvRechargeLimit1;
    this.tvRechargeLimit2 = tvRechargeLimit2;
    this.tvRechargeLimit3 = tvRechargeLimit3;
    this.tvYoungModeStatus = tvYoungModeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityYoungModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_young_mode, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, after inflation
    // has already created the views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityYoungModeBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // A labeled block lets every failed lookup share one exit: break missingId skips the
    // constructor call and lands on the error lines below.
    missingId: {
      id = R.id.btn_ok;
      BLTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // The three order-limit views are checked in numeric order 1, 2, 3, so if tv_order_limit2
      // and tv_order_limit3 are both missing the exception names tv_order_limit2.
      id = R.id.tv_order_limit1;
      TextView tvOrderLimit1 = rootView.findViewById(id);
      if (tvOrderLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_order_limit2;
      TextView tvOrderLimit2 = rootView.findViewById(id);
      if (tvOrderLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_order_limit3;
      TextView tvOrderLimit3 = rootView.findViewById(id);
      if (tvOrderLimit3 == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_limit1;
      TextView tvRechargeLimit1 = rootView.findViewById(id);
      if (tvRechargeLimit1 == null) {
        break missingId;
      }

      id = R.id.tv_recharge_limit2;
      TextView tvRechargeLimit2 = rootView.findViewById(id);
      if (tvRechargeLimit2 == null) {
        break missingId;
      }

      id = R.id.tv_recharge_limit3;
      TextView tvRechargeLimit3 = rootView.findViewById(id);
      if (tvRechargeLimit3 == null) {
        break missingId;
      }

      // Last of the fourteen lookups; control reaches the constructor only after it succeeds.
      id = R.id.tv_young_mode_status;
      TextView tvYoungModeStatus = rootView.findViewById(id);
      if (tvYoungModeStatus == null) {
        break missingId;
      }

      return new UserActivityYoungModeBinding((LinearLayout) rootView, btnOk, cbAgreement, ivMode,
          titleBar, tvOrder, tvOrderLimit1, tvOrderLimit2, tvOrderLimit3, tvProtocol, tvRecharge,
          tvRechargeLimit1, tvRechargeLimit2, tvRechargeLimit3, tvYoungModeStatus);
    }
    // id here is the last ID assigned before the break, which is the first one in lookup order
    // whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, for example the prefix
    // followed by a name ending in id/cb_agreement.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
