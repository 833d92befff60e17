/*
 * Binds the dialog_rp_rent_recommend_newly layout, exposing its images, red-packet row, tag list,
 * text views and Banner as typed fields. Both inflate overloads build the tree from the layout and
 * end in bind. The one-argument form never attaches, while the three-argument form attaches only
 * when asked and needs a parent to do so. bind checks eleven child IDs in a fixed order and
 * constructs the binding only when each one is found; otherwise it throws a NullPointerException
 * naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;
import com.youth.banner.Banner;

public final class DialogRpRentRecommendNewlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNextRent;

  @NonNull
  public final ImageView ivPlaceOrder;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final RecyclerView tagLabel;

  @NonNull
  public final TextView tvDjs;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPresentPrice;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRedSum;

  @NonNull
  public final Banner xbanner;

  /**
   * Private, so bind is the only path in, and only after all of its lookups succeed.
   */
  private DialogRpRentRecommendNewlyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNextRent, @NonNull ImageView ivPlaceOrder,
      @NonNull LinearLayout llRedPacket, @NonNull RecyclerView tagLabel, @NonNull TextView tvDjs,
      @NonNull TextView tvGameName, @NonNull TextView tvPresentPrice, @NonNull TextView tvReason,
      @NonNull TextView tvRedSum, @NonNull TextView tvUnit, @NonNull Banner xbanner) {
    this.rootView = rootView;
    this.ivNextRent = ivNextRent;
    this.ivPlaceOrder = ivPlaceOrder;
    this.llRedPacket = llRedPacket;
    this.tagLabel = tagLabel;
    this.tvDjs = tvDjs;
    this.tvGameName = tvGameName;
    this.tvPresentPrice = tvPresentPrice;
    this.tvReason = tvReason;
    this.tvRedSum = tvRedSum;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRpRentRecommendNewlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRpRentRecommendNewlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root view itself is returned and can be added by
    // hand below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rp_rent_recommend_newly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRpRentRecommendNewlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out with that ID
    // intact. For example, if only xbanner is missing, ten lookups succeed, id ends as
    // R.id.xbanner, and the exception below names it.
    missingId: {
      id = R.id.iv_nextRent;
      ImageView ivNextRent = rootView.findViewById(id);
      if (ivNextRent == null) {
        break missingId;
      }

      id = R.id.iv_placeOrder;
      ImageView ivPlaceOrder = rootView.findViewById(id);
      if (ivPlaceOrder == null) {
        break missingId;
      }

      id = R.id.ll_red_packet;
      LinearLayout llRedPacket = rootView.findViewById(id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.tag_label;
      RecyclerView tagLabel = rootView.findViewById(id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tv_djs;
      TextView tvDjs = rootView.findViewById(id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tv_gameName;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_presentPrice;
      TextView tvPresentPrice = rootView.findViewById(id);
      if (tvPresentPrice == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_redSum;
      TextView tvRedSum = rootView.findViewById(id);
      if (tvRedSum == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.xbanner;
      // findViewById is generic, so a view with this ID that is of another type fails with
      // ClassCastException at this assignment rather than returning null.
      Banner xbanner = rootView.findViewById(id);
      if (xbanner == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new DialogRpRentRecommendNewlyBinding((LinearLayout) rootView, ivNextRent,
          ivPlaceOrder, llRedPacket, tagLabel, tvDjs, tvGameName, tvPresentPrice, tvReason,
          tvRedSum, tvUnit, xbanner);
    }
    // The resource name is the full package:id/entry string, e.g. the package followed by
    // :id/xbanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
