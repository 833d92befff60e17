/*
 * Binds the views of layout widget_rent_account_welfare, whose root is a LinearLayout, to 17 typed
 * fields. inflate inflates the layout without attaching, optionally adds it to parent, and hands
 * it to bind. bind looks up each ID in a fixed order and builds the binding only when all of them
 * are found. The first ID that finds no view stops the lookups, and its resource name goes into a
 * NullPointerException.
 */
package com.quamedex.modulerent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

/**
 * Views of the welfare block on the account detail page.
 */
public final class WidgetRentAccountWelfareBinding implements ViewBinding {
  /**
   * The layout's root itself, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final LinearLayout llRentGive;

  @NonNull
  public final LinearLayout llRentWelfare;

  @NonNull
  public final LinearLayout llSetMeal;

  @NonNull
  public final LinearLayout llTired;

  /**
   * Bound from the ID rent_give, a view of its own apart from llRentGive, which comes from
   * ll_rent_give; the layout must have both.
   */
  @NonNull
  public final LinearLayout rentGive;

  /**
   * Likewise bound from rent_welfare, apart from llRentWelfare.
   */
  @NonNull
  public final LinearLayout rentWelfare;

  /**
   * Each TextView field from here on must be a TextView or subclass in the layout. A view of
   * another class under the same ID makes bind throw ClassCastException rather than report it
   * missing.
   */
  @NonNull
  public final TextView tvCanRent;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvOfflineFeature;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvRentDeposit;

  @NonNull
  public final TextView tvRentMin;

  @NonNull
  public final TextView tvServerWay;

  @NonNull
  public final TextView tvSetMealDec;

  @NonNull
  public final TextView tvTired;

  /**
   * Private, so the only instances are those bind builds after all 17 lookups succeed; the
   * arguments follow the field order that bind passes them in.
   */
  private WidgetRentAccountWelfareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppointment, @NonNull LinearLayout llPlatform,
      @NonNull LinearLayout llRentGive, @NonNull LinearLayout llRentWelfare,
      @NonNull LinearLayout llSetMeal, @NonNull LinearLayout llTired,
      @NonNull LinearLayout rentGive, @NonNull LinearLayout rentWelfare,
      @NonNull TextView tvCanRent, @NonNull TextView tvInterval, @NonNull TextView tvOfflineFeature,
      @NonNull TextView tvPlatform, @NonNull TextView tvRentDeposit, @NonNull TextView tvRentMin,
      @NonNull TextView tvServerWay, @NonNull TextView tvSetMealDec, @NonNull TextView tvTired) {
    this.rootView = rootView;
    this.llAppointment = llAppointment;
    this.llPlatform = llPlatform;
    this.llRentGive = llRentGive;
    this.llRentWelfare = llRentWelfare;
    this.llSetMeal = llSetMeal;
    this.llTired = llTired;
    this.rentGive = rentGive;
    this.rentWelfare = rentWelfare;
    this.tvCanRent = tvCanRent;
    this.tvInterval = tvInterval;
    this.tvOfflineFeature = tvOfflineFeature;
    this.tvPlatform = tvPlatform;
    this.tvRentDeposit = tvRentDeposit;
    this.tvRentMin = tvRentMin;
    this.tvServerWay = tvServerWay;
    this.tvSetMealDec = tvSetMealDec;
    this.tvTired = tvTired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, and the caller attaches the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRentAccountWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and adds the view by hand below; attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.widget_rent_account_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRentAccountWelfareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the construction and lands on the exception below, with id
    // still holding the ID that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is named.
      // Example: with ll_platform and tv_tired both gone, the message names ll_platform.
      id = R.id.ll_appointment;
      LinearLayout llAppointment = rootView.findViewById(id);
      if (llAppointment == null) {
        break missingId;
      }

      id = R.id.ll_platform;
      LinearLayout llPlatform = rootView.findViewById(id);
      if (llPlatform == null) {
        break missingId;
      }

      id = R.id.ll_rent_give;
      LinearLayout llRentGive = rootView.findViewById(id);
      if (llRentGive == null) {
        break missingId;
      }

      id = R.id.ll_rent_welfare;
      LinearLayout llRentWelfare = rootView.findViewById(id);
      if (llRentWelfare == null) {
        break missingId;
      }

      id = R.id.ll_set_meal;
      LinearLayout llSetMeal = rootView.findViewById(id);
      if (llSetMeal == null) {
        break missingId;
      }

      id = R.id.ll_tired;
      LinearLayout llTired = rootView.findViewById(id);
      if (llTired == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, so these IDs may sit at any depth.
      id = R.id.rent_give;
      LinearLayout rentGive = rootView.findViewById(id);
      if (rentGive == null) {
        break missingId;
      }

      id = R.id.rent_welfare;
      LinearLayout rentWelfare = rootView.findViewById(id);
      if (rentWelfare == null) {
        break missingId;
      }

      id = R.id.tv_can_rent;
      TextView tvCanRent = rootView.findViewById(id);
      if (tvCanRent == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = rootView.findViewById(id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_offline_feature;
      TextView tvOfflineFeature = rootView.findViewById(id);
      if (tvOfflineFeature == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = rootView.findViewById(id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_rent_deposit;
      TextView tvRentDeposit = rootView.findViewById(id);
      if (tvRentDeposit == null) {
        break missingId;
      }

      id = R.id.tv_rent_min;
      TextView tvRentMin = rootView.findViewById(id);
      if (tvRentMin == null) {
        break missingId;
      }

      id = R.id.tv_server_way;
      TextView tvServerWay = rootView.findViewById(id);
      if (tvServerWay == null) {
        break missingId;
      }

      id = R.id.tv_set_meal_dec;
      TextView tvSetMealDec = rootView.findViewById(id);
      if (tvSetMealDec == null) {
        break missingId;
      }

      id = R.id.tv_tired;
      TextView tvTired = rootView.findViewById(id);
      if (tvTired == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new WidgetRentAccountWelfareBinding((LinearLayout) rootView, llAppointment, llPlatform,
          llRentGive, llRentWelfare, llSetMeal, llTired, rentGive, rentWelfare, tvCanRent,
          tvInterval, tvOfflineFeature, tvPlatform, tvRentDeposit, tvRentMin, tvServerWay,
          tvSetMealDec, tvTired);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // id/ll_platform.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
