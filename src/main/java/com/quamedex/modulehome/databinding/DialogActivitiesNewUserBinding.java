/*
 * Binds the dialog_activities_new_user layout, a LinearLayout holding two ImageViews and three
 * TextViews, to typed fields. The one-argument inflate passes no parent and no attach. The other
 * inflate builds the tree and passes its root to bind. bind requires five IDs in a fixed order
 * before constructing the binding with them in the same order.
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
import androidx.viewbinding.ViewBinding;

import com.quamedex.modulehome.R;

public final class DialogActivitiesNewUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnGo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHbRule;

  @NonNull
  public final TextView tvNewuserAmount;

  @NonNull
  public final TextView tvRpUserDesc;

  private DialogActivitiesNewUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBtnGo, @NonNull ImageView ivClose, @NonNull TextView tvHbRule,
      @NonNull TextView tvNewuserAmount, @NonNull TextView tvRpUserDesc) {
    this.rootView = rootView;
    this.ivBtnGo = ivBtnGo;
    this.ivClose = ivClose;
    this.tvHbRule = tvHbRule;
    this.tvNewuserAmount = tvNewuserAmount;
    this.tvRpUserDesc = tvRpUserDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivitiesNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivitiesNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activities_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivitiesNewUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break at any step leaves the failing ID for the error path.
    // For instance, if iv_btngo and iv_close exist but tv_hbrule does not, the block exits after
    // two successful lookups and the message names tv_hbrule.
    missingId: {
      id = R.id.iv_btngo;
      ImageView ivBtnGo = (ImageView) rootView.findViewById(id);
      if (ivBtnGo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hbrule;
      TextView tvHbRule = (TextView) rootView.findViewById(id);
      if (tvHbRule == null) {
        break missingId;
      }

      id = R.id.tv_newuser_amount;
      TextView tvNewuserAmount = (TextView) rootView.findViewById(id);
      if (tvNewuserAmount == null) {
        break missingId;
      }

      id = R.id.tv_rp_user_desc;
      TextView tvRpUserDesc = (TextView) rootView.findViewById(id);
      if (tvRpUserDesc == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Three parameters share the
      // TextView type, so swapping two of them here would still compile but would bind the wrong
      // views to the fields.
      return new DialogActivitiesNewUserBinding((LinearLayout) rootView, ivBtnGo, ivClose,
          tvHbRule, tvNewuserAmount, tvRpUserDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
