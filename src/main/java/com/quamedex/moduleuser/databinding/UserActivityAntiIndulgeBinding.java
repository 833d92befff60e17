/*
 * Binds the user_activity_anti_indulge layout, whose root is a CoordinatorLayout holding an app
 * bar, a collapsing toolbar, a title bar, row containers and text views. Both inflate methods lead
 * into bind. bind casts the root, then looks up twenty-four views in a fixed order. It either
 * passes them all to the private constructor or throws a NullPointerException that names the first
 * id it failed to find. Every public view field is final and is set once in the constructor, and
 * each one was checked as non-null, so a returned binding holds non-null references for all the
 * views it exposes.
 */
package com.quamedex.moduleuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds direct references to the screen's views, so callers need no findViewById calls of their
 * own.
 */
public final class UserActivityAntiIndulgeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up by R.id.collapsing, so the field name and the layout id differ.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llDayLimitTime;

  @NonNull
  public final LinearLayout llMonthRechargeLimit;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNoPlaceTime;

  @NonNull
  public final LinearLayout llRechargeLimit;

  @NonNull
  public final LinearLayout llRechargeTimeLimit;

  @NonNull
  public final RelativeLayout rlDaySurplusTime;

  @NonNull
  public final RelativeLayout rlMonthSurplusTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvDayLimitTime;

  @NonNull
  public final TextView tvDaySurplusTime;

  @NonNull
  public final TextView tvMonthRechargeLimit;

  @NonNull
  public final TextView tvMonthSurplusTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoPlaceTime;

  @NonNull
  public final TextView tvRechargeLimit;

  @NonNull
  public final TextView tvRechargeTimeLimit;

  /**
   * Arguments arrive in the same order as bind's lookups, so adding a view means keeping this
   * parameter list, the call in bind and the field assignments in step.
   */
  private UserActivityAntiIndulgeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout containerLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout llAge,
      @NonNull LinearLayout llAuth, @NonNull LinearLayout llDayLimitTime,
      @NonNull LinearLayout llMonthRechargeLimit, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNoPlaceTime, @NonNull LinearLayout llRechargeLimit,
      @NonNull LinearLayout llRechargeTimeLimit, @NonNull RelativeLayout rlDaySurplusTime,
      @NonNull RelativeLayout rlMonthSurplusTime, @NonNull TitleBar titleBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvAge, @NonNull TextView tvAuth,
      @NonNull TextView tvDayLimitTime, @NonNull TextView tvDaySurplusTime,
      @NonNull TextView tvMonthRechargeLimit, @NonNull TextView tvMonthSurplusTime,
      @NonNull TextView tvName, @NonNull TextView tvNoPlaceTime, @NonNull TextView tvRechargeLimit,
      @NonNull TextView tvRechargeTimeLimit) {
    // Each field is assigned exactly once here, and all of them are final.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.llAge = llAge;
    this.llAuth = llAuth;
    this.llDayLimitTime = llDayLimitTime;
    this.llMonthRechargeLimit = llMonthRechargeLimit;
    this.llName = llName;
    this.llNoPlaceTime = llNoPlaceTime;
    this.llRechargeLimit = llRechargeLimit;
    this.llRechargeTimeLimit = llRechargeTimeLimit;
    this.rlDaySurplusTime = rlDaySurplusTime;
    this.rlMonthSurplusTime = rlMonthSurplusTime;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvAuth = tvAuth;
    this.tvDayLimitTime = tvDayLimitTime;
    this.tvDaySurplusTime = tvDaySurplusTime;
    this.tvMonthRechargeLimit = tvMonthRechargeLimit;
    this.tvMonthSurplusTime = tvMonthSurplusTime;
    this.tvName = tvName;
    this.tvNoPlaceTime = tvNoPlaceTime;
    this.tvRechargeLimit = tvRechargeLimit;
    this.tvRechargeTimeLimit = tvRechargeTimeLimit;
  }

  /**
   * Returns the CoordinatorLayout root that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAntiIndulgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAntiIndulgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches and returns the layout's
    // own root for bind rather than the parent. Attaching is done by hand below, and when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.user_activity_anti_indulge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAntiIndulgeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first missing view's
    // id. Views are checked in a fixed order, so only the earliest missing one is reported even if
    // several are absent.
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than with the missing-view exception.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The layout id is collapsing, while the field is named collapsingToolbar.
      id = R.id.collapsing;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The eight LinearLayout rows are checked next, in the same order as the constructor's
      // parameters.
      id = R.id.ll_age;
      LinearLayout llAge = rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout llAuth = rootView.findViewById(id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_day_limit_time;
      LinearLayout llDayLimitTime = rootView.findViewById(id);
      if (llDayLimitTime == null) {
        break missingId;
      }

      id = R.id.ll_month_recharge_limit;
      LinearLayout llMonthRechargeLimit = rootView.findViewById(id);
      if (llMonthRechargeLimit == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_no_place_time;
      LinearLayout llNoPlaceTime = rootView.findViewById(id);
      if (llNoPlaceTime == null) {
        break missingId;
      }

      id = R.id.ll_recharge_limit;
      LinearLayout llRechargeLimit = rootView.findViewById(id);
      if (llRechargeLimit == null) {
        break missingId;
      }

      id = R.id.ll_recharge_time_limit;
      LinearLayout llRechargeTimeLimit = rootView.findViewById(id);
      if (llRechargeTimeLimit == null) {
        break missingId;
      }

      // The two RelativeLayout containers come next, and a missing one stops the search here.
      id = R.id.rl_day_surplus_time;
      RelativeLayout rlDaySurplusTime = rootView.findViewById(id);
      if (rlDaySurplusTime == null) {
        break missingId;
      }

      id = R.id.rl_month_surplus_time;
      RelativeLayout rlMonthSurplusTime = rootView.findViewById(id);
      if (rlMonthSurplusTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // bind fails if the toolbar id is absent from the layout.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The ten TextViews are checked last, so a layout that lacks both a row and a text view
      // reports the row's id.
      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_day_limit_time;
      TextView tvDayLimitTime = rootView.findViewById(id);
      if (tvDayLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_day_surplus_time;
      TextView tvDaySurplusTime = rootView.findViewById(id);
      if (tvDaySurplusTime == null) {
        break missingId;
      }

      id = R.id.tv_month_recharge_limit;
      TextView tvMonthRechargeLimit = rootView.findViewById(id);
      if (tvMonthRechargeLimit == null) {
        break missingId;
      }

      id = R.id.tv_month_surplus_time;
      TextView tvMonthSurplusTime = rootView.findViewById(id);
      if (tvMonthSurplusTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_place_time;
      TextView tvNoPlaceTime = rootView.findViewById(id);
      if (tvNoPlaceTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_limit;
      TextView tvRechargeLimit = rootView.findViewById(id);
      if (tvRechargeLimit == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time_limit;
      TextView tvRechargeTimeLimit = rootView.findViewById(id);
      if (tvRechargeTimeLimit == null) {
        break missingId;
      }

      // The root already passed the same cast at the top of the block, so this cast cannot fail
      // here.
      return new UserActivityAntiIndulgeBinding((CoordinatorLayout) rootView, containerLayout,
          appBarLayout, collapsingToolbar, llAge, llAuth, llDayLimitTime, llMonthRechargeLimit,
          llName, llNoPlaceTime, llRechargeLimit, llRechargeTimeLimit, rlDaySurplusTime,
          rlMonthSurplusTime, titleBar, toolbar, tvAge, tvAuth, tvDayLimitTime, tvDaySurplusTime,
          tvMonthRechargeLimit, tvMonthSurplusTime, tvName, tvNoPlaceTime, tvRechargeLimit,
          tvRechargeTimeLimit);
    }
    // getResourceName maps the numeric id back to its name for the message, for example a name
    // ending in id/tv_age when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
