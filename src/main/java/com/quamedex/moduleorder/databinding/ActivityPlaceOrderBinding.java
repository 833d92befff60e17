/*
 * Gives typed access to the views of the place-order screen layout so callers need not look them
 * up by id. Callers either inflate the layout through an inflate method, which then calls bind, or
 * pass an already inflated root straight to bind. bind checks each required view, builds the
 * holder, and throws if one is absent. After construction the binding only holds final references
 * and does no further work.
 */
package com.quamedex.moduleorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLTextView;

public final class ActivityPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView discountMoneyText;

  @NonNull
  public final TextView payMoneyText;

  @NonNull
  public final TextView rentGiveTipText;

  @NonNull
  public final BLTextView submitOrderText;

  /**
   * bottomLayout and lineLayout are accepted but kept in no field; lineLayout is the root itself,
   * so it is always the same object as rootView.
   */
  private ActivityPlaceOrderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FrameLayout lineLayout,
      @NonNull TitleBar titleBar, @NonNull TextView discountMoneyText,
      @NonNull TextView payMoneyText, @NonNull TextView rentGiveTipText,
      @NonNull BLTextView submitOrderText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.discountMoneyText = discountMoneyText;
    this.payMoneyText = payMoneyText;
    this.rentGiveTipText = rentGiveTipText;
    this.submitOrderText = submitOrderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each break jumps out of this labeled block to the throw, with id still holding the lookup
    // that failed; e.g. if tv_payMoney is absent, id is R.id.tv_payMoney and the message ends with
    // that view's full resource name.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout; otherwise this cast throws ClassCastException after
      // ll_bottom is found and before titleBar is checked.
      FrameLayout lineLayout = (FrameLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_discount_money;
      TextView discountMoneyText = rootView.findViewById(id);
      if (discountMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_payMoney;
      TextView payMoneyText = rootView.findViewById(id);
      if (payMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_rent_give_tip;
      TextView rentGiveTipText = rootView.findViewById(id);
      if (rentGiveTipText == null) {
        break missingId;
      }

      id = R.id.tv_submit_order;
      BLTextView submitOrderText = rootView.findViewById(id);
      if (submitOrderText == null) {
        break missingId;
      }

      return new ActivityPlaceOrderBinding((FrameLayout) rootView, bottomLayout, lineLayout,
          titleBar, discountMoneyText, payMoneyText, rentGiveTipText, submitOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
