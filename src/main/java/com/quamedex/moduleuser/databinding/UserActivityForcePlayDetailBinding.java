/*
 * Binds the force-play detail layout, whose root is a RelativeLayout. It exposes the ll_apply
 * container, the title bar and five text views, tv_content, tv_dq, tv_reason, tv_status and
 * tv_time. The inflate overloads produce the tree and hand it to bind, which finds eight ids
 * before constructing the binding. getRoot returns the RelativeLayout type, so callers can use its
 * layout API without a cast.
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
import androidx.viewbinding.ViewBinding;

import com.quamedex.libcommon.widget.titilebar.TitleBar;
import com.quamedex.moduleuser.R;
import com.noober.background.view.BLTextView;

public final class UserActivityForcePlayDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDq;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only once every lookup has succeeded. The parameter order matches
   * the alphabetical order of the lookups.
   */
  private UserActivityForcePlayDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView btForcePlay, @NonNull LinearLayout llApply, @NonNull TitleBar titleBar,
      @NonNull TextView tvContent, @NonNull TextView tvDq, @NonNull TextView tvReason,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llApply = llApply;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvDq = tvDq;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityForcePlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityForcePlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets false so the root's layout params come from parent without attaching it.
    // Attachment, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_force_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityForcePlayDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Eight ids are checked from bt_forcePlay to tv_time. bind still requires bt_forcePlay to
    // exist, so a layout lacking it fails here before ll_apply is looked up, even though no field
    // is exposed for it.
    missingId: {
      id = R.id.bt_forcePlay;
      BLTextView btForcePlay = rootView.findViewById(id);
      if (btForcePlay == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = rootView.findViewById(id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dq;
      TextView tvDq = rootView.findViewById(id);
      if (tvDq == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout, unlike the LinearLayout roots of the other bindings.
      // Changing the layout's root element type would make this throw ClassCastException.
      return new UserActivityForcePlayDetailBinding((RelativeLayout) rootView, btForcePlay, llApply,
          titleBar, tvContent, tvDq, tvReason, tvStatus, tvTime);
    }
    // The first missing id is turned into its package:id/entry name and reported through a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
