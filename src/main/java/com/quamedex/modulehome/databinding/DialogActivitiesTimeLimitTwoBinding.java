/*
 * Binds the dialog_activities_time_limit_two layout, which has a LinearLayout root and a wider set
 * of views: two BLLinearLayout containers, paired text views (tvPrice and tvPrice1, tvOuttime and
 * tvOuttime1, and others), a confirm TextView and a cancel ImageView. inflate builds the tree and
 * hands it to bind. bind checks thirteen ids in a fixed order, and throws at the first one whose
 * lookup returns null, so the binding is either complete or not created.
 */
package com.quamedex.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogActivitiesTimeLimitTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogOk;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final BLLinearLayout llCountdownHb;

  @NonNull
  public final BLLinearLayout llLongerHb;

  @NonNull
  public final BLTextView tvImmediateUse;

  @NonNull
  public final BLTextView tvImmediateUse1;

  @NonNull
  public final BLTextView tvOuttime;

  @NonNull
  public final TextView tvOuttime1;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvUseThreshold;

  @NonNull
  public final TextView tvUseThreshold1;

  private DialogActivitiesTimeLimitTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogOk, @NonNull ImageView ivCancel,
      @NonNull BLLinearLayout llCountdownHb, @NonNull BLLinearLayout llLongerHb,
      @NonNull Guideline topLine, @NonNull BLTextView tvImmediateUse,
      @NonNull BLTextView tvImmediateUse1, @NonNull BLTextView tvOuttime,
      @NonNull TextView tvOuttime1, @NonNull TextView tvPrice, @NonNull TextView tvPrice1,
      @NonNull TextView tvUseThreshold, @NonNull TextView tvUseThreshold1) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.ivCancel = ivCancel;
    this.llCountdownHb = llCountdownHb;
    this.llLongerHb = llLongerHb;
    this.tvImmediateUse = tvImmediateUse;
    this.tvImmediateUse1 = tvImmediateUse1;
    this.tvOuttime = tvOuttime;
    this.tvOuttime1 = tvOuttime1;
    this.tvPrice = tvPrice;
    this.tvPrice1 = tvPrice1;
    this.tvUseThreshold = tvUseThreshold;
    this.tvUseThreshold1 = tvUseThreshold1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesTimeLimitTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload is the same as calling the three-argument form with a null
    // parent and false; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesTimeLimitTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is passed to bind after inflation, whether or not it was attached, so the lookups
    // search only this layout's tree.
    View root = inflater.inflate(R.layout.dialog_activities_time_limit_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesTimeLimitTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups must succeed before the next one runs. For example, if
    // tv_price_1 is absent, the ten lookups before it have already succeeded, id holds
    // R.id.tv_price_1 at the break, and tv_use_threshold and tv_use_threshold_1 are never checked.
    missingId: {
      id = R.id.btn_dialog_ok;
      TextView btnDialogOk = (TextView) rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_countdown_hb;
      BLLinearLayout llCountdownHb = (BLLinearLayout) rootView.findViewById(id);
      if (llCountdownHb == null) {
        break missingId;
      }

      id = R.id.ll_longer_hb;
      BLLinearLayout llLongerHb = (BLLinearLayout) rootView.findViewById(id);
      if (llLongerHb == null) {
        break missingId;
      }

      // top_line must exist and be a Guideline; if it is missing, bind throws and names it, just
      // as it does for the other views.
      id = R.id.top_line;
      Guideline topLine = (Guideline) rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_immediate_use;
      BLTextView tvImmediateUse = (BLTextView) rootView.findViewById(id);
      if (tvImmediateUse == null) {
        break missingId;
      }

      id = R.id.tv_immediate_use_1;
      BLTextView tvImmediateUse1 = (BLTextView) rootView.findViewById(id);
      if (tvImmediateUse1 == null) {
        break missingId;
      }

      // tv_outtime is cast to BLTextView, while its partner tv_outtime_1 is cast to a plain
      // TextView, so the layout must declare the two with those types.
      id = R.id.tv_outtime;
      BLTextView tvOuttime = (BLTextView) rootView.findViewById(id);
      if (tvOuttime == null) {
        break missingId;
      }

      id = R.id.tv_outtime_1;
      TextView tvOuttime1 = (TextView) rootView.findViewById(id);
      if (tvOuttime1 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      TextView tvPrice1 = (TextView) rootView.findViewById(id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_use_threshold;
      TextView tvUseThreshold = (TextView) rootView.findViewById(id);
      if (tvUseThreshold == null) {
        break missingId;
      }

      id = R.id.tv_use_threshold_1;
      TextView tvUseThreshold1 = (TextView) rootView.findViewById(id);
      if (tvUseThreshold1 == null) {
        break missingId;
      }

      // All thirteen views are found at this point; the constructor receives them in the same
      // order as the lookups.
      return new DialogActivitiesTimeLimitTwoBinding((LinearLayout) rootView, btnDialogOk, ivCancel,
          llCountdownHb, llLongerHb, topLine, tvImmediateUse, tvImmediateUse1, tvOuttime, tvOuttime1,
          tvPrice, tvPrice1, tvUseThreshold, tvUseThreshold1);
    }
    // id here is the one assigned just before the failed findViewById, which is never a later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
