/*
 * Binds the view_shop_info layout to typed view fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and either constructs the binding or
 * throws, naming the first id it could not find. Callers that already hold an inflated view can
 * call bind directly, and either path yields fields that point into getRoot().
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
import com.quamedex.modulerent.ui.widget.ShopLevelView;
import com.noober.background.view.BLTextView;

public final class ViewShopInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShopLogo;

  @NonNull
  public final ShopLevelView shopLevelView;

  @NonNull
  public final BLTextView tvAuthentication;

  @NonNull
  public final TextView tvFeedbackRate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is non-null here.
   */
  private ViewShopInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShopLogo,
      @NonNull ShopLevelView shopLevelView, @NonNull BLTextView tvAuthentication,
      @NonNull TextView tvFeedbackRate, @NonNull BLTextView tvGoShop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivShopLogo = ivShopLogo;
    this.shopLevelView = shopLevelView;
    this.tvAuthentication = tvAuthentication;
    this.tvFeedbackRate = tvFeedbackRate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.view_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the new root rather than parent, so views elsewhere in parent cannot
    // satisfy them.
    return bind(root);
  }

  @NonNull
  public static ViewShopInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // A break from this block skips the constructor call and lands on the throw below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.iv_shop_logo;
      ImageView ivShopLogo = (ImageView) rootView.findViewById(id);
      if (ivShopLogo == null) {
        break missingId;
      }

      id = R.id.shopLevelView;
      ShopLevelView shopLevelView = (ShopLevelView) rootView.findViewById(id);
      if (shopLevelView == null) {
        break missingId;
      }

      id = R.id.tv_authentication;
      BLTextView tvAuthentication = (BLTextView) rootView.findViewById(id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tv_feedback_rate;
      TextView tvFeedbackRate = (TextView) rootView.findViewById(id);
      if (tvFeedbackRate == null) {
        break missingId;
      }

      id = R.id.tv_go_shop;
      BLTextView tvGoShop = (BLTextView) rootView.findViewById(id);
      if (tvGoShop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewShopInfoBinding((LinearLayout) rootView, ivShopLogo, shopLevelView,
          tvAuthentication, tvFeedbackRate, tvGoShop, tvTitle);
    }
    // getResourceName gives the package-qualified name, so a missing tv_feedback_rate is reported
    // by its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
