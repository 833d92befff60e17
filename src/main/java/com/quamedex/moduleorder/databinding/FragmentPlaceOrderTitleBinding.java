/*
 * Inflates the fragment_place_order_title layout and keeps selected child views in public final
 * fields, with a LinearLayout as the root. Both inflate overloads go through bind, which checks
 * each required id in order under the root. bind either passes the found views to the private
 * constructor or throws an exception naming the first id that is absent. The fields are assigned
 * once and never change afterwards.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

/**
 * Obtained only through bind or inflate; the private constructor keeps every instance tied to a
 * hierarchy that bind has checked.
 */
public final class FragmentPlaceOrderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout, so the view with id fl_replace_one_step must be declared with that class or a
   * subclass of it for bind's typed lookup to work.
   */
  @NonNull
  public final FrameLayout flReplaceOneStep;

  @NonNull
  public final ImageView ivAccountImage;

  /**
   * Bound to ll_tejia_price; it must not be confused with ll_rareOffersZonePrice, which bind also
   * requires in the same layout.
   */
  @NonNull
  public final LinearLayout llTejiaPrice;

  @NonNull
  public final TextView tvAccountPn;

  @NonNull
  public final TextView tvGamezone;

  @NonNull
  public final TextView tvTejiaOriginalPrice;

  @NonNull
  public final TextView tvTejiaPrice;

  /**
   * Parameters arrive in the positional order of bind's call, and many share the types TextView
   * and BLTextView. Reordering either side without the other would compile but assign the wrong
   * views.
   */
  private FragmentPlaceOrderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flReplaceOneStep, @NonNull BLTextView ivAccountBao,
      @NonNull BLTextView ivAccountDing, @NonNull ImageView ivAccountImage,
      @NonNull BLTextView ivAccountPei, @NonNull BLTextView ivAccountShang,
      @NonNull BLTextView ivHomepageKuai, @NonNull LinearLayout llRareOffersZonePrice,
      @NonNull LinearLayout llTejiaPrice, @NonNull TextView tvAccountPn,
      @NonNull TextView tvAccountTransactionDealStatistics, @NonNull BLTextView tvDjs,
      @NonNull TextView tvGamezone, @NonNull TextView tvMoneyP, @NonNull BLTextView tvOfflineNotice,
      @NonNull BLTextView tvReplaceOneStep, @NonNull TextView tvTejiaOriginalPrice,
      @NonNull TextView tvTejiaPrice, @NonNull TextView tvYj) {
    this.rootView = rootView;
    this.flReplaceOneStep = flReplaceOneStep;
    this.ivAccountImage = ivAccountImage;
    this.llTejiaPrice = llTejiaPrice;
    this.tvAccountPn = tvAccountPn;
    this.tvGamezone = tvGamezone;
    this.tvTejiaOriginalPrice = tvTejiaOriginalPrice;
    this.tvTejiaPrice = tvTejiaPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentPlaceOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the XML root's layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so it returns the layout root itself; parent is
    // still passed so layout params suited to it are generated.
    View root = inflater.inflate(R.layout.fragment_place_order_title, parent, false);
    // When attaching, parent must be non-null, because it is dereferenced directly by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds every id checked below, whether that view was inflated
   * here or elsewhere.
   */
  @NonNull
  public static FragmentPlaceOrderTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // The ids are checked from fl_replace_one_step through tv_yj; when several are missing, the
      // earliest in this sequence is the one reported.
      id = R.id.fl_replace_one_step;
      FrameLayout flReplaceOneStep = rootView.findViewById(id);
      if (flReplaceOneStep == null) {
        break missingId;
      }

      id = R.id.iv_account_bao;
      BLTextView ivAccountBao = rootView.findViewById(id);
      if (ivAccountBao == null) {
        break missingId;
      }

      id = R.id.iv_account_ding;
      BLTextView ivAccountDing = rootView.findViewById(id);
      if (ivAccountDing == null) {
        break missingId;
      }

      id = R.id.iv_account_image;
      ImageView ivAccountImage = rootView.findViewById(id);
      if (ivAccountImage == null) {
        break missingId;
      }

      id = R.id.iv_account_pei;
      BLTextView ivAccountPei = rootView.findViewById(id);
      if (ivAccountPei == null) {
        break missingId;
      }

      id = R.id.iv_account_shang;
      BLTextView ivAccountShang = rootView.findViewById(id);
      if (ivAccountShang == null) {
        break missingId;
      }

      id = R.id.iv_homepage_kuai;
      BLTextView ivHomepageKuai = rootView.findViewById(id);
      if (ivHomepageKuai == null) {
        break missingId;
      }

      id = R.id.ll_rareOffersZonePrice;
      LinearLayout llRareOffersZonePrice = rootView.findViewById(id);
      if (llRareOffersZonePrice == null) {
        break missingId;
      }

      id = R.id.ll_tejia_price;
      LinearLayout llTejiaPrice = rootView.findViewById(id);
      if (llTejiaPrice == null) {
        break missingId;
      }

      id = R.id.tv_account_pn;
      TextView tvAccountPn = rootView.findViewById(id);
      if (tvAccountPn == null) {
        break missingId;
      }

      id = R.id.tv_account_transaction_deal_statistics;
      TextView tvAccountTransactionDealStatistics = rootView.findViewById(id);
      if (tvAccountTransactionDealStatistics == null) {
        break missingId;
      }

      id = R.id.tv_djs;
      BLTextView tvDjs = rootView.findViewById(id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tv_gamezone;
      TextView tvGamezone = rootView.findViewById(id);
      if (tvGamezone == null) {
        break missingId;
      }

      id = R.id.tv_money_p;
      TextView tvMoneyP = rootView.findViewById(id);
      if (tvMoneyP == null) {
        break missingId;
      }

      id = R.id.tv_offline_notice;
      BLTextView tvOfflineNotice = rootView.findViewById(id);
      if (tvOfflineNotice == null) {
        break missingId;
      }

      id = R.id.tv_replace_one_step;
      BLTextView tvReplaceOneStep = rootView.findViewById(id);
      if (tvReplaceOneStep == null) {
        break missingId;
      }

      id = R.id.tv_tejia_original_price;
      TextView tvTejiaOriginalPrice = rootView.findViewById(id);
      if (tvTejiaOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_tejia_price;
      TextView tvTejiaPrice = rootView.findViewById(id);
      if (tvTejiaPrice == null) {
        break missingId;
      }

      id = R.id.tv_yj;
      TextView tvYj = rootView.findViewById(id);
      if (tvYj == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout; any other root type
      // surfaces as ClassCastException here.
      return new FragmentPlaceOrderTitleBinding((LinearLayout) rootView, flReplaceOneStep,
          ivAccountBao, ivAccountDing, ivAccountImage, ivAccountPei, ivAccountShang,
          ivHomepageKuai, llRareOffersZonePrice, llTejiaPrice, tvAccountPn,
          tvAccountTransactionDealStatistics, tvDjs, tvGamezone, tvMoneyP, tvOfflineNotice,
          tvReplaceOneStep, tvTejiaOriginalPrice, tvTejiaPrice, tvYj);
    }
    // Only reached by a break, with id still set to the failed lookup, so the message names that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
