/*
 * Binds the dialog_rp_rent_recommend_oldly layout, giving typed access to its images, the
 * BLLinearLayout row and its text views. inflate builds the view tree, attaches it if asked, and
 * passes the root to bind. bind looks up eight child IDs in order and builds the binding only when
 * every lookup returns a view. A missing ID ends bind with a NullPointerException naming it, and a
 * root that is not a LinearLayout ends it with a ClassCastException.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogRpRentRecommendOldlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHaveShopHb;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final BLLinearLayout rlRecommedOne;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind after all eight views are found.
   */
  private DialogRpRentRecommendOldlyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivHaveShopHb, @NonNull ImageView ivPic,
      @NonNull BLLinearLayout rlRecommedOne, @NonNull TextView tvDec, @NonNull TextView tvDialogMsg,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHaveShopHb = ivHaveShopHb;
    this.ivPic = ivPic;
    this.rlRecommedOne = rlRecommedOne;
    this.tvDec = tvDec;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpRentRecommendOldlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot() wherever the dialog
    // needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpRentRecommendOldlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies the parent's layout params without
    // adding the view. addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rp_rent_recommend_oldly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpRentRecommendOldlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup skip the rest and reach the error path with id still set to
    // the failing ID. If, say, tv_dialog_msg and tv_price are both absent, the message names
    // tv_dialog_msg because it is checked first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_have_shop_hb;
      ImageView ivHaveShopHb = rootView.findViewById(id);
      if (ivHaveShopHb == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rl_recommed_one;
      // A view with this ID that is not a BLLinearLayout fails with ClassCastException at this
      // assignment, since findViewById casts to the declared type.
      BLLinearLayout rlRecommedOne = rootView.findViewById(id);
      if (rlRecommedOne == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = rootView.findViewById(id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRpRentRecommendOldlyBinding((LinearLayout) rootView, ivClose, ivHaveShopHb,
          ivPic, rlRecommedOne, tvDec, tvDialogMsg, tvPrice, tvTitle);
    }
    // Turns the failing numeric ID back into its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
