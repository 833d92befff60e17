/*
 * Ties the views of the layout dialog_order_success_tip to fields, either by inflating that layout
 * or by binding a tree that already exists. bind requires seven ids in a fixed order. It stops at
 * the first absent one and reports it by name; otherwise it passes the found views to the private
 * constructor. Callers reach the views through the public final fields and reach the LinearLayout
 * root through getRoot.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

public final class DialogOrderSuccessTipBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BLTextView btnTime;

  @NonNull
  public final LinearLayout llNopwdpay;

  @NonNull
  public final Switch shNopayswitch;

  @NonNull
  public final TextView tsMsg;

  /**
   * Reached only from bind, and only after all seven lookups have returned a view.
   */
  private DialogOrderSuccessTipBinding(@NonNull LinearLayout rootLayout,
      @NonNull BLTextView btnTime, @NonNull LinearLayout llNopwdpay, @NonNull Switch shNopayswitch,
      @NonNull TextView tsMsg, @NonNull TextView tsMsg2, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleLit) {
    this.rootLayout = rootLayout;
    this.btnTime = btnTime;
    this.llNopwdpay = llNopwdpay;
    this.shNopayswitch = shNopayswitch;
    this.tsMsg = tsMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOrderSuccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout parameters here; the root is attached in the next step, and
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_success_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSuccessTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out here with id set to that lookup's id, and views after it
    // are never searched.
    missingId: {
      id = R.id.btn_time;
      BLTextView btnTime = rootView.findViewById(id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.ll_nopwdpay;
      LinearLayout llNopwdpay = rootView.findViewById(id);
      if (llNopwdpay == null) {
        break missingId;
      }

      // The id entry is sh_nopayswich while the field is shNopayswitch, so searching the layout
      // for the field name will not find this id.
      id = R.id.sh_nopayswich;
      Switch shNopayswitch = rootView.findViewById(id);
      if (shNopayswitch == null) {
        break missingId;
      }

      id = R.id.ts_msg;
      TextView tsMsg = rootView.findViewById(id);
      if (tsMsg == null) {
        break missingId;
      }

      id = R.id.ts_msg2;
      TextView tsMsg2 = rootView.findViewById(id);
      if (tsMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_lit;
      TextView tvTitleLit = rootView.findViewById(id);
      if (tvTitleLit == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogOrderSuccessTipBinding((LinearLayout) rootView, btnTime, llNopwdpay,
          shNopayswitch, tsMsg, tsMsg2, tvTitle, tvTitleLit);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
