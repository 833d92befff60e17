/*
 * Holds typed references to the six required views of the
 * dialog_activities_quick_rent_account_choose layout, whose root must be a FrameLayout. Callers
 * get an instance either from inflate, which inflates the layout and passes its root to bind, or
 * from bind on a root they already have. bind looks up every view by id in a fixed order and
 * either builds the binding with all of them or throws on the first one it cannot find, so a
 * returned binding has no null fields.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesQuickRentAccountChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btQuickPlaceOrder;

  @NonNull
  public final ImageView ivAccountImage;

  @NonNull
  public final LinearLayout llDismiss;

  @NonNull
  public final TextView tvAccountDec;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvDiscountPrice;

  private DialogActivitiesQuickRentAccountChooseBinding(@NonNull FrameLayout rootView,
      @NonNull Button btQuickPlaceOrder, @NonNull ImageView ivAccountImage,
      @NonNull LinearLayout llDismiss, @NonNull TextView tvAccountDec,
      @NonNull TextView tvAccountTitle, @NonNull TextView tvDiscountPrice) {
    this.rootView = rootView;
    this.btQuickPlaceOrder = btQuickPlaceOrder;
    this.ivAccountImage = ivAccountImage;
    this.llDismiss = llDismiss;
    this.tvAccountDec = tvAccountDec;
    this.tvAccountTitle = tvAccountTitle;
    this.tvDiscountPrice = tvDiscountPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesQuickRentAccountChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesQuickRentAccountChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams that
    // suit that parent without adding the view; attaching is done separately below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activities_quick_rent_account_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesQuickRentAccountChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // view not found. For example, if bt_quick_place_order is found but iv_account_image is not,
    // the block exits with id equal to R.id.iv_account_image, and the last four ids are never
    // checked.
    missingId: {
      id = R.id.bt_quick_place_order;
      Button btQuickPlaceOrder = (Button) rootView.findViewById(id);
      if (btQuickPlaceOrder == null) {
        break missingId;
      }

      id = R.id.iv_account_image;
      ImageView ivAccountImage = (ImageView) rootView.findViewById(id);
      if (ivAccountImage == null) {
        break missingId;
      }

      id = R.id.ll_dismiss;
      LinearLayout llDismiss = (LinearLayout) rootView.findViewById(id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.tv_account_dec;
      TextView tvAccountDec = (TextView) rootView.findViewById(id);
      if (tvAccountDec == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = (TextView) rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = (TextView) rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DialogActivitiesQuickRentAccountChooseBinding((FrameLayout) rootView,
          btQuickPlaceOrder, ivAccountImage, llDismiss, tvAccountDec, tvAccountTitle,
          tvDiscountPrice);
    }
    // The numeric id is turned into a readable package:type/entry name so the exception message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
