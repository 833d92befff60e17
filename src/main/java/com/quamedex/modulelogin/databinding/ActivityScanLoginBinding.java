/*
 * Gives typed access to the views of the activity_scan_login layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required view by ID in a fixed
 * order, stopping at the first one not found and throwing with that ID's name. On success it
 * builds the binding through the private constructor. The root and public view fields are final
 * and set once, so an instance is fixed to the tree it was bound to.
 */
package com.quamedex.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.modulelogin.R;
import com.noober.background.view.BLTextView;

public final class ActivityScanLoginBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHomeList;

  @NonNull
  public final ImageView ivScanloginImage;

  @NonNull
  public final LinearLayout llAuthorization;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final TextView rentItemGamequ;

  @NonNull
  public final TextView rentItemGameservice;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BLTextView tvAgree;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvJsm;

  @NonNull
  public final TextView tvRentIntroduce;

  @NonNull
  public final TextView tvScanloginNotice;

  @NonNull
  public final FrameLayout zxingView;

  /**
   * Private so that only bind, after all lookups succeed, creates instances. Several parameters
   * share the TextView, ImageView and BLTextView types, so the argument order in bind must match
   * this list exactly; a swap would compile and bind the wrong views.
   */
  private ActivityScanLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHomeList, @NonNull ImageView ivScanloginImage,
      @NonNull LinearLayout llAuthorization, @NonNull LinearLayout llGoodsInfo,
      @NonNull TextView rentItemGamequ, @NonNull TextView rentItemGameservice,
      @NonNull ImageView rentItemGametype, @NonNull TitleBar titleBar,
      @NonNull BLTextView tvAgree, @NonNull BLTextView tvCancel, @NonNull TextView tvJsm,
      @NonNull TextView tvRentIntroduce, @NonNull TextView tvScanloginNotice,
      @NonNull FrameLayout zxingView) {
    this.rootView = rootView;
    this.ivHomeList = ivHomeList;
    this.ivScanloginImage = ivScanloginImage;
    this.llAuthorization = llAuthorization;
    this.llGoodsInfo = llGoodsInfo;
    this.rentItemGamequ = rentItemGamequ;
    this.rentItemGameservice = rentItemGameservice;
    this.titleBar = titleBar;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvJsm = tvJsm;
    this.tvRentIntroduce = tvRentIntroduce;
    this.tvScanloginNotice = tvScanloginNotice;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned and parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_scan_login, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out to the throw below with id still holding that ID;
    // reaching the return means every ID was found.
    missingId: {
      id = R.id.iv_home_list;
      // The assignment casts the found view, so a view of another type under this ID throws
      // ClassCastException rather than taking the null path.
      ImageView ivHomeList = rootView.findViewById(id);
      if (ivHomeList == null) {
        break missingId;
      }

      id = R.id.iv_scanlogin_image;
      ImageView ivScanloginImage = rootView.findViewById(id);
      if (ivScanloginImage == null) {
        break missingId;
      }

      id = R.id.ll_authorization;
      LinearLayout llAuthorization = rootView.findViewById(id);
      if (llAuthorization == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = rootView.findViewById(id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rent_item_gamequ;
      TextView rentItemGamequ = rootView.findViewById(id);
      if (rentItemGamequ == null) {
        break missingId;
      }

      id = R.id.rent_item_gameservice;
      TextView rentItemGameservice = rootView.findViewById(id);
      if (rentItemGameservice == null) {
        break missingId;
      }

      id = R.id.rent_item_gametype;
      ImageView rentItemGametype = rootView.findViewById(id);
      if (rentItemGametype == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if both tv_agree and tv_cancel were missing, only
      // tv_agree would be named.
      id = R.id.tv_agree;
      BLTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_jsm;
      TextView tvJsm = rootView.findViewById(id);
      if (tvJsm == null) {
        break missingId;
      }

      id = R.id.tv_rent_introduce;
      TextView tvRentIntroduce = rootView.findViewById(id);
      if (tvRentIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_scanlogin_notice;
      TextView tvScanloginNotice = rootView.findViewById(id);
      if (tvScanloginNotice == null) {
        break missingId;
      }

      // Whatever the layout places under this ID must be a FrameLayout or a subclass, or the cast
      // on assignment throws.
      id = R.id.zxing_view;
      FrameLayout zxingView = rootView.findViewById(id);
      if (zxingView == null) {
        break missingId;
      }

      // A root of another type gets through every lookup and then fails at this cast with
      // ClassCastException.
      return new ActivityScanLoginBinding((LinearLayout) rootView, ivHomeList, ivScanloginImage,
          llAuthorization, llGoodsInfo, rentItemGamequ, rentItemGameservice, rentItemGametype,
          titleBar, tvAgree, tvCancel, tvJsm, tvRentIntroduce, tvScanloginNotice, zxingView);
    }
    // Converts the failing int ID to its package:type/entry name, so the message reads as the
    // layout ID, e.g., ending in id/zxing_view, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
