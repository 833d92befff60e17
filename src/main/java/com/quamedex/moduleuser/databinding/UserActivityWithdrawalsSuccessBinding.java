/*
 * Binds the user_activity_withdrawals_success layout, rooted in a LinearLayout, to a holder of six
 * typed child views: two TextDrawable, one TitleBar and three TextView. Both inflate overloads end
 * in bind. bind resolves the six IDs in order and either returns a fully populated holder or
 * throws, naming the first ID not found, so no partial holder is ever built.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.TextDrawable;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;

public final class UserActivityWithdrawalsSuccessBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged; when built by inflate it is the newly inflated root,
   * detached unless attachToParent was true.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextDrawable tdOrderConfirmMsg;

  @NonNull
  public final TextDrawable tdWithdrawalsTxfs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvWithdrawalsTxshje;

  @NonNull
  public final TextView tvWithdrawalsTxsxf;

  @NonNull
  public final TextView tvWithdrawFee;

  private UserActivityWithdrawalsSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextDrawable tdOrderConfirmMsg, @NonNull TextDrawable tdWithdrawalsTxfs,
      @NonNull TitleBar titleBar, @NonNull TextView tvWithdrawalsTxshje,
      @NonNull TextView tvWithdrawalsTxsxf, @NonNull TextView tvWithdrawFee) {
    this.rootView = rootView;
    this.tdOrderConfirmMsg = tdOrderConfirmMsg;
    this.tdWithdrawalsTxfs = tdWithdrawalsTxfs;
    this.titleBar = titleBar;
    this.tvWithdrawalsTxshje = tvWithdrawalsTxshje;
    this.tvWithdrawalsTxsxf = tvWithdrawalsTxsxf;
    this.tvWithdrawFee = tvWithdrawFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWithdrawalsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWithdrawalsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_withdrawals_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityWithdrawalsSuccessBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each lookup below searches rootView and its descendants through findViewById; a null result
    // exits the block with id naming the missing view.
    missingId: {
      id = R.id.td_order_confirm_msg;
      TextDrawable tdOrderConfirmMsg = rootView.findViewById(id);
      if (tdOrderConfirmMsg == null) {
        break missingId;
      }

      id = R.id.td_withdrawals_txfs;
      TextDrawable tdWithdrawalsTxfs = rootView.findViewById(id);
      if (tdWithdrawalsTxfs == null) {
        break missingId;
      }

      // title_bar is the same R.id constant used by the other bindings here, but the lookup is
      // scoped to this rootView, so only this tree's view is found.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_withdrawals_txshje;
      TextView tvWithdrawalsTxshje = rootView.findViewById(id);
      if (tvWithdrawalsTxshje == null) {
        break missingId;
      }

      id = R.id.tv_withdrawals_txsxf;
      TextView tvWithdrawalsTxsxf = rootView.findViewById(id);
      if (tvWithdrawalsTxsxf == null) {
        break missingId;
      }

      id = R.id.tv_withdrawfee;
      TextView tvWithdrawFee = rootView.findViewById(id);
      if (tvWithdrawFee == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new UserActivityWithdrawalsSuccessBinding((LinearLayout) rootView, tdOrderConfirmMsg,
          tdWithdrawalsTxfs, titleBar, tvWithdrawalsTxshje, tvWithdrawalsTxsxf, tvWithdrawFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
