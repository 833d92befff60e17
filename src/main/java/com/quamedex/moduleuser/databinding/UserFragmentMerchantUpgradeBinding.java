/*
 * Binds the user_fragment_merchant_upgrade layout to typed fields: a LinearLayout root with an
 * EditText, several LinearLayout sections, a RecyclerView, a BLTextView and many TextViews. Either
 * inflate overload builds the tree from the layout resource and passes it to bind. bind checks
 * twenty-two child ids in a fixed order and throws, naming the first one it cannot find. Only a
 * complete tree reaches the private constructor, and getRoot returns the root bind was given.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserFragmentMerchantUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDomainName;

  @NonNull
  public final LinearLayout llCurrentRight;

  @NonNull
  public final LinearLayout llDistributorPrice;

  @NonNull
  public final LinearLayout llDomainName;

  @NonNull
  public final LinearLayout llRcvTitle;

  @NonNull
  public final LinearLayout llRemainDay;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager, and
   * without a layout manager it lays out no items.
   */
  @NonNull
  public final RecyclerView rcvPrice;

  /**
   * Typed as BLTextView from the background library; bind casts to it, so this id must be a
   * BLTextView in the layout.
   */
  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvCurrentIdentity;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvPrompt2;

  @NonNull
  public final TextView tvPrompt3;

  @NonNull
  public final TextView tvPromptNew1;

  @NonNull
  public final TextView tvPromptNew2;

  @NonNull
  public final TextView tvPromptNew3;

  @NonNull
  public final TextView tvRcvTitle;

  @NonNull
  public final TextView tvRemainDay;

  /**
   * Private and reached only from bind. Most parameters are TextView or LinearLayout, so the
   * argument order in bind's call must match this list exactly; a swapped pair would still
   * compile.
   */
  private UserFragmentMerchantUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDomainName, @NonNull LinearLayout llCurrentRight,
      @NonNull LinearLayout llDistributorPrice, @NonNull LinearLayout llDomainName,
      @NonNull LinearLayout llRcvTitle, @NonNull LinearLayout llRemainDay,
      @NonNull RecyclerView rcvPrice, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvCurrentIdentity, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDistributorTitle,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrompt, @NonNull TextView tvPrompt1,
      @NonNull TextView tvPrompt2, @NonNull TextView tvPrompt3, @NonNull TextView tvPromptNew1,
      @NonNull TextView tvPromptNew2, @NonNull TextView tvPromptNew3, @NonNull TextView tvRcvTitle,
      @NonNull TextView tvRemainDay) {
    this.rootView = rootView;
    this.etDomainName = etDomainName;
    this.llCurrentRight = llCurrentRight;
    this.llDistributorPrice = llDistributorPrice;
    this.llDomainName = llDomainName;
    this.llRcvTitle = llRcvTitle;
    this.llRemainDay = llRemainDay;
    this.rcvPrice = rcvPrice;
    this.tvConfirm = tvConfirm;
    this.tvCurrentIdentity = tvCurrentIdentity;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrompt = tvPrompt;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
    this.tvPrompt3 = tvPrompt3;
    this.tvPromptNew1 = tvPromptNew1;
    this.tvPromptNew2 = tvPromptNew2;
    this.tvPromptNew3 = tvPromptNew3;
    this.tvRcvTitle = tvRcvTitle;
    this.tvRemainDay = tvRemainDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the inflater has no parent to generate LayoutParams
   * from and the root is never attached; the caller adds it where needed.
   */
  @NonNull
  public static UserFragmentMerchantUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent with attachToRoot false so that LayoutParams come from parent, then adds the
   * root itself when attachToParent is true. That case needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static UserFragmentMerchantUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_merchant_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id naming the failed view. Example: a layout with
   * everything except rcv_price passes the first six checks, breaks with id = R.id.rcv_price, and
   * the message names rcv_price.
   */
  @NonNull
  public static UserFragmentMerchantUpgradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.et_domain_name;
      EditText etDomainName = (EditText) rootView.findViewById(id);
      if (etDomainName == null) {
        break missingId;
      }

      id = R.id.ll_current_right;
      LinearLayout llCurrentRight = (LinearLayout) rootView.findViewById(id);
      if (llCurrentRight == null) {
        break missingId;
      }

      id = R.id.ll_distributor_price;
      LinearLayout llDistributorPrice = (LinearLayout) rootView.findViewById(id);
      if (llDistributorPrice == null) {
        break missingId;
      }

      id = R.id.ll_domain_name;
      LinearLayout llDomainName = (LinearLayout) rootView.findViewById(id);
      if (llDomainName == null) {
        break missingId;
      }

      id = R.id.ll_rcv_title;
      LinearLayout llRcvTitle = (LinearLayout) rootView.findViewById(id);
      if (llRcvTitle == null) {
        break missingId;
      }

      id = R.id.ll_remain_day;
      LinearLayout llRemainDay = (LinearLayout) rootView.findViewById(id);
      if (llRemainDay == null) {
        break missingId;
      }

      id = R.id.rcv_price;
      RecyclerView rcvPrice = (RecyclerView) rootView.findViewById(id);
      if (rcvPrice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = (BLTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_identity;
      TextView tvCurrentIdentity = (TextView) rootView.findViewById(id);
      if (tvCurrentIdentity == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = (TextView) rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // tv_distributor_title is required like the rest; a layout without it throws here, and the
      // found view is handed to the constructor as tvDistributorTitle.
      id = R.id.tv_distributor_title;
      TextView tvDistributorTitle = (TextView) rootView.findViewById(id);
      if (tvDistributorTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Numbered ids map to fields by dropping the underscores: tv_prompt_1 becomes tvPrompt1 and
      // tv_prompt_new_1 becomes tvPromptNew1.
      id = R.id.tv_prompt_1;
      TextView tvPrompt1 = (TextView) rootView.findViewById(id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_2;
      TextView tvPrompt2 = (TextView) rootView.findViewById(id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_3;
      TextView tvPrompt3 = (TextView) rootView.findViewById(id);
      if (tvPrompt3 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_new_1;
      TextView tvPromptNew1 = (TextView) rootView.findViewById(id);
      if (tvPromptNew1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_new_2;
      TextView tvPromptNew2 = (TextView) rootView.findViewById(id);
      if (tvPromptNew2 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_new_3;
      TextView tvPromptNew3 = (TextView) rootView.findViewById(id);
      if (tvPromptNew3 == null) {
        break missingId;
      }

      id = R.id.tv_rcv_title;
      TextView tvRcvTitle = (TextView) rootView.findViewById(id);
      if (tvRcvTitle == null) {
        break missingId;
      }

      id = R.id.tv_remain_day;
      TextView tvRemainDay = (TextView) rootView.findViewById(id);
      if (tvRemainDay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a missing child id
      // is reported ahead of any root-type ClassCastException.
      return new UserFragmentMerchantUpgradeBinding((LinearLayout) rootView, etDomainName,
          llCurrentRight, llDistributorPrice, llDomainName, llRcvTitle, llRemainDay, rcvPrice,
          tvConfirm, tvCurrentIdentity, tvDiscount, tvDiscountPrice, tvDistributorTitle,
          tvOriginalPrice, tvPrompt, tvPrompt1, tvPrompt2, tvPrompt3, tvPromptNew1, tvPromptNew2,
          tvPromptNew3, tvRcvTitle, tvRemainDay);
    }
    // getResourceName yields the package:type/entry form of id, which is appended to the fixed
    // prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
