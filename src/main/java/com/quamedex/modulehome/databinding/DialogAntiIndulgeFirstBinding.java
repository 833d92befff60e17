/*
 * Binds the dialog_anti_indulge_first layout to typed fields: a button, a message view and the
 * order and recharge text views. The inflate overloads create the views from the layout resource,
 * then defer to bind. bind looks up ten required ids in a fixed sequence and constructs the
 * binding only when all are found. A layout whose root is not a FrameLayout, or that lacks any of
 * these ids, fails in bind with an exception instead of yielding a partly filled binding.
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
import com.noober.background.view.BLTextView;

public final class DialogAntiIndulgeFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnDialogOk;

  @NonNull
  public final TextView tvAntiIndulgeProtocol;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvOrderLimit1;

  @NonNull
  public final TextView tvOrderLimit2;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvRechargeLimit1;

  @NonNull
  public final TextView tvRechargeLimit2;

  @NonNull
  public final TextView tvRechargeTitle;

  /**
   * Reached only from bind, once every argument is known to be non-null.
   */
  private DialogAntiIndulgeFirstBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnDialogOk, @NonNull TextView tvAntiIndulgeProtocol,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvOrderLimit1, @NonNull TextView tvOrderLimit2,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvRechargeLimit1,
      @NonNull TextView tvRechargeLimit2, @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.tvAntiIndulgeProtocol = tvAntiIndulgeProtocol;
    this.tvDialogMsg = tvDialogMsg;
    this.tvOrderLimit1 = tvOrderLimit1;
    this.tvOrderLimit2 = tvOrderLimit2;
    this.tvOrderTitle = tvOrderTitle;
    this.tvRechargeLimit1 = tvRechargeLimit1;
    this.tvRechargeLimit2 = tvRechargeLimit2;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiIndulgeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the result
    // stands alone without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiIndulgeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can derive layout params, but attachToRoot is false so the
    // layout root, not parent, is returned. Attaching happens separately, and a true
    // attachToParent with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_anti_indulge_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiIndulgeFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id set to the lookup that returned null, skipping the
    // constructor call below. Because the checks are sequential, if tv_order_limit1 and
    // tv_recharge_title are both absent, only tv_order_limit1 is named.
    missingId: {
      id = R.id.btn_dialog_ok;
      BLTextView btnDialogOk = rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_anti_indulge_protocol;
      TextView tvAntiIndulgeProtocol = rootView.findViewById(id);
      if (tvAntiIndulgeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = rootView.findViewById(id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      // Required like every other lookup; without it bind throws rather than binding.
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_order_title;
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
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

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = rootView.findViewById(id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogAntiIndulgeFirstBinding((FrameLayout) rootView, btnDialogOk,
          tvAntiIndulgeProtocol, tvDialogMsg, tvDialogTitle, tvOrderLimit1, tvOrderLimit2,
          tvOrderTitle, tvRechargeLimit1, tvRechargeLimit2, tvRechargeTitle);
    }
    // Only reached after a break; resolves id to its resource name so the exception names the
    // view, for example an entry ending in id/tv_dialog_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
