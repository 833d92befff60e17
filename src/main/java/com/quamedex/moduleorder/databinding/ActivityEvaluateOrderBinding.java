/*
 * Binds the order evaluation screen's layout to typed view references, so callers reach its
 * widgets without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind. They can also call bind directly on a view tree
 * that already holds this layout. bind looks up every required ID in a fixed order and throws on
 * the first one absent, so any returned instance means every lookup succeeded.
 */
package com.quamedex.moduleorder.databinding;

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

import com.quamedex.libcommon.widget.XRatingBar;
import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleorder.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;

public final class ActivityEvaluateOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLButton btnSubmit;

  @NonNull
  public final BLEditText etIdReply;

  @NonNull
  public final ImageView ivHomeList;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final XRatingBar ratingbarRent;

  @NonNull
  public final XRatingBar ratingbarService;

  @NonNull
  public final TextView rentItemGamedec;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvJsm;

  @NonNull
  public final TextView tvRentDescribe;

  @NonNull
  public final TextView tvRentIntroduce;

  @NonNull
  public final TextView tvRentScore;

  @NonNull
  public final TextView tvServiceDescribe;

  @NonNull
  public final TextView tvServiceScore;

  /**
   * Private so that instances come only from bind, which passes views it has already checked to be
   * non-null; the parameter order matches the argument order at that single call site.
   */
  private ActivityEvaluateOrderBinding(@NonNull LinearLayout rootView, @NonNull BLButton btnSubmit,
      @NonNull BLEditText etIdReply, @NonNull ImageView ivHomeList,
      @NonNull LinearLayout llHaoEvaluate, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llTimeXiax, @NonNull XRatingBar ratingbarRent,
      @NonNull XRatingBar ratingbarService, @NonNull TextView rentItemGamedec,
      @NonNull TextView rentItemGamename, @NonNull TextView rentItemGamequ,
      @NonNull TextView rentItemGameservice, @NonNull TextView rentItemTvNotoffline,
      @NonNull RecyclerView rvLabel, @NonNull TitleBar titleBar, @NonNull TextView tvJsm,
      @NonNull TextView tvRentDescribe, @NonNull TextView tvRentIntroduce,
      @NonNull TextView tvRentScore, @NonNull TextView tvServiceDescribe,
      @NonNull TextView tvServiceScore) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdReply = etIdReply;
    this.ivHomeList = ivHomeList;
    this.llLabel = llLabel;
    this.ratingbarRent = ratingbarRent;
    this.ratingbarService = ratingbarService;
    this.rentItemGamedec = rentItemGamedec;
    this.rvLabel = rvLabel;
    this.titleBar = titleBar;
    this.tvJsm = tvJsm;
    this.tvRentDescribe = tvRentDescribe;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvRentScore = tvRentScore;
    this.tvServiceDescribe = tvServiceDescribe;
    this.tvServiceScore = tvServiceScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attachment to the step below, so the returned view is always the
    // layout root itself and never the parent.
    View root = inflater.inflate(R.layout.activity_evaluate_order, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's top view, which bind needs;
      // a true flag therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before searching, so when a
    // break leaves the block it still names the view that was not found.
    int id;
    // A labeled block used as a forward jump: any break skips the return and falls through to the
    // exception below, giving one shared failure path for all lookups.
    missingId: {
      id = R.id.btn_submit;
      // findViewById searches rootView and its descendants; the cast assumes the view with this ID
      // has this widget type and fails with ClassCastException otherwise.
      BLButton btnSubmit = (BLButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_reply;
      BLEditText etIdReply = (BLEditText) rootView.findViewById(id);
      if (etIdReply == null) {
        break missingId;
      }

      id = R.id.iv_home_list;
      ImageView ivHomeList = (ImageView) rootView.findViewById(id);
      if (ivHomeList == null) {
        break missingId;
      }

      id = R.id.ll_hao_evaluate;
      LinearLayout llHaoEvaluate = (LinearLayout) rootView.findViewById(id);
      if (llHaoEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = (LinearLayout) rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_time_xiax;
      LinearLayout llTimeXiax = (LinearLayout) rootView.findViewById(id);
      if (llTimeXiax == null) {
        break missingId;
      }

      id = R.id.ratingbar_rent;
      XRatingBar ratingbarRent = (XRatingBar) rootView.findViewById(id);
      if (ratingbarRent == null) {
        break missingId;
      }

      id = R.id.ratingbar_service;
      XRatingBar ratingbarService = (XRatingBar) rootView.findViewById(id);
      if (ratingbarService == null) {
        break missingId;
      }

      id = R.id.rent_item_gamedec;
      TextView rentItemGamedec = (TextView) rootView.findViewById(id);
      if (rentItemGamedec == null) {
        break missingId;
      }

      id = R.id.rent_item_gamename;
      TextView rentItemGamename = (TextView) rootView.findViewById(id);
      if (rentItemGamename == null) {
        break missingId;
      }

      id = R.id.rent_item_gamequ;
      TextView rentItemGamequ = (TextView) rootView.findViewById(id);
      if (rentItemGamequ == null) {
        break missingId;
      }

      id = R.id.rent_item_gameservice;
      TextView rentItemGameservice = (TextView) rootView.findViewById(id);
      if (rentItemGameservice == null) {
        break missingId;
      }

      id = R.id.rent_item_tv_notoffline;
      TextView rentItemTvNotoffline = (TextView) rootView.findViewById(id);
      if (rentItemTvNotoffline == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = (RecyclerView) rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_jsm;
      TextView tvJsm = (TextView) rootView.findViewById(id);
      if (tvJsm == null) {
        break missingId;
      }

      id = R.id.tv_rent_describe;
      TextView tvRentDescribe = (TextView) rootView.findViewById(id);
      if (tvRentDescribe == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      TextView tvRentIntroduce = (TextView) rootView.findViewById(id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_rent_score;
      TextView tvRentScore = (TextView) rootView.findViewById(id);
      if (tvRentScore == null) {
        break missingId;
      }

      id = R.id.tv_service_describe;
      TextView tvServiceDescribe = (TextView) rootView.findViewById(id);
      if (tvServiceDescribe == null) {
        break missingId;
      }

      id = R.id.tv_service_score;
      TextView tvServiceScore = (TextView) rootView.findViewById(id);
      if (tvServiceScore == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast of rootView throws if the
      // layout's top element is not a LinearLayout.
      return new ActivityEvaluateOrderBinding((LinearLayout) rootView, btnSubmit, etIdReply,
          ivHomeList, llHaoEvaluate, llLabel, llTimeXiax, ratingbarRent, ratingbarService,
          rentItemGamedec, rentItemGamename, rentItemGamequ, rentItemGameservice,
          rentItemTvNotoffline, rvLabel, titleBar, tvJsm, tvRentDescribe, tvRentIntroduce,
          tvRentScore, tvServiceDescribe, tvServiceScore);
    }
    // Example: if et_id_reply is absent, the break at that check leaves id equal to
    // R.id.et_id_reply, and getResourceName turns it into the full resource name for the message;
    // later lookups are never tried, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view, so any layout bound here must contain every
    // required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
