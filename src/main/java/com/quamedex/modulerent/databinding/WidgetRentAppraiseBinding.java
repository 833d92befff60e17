/*
 * Binds the views of layout widget_rent_appraise, a LinearLayout root, to twelve typed fields: two
 * LinearLayouts, three RecyclerViews, a QMUIPullRefreshLayout and six TextViews. Both inflate
 * overloads funnel into bind, which finds the IDs one after another and builds the binding only
 * when all are present. The first missing ID ends the search and is named in a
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout;
import com.quamedex.modulerent.R;

/**
 * Views of the appraisal block on the account detail page.
 */
public final class WidgetRentAppraiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppraise;

  @NonNull
  public final LinearLayout llAppraiseSwitch;

  /**
   * Bound from recycler_view_appraise_tag, unlike the other two lists, which use the rv_ prefix.
   */
  @NonNull
  public final RecyclerView recyclerViewAppraiseTag;

  /**
   * Declared as the QMUIPullRefreshLayout class, so the view under refresh_layout must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final QMUIPullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAppraise;

  @NonNull
  public final RecyclerView rvAppraiseDetail;

  @NonNull
  public final TextView tvAppraise;

  @NonNull
  public final TextView tvAppraiseHot;

  @NonNull
  public final TextView tvAppraiseNew;

  @NonNull
  public final TextView tvAppraiseSwitch;

  @NonNull
  public final TextView tvNoAppraise;

  @NonNull
  public final TextView tvQuality;

  /**
   * Private; instances come only from bind, after all twelve lookups have returned views.
   */
  private WidgetRentAppraiseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppraise, @NonNull LinearLayout llAppraiseSwitch,
      @NonNull RecyclerView recyclerViewAppraiseTag, @NonNull QMUIPullRefreshLayout refreshLayout,
      @NonNull RecyclerView rvAppraise, @NonNull RecyclerView rvAppraiseDetail,
      @NonNull TextView tvAppraise, @NonNull TextView tvAppraiseHot,
      @NonNull TextView tvAppraiseNew, @NonNull TextView tvAppraiseSwitch,
      @NonNull TextView tvNoAppraise, @NonNull TextView tvQuality) {
    this.rootView = rootView;
    this.llAppraise = llAppraise;
    this.llAppraiseSwitch = llAppraiseSwitch;
    this.recyclerViewAppraiseTag = recyclerViewAppraiseTag;
    this.refreshLayout = refreshLayout;
    this.rvAppraise = rvAppraise;
    this.rvAppraiseDetail = rvAppraiseDetail;
    this.tvAppraise = tvAppraise;
    this.tvAppraiseHot = tvAppraiseHot;
    this.tvAppraiseNew = tvAppraiseNew;
    this.tvAppraiseSwitch = tvAppraiseSwitch;
    this.tvNoAppraise = tvNoAppraise;
    this.tvQuality = tvQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRentAppraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRentAppraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but attaching is done by hand below, after which bind runs
    // on the attached root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.widget_rent_appraise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRentAppraiseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, skipping the constructor;
    // id still holds the ID just looked up.
    missingId: {
      id = R.id.ll_appraise;
      LinearLayout llAppraise = rootView.findViewById(id);
      if (llAppraise == null) {
        break missingId;
      }

      id = R.id.ll_appraise_switch;
      LinearLayout llAppraiseSwitch = rootView.findViewById(id);
      if (llAppraiseSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view_appraise_tag;
      RecyclerView recyclerViewAppraiseTag = rootView.findViewById(id);
      if (recyclerViewAppraiseTag == null) {
        break missingId;
      }

      // Example: if refresh_layout is missing but the three IDs before it are found, the lookups
      // stop here and the exception names refresh_layout; later views are not checked.
      id = R.id.refresh_layout;
      QMUIPullRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_appraise;
      RecyclerView rvAppraise = rootView.findViewById(id);
      if (rvAppraise == null) {
        break missingId;
      }

      id = R.id.rv_appraise_detail;
      RecyclerView rvAppraiseDetail = rootView.findViewById(id);
      if (rvAppraiseDetail == null) {
        break missingId;
      }

      id = R.id.tv_appraise;
      TextView tvAppraise = rootView.findViewById(id);
      if (tvAppraise == null) {
        break missingId;
      }

      id = R.id.tv_appraise_hot;
      TextView tvAppraiseHot = rootView.findViewById(id);
      if (tvAppraiseHot == null) {
        break missingId;
      }

      id = R.id.tv_appraise_new;
      TextView tvAppraiseNew = rootView.findViewById(id);
      if (tvAppraiseNew == null) {
        break missingId;
      }

      id = R.id.tv_appraise_switch;
      TextView tvAppraiseSwitch = rootView.findViewById(id);
      if (tvAppraiseSwitch == null) {
        break missingId;
      }

      id = R.id.tv_no_appraise;
      TextView tvNoAppraise = rootView.findViewById(id);
      if (tvNoAppraise == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = rootView.findViewById(id);
      if (tvQuality == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a LinearLayout.
      return new WidgetRentAppraiseBinding((LinearLayout) rootView, llAppraise, llAppraiseSwitch,
          recyclerViewAppraiseTag, refreshLayout, rvAppraise, rvAppraiseDetail, tvAppraise,
          tvAppraiseHot, tvAppraiseNew, tvAppraiseSwitch, tvNoAppraise, tvQuality);
    }
    // The message joins the fixed text with the full resource name, for example one ending in
    // id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
