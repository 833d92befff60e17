/*
 * Connects the views of the layout resource dialog_order_fail to typed fields, so callers reach
 * them without doing their own lookups. A caller either calls inflate, which builds the view tree
 * and passes it to bind, or calls bind directly on a tree it already has. bind looks up sixteen
 * ids in a fixed order. It builds the instance only when every id is found, and the first absent
 * id ends the search with an exception that names it. The instance holds only final references,
 * each set once in the constructor.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the same LinearLayout that bind
 * received as its root view.
 */
public final class DialogOrderFailBinding implements ViewBinding {
  /**
   * This is the whole inflated tree, not a child found by id, and callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final BLLinearLayout llCollect;

  @NonNull
  public final LinearLayout llCollectDec;

  @NonNull
  public final ImageView rentItemGametype;

  @NonNull
  public final BLLinearLayout rlRecommedOne;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final BLTextView tvGoBalance;

  @NonNull
  public final BLTextView tvGoKefu;

  @NonNull
  public final BLTextView tvGoRefund;

  @NonNull
  public final BLTextView tvHasKnow;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarn;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view; this is why the NonNull fields are never null.
   */
  private DialogOrderFailBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivCollect, @NonNull ImageView ivPic, @NonNull BLLinearLayout llCollect,
      @NonNull LinearLayout llCollectDec, @NonNull ImageView rentItemGametype,
      @NonNull BLLinearLayout rlRecommedOne, @NonNull TextView tvCollect, @NonNull TextView tvDec,
      @NonNull BLTextView tvGoBalance, @NonNull BLTextView tvGoKefu, @NonNull BLTextView tvGoRefund,
      @NonNull BLTextView tvHasKnow, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvWarn) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.llCollect = llCollect;
    this.llCollectDec = llCollectDec;
    this.rentItemGametype = rentItemGametype;
    this.rlRecommedOne = rlRecommedOne;
    this.tvCollect = tvCollect;
    this.tvDec = tvDec;
    this.tvGoBalance = tvGoBalance;
    this.tvGoKefu = tvGoKefu;
    this.tvGoRefund = tvGoRefund;
    this.tvHasKnow = tvHasKnow;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOrderFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout parameters from parent
    // without adding the root to it; any adding is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_order_fail, parent, false);
    // parent is dereferenced here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the tree
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogOrderFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block early, skips the constructor call and falls through to
    // the throw, with id still holding the id that failed. For example, if iv_pic is absent,
    // iv_close and iv_collect are found first, id is left at R.id.iv_pic, and the message names
    // that id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      BLLinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_collect_dec;
      LinearLayout llCollectDec = rootView.findViewById(id);
      if (llCollectDec == null) {
        break missingId;
      }

      id = R.id.rent_item_gametype;
      ImageView rentItemGametype = rootView.findViewById(id);
      if (rentItemGametype == null) {
        break missingId;
      }

      id = R.id.rl_recommed_one;
      BLLinearLayout rlRecommedOne = rootView.findViewById(id);
      if (rlRecommedOne == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_go_balance;
      BLTextView tvGoBalance = rootView.findViewById(id);
      if (tvGoBalance == null) {
        break missingId;
      }

      id = R.id.tv_go_kefu;
      BLTextView tvGoKefu = rootView.findViewById(id);
      if (tvGoKefu == null) {
        break missingId;
      }

      id = R.id.tv_go_refund;
      BLTextView tvGoRefund = rootView.findViewById(id);
      if (tvGoRefund == null) {
        break missingId;
      }

      id = R.id.tv_has_know;
      BLTextView tvHasKnow = rootView.findViewById(id);
      if (tvHasKnow == null) {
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

      id = R.id.tv_warn;
      TextView tvWarn = rootView.findViewById(id);
      if (tvWarn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a tree with another root type fails
      // here with ClassCastException even when all lookups have passed.
      return new DialogOrderFailBinding((LinearLayout) rootView, ivClose, ivCollect, ivPic,
          llCollect, llCollectDec, rentItemGametype, rlRecommedOne, tvCollect, tvDec, tvGoBalance,
          tvGoKefu, tvGoRefund, tvHasKnow, tvPrice, tvTitle, tvWarn);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the missing id
    // by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
