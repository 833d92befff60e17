/*
 * Binds the user_activity_withdrawals layout, whose root must be a FrameLayout, to a holder of
 * eleven typed child references. inflate builds the view tree and passes its root to bind. bind
 * resolves each child ID in a fixed order and either builds the holder from all eleven or stops at
 * the first absent one and throws, so a returned instance never holds a null field. The fields are
 * final and set only by the private constructor, so each binding stays tied to the one tree it was
 * bound from.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class UserActivityWithdrawalsBinding implements ViewBinding {
  /**
   * The same view object that bind received, kept under its root type and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etMoneyToWithdrawals;

  @NonNull
  public final ImageView imgCloseAmount;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final BLLinearLayout llQulityTx;

  @NonNull
  public final Switch swKsTx;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllWithdrawals;

  @NonNull
  public final TextView tvBankNumber;

  @NonNull
  public final TextView tvCanWithdrawals;

  @NonNull
  public final TextView tvPromel;

  @NonNull
  public final BLTextView tvWithdrawals;

  private UserActivityWithdrawalsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etMoneyToWithdrawals, @NonNull ImageView imgCloseAmount,
      @NonNull ImageView ivProblem, @NonNull BLLinearLayout llQulityTx, @NonNull Switch swKsTx,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllWithdrawals,
      @NonNull TextView tvBankNumber, @NonNull TextView tvCanWithdrawals, @NonNull TextView tvPromel,
      @NonNull BLTextView tvWithdrawals) {
    this.rootView = rootView;
    this.etMoneyToWithdrawals = etMoneyToWithdrawals;
    this.imgCloseAmount = imgCloseAmount;
    this.ivProblem = ivProblem;
    this.llQulityTx = llQulityTx;
    this.swKsTx = swKsTx;
    this.titleBar = titleBar;
    this.tvAllWithdrawals = tvAllWithdrawals;
    this.tvBankNumber = tvBankNumber;
    this.tvCanWithdrawals = tvCanWithdrawals;
    this.tvPromel = tvPromel;
    this.tvWithdrawals = tvWithdrawals;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityWithdrawalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityWithdrawalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true the root is added with
    // addView instead, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_withdrawals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityWithdrawalsBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // break missingId jumps past the return to the code after the block, where id still holds the
    // ID that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one is named.
      // For example, if both et_money_to_withdrawals and tv_withdrawals are absent, the message
      // names et_money_to_withdrawals.
      id = R.id.et_money_to_withdrawals;
      EditText etMoneyToWithdrawals = rootView.findViewById(id);
      if (etMoneyToWithdrawals == null) {
        break missingId;
      }

      id = R.id.img_closeamount;
      ImageView imgCloseAmount = rootView.findViewById(id);
      if (imgCloseAmount == null) {
        break missingId;
      }

      id = R.id.iv_problem;
      ImageView ivProblem = rootView.findViewById(id);
      if (ivProblem == null) {
        break missingId;
      }

      id = R.id.ll_qulity_tx;
      BLLinearLayout llQulityTx = rootView.findViewById(id);
      if (llQulityTx == null) {
        break missingId;
      }

      id = R.id.sw_ks_tx;
      Switch swKsTx = rootView.findViewById(id);
      if (swKsTx == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_withdrawals;
      TextView tvAllWithdrawals = rootView.findViewById(id);
      if (tvAllWithdrawals == null) {
        break missingId;
      }

      id = R.id.tv_bank_number;
      TextView tvBankNumber = rootView.findViewById(id);
      if (tvBankNumber == null) {
        break missingId;
      }

      id = R.id.tv_can_withdrawals;
      TextView tvCanWithdrawals = rootView.findViewById(id);
      if (tvCanWithdrawals == null) {
        break missingId;
      }

      id = R.id.tv_promel;
      TextView tvPromel = rootView.findViewById(id);
      if (tvPromel == null) {
        break missingId;
      }

      id = R.id.tv_withdrawals;
      BLTextView tvWithdrawals = rootView.findViewById(id);
      if (tvWithdrawals == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after every child lookup has passed.
      return new UserActivityWithdrawalsBinding((FrameLayout) rootView, etMoneyToWithdrawals,
          imgCloseAmount, ivProblem, llQulityTx, swKsTx, titleBar, tvAllWithdrawals, tvBankNumber,
          tvCanWithdrawals, tvPromel, tvWithdrawals);
    }
    // getResourceName gives the full package:type/entry name, such as one ending in
    // id/tv_bank_number, and throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
