/*
 * Binds the widget_rent_account_title layout, made up of a ConstraintLayout, five ImageViews, two
 * LinearLayouts, a RecyclerView and nine TextViews. inflate creates the view tree and hands the
 * root to bind. bind looks up all eighteen children by id in a fixed order and constructs the
 * binding only when every one is present; otherwise it throws, naming the first missing id. The
 * public fields then give callers typed access to these views without further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulerent.R;

public final class WidgetRentAccountTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once in the constructor from views that bind has already
   * checked, so callers can use them without null checks.
   */
  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivVipPrice;

  @NonNull
  public final ImageView ivVisitor1;

  @NonNull
  public final ImageView ivVisitor2;

  @NonNull
  public final ImageView ivVisitor3;

  @NonNull
  public final LinearLayout llVipPrice;

  @NonNull
  public final LinearLayout llVisitor;

  @NonNull
  public final RecyclerView rvEquipment;

  @NonNull
  public final TextView tvDeviceZone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipFirstTitle;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipSecondTitle;

  @NonNull
  public final TextView tvVisitorDesc;

  /**
   * Parameters follow bind's lookup order. With nineteen views passed by position, many of them
   * sharing the TextView or ImageView type, a reordering here would still compile but would wire
   * fields to the wrong views.
   */
  private WidgetRentAccountTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView ivVip, @NonNull ImageView ivVipPrice,
      @NonNull ImageView ivVisitor1, @NonNull ImageView ivVisitor2, @NonNull ImageView ivVisitor3,
      @NonNull LinearLayout llVipPrice, @NonNull LinearLayout llVisitor,
      @NonNull RecyclerView rvEquipment, @NonNull TextView tvDeviceZone, @NonNull TextView tvPrice,
      @NonNull TextView tvTimes, @NonNull TextView tvTitle, @NonNull TextView tvVipFirstTitle,
      @NonNull TextView tvVipOpen, @NonNull TextView tvVipPrice, @NonNull TextView tvVipSecondTitle,
      @NonNull TextView tvVisitorDesc) {
    // rootView is the same object that bind received, cast to LinearLayout.
    this.rootView = rootView;
    this.clVip = clVip;
    this.ivVipPrice = ivVipPrice;
    this.ivVisitor1 = ivVisitor1;
    this.ivVisitor2 = ivVisitor2;
    this.ivVisitor3 = ivVisitor3;
    this.llVipPrice = llVipPrice;
    this.llVisitor = llVisitor;
    this.rvEquipment = rvEquipment;
    this.tvDeviceZone = tvDeviceZone;
    this.tvPrice = tvPrice;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.tvVipFirstTitle = tvVipFirstTitle;
    this.tvVipPrice = tvVipPrice;
    this.tvVipSecondTitle = tvVipSecondTitle;
    this.tvVisitorDesc = tvVisitorDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params suited to parent;
    // the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.widget_rent_account_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static WidgetRentAccountTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Every lookup acts as a guard: a null result breaks out past the return, so the constructor
    // never sees a null argument.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = (ConstraintLayout) rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_price;
      ImageView ivVipPrice = (ImageView) rootView.findViewById(id);
      if (ivVipPrice == null) {
        break missingId;
      }

      // iv_visitor1 through iv_visitor3 are checked one by one. If only iv_visitor3 is missing,
      // the first five lookups pass and the error names iv_visitor3.
      id = R.id.iv_visitor1;
      ImageView ivVisitor1 = (ImageView) rootView.findViewById(id);
      if (ivVisitor1 == null) {
        break missingId;
      }

      id = R.id.iv_visitor2;
      ImageView ivVisitor2 = (ImageView) rootView.findViewById(id);
      if (ivVisitor2 == null) {
        break missingId;
      }

      id = R.id.iv_visitor3;
      ImageView ivVisitor3 = (ImageView) rootView.findViewById(id);
      if (ivVisitor3 == null) {
        break missingId;
      }

      id = R.id.ll_vip_price;
      LinearLayout llVipPrice = (LinearLayout) rootView.findViewById(id);
      if (llVipPrice == null) {
        break missingId;
      }

      id = R.id.ll_visitor;
      LinearLayout llVisitor = (LinearLayout) rootView.findViewById(id);
      if (llVisitor == null) {
        break missingId;
      }

      // bind only locates rv_equipment; it sets no adapter or layout manager on it.
      id = R.id.rv_equipment;
      RecyclerView rvEquipment = (RecyclerView) rootView.findViewById(id);
      if (rvEquipment == null) {
        break missingId;
      }

      id = R.id.tv_device_zone;
      TextView tvDeviceZone = (TextView) rootView.findViewById(id);
      if (tvDeviceZone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = (TextView) rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      // tv_title is looked up under this root only, so a tv_title elsewhere in the parent does not
      // satisfy it.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_first_title;
      TextView tvVipFirstTitle = (TextView) rootView.findViewById(id);
      if (tvVipFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = (TextView) rootView.findViewById(id);
      if (tvVipOpen == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = (TextView) rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_second_title;
      TextView tvVipSecondTitle = (TextView) rootView.findViewById(id);
      if (tvVipSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_visitor_desc;
      TextView tvVisitorDesc = (TextView) rootView.findViewById(id);
      if (tvVisitorDesc == null) {
        break missingId;
      }

      // Arguments are passed in lookup order and match the constructor's parameter order one for
      // one.
      return new WidgetRentAccountTitleBinding((LinearLayout) rootView, clVip, ivVip, ivVipPrice,
          ivVisitor1, ivVisitor2, ivVisitor3, llVipPrice, llVisitor, rvEquipment, tvDeviceZone,
          tvPrice, tvTimes, tvTitle, tvVipFirstTitle, tvVipOpen, tvVipPrice, tvVipSecondTitle,
          tvVisitorDesc);
    }
    // getResourceName returns the package-qualified name, so the message shows the prefix followed
    // by the full id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
